package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AddOrEditAddressActivity
import com.britetro.bizcrum.activities.AddressListActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.customwidgets.CODOptionDisabledBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.DarkStoreActionEvent
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.ImagePickerJv
import com.squareup.otto.Subscribe
import java.util.Locale
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse?>, View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener, DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener, CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener, CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding
    private var request: BaseRequest? = null
    private var userInteraction: Boolean = false
    var animationLock: Boolean = false
        private set

    var isFirstTime: Boolean = false
        private set

    var lastTriedSelectedPaymentOption: HashMap<String, Any?> = HashMap()
        private set

    private var forceReleaseLock: Boolean = false

    var checkoutRequest: CheckoutRequest? = null

    // Source tag matched against incoming DarkStoreActionEvent
    val attSource: String = TruckFragment::class.java.simpleName

    private val list: ArrayList<Any?>? = null

    var shippingTotal: Double = (0.0) as Double
        private set
    var mListener: InteractionListener? = null

    fun checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load()
        } else {
            showNoInternet(list != null && list.isEmpty(), getString(R.string.please_check_your_internet_connection), object : RetryCallback {
                override fun onRetry() {
                    load()
                }
            })
        }
    }

    fun checkAndLoadCheckout() {
        // Loads only when the activity reports a connection; a null activity loads nothing. Retry
        // runs the check again, not the load directly.
        if (getBaseActivity()?.checkConnectionAndLoad(-2, object : RetryCallback {
                override fun onRetry() {
                    checkAndLoadCheckout()
                }
            }) == true) {
            loadCheckout()
        }
    }

    /**
     * The GST field is cleared only when the dialog asks for it.
     */
    override fun closeButton(clearGst: Boolean) {
        if (clearGst) {
            binding.gstNumberET.setText("")
        }
    }

    /**
     * Marks GST as required and sends the field text upper-cased with the default locale, then
     * hides the verification error.
     */
    override fun confirmButton() {
        checkoutRequest?.setGstRequired(true)
        checkoutRequest?.setGstNumber(binding.gstNumberET.getText().toString().uppercase(Locale.getDefault()))
        handleIsGstVerifyPending()
        binding.verificationErrorContainer.visibility = View.GONE
    }

    fun initHeaderUi(isDarkStore: Boolean) {
        setTitle(if (isDarkStore) getString(R.string.fragment_checkout_title) else getString(R.string.fragment_my_truck_title))
        if (isDarkStore) {
            hideToolbar()
            binding.toolbarCl.showIt()
            // An empty listener makes the toolbar clickable, so it takes the taps itself.
            binding.toolbarCl.setOnClickListener({ view -> })
            renderDarkstoreToolbar(binding)
        } else {
            binding.toolbarCl.hideIt()
            updateToolbarSimple(getTitle(), false, true, false, false)
        }
    }

    /**
     * Both branches set forceReleaseLock and turn off BijnisCash and BijnisCoin use. A resumed
     * fragment runs onResume at once; otherwise the reload is only flagged for the next resume.
     */
    fun loadCheckoutAndReleaseLock() {
        userInteraction = false
        binding.couponTitleTV.setTag(null)

        if (isResumed()) {
            forceReleaseLock = true

            checkoutRequest?.setUseBijnisCash(false)
            checkoutRequest?.setUseBijnisCoin(false)

            onResume()
        } else {
            forceReleaseLock = true

            checkoutRequest?.setUseBijnisCash(false)
            checkoutRequest?.setUseBijnisCoin(false)

            super<BaseHomeFragment>.setReloadRequired(true)
        }
    }

    override fun needUpdateCheckoutPanel() {
        updateCheckoutPanel()
    }

    /**
     * Returns without a request when the API interface is null. A failed call shows nothing; a
     * response shows its body message, if any.
     */
    override fun notifyMe(variantId: Long) {
        var call: Call<NotifyMeResponse?>?
        call = ApiClient.getApiInterface()?.notifyMe("VARIANT_IN_STOCK_FOR_BUYER", "variant", variantId)
                ?: return

        // The source is set only when the request tag is a RequestTag.
        if (call!!.request().tag() is RequestTag) {
            (call!!.request().tag() as RequestTag?)?.setSource("updateBuyerAddByPincode")
        }

        call!!.enqueue(object : Callback<NotifyMeResponse?> {
            override fun onResponse(call: Call<NotifyMeResponse?>, response: Response<NotifyMeResponse?>) {
                showSnackbar2(response.body()?.getMessage(), 0, null)
            }

            override fun onFailure(call: Call<NotifyMeResponse?>, t: Throwable) {
                // Do nothing
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, paramIntent: Intent?) {
        when (requestCode) {
            // The address screens return here with nothing to read; the reload was already
            // requested by setReloadRequired before they were started.
            11, 12 -> {}

            234 -> {
                // A null bitmap leaves the document image, the controls and the upload untouched.
                val image: Bitmap? = ImagePickerJv.getImageFromResult(requireContext(), resultCode, paramIntent, true)
                if (image != null) {
                    binding.docImageIV.setImageBitmap(image)
                    binding.docImageIV.showIt()
                    setEnableControls(true)
                    tryToUploadDocImage(image)
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, paramIntent)
            }
        }
    }

    override fun onAddNewDeliveryAddress() {
        setReloadRequired(true)
        val intent: Intent = Intent(getActivity(), AddOrEditAddressActivity::class.java)
        startActivityForResult(intent, 12)
    }

    override fun onAddProducts(truckItem: TruckItem?) {
        if (truckItem == null) {
            return
        }

        // Both flags must be true to take the brand-trading path; null counts as false.
        if (truckItem.haveNonBrand != null && truckItem.haveNonBrand == true && (truckItem.haveBrandTrading != null && truckItem.haveBrandTrading == true)) {
            // Case of Brand Trading
            renderBrandMallAddCard(truckItem)
        } else {
            // The event is sent with the item's own id, before setId below replaces it with the
            // order ID.
            CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_mytruck").setAction("addproduct_click")
                    .setLabel("My Truck")
                    .addCustomDimension("seller_name", truckItem.getTitle())
                    .addCustomDimension("seller_id", truckItem.getId() as Long?)
                    .useCommonDimension()
                    .build().send()

            // The item is changed only when a listener is set, so without one the tap does nothing
            // beyond the event.
            if (mListener != null) {
                truckItem.setUtmTerms(truckItem.getTitle())
                truckItem.setUtmContent("seller-shop")
                truckItem.setUtmBrand(getTitle())
                truckItem.setFromContainer(true)
                truckItem.setId(truckItem.getOrderID())

                mListener?.onItemTap(getTitle(), truckItem)
            }
        }
    }

    @Subscribe
    fun onAttSubmit(event: DarkStoreActionEvent) {
        // Reacts only to events whose source equals this class's simple name.
        if (event.source.equals(attSource)) {
            if (list != null) {
                list.clear()
            }
            checkAndLoad()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement InteractionListener; any other host fails on attach.
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement InteractionListener")
        }
    }

    override fun onCODDisabledInfoSelected() {
        val codOptionDisabledBottomSheet = CODOptionDisabledBottomSheet(null)
        codOptionDisabledBottomSheet.show(requireActivity().getSupportFragmentManager(), "COD_Disabled")
    }

    override fun onChangeDeliveryAddress() {
        setReloadRequired(true)
        val intent: Intent = Intent(getActivity(), AddressListActivity::class.java)
        intent.putExtra("allowEdit", true)
        intent.putExtra("pageSource", getTitle())
        startActivityForResult(intent, 11)
        CleverTapEvent.Builder().createEvent(getActivity(), "event_mytruck").setAction("edit_click")
                .setLabel("My Truck")
                .build().send()
    }

    interface InteractionListener : BaseFragment.BaseInteractionListener

    /**
     * Returns false only when "want GST" is checked, the field is editable and its text fails
     * validation. An unchecked box, or a locked field, always passes.
     */
    private fun validateGst(isButtonClicked: Boolean): Boolean {
        if (checkoutRequest == null) {
            checkoutRequest = CheckoutRequest()
        }
        // A disabled field holds an already accepted number, so it is sent as required, in upper
        // case, and the order button is re-enabled. An editable field is not yet confirmed, so the
        // request carries no GST.
        if (!binding.gstNumberET.isEnabled()) {
            checkoutRequest?.setGstRequired(true)
            checkoutRequest?.setGstNumber(binding.gstNumberET.getText().toString().uppercase(Locale.getDefault()))
            binding.verificationErrorContainer.visibility = View.GONE
            binding.orderCountBT.setEnabled(true)
        } else {
            checkoutRequest?.setGstRequired(false)
            checkoutRequest?.setGstNumber(null)
        }
        if (binding.wantGstRB.isChecked()) {
            if (binding.gstNumberET.isEnabled()) {
                val gst: String = binding.gstNumberET.getText().toString()
                // The tag holds the last handled number; handleValidGst runs only when the typed
                // value differs from it.
                val prevGst: String? = binding.gstNumberET.getTag() as? String?
                val message: String = getString(R.string.enter_valid_gst_number)
                if (!Methods.valid(gst) || !Methods.validGSTIN(gst)) {
                    // The snackbar or toast appears only on a button press; the inline error and
                    // the disabled button are applied either way.
                    if (isButtonClicked) {
                        if (getBaseActivity() != null) {
                            getBaseActivity()?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    binding.gstInfoMessageTV.visibility = View.VISIBLE
                    binding.gstInfoMessageTV.setTextColor(getResources().getColor(R.color.paymentSummaryNegativeColor))
                    binding.gstInfoMessageTV.setText(message)
                    // Scrolls the GST container into view after 200 ms.
                    Handler().postDelayed({
                        val nestedScrollView = binding.nestedScrollView
                        Methods.scrollToView(nestedScrollView, binding.wantGstContainer)
                    }, 200)
                    binding.orderCountBT.setEnabled(false)
                    return false
                } else if (Methods.valid(gst) && Methods.validGSTIN(gst) && gst != prevGst) {
                    handleValidGst()
                }
            }
        }
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()

            val args = Bundle()
            // The extra params travel in the arguments bundle, so they are kept when the fragment
            // is recreated.
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.setArguments(args)

            return fragment
        }
    }
}

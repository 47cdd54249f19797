package com.britetro.bizcrum.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AddressListActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.PaymentOptionSummaryAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback

/***
 * This fragment will be used for delivery and darkstore flows for final review
 */
@StabilityInferred(parameters = 0)
class TruckFragment : BaseHomeFragment(),
    ManualResumable, Callback<BaseApiResponse?>, View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding

    private var mAdapter: TruckAdapter? = null
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null
    private var shippingTotal = 0.0
    private var request: BaseRequest? = null
    private var mBillDetailsAdapter: CheckoutBillDetailsAdapterV2? = null

    private var isDarkStore = false

    private var headerData: HeaderData? = null
    private val list: ArrayList<Any>? = ArrayList()

    private var mListener: InteractionListener? = null

    //Dark Store

    private var mPayOptionAdapter: CheckoutPayDarkStoreOptionAdapter? = null
    private var summaryAdapter: PaymentOptionSummaryAdapter? = null


// For Checkout

    var checkoutRequest: CheckoutRequest? = null

    /**
     * This keeps its value across selections until a new shipping entry is parsed.
     */
    private var shippingAmmount: Double = 0.0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null answer counts as not dark store. The flag is read once here, so the title and
        // every dark-store branch stay fixed for this fragment's lifetime.
        isDarkStore = sharedViewModel.isDarkStorePincode() ?: false

        if (isDarkStore) {
            // Header data is fetched only in the dark-store flow and stays null otherwise.
            headerData = ToolbarHeaderDataManager.getHeaderData()
            setTitle(getString(R.string.fragment_checkout_title))
        } else {
            setTitle(getString(R.string.fragment_my_truck_title))
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTruckBinding.inflate(inflater, container, false)

        // A sync event is posted each time the view is created, not only the first time.
        EventBus.getInstance()?.post(SyncTruckEvent())
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached when the view is destroyed so the old view tree is not kept
        // through it. The bill adapter is dropped too, which makes its ?. calls no-ops until it is
        // set again.
        binding.truckRecyclerView.adapter = null
        mBillDetailsAdapter = null
    }


    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onEditDeliveryAddress(addressDetails: AddressDetails?) {
        if (addressDetails == null) {
            Toast.makeText(activity, "" + getString(R.string.fragment_my_truck_address_missing),
                Toast.LENGTH_SHORT).show()
            return
        }
        reloadRequired = true
        val intent = Intent(activity, AddressListActivity::class.java)
        intent.putExtra("allowEdit", true)
        intent.putExtra("pageSource", title)
        // Request code 11 identifies this launch when the result comes back.
        startActivityForResult(intent, 11)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_mytruck")
            .setAction("edit_click")
            .setLabel("My Truck")
            .addCustomDimension("shipping_charges", shippingTotal)
            .build()
            .send()
    }

    override fun onFailure(call: Call<BaseApiResponse?>, t: Throwable) {
       // Non-fatal reporting happens before the fragment-active check, so failures are still
       // recorded after the view is gone; cancelled calls are never reported.
       if(!call.isCanceled()) {
           recordNonFatal(TAG, call, t)
       }
        if (!isFragmentActive()) return
        Log.e(TAG, t.toString())
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled")
        } else if (t is SocketTimeoutException
            || t is SocketException
        ) {
            // The first argument is true only while nothing has been listed yet.
            showNoInternet(list != null && list.isEmpty(),
                getString(R.string.internet_is_slow_or_server_not_responding),
                null)
        } else if (t is UnknownHostException
            || t is ConnectException
        ) {
            // A missing tag or one that is not a RequestTag gives null here, which leaves the
            // retry callback null.
            val requestTag = call.request().tag() as? RequestTag?

            // Only the truck load can be retried from the no-internet view
            val retryCallback = if (requestTag?.source == "loadTruck") object : RetryCallback {
                override fun onRetry() {
                    load()
                }
            }  else {
                null
            }
            showNoInternet(list != null && list.isEmpty(),
                getString(R.string.please_check_your_internet_connection),
                retryCallback)
        }
    }

    override fun onEditOrderOptionSelected(sizeID: Long, variant: SkVariantV2) {
        loadProductSizeSets(sizeID, variant)
    }

    override fun onHandleBillDetailsInfo(billItem: BillItem?) {
        val details = billItem?.details ?: return
        showPopup(details)
    }


    override fun onPause() {
        super.onPause()
        binding.orderCountBT.setOnClickListener(null)
        mAdapter?.setListener(this)
        mDarkStoreAdapter?.setListener(this)
        if (isDarkStore) {
            Methods.hideSoftKeyboard(requireActivity())
            mPayOptionAdapter?.setListener(null)
            binding.wantGstRB.setOnClickListener(null)
            binding.notWantGstRB.setOnClickListener(null)
            binding.whyBT.setOnClickListener(null)
            binding.docImageIV.setOnClickListener(null)
            binding.uploadImageBT.setOnClickListener(null)
        }
    }


    override fun onPaymentOptionSelected(paymentOption: CheckoutResponse.Payload.PaymentOption?) {
      paymentOption?.darkstoreBillSummary?.let {
          for (item in it) {
            if (item.key != null) {
                if (item.key!!.contains("Shipping Charges")) {
                    if (item.value == null) return
                    // Every key containing "Shipping Charges" overwrites the amount, so the last
                    // such entry in the summary wins.
                    shippingAmmount =
                        Methods.parseCurrency(item.value ?: "", Locale.getDefault())
                }
            }
        }
      }


        // This event is sent even when paymentOption is null, using whatever shipping amount an
        // earlier selection left in the field.
        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("page_load")
            .setLabel("Checkout")
            .addCustomDimension("shipping_charges", shippingAmmount)
            .useCommonDimension()
            .build()
            .send()
        // The container starts hidden and is shown again only when darkstoreBillSummary is
        // present.
        binding.billSummaryContainer.hideIt()

        if (paymentOption == null) {
            return
        }

        binding.orderCountBT.text = paymentOption.checkoutLabel
        var grandTotalText = ""
        paymentOption.darkstoreBillSummary?.let {
             // The text is the rupee string, then the formatted payable amount, then " |".
             grandTotalText = getString(R.string.rs) + Methods.getFormattedAmountV3(paymentOption.payableAmount) + " |"
             for (item in it){
                 item.apply {
                     if (item.isPairsTotal) {
                        item.value
                    }
                 }
            }
            binding.grandTotalTV.text = grandTotalText
            binding.totalPairsTV.text = paymentOption.totalUnits.toString() + " " + getString(R.string.fragment_checkout_units)
            binding.billSummaryContainer.showIt()
            findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        } ?: kotlin.run {
            binding.grandTotalTV.text = ""
            binding.totalPairsTV.text = ""
            binding.billSummaryContainer.visibility= View.GONE
        }

        if (!paymentOption.paymentOptionSummary.isNullOrEmpty()) {
            // This marks the final summary row as the grand total by changing the payload's own
            // item before it reaches the adapter; the check above guarantees the list has at least
            // one element.
            paymentOption.paymentOptionSummary[paymentOption.paymentOptionSummary.size - 1].isGrandTotal = true
            summaryAdapter?.addAll(paymentOption.paymentOptionSummary, true,true)
        } else {
            summaryAdapter?.clear(true)
        }
        // The unit count is added to the heading only when it is above zero; zero or negative
        // totals show the plain title.
        if (paymentOption.totalUnits > 0) {
            binding.orderSummaryTv.text =
                getString(R.string.order_summary) + " ( " + paymentOption.totalUnits + " Units" + " )"
        } else {
            binding.orderSummaryTv.text = getString(R.string.order_summary)
        }

        mBillDetailsAdapter?.addAll(paymentOption.darkstoreBillSummary, true, true)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("payment_option_click")
            .setLabel("Checkout")
            .addCustomDimension("payment_option", paymentOption.title)
            .useCommonDimension()
            .build()
            .send()

    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.wantGstRB -> {
                onWantGstInvoiceTap()
            }
            R.id.notWantGstRB -> {
                onDoNotHaveGstTap()
            }
            R.id.whyBT -> {
                onWhyTap()
            }
            R.id.docSpinner -> {
                onChooseDocumentTap()
            }
            R.id.docImageIV, R.id.uploadImageBT -> {
                // An image can be picked only after a document type has been chosen; otherwise the
                // user is asked to choose one first.
                if (Methods.valid(checkoutRequest?.orderVerifyType)) {
                    val checkingPermission: Boolean = Methods.CheckingPermissionIsEnabledOrNot(activity)
                    if (checkingPermission) {
                        onPickImage()
                    } else {
                        // Request code 101 identifies this permission request in the result
                        // callback.
                        Methods.RequestMultiplePermission(this, 101)
                    }
                } else {
                    val snack = getString(R.string.select_doc_type)
                    // A snackbar is preferred when a base activity exists, and the toast is only
                    // the fallback.
                    if (baseActivity != null) {
                        baseActivity!!.showSnackbar(snack,
                            Snackbar.LENGTH_SHORT,
                            null as View.OnClickListener?)
                        return
                    }
                    Toast.makeText(activity, snack, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.orderCountBT -> {
                if (isDarkStore) {
                    tryToPlaceOrder()
                } else {
                    // Only entries that are both selected and have a true status are collected.
                    // SkVariantV2 entries are first converted with toTruckItem(true). If no entry
                    // qualifies, truckItems stays null and the toast below is shown.
                    var truckItems: ArrayList<TruckItem>? = null
                    if (list != null) {
                        for (i in list.indices ) {
                            if (list[i] is TruckItem) {
                                val item = list[i] as TruckItem
                                if (item.isSelected && item.status) {
                                    if (truckItems == null) {
                                        truckItems = ArrayList()
                                    }
                                    truckItems.add(item)
                                }
                            }
                            if (list[i] is SkVariantV2) {
                                val variant = list[i] as SkVariantV2
                                val item = variant.toTruckItem(true)
                                if (item.isSelected && item.status) {
                                    if (truckItems == null) {
                                        truckItems = ArrayList()
                                    }
                                    truckItems.add(item)
                                }
                            }

                        }
                    }

                    if (truckItems != null && truckItems.isNotEmpty()) {
                        CleverTapEvent.Builder()
                            .createEvent(activity, "event_mytruck")
                            .setAction("global_checkout")
                            .setLabel("My Truck")
                            .addCustomDimension("order_count", truckItems.size.toString())
                            .addCustomDimension("shipping_charges", shippingTotal)
                            .useCommonDimension()
                            .build()
                            .send()
                        fireSegmentEvent(truckItems)
                        // Navigation needs an attached listener; onDetach clears it, so a late
                        // click sends the events but does not navigate.
                        if (mListener != null) {
                            val extraParams = ExtraParams()
                            extraParams.source = title
                            mListener?.navigateToCheckout(extraParams, truckItems)
                        }
                    } else {
                        Toast.makeText(activity,
                            "" + getString(R.string.fragment_my_truck_unable_checkout),
                            Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            R.id.updateGstBT,R.id.verifyGstBT ->{
                // The status check runs only after validation with true succeeds.
                if (validateGst(true))checkGstStatus()
            }
        }
    }

    companion object {
        val TAG: String = TruckFragment::class.java.simpleName
    }

}

package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.PaymentOptionSummaryAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.KeyValueItem
import com.britetro.bizcrum.models.SelectableKeyValueItem
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TruckFragment : BaseHomeFragment(), Callback<BaseApiResponse>, View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ManualResumable,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener, CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners

{

    private lateinit var binding: FragmentTruckBinding
    var checkoutRequest: CheckoutRequest? = null
    private var summaryAdapter: PaymentOptionSummaryAdapter? = null
    private val priceBreakup = ArrayList<TruckItem.PriceBreakup>()
    private var copiedCoupon: String? = null
    private var mListener: InteractionListener? = null
    private var verifyDocBean: VerifyDoc? = null
    private var mAdapter: TruckAdapter? = null
    private var docTypeList: List<SelectableKeyValueItem>? = null
    private var docTypeSpinnerAdapter: ArrayAdapter<KeyValueItem>? = null
    private var progressDialog: ProgressDialog? = null
    private var request: BaseRequest? = null
    private var shippingInfo: ShippingInfo? = null
    private var isCouponApplied = false
    private var userInteraction = false
    private var specialDiscountInfo: SpecialDiscountInfo? = null
    private var shippingTotal: Double = 0.0

    /**
     * Dark Store Code
     */
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null
    private var isDarkStore = false
    private var mPayOptionAdapter: CheckoutPayDarkStoreOptionAdapter? = null
    private var mBillDetailsAdapter: CheckoutBillDetailsAdapterV2? = null
    private var shippingAmmount: Double = 0.0
    var w: CheckoutResponse.Payload.Wallet? = null
    private val attSource = "DARK_STORE"

    private var headerData: HeaderData? = null

    private var isFirstTime = true
    var lastTriedSelectedPaymentOption: HashMap<String, Any> = HashMap< String, Any>()
    private var gstBean: Gst? = null
    private var sellerId: Long = 0
    private var paymentOptionMessage: String? = null
    private var verificationErrorMeesage: String? = null
    private var deliveryErrorMessage: String? = null
    private var animationLock = false
    private var forceReleaseLock = false
    private val truckItemList: List<TruckItem> = ArrayList()
    private var hasDeliverableAddress = false
    private var shouldSendCheckoutStartedEvent = true
    private val list: ArrayList<Any>? = ArrayList()
    private val darkStoreList: ArrayList<Any> = ArrayList()
    private var isFirst = true
    private var sellerName: String = ""

    private fun callCheckoutApi() {
        val checkoutPaneld = binding.checkoutPanel
        checkoutPaneld.hideIt()

        val apiService = ApiClient.getApiInterface()
        showWaiting(null)
        val call = apiService?.checkoutV6(checkoutRequest)
        call?.enqueue(object : Callback<CheckoutResponse> {
            override fun onFailure(call: Call<CheckoutResponse>, t: Throwable) {
                // Failures are ignored
            }

            override fun onResponse(
                call: Call<CheckoutResponse>,
                response: Response<CheckoutResponse>
            ) {
                // The reply can arrive after the fragment has left the screen, so nothing touching
                // the binding or the activity may run once it is no longer active.
                if (!isFragmentActive) {
                    return
                }
                // The dialog is dismissed only if it is still showing, then cleared so a later
                // request does not dismiss a stale one.
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    progressDialog = null
                }
                // The waiting indicator is hidden before the body check, so an empty body still
                // clears it before returning.
                hideWaiting()
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }

                processResponseDataCheckout(response.body()!!)
            }
        })

    }

    private fun checkGstStatus() {
        val baseActivity: BaseActivity? = getBaseActivity()
        baseActivity?.apply {
            // getGstStatus runs only when the connection check passes; the retry callback
            // re-enters checkGstStatus so the connection is checked again before the request.
            if (checkConnectionAndLoad(-2, object : RetryCallback {
                    override fun onRetry() {
                        this@TruckFragment.checkGstStatus()
                    }

                })) {
                this@TruckFragment.getGstStatus()
            }
        }
    }

    private fun getGstStatus() {
        val activity: FragmentActivity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        val gstNumber: String = binding.gstNumberET.text.toString()
        showWaiting(null)
        val apiService = ApiClient.getApiInterface()
        // Uppercasing with Locale.ROOT keeps the GST number's letters the same whatever the device
        // language is.
        val call = apiService?.getGstStatus(gstNumber.uppercase(Locale.ROOT))
        call?.enqueue(object : Callback<CheckGstStatusResponse> {
            override fun onFailure(call: Call<CheckGstStatusResponse>, t: Throwable) {
                // Failures are ignored
            }

            override fun onResponse(
                call: Call<CheckGstStatusResponse>,
                response: Response<CheckGstStatusResponse>
            ) {
                // The reply can arrive after the fragment has left the screen, so nothing touching
                // the binding or the activity may run once it is no longer active.
                if (!isFragmentActive) {
                    return
                }
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    progressDialog = null
                }
                hideWaiting()
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }
                val checkGstStatusResponse = response.body()
                // An unauthorised or forbidden reply ends the session and sends the user to
                // AuthHostActivity; this takes priority over every other field in the reply.
                if (checkGstStatusResponse != null && (checkGstStatusResponse.isUnAuthorisedAccess || checkGstStatusResponse.isForbidden)) {
                    if (isFragmentActive) {
                        val intent = Intent(this@TruckFragment.activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        // The server's showAlert is used only for a forbidden reply; an
                        // unauthorised reply always shows the alert.
                        intent.putExtra(
                            "showAlert",
                            if (checkGstStatusResponse.isForbidden) checkGstStatusResponse.showAlert else true
                        )
                        intent.putExtra(
                            "errorMessage",
                            checkGstStatusResponse.message
                        )
                        intent.putExtra(
                            "errorDescription",
                            checkGstStatusResponse.description
                        )
                        startActivity(intent)
                        // The current activity is finished so that Back cannot return to checkout
                        // with the reset session.
                        requireActivity().finish()
                    }
                    return
                }
                // A service-status reply stops here even when none of the three flags is set, so
                // its GST result is never shown.
                if (checkGstStatusResponse != null && checkGstStatusResponse.isServiceStatus) {
                    if (checkGstStatusResponse.isForceUpdate) {
                        Methods.showForceUpdateDialog(
                            requireActivity(),
                            checkGstStatusResponse.message
                        )
                    } else if (checkGstStatusResponse.isUnderMaintenance) {
                        Methods.showMaintenanceDialog(
                            requireActivity(),
                            checkGstStatusResponse.message,
                            { checkGstStatus() }
                        )
                    } else if (checkGstStatusResponse.isSkippableUpdate) {
                        Methods.showServiceUpdateDialog(
                            requireActivity(),
                            checkGstStatusResponse.message,
                            { checkGstStatus() }
                        )
                    }
                    return
                }
                // The body was checked for null above, so the assertion holds here. Status 0 marks
                // the number as rejected with red text, a red field and a toast; any other status
                // opens the details dialog with this fragment as its listener.
                if (checkGstStatusResponse!!.status == 0) {
                    binding.gstInfoMessageTV
                        .setTextColor(resources.getColor(R.color.paymentSummaryNegativeColor))
                    binding.gstInfoMessageTV
                        .setText(checkGstStatusResponse.message)
                    binding.gstInfoMessageTV
                        .setVisibility(View.VISIBLE)
                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                    Toast.makeText(
                        requireContext(),
                        checkGstStatusResponse.message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    mListener?.openGstDetailsDialog(checkGstStatusResponse.data, this@TruckFragment)
                }
            }
        })
    }

    // Both lists are cleared under the fragment's monitor, so callers also synchronised on this
    // instance never see one list cleared and the other not.
    @Synchronized
    private fun clearList() {
        list?.clear()
        darkStoreList.clear()
    }

    // A null list sends no event at all.
    private fun fireSegmentEvent(truckItems: List<TruckItem>?) {
        if (truckItems == null) {
            return
        }
        val properties = Properties()
        val carts = ArrayList<Properties>()
        var qty = 0
        var orderValue = 0.0
        var orderTax = 0.0
        for (truckItem in truckItems) {
            try {
                // The totals are added before the cart is built, so an item that throws later
                // still counts in quantity, tax and total but not in carts or cart_count. For
                // example, subtotals of 100 and 250 give a total of 350.
                orderValue += truckItem.subTotal
                qty += truckItem.pairs
                orderTax += truckItem.gstSubTotal
                val cart = Properties()
                    .putValue("quantity", truckItem.pairs)
                    .putValue("cart_id", truckItem.orderID)
                    .putValue("mov", truckItem.sellerMOV)
                    .putValue("tax", truckItem.gstSubTotal)
                    .putValue("total", truckItem.subTotal)
                    .putValue(
                        "cart_shipping_cost", truckItem.shippingInfo?.shippingAmount
                    )
                val variantList = truckItem.variantList
                if (variantList?.isNotEmpty()==true) {
                    // The array has one slot per variant. A null variant is skipped and leaves its
                    // slot null, and that null still reaches putProducts.
                    val products: Array<Properties.Product?> = arrayOfNulls<Properties.Product>(
                        variantList.size
                    )
                    for (i in variantList.indices) {
                        val variant = variantList[i] ?: continue
                        val product = Properties.Product(
                            variant.productId.toString(),
                            java.lang.String.valueOf(variant.id),
                            variant._skPrice
                        )
                        product.put("product_id", variant.productId)
                        product.put("category", variant.category)
                        product.put("sub_category", variant.subCategory)
                        product.put("name", variant.title)
                        // An MRP of zero or less is sent as null rather than as a number.
                        product.put("mrp", if (variant.mrp > 0) variant.mrp else null)
                        product.put("quantity", variant._odPairs)
                        product.put("price", variant._skPrice)
                        product.put("image_url", variant.imageUrl)
                        product.put("variant_color", variant.colorName)
                        product.put("variant_count", variant.vCount)
                        product.put("variant_id", variant.id)
                        product.put("group", variant.subCategory)
                        product.put("size_set", variant.sizeSet)
                        product.put("product_score", variant.productScore)
                        product.put("brand", variant.brandName)
                        product.put("seller_type", variant.sellerType)
                        product.put("url", "")
                        product.put("l3category_id", variant.subCategoryId)
                        // Position is the 1-based index in the variant list, so skipped variants
                        // leave gaps. For [a, null, b], the positions are 1 and 3.
                        product.put("position", i + 1)
                        val seller = Properties()
                            .putValue("seller_name", variant.sellerName)
                            .putValue("seller_type", variant.sellerType)
                            .putValue("seller_id", variant.sellerId)
                        product.put("seller", seller)
                        products[i] = product
                    }
                    cart.putProducts(*products)
                }
                carts.add(cart)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        // shipping_total comes from the shippingTotal field, not from a sum of the per-cart
        // shipping costs.
        properties.putValue("cart_count", carts.size)
            .putValue("carts", carts)
            .putValue("shipping_total", shippingTotal)
            .putValue("currency", SegmentHandlerV2.CURRENCY.INR)
            .putValue("quantity", qty)
            .putValue("tax", orderTax)
            .putValue("total", orderValue)
        SegmentHandlerV2.sendEvent(activity, "Checkout Started", properties, true)
    }

    companion object {
        private val TAG: String = TruckFragment::class.java.simpleName
        const val INTERNAL_SCREEN_NAME = "truck"

        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle()
            // A null ExtraParams is stored as-is under the argument key.
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }

    // This returns null until the payment option adapter has been created.
    private fun getSelectedPaymentOption(): CheckoutResponse.Payload.PaymentOption? {
        return if (mPayOptionAdapter != null) {
            mPayOptionAdapter!!.selectedPaymentOption
        } else null
    }
}

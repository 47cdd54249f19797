package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.ProductSizeSetsResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Cart checkout screen. It is its own Retrofit callback for BaseApiResponse calls and the listener
 * for its truck, address, payment-option, bill-item, reload and GST dialog callbacks.
 */
class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>,
    View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding

    private var mListener: InteractionListener? = null

    private var request: BaseRequest? = null
    private var userInteraction = false
    private var checkoutRequest: CheckoutRequest? = null

    private val headertitle = "Your Shoe Cart"

    private var paymentOptionMessage: String? = null
    private var payPayment = false

    private var docType: String? = null
    private var gstNumber: String? = null
    private var transportName: String? = null
    private var vehicleDriverName: String? = null
    private var vehicleDriverNumber: String? = null
    private var vehicleNumber: String? = null
    private var ewayNumber: String? = null
    private var untokenizedCardId: String? = null
    private var landmarkInfoId: String? = null
    private var landmarkName: String? = null
    private var chooseLater: Boolean? = false

    private var toPayAmt: Double = 0.0
    private var toPayAmtMRP: String? = null
    private var paymentInitiated = false

    private var enableCoupon: Boolean? = null

    private var sellerId: Long = 0
    private var sellerName: String = ""
    private var isDarkstoreB2B = false

    private val truckItemList = emptyList<TruckItem>()

    private val list: ArrayList<Any>? = null

    private var copiedCoupon: String? = null

    private val MIN_MAIN_CART_ORDERS = 3
    var pMainCartList: List<TruckItem>? = null
    var pMainCartList2: ArrayList<Any>? = null

    companion object {
        internal val TAG = ""

        /**
         * Creates the fragment with its extra params, which may be null, stored in the arguments
         * bundle under ARG_PARAM_EXTRA_PARAMS.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle().apply {
                putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Fetches the size sets for a variant and, when the requested set is found, opens the size
     * bottom sheet with that set preselected. A waiting indicator is shown while the call is in
     * flight.
     */
    private fun loadProductSizeSets(setSizeId: Long, skVariantV2: SkVariantV2) {
        Log.e(TAG, "Loading Product Size Sets")
        showWaiting(null)
        val productSizeSets = ApiClient.apiInterface?.loadProductSizeSetsV2(
            skVariantV2.id,
            skVariantV2.productId,
            "truck"
        )

        // Labels the request for logging only when its tag is a RequestTag. Other tags are left
        // untouched.
        if (productSizeSets?.request()?.tag() is RequestTag) {
            (productSizeSets.request()?.tag() as RequestTag?)?.source = "productSizeSets"
            (productSizeSets.request()?.tag() as RequestTag?)?.requestInfo =
                "variantId: " + skVariantV2.id
        }

        productSizeSets?.enqueue(object : Callback<ProductSizeSetsResponse> {
            override fun onFailure(call: Call<ProductSizeSetsResponse>, t: Throwable) {
                hideWaiting()
                Log.e(TAG, t.message ?: "")
            }

            override fun onResponse(
                call: Call<ProductSizeSetsResponse>,
                response: Response<ProductSizeSetsResponse>
            ) {
                // The whole handler is guarded, so a failure is logged instead of crashing. One
                // example is requireContext() throwing once the fragment is detached.
                try {
                    // Hides the waiting indicator before any branch, so it is cleared on success,
                    // on an unsuccessful response and on an exception.
                    hideWaiting()
                    if (response.isSuccessful) {
                        val productSizeSetsResponse = response.body()
                        val sizeInfo: SizeInfo? = productSizeSetsResponse?.data

                        // Takes the first entry whose id matches setSizeId. With no match,
                        // setSizee is null and no bottom sheet is shown.
                        val setSizee = sizeInfo?.list?.firstOrNull { it?.id == setSizeId }
                        val index = sizeInfo?.list?.indexOf(setSizee)


                        val setConfiguration = sizeInfo?.setConfiguration
                        val isCombo = sizeInfo?.isCombo

                        //Carton 0, Assorted 1, Pairs 2, Set Of 3, Roll Pack 4
                        val itemConfigType = run {
                            // Maps the size-set flags to a config type, for example
                            // setConfiguration 2 with isCombo 1 gives 4 (roll pack). Every other
                            // pairing gives 1 (assorted), including null flags, so carton (0) is
                            // never produced here.
                            if ((setConfiguration == 1) && (isCombo == 1)) {
                                // set of type
                                3
                            } else if ((setConfiguration == 2) && (isCombo == 0)) {
                                // pair of type
                                2
                            } else if ((setConfiguration == 2) && (isCombo == 1)) {
                                // roll pack of type
                                4
                            } else {
                                1
                            }
                        }

                        // Set-of and roll-pack sheets get the whole non-null size list as the
                        // colour's set sizes. Nothing is assigned when colorInfo is null.
                        if ((itemConfigType == 4) || (itemConfigType == 3)) {
                            sizeInfo?.colorInfo?.setSize = sizeInfo.list?.filterNotNull()?.toMutableList()
                        }
                        // The bottom sheet opens only when both the size info and the chosen set
                        // exist. Otherwise the response is dropped without any message.
                        if (setSizee != null && sizeInfo != null) {
                            val data = AttBottomSheetData(
                                selectedIndex = index ?: 0,
                                itemConfigType = itemConfigType,
                                imageUrl = "",
                                productSizeSetResponse = sizeInfo
                            )
                            // selectedIndex falls back to 0 only when the size list itself is
                            // null.
                            mListener?.showAttBottomSheet(
                                source = attSource,
                                pageNo = 0,
                                selectedIndex = index ?: 0,
                                rangeType = sizeInfo.isCombo,
                                variantId = skVariantV2.id,
                                productId = skVariantV2.productId,
                                utmParams = internalUtm,
                                ctr = ctrInfo,
                                setSize = setSizee,
                                attBottomSheetData = data,
                                productTitle = skVariantV2.title,
                                sellerName = sellerName,
                                sellerId = sellerId,
                                superCat = skVariantV2.superCat,
                                categoryList = skVariantV2.category,
                                skPrice = sizeInfo.skPrice.toString(),
                                mrp = sizeInfo.mrp.toString(),
                                subcat = sizeInfo.subcategory,
                                isLeather = sizeInfo.isLeather,
                                isMultiColor = sizeInfo.isMultiColor,
                                minLeadTime = sizeInfo.minLeadTime,
                                moq = sizeInfo.moq,
                                canonicalTitle = sizeInfo.canonicalTitle,
                                brandName = sizeInfo.brandName
                            )
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            response.body()?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, (e.message ?: ""))
                }
            }

        })
    }


    /**
     * Checks run in a fixed order: payment option, coupon code format, GST, then documents. Only
     * when all pass is the checkout API called. Each failure shows feedback, sends a "Coupon
     * Denied" event with its own reason plus a "Coupon Failed" event, and returns.
     */
    private fun onApplyCoupon(
        couponCode: String,
        selectedPaymentOption: CheckoutResponse.Payload.PaymentOption?,
    ) {
        // Set before any check, so a denied attempt still counts as user interaction.
        userInteraction = true
        if (selectedPaymentOption == null) {
            if (baseActivity() != null) {
                baseActivity()?.showSnackbar(paymentOptionMessage, Snackbar.LENGTH_SHORT, null)
            } else {
                Toast.makeText(activity, paymentOptionMessage, Toast.LENGTH_SHORT).show()
            }

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            // The page name reports whether the code came from a copied coupon ("my_coupons") or
            // was typed in ("apply_coupons").
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties["carts"] = pSkOrderIDList
            couponFailureProperties["reason"] = paymentOptionMessage

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true)

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()

            return
        }

        if (!Methods.valid(couponCode)) {
            val message = getString(R.string.enter_valid_coupon_code)

            if (baseActivity() != null) {
                baseActivity()?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties.put("carts", pSkOrderIDList)

            couponFailureProperties["reason"] = message

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true);

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()

            return
        }

        BUser.getCurrentUser()

        val pSkOrderIDs =  ArrayList<String>()
        val pOrderIDs = ArrayList<Long>()

        for (item in truckItemList ?: arrayListOf()) {
            pSkOrderIDs.add(item.skOrderID)
            pOrderIDs.add(item.orderID)
        }

        // The request is updated before the GST and document checks. A failed check therefore
        // still leaves the new coupon and payment option in checkoutRequest for the next checkout
        // call.
        checkoutRequest?.skOrderId = pSkOrderIDs
        checkoutRequest?.orderIdList = pOrderIDs
        checkoutRequest?.couponCode = couponCode
        checkoutRequest?.paymentOption = selectedPaymentOption.title

        if (!validateGst(true)) {
            // The scroll and the 800 ms shake run 200 ms later on the current thread's looper,
            // pointing the user to the verification section.
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = java.util.ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties["carts"] = pSkOrderIDList
            couponFailureProperties["reason"] = "Gst validation failed"

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true);

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()
            return
        }

        // Reached only after GST validation has passed, so at most one of the two verification
        // failures is reported per tap.
        if (!validateDocVerification()) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = java.util.ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties["carts"] = pSkOrderIDList
            couponFailureProperties["reason"] = "Document validation failed"

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true);

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()
            return
        }

        callCheckoutApi()
    }

    private fun onChooseDocumentTap() {
        showDocTypeSelectionDialog("Choose Document")

        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("choosedocument_click")
            .setLabel("Checkout")
            .useCommonDimension()
            .build().send()
    }

    /**
     * Does nothing without a selected payment option. Unlike applying a coupon, clearing skips the
     * GST and document checks and leaves orderIdList as it was.
     */
    private fun onClearCoupon(selectedPaymentOption: CheckoutResponse.Payload.PaymentOption?) {
        if (selectedPaymentOption == null)
            return

        // Read from the displayed coupon title before the request's code is cleared, so the event
        // names the coupon being removed.
        val couponCode: String = binding.couponTitleTV.text.toString()

        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("coupon_clear").setLabel(
                "Checkout")
            .addCustomDimension("coupon_code", couponCode)
            .useCommonDimension()
            .build().send()

        BUser.getCurrentUser()

        val pSkOrderIDs =  ArrayList<String>()
        for (item in truckItemList ?: arrayListOf()) {
            pSkOrderIDs.add(item.skOrderID)
        }

        checkoutRequest?.skOrderId = pSkOrderIDs
        // An empty coupon code is what asks the checkout call to drop the coupon.
        checkoutRequest?.couponCode = ""
        checkoutRequest?.paymentOption = selectedPaymentOption.title

        callCheckoutApi()
    }

    /**
     * Shows a dismissible coupon-failure dialog. It reuses the shared dialog field, so any dialog
     * already showing is closed first and only one stays on screen.
     */
    private fun onCouponFailureMsgDialog(title: String?, message: String?) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // requireActivity() throws if the fragment is no longer attached.
        dialog = Dialog(requireActivity())
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_coupon_failure)

        val window = dialog!!.window
        // A transparent window background lets only the layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        val titleTV: TextView = dialog!!.findViewById(R.id.titleTV)
        titleTV.text = title

        val messageTV: TextView = dialog!!.findViewById(R.id.error_msg)
        messageTV.text = message

        val closeIV = dialog!!.findViewById<ImageView>(R.id.closeIV)
        closeIV.setOnClickListener {
            dialog?.dismiss()
        }
        dialog!!.show()
    }

}

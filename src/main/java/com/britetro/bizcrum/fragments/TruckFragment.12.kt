package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.SellerDiscountListAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import retrofit2.Callback

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse?>, View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener, DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener, CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener, CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    private val truckItemList: MutableList<TruckItem> = ArrayList()

    private val list: ArrayList<Any>? = null

    var checkoutRequest: CheckoutRequest? = null

    private var deliveryErrorMessage: String? = null

    private var hasDeliverableAddress = false

    private var paymentOptionMessage: String? = null

    private lateinit var binding: FragmentTruckBinding

    private fun showSellerDiscounts(sellerDiscountList: List<CheckoutResponse.Payload.PaymentOption.SellerDiscountInfo>?) {
        // A null list only shows a toast; an empty list still opens the dialog with no rows.
        if (sellerDiscountList == null) {
            //seller discounts is absent
            Toast.makeText(activity, getString(R.string.fragment_checkout_no_disc_info), Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout)
        if (dialog.window != null) {
            // The transparent window background leaves only the layout's own background visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val sellerDiscountAdapter = SellerDiscountListAdapter(requireActivity())
        sellerDiscountAdapter.addAll(
            sellerDiscountList,
            false,
            false
        )
        recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = sellerDiscountAdapter
        val closeImageView = dialog.findViewById<ImageView>(R.id.closeIV)
        closeImageView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Address is checked before payment option, and only the first failure is reported.
     */
    private fun strictValidate(): Boolean {
        if (!hasDeliverableAddress) {
            if (baseActivity != null) Methods.showErrorSnackbar(
                deliveryErrorMessage,
                binding.topContainer,
                -1,
                null
            ) else
                Toast.makeText(activity, deliveryErrorMessage, Toast.LENGTH_SHORT).show()

            //scroll to and shake container with delay
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.topLayout)
                Methods.applyShakeEffect(binding.truckRecyclerView, 800)
            }, 200)
            return false
        }

        if (getSelectedPaymentOption() == null) {
            if (baseActivity != null) baseActivity?.showSnackbar(
                paymentOptionMessage,
                -1,
                null
            ) else
                Toast.makeText(activity, paymentOptionMessage, Toast.LENGTH_SHORT).show()

            //scroll to and shake container with delay
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.payOptionContainer)
                Methods.applyShakeEffect(binding.payOptionContainer, 800)
            }, 200)
            return false
        }

        return true
    }


    private fun triggerClearCouponCode(
        couponCode: String?,
        couponID: Int,
        couponAmt: String?
    ) {

        val paymentOption = getSelectedPaymentOption()
        val properties = Properties()
        properties["coupon_code"] = couponCode
        properties["coupon_id"] = couponID
        properties["coupon_name"] = couponCode

        val cartsList = ArrayList<Any>()
        truckItemList?.let {
            for (item in it) {
                val cartMap: MutableMap<String, Any?> = Properties()
                cartMap["cart_id"] = item.skOrderID
                // If the amount does not parse, this cart gets no "discount" key at all. A null
                // amount stores an explicit null instead.
                try {
                    cartMap["discount"] =
                        if (couponAmt != null) couponAmt.toDouble() else null
                } catch (e: Exception) {
                }
                cartsList.add(cartMap)
            }
        }
        properties["carts"] = cartsList

        // The event is sent only when the amount is present and not the exact string "0", so "0.0"
        // still sends it. The coupon is cleared below either way.
        if (couponAmt != null && couponAmt != "0") {
            SegmentHandlerV2.sendEvent(
                activity,
                "Coupon Removed",
                properties,
                true
            )
        }
        onClearCoupon(paymentOption)
    }


    private fun triggerWalletAction(isWalletEnabled: Boolean) {
        BUser.getCurrentUser()

        val skOrderIDList = ArrayList<String>()
        val orderIdList = ArrayList<Long>()
        truckItemList?.let {
            // Both lists are filled in the same pass, so index i in each refers to the same truck
            // item.
            for (item in it) {
                skOrderIDList.add(item.skOrderID)
                orderIdList.add(item.orderID)
            }
        }

        // The order lists are written into the request before validation, so they stay updated
        // even when a check below stops the call.
        checkoutRequest?.setSkOrderId(skOrderIDList)
        checkoutRequest?.setOrderIdList(orderIdList)

        val selectedPaymentOption = getSelectedPaymentOption()

        // GST is checked before document verification. Both failures scroll to and shake the same
        // container.
        if (!validateGst(true)) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (!validateDocVerification()) {

            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (selectedPaymentOption != null) {
            checkoutRequest?.setPaymentOption(selectedPaymentOption.title)
        } else {
            // With no option selected, an empty string is sent rather than null.
            checkoutRequest?.setPaymentOption("")
        }

        binding.couponTitleTV.let {
            // A coupon code is sent only when the view's tag is a String. The sent value is the
            // view's text, not the tag.
            if (it.tag != null && it.tag is String) {
                checkoutRequest?.setCouponCode(binding.couponTitleTV.text.toString())
            } else {
                checkoutRequest?.setCouponCode("")
            }
        }

        // Only the cash flag is set here; the coin flag keeps whatever value the request already
        // holds.
        checkoutRequest?.setUseBijnisCash(isWalletEnabled)
        // The billing adapter is reset before the checkout call. If checkoutRequest is null, the
        // setters above do nothing but the call still runs.
        resetBillingAdapter()
        callCheckoutApi()


    }


    /**
     * This follows the same steps as triggerWalletAction but sets the coin flag instead of the
     * cash flag.
     */
    private fun triggerWalletCoinAction(isCoinUsageEnabled: Boolean) {

        val skOrderList = ArrayList<String>()
        val orderIDList = ArrayList<Long>()
        truckItemList?.let {
            for (item in it) {
                skOrderList.add(item.skOrderID)
                orderIDList.add(item.orderID)
            }
        }

        checkoutRequest?.setSkOrderId(skOrderList)
        checkoutRequest?.setOrderIdList(orderIDList)

        val selectedPaymentOption = getSelectedPaymentOption()

        if (!validateGst(true)) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (!validateDocVerification()) {

            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (selectedPaymentOption != null) {
            checkoutRequest?.setPaymentOption(selectedPaymentOption.title)
        } else {
            checkoutRequest?.setPaymentOption("")
        }

        binding.couponTitleTV.let {
            if (it.tag != null && it.tag is String) {
                checkoutRequest?.setCouponCode(binding.couponTitleTV.text.toString())
            } else {
                checkoutRequest?.setCouponCode("")
            }
        }

        // Only the coin flag is set here; the cash flag keeps its earlier value on the request.
        checkoutRequest?.setUseBijnisCoin(isCoinUsageEnabled)
        resetBillingAdapter()
        callCheckoutApi()


    }


}

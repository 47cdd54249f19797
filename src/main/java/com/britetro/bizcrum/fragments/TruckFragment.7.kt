package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.PaymentOptionSummaryAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.DarkStoreTruckEvent
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import retrofit2.Callback

/**
 * Checkout screen for the truck. It renders each checkout response and handles coupon, GST,
 * document, wallet and coin actions.
 */
class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>, View.OnClickListener, TruckAdapter.TruckListener,
    TruckAdapter.AddressItemActionListener, DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding

    private var mPayOptionAdapter: CheckoutPayDarkStoreOptionAdapter? = null

    private var mListener: InteractionListener? = null

    private var checkoutRequest: CheckoutRequest? = null

    /**
     * When set, the next response only clears this flag instead of closing the screen or clearing
     * the reload request.
     */
    private var isFirstTime = false
    private var summaryAdapter: PaymentOptionSummaryAdapter? = null

    /**
     * When true, a denied coupon in the next response opens the coupon tap flow.
     */
    private var userInteraction = false

    /**
     * Recomputed on every resumed response from the address delivery status.
     */
    private var hasDeliverableAddress = false

    // gst flags and objects
    private var gstBean: Gst? = null
    private var verificationErrorMeesage: String? = null
    private var deliveryErrorMessage: String? = null

    private var verifyDocBean: VerifyDoc? = null

    /**
     * Wallet from the latest response, and null when that response had neither valid wallet nor
     * valid coin info.
     */
    private var w: CheckoutResponse.Payload.Wallet? = null

    private var isCouponApplied = false
    private var copiedCoupon: String? = null
    /**
     * Read-only list that the analytics loops below iterate for pair counts, subtotals and order
     * IDs.
     */
    private val truckItemList: List<TruckItem> = ArrayList()

    /**
     * Consumed by the next resumed response, which sends the checkout-started event at most once
     * per request.
     */
    private var shouldSendCheckoutStartedEvent = false

    private val list: ArrayList<Any>? = ArrayList()

    // Applies a checkout response to the screen: banners, delivery, coupons, GST and documents, wallet and coins
    private fun processResponseDataCheckout(checkoutResponse: CheckoutResponse?) {
        binding.checkoutLayout.showIt()
        // The first handled response only clears the flag. Later responses either close this
        // screen or clear the reload request, checked in that order, so a close request wins over
        // a reload.
        if (isFirstTime) {
            isFirstTime = false
        } else if (!isFirstTime && isCloseSelfRequired) {
            closeSelf()
        } else if (!isFirstTime && isReloadRequired) {
            setReloadRequired(false)
        }

        // Adapters are created once and reused across responses. requireActivity throws when the
        // fragment is not attached to an activity.
        if (mPayOptionAdapter == null) {
            mPayOptionAdapter = CheckoutPayDarkStoreOptionAdapter(requireActivity())
        }

        if (summaryAdapter == null) {
            summaryAdapter = PaymentOptionSummaryAdapter(requireActivity())
        }

        // Click listeners are attached before the active check, so they are in place even when the
        // rest of the response is skipped.
        mPayOptionAdapter?.setListener(this)


        binding.wantGstRB.setOnClickListener(this)
        binding.notWantGstRB.setOnClickListener(this)
        binding.whyBT.setOnClickListener(this)
        binding.docImageIV.setOnClickListener(this)
        binding.uploadImageBT.setOnClickListener(this)


        Log.e(TAG, "handling Checkout response")

        // The wallet reference is cleared before the active check, so an inactive fragment never
        // keeps wallet data from an earlier response. It is set again below only when the payload
        // has valid wallet or coin info.
        w = null

        if (!isFragmentActive) return

        Methods.hideSoftKeyboard(requireActivity())

        // show error
        if (checkoutResponse != null && checkoutResponse.isApiError()) {
            Log.e(TAG, "" + checkoutResponse.message)
            Toast.makeText(activity, "" + checkoutResponse.message, Toast.LENGTH_SHORT).show()
            if (checkoutResponse.reload == true) {
                if (checkoutResponse.targetPage != null) {
                    if (checkoutResponse.targetPage.equals("checkout", ignoreCase = true)) {
                        loadCheckoutAndReleaseLock()
                        showReloadBottomSheet(
                            DarkStoreTruckEvent(
                                false,
                                checkoutResponse.message
                            )
                        )
                    } else if (checkoutResponse.targetPage.equals("truck", ignoreCase = true)) {
                        showReloadBottomSheet(
                            DarkStoreTruckEvent(
                                true,
                                checkoutResponse.message
                            )
                        )
                        binding.checkoutLayout.hideIt()
                    }
                } else {
                    checkAndLoadCheckout()
                }
            }
            return
        }

        // A response with no payload returns quietly. The checkout layout was already shown above,
        // but banners and sections are left as they were.
        if (checkoutResponse?.payload == null) return


        if (checkoutResponse.hasBannerText()) {
            // Banner text is rendered as HTML, and an empty banner clears the text and collapses
            // the view.
            binding.specialBannerTV.setText(Html.fromHtml(checkoutResponse.bannerText))
            binding.specialBannerTV.setVisibility(View.VISIBLE)
        } else {
            binding.specialBannerTV.setText(null)
            binding.specialBannerTV.setVisibility(View.GONE)
        }

        // This resets on every response and becomes true only when the address has a delivery
        // object whose status is not 0. A null delivery uses the generic error string, and status
        // 0 uses the server's message.
        hasDeliverableAddress = false

        // Banner, delivery, coupon, GST, document and wallet sections update only while resumed.
        // The coin-info block and the panel visibility below apply in every state.
        if (isResumed) {
            checkoutResponse.lockingInfo

            val payload = checkoutResponse.payload

            // Only the first global delivery message is shown, and an empty list hides the
            // section.
            if (payload?.globalDeliveryMessage != null && payload.globalDeliveryMessage.isNotEmpty()) {
                val globalDeliveryMessageObject = payload.globalDeliveryMessage[0]
                binding.orderDeliveryLl.setVisibility(View.VISIBLE)
                binding.orderDeliveryTitleTv.setText(globalDeliveryMessageObject.header)
                binding.orderDeliverySubTitleTv.setText(globalDeliveryMessageObject.body)
            } else {
                binding.orderDeliveryLl.setVisibility(View.GONE)
            }


            val zipcode = payload?.addressDetails?.zipcode

            if (payload!!.addressDetails == null) {
                hasDeliverableAddress = false
            }else {
                if (payload.addressDetails != null) {
                    val delivery = payload.addressDetails!!.delivery
                    if (delivery == null) {
                        deliveryErrorMessage = getString(R.string.fragment_checkout_del_error)
                    } else if (delivery.status == 0) {
                        deliveryErrorMessage = delivery.message
                    } else {
                        hasDeliverableAddress = true
                    }

                }
            }
            // CleverTap
            if (shouldSendCheckoutStartedEvent) {
                // The flag is cleared before the list check, so an empty item list uses up the
                // request without sending the event.
                shouldSendCheckoutStartedEvent = false
                if (truckItemList.isNotEmpty()) {
                    var totalPairCount = 0
                    var totalAmount: Long = 0

                    // Pairs and subtotals are summed over all items, with each subtotal converted
                    // to Long first. For example, items with 2 pairs at 500 and 3 pairs at 250
                    // give 5 pairs and an amount of 750. A missing zipcode is sent as an empty
                    // string.
                    for (index in truckItemList.indices) {
                        val item = truckItemList[index]

                        totalPairCount += item.getPairs()

                        totalAmount += item.getSubTotal().toLong()
                    }

                    val cleverTapHandler = CleverTapHandler.getInstance()
                    cleverTapHandler?.checkOutStarted(
                        activity,
                        totalAmount,
                        totalPairCount,
                        zipcode?:""
                    )
                }
            }

            // A payload without payment options clears the list, so options from an earlier
            // response are not kept.
            if (payload.paymentOption != null) {
                mPayOptionAdapter?.addAll(payload.paymentOption, true, true)
            } else mPayOptionAdapter?.clear(true)

            // Status 1 with a valid code means applied, and status 0 with a valid code means
            // denied. The title view's tag holds the applied discount amount and is cleared in
            // every other case, so readers of the tag can treat null as no coupon.
            if (payload.couponCode != null) {
                if (payload.couponCode.status == 1 && Methods.valid(payload.couponCode.couponCode)) {
                    binding.couponTitleTV.setTag(payload.couponCode.amount)

                    val properties = Properties()
                    properties.put("coupon_code", payload.couponCode.couponCode)
                    properties.put("coupon_id", "" + payload.couponCode.couponID)
                    properties.put("coupon_name", payload.couponCode.couponCode)
                    properties.put("coupon_type", payload.couponCode.couponType)
                    // The page name depends on whether a copied coupon exists, so the event can
                    // tell a code typed on the apply screen from one taken from the saved list.
                    properties.put(
                        "page_name",
                        if (copiedCoupon == null) "apply_coupons" else "my_coupons"
                    )

                    val carts: MutableList<Properties> = ArrayList()

                    for (index in truckItemList.indices) {
                        val item = truckItemList[index]

                        val cartProperties = Properties()
                        cartProperties.put("cart_id", item.getSkOrderID())

                        // If the amount cannot be converted, the discount is left out but the cart
                        // entry is still added.
                        try {
                            cartProperties.put("discount", payload.couponCode.amount?.toDouble())
                        } catch (e: Exception) {
                            // ignore
                        }

                        carts.add(cartProperties)
                    }
                    properties.put("carts", carts)

                    SegmentHandlerV2.sendEvent(activity, "Coupon Applied", properties, true)

                    // CleverTap
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_checkout")
                        .setAction("coupon_apply")
                        .setLabel("Coupon Success")
                        .addCustomDimension("coupon_code", payload.couponCode.couponCode)
                        .useCommonDimension()
                        .build()
                        .send()
                } else {
                    binding.couponTitleTV.setTag(null)
                }

                if (payload.couponCode.status == 0 && Methods.valid(payload.couponCode.couponCode)) {
                    // segment event
                    val properties = Properties()
                    properties.put("coupon_code", payload.couponCode.couponCode)
                    properties.put("coupon_id", "" + payload.couponCode.couponID)
                    properties.put("coupon_type", "" + payload.couponCode.couponType)
                    properties.put("coupon_name", payload.couponCode.couponCode)
                    properties.put(
                        "page_name",
                        if (copiedCoupon == null) "apply_coupons" else "my_coupons"
                    )


                    val carts: MutableList<Properties> = ArrayList()

                    for (index in truckItemList.indices) {
                        val item = truckItemList[index]

                        val cartProperties = Properties()
                        cartProperties.put("cart_id", item.getSkOrderID())

                        carts.add(cartProperties)
                    }
                    properties.put("carts", carts)
                    properties.put("reason", payload.couponCode.message)

                    SegmentHandlerV2.sendEvent(activity, "Coupon Denied", properties, true)

                    // CleverTap
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_checkout")
                        .setAction("coupon_apply")
                        .setLabel("Coupon Failed")
                        .addCustomDimension("coupon_code", payload.couponCode.couponCode)
                        .useCommonDimension()
                        .build()
                        .send()

                    // The denied path also opens a failure dialog with the server's reason. This
                    // happens on every response that carries a denied coupon.
                    val couponErrorMsg = getString(R.string.fragment_checkout_coupon_error)
                    onCouponFailureMsgDialog(couponErrorMsg, payload.couponCode.message)
                }

                // While a coupon is applied, the whole row stops responding and only the close
                // icon acts. Tapping it logs the removal, reloads checkout and releases the lock,
                // then clears the tag.
                if (payload.couponCode.status == 1) {
                    binding.couponIndicatorIV.setImageResource(R.drawable.dark_stroe_coupon_selected)
                    binding.couponTitleTV.setText(payload.couponCode.couponCode)
                    binding.couponMessageTV.setText(payload.couponCode.message)
                    binding.couponMessageTV.setTextColor(resources.getColor(R.color.couponSuccessSubtitleColor))
                    binding.couponMessageTV.setVisibility(View.VISIBLE)
                    binding.couponRightActionIV.setImageResource(R.drawable.close_black)
                    binding.couponActionLayout.setOnClickListener(null)
                    binding.couponRightActionIV.setOnClickListener { view: View? ->
                        val properties = Properties()
                        properties.put("coupon_code", payload.couponCode.couponCode)
                        properties.put("coupon_id", "" + payload.couponCode.couponID)
                        properties.put("coupon_name", payload.couponCode.couponCode)
                        properties.put("page_name", "truck_page")

                        val carts: MutableList<Properties> = ArrayList()

                        for (index in truckItemList.indices) {
                            val item = truckItemList[index]

                            val cartProperties = Properties()
                            cartProperties.put("cart_id", item.getSkOrderID())

                            carts.add(cartProperties)
                        }
                        properties.put("carts", carts)

                        // A removed coupon is logged with an empty type and a zero discount
                        // amount.
                        properties.put("coupon_type", "")

                        properties.put("coupon_disc_amount", "0")

                        SegmentHandlerV2.sendEvent(activity, "Coupon Removed", properties, true)
                        // CleverTap
                        CleverTapEvent.Builder()
                            .createEvent(activity, "event_checkout")
                            .setAction("coupon_cancel")
                            .setLabel(properties.get("coupon_code").toString())
                            .addCustomDimension("coupon_id", properties.get("coupon_id").toString())
                            .useCommonDimension()
                            .build()
                            .send()

                        loadCheckoutAndReleaseLock()
                        binding.couponTitleTV.setTag(null)
                    }
                    // The savings toast shows once per apply. The flag is cleared right after, and
                    // any open fragment dialog is dismissed first so the toast is not hidden
                    // behind it.
                    if (mListener != null && isCouponApplied) {
                        val dialog = dialog
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                        mListener?.showCouponAppliedToast(
                            payload.couponCode.couponCode,
                            payload.couponCode.message,
                            getString(R.string.fragment_checkout_coupon_savings),
                            getString(R.string.rs) + payload.couponCode.amount
                        )
                        isCouponApplied = false
                    }
                } else {
                    binding.couponIndicatorIV.setImageResource(R.drawable.dark_stroe_coupon)
                    if (payload.couponCode.status == 0 && Methods.valid(payload.couponCode.couponCode)) {
                        // After user interaction, a denied coupon is handed to onCouponTap instead
                        // of resetting the row to the apply state.
                        if (userInteraction) onCouponTap(payload.couponCode)
                        else {
                            binding.couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon))
                            binding.couponTitleTV.setTag(null)
                            binding.couponMessageTV.setVisibility(View.GONE)
                            binding.couponRightActionIV.setImageResource(R.drawable.right_indicator)
                            binding.couponRightActionIV.setOnClickListener { v: View? ->
                                val properties = Properties()

                                properties.put("source", "truck_page")

                                SegmentHandlerV2.sendEvent(
                                    activity,
                                    "Coupons Listing Page Visited",
                                    properties,
                                    true
                                )

                                // CleverTap
                                CleverTapEvent.Builder()
                                    .createEvent(activity, "event_checkout")
                                    .setAction("coupons_screen")
                                    .setLabel("checkout_page")
                                    .useCommonDimension()
                                    .build()
                                    .send()

                                if (mListener != null) {
                                    // The selected payment option goes to the coupon screen, and
                                    // it is null when nothing is selected. When that call returns
                                    // a handle, the coupon scroll view is moved to its bottom
                                    // afterwards.
                                    val paymentOptionWallet =
                                        mPayOptionAdapter?.getSelected(true)
                                    val mPayOption =
                                        if (paymentOptionWallet == null) null else paymentOptionWallet.payment_option
                                    mListener
                                        ?.onCouponClick(mPayOption, false, binding.couponTitleTV.getText().toString())?.runLater {
                                            binding.couponScrollView.scrollTo(
                                                0,
                                                binding.couponScrollView.getBottom()
                                            )
                                        }
                                }
                            }
                            binding.couponActionLayout.setOnClickListener { v: View? ->
                                val properties = Properties()
                                properties.put("coupon_source", binding.couponTitleTV.getText().toString())
                                properties.put("screen_name", "checkout_page")
                                SegmentHandlerV2.sendEvent(
                                    activity,
                                    "SKCoupons Visited",
                                    properties,
                                    true
                                )

                                if (mListener != null) {
                                    val paymentOptionWallet =
                                        mPayOptionAdapter?.getSelected(true)
                                    val mPayOption =
                                        if (paymentOptionWallet == null) null else paymentOptionWallet.payment_option
                                    mListener
                                        ?.onCouponClick(mPayOption, false, binding.couponTitleTV.getText().toString())?.runLater {
                                            binding.couponScrollView.scrollTo(
                                                0,
                                                binding.couponScrollView.getBottom()
                                            )
                                        }
                                }
                            }
                        }
                    } else {
                        binding.couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon))
                        binding.couponMessageTV.setVisibility(View.GONE)
                        binding.couponRightActionIV.setImageResource(R.drawable.right_indicator)
                        binding.couponRightActionIV.setOnClickListener { v: View? ->
                            val properties = Properties()

                            properties.put("source", "truck_page")

                            SegmentHandlerV2.sendEvent(
                                activity,
                                "Coupons Listing Page Visited",
                                properties,
                                true
                            )

                            // CleverTap
                            CleverTapEvent.Builder()
                                .createEvent(activity, "event_checkout")
                                .setAction("coupons_screen")
                                .setLabel("checkout_page")
                                .useCommonDimension()
                                .build()
                                .send()

                            if (mListener != null) {
                                val paymentOptionWallet =
                                    mPayOptionAdapter?.getSelected(true)
                                val mPayOption =
                                    if (paymentOptionWallet == null) null else paymentOptionWallet.payment_option
                                mListener
                                    ?.onCouponClick(mPayOption, false, binding.couponTitleTV.getText().toString())?.runLater {
                                        binding.couponScrollView.scrollTo(
                                            0,
                                            binding.couponScrollView.getBottom()
                                        )
                                    }
                            }
                        }
                        binding.couponActionLayout.setOnClickListener { v: View? ->
                            val properties = Properties()

                            properties.put("source", "truck_page")

                            SegmentHandlerV2.sendEvent(
                                activity,
                                "Coupons Listing Page Visited",
                                properties,
                                true
                            )

                            // CleverTap
                            CleverTapEvent.Builder()
                                .createEvent(activity, "event_checkout")
                                .setAction("coupons_screen")
                                .setLabel("checkout_page")
                                .useCommonDimension()
                                .build()
                                .send()

                            if (mListener != null) {
                                val paymentOptionWallet =
                                    mPayOptionAdapter?.getSelected(true)
                                val mPayOption =
                                    if (paymentOptionWallet == null) null else paymentOptionWallet.payment_option
                                mListener
                                    ?.onCouponClick(mPayOption, false, binding.couponTitleTV.getText().toString())?.runLater {
                                        binding.couponScrollView.scrollTo(
                                            0,
                                            binding.couponScrollView.getBottom()
                                        )
                                    }
                            }
                        }
                    }
                }
            } else {
                binding.couponMessageTV.setText(null)
                binding.couponTitleTV.setTag(null)
                binding.couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon))
                binding.couponMessageTV.setVisibility(View.GONE)
                // A response without any coupon uses the chevron icon, and the row logs
                // "apply_coupon" as its source instead of the title text.
                binding.couponRightActionIV.setImageResource(R.drawable.chevron_right)
                binding.couponRightActionIV.setOnClickListener { v: View? ->
                    val properties = Properties()

                    properties.put("source", "truck_page")

                    SegmentHandlerV2.sendEvent(
                        activity,
                        "Coupons Listing Page Visited",
                        properties,
                        true
                    )

                    // CleverTap
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_checkout")
                        .setAction("coupons_screen")
                        .setLabel("checkout_page")
                        .useCommonDimension()
                        .build()
                        .send()

                    if (mListener != null) {
                        val paymentOptionWallet = mPayOptionAdapter?.getSelected(true)
                        val mPayOption =
                            if (paymentOptionWallet == null) null else paymentOptionWallet.payment_option
                        mListener
                            ?.onCouponClick(mPayOption, false, binding.couponTitleTV.getText().toString())?.runLater {
                                binding.couponScrollView.scrollTo(
                                    0,
                                    binding.couponScrollView.getBottom()
                                )
                            }
                    }
                }
                binding.couponActionLayout.setOnClickListener { v: View? ->
                    val properties = Properties()
                    properties.put("coupon_source", "apply_coupon")
                    properties.put("screen_name", "checkout_page")
                    SegmentHandlerV2.sendEvent(activity, "SKCoupons Visited", properties, true)

                    if (mListener != null) {
                        val paymentOptionWallet = mPayOptionAdapter?.getSelected(true)
                        val mPayOption =
                            if (paymentOptionWallet == null) null else paymentOptionWallet.payment_option
                        mListener
                            ?.onCouponClick(mPayOption, false, binding.couponTitleTV.getText().toString())?.runLater {
                                binding.couponScrollView.scrollTo(
                                    0,
                                    binding.couponScrollView.getBottom()
                                )
                            }
                    }
                }
            }


            gstBean = checkoutResponse.payload.gst
            verifyDocBean = checkoutResponse.payload.verifyDoc
            // The error container is shown by default with the both-unverified text. Only the
            // document branch below hides it, for an unverified, unsuspended GST with an invalid
            // GSTIN once the document is done.
            binding.verificationErrorContainer.setVisibility(View.VISIBLE)
            verificationErrorMeesage = checkoutResponse.payload.verificationMessage
            binding.verificationErrorTV.setText(getString(R.string.doc_gst_both_not_verified))

            binding.wantGstRB.setEnabled(true)
            binding.notWantGstRB.setEnabled(true)

            if (gstBean != null) {
                binding.gstNumberET.setText(gstBean?.getTinNo())
                binding.gstNumberET.setTag(gstBean?.getTinNo())
                // The elvis operator binds tighter than the comparison, so a null verification
                // value counts as 0, meaning unverified. A value above 0 locks the "not want GST"
                // choice and shows the verified state.
                if (gstBean?.isGSTVerified() ?: 0L <= 0L){
                    if (gstBean?.isGSTVerified() ?: 0L > 0L){
                        handleIsGstSuspended()
                        // reset gst
                        val checkoutRequest = checkoutRequest
                        if (checkoutRequest != null && checkoutRequest.gstRequired) {
                            if (Methods.valid(checkoutRequest.gstNumber)) {
                                checkoutRequest.gstRequired = false
                                checkoutRequest.gstNumber = null
                            }
                        }
                    }else{
                        // A GST number the user already entered in the pending request replaces
                        // the server's number in the field.
                        val checkoutRequest = checkoutRequest
                        if (checkoutRequest != null && checkoutRequest.gstRequired) {
                            if (Methods.valid(checkoutRequest.gstNumber)) {
                                binding.gstNumberET.setText(checkoutRequest.gstNumber)
                            }
                        }
                        // "Want GST" is selected automatically only when the GST is unverified,
                        // not suspended and the GSTIN passes format validation.
                        if (gstBean != null) if (gstBean?.isGSTVerified() == 0L) {
                            if (gstBean?.isGSTSuspended() == 0) {
                                if (Methods.validGSTIN(gstBean?.getTinNo())) {
                                    binding.wantGstRB.callOnClick()
                                }
                            }
                        }
                    }
                }else{
                    binding.notWantGstRB.setEnabled(false)
                    handleIsGstVerified()
                }


            } else {

                // Without server GST data, the field is filled from the pending request when that
                // holds a valid number.
                val checkoutRequest = checkoutRequest
                if (checkoutRequest != null && checkoutRequest.gstRequired) {
                    if (Methods.valid(checkoutRequest.gstNumber)) {
                        binding.gstNumberET.setText(checkoutRequest.gstNumber)
                    }
                }

            }
            if (verifyDocBean != null) {
                var selectedDoc: String? = verifyDocBean!!.orderVerifyDoc
                var selectedDocType: String? = verifyDocBean!!.orderVerifyType

                // Once the order document is verified, editing is disabled and the pending
                // request's document fields are cleared, so a later checkout call does not send
                // them again.
                if (gstBean != null && verifyDocBean!!.orderVerifyDone > 0) {
                    if (gstBean!!.isGSTVerified() == 0L) {
                        if (gstBean!!.isGSTSuspended() == 0) {
                            if (!Methods.validGSTIN(gstBean!!.tinNo)) {
                                binding.verificationErrorContainer.setVisibility(View.GONE)
                            }
                        }
                    }
                    setEnableControls(false)
                    val checkoutRequest = checkoutRequest
                    if (checkoutRequest != null) {
                        checkoutRequest.orderVerifyDoc = null
                        checkoutRequest.orderVerifyType = null
                    }
                } else {
                    // Until the document is verified, a valid URL or type from the pending request
                    // takes priority over the server's values, which keeps the user's unsaved
                    // choice across refreshes.
                    run {
                        val request = checkoutRequest
                        if (request != null) {
                            if (Methods.isValidUrl(request.orderVerifyDoc)) {
                                selectedDoc = request.orderVerifyDoc
                            }
                            if (Methods.valid(request.orderVerifyType)) {
                                selectedDocType = request.orderVerifyType
                            }
                        }
                    }
                    setEnableControls(true)
                }
                //Handle gst for selection of Not want gst and it is not valid
                if (gstBean != null) {
                    if (gstBean!!.isGSTVerified() == 0L) {
                        if (gstBean!!.isGSTSuspended() == 0) {
                            if (!Methods.validGSTIN(gstBean!!.tinNo)) {
                                binding.notWantGstContainer.setVisibility(View.VISIBLE)
                                binding.wantGstContainer.setVisibility(View.GONE)
                                binding.notWantGstRB.setChecked(true)
                            }
                        }
                    }
                }
                setDocTypeInSpinner(selectedDocType, verifyDocBean!!.options)
                setDocImage(selectedDoc)
            } else {
                setEnableControls(true)

                var selectedDoc: String? = null
                var selectedDocType: String? = null
                val checkoutRequest = checkoutRequest
                if (checkoutRequest != null) {
                    if (Methods.isValidUrl(checkoutRequest.orderVerifyDoc)) {
                        selectedDoc = checkoutRequest.orderVerifyDoc
                    }
                    if (Methods.valid(checkoutRequest.orderVerifyType)) {
                        selectedDocType = checkoutRequest.orderVerifyType
                    }
                }
                setDocTypeInSpinner(selectedDocType, verifyDocBean?.options)
                setDocImage(selectedDoc)
            }



            // The verification section is hidden when either the GST is verified or the order
            // document is done, and shown otherwise.
            if (gstBean != null && gstBean!!.isGSTVerified() > 0) {
                binding.verificationContainer.setVisibility(View.GONE)
            } else if (verifyDocBean != null && verifyDocBean!!.orderVerifyDone > 0) {
                binding.verificationContainer.setVisibility(View.GONE)
            } else {
                binding.verificationContainer.setVisibility(View.VISIBLE)
            }

            if (payload.hasValidWalletInfo()) {
                w = payload.wallet
                binding.bijCashDivider.setVisibility(View.VISIBLE)
                binding.applyBijCashLayout.setVisibility(View.VISIBLE)
                val walletBean = payload.wallet
                val bizCash = walletBean?.bizCash
                // The icon and radio image show the server's applied state. Tapping sends the
                // opposite state back through checkoutWallconsume.
                if (bizCash != null && bizCash.applied) {
                    binding.iconView.setImageResource(R.drawable.dark_store_bij_cash_selected)
                    binding.walletConsumeCB.setImageResource(R.drawable.radiobtn_selected)
                } else {
                    binding.iconView.setImageResource(R.drawable.dark_store_bij_cash)
                    binding.walletConsumeCB.setImageResource(R.drawable.radiobtn_unselected)
                }
                val amount = bizCash?.amount
                binding.walletTitleTV.setText(walletBean?.bizCash?.getTitle())
                // The amount text is set only when the balance is above 0.
                if (amount != null && amount > 0) binding.walletAmountTV.setText("(" + getString(R.string.rs) + Methods.getFormattedAmountV3(
                        amount
                    ) + ")")

                binding.applyBijCashLayout.setOnClickListener { v: View? ->
                    val properties = Properties()

                    if (bizCash != null) {
                        if (bizCash.applied) {
                            properties.put("action", "remove")
                            SegmentHandlerV2.sendEvent(
                                activity,
                                "BijCash Removed",
                                properties,
                                true
                            )
                        } else {
                            properties.put("action", "apply")
                            SegmentHandlerV2.sendEvent(
                                activity,
                                "Apply Bijcash Clicked",
                                properties,
                                true
                            )
                        }
                    }

                    val newApplied = bizCash == null || !bizCash.applied
                    loadCheckout(
                        CheckoutRequest.checkoutWallconsume(
                            CheckoutRequest.TYPE_WALLET_BIZCASH,
                            bizCash!!.bizSku,
                            newApplied, shouldUseSmartWallet()
                        ), true
                    )
                }
            } else {
                w = null
                binding.bijCashDivider.setVisibility(View.GONE)
                binding.applyBijCashLayout.setVisibility(View.GONE)
            }
            if (payload.hasValidBizCoinInfo()) {
                w = payload.wallet
                binding.bCoinsActionLayout.setVisibility(View.VISIBLE)
                binding.bijCoinDivider.setVisibility(View.VISIBLE)
                val bizcoin = payload.wallet?.bizCoin
                // A missing applicable amount counts as 0. Zero or less disables the apply button
                // and greys the row, while the balance message still shows when the coin amount is
                // above 0.
                val consumableAmount =
                    if (payload.wallet?.bizCoin?.applicableAmount == null) 0.0 else payload.wallet?.bizCoin?.applicableAmount
                val coinAmount = payload.wallet?.bizCoin?.amount
                if (consumableAmount == null || consumableAmount <= 0) {
                    binding.bCoinsLeftTV.hideIt()
                    if (coinAmount != null && coinAmount > 0) {
                        binding.walletCoinMessageTV.showIt()
                        binding.walletCoinMessageTV.text =
                            "(Balance: ${Methods.getFormattedAmountV3(coinAmount ?: 0.0)} coins)"
                    } else {
                        binding.walletCoinMessageTV.hideIt()
                    }
                    if (context != null) {
                        binding.walletCoinConsumeApplyBtn.isEnabled = false
                        binding.walletCoinConsumeApplyBtn.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.dark_blue_button_selector
                            )
                        binding.walletCoinConsumeApplyBtn.text = "Apply"
                        binding.walletCoinConsumeApplyBtn.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.gray
                            )
                        )
                    }
                    binding.bCoinsActionLayout.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg_grey)
                    binding.walletCoinTitleTV.text = Html.fromHtml(bizcoin?.getTitle())
                } else {
                    binding.bCoinsLeftTV.hideIt()
                    if (coinAmount != null && coinAmount > 0) {
                        binding.walletCoinMessageTV.showIt()
                        binding.walletCoinMessageTV.text =
                            "(Balance: ${Methods.getFormattedAmountV3(coinAmount ?: 0.0)} coins)"
                    } else {
                        binding.walletCoinMessageTV.hideIt()
                    }
                    if (context != null) {
                        if (bizcoin != null && bizcoin.applied) {

                            // The dialog shows only when the button does not already read
                            // "Remove", so it appears when the coins first become applied and not
                            // again on later refreshes that keep them applied. This relies on the
                            // button text set further down in this branch.
                            if (binding.walletCoinConsumeApplyBtn.text != "Remove")
                                showBijcoinAppliedDialog("You saved ${bizcoin.applicableAmount}")

                            binding.bCoinsIndicatorIV.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.circle_check_green
                                )
                            )
                            binding.bCoinsActionLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg_green)
                            binding.walletCoinConsumeApplyBtn.isEnabled = true
                            binding.walletCoinConsumeApplyBtn.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.rounded_red_border_button_shape_5
                                )
                            binding.walletCoinConsumeApplyBtn.text = "Remove"
                            binding.walletCoinConsumeApplyBtn.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.ayp_red
                                )
                            )

                        } else {
                            binding.bCoinsActionLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg)
                            binding.walletCoinConsumeApplyBtn.isEnabled = true
                            binding.walletCoinConsumeApplyBtn.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.dark_blue_button_selector
                                )
                            binding.walletCoinConsumeApplyBtn.text = "Apply"
                            binding.walletCoinConsumeApplyBtn.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                        }
                    }
                    binding.walletCoinTitleTV.text = Html.fromHtml(bizcoin?.getTitle())
                    // Each tap sends the opposite of the applied state from the response that set
                    // up this listener.
                    binding.walletCoinConsumeApplyBtn.setOnClickListener {
                        loadCheckout(
                            CheckoutRequest.checkoutWallconsume(
                                CheckoutRequest.TYPE_WALLET_BIZCOIN,
                                "BIZCOIN",
                                !bizcoin!!.applied, shouldUseSmartWallet()
                            )
                        )
                    }
                }
            } else {
                binding.bCoinsActionLayout.hideIt()
                binding.bijCoinDivider.hideIt()
            }
        }

        // Coin info is applied whether or not the fragment is resumed. Each text goes through
        // validateAndSetText with the shared layout.
        val bijCoinInfo = checkoutResponse.payload?.bijCoinInfo
        if (bijCoinInfo != null) {
            binding.bijCoinInfoLayout.showIt()
            Methods.validateAndSetText(
                binding.bijCoinInfoLayout,
                binding.bijCoinInfoTitle,
                bijCoinInfo.title, true, true)
            Methods.validateAndSetText(
                binding.bijCoinInfoLayout,
                binding.bijCoinInfoSubTitle,
                bijCoinInfo.subtitle, true, true)
        } else {
            binding.bijCoinInfoLayout.hideIt()
        }

        // The checkout panel is made visible only after a payload was processed. Error and
        // null-payload responses return earlier, before this line.
        binding.checkoutPanel.showIt()
    }


    companion object {
        @JvmField
        val TAG: String

        /**
         * ExtraParams travel in the arguments bundle, so they are restored when the system
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        /**
         * The tag is the simple class name, used as the log tag.
         */
        init {
            TAG = TruckFragment::class.java.simpleName
        }
    }
}

package com.britetro.bizcrum.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.view.View

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>,
    View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding
    private val list: ArrayList<Any>? = ArrayList()

    private var request: BaseRequest? = null
    private var shippingInfo: ShippingInfo? = null
    private var shippingTotal = 0.0

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun removeFromTruck(truckItem: TruckItem) {
        val builder = CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
            .setAction("removed_seller").setLabel("My Truck")
            .addCustomDimension("seller_name", truckItem.title)
            .addCustomDimension("seller_id", truckItem.id)
        builder.addCustomDimension("shipping_charges", truckItem.shippingInfo?.shippingAmount)
            .build().send()
        val apiInterface = ApiClient.apiInterface
        val request = OrderIdRequest()
        request.orderID = truckItem.orderID
        // If no API interface is available, nothing is sent and no snackbar appears, although the
        // removal event has already been logged.
        val call = apiInterface?.removeFromTruck(request) ?: return
        (call.request().tag() as? RequestTag)?.source = "removeFromTruck"
        call.enqueue(object : Callback<ATTRemoveResponse> {
            override fun onFailure(call: Call<ATTRemoveResponse>, t: Throwable) {
                // Failures go to the fragment's shared handler. The cast is unchecked because
                // generic types are erased at runtime.
                @Suppress("UNCHECKED_CAST")
                this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }

            override fun onResponse(call: Call<ATTRemoveResponse>, response: Response<ATTRemoveResponse>) {
                val responseBody = response.body()
                // The body is read first, but nothing touches views or the activity once the
                // fragment is no longer active.
                if (!isFragmentActive) return
                if (responseBody != null && (responseBody.isUnAuthorisedAccess() || responseBody.isForbidden())) {
                    // Session is no longer valid: send the user back to the auth screen
                    if (isFragmentActive) {
                        val intent = Intent(activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        // For a forbidden response the server decides whether an alert is shown.
                        // For an unauthorised one an alert is always shown.
                        intent.putExtra("showAlert", if (responseBody.isForbidden()) responseBody.showAlert else true)
                        intent.putExtra("errorMessage", responseBody.message)
                        intent.putExtra("errorDescription", responseBody.description)
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    return
                }
                baseActivity?.showSnackbar("" + response.body()?.message, -1, null)
                // Only a status of 1 counts as a removal. Any other status just shows the message
                // and leaves the list as it is.
                if (response.body()?.status == 1) {
                    list?.clear()
                    binding.truckRecyclerView.adapter?.notifyDataSetChanged()
                    checkAndLoad()
                    // Other screens listening for truck changes resync after the list has been
                    // reloaded here.
                    EventBus.getInstance()?.post(SyncTruckEvent())
                }
            }
        })
    }

    @Synchronized
    private fun updateCheckoutPanel(response: TruckListResponse?) {
        // Dark store items take precedence. The regular payload is used only when there is no dark
        // store payload.
        val checkoutPayloads: List<TruckItem>? = when {
            response?.darkstorePayload != null -> response.darkstorePayload
            response != null -> response.payload
            else -> null
        }
        if (checkoutPayloads == null) {
            binding.checkoutPanel.visibility = View.GONE
            return
        }
        // An empty list does not return early. The loop is skipped, and the totals check below
        // clears the panel texts.
        if (checkoutPayloads.isEmpty()) binding.checkoutPanel.visibility = View.GONE
        var grandTotal = 0.0
        var gstGrandTotal = 0.0
        var grandTotalWithoutGst = 0.0
        var totalPairs = 0
        var orderCount = 0
        var failed = false
        var errMsg = ""
        var hasLocked = false
        // This is a field that accumulates across the loop, so it must be reset on every refresh
        // or totals would stack.
        shippingTotal = 0.0

        for (payload in checkoutPayloads) {
            if (!payload.status) {
                failed = true
                // Only the first failing item's message is kept. Later messages never overwrite
                // it.
                if (!Methods.valid(errMsg)) errMsg = payload.message ?: ""
            }
            orderCount++
            grandTotal += payload.subTotal
            totalPairs += payload.pairs
            grandTotalWithoutGst += payload.subTotalWithoutGst
            gstGrandTotal += payload.gstSubTotal
            payload.shippingInfo?.shippingAmount?.let {
                shippingTotal += it
            }
            if (payload.isLocked || payload.lockingInfo != null) hasLocked = true

            // The button state set for each item is provisional. When there are orders and a
            // positive total, it is set again after the loop. A failure stays sticky because
            // failed is never reset.
            if (!failed && (!binding.orderCountBT.isEnabled || !payload.isLocked && payload.lockingInfo == null)) {
                binding.orderCountBT.enableButton(true)
                binding.errorMessageContainer.hideIt()
            } else {
                binding.orderCountBT.disableButton(true)
                if (errMsg.isNotEmpty()) {
                    binding.errorMessageContainer.showIt()
                    binding.errorMessageTV.text = Html.fromHtml(errMsg)
                }
            }
        }

        // A zero or negative total hides the panel even when orders exist, and clears every text
        // so stale values are not shown later.
        if (orderCount < 1 || grandTotal <= 0) {
            binding.errorMessageContainer.hideIt()
            binding.checkoutPanel.visibility = View.GONE
            binding.grandTotalTV.text = null
            binding.totalPairsTV.text = null
            binding.orderCountBT.text = null
            binding.amountDetailsTV.text = null
        } else {
            binding.checkoutPanel.visibility = View.VISIBLE
            // For example, a grand total of 1250.5 is shown as the currency string, then the
            // amount formatted by getFormattedAmountV3, then " |".
            binding.grandTotalTV.text = getString(R.string.rs) + Methods.getFormattedAmountV3(grandTotal) + " |"
            binding.totalPairsTV.text = "$totalPairs ${getString(R.string.fragment_my_truck_units)}"
            val viewBreakupText = SpannableString(getString(R.string.view_breakup_text))
            viewBreakupText.setSpan(UnderlineSpan(), 0, viewBreakupText.length, 0)
            binding.amountDetailsTV.text = viewBreakupText
            // The listener captures this pass's totals, so it is replaced on every refresh.
            binding.amountSummaryLl.setOnClickListener { v ->
                onAmountSummaryClick(this, grandTotalWithoutGst, gstGrandTotal, grandTotal, v)
            }

            // A single order uses the singular label, for example "1 order" but "3 orders".
            val orderCountText = orderCount.toString() + " " + (if (orderCount == 1) getString(R.string.fragment_my_truck_order) else getString(R.string.fragment_my_truck_orders))
            binding.orderCountBT.text = orderCountText

            // A locked item blocks checkout even when no item failed. In that case errMsg may be
            // empty.
            if (failed || hasLocked) {
                binding.checkoutLayout.hideIt()
                binding.orderCountBT.isEnabled = false
                binding.errorMessageContainer.showIt()
                binding.errorMessageTV.text = Html.fromHtml(errMsg)
            } else {
                binding.checkoutLayout.showIt()
                // Checkout setup and loading run only when every item is valid and unlocked.
                onViewCreateChecklout()
                initDarkStoreCheckout()
                checkAndLoadCheckout()
                binding.orderCountBT.isEnabled = true
                binding.errorMessageContainer.hideIt()
            }
            super.findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        }

        // Sent on every refresh that reaches this point, including when the panel was hidden. It
        // is not sent when there was no response.
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
            .setAction("page_load")
            .setLabel("My Truck")
            .addCustomDimension("shipping_charges", shippingTotal)
            .useCommonDimension().build().send()
    }

    companion object {
        /**
         * extraParams may be null. It is stored as is under the shared argument key.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }

    interface InteractionListener : BaseFragment.BaseInteractionListener {

        fun navigateToCheckout(extraParams: ExtraParams?, truckItems: ArrayList<TruckItem>?)

        fun navigateToEditOrder(extraParams: ExtraParams?, truckItem: TruckItem?)

        fun onAddOrChangeAddressTap()

        fun showAttBottomSheet(
            source: String?, parentIndex: Int, itemIndex: Int, isCombo: Int, variantId: Long,
            productId: Long, internalUtm: InternalUtm?, ctrInfo: CtrInfo?, setSize: SetSize?,
            attBottomSheetData: AttBottomSheetData?, productName: String?, sellerName: String?, sellerId: Long?,
            superCat: String?, mainCat: String?, skPrice: String?,
            mrp: String?, subcategory: String?, isLeather: Boolean?, isMultiColor: Boolean?,
            minLeadTime: String?, moq: String?, canonicalTitle: String?, brandName: String?
        )

        fun showCouponAppliedToast(
            couponCode: String?, title: String?, subtitle: String?, couponValue: String?
        )

        fun onCouponViewTap()

        fun onContinueShopping()

        fun onPlaceOrder(
            paymentOption: CheckoutResponse.Payload.PaymentOption?, checkoutRequest: CheckoutRequest?
        )

        fun openGstDetailsDialog(
            data: CheckGstStatusResponse.Data?,
            gstDetailDialogClickListeners: GstDetailDialogClickListeners?
        )
    }

}

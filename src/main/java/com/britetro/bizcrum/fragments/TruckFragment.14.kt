package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import kotlin.jvm.JvmStatic
import retrofit2.Callback

@StabilityInferred(parameters = 0)
class TruckFragment :
    BaseHomeFragment(),
    ManualResumable,
    Callback<BaseApiResponse>,
    View.OnClickListener,
    TruckAdapter.TruckListener,
    TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {
    private lateinit var binding: FragmentTruckBinding
    private val list: ArrayList<Any>? = ArrayList()
    private var shippingInfo: ShippingInfo? = null
    private var checkoutRequest: CheckoutRequest? = CheckoutRequest() // for checkout
    private var isDarkStore: Boolean = false
    private var shippingTotal: Double = 0.0
    private val priceBreakup: ArrayList<TruckItem.PriceBreakup> = ArrayList()

    /**
     * Recomputes every total from scratch on each call, so it can run again whenever selection or
     * item status changes.
     */
    @Synchronized
    private fun updateCheckoutPanel() {
        binding.errorMessageContainer.hideIt()
        if (list == null) {
            binding.sellerDiscountInfoLl.hideIt()
            binding.checkoutPanel.hideIt()
            return
        }
        // An empty list hides the panels but does not return; the loop then totals nothing and the
        // else branch below clears the texts.
        if (list!!.isEmpty()) {
            binding.sellerDiscountInfoLl.hideIt()
            binding.checkoutPanel.hideIt()
        }
        var totalProductsSelected: Int = 0
        var grandTotal = 0.0
        var grandTotalWithoutGst = 0.0
        var gstGrandTotal = 0.0
        // A field rather than a local, because the click listener and onAmountBreakupClick read it
        // later; it is reset so repeated calls do not add up shipping twice.
        shippingTotal = 0.0
        var totalPairs: Int = 0
        for (item in list!!) {
            if (item !is TruckItem) {
                continue
            }
            // Only items that are both selected and have status true count toward the totals, the
            // order count and shipping.
            if (item.isSelected && item.status) {
                totalProductsSelected++

                // Add this item's totals
                grandTotal += item.subTotal
                totalPairs += item.pairs
                grandTotalWithoutGst += item.subTotalWithoutGst
                gstGrandTotal += item.gstSubTotal
                item.shippingInfo?.shippingAmount?.let { amount -> shippingTotal += amount }
            }
        }

        // A selection whose total is 0 still hides the panel. For example, two selected items with
        // subtotals 500 and 300 give grandTotal 800 and the label "2" plus the plural orders
        // string.
        if (totalProductsSelected >= 1 && grandTotal > 0) {
            binding.checkoutPanel.visibility = View.VISIBLE
            binding.grandTotalTV.text = (getString(R.string.rs) + Methods.getFormattedAmountV3(grandTotal)) + " |"
            binding.totalPairsTV.text = "" + totalPairs + " " + getString(R.string.fragment_my_truck_units)

            val amountText = SpannableString(getString(R.string.view_breakup_text))
            amountText.setSpan(UnderlineSpan(), 0, amountText.length, 0)
            binding.amountDetailsTV.text = amountText

            // The listener is replaced on each update. It keeps this call's local totals, but
            // reads isDarkStore and shippingTotal when tapped.
            binding.amountSummaryLl.setOnClickListener { view ->
                if (isDarkStore) {
                    AmountDetailsBottomSheet.newInstance(
                        true,
                        priceBreakup
                    ).show(childFragmentManager, "TRUCK_FRAGMENT")
                } else {
                    AmountDetailsBottomSheet.newInstance(
                        false,
                        grandTotalWithoutGst,
                        gstGrandTotal,
                        shippingTotal,
                        grandTotal
                    ).show(childFragmentManager, "TRUCK_FRAGMENT")
                }
            }

            val orderText =
                totalProductsSelected.toString() + " " + if (totalProductsSelected == 1) getString(R.string.fragment_my_truck_order) else getString(
                    R.string.fragment_my_truck_orders
                )
            binding.orderCountBT.text = orderText
            findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        } else {
            binding.checkoutPanel.visibility = View.GONE
            binding.grandTotalTV.text = null
            binding.totalPairsTV.text = null
            binding.orderCountBT.text = null
            binding.amountDetailsTV.text = null
        }

        // Sent on every update, including when nothing is selected, in which case shipping_charges
        // is 0.
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
            .setAction("page_load")
            .setLabel("My Truck")
            .addCustomDimension("shipping_charges", shippingTotal)
            .useCommonDimension()
            .build().send()
    }

    private fun onAmountBreakupClick(
        grandTotalWithoutGst: Double,
        gstGrandTotal: Double,
        grandTotal: Double
    ) {
        // For a dark store, the breakdown is shown by the on-page bill summary instead of a bottom
        // sheet. The view is scrolled to after a 200 ms delay and then shaken for 800.
        if (isDarkStore) {
            Handler().postDelayed(
                {
                    Methods.scrollToView(binding.nestedScrollView, binding.billSummaryContainer)
                    Methods.applyShakeEffect(
                        binding.billSummaryContainer,
                        800
                    )
                },
                200
            )
            return
        }
        AmountDetailsBottomSheet.newInstance(
            false,
            grandTotalWithoutGst,
            gstGrandTotal,
            shippingTotal,
            grandTotal
        ).show(childFragmentManager, "TRUCK_FRAGMENT")
    }

    /**
     * Returns false and points the user at the document section when only one of document and type
     * is given. Both or neither pass.
     */
    private fun validateDocVerification(): Boolean {
        if (binding.notWantGstRB.isChecked && binding.notWantGstRB.isEnabled) {
            if (!Methods.isValidUrl(checkoutRequest?.orderVerifyDoc) && Methods.valid(checkoutRequest?.orderVerifyType)) {
                val message = getString(R.string.select_doc_image)
                // Uses the activity's snackbar when there is one, otherwise falls back to a Toast.
                if (baseActivity != null) {
                    baseActivity?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                Handler().postDelayed(
                    { Methods.scrollToView(binding.nestedScrollView, binding.notWantGstContainer) },
                    200
                )
                return false
            }
            if (Methods.isValidUrl(checkoutRequest?.orderVerifyDoc) && !Methods.valid(checkoutRequest?.orderVerifyType)) {
                val message = getString(R.string.select_doc_type)
                if (baseActivity != null) {
                    baseActivity?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                Handler().postDelayed(
                    { Methods.scrollToView(binding.nestedScrollView, binding.notWantGstContainer) },
                    200
                )
                return false
            }
        } else {
            // When the no-GST option is off or disabled, any earlier document choice is dropped so
            // it is not sent with the checkout.
            checkoutRequest?.orderVerifyDoc = null
            checkoutRequest?.orderVerifyType = null
        }
        return true
    }


    companion object {
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle().apply {
                // extraParams may be null; it is stored under the base fragment's shared argument
                // key.
                putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

}

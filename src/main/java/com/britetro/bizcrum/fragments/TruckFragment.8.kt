package com.britetro.bizcrum.fragments

import android.view.View
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.TruckItem
import retrofit2.Callback

class TruckFragment : BaseHomeFragment(), ManualResumable,Callback<BaseApiResponse>,
    View.OnClickListener, TruckAdapter.TruckListener,
    TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {

    /**
     * Only its first item is read here, for the order ID in coin events.
     */
    private val truckItemList: MutableList<TruckItem> = ArrayList()

    // Click handlers wired up in processResponseDataCheckout

    private fun onClearCouponClick(code: CheckoutResponse.Payload.CouponCode, clearCouponView: View) {
        triggerClearCouponCode(code.couponCode, code.couponID, code.amount)
    }

    private fun onCouponRowClick(couponRowView: View) {
        onCouponTap(null)
    }

    private fun onWalletCoinToggleClick(bizCash: CheckoutResponse.Payload.Wallet.BizCash?, walletCoinToggleView: View) {
        // Stops before any wallet call or event is sent when validation fails.
        if (!strictValidate()) return

        if (bizCash != null && bizCash.applied) {
            //remove it
            triggerWalletCoinAction(false)
            // Reads the order ID from the first truck item, so truckItemList must hold at least
            // one entry here.
            shootSegmentCoinEvent(
                false,
                truckItemList[0].skOrderID,bizCash.applicableAmount,bizCash.amount)
        } else {
            //apply it
            triggerWalletCoinAction(true)
            // Null bizCash takes this apply path and reports both amounts as 0.0.
            shootSegmentCoinEvent(
                true,
                truckItemList[0].skOrderID,bizCash?.applicableAmount ?: 0.0,bizCash?.amount ?: 0.0)
        }
    }

    private fun onWalletApplyClick(bizCash: CheckoutResponse.Payload.Wallet.BizCash?, onWalletApplyView: View) {
        // Null bizCash passes false, the same as an already-applied one, so only a present,
        // unapplied wallet is applied.
        if (!strictValidate()) return

        //apply or remove bizwallet
        triggerWalletAction(bizCash != null && !bizCash.applied)
    }



}

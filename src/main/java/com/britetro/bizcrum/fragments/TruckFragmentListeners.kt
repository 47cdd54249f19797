package com.britetro.bizcrum.fragments

import android.view.View
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.databinding.BillItemDarkstoreBinding
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.models.TruckItem

// Listener interfaces TruckFragment implements (a class cannot implement interfaces nested in it).

//truck fragment interface
/**
 * Listen to truck item interaction
 */
interface TruckFragmentListener {
    /**
     * click listener on an item in the truck
     */
    fun onItemClicked(truckItem: TruckItem?)
}

/** Coupon row of the dark-store checkout. */
interface DarkStoreCouponListener {
    fun onCouponRemove(coupon: String)
    fun onApplyCouponClicked()
}

/** Delivery choices of the dark-store checkout: saved addresses and the store pickup. */
interface DarkStoreAddressListener {
    fun onEditClicked(addressDetails: AddressDetails?)
    fun onAddNew(addressDetails: AddressDetails?)
    fun onSelect(addressDetails: AddressDetails?)
    /** Switches the order to pickup at the dark store. */
    fun onChange(view: View?)
}

/** Payment rows of the dark-store bill. */
interface DarkStorePaymentListener {
    fun onPaymentInfoChanged(
        options: MutableList<CheckoutResponse.Payload.PaymentOption>?,
        wallet: CheckoutResponse.Payload.Wallet?,
        amountToPay: Double)
    fun onBillItemClicked(item: BillItem?, paymentOptionIndex: Int)
    fun onOptionClicked(index: Int, option: CheckoutResponse.Payload.PaymentOption, binding: BillItemDarkstoreBinding?, previousIndex: Int)
}

/** Reloading the wallet's outstanding amount through a store pickup. */
interface DarkStoreReloadListener {
    fun onReloadClicked(reason: String?, isFailure: Boolean)
    fun showBottomSheet(pickupAmt: String?)
    fun onConfirmIdCreated(confirmId: String?)
    fun onBsDismissed()
}

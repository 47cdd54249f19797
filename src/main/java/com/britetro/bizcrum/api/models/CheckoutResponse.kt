/*
 * Models the checkout reply: a lock flag with its LockingInfo, and a Payload carrying address,
 * payment options, coupon, GST, document verification, wallet balances and delivery messages.
 * Every nested type is an inner class, so each instance holds a reference to its enclosing object
 * and can only be constructed through one. The has-methods read only these fields and decide
 * whether a section holds enough data, returning false when the parts they need are null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.KeyValueItem
import com.britetro.bizcrum.models.LockingInfo
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods

/**
 * isLocked defaults to false and payload stays null unless supplied, so callers must null-check
 * payload before reading any checkout section.
 */
class CheckoutResponse(
    var isLocked: Boolean = false,
    var lockingInfo: LockingInfo? = null,
    var payload: Payload? = null,
) : BaseApiResponse() {

    inner class PaymentInfo(
        var title: String? = null,
        var description: String? = null,
    ) {
        /**
         * True when at least one of title or description is non-null; an empty string still
         * counts, since only null is tested.
         */
        fun hasValidInfo(): Boolean {
            return this.title != null || this.description != null
        }
    }

    inner class Payload(
        var addressDetails: AddressDetails? = null,
        var paymentOption: List<PaymentOption>? = null,
        var couponCode: CouponCode? = null,
        var gst: Gst? = null,
        var verifyDoc: VerifyDoc? = null,
        var verificationMessage: String? = null,
        val wallet: Wallet? = null,
        val globalDeliveryMessage: List<DarkStoreDeliveryInfo>? = null,
        val bijCoinInfo: BijCoinInfo? = null,
    ) {
        inner class BijCoinInfo(val title: String?, val subtitle: String?) {
        }

        /**
         * Looks only at the wallet's bizCoin entry, not at bijCoinInfo; a null wallet gives false
         * through the safe call.
         */
        fun hasValidBizCoinInfo(): Boolean {
            return wallet?.bizCoin != null
        }

        inner class DarkStoreDeliveryInfo(val header: String?, val body: String?) {
        }

        /**
         * bizCash and bizCoin share the BizCash shape, with amounts defaulting to 0.0 and applied
         * to false.
         */
        inner class Wallet(val bizCash: BizCash? = null, val bizCoin: BizCash? = null) {
            inner class BizCash(
                val title: String? = null,
                val subtitle: String? = null,
                val amount: Double = 0.toDouble(),
                val applicableAmount: Double = 0.toDouble(),
                val applied: Boolean = false,
            )
        }

        fun hasValidWalletInfo(): Boolean {
            // The && short-circuits, so the !! is reached only after bizCash is known non-null;
            // for example, amount 0.0 gives false and 12.5 gives true.
            return this.wallet?.bizCash != null && this.wallet.bizCash?.amount!! > 0
        }

        /**
         * isAllowed and temporaryBlocked both default to true when not passed at construction.
         */
        inner class PaymentOption(
            val totalUnits: Int = 0,
            val paymentOptionTypeId: Int = 0,
            var title: String? = null,
            var subTitle: String? = null,
            var subTitleColor: String? = null,
            var shortMessage: String? = null,
            var longMessage: String? = null,
            var billSummary: List<BillItem>? = null,
            var darkstoreBillSummary: List<BillItem>? = null,
            var paymentOptionSummary: List<BillItem>? = null,
            var isSelected: Boolean = false,
            var isAllowed: Boolean = true,
            var temporaryBlocked: Boolean = true,
            var checkoutLabel: String? = null,
            var imageUrl: String? = null,
            var couponDiscount: Int = 0,
            var advanceDiscount: Int = 0,
            var payableAmount: Double = 0.0,
            var paymentMode: String? = null,
            var errorMessage: String? = null,
            var paymentInfo: PaymentInfo? = null,
            var sellerDiscountInfo: List<SellerDiscountInfo>? = null,
            val bizCash: Double = 0.0,
            val bizCoin: Double = 0.0,
            val grandTotal: Double = 0.0
        ) {
            /**
             * Adds an isGrandTotal flag, default false, to the KeyValueItem fields.
             */
            inner class SellerDiscountInfo(var isGrandTotal: Boolean = false) : KeyValueItem()
        }

        inner class AddressDetails(
            var companyName: String? = null,
            var concernPerson: String? = null,
            var companyPhone: String? = null,
            var companyAddress1: String? = null,
            var companyAddress2: String? = null,

            var landmark: String? = null,
            var city: String? = null,
            var state: String? = null,
            var zipcode: String? = null,
            var phone: String? = null,
            var delivery: Delivery? = null,
        ) {
            fun hasValidCompanyAddressLine2(): Boolean {
                // The whole check is delegated to Methods.valid on companyAddress2.
                return Methods.valid(this.companyAddress2)
            }

            inner class Delivery(
                var status: Int = 0,
                var message: String? = null,
            )
        }

        /**
         * amount is a String here, unlike the numeric amounts in Wallet and PaymentOption.
         */
        inner class CouponCode(
            var status: Int = 0,
            var couponCode: String? = null,
            var message: String? = null,
            var couponType: String? = null,
            var amount: String? = null,
            var couponID: Int = 0,
        )
    }
}

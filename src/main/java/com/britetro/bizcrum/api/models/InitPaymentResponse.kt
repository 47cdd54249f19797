/*
 * Holds the reply to a payment-start call: an optional razorpay order block, which nests optional
 * Notes, alongside whatever BaseApiResponse supplies.
 */
package com.britetro.bizcrum.api.models

class InitPaymentResponse(val razorpay : RazorypayData ? = null) : BaseApiResponse() {

	/**
	 * Every field defaults to null, so an instance builds from partial data; read each one with a
	 * null check.
	 */
	data class RazorypayData(
			val amount: Int? = null,
			val amount_due: Int? = null,
			val amount_paid: Int? = null,
			val attempts: Int? = null,
			val created_at: Long? = null,
			val currency: String? = null,
			val entity: String? = null,
			val id: String? = null,
			val offer_id: String? = null,
			val receipt: String? = null,
			val status: String? = null,
			val notes: Notes? = null)
	{
		data class Notes (
				val status: String? = null,
				val build_version : Int ? = null,
				val coupon_code: String? = null,
				val device_id: String? = null,
				val oid_0: String? = null,
				val payment_mode: String? = null,
				val payment_option: String? = null,
				val platform: String? = null,
				val uid: Long? = null
		)
	}
}

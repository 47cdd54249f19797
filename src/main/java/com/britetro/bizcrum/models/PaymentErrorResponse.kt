/*
 * Holds a payment error body; every field is nullable with a null default, so keys missing from
 * the response simply stay null.
 */
package com.britetro.bizcrum.models

data class PaymentErrorResponse(
    val error: Error? = null
) {
    data class Error(
        val code: String? = null,
        val description: String? = null,
        val field: String? = null,
        val metadata: Metadata? = null,
        val reason: String? = null,
        val source: String? = null,
        val step: String? = null
    ) {
        data class Metadata(
            val order_id: String? = null,
            val payment_id: String? = null
        )
    }
}

/*
 * Runtime exception for a failed payment that keeps the error code and user id, and includes both
 * with the message in its string form.
 */
package com.britetro.bizcrum.exceptions

class RazorpayPaymentFailureException(private val errorCode: Int, override val message: String, private val userId: Long): RuntimeException(message){
    override fun toString(): String {
        return "UserId:$userId, ErrorCode: $errorCode, Error Message:$message"
    }
}

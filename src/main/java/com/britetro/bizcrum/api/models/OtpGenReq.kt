/*
 * OtpGenReq payload in which only channel can be reassigned; the other fields are fixed at
 * construction.
 */
package com.britetro.bizcrum.api.models

data class OtpGenReq(
    var channel: String? = null,
    val contact: String? = null,
    val source: String? = null,
    val otp_token: String? = null,
    val user_check: Boolean = false
)

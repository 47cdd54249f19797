/*
 * Account-deletion request body: OTP data, channel, source, reason and mobile number, all
 * required.
 */
package com.britetro.bizcrum.api.models

data class DeleteAccountRequest(
    val otp: String,
    val otp_token: String,
    val isToken: Boolean,
    val channel: String,
    val source: String,
    val delete_reason: String,
    val mobile_number: String,
)

/*
 * Gson fills this OTP reply from otp_token and allow_resend_in_seconds, and absent keys keep the
 * null and zero defaults.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class GenOtpResponse(
    @SerializedName("otp_token")
    var otpToken: String? = null,

    @SerializedName("allow_resend_in_seconds")
    val allowResendInSeconds: Int = 0) : BaseApiResponse()

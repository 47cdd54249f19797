/*
 * Models an OTP API reply; payload fields map from snake_case JSON keys through SerializedName.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class OTPResponse(
    var payload: Payload? = null
) : BaseApiResponse() {

    /**
     * Combines the base class's string with the payload's own toString, printing null when there
     * is no payload.
     */
    override fun toString(): String {
        return "{ ${super.toString()} payload = $payload }"
    }

    inner class Payload {
        @SerializedName("otp_auth_code")
        var authCode: String? = null

        @SerializedName("allow_resend_in_seconds")
        var allowResendInSeconds: Int = 0

        @SerializedName("attempt")
        var attempt: Int = 0

        override fun toString(): String {
            return "{ authCode = $authCode, allowResendInSec = $allowResendInSeconds, attempt = $attempt}"
        }
    }
}

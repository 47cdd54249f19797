/*
 * Retry hook that rebuilds the OTP from the four input fields and submits it again through
 * tryLoginWithOtp.
 */
package com.britetro.bizcrum.fragments

import android.text.Editable

import com.britetro.bizcrum.interfaces.RetryCallback

class VerifyOtpTryLoginRetry(private val fragment: VerifyOtpFragment) : RetryCallback() {
    @Override
    override fun onRetry() {
        val otp1: Editable? = fragment.otpField1?.getText()
        val otp2: Editable? = fragment.otpField2?.getText()
        val otp3: Editable? = fragment.otpField3?.getText()
        val otp4: Editable? = fragment.otpField4?.getText()
        // A missing field adds the literal text null, so fields 1, 2 and 3 with no fourth field
        // give 123null.
        val otp = "" + otp1 + otp2 + otp3 + otp4
        fragment.tryLoginWithOtp(otp)
    }
}

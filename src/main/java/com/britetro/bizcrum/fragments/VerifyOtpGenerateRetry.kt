/*
 * Retry hook that requests a new OTP through generateOtp(false) when the user retries.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.RetryCallback

class VerifyOtpGenerateRetry(private val fragment: VerifyOtpFragment) : RetryCallback() {
    @Override
    override fun onRetry() {
        fragment.generateOtp(false)
    }
}

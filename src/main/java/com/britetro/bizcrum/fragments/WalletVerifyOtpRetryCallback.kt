/*
 * Retry action for a prompt on the OTP screen: retrying calls resetOtpInputs(true) on the
 * WalletVerifyOtpFragment it holds.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.RetryCallback

class WalletVerifyOtpRetryCallback(
    private val fragment: WalletVerifyOtpFragment
) : RetryCallback() {

    override fun onRetry() {
        fragment.resetOtpInputs(true)
    }
}

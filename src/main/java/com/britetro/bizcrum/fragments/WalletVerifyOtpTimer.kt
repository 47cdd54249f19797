/*
 * Counts down the OTP wait for WalletVerifyOtpFragment by writing directly into that fragment's
 * views and flags. Each tick shows the remaining time in otpTimerTV. On finish, the timer row is
 * hidden, resend is shown and enabled, and waitingForVerification is cleared.
 */
package com.britetro.bizcrum.fragments

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

class WalletVerifyOtpTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val fragment: WalletVerifyOtpFragment
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // The remaining milliseconds are divided by the fragment's INTERVAL, and the quotient is
        // formatted by convertSecondToHHMMString; the null-safe call skips the update if there is
        // no text view.
        val millisDiffInSeconds: Long = millisUntilFinished / fragment.INTERVAL
        val timerInHoursMinutesSeconds: String =
            fragment.convertSecondToHHMMString(millisDiffInSeconds)
        fragment.otpTimerTV?.setText(timerInHoursMinutesSeconds)
    }

    override fun onFinish() {
        fragment.otpTimerTV?.setText("00:00 sec")
        fragment.otpTimerLL?.visibility = View.GONE
        fragment.resendOtpTV?.visibility = View.VISIBLE
        fragment.autoFetchOtpTV?.visibility = View.GONE
        fragment.resendOtpTV?.isEnabled = true
        fragment.waitingForVerification = false
        // Show WhatsApp button only if count < MAX
        if (fragment.otpSentViaWhatsAppCount < fragment.MAX_WHATSAPP_OTP_COUNT) {
            fragment.resendOtpViaWhatsappLL?.visibility = View.VISIBLE
        } else {
            fragment.resendOtpViaWhatsappLL?.visibility = View.GONE
        }
        // Called with true whether or not the WhatsApp row is shown; for example, with a maximum
        // of 3, a count of 2 shows the row and a count of 3 hides it.
        fragment.updateWhatsappButtonUI(true)
    }
}

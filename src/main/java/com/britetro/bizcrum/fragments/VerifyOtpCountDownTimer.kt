/*
 * Drives the OTP countdown shown in VerifyOtpFragment, ticking every VerifyOtpFragment.INTERVAL
 * milliseconds. Each tick writes the remaining time, formatted by the fragment, into the timer
 * text. On finish, the timer row is hidden, resend is enabled and waitingForVerification is
 * cleared. The WhatsApp resend row is offered only while otpSentViaWhatsAppCount is below
 * MAX_WHATSAPP_OTP_COUNT.
 */
package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View

class VerifyOtpCountDownTimer(millisInFuture: Long,
                              private val fragment: VerifyOtpFragment) : CountDownTimer(millisInFuture, VerifyOtpFragment.INTERVAL) {
    @Override
    override fun onTick(leftTimeInMilliseconds: Long) {
        // Integer division drops the partial second, so 59999 ms is shown as 59 seconds.
        val remainingTime: String = fragment.convertSecondToHHMMString(leftTimeInMilliseconds / 1000)
        fragment.otpTimerTV?.setText(remainingTime)
    }

    @Override
    override fun onFinish() {
        fragment.otpTimerTV?.setText("00:00")
        fragment.otpTimerLL?.setVisibility(View.GONE)
        fragment.resendOtpTV?.setVisibility(View.VISIBLE)
        fragment.autoFetchOtpTV?.setVisibility(View.GONE)
        fragment.resendOtpTV?.setEnabled(true)
        fragment.resendOtpTV?.setTextColor(Color.parseColor("#2F2F4F"))
        fragment.waitingForVerification = false
        if (fragment.otpSentViaWhatsAppCount < fragment.MAX_WHATSAPP_OTP_COUNT) {
            fragment.resendOtpViaWhatsappLL?.setVisibility(View.VISIBLE)
        } else {
            //no more retry
            fragment.resendOtpViaWhatsappLL?.setVisibility(View.GONE)
        }
        fragment.updateWhatsappButtonUI(true)
    }
}

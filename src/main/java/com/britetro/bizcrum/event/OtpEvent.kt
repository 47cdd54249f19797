package com.britetro.bizcrum.event

/**
 * Posted by OtpReceiver: the code read from the SMS, or isTimeout when the retriever gave up
 * without one.
 */
class OtpEvent(val otp: String?, val isTimeout: Boolean)

/*
 * Models a logged event with a type name, a creation time in epoch milliseconds and optional JSON
 * data. The builder creates the event immediately, stamping the current time, and setData mutates
 * that same instance.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.tools.Methods
import org.json.JSONObject

data class CLogEvent(var eventType: String? = null, var createdAt: Long = 0, var data: JSONObject? = null) : BaseApiRequest() {

    constructor(type: String?) : this(type, System.currentTimeMillis(), null)

    fun hasValidEventType(): Boolean = Methods.valid(eventType)

    class Builder(eventName: String?) {
        private val logEvent = CLogEvent(eventName)
        fun build(): CLogEvent {
            // Returns the same instance on every call, so a later setData call still changes it.
            return logEvent
        }

        fun setData(data: JSONObject?) = apply {
            logEvent.data = data
        }
    }

    companion object {
        const val TYPE_COD_CHECKOUT_STARTED = "cod_checkout_started"
        const val TYPE_RZRPAY_CHECKOUT_STARTED = "razorpay_checkout_started"

        @JvmStatic
        fun builder(eventName: String?): Builder {
            return Builder(eventName)
        }
    }
}

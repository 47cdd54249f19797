/*
 * Collects an analytics event name and a map of named dimensions through a chained Builder, then
 * passes the finished event to CleverTapHandler on a background thread. Builder setters write
 * either fixed keys ("event_action", "event_label", "page_source", "screen_name") or caller-chosen
 * keys into one lazily created HashMap. build hands that same map object to the event, so further
 * setter calls on the same builder also change events already built from it.
 */
package com.britetro.bizcrum.analytics

import android.content.Context
import java.util.HashMap

class CleverTapEvent private constructor(
    val context: Context?,
    val eventName: String?,
    val eventData: MutableMap<String?, Any?>?,
    var useCommonDimension: Boolean,
) {

    fun send() {
        // A new thread is started for every call, so send returns at once and two events sent back
        // to back have no guaranteed order; if getInstance yields null the event is dropped
        // without notice.
        Thread { CleverTapHandler.getInstance()?.sendEvent(this) }.start()
    }

    fun useCommonDimension(): Boolean {
        return useCommonDimension
    }

    class Builder {
        private var context: Context? = null
        private var eventName: String? = null
        /**
         * Stays null until a setter or useCommonDimension calls initMap, so an event built after
         * only createEvent carries a null eventData.
         */
        private var eventData: MutableMap<String?, Any?>? = null
        private var useCommonDimension: Boolean = false

        fun createEvent(context: Context?, eventName: String?): Builder {
            this.context = context
            this.eventName = eventName
            return this
        }

        fun addCustomDimension(customDimName: String?, customDimValue: Any?): Builder {
            initMap()
            // Writing the same key twice keeps only the last value, and the map's key type allows
            // a null name.
            eventData!![customDimName] = customDimValue
            return this
        }

        fun addCustomDimension(
            customDimName: String?,
            customDimValue: Any?,
            isTrue: Boolean?
        ): Builder {
            // Only an explicit true adds the entry; false or null leaves the builder unchanged,
            // e.g. addCustomDimension("x", 1, null) adds nothing.
            if (isTrue == true) {
                initMap()
                eventData!![customDimName] = customDimValue
            }
            return this
        }

        fun setAction(actionName: String?): Builder {
            initMap()
            eventData!!["event_action"] = actionName
            return this
        }

        fun setAction(actionName: String?, isTrue: Boolean?): Builder {
            if (isTrue == true) {
                initMap()
                eventData!!["event_action"] = actionName
            }
            return this
        }

        fun setLabel(labelName: Any?): Builder {
            initMap()
            eventData!!["event_label"] = labelName
            return this
        }

        fun setLabel(labelName: String?, isTrue: Boolean?): Builder {
            if (isTrue == true) {
                initMap()
                eventData!!["event_label"] = labelName
            }
            return this
        }

        fun useCommonDimension(): Builder {
            // Calling initMap here means that whenever common dimensions are requested the event
            // has a non-null map, even if it is empty.
            initMap()
            useCommonDimension = true
            return this
        }

        fun useCommonDimension(useCommonDimension: Boolean): Builder {
            initMap()
            this.useCommonDimension = useCommonDimension
            return this
        }

        fun build(): CleverTapEvent {
            // context and eventName are null here if createEvent was never called, since build
            // performs no checks.
            return CleverTapEvent(this.context, this.eventName, this.eventData, this.useCommonDimension)
        }

        private fun initMap() {
            if (eventData == null) {
                eventData = HashMap()
            }
        }

        fun setPageSource(pageSource: String?): Builder {
            initMap()
            eventData!!["page_source"] = pageSource
            return this
        }

        fun setScreenName(screenName: String?): Builder {
            initMap()
            eventData!!["screen_name"] = screenName
            return this
        }
    }
}

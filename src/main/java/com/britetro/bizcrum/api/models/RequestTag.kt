package com.britetro.bizcrum.api.models

/**
 * Saves the attempts of each network calls
 */
open class RequestTag {

    /**
     * Attempt number of the current retry
     */
    var attempt = 1

    /**
     * Optional source from where this variable is called
     */
    var source: String? = null
        @JvmName("setSourceValue") set

    // Setter form of source, for callers that call setSource(..).
    fun setSource(source: String?) {
        this.source = source
    }

    var endTime: Long = 0
        private set
    var filtersReloadRequired = false
    var logTime = false
        private set
    var requestInfo: String? = null
    var startTime: Long = 0
        private set
    var tagState = false


    /**
     * Counts from 1, so the first retry makes attempt 2.
     */
    fun incrementAttempt() {
        attempt++
    }

    /**
     * Timing appears only when logTime is on and both times are positive, e.g. start 1200, end
     * 1500 gives duration=300.
     */
    override fun toString(): String {
        return "RequestTag{" +
                "attempt=" + attempt +
                ", source='" + source + '\'' +
                ", requestInfo='" + requestInfo + '\'' +
                (if (logTime && startTime > 0 && endTime > 0)
                ", tagState=" + tagState +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", duration=" + (endTime - startTime)
                else "") +
                '}'
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    fun setLogTime(logTime: Boolean): RequestTag {
        this.logTime = logTime
        return this
    }

    fun setStartTime(startTime: Long): RequestTag {
        this.startTime = startTime
        return this
    }

    fun setEndTime(endTime: Long): RequestTag {
        this.endTime = endTime
        return this
    }
}

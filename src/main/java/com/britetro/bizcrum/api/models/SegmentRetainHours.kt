/*
 * Holds a retention period in hours, 24 by default.
 */
package com.britetro.bizcrum.api.models

data class SegmentRetainHours(var retainHours: Int? = 24) {
    /**
     * Null falls back to 24; 24 gives 86,400,000 ms.
     */
    val totalRetainTimeInMills: Long
        get() = (retainHours ?: 24) * 60L * 60L * 1000L
}

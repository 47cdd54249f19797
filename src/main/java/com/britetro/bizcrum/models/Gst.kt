/*
 * Holds GST registration and suspension details as raw values.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.tools.Methods

class Gst {
    var message: String? = null
    var isGSTVerified: Long = 0
    var tinNo: String? = null
    var isGSTSuspended: Int = 0
    var isGSTSuspendedTitle: String? = null
    var isGSTSuspendedMessage: String? = null

    /**
     * True only when tinNo passes Methods.validGSTIN and isGSTVerified is above zero; a null tinNo
     * is checked as an empty string.
     */
    private val isActualGstVerified: Boolean
        get() {
            return Methods.validGSTIN(tinNo ?: "") && isGSTVerified > 0
        }
}

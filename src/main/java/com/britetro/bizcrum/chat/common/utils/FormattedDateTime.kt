/*
 * Holds the preformatted string forms of one date-time, ready for display.
 */
package com.britetro.bizcrum.chat.common.utils

data class FormattedDateTime(
    val localDate: String,
    val localTime: String,
    val isoFormatted: String,
    val formatted: String
)

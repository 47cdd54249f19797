/*
 * Holds one refund reason option, its remark text and whether it is selected.
 */
package com.britetro.bizcrum.api.models

data class RefundReasons(
    var reasonID: Long,
    var reasonText: String,
    var remarkText: String,
    var isSelected: Boolean
)

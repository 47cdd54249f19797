/*
 * Mutable holder for a selected index, a view type, a title and optional size info.
 */
package com.britetro.bizcrum.bottomsheet.att

import com.britetro.bizcrum.models.SizeInfo

data class AttBottomSheetData(
    var selectedIndex: Int,
    var viewType: Int,
    var title: String,
    var sizeInfo: SizeInfo?
)

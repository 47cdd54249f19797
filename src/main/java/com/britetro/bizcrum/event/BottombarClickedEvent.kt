/*
 * Data class holding the clicked bottom bar item; equality compares that item.
 */
package com.britetro.bizcrum.event

import com.britetro.bizcrum.analytics.SegmentHandlerV2

data class BottombarClickedEvent(var clickedItem: SegmentHandlerV2.BottombarItems)

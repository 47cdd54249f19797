/*
 * Item data extending BaseItem with optional price and thumbnail fields; retailMargin and variants
 * have no defaults, so callers must always pass them.
 */
package com.britetro.bizcrum.chat.model.data

import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ColorInfo

data class CtaItem(
    val skPrice: String? = null,
    val mrp: String? = null,
    val thumbnails: List<String>? = null,
    val retailMargin: String?, val variants: List<ColorInfo>
) : BaseItem()

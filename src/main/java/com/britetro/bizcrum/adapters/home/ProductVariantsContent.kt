/*
 * Fills a LazyListScope with one 68dp ColorVariantItem per colour variant, in list order, and
 * forwards item clicks to the adapter's callback with the variant and its index.
 */
package com.britetro.bizcrum.adapters.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.customwidgets.ColorVariantItem
import com.britetro.bizcrum.models.VariantColorV2

class ProductVariantsContent(
    private val variants: List<VariantColorV2>,
    private val adapter: MasterPdpAdapter
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        content.itemsIndexed(variants) { index, variant ->
            ColorVariantItem(variant, index, itemSize = 68.dp) {
                // Index 0 is excluded. With three variants, only clicks at 1 and 2 reach
                // onColorSelected, and a null callback drops them too.
                if (index != 0)
                    adapter.callback?.onColorSelected(variant, index)
            }
        }
    }
}

/*
 * Fills a lazy grid with one product card per variant and picks the card style by isWorldTwo.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import com.britetro.bizcrum.models.SkVariant

internal class ProductListFragmentComposeRenderCard21(
    private val variants: List<SkVariant>,
    private val fragment: ProductListFragmentCompose,
    private val isWorldTwo: Boolean
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Each key joins the variant id and its index, so repeated ids still get distinct keys; id
        // 7 at positions 2 and 5 gives 7_2 and 7_5. Cells render nothing while the fragment has no
        // context.
        lazyGridScope.itemsIndexed(
            items = variants,
            key = { index, itemVarient ->
                "${itemVarient.id}_$index"
            }
        ) { index, itemVarient ->
            if (fragment.context != null) {
                if (!isWorldTwo) {
                    fragment.WorldOneProductCard(variant = itemVarient, position = index)
                } else {
                    fragment.WorldTwoProductCard(variant = itemVarient, position = index)
                }
            }
        }
    }
}

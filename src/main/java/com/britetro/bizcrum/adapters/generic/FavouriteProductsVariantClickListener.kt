/*
 * Forwards a favourite-icon tap to the adapter's handleFavouriteIconClicked, using the stored
 * variant and the position captured at construction.
 */
package com.britetro.bizcrum.adapters.generic

import android.view.View
import com.britetro.bizcrum.models.SkVariant

class FavouriteProductsVariantClickListener(
    private val adapter: FavouriteProductsAdapter,
    private val variant: SkVariant,
    position: Int
) : FavouriteProductsAdapter.ItemClickListener<SkVariant>(variant, position) {
    override fun onClick(v: View?, tag: SkVariant, position: Int) {
        adapter.handleFavouriteIconClicked(position, variant)
    }
}

package com.britetro.bizcrum.adapters.generic

import android.util.Log
import android.view.View
import com.britetro.bizcrum.models.SkVariant

// ItemClickListener is an inner class of the adapter, so it is built with the adapter as receiver
fun SkProductFavouriteClickListener(
    productAdapter : SkProductAdapter ,
        variant : SkVariant,
        position: Int
) : SkProductAdapter.ItemClickListener<SkVariant> = with(productAdapter) {
    object : SkProductAdapter.ItemClickListener<SkVariant>(variant, position) {

        /**
         * The position used is this click's argument, which shadows the captured one; the variant
         * is the captured one, not the tag.
         */
        override fun onClick(v: View?, tag: SkVariant, position: Int) {
            Log.d("Fav Clicked" , "Position:" + position)
            productAdapter.handleFavouriteIconClicked(position, variant)
        }
    }
}

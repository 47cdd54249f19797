/*
 * Counterpart that marks a variant as favourite by setting the Compose state to true and copying
 * that value onto the variant.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.runtime.MutableState
import com.britetro.bizcrum.models.SkVariant

internal class ProductListFragmentComposeWorldOneProductCard31112(
    private val favouriteState: MutableState<Boolean>,
    private val variant: SkVariant
) : Function0<Unit> {
    override fun invoke() {
        favouriteState.value = true
        variant.isFavourite = favouriteState.value

    }
}

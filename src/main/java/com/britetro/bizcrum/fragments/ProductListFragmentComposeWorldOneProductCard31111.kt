/*
 * Action that clears a variant's favourite flag by updating the Compose state first and then
 * copying it into the model.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.runtime.MutableState
import com.britetro.bizcrum.models.SkVariant

internal class ProductListFragmentComposeWorldOneProductCard31111(
    private val favouriteState: MutableState<Boolean>,
    private val variant: SkVariant
) : Function0<Unit> {
    override fun invoke() {
        favouriteState.value = false
        variant.isFavourite = favouriteState.value
    }
}

/*
 * Marks a variant as favourite: it sets the Compose state to true, then copies that value into
 * variant.isFavourite.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.runtime.MutableState

import com.britetro.bizcrum.models.SkVariant

internal class WorldTwoFavouriteAction(
    private val favouriteState: MutableState<Boolean>,
    private val variant: SkVariant,
) : () -> Unit {
    override fun invoke() {
        // Writing the state first lets composables that read it recompose.
        favouriteState.value = true
        // Reading the state back keeps the variant equal to the value just written.
        variant.isFavourite = favouriteState.value
    }
}

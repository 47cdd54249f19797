/*
 * Holds one chosen product line with its variant, size, price, pair count and subtotal; Gson
 * writes localId as "id" and extraPrice as "exSKPrice".
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SelectedItem (
    @SerializedName("id")
    var localId: Int = 0,
    var productId: Long = 0,
    var variantId: Long = 0,
    var sizeId: Long = 0,
    var skPrice:Double = 0.0,
    var sizeText: String? = null,
    var pairs:Int = 0,
    var subTotal : Double = 0.0,
    var isCombo: Int = 0
){
    @SerializedName("exSKPrice")
    var extraPrice:Double = 0.0
        private set

    /**
     * This takes an Int, so extraPrice only ever holds whole-number values.
     */
    fun setExtraPrice(extraPrice: Int) {
        this.extraPrice = extraPrice.toDouble()
    }

    fun setIsCombo(combo: Int) {
        isCombo = combo
    }
}

/*
 * Colour entry with id, name, code and quantity; @Parcelize generates the Parcelable write and
 * read code for it.
 */
package com.britetro.bizcrum.models

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ColorItem(
    var colorID: Int = 0,
    var colorName: String? = null,
    var colorCode: String? = null,
    var colorQty: Int = 0
) : Parcelable

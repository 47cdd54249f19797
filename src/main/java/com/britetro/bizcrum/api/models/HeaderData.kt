/*
 * Holds header display settings that @Parcelize makes Parcelable, so they can travel in a Bundle
 * or Intent.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every construction must pass backgroundColor2, which has no default but may be null.
 */
@Parcelize
data class HeaderData(
    val title: String? = null,
    val titleColor: String? = null,
    val subtitle: String? = null,
    var lightTheme: Boolean? = false,
    val orientation: Int? = 0,
    val isLocked : Boolean? = false,
    val headerType: Int? = 0,
    val backgroundImage: String? = null,
    val backgroundColor2: List<String>?,
    val totalProductCount: String? = null
) :
    Parcelable

/*
 * Catalog display settings, parcelable so they can be passed between Android components.
 */
package com.britetro.bizcrum.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults give a non-catalog setting with spanCount 2 and no header image or background color.
 */
@Parcelize
data class ProductCatalogData( val isCatalog: Boolean = false,
                               val spanCount: Int = 2,
                               val headerImage: String? = null,
                               val backgroundColor: String? = null) : Parcelable

/*
 * Adds a list of SkVariant to HomeContainer; firstObject gives the first element, or null when the
 * list is null or empty.
 */
package com.britetro.bizcrum.models

open class BaseProductListContainer : HomeContainer() {
    var objectList: List<SkVariant>? = null

    val firstObject: SkVariant?
        get() = if (objectList != null && objectList!!.isNotEmpty()) objectList!![0] else null
}

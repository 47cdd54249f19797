/*
 * Holds one collection's images and variant entries; id, name, images and selection flag stay
 * mutable.
 */
package com.britetro.bizcrum.models.collections

data class ViewCollection(
    var _id: String? = null,
    val collectionType: String? = null,
    var name: String? = null,
    val category: String? = null,
    var images: List<String>? = null,
    val variants: List<CollectionItem>? = null,
    var isCollectionSelected: Boolean? = false
){
    /**
     * A null list counts as zero, here and below.
     */
    val imagesCount: Int
        get() = images?.size ?: 0

    val variantsCount: Int
        get() = variants?.size ?: 0
}

/*
 * Holds the prices, tags, status and favourite flag used to show one market item, and can turn
 * itself into a plain SkVariant.
 */
package com.britetro.bizcrum.models

data class SkMarketInfoItem (
    val skPrice: String?=null,
    val displayTag: String?=null,
    val discountText: String?=null,
    val strikePrice: String?=null,
    val mrp: String?=null,
    var status: String?=null,
    val hasSurge:Boolean?=null,
    val variantColors:List<String>?=null,
    var isFavourite: Boolean? = null): BaseItem(){

    /**
     * Copies only id, title and imageUrl into a new SkVariant and leaves category null, so no
     * price or tag data carries over.
     */
    fun toSkVariant(): SkVariant {
        val skVariant = SkVariant()
        skVariant.id = id
        skVariant.category = null
        skVariant.title = title
        skVariant.imageUrl = imageUrl
        return skVariant

    }
}

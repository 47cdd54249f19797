/*
 * Holds a seller's optional profile details; every field is nullable and defaults to null.
 */
package com.britetro.bizcrum.models

data class SellerInfo(
    var avgLeadTime: String? = null,
    var moqInfo: String? = null,
    var productInfo: String? = null,
    var profileType: String? = null,
    var shopBgURL: String? = null,
    var productCategories: String? = null,
    var cancellation: Cancellation? = null,
    var returns: Return? = null,
    var specialDiscountInfo: List<SpecialDiscountInfo>? = null
): BaseSellerInfo(){
    /**
     * Being inner, Base and its two subclasses can only be built through an existing SellerInfo
     * instance.
     */
    open inner class Base(
        var rate: String? =  null,
        var title: String? = null,
        var color: String? = null
    )
    inner class Cancellation: Base()
    inner class Return: Base()

}

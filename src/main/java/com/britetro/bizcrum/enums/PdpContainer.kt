/*
 * Maps each container constant to a fixed integer code, which callers can compare against a raw
 * nullable code or print as text.
 */
package com.britetro.bizcrum.enums

enum class PdpContainer(val type: Int) {
    Dummy(100),
    PDP_Main_View(0),
    Get_Offers(1),
    More_Quality_Same_Design(2),
    Box_Packaging(3),
    Warranty(4),
    More_Design_Same_Quality(5),
    Get_Product_Achievement(6),
    Help(8),
    Product_Recommended(9),
    Seller_info(10),
    Factory_info(11),
    Delivery_info(12),
    Get_SizeSet(13),
    Return_Policy(14),
    Variant_Color(15),
    Product_Detail_Description(16),
    PP_Product_Detail_Description(17),
    Brand_Mall_Info(18),
    View_All_Brands(19),
    Catalog_Info(20),
    More_Products(21),
    Product_Video(22);

    /**
     * Overloads rather than overrides equals; a null other never matches.
     */
    fun equals(other: Int?): Boolean {
        return type == other
    }

    /**
     * Prints the code, so Warranty becomes "4".
     */
    override fun toString(): String {
        return "${type}"
    }
}

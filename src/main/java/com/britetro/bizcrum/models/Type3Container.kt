/*
 * Pairs SkMarketInfoItem entries with a read-only hasProducts flag and a dataSource label.
 */
package com.britetro.bizcrum.models

data class Type3Container (
    var objectList: List<SkMarketInfoItem>?=null,
    val hasProducts: Boolean = false,
    val dataSource: String? = ""
):HomeContainer()

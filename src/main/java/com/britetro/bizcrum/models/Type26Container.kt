/*
 * Unlike the data-class containers, this one is open, so other classes may extend it.
 */
package com.britetro.bizcrum.models

open class Type26Container (
    var cardWidthToScreen: Int? = 50,
    var objectList: List<BaseItem>?=null,
    val dataSource: String? = ""
    ) :HomeContainer()

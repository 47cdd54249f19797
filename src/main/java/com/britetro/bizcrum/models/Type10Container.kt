/*
 * Wraps a mutable ArrayList of SkSeller entries, null by default, as a HomeContainer subtype.
 */
package com.britetro.bizcrum.models

data class Type10Container (
    var objectList: ArrayList<SkSeller>? =null
):HomeContainer()

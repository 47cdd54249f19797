/*
 * Holds SkSeller entries typed as a read-only List, whereas Type10Container uses ArrayList.
 */
package com.britetro.bizcrum.models

data class Type4Container (
    var objectList: List<SkSeller>?=null
):HomeContainer()

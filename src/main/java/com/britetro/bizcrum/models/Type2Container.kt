/*
 * Carries a nullable list of SkInfoItem entries as a HomeContainer subtype.
 */
package com.britetro.bizcrum.models

data class Type2Container(
    var objectList: List<SkInfoItem>? = null
) : HomeContainer()

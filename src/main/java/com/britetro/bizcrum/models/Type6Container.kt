/*
 * Carries a nullable list of SkVariant entries as a HomeContainer subtype.
 */
package com.britetro.bizcrum.models

data class Type6Container (
    var objectList: List<SkVariant>?=null
):HomeContainer()

/*
 * Home container carrying a nullable SkInfoItem list; data-class equality compares only that list.
 */
package com.britetro.bizcrum.models

data class Type15Container(
    var objectList:List<SkInfoItem>? = null
): HomeContainer()

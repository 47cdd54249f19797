/*
 * Home container carrying a nullable BaseItem list; data-class equality compares only that list.
 */
package com.britetro.bizcrum.models

data class Type9Container(
    var objectList:List<BaseItem>? = null
): HomeContainer()

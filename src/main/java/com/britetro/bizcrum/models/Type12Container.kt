/*
 * Holds a nullable BaseItem list, with data-class equals and copy over objectList.
 */
package com.britetro.bizcrum.models

data class Type12Container (
    var objectList: List<BaseItem>?=null
):HomeContainer()

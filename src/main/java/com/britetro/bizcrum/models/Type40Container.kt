/*
 * Holds a nullable BaseItem list, and objectList stays null until it is assigned.
 */
package com.britetro.bizcrum.models

data class Type40Container(
        var objectList: List<BaseItem>?=null
):HomeContainer()

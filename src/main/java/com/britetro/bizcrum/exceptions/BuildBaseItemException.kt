/*
 * Runtime exception with a fixed message about missing parameters for a base item.
 */
package com.britetro.bizcrum.exceptions

class BuildBaseItemException() : RuntimeException("Unable to convert to Base Item, Required Parameters missing"){

    override fun toString(): String{
        return super.toString()
    }
}

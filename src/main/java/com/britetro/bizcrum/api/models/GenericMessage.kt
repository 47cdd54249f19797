/*
 * Pairs message text with an integer type code; the type defaults to MESSAGE_TYPE_GENERIC.
 */
package com.britetro.bizcrum.api.models

data class GenericMessage(var type: Int = MESSAGE_TYPE_GENERIC, var message: String) {

    companion object {
        const val MESSAGE_TYPE_GENERIC = 0
        const val MESSAGE_TYPE_ADDRESS_LOCATION = 1
        const val MESSAGE_TYPE_GEO_LOCATION = 2
    }
}

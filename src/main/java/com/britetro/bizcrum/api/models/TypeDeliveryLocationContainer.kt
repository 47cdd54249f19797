/*
 * A HomeContainer with one optional pinAndCity text, which stays null unless supplied.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

data class TypeDeliveryLocationContainer(
    var pinAndCity: String? = null
) : HomeContainer()

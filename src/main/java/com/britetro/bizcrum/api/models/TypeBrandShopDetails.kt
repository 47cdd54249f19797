/*
 * A HomeContainer subtype with no members of its own, so only its class sets it apart.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

class TypeBrandShopDetails : HomeContainer()

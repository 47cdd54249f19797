/*
 * An empty HomeContainer subtype that is recognised by its class alone.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

class TypeClusterShopDetails : HomeContainer()

/*
 * An empty HomeContainer subtype that carries no data beyond its class.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

class TypeProductListTopFilterContainer : HomeContainer()

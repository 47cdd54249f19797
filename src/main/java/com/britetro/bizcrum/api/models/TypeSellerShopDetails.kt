/*
 * Adds nothing to HomeContainer, so only its class tells it apart.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

class TypeSellerShopDetails : HomeContainer()

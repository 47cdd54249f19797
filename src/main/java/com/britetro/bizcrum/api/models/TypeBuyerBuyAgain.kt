/*
 * Declares no fields or methods, so only its class distinguishes it from HomeContainer.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

class TypeBuyerBuyAgain : HomeContainer()

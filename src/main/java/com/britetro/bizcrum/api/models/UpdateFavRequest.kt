/*
 * A request naming one variantId, which is 0 when none is given.
 */
package com.britetro.bizcrum.api.models

data class UpdateFavRequest(var variantId:Long = 0)

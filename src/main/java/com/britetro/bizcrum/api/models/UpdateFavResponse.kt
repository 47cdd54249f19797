/*
 * A BaseApiResponse carrying favouriteStatus, which is false unless set.
 */
package com.britetro.bizcrum.api.models

class UpdateFavResponse(var favouriteStatus:Boolean = false) : BaseApiResponse()

/*
 * API response that carries rating data or an error message, both null by default.
 */
package com.britetro.bizcrum.models.userRating.bottomSheetRating

import com.britetro.bizcrum.api.models.BaseApiResponse

data class BottomSheetRating (
    var data: Data? = null,
    var error: String? = null,
): BaseApiResponse()

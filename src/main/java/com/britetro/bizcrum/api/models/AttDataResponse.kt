/*
 * Wraps an optional Att payload in a BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.Att

data class  AttDataResponse(var payload: Att? = null) : BaseApiResponse()

/*
 * Request body carrying one required option string on top of BaseApiRequest.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CredRequest (

    var option: String

) : BaseApiRequest()

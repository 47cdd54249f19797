/*
 * Signup response holding an optional list of generic questions, on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.models.GenericQuestion

@StabilityInferred(parameters = 0)
data class SignupDataResponse(
    var questionList: List<GenericQuestion>? = null
) : BaseApiResponse()

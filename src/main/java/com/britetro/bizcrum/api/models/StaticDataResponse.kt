/*
 * API response carrying optional static data, two boolean flags, login screen config and update
 * info; each defaults to null or false.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class StaticDataResponse(
    var payload: StaticData? = null,
    var newrelic: Boolean = false,
    var isUserExperior: Boolean = false,
    val loginScreenConfig: LoginScreenConfig? = null,
    var appUpdateInfo: UpdateInfo? = null
) : BaseApiResponse()

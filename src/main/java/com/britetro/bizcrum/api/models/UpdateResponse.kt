/*
 * Response wrapping an optional UpdateInfo payload, which is null by default.
 */
package com.britetro.bizcrum.api.models

data class UpdateResponse(
    var payload: UpdateInfo? = null
) : BaseApiResponse()

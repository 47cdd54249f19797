/*
 * Response carrying an optional ConfigPayload alongside the BaseApiResponse fields.
 */
package com.britetro.bizcrum.api.models

data class UserAppConfig(
        val payload: ConfigPayload?
): BaseApiResponse()

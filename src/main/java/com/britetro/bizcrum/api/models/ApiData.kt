package com.britetro.bizcrum.api.models

/**
 * A reply that carries its content under data, next to the usual status and message.
 */
data class ApiData<T>(
    var data: T? = null
) : BaseApiResponse()

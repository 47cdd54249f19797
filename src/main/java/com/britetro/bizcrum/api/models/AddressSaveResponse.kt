/*
 * Base API response plus an isDarkstore flag and a sellerId, which default to false and 0.
 */
package com.britetro.bizcrum.api.models

data class AddressSaveResponse(
    val isDarkstore: Boolean = false,
    val sellerId: Long = 0L
):BaseApiResponse()

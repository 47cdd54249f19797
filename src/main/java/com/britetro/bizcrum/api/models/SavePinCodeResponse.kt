/*
 * Response to saving a pin code; both fields default to null.
 */
package com.britetro.bizcrum.api.models

class SavePinCodeResponse(

    val isDarkstore: Boolean? = null,
    val sellerId: Long? = null
) : BaseApiResponse()

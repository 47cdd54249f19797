/*
 * Request that adds optional order verification type and document fields to BaseRequest.
 */
package com.britetro.bizcrum.api.models

data class VerifyInfoRequest(
    var orderVerifyType: String? = null,
    var orderVerifyDoc: String? = null
) : BaseRequest()

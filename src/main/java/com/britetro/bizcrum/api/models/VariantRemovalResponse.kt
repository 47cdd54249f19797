/*
 * Response that adds one optional string, data, to what BaseApiResponse already carries.
 */
package com.britetro.bizcrum.api.models

data class VariantRemovalResponse(val data: String? = null) : BaseApiResponse()

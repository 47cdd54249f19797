/*
 * Response model whose only added field, the link url, may be null.
 */
package com.britetro.bizcrum.api.models

data class BranchLinkResponse(val url: String? = null) : BaseApiResponse()

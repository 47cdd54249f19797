/*
 * Wraps a single packaging container as the data of an API response.
 */
package com.britetro.bizcrum.models.productDetail

import com.britetro.bizcrum.api.models.BaseApiResponse

data class PDPPackagingContainerResponse(
    var data: PDPPackagingContainer? = null
) : BaseApiResponse() {

}

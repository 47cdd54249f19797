/*
 * Carries optional ReturnPolicyInfo on top of BaseApiResponse; defaults to null.
 */
package com.britetro.bizcrum.api.models

data class ProductDetailReturnPolicyResponse(
    var data: ReturnPolicyInfo? = null,
) : BaseApiResponse()

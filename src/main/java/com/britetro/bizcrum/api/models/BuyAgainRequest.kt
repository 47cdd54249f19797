/*
 * Request body carrying one seller id, which defaults to zero.
 */
package com.britetro.bizcrum.api.models

data class BuyAgainRequest(var sellerId: Long = 0) : BaseRequest()

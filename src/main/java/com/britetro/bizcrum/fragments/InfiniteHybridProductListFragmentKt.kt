/*
 * Private string keys for request, extra parameters and seller information.
 */
package com.britetro.bizcrum.fragments

private const val PRODUCT_LIST_REQUEST: String = "plp_request"

private const val EXTRA_PARAMS: String = "extraParams"

private const val SELLER_INFO: String = "seller_info"

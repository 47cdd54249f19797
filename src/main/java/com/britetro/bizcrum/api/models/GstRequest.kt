/*
 * Request holding one nullable GST number, built on BaseRequest rather than BaseApiRequest.
 */
package com.britetro.bizcrum.api.models

data class GstRequest(var gstNumber: String? = null) : BaseRequest()

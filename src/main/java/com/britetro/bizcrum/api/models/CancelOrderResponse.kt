/*
 * Response type that adds no fields beyond those of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class CancelOrderResponse : BaseApiResponse()

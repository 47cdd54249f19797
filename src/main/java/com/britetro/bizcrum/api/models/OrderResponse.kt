/*
 * Order response with no fields beyond those inherited from BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class OrderResponse : BaseApiResponse()

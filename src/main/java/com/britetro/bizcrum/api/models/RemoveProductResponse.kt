/*
 * Response for a product removal that adds no fields to BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class RemoveProductResponse : BaseApiResponse()

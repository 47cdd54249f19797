/*
 * Response for a callback request that adds no fields to BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class RequestCallbackResponse : BaseApiResponse()

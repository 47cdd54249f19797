/*
 * Response model that adds no fields to BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class SetRatingResponse : BaseApiResponse()

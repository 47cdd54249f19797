/*
 * Response for a dnd update that adds no fields to BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class DndUpdateResponse : BaseApiResponse()

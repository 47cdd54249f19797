/*
 * Response to a user preference update; it declares no fields of its own.
 */
package com.britetro.bizcrum.api.models

class UpdateUserPrefResponse : BaseApiResponse()

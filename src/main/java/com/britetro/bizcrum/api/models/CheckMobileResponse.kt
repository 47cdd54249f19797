/*
 * Adds no fields of its own; its content comes entirely from BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class CheckMobileResponse : BaseApiResponse()

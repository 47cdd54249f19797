/*
 * Response with no fields beyond those it inherits from BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class VerifyOtpResponse : BaseApiResponse()

/*
 * Typed response for address removal; it adds nothing beyond the fields of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

class RemoveAddressResponse : BaseApiResponse()

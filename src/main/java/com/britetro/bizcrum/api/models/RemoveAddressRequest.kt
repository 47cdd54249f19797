package com.britetro.bizcrum.api.models

/**
 * objectId stays 0 unless set before the request is sent.
 */
data class RemoveAddressRequest(
        var objectId: Long = 0 //ID to delete
) : BaseApiRequest()

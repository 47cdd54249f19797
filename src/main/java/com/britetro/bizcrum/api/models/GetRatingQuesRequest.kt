/*
 * Identifies an object by a type code and an ID that defaults to 0.
 */
package com.britetro.bizcrum.api.models

data class GetRatingQuesRequest(var objectType: Int, var objectID: Long = 0) : BaseApiRequest() {
    companion object {
        const val OBJECT_TYPE_ORDERS = 1
    }
}

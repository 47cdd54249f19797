/*
 * Null or empty candidates count as empty; success means status equals OK ignoring case, and a
 * null status fails.
 */
package com.britetro.bizcrum.locations

data class FindPlaceResponse(
    var status: String? = null,
    var candidates: List<PlaceResult>? = null
) {
    fun isEmpty(): Boolean {
        return candidates == null || candidates!!.isEmpty()
    }

    fun isSuccess(): Boolean {
        return "OK".equals(status, ignoreCase = true)
    }
}

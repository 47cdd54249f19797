/*
 * Holds request fields in a mutable data class; every field has a default (null or false), so it
 * can be built empty and filled in later.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * fosData may hold any JSON element, including an array or a primitive, while logData must be a
 * JSON object.
 */
data class InitPaymentRequest(
    var initPaymentId: String? = null,
    var skOrderIds: List<String>? = null,
    var gstRequired: Boolean = false,
    var gstNumber: String? = null,
    var orderVerifyType: String? = null,
    var orderVerifyDoc: String? = null,
    var fosData: JsonElement? = null,
    var logData: JsonObject? = null
)

/*
 * Callback request data in which email defaults to empty, not null.
 */
package com.britetro.bizcrum.models

data class RaiseHandCallbackRequest(
    var userId: String? = null,
    var phoneNumber: String? = null,
    var email: String? = ""
)

package com.britetro.bizcrum.api.models

/**
 * The order's verification state in the bill summary ("verification"): status, title and
 * description, as in Verification.
 */
class VerificationOrder {
    var status: Int = 0
    var title: String? = null
    var description: String? = null
}

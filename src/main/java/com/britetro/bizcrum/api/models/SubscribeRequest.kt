/*
 * Bundles user, package, device, push token, app version and build, and user type for a
 * subscription request.
 */
package com.britetro.bizcrum.api.models

data class SubscribeRequest(
    var userId: String? = null,
    var packageName: String? = null,
    var deviceId: String? = null,
    var pushToken: String? = null,
    val deviceType: String = "android",
    var appVersion: String? = null,
    var appBuildNo: String? = null,
    var userType: String? = null
) {


    /**
     * Leaves every field but userType at its default, so deviceType stays android.
     */
    constructor(userType: String?) : this() {
        this.userType = userType
    }


    companion object {
        const val _USER_TYPE_BUYER: String = "buyer"
    }
}

/*
 * Request model adding an app build number and optional entity id to BasePinCodeRequest.
 */
package com.britetro.bizcrum.api.models

data class HomeStructRequest(
    var appBuildNo: Int = 0,
    var entityId: Int? = null,
) : BasePinCodeRequest()

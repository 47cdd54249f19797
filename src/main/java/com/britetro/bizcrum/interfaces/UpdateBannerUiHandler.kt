/*
 * Handler that takes a nullable UpdateInfo, so implementers must cope with null.
 */
package com.britetro.bizcrum.interfaces

import com.britetro.bizcrum.api.models.UpdateInfo

interface UpdateBannerUiHandler {
    fun showBannerOnUpdateAvailable(updateInfo: UpdateInfo?)
}

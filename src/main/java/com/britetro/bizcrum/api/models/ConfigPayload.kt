/*
 * Groups a required list of bottom bar elements with optional dark store info.
 */
package com.britetro.bizcrum.api.models

data class ConfigPayload(
        val bottomBarConfig: List<BottomBarElement>,
        val darkStoreInfo: DarkStoreInfo?
)

/*
 * Holds app-wide settings as a mutable data class in which every field except categories has a
 * default, so callers must always pass categories; three accessors turn raw values into booleans.
 */
package com.britetro.bizcrum.api.models

data class StaticData(
    var syncFav: Boolean = false,
    var favSyncIntervalMinutes: Int = 0,
    var appOffers: AppOffers? = null,
    var displaySampling: Int = 0,
    var enableRmRequestCallback: Boolean = false,
    var segmentUtmWindow: SegmentRetainHours? = null,
    var showLoginWithPassword: Boolean = false,
    var refreshImmediately: Boolean? = true,
    var showMigratedUserIntro: Boolean? = null,
    var showInjectableContainerOnHomePage: Boolean? = false,
    var bizcoinLedger: Boolean = false,
    var apiConfigList: List<ApiConfig>? = null,
    var bottomBarConfig: List<BottomBarElement>? = null,
    var darkStoreInfo: DarkStoreInfo? = null,
    var splashUrl: String? = null,
    var loaderBackgroundColor: String? = null,
    var loaderLottieUrl: String? = null,
    var loaderTitle: String = "",
    var splashExpiry: Long? = 0,
    var splashDelay: Long? = 0,
    var categories: List<SuperCategoryData>?
) {
    /**
     * Only an exact value of 1 enables sampling; 0, 2 or any negative number gives false.
     */
    fun getDisplaySamplingData(): Boolean {
        return (displaySampling == 1)
    }

    fun getShowBizcoinLedger(): Boolean {
        return bizcoinLedger
    }

    /**
     * A null value counts as true, so the intro shows unless the field is explicitly false.
     */
    fun isShowMigratedUserIntro(): Boolean {
        return showMigratedUserIntro ?: true
    }
}

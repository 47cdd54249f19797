package com.britetro.bizcrum.models.home.entities

import com.google.gson.JsonArray
import com.google.gson.JsonElement

/**
 * One tab of the dynamic home header (a super-category or other entity): its names, icons and
 * colours, the containers shown first on its page and the request of its product list.
 * selected is 1 for the chosen tab and 0 for the others.
 */
data class HomePageEntity(
    var id: Int? = null,
    var entityId: Long? = null,
    var entityType: String? = null,
    val displayName: String? = null,
    var superCategoryName: String? = null,
    var headerSuperCatId: Long? = null,
    var selectedIconUrl: String? = null,
    var unselectedIconUrl: String? = null,
    var backgroundColor: MutableList<String>? = null,
    var textColor: String? = null,
    var lightTheme: Boolean? = null,
    var lottieUrl: String? = null,
    var searchHints: List<String>? = null,
    var structureList: JsonArray? = null,
    var infinitePlpTargetRequest: JsonElement? = null,
    var selected: Int = 0
) {
    // The selected flag under the name the home view model and the Java home adapter read.
    val isSelected: Int
        get() = selected
}

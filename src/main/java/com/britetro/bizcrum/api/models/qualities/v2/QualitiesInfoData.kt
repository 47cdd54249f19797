/*
 * Bundles catalog, category, saved flag and video into one item that converts to a HomeContainer
 * with its request, target, title and catalog id.
 */
package com.britetro.bizcrum.api.models.qualities.v2

import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer

data class QualitiesInfoData(
    var isSaved: Boolean? = false,
    var catalog: CatalogInfo? = null,
    var category: CategoryInfo? = null,
    var video: Type412Container? = null
) : BaseItem() {

    fun toHomeContainer(): HomeContainer? {
        val homeContainer = HomeContainer()
        homeContainer.targetRequest = this.targetRequest
        // Defaults to the hybrid entity home target when none is set.
        homeContainer.target = this.target ?: "hybrid-entity-home"
        homeContainer.title = catalog?.title
        homeContainer.catalogId = this.catalogId
        return homeContainer
    }

}

/*
 * Describes one group inside a main category, typed as a HomeContainer so it can go where
 * HomeContainer items are used.
 */
package com.britetro.bizcrum.api.models.sellerInfo.categoryContainer

import com.britetro.bizcrum.models.HomeContainer

data class Group(
    val groupIconUrl: String? = null,
    val groupId: Int? = null,
    val groupImageConfig: String? = null,
    val groupName: String? = null,
    val groupPriority: Int? = null
): HomeContainer()

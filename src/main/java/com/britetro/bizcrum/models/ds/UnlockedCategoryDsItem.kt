/*
 * Groups a title, agent details and two Int images; productCount is a String.
 */
package com.britetro.bizcrum.models.ds

data class UnlockedCategoryDsItem(
    val title: String,
    val productCount: String,
    val productImage: Int,
    val agentName: String,
    val agentStatus: String,
    val agentImage: Int
)

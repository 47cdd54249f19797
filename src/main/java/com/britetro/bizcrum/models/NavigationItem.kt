/*
 * One navigation entry with title, fragment tag and id, order value, enabled flag and badge; by
 * default it is enabled and shows no badge.
 */
package com.britetro.bizcrum.models

data class NavigationItem(
    val id: Int? = null,
    val title: String? = null,
    val enabled: Boolean? = true,
    val order: Int? = null,
    val showBadge: Boolean? = false,
    val badgeText: String? = null,
    val fragmentTag: String? = null,
    val fragmentId: String? = null,

)

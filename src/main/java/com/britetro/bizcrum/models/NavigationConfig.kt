/*
 * Groups navigation entries with a clarity flag; every field may be absent.
 */
package com.britetro.bizcrum.models

data class NavigationConfig(
    val configList: ArrayList<NavigationItem>? = null,
    val clarity: Boolean? = false
)

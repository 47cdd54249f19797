/*
 * Value holder for a bottom bar entry; every property is nullable.
 */
package com.britetro.bizcrum.api.models

data class BottomBarElement (
    val enabled: Boolean? = null,
    val id: Int? = null,
    val order: Int? = null,
    val title: String? = null
)

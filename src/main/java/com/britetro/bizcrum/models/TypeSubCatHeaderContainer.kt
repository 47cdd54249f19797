/*
 * Data holder for a home-screen container with an icon URL and tag text colors.
 */
package com.britetro.bizcrum.models

data class TypeSubCatHeaderContainer(
    var iconUrl: String? = null,
    val tagTextColor: String? = null,
    val tagTextBgColor: String? = null
) : HomeContainer()

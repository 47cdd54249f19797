/*
 * Holds the data list with a subtitle and type, and copies them into a new HomeContainer.
 */
package com.britetro.bizcrum.models.codBlocked

import com.britetro.bizcrum.models.HomeContainer

data class Payload(
    val codData: CodData? = null,
    val subTitle: String? = null,
    val type: Int? = null
){
    fun toHomeContainer() : HomeContainer {
        val homeContainer = HomeContainer()
        homeContainer.apply {
            this.subTitle = this@Payload.subTitle
            this.codData = this@Payload.codData
            // A missing type becomes 0, so the container always gets a number.
            this.type = this@Payload.type ?: 0
        }
        return homeContainer
    }
}

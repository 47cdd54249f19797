package com.britetro.bizcrum.models.home.entities

/**
 * The home header tabs of one seller type.
 */
data class Payload(
    var entities: List<HomePageEntity?>? = null
)

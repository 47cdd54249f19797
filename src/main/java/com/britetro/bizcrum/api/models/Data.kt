/*
 * Pairs two required integers, count and total; neither can be null.
 */
package com.britetro.bizcrum.api.models

data class Data(
    val count: Int,
    val total: Int
)

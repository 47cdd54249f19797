/*
 * Holds the base API URL as one immutable string value.
 */
package com.britetro.bizcrum.api.models

data class UrlConfig(
    val baseApiUrl: String
)

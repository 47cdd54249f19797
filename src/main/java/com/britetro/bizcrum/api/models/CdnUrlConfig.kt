/*
 * Pairs a CDN base URL with a flag that defaults to false; @JvmOverloads also gives Java a
 * one-argument constructor.
 */
package com.britetro.bizcrum.api.models

class CdnUrlConfig @JvmOverloads constructor(val cdnBaseUrl: String, val useCdn: Boolean = false)

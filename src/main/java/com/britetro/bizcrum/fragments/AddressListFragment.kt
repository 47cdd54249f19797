package com.britetro.bizcrum.fragments

/**
 * Argument keys: writers and readers must use these exact strings.
 */
private const val ARG_PARAM1 = "allowEdit"
private const val ARG_PARAM2 = "allowDelete"

package com.britetro.bizcrum.fragments

/**
 * Argument key for the order that should be highlighted.
 */
val ARG_HIGHLIGHTED_ORDER = "highLightedOrder"

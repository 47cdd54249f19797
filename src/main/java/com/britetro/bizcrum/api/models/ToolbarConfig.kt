/*
 * Mutable holder of toolbar settings: a nullable title and subtitle, boolean switches that default
 * to off, and showToolbar, which defaults to on.
 */
package com.britetro.bizcrum.api.models

/**
 * Every field is a var, so a caller can change an instance after it is built.
 */
data class ToolbarConfig(
    var title: String? = null,
    var subtitle: String? = null,
    var showCall: Boolean = false,
    var showSearch: Boolean = false,
    var showClose: Boolean = false,
    var showTruck: Boolean = false,
    var createCollection: Boolean = false,
    var samplingTag: Boolean = false,
    var showShare: Boolean = false,
    var showBookmarkIcon: Boolean = false,
    var showReturnPolicy: Boolean = false,
    var showBottomNavigation: Boolean = false,
    var showToolbar: Boolean = true
) //This class is defined to pass configuration to toolbar

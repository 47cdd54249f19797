/*
 * Extends Type26Container with a nested Request and a reload flag that defaults to true. It also
 * has nullable coin, cash and total flags, which start as false, false and true.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TypeHomeDashboardContainer(var request: Request? = null,
                                      var reloadRequire: Boolean = true,
                                      var showCoin : Boolean ?= false,
                                      var showCash : Boolean ?= false,
                                      var showTotal : Boolean ?= true) : Type26Container() {
    /**
     * Holds a relative URL and a request type as nullable strings, both null by default.
     */
    @StabilityInferred(parameters = 0)
    data class Request(var relativeUrl: String? = null, var requestType: String? = null)
}

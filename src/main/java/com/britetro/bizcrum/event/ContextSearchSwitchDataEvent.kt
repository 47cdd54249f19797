/*
 * Carries a query, source and destination, each an empty string rather than null by default.
 */
package com.britetro.bizcrum.event

class ContextSearchSwitchDataEvent(
    var query: String? = "",
    var source: String? = "",
    var desitination: String? = ""
)

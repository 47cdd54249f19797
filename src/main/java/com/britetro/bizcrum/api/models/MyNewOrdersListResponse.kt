/*
 * Holds order counts and grouped order lists; the counts default to zero and the rest to null.
 */
package com.britetro.bizcrum.api.models

data class MyNewOrdersListResponse(
    var oldOrderCount: Int = 0,
    var newOrderCount: Int = 0,
    var tabsCount: TabsCount? = null,
    var payload: List<MyNewOrdersListGroup>? = null
) : BaseApiResponse() {

    /**
     * Per-tab counters, each zero by default.
     */
    inner class TabsCount {
        private var active: Int = 0
        private var cancelled: Int = 0
        private var delivered: Int = 0
    }
}

/*
 * Holds an order-list API reply: old and new order counts, per-tab counts, verification data and
 * optional order cards.
 */
package com.britetro.bizcrum.api.models

data class NewOrdersListResponse(
    var oldOrderCount: Int = 0,
    var newOrderCount: Int = 0,
    var tabsCount: TabsCount? = null,
    var verification: Verification? = null,
    var payload: List<MyNewOrdersCard>? = null
) : BaseApiResponse() {
    inner class TabsCount {
        var active: Int = 0
        var cancelled: Int = 0
        var delivered: Int = 0
    }

    /**
     * Returns false both when the payload is null and when it is an empty list.
     */
    fun hasPayload(): Boolean {
        return payload != null && payload!!.isNotEmpty()
    }
}

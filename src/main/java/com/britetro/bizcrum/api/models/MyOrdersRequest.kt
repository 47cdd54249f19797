package com.britetro.bizcrum.api.models

/**
 * One page of the orders list: the tab's order type, the search/date/status filter and the sort.
 * A null sorting sends no sort; start (from BaseRequest) is the paging offset.
 */
class MyOrdersRequest(
    var orderType: Int = 0,
    var filterData: FilterData? = null,
    var sorting: Int? = null,
    var isOldOrders: Boolean = false
) : BaseRequest()

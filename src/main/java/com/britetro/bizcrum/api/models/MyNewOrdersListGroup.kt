/*
 * Groups order cards under one date and time; all three fields are non-null and required.
 */
package com.britetro.bizcrum.api.models

data class MyNewOrdersListGroup(var orderDate:String, var orderTime: String, var orders:ArrayList<MyNewOrdersCard>)

/*
 * Holds one tab's type, item count and title.
 */
package com.britetro.bizcrum.api.models

data class TabItem(var type: Int, var count: Int, var title: String?)

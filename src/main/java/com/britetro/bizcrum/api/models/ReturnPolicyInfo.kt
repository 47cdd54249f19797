/*
 * Pairs a return-policy URL with item entries, and hasItems is false for a null or empty list.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem

data class ReturnPolicyInfo(
        var url: String? = null,
        var list: List<BaseItem>? = null
): BaseItem() {

    fun hasItems(): Boolean {
        return this.list != null && this.list?.isNotEmpty() ?: false
    }
}

/*
 * Request carrying a mutable, initially null list of selected items.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SelectedItem

data class PriceRequest(
    var list: MutableList<SelectedItem> ?= null
): BaseRequest() {
}

/*
 * Gson model for a dictionary response: a SearchItem payload list, optional context-switch data,
 * an operator read from the key "correctedTextOperator", and refreshHours, 0 by default.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class DictionaryResponse(
    @SerializedName(value = "payload")
    var payload: MutableList<SearchItem>? = null,

    @SerializedName(value = "contextSwitchData")
    var contextSwitchData: ContextSwitchData? = null,

    @SerializedName(value = "correctedTextOperator")
    var operator: String? = null,

    @SerializedName(value = "refreshHours")
    var refreshHours: Int = 0,

    ) : BaseApiResponse() {

    /**
     * An inner class, so each instance belongs to an enclosing DictionaryResponse.
     */
    inner class ContextSwitchData(
        var headerText: String? = null,
        var title: String? = null,
        var ctaText: String? = null,
        var superCategoryId: Long = 0,
        var superCategoryName: String? = "",
        var sellerType: String? = null
    )
}

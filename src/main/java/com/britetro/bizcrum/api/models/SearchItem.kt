/*
 * A search suggestion, with phrase, foundIn and searchCount read from JSON keys of the same name.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.BaseItem

class SearchItem(

    @SerializedName("phrase")
    var phrase: String? = null,

    @SerializedName("foundIn")
    var foundIn: String? = null
) : BaseItem() {

    var brandLogoUrl: String? = null
    var brandMallLogo: String? = null
    var productCount: String? = null

    @SerializedName("searchCount")
    var searchCount: Int = 0

    /**
     * Both origin flags are nullable but start as false.
     */
    var isFromKeywords: Boolean? = false

    var isFromRecentSearch: Boolean? = false

    /**
     * Adds nothing; BaseItem's toString is used.
     */
    override fun toString(): String {
        return super.toString()
    }
}

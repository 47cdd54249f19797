/*
 * Request body sending one search phrase under the JSON key phrase.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("phrase")
    var phrase: String? = null
) : BaseApiRequest()

/*
 * Gson-mapped response carrying the "data" list of languages; the list and its entries may be
 * null.
 */
package com.britetro.bizcrum.models.languages

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

class ActiveLanguages : BaseApiResponse(){

    @SerializedName("data")
    var data: List<Language?>? = null
        private set
}

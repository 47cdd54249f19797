/*
 * Gson response holding a "lang" string and a nullable list of label/translation pairs.
 */
package com.britetro.bizcrum.models.languages

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

class SelectedLanguage : BaseApiResponse(){

    @SerializedName("translationData")
    var translationData:List<TranslationDataItem?>?=null

    @SerializedName("lang")
    var lang:String?=null

}

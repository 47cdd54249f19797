/*
 * One label paired with its translated text; both are null when the JSON omits them.
 */
package com.britetro.bizcrum.models.languages

import com.google.gson.annotations.SerializedName

class TranslationDataItem{

    @SerializedName("label")
    var label:String?=null


    @SerializedName("translation")
    var translation:String?=null

}

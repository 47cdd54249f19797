/*
 * One language entry parsed by Gson. The properties in the body have private setters, so code
 * outside this class can only read them.
 */
package com.britetro.bizcrum.models.languages

import com.google.gson.annotations.SerializedName

data class Language(@SerializedName("languagecode") val languagecode:String?=null,
                    @SerializedName("language") val language:String?=null){

    @SerializedName("translationfile")
    var translationfile: String?=null
        private set

    @SerializedName("message")
    var message: String?=null
        private set

    @SerializedName("status")
    var status: Int=0
        private set

    @SerializedName("icon")
    var iconUrl: String?=null
        private set

    /**
     * Selection flag sent by the server; it stays false when the key is missing.
     */
    @SerializedName("isSelected")
    var isSelectedLanguage:Boolean=false
        private set

}

/*
 * Request body holding the chosen language code, with the property name as its JSON key.
 */
package com.britetro.bizcrum.models.languages

class SelectLanguageRequest {
    var languagecode:String?=null
}

/*
 * All fields default to null, and targetRequest holds raw Gson JSON left unparsed.
 */
package com.britetro.bizcrum.chat.model.data

import com.google.gson.JsonElement

data class CtaItemV2(
    val title: String? = null,
    val target: String? = null,
    val targetRequest: JsonElement? = null,
    val targetContent: String? = null,
)

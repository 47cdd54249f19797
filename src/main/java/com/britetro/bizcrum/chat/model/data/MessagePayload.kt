package com.britetro.bizcrum.chat.model.data

import com.google.gson.Gson

/**
 * What a message carries: its type ("text", "canned", "canned-response"), times and content.
 */
data class MessagePayload(
    val messageId: String? = null,
    val messageType: String = "text",
    val sendTime: String? = null,
    val timestamp: Long? = null,
    val content: Content = Content(displayText = "")
) {
    companion object {
        /**
         * Null when json is no payload object (plain text or a payload without content).
         */
        fun fromJson(json: String?): MessagePayload? {
            if (json.isNullOrBlank() || !json.trimStart().startsWith("{")) return null
            return try {
                Gson().fromJson(json, MessagePayload::class.java)?.takeIf { it.content != null }
            } catch (e: Exception) {
                null
            }
        }
    }
}

/**
 * The call-to-action form that payloads carry on the wire.
 */
fun CtaItem.asExternalModel() = CtaItemV2(
    title = title,
    target = target,
    targetRequest = targetRequest,
    targetContent = targetContent
)

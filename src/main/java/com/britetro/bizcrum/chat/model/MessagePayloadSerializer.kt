/*
 * Gson serializer that turns a MessagePayload into a JSON object with four top-level fields and a
 * nested content object. Optional content fields are added only when non-null, so absent ones are
 * left out instead of written as null; thumbnails and the converted ctaList go through the Gson
 * context, so registered adapters apply.
 */
package com.britetro.bizcrum.chat.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.britetro.bizcrum.chat.model.data.MessagePayload
import com.britetro.bizcrum.chat.model.data.asExternalModel
import java.lang.reflect.Type

class MessagePayloadSerializer : JsonSerializer<MessagePayload> {
    override fun serialize(
        src: MessagePayload,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("messageId", src.messageId)
        jsonObject.addProperty("messageType", src.messageType)
        jsonObject.addProperty("sendTime", src.sendTime)
        jsonObject.addProperty("timestamp", src.timestamp)

        val content = JsonObject()
        content.addProperty("displayText", src.content.displayText)
        src.content.ctaType?.let {
        content.addProperty("ctaType",it)
        }
        src.content.metadata?.let{
            content.add("metadata",it)
        }
        src.content.thumbnails?.let {
            content.add("thumbnails",context.serialize(it))
        }

        src.content.ctaList?.let {
            // Each CTA is mapped with asExternalModel before serialization, so the JSON carries
            // that model's shape.
            content.add("ctaList",context.serialize(it.map { x -> x.asExternalModel() }))
        }

        jsonObject.add("content", content)

        return jsonObject
    }
}

/*
 * Converts kotlinx-datetime Instant values for kotlinx.serialization: it writes ISO-8601 strings
 * but reads either such a string or an object with epochSeconds and optional nanosecondsOfSecond
 * fields. Reading works only under a JSON decoder, since it inspects the raw JSON element to
 * choose the branch.
 */
package com.britetro.bizcrum.chat.model

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

object InstantSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        // Instant.toString yields ISO-8601 text, which Instant.parse in the string branch reads
        // back.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        if (decoder is JsonDecoder) {
            val jsonElement = decoder.decodeJsonElement()

            return when {
                // If the JSON element is an object, extract "epochSeconds" and "nanosecondsOfSecond"
                jsonElement is JsonObject -> {
                    val epochSeconds = jsonElement["epochSeconds"]?.jsonPrimitive?.longOrNull
                    // A missing or non-integer nanosecondsOfSecond counts as 0, so
                    // {"epochSeconds": 5} gives five seconds past the epoch.
                    val nanosecondsOfSecond = jsonElement["nanosecondsOfSecond"]?.jsonPrimitive?.intOrNull ?: 0

                    if (epochSeconds != null) {
                        Instant.fromEpochSeconds(epochSeconds, nanosecondsOfSecond)
                    } else {
                        throw IllegalArgumentException("Invalid Instant format")
                    }
                }
                // If the JSON element is a string, parse it as an ISO 8601 date
                jsonElement.jsonPrimitive.isString -> {
                    val timestampString = jsonElement.jsonPrimitive.content
                    Instant.parse(timestampString)
                }
                // Any other primitive is rejected
                else -> {
                    throw IllegalArgumentException("Unexpected Instant format: $jsonElement")
                }
            }
        } else {
            // Other formats are rejected, even though serialize itself works with any encoder.
            throw IllegalArgumentException("Unexpected decoder type")
        }
    }
}

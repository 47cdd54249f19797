/*
 * Turns a JSON object into a ProductListRequest by streaming its fields; only catalogId is copied
 * and every other key is dropped.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ProductListRequestTypeAdapter : TypeAdapter<ProductListRequest>() {
    override fun read(reader: JsonReader): ProductListRequest {
        val request = ProductListRequest()
        reader.beginObject()
        while (reader.hasNext()) {
            // skipValue consumes an unknown key's whole value, nested or not, so the next nextName
            // call lands on a name.
            when (reader.nextName()) {
                "catalogId" -> request.setCatalogId(reader.nextString())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return request
    }

    // Serialization is not supported; only the catalog id is read back.
    override fun write(writer: JsonWriter?, value: ProductListRequest?) {

    }


}

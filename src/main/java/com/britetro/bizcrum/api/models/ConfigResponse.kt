/*
 * Keeps configurations as a raw Gson JsonElement, null until assigned, and leaves parsing to
 * callers.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.JsonElement

class ConfigResponse: BaseApiResponse() {
    var configurations: JsonElement? = null
}

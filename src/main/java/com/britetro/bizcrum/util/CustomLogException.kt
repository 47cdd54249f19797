/*
 * Wraps a throwable as an unchecked exception whose message and string form lead with the screen
 * and API tags.
 */
package com.britetro.bizcrum.util

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CustomLogException(
    cause: Throwable?,
    private val screenTag: String?,
    private val apiTag: String?
) : RuntimeException(cause) {

     /**
      * Null tags print as "null"; the base message is the cause's string form.
      */
     override fun getLocalizedMessage(): String =
        "Screen Tag: $screenTag, API Tag:$apiTag, Local Trace:${super.getLocalizedMessage()}"

     override fun toString(): String = "Screen Tag: $screenTag, API Tag:$apiTag, Trace:${super.toString()}"
}

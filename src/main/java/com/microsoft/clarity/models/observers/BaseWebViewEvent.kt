/*
 * Holds a web view event's payload and its source hash codes; setTimestamp replaces the text
 * between the first character and the first comma.
 */
package com.microsoft.clarity.models.observers

internal abstract class BaseWebViewEvent(
    val webViewHashCode: Int, var data: String, absoluteTimestamp: Long, val webViewActivityHashCode: Int, val type: Int,
) : ObservedEvent(absoluteTimestamp) {
    fun setTimestamp(timestamp: Long) {
        val commaIndex = data.indexOf(',')
        data = data.replaceRange(1 until commaIndex, timestamp.toString())
    }
}

/*
 * A mutation event from a web view that also records the page URL beyond the shared base fields.
 */
package com.microsoft.clarity.models.observers

internal class WebViewMutationEvent(
    webViewHashCode: Int,
    event: String,
    absoluteTimestamp: Long,
    webViewActivityHashCode: Int,
    type: Int,
    val pageUrl: String
) : BaseWebViewEvent(webViewHashCode, event, absoluteTimestamp, webViewActivityHashCode, type)

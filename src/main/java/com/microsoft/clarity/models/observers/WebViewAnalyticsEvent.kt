/*
 * An analytics event from a web view that adds nothing to the shared base fields.
 */
package com.microsoft.clarity.models.observers

internal class WebViewAnalyticsEvent(
    webViewHashCode: Int, event: String, absoluteTimestamp: Long, webViewActivityHashCode: Int, type: Int
) : BaseWebViewEvent(webViewHashCode, event, absoluteTimestamp, webViewActivityHashCode, type)

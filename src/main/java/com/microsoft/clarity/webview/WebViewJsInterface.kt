/*
 * Exposes methods that page scripts in a web view call through the JavaScript bridge. They return
 * this view's ids, its masking selectors and its masking state, and they accept the events the
 * page reports. Config and ids are fixed at construction, but masking state is asked of the
 * callbacks on each call, so the answers follow later changes. Each incoming event string is
 * logged, wrapped with this view's hash codes, and handed to the matching callback.
 */
package com.microsoft.clarity.webview

import a.a.a.z.e_2 as Logger
import a.a.a.z.g as JsonHolder
import android.webkit.JavascriptInterface
import androidx.annotation.RequiresApi
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.DynamicConfig
import com.microsoft.clarity.models.MaskingMode
import com.microsoft.clarity.models.observers.WebViewAnalyticsEvent
import com.microsoft.clarity.models.observers.WebViewMutationEvent

@RequiresApi(29)
internal class WebViewJsInterface(
    private val config: ClarityConfig,
    private val dynamicConfig: DynamicConfig,
    private val webViewId: Int,
    private val webViewHashCode: Int,
    private val webViewRenderNodeId: Long,
    private val activityHashCode: Int,
    private val processMutationEvent: (event: WebViewMutationEvent) -> Unit,
    private val processAnalyticsEvent: (event: WebViewAnalyticsEvent) -> Unit,
    private val isWebViewMasked: (webViewHashCode: Int) -> Boolean,
    private val isWebViewUnmasked: (webViewHashCode: Int) -> Boolean,
) {
    private fun setToJson(set: Set<String>): String =
        JsonHolder.d.adapter(Set::class.java).toJson(set)

    @JavascriptInterface
    fun getMaskSelectors() = setToJson(dynamicConfig.webMaskSelectors)

    /**
     * In relaxed masking mode, a view not flagged as masked gets "body" added to its unmask
     * selectors; in every other case the configured set is returned unchanged.
     */
    @JavascriptInterface
    fun getUnmaskSelectors() = setToJson(
        if (dynamicConfig.maskingMode == MaskingMode.Relaxed && !dynamicConfig.webUnmaskSelectors.contains("body") && !isWebViewMasked(webViewHashCode)) dynamicConfig.webUnmaskSelectors + "body"
        else dynamicConfig.webUnmaskSelectors
    )

    @JavascriptInterface
    fun getWebViewId() = webViewId

    @JavascriptInterface
    fun getWebViewRenderNodeId() = webViewRenderNodeId

    @JavascriptInterface
    fun getMaskContentFlag() = !isWebViewMasked(webViewHashCode)

    /**
     * This is ready once either callback reports a decision for this view; getMaskContentFlag
     * alone cannot tell unmasked apart from undecided.
     */
    @JavascriptInterface
    fun isMaskingSignalReady() = isWebViewMasked(webViewHashCode) || isWebViewUnmasked(webViewHashCode)

    @JavascriptInterface
    fun saveMutationEvent(event: String, pageUrl: String, absoluteTimestamp: Long, eventType: Int) {
        Logger.b("Received a mutation event for webview #${webViewRenderNodeId}: $event.")
        processMutationEvent(
            WebViewMutationEvent(webViewHashCode, event, absoluteTimestamp, activityHashCode, eventType, pageUrl)
        )
    }

    @JavascriptInterface
    fun saveAnalyticsEvent(event: String, absoluteTimestamp: Long, eventType: Int) {
        Logger.b("Received an analytics event for webview #${webViewRenderNodeId}: $event.")
        processAnalyticsEvent(
            WebViewAnalyticsEvent(webViewHashCode, event, absoluteTimestamp, activityHashCode, eventType)
        )
    }
}

/*
 * Replaces WebView's built-in back navigation with a stack of URLs. canGoBack reports whether that
 * stack holds any entry, and goBack pops the top URL, raises isBackFlag, tells the listener, then
 * loads that URL. Every constructor creates the stack, and only this class can replace it, so
 * outside code reaches it only through the getter.
 */
package com.britetro.bizcrum.customwidgets

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Stack

@StabilityInferred(parameters = 0)
class CustomWebView : WebView {
    /**
     * Set to true by goBack; no code in this class resets it.
     */
    var isBackFlag = false
    var searchHistory: Stack<String>? = null
        private set
    var urlStackInteractionListener: UrlStackInteractionListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        searchHistory = Stack()
    }


    /**
     * This ignores WebView's own history, so back handling follows only searchHistory.
     */
    override fun canGoBack(): Boolean {
        return searchHistory != null && !searchHistory!!.isEmpty()
    }

    override fun goBack() {
        // Stack.pop throws EmptyStackException on an empty stack, so check canGoBack first; the
        // listener still receives null when the stack itself is null.
        val previousUrl = searchHistory?.pop()

        isBackFlag = true
        urlStackInteractionListener?.onPopBackUrl(previousUrl)

        if (previousUrl != null) {
            loadUrl(previousUrl)
        }
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
    }


    override fun onAttachedToWindow() {

        super.onAttachedToWindow()
    }


    interface UrlStackInteractionListener {
        fun onPopBackUrl(url: String?)

    }
}

/*
 * Hosts an in-app web page inside the home screen. The arguments give the URL, title, share flag
 * and discount name. onCreateView sets up a CustomWebView with JavaScript, DOM storage, a progress
 * bar and a JavaScript bridge, and onViewCreated then loads the first URL. PageClient intercepts
 * every navigation: tel and mailto links, deep-link URLs and foreign http hosts go to other
 * handlers, while same-host pages are loaded here and tracked in currentActiveUrl. The web view's
 * searchHistory stack and onPopBackUrl keep currentActiveUrl in step with back steps, and
 * sharePageDetails shares that URL.
 */
package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.api.models.ToolbarConfig
import com.britetro.bizcrum.customwidgets.CustomWebView
import com.britetro.bizcrum.customwidgets.WebViewBottomSheet
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.WebAppInterface

/**
 * An in-app web page inside the home host. The page talks back through WebAppInterface (toolbar,
 * checkout, taps); links to the app's own deep-link hosts go to the host as branch links. Back
 * steps through the pages opened here before the fragment itself is popped.
 */
class WebViewFragment : BaseHomeFragment(), ManualResumable, CustomWebView.UrlStackInteractionListener {

    /**
     * The host: the page's own calls plus the branch-link handling of the web view sheet.
     */
    interface WebViewFragmentInteractionListener : WebViewBottomSheet.BottomWebViewInteractionListener {
        fun toolbarConfig(toolbarConfig: ToolbarConfig?)
        fun webViewInteraction(desc: String?)
        fun navigateToCheckout(title: String?, source: String?, truckItems: ArrayList<TruckItem>?, shippingTotal: String?)
        fun onContinueShopping()
        fun onItemClick(source: String?, item: BaseItem?)
    }

    private var url: String? = null
    private var showShareIcon = false
    private var discountName: String? = null
    private var currentActiveUrl: String? = null
    private var mListener: WebViewFragmentInteractionListener? = null
    private var webView: CustomWebView? = null
    private var progressBar: ProgressBar? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves mListener null, and deep-link taps
        // are then dropped.
        if (context is WebViewFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(ARG_URL)
            showShareIcon = it.getBoolean(ARG_SHOW_SHARE, false)
            discountName = it.getString(ARG_DISCOUNT_NAME)
            val pageTitle = it.getString(ARG_TITLE)
            // A blank or missing title argument keeps the current title, and the fallback below
            // supplies the web_view string.
            if (Methods.valid(pageTitle)) title = pageTitle
        }
        if (!Methods.valid(title)) title = getString(R.string.web_view)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.webview_layout, container, false)
        // As a full screen the page covers its container; the sheet keeps the layout's own height.
        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The title and close button belong to the sheet; here the host's toolbar shows the title.
        view.findViewById<View>(R.id.titleTV)?.visibility = View.GONE
        view.findViewById<View>(R.id.cancelIV)?.visibility = View.GONE
        progressBar = view.findViewById(R.id.progressBar)
        // requireNotNull throws IllegalArgumentException if the inflated layout has no view with
        // the webview id.
        val web: CustomWebView = requireNotNull(view.findViewById(R.id.webview))
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.loadsImagesAutomatically = true
        web.settings.builtInZoomControls = false
        web.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        web.webViewClient = PageClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
            }
        }
        // The page does not handle downloads itself; the download URL is sent out as an
        // ACTION_VIEW intent.
        web.setDownloadListener { downloadUrl, _, _, _, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        web.urlStackInteractionListener = this
        val bridge = WebAppInterface()
        bridge.setContext(requireContext())
        // The bridge keeps the listener held at this point, and since onAttach runs before
        // onCreateView, an implementing host is already set.
        bridge.setListener(mListener)
        // Page scripts reach the bridge as the global object named by JS_INTERFACE_NAME.
        web.addJavascriptInterface(bridge, JS_INTERFACE_NAME)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null URL loads nothing and leaves currentActiveUrl null, so sharing then returns
        // early.
        url?.let {
            currentActiveUrl = it
            webView?.loadUrl(it)
        }
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    override fun onDestroyView() {
        // After destroy, both references are nulled so client callbacks that arrive late find null
        // and skip the update.
        webView?.destroy()
        webView = null
        progressBar = null
        super.onDestroyView()
    }

    override fun updateToolbar() {
        applyToolbarOptions(
            BaseHomeActivity.ToolbarOptionBuilder()
                .setTitle(title)
                .setShowShare(showShareIcon)
                .setShowCall(false)
                .setShowSearch(false)
                .setShowTruck(false)
        )
    }

    /**
     * Shares the page shown now; the discount name, when given, is the subject.
     */
    override fun sharePageDetails() {
        // Shares the page shown now, falling back to the starting URL; with neither, nothing is
        // shared.
        val link = currentActiveUrl ?: url ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (Methods.valid(discountName)) putExtra(Intent.EXTRA_SUBJECT, discountName)
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The page title becomes the title of the chooser.
        startActivity(Intent.createChooser(intent, title))
    }

    private fun isOwnHost(link: String): Boolean {
        // Hosts that differ only in letter case count as the same. A null starting URL or host
        // makes every link foreign, and so does a link with no host of its own, because comparing
        // against a null host is false.
        val home = Uri.parse(url ?: return false).host ?: return false
        return home.equals(Uri.parse(link).host, ignoreCase = true)
    }

    /**
     * Reports the WebView's own history, which is separate from the searchHistory stack.
     */
    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }

    /**
     * CustomWebView calls this with the URL popped from its stack; the URL is recorded as current
     * and the back flag is cleared. A null URL leaves both unchanged.
     */
    override fun onPopBackUrl(url: String?) {
        if (url != null) {
            webView?.isBackFlag = false
            currentActiveUrl = url
        }
    }

    private inner class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The isFragmentActive check keeps page callbacks from changing the progress bar once
            // the fragment is no longer active.
            if (isFragmentActive) progressBar?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (isFragmentActive) progressBar?.visibility = View.GONE
        }

        /**
         * The branches are tested in order and the first match wins, so an http deep-link URL goes
         * to the listener and is never loaded. Returning true means the WebView never loads a URL
         * on its own; same-host pages load through the explicit loadUrl call.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                url.startsWith("tel:") -> {
                    // The number passed on is the URL with every "tel:" removed.
                    Methods.requestForCall(requireActivity(), url.replace("tel:", ""))
                }
                url.startsWith("mailto:") -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                // The test is contains, not startsWith, so a URL that carries a prefix anywhere,
                // such as inside a query, also matches. The try keeps a parse or handler exception
                // inside the client, where it is only logged.
                url.contains(DEEP_LINK_PREFIX1) || url.contains(DEEP_LINK_PREFIX2) -> try {
                    mListener?.onFoundBranchUriInWebView(Uri.parse(url))
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
                // Foreign http and https pages open in an outside app instead of in this view.
                url.startsWith("http") && !isOwnHost(url) -> {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                url.startsWith("http") -> {
                    // The page being left is pushed, so a back step returns to it; a load made by
                    // going back pushes nothing.
                    if (view is CustomWebView && !view.isBackFlag && currentActiveUrl != null) {
                        view.searchHistory?.push(currentActiveUrl)
                    }
                    (view as? CustomWebView)?.isBackFlag = false
                    // The new URL becomes current only after the old one is pushed, so a later
                    // back step returns to the page being left.
                    currentActiveUrl = url
                    view.loadUrl(url)
                }
                else -> {
                    // Any other scheme, for example ftp:, shows a toast and loads nothing.
                    Toast.makeText(activity, getString(R.string.error_unkown_url), Toast.LENGTH_SHORT).show()
                }
            }
            return true
        }
    }

    companion object {
        private val TAG = WebViewFragment::class.java.simpleName
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_SHOW_SHARE = "showShareIcon"
        private const val ARG_DISCOUNT_NAME = "discountName"
        private const val JS_INTERFACE_NAME = "Android"
        private const val DEEP_LINK_PREFIX1 = "https://deeplink-one.example"
        private const val DEEP_LINK_PREFIX2 = "https://deeplink-two.example"

        @JvmStatic
        fun newInstance(
            url: String?, title: String?, extraParams: ExtraParams?,
            showShareIcon: Boolean, discountName: String?
        ): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
                // The extra params are stored under the base class's key, and no code in this
                // class reads them back.
                putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
                putBoolean(ARG_SHOW_SHARE, showShareIcon)
                putString(ARG_DISCOUNT_NAME, discountName)
            }
            return fragment
        }
    }
}

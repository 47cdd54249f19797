/*
 * Shows a full-height bottom sheet that cannot be dragged. It holds a CustomWebView that loads a
 * URL taken from the fragment arguments, with an optional title, icon and close button. Link taps
 * go through MyWebViewClient, which hands phone, mail and messaging links to other apps. It also
 * sends URLs containing either deep-link prefix to BranchListenerActivity, and loads ordinary web
 * links in place while recording the previous page. The result from BranchListenerActivity returns
 * in onActivityResult, is parsed into a ShareBean and goes to the host's
 * BottomWebViewInteractionListener after the sheet is dismissed. currentActiveUrl and the web
 * view's isBackFlag are shared by the link handler and onPopBackUrl to keep the back history in
 * step.
 */
package com.britetro.bizcrum.customwidgets

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BranchListenerActivity
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.fragments.WebViewFragment
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.tools.Methods

class WebViewBottomSheet : BottomSheetDialogFragment(), CustomWebView.UrlStackInteractionListener {
    private var url: String? = null
    private var title: String?=null
    /**
     * Holds the URL last loaded through the in-place link branch. It is pushed onto the web view's
     * searchHistory before the next forward navigation and replaced by onPopBackUrl.
     */
    private var currentActiveUrl: String? = null
    private var titleIconResource: Int = 0
    /**
     * Set only when the hosting context implements the interface. While it is null, deep links are
     * not handed off and activity results are not delivered.
     */
    private var mListener: BottomWebViewInteractionListener? = null
    private var showCloseButton: Boolean = false
    private lateinit var progressBar: ProgressBar
    private lateinit var webview: CustomWebView
    private var showTitle: Boolean = false
    private var showTitleInCenter: Boolean = false
    /**
     * Public, so it may be set before onCreate. onCreate overwrites it only when the arguments
     * carry ExtraParams with a non-null ctrInfo.
     */
    var ctrInfo: CtrInfo?=null

    companion object{
        private val TAG = WebViewBottomSheet::class.java.simpleName
        private const val DEEP_LINK_PREFIX1 = "https://deeplink-one.example"
        private const val DEEP_LINK_PREFIX2 = "https://deeplink-two.example"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BottomWebViewInteractionListener) {
            mListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the sheet. In this file it closes only
        // through the close icon or after a deep-link result.
        isCancelable = false
        // Missing argument keys fall back to defaults: title and close button shown, title
        // left-aligned, no icon, and a fixed fallback URL.
        showTitle = requireArguments().getBoolean("showTitle", true)
        titleIconResource = requireArguments().getInt("titleIconResource", 0)
        showTitleInCenter = requireArguments().getBoolean("showTitleInCenter", false)
        showCloseButton = requireArguments().getBoolean("showCloseButton", true)
        title = requireArguments().getString("title",null)
        url = requireArguments().getString("url", "https://www.storefront.example")
        val extraParams = requireArguments().getParcelable<ExtraParams>("extraParams")
        if(extraParams != null && extraParams.ctrInfo != null){
            ctrInfo = extraParams.ctrInfo
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.webview_layout, container, false)

        progressBar = view.findViewById(R.id.progressBar)
        webview = view.findViewById(R.id.webview)

        webview.webViewClient= MyWebViewClient()
        webview.settings.loadsImagesAutomatically=true
        webview.settings.javaScriptEnabled=true
        webview.settings.domStorageEnabled = true
        webview.scrollBarStyle=View.SCROLLBARS_INSIDE_OVERLAY
        webview.settings.builtInZoomControls = false
        webview.webChromeClient= object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Resetting to 0 before incrementing makes the bar show newProgress itself rather
                // than a sum. For example, a callback of 40 after one of 70 shows 40, not 110.
                progressBar.progress = 0
                progressBar.incrementProgressBy(newProgress)
            }
        }

        // Any download the page starts is handed to whichever app handles ACTION_VIEW for its URL,
        // instead of being fetched by the web view.
        webview.setDownloadListener {
            url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        // Lets the web view report URLs through onPopBackUrl.
        webview.urlStackInteractionListener = this

        val labelTV : TextView = view.findViewById(R.id.titleTV)

        // Methods.valid decides whether the title text and icon are applied at all.
        if(Methods.valid(title)) {
            labelTV.visibility = View.VISIBLE
            labelTV.text = title
            try {
                // Zero means no icon. A bad resource id is only logged, so the sheet still opens.
                if (titleIconResource != 0) {
                    labelTV.setCompoundDrawablesWithIntrinsicBounds(titleIconResource, 0, 0, 0)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        else labelTV.visibility=View.INVISIBLE

        val cancelIV : ImageView = view.findViewById(R.id.cancelIV)
        cancelIV.setOnClickListener {
            dismiss()
        }

        cancelIV.visibility = if(showCloseButton) View.VISIBLE else View.INVISIBLE
        // Runs after the title check, so showTitle alone decides the final label visibility.
        labelTV.visibility = if(showTitle) View.VISIBLE else View.INVISIBLE
        if(showTitleInCenter) {
            val layoutParams = labelTV.layoutParams as RelativeLayout.LayoutParams
            // -1 equals RelativeLayout.TRUE, which switches the rule on. The params are edited and
            // then reassigned so the label is laid out again.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            labelTV.layoutParams = layoutParams
        }
        else{
            val layoutParams = labelTV.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1)
            labelTV.layoutParams = layoutParams
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading waits until here because openURL uses the lateinit webview set in onCreateView.
        openURL(url)
    }

    /**
     * Reads the pixel height of the host activity's default display. DisplayMetrics keeps its zero
     * defaults if there is no context.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun openURL(url: String?) {
        // A null URL skips loading, but the web view still takes focus.
        if(url != null)
            webview.loadUrl(url)
        webview.requestFocus()
    }

    /**
     * Nothing happens unless a URI is given and a listener is attached, since only the listener
     * can act on the result.
     */
    private fun parseUri(cbUri: Uri?) {
        if (cbUri != null && mListener != null) {
            // Create an intent to redirect to BranchListenerActivity
            val branchListenerIntent = Intent(activity, BranchListenerActivity::class.java)
            branchListenerIntent.putExtra("branch", cbUri)
            branchListenerIntent.putExtra("branch_force_new_session", true)

            // Request code 380 must match the check in onActivityResult.
            startActivityForResult(branchListenerIntent, 380)
        }
    }

    private fun setupFullHeight(bottomSheet: BottomSheetDialog) {
        // design_bottom_sheet is the Material container of the sheet content. If it is not found,
        // its height is left alone but the sheet is still expanded.
        val bottomSheetDialog = bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = bottomSheet.behavior
        val layoutParams = bottomSheetDialog?.layoutParams
        val windowHeight: Int = getWindowHeight()
        if (layoutParams != null) {
            layoutParams.height = windowHeight
        }
        bottomSheetDialog?.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The show listener runs once the sheet view exists, so the container can be resized
        // there. Dragging is disabled so the sheet cannot be swiped shut, and a failed cast is
        // only logged.
        dialog.setOnShowListener { dialogInti ->
            try {
                val bottomSheetDialog = dialogInti as BottomSheetDialog
                setupFullHeight(bottomSheetDialog)
                bottomSheetDialog.behavior.isDraggable = false
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 380) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The extra holds JSON for a ShareBean. Malformed JSON is logged and the sheet
                // stays open.
                val referringParams = data.getStringExtra("referringParams")
                referringParams?.let {
                    try {
                        val shareBean: ShareBean = Gson().fromJson(it, ShareBean::class.java)
                        if (mListener != null) {
                            // Dismissed before the listener is called, and only when a listener
                            // exists. saveReferral is always true on this path.
                            dismiss()
                            mListener?.processBranchAction(shareBean, true, ctrInfo)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                    }
                }
            }
        }
    }

    interface BottomWebViewInteractionListener {
        fun onFoundBranchUriInWebView(cbUri: Uri?)
        fun processBranchAction(shareBean: ShareBean?, saveReferral: Boolean, ctrInfo: CtrInfo? = null)
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Page callbacks can arrive after the fragment has left its activity, so the UI update
            // is skipped then.
            if (!isFragmentActive) {
                return
            }
            progressBar.visibility=View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Branches are tried in order: tel, mailto, messaging share link, deep-link prefixes,
            // then http. Every branch returns true, cancelling the default load; the http branch
            // loads the URL itself.
            when {
                (url.startsWith("tel:")) -> {
                    (requireActivity()).apply { Methods.requestForCall(this, url.replace("tel:","")) }
                    view.reload()
                    return true
                }
                (url.startsWith("mailto:")) -> {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    view.reload()
                    return true
                }
                url.startsWith("https://api.whatsapp.com") -> {
                    // The link gets a fixed suffix and is sent as plain text to the messaging
                    // app's package. If that does not resolve it falls back to the business
                    // package, and then to a toast if neither resolves.
                    view.stopLoading()
                    val message = "$url - Shared from Storefront"
                    val pm: PackageManager? = activity?.packageManager

                    val sendIntent = Intent("android.intent.action.SEND")
                    sendIntent.type = "text/plain"
                    sendIntent.setPackage("com.whatsapp")
                    sendIntent.putExtra("android.intent.extra.TEXT", message)
                    if (pm != null && sendIntent.resolveActivity(pm) != null) {
                        startActivity(sendIntent)
                    }
                    else{
                        val businessIntent = Intent("android.intent.action.SEND")
                        businessIntent.type = "text/plain"
                        businessIntent.setPackage("com.whatsapp.w4b")
                        businessIntent.putExtra("android.intent.extra.TEXT", message)
                        val component: ComponentName? = if (pm != null) businessIntent.resolveActivity(pm) else null
                        if (component != null) {
                            startActivity(businessIntent)
                        }
                        else{
                            Toast.makeText(activity, getString(R.string.whatsapp_has_not_been_installed), Toast.LENGTH_SHORT).show()
                        }
                    }
                    return true
                }
                // Uses contains, so a prefix anywhere in the URL matches. This branch must stay
                // ahead of the http branch, which would otherwise load these URLs in place.
                url.contains(DEEP_LINK_PREFIX1) || url.contains(DEEP_LINK_PREFIX2) -> {
                    try {
                        parseUri(Uri.parse(url))
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                    }
                    return true
                }
                url.startsWith("http") || url.startsWith("https") -> {
                    if(view is CustomWebView) {
                        // A navigation flagged as a back move is not pushed again. Before the
                        // first in-place link, currentActiveUrl is null, so nothing is pushed.
                        if (!view.isBackFlag && currentActiveUrl != null) {
                            view.searchHistory?.push(currentActiveUrl)
                            view.isBackFlag = false
                        }
                    }
                    currentActiveUrl = url
                    view.loadUrl(url)
                }
                else -> {
                    // Unknown schemes are cancelled, the web view steps back one page and an error
                    // toast is shown.
                    view.stopLoading()
                    view.goBack()
                    Toast.makeText(activity, resources.getString(R.string.error_unkown_url), Toast.LENGTH_SHORT).show()
                    return true
                }
            }
            return true
        }
    }

    /**
     * requireActivity is reached only after the null check, so it cannot throw here.
     */
    val isFragmentActive: Boolean
        get() = activity != null && !requireActivity().isFinishing && !isRemoving && !isDetached && isAdded


    /**
     * Receives a URL through UrlStackInteractionListener. A non-null one becomes currentActiveUrl
     * and isBackFlag is cleared, so the next forward link pushes it onto searchHistory.
     */
    override fun onPopBackUrl(url: String?) {
        if(url != null){
            webview.isBackFlag = false
            currentActiveUrl = url
        }
    }
}

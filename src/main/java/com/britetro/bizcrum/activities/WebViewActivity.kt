/*
 * Shows a web page inside the app, with a toolbar, a progress bar and an optional call button.
 * onCreate reads the URL, title, source and call flag from the launching intent, sets up the
 * WebView and its clients, then loads the URL. MyWebViewClient decides every navigation itself:
 * phone links start a call, links on either deep-link host are forwarded to DynamicHomeActivity,
 * which closes this screen, and any other link is loaded back into the same WebView. Downloads are
 * opened by an external app through an ACTION_VIEW intent.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.databinding.ActivityWebViewBinding
import com.britetro.bizcrum.tools.Methods

/**
 * Display different third party URL.
 *
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding
    /**
     * Source label from the M_SOURCE extra, sent as page_source with the call button's analytics
     * event.
     */
    private var mSource: String? = null

    /**
     * Read in onCreate and applied when the menu is built; false, the default, hides the call
     * item.
     */
    private var showCallOption = false

    private var url: String? = null

    private var title: String? = null

    override fun onCreate(Saved: Bundle?) {
        super.onCreate(Saved)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent

        if (bundle != null) {
            mSource = bundle.getStringExtra("M_SOURCE")
            url = bundle.getStringExtra("WEB_URL")
            title = bundle.getStringExtra("SCREEN_TITLE")

            showCallOption = bundle.getBooleanExtra("SHOW_CALL_OPTION", false)
        }
        // A missing or invalid title falls back to the generic web view string.
        if (!Methods.valid(title)) {
            title = getString(R.string.web_view)
        }
        setSupportActionBar(binding.toolBar.toolbar)
        setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set before openURL so the first page load already goes through the custom client.
        binding.webview.webViewClient = MyWebViewClient()
        binding.webview.settings.loadsImagesAutomatically = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webview.settings.builtInZoomControls = false

        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Resetting to 0 and then adding newProgress leaves the bar at exactly
                // newProgress, e.g. 40 then 75 shows 75, not 115.
                binding.progressBar.progress = 0
                binding.progressBar.incrementProgressBy(newProgress)
            }
        }

        // Downloads are handed over to an external viewer
        binding.webview.setDownloadListener { url, _, _, _, _ ->
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }
        openURL(url)
    }

    private fun openURL(URL: String?) {
        // Skips loading if the activity is already closing; a null URL leaves the WebView blank.
        if (isFinishing) return

        URL?.let {
            binding.webview.loadUrl(it)
            binding.webview.requestFocus()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.web_view_menu, menu)
        // Null-checked so a menu without the call item does not crash.
        val item = menu.findItem(R.id.action_call)
        if (item != null) {
            item.isVisible = showCallOption
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when {
            id == android.R.id.home -> {
                onBackPressed()
                return true
            }
            id == R.id.action_call -> {
                // The customer care number resource depends on the dark-store pincode check; the
                // call request and the analytics event follow.
                val callNo = if (Methods.getIsDarkStorePincode(this))
                    getString(R.string.customer_care_contact_number_ds)
                else
                    getString(R.string.customer_care_contact_number)
                Methods.requestForCall(this, callNo)
                CleverTapEvent
                    .Builder()
                    .createEvent(this, "event_toolbar")
                    .setScreenName("Toolbar")
                    .setAction("toolbar_click")
                    .setLabel("Call Us")
                    .addCustomDimension("page_source", mSource)
                    .useCommonDimension(true)
                    .build()
                    .send()

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Only hides the bar; nothing in this class shows it again, so later page loads run
            // without a visible bar.
            if (isFinishing) return
            binding.progressBar.visibility = View.GONE
        }

        /**
         * Returns true on every path, so the WebView never navigates by itself and plain links are
         * loaded explicitly with loadUrl. Example: "tel:12345" requests a call to "12345" and
         * reloads the current page.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                url.startsWith("tel:") -> {
                    Methods.requestForCall(this@WebViewActivity, url.replace("tel:", ""))
                    view.reload()
                }
                // Matching uses contains, so a host appearing anywhere in the URL, including a
                // query parameter, routes to the deep link handler; parse failures are only
                // logged.
                url.contains(DEEP_LINK_PREFIX1) || url.contains(DEEP_LINK_PREFIX2) -> try {
                    parseUri(Uri.parse(url))
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
                else -> view.loadUrl(url)
            }
            return true
        }
    }

    // Handle all the deep links
    private fun parseUri(uri: Uri?) {
        if (uri == null) return
        val intent = Intent(this, DynamicHomeActivity::class.java)
        // CLEAR_TOP reuses an existing home screen in the task; the URI goes under "branch" with a
        // forced new session, and finish closes this web view.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        intent.putExtra("branch", uri)
        intent.putExtra("branch_force_new_session", true)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val DEEP_LINK_PREFIX1 = "https://britetro.app.link"
        private const val DEEP_LINK_PREFIX2 = "https://bijnis.app.link"
        private val TAG = WebViewActivity::class.java.simpleName
    }

}

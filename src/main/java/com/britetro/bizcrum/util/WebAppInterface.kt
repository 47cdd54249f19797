/*
 * Exposes methods that a WebView page can call from JavaScript: toolbar setup, descriptions, file
 * and image downloads, analytics events, checkout, continue-shopping and item taps. Most calls
 * decode a JSON string with Gson and hand the result to the fragment listener, switching to the UI
 * thread where the listener is invoked. setContext and setListener must be called before the page
 * uses these methods. Without a context, downloads stop or fail, and without a listener the
 * callbacks do nothing. Payloads that arrive wrapped in quotes, with escaped inner quotes, go
 * through removeExtraQuotes first.
 */
package com.britetro.bizcrum.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.content.FileProvider

import com.clevertap.android.sdk.Utils
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.api.models.CheckoutConfig
import com.britetro.bizcrum.api.models.ToolbarConfig
import com.britetro.bizcrum.fragments.WebViewFragment
import com.britetro.bizcrum.models.BaseItem

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WebAppInterface {
    private var context: Context? = null
    private var listener: WebViewFragment.WebViewFragmentInteractionListener? = null
    /**
     * Maps a MIME type to the extension used by downloadFile; any unknown type, for example
     * text/plain, becomes bin.
     */
    private fun getFileExtension(mimeType: String): String {
        return when (mimeType) {
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "application/pdf" -> "pdf"
            else -> "bin" // Default for unknown MIME types
        }
    }

    @JavascriptInterface
    fun configureToolbar(jsonData: String?) {
        // JavaScript interface methods run on a WebView background thread, so the listener is
        // called on the UI thread; parse errors are only printed.
        Utils.runOnUiThread {
            try {
                val toolbarConfig = Gson().fromJson(jsonData, ToolbarConfig::class.java)
                if (listener != null) listener!!.toolbarConfig(toolbarConfig)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun setDesc(desc: String?) {
        // Unlike most other callbacks, this one calls the listener directly on the calling thread.
        if (listener != null) listener!!.webViewInteraction(desc)
    }

    /**
     * @param [base64Data] should be an encoded string to be downloaded
     * @param [filename] should be String with extension
     */
    @JavascriptInterface
    fun downloadBase64Image(base64Data: String, filename: String) {
        Log.d("ZARA ::: ", "downloadBase64Image $filename -> $base64Data" )
        try {
            val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
            val resolver = context?.contentResolver
            // The extension is the text after the last dot, and a name with no dot is treated as
            // PNG; photo.JPG gives image/jpeg, while scan.gif falls back to image/png.
            val extension = if (filename.contains(".")) filename.substringAfterLast(".")
            else "png"
            val mimeType = when (extension.lowercase()) {
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "webp" -> "image/webp"
                else -> "image/png"
            }
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // Saves into the shared Pictures folder through MediaStore rather than through a
                // file path.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // A null resolver or a failed insert both end in the catch block, which shows the
            // failure toast.
            val imageUri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("Failed to create new MediaStore record.")
            // use closes the stream after writing, and a null stream also becomes an IOException.
            resolver.openOutputStream(imageUri)?.use { outputStream ->
                outputStream.write(imageBytes)
            } ?: throw IOException("Failed to open output stream")
            Toast.makeText(
                context,
                "Image Downloaded Successfully",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                context,
                "Download failed ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @JavascriptInterface
    fun downloadFile(base64Data: String, mimeType: String) {
        if (context == null) return

        // Decode Base64 string and ignore header completely
        val base64DataWithoutHeader = base64Data.substringAfter(",")
        // base64DataWithoutHeader keeps everything after the first comma, for example the payload
        // after data:application/pdf;base64,; input with no comma is used whole.
        val decodedBytes = Base64.decode(base64DataWithoutHeader, Base64.DEFAULT)
        val extension = getFileExtension(mimeType)
        // The name is fixed, so each download replaces the cached file with the same extension.
        val fileName = "downloaded_file.$extension"
        val file = File(context?.cacheDir, fileName) // Save to cache directory

        try {
            // A write failure ends the method before any viewer is opened.
            FileOutputStream(file).use { fos -> fos.write(decodedBytes) }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Open the downloaded file
        try {
            // The file is shared as a content URI; the authority must match a provider declared
            // for the app, and the cache directory must be among its paths, or getUriForFile
            // throws.
            val uri = FileProvider.getUriForFile(
                context!!,
                "com.britetro.bizcrum.fileprovider", // Match this with AndroidManifest
                file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                // Gives the viewing app temporary read access to the URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Any exception, including no installed app being able to open the type, is only
            // printed.
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @JavascriptInterface
    fun fireEvent(jsonData: String?) {
        try {
            val sanitizedJson = removeExtraQuotes(jsonData)?.replace("\\\"", "\"")
            val properties = Gson().fromJson(sanitizedJson, Properties::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun navigateToCheckout(title: String?, jsonData: String?, shippingTotal: String?) {
        try {
            // For example, "{\"a\":1}" loses its outer quotes to become {\"a\":1}, and the escaped
            // quotes then give {"a":1}.
            val sanitizedJson = removeExtraQuotes(jsonData)?.replace("\\\"", "\"")
            // A null parse result, such as from empty JSON, ends the call without navigating.
            val checkoutConfig = Gson().fromJson(sanitizedJson, CheckoutConfig::class.java) ?: return

            // Passes webview as the source label, along with the truck items from the parsed
            // config.
            Utils.runOnUiThread { listener?.navigateToCheckout(title, "webview", checkoutConfig.getTruckItems(), shippingTotal) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onContinueShopping() {
        Utils.runOnUiThread { listener?.onContinueShopping() }
    }

    @JavascriptInterface
    fun onItemTap(jsonData: String?) {
        val sanitizedJson = removeExtraQuotes(jsonData)?.replace("\\\"", "\"")

        try {
            val baseItem = Gson().fromJson(sanitizedJson, BaseItem::class.java)
            // The item is parsed on the JavaScript thread, and only the listener call moves to the
            // UI thread.
            Utils.runOnUiThread { listener?.onItemClick("webview", baseItem) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the first and last characters without checking that they are quotes, and null passes
     * through; an empty or one-character string makes substring throw
     * StringIndexOutOfBoundsException.
     */
    fun removeExtraQuotes(input: String?): String? {
        return if (input != null) {
            input.substring(1, input.length - 1)
        } else {
            input
        }
    }

    /**
     * The context is used for toasts, MediaStore access, the cache directory and starting the
     * viewer.
     */
    fun setContext(requireContext: Context) {
        context = requireContext
    }

    /**
     * A null listener turns every listener-bound call into a no-op.
     */
    fun setListener(listener: WebViewFragment.WebViewFragmentInteractionListener?) {
        this.listener = listener
    }
}

/*
 * Encodes a Bitmap as a Base64 JPEG string on an IO thread and delivers the result, or null on
 * failure, to a callback on the main thread. The fluent setters return the same instance so
 * options can be chained, and they must be called before convert, because processBitmapToBase64
 * reads those fields later from the IO thread. convert starts the coroutine, and
 * processBitmapToBase64 does the compression, optional recycling and encoding.
 */
package com.britetro.bizcrum.coroutines

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.util.CustomLogException

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapToBase64ConverterNew {
    companion object {
        private const val TAG = "BitmapToBase64ConverterNew"
    }

    /**
     * JPEG quality passed to Bitmap.compress: 90 when applyStandardCompression is true (the
     * default), otherwise 100.
     */
    private val STANDARD_COMPRESSION_PERCENT = 90
    private val STANDARD_NO_COMPRESSION_PERCENT = 100

    private val MIN_IMAGE_SIZE = 700
    private var applyStandardCompression = true
    private var callback: Callback? = null
    private var autoCompressionBySize = false
    private var shouldRecycleBitmap = false

    interface Callback {
        fun onBitmapCompress(
            base64Image: String?
        )
    }

    /**
     * When true, the source bitmap is recycled right after its JPEG bytes are written, so the
     * caller must not draw or convert it again.
     */
    fun shouldRecycleBitmap(shouldRecycleBitmap: Boolean): BitmapToBase64ConverterNew {
        this.shouldRecycleBitmap = shouldRecycleBitmap
        return this
    }

    fun setCallback(callback: Callback): BitmapToBase64ConverterNew {
        this.callback = callback
        return this
    }

    fun setAutoCompressionBySize(autoCompressionBySize: Boolean): BitmapToBase64ConverterNew {
        this.autoCompressionBySize = autoCompressionBySize
        return this
    }

    fun applyStandardCompression(applyStandardCompression: Boolean): BitmapToBase64ConverterNew {
        this.applyStandardCompression = applyStandardCompression
        return this
    }

    /**
     * A null bitmap throws at once on the calling thread. Otherwise each call launches in its own
     * new Main scope that nothing cancels, so the callback may fire after the caller is gone. If
     * no callback is set, the result is dropped.
     */
    fun convert(bitmap: Bitmap?) {
        if (bitmap != null) {
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch{
                val compressedBitmap = withContext(Dispatchers.IO){
                    processBitmapToBase64(bitmap)
                }
                callback?.onBitmapCompress(compressedBitmap)
            }
        } else {
            throw NullPointerException("Bitmap is missing")
        }
    }

    /**
     * Returns null for an already recycled bitmap or when compression or encoding throws. Both
     * cases are logged and reported to Crashlytics instead of propagating.
     */
    private fun processBitmapToBase64(bitmap: Bitmap): String? {
        try {
            if (!bitmap.isRecycled) {
                var base64Image: String? = null
                val baos = ByteArrayOutputStream()
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    if (applyStandardCompression) STANDARD_COMPRESSION_PERCENT else STANDARD_NO_COMPRESSION_PERCENT,
                    baos
                )
                // The bytes are copied out before any recycle, so recycling cannot affect the
                // encoded result.
                val b = baos.toByteArray()
                //recycling bitmap helps freeing native memory faster if image is compressed with this class
                if (shouldRecycleBitmap) {
                    bitmap.recycle()
                }
                // Base64.DEFAULT inserts line breaks into long output, so the string contains
                // newlines.
                base64Image = Base64.encodeToString(b, Base64.DEFAULT)
                return base64Image
            } else {
                Log.d(TAG, "Can't convert recycled bitmap to Base64 String")
                FirebaseCrashlytics.getInstance().recordException(
                    CustomLogException(
                        RuntimeException("Can't convert recycled bitmap to Base64 String"), TAG, null
                    )
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error converting bitmap to Base64", e)

            FirebaseCrashlytics.getInstance().recordException(CustomLogException(e, TAG, null))
        }
        return null
    }
}

/*
 * Loads typefaces from app assets and keeps each one in a thread-safe map keyed by asset path, so
 * it is reused later; a null path or a failed load returns Typeface.DEFAULT, which is not cached.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap

object FontCache {
    private val fontCache: MutableMap<String, Typeface> = ConcurrentHashMap()

    fun getTypeface(context: Context, fontAssetPath: String?): Typeface? {
        if (fontAssetPath == null)
            return Typeface.DEFAULT

        var typeface = fontCache[fontAssetPath]
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, fontAssetPath)
                fontCache[fontAssetPath] = typeface
            } catch (e: Exception) {
                return Typeface.DEFAULT
            }
        }
        return typeface
    }
}

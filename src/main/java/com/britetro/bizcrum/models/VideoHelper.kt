/*
 * Finds YouTube video ids inside URLs and builds thumbnail image URLs from them.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.tools.Methods
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object VideoHelper {

    @JvmStatic
    fun extractYoutubeVideoId(videoUrl: String?): String? {
        return if (!videoUrl.isNullOrEmpty()) {
            val regex = """(?:\/|%3D|v=|vi=)([0-9A-Za-z_-]{11})(?:[%#?&]|$)""".toRegex()
            regex.find(videoUrl)?.groupValues?.get(1)
        } else null
    }

    @JvmStatic
    fun getThumbnailUrl(videoId: String?, hdQuality: Boolean): String? {
        return if (videoId == null) {
            null
        } else {
            val urlFormat = "https://img.youtube.com/vi/$videoId"
            // hdQuality selects the mqdefault image and otherwise the default one.
            val imageFormat = if (hdQuality) "/mqdefault.jpg" else "/default.jpg"
            "$urlFormat$imageFormat"
        }
    }

    fun hasValidVideoUrl(videoUrl: String?): Boolean {
        return Methods.isValidUrl(videoUrl)
    }

    fun hasYoutubeVideoUrl(videoUrl: String?): Boolean {
        val youtubeRegex =
            Pattern.compile("""(?:\/|%3D|v=|vi=)([0-9A-Za-z_-]{11})(?:[%#?&]|$)""")

        if (videoUrl == null) return false

        val matcher = youtubeRegex.matcher(videoUrl)
        val matchIdentifier: Int = videoUrl.indexOf("youtu")

        // Both checks must pass, so a URL with an 11-character path segment but no "youtu"
        // anywhere in it is rejected.
        return matcher.find() && matchIdentifier != -1
    }
}

/*
 * A promotional BaseItem that writes nothing beyond its parent's parcel data. It offers checks for
 * whether there is anything to show, including whether its target content points at a YouTube
 * video.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.tools.Methods

import java.util.regex.Pattern

class PromoItem : BaseItem {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Stops at the first check that passes, in this order: title, subtitle, image URL, then video
     * link.
     */
    fun hasValidPromoInfo(): Boolean {
        return Methods.valid(title)
                || Methods.valid(subTitle)
                || hasValidImageUrl()
                || hasYoutubeVideoUrl()
    }

    fun hasYoutubeVideoUrl(): Boolean {
        if (targetContent == null) {
            return false
        }
        val youTubeURL = targetContent
        // 11-character video id following a path, query or encoded separator
        val p = Pattern.compile("(?:\\/|%3D|v=|vi=)([0-9A-Za-z_-]{11})(?:[%#?&]|$)")
        val m = p.matcher(youTubeURL)
        // Both tests must pass. The pattern accepts any eleven-character token after a slash, an
        // encoded '=', v= or vi=, followed by a separator or the end. For example, v= then eleven
        // id characters then & matches, yet the target still fails unless it also contains
        // "youtu".
        return m.find() && targetContent!!.indexOf("youtu") != -1
    }

    constructor()
    protected constructor(`in`: Parcel?) : super(`in`!!) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoItem?> = object : Parcelable.Creator<PromoItem?> {
            override fun createFromParcel(source: Parcel): PromoItem? {
                return PromoItem(source)
            }

            override fun newArray(size: Int): Array<PromoItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

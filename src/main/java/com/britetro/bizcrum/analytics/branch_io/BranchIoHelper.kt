/*
 * Turns a ShareBean into a Branch deep link and its share UI. createBranchLink must run first,
 * because it stores the BranchUniversalObject and LinkProperties on this instance.
 * generateShortUrl, setLinkChannel and share then dereference those fields with !!, so calling any
 * of them earlier throws NullPointerException. The short URL is reported asynchronously through
 * BranchListener.
 */
package com.britetro.bizcrum.analytics.branch_io

import android.app.Activity
import android.content.Context
import android.util.Log
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import io.branch.referral.util.ShareSheetStyle

class BranchIoHelper {

    private val shortUrl: String = ""
    /**
     * Replaced on each createBranchLink call; setLinkChannel changes this same object, so the
     * channel must be set before generateShortUrl for the generated link to include it.
     */
    private var linkProperties: LinkProperties? = null
    private var branchUniversalObject: BranchUniversalObject? = null

    interface BranchListener {
        fun onComplete(url: String?)
    }

    fun createBranchLink(context: Activity?, shareBean: ShareBean): LinkProperties? {
        Log.d(LOG_TAG, "Start Branch Link creation ")
        this.branchUniversalObject =
            BranchUniversalObject().setCanonicalIdentifier(shareBean.nid ?: "")

        var lp = LinkProperties().setFeature("Share")
        lp.addControlParameter("type", shareBean.type)
        lp.addControlParameter("nid", shareBean.nid)
        // The $ is escaped so Kotlin does not read it as a string template; the "$og_" keys carry
        // the link-preview title, description and image, with the image size fixed at 500 by 500.
        lp.addControlParameter("\$og_title", shareBean.title)
        lp.addControlParameter("\$og_description", shareBean.description)
        lp.addControlParameter("\$og_image_url", shareBean.imageUrl)
        lp.addControlParameter("\$og_image_width", "500")
        lp.addControlParameter("\$og_image_height", "500")
        lp.addControlParameter("target", shareBean.target)
        lp.addControlParameter("sellerType", shareBean.sellerType)
        val targetRequest = shareBean.targetRequest
        // The request is added only when it is present and not a JSON null; toString stores the
        // Gson element's JSON text as one string parameter.
        if (null != targetRequest) {
            if (!targetRequest.isJsonNull) {
                lp.addControlParameter("targetRequest", shareBean.targetRequest.toString())
            }
        }
        this.linkProperties = lp
        Log.d(LOG_TAG, "End Branch Link creation ")
        return linkProperties
    }

    companion object {
        private val LOG_TAG = BranchIoHelper::class.java.simpleName
    }

    /**
     * The listener is called with the URL on success. On error it is called with null.
     */
    fun generateShortUrl(context: Context?, listener: BranchListener) {
        this.branchUniversalObject!!.generateShortUrl(context!!, this.linkProperties!!) { url, error ->
            if (error == null) {
                Log.e(LOG_TAG, "Generated Branch link to share: $url")
                listener.onComplete(url)
            } else {
                Log.e(LOG_TAG, "Branch link generation failed: ${error.message}")
                // On failure the listener receives null, so every BranchListener must handle a
                // null URL.
                listener.onComplete(null)
            }
        }
    }

    fun setLinkChannel(channelName: String?) {
        this.linkProperties!!.setChannel(channelName)
    }

    fun share(
        ss: ShareSheetStyle?,
        lp: LinkProperties?,
        activity: Activity?,
        callback: Branch.BranchLinkShareListener?
    ) {
        // Uses the caller's lp rather than the stored linkProperties, but it still needs the
        // universal object from createBranchLink.
        this.branchUniversalObject!!.showShareSheet(activity!!, lp!!, ss!!, callback)
    }
}

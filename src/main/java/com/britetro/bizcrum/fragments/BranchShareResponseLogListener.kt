/*
 * Logs only the Branch share result's channel, at error level under ProductListFragmentCompose's
 * tag; the other three callbacks do nothing.
 */
package com.britetro.bizcrum.fragments

import android.util.Log

import io.branch.referral.Branch
import io.branch.referral.BranchError

class BranchShareResponseLogListener : Branch.BranchLinkShareListener {
    override fun onChannelSelected(channelName: String) {
    }

    /**
     * sharedLink and error are not logged, and a null channel prints as null.
     */
    override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?){
        Log.e(ProductListFragmentCompose.TAG, "Branch.io Page Shared via: $sharedChannel")
    }

    override fun onShareLinkDialogDismissed() {
    }

    override fun onShareLinkDialogLaunched() {
    }
}

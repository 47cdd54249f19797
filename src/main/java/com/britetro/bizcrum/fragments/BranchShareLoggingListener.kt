/*
 * Logs every Branch share-sheet callback (launch, dismissal, channel choice and share result) at
 * error level under ProductListFragmentCompose's tag.
 */
package com.britetro.bizcrum.fragments

import android.util.Log

import io.branch.referral.Branch
import io.branch.referral.BranchError

class BranchShareLoggingListener : Branch.BranchLinkShareListener {
    override fun onShareLinkDialogLaunched() {
        Log.e(ProductListFragmentCompose.TAG, "Branch.io Dialog Launched")
    }

    override fun onShareLinkDialogDismissed() {
        Log.e(ProductListFragmentCompose.TAG, "Branch.io dialog Dismissed")
    }

    /**
     * Only the channel reaches the log. sharedLink and error are not written, and a null channel
     * is printed as the text null.
     */
    override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?) {
        Log.e(ProductListFragmentCompose.TAG, "Branch.io Page Shared via: $sharedChannel")
    }

    override fun onChannelSelected(channelName: String) {
        Log.e(ProductListFragmentCompose.TAG, "Branch.io Page Shared via: $channelName")
    }
}

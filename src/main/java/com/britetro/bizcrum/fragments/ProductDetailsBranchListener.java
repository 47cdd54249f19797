/*
 * Receives the completion callback from BranchIoHelper and logs the returned URL at error level
 * under ProductDetailsFragment's log tag, writing "null" when the URL is null.
 */
package com.britetro.bizcrum.fragments;

import android.util.Log;

import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper;

public class ProductDetailsBranchListener implements BranchIoHelper.BranchListener {
    @Override
    public void onComplete(String url) {
        Log.e(ProductDetailsFragment.getLogTag(), url + "");
    }
}

/*
 * Hands the fetched user's dark-store flag and seller id to SharedViewModel, passing nulls when no
 * user arrives; the status flag is not used.
 */
package com.britetro.bizcrum.viewmodels

import com.britetro.bizcrum.api.models.BUser

class SyncUserFetchCallback(private val sharedViewModel: SharedViewModel) : BUser.FetchCallback {
    override fun onFetch(status: Boolean, bUser: BUser?) {
        sharedViewModel.saveIsDarkStore(bUser?.isDarkstore, bUser?.sellerId)
    }

}

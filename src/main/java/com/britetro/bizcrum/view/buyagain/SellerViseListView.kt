/*
 * Declares the callbacks a buy-again seller list screen receives: the loaded list with its status
 * texts, or a failure.
 */
package com.britetro.bizcrum.view.buyagain

import com.britetro.bizcrum.models.BuyAgain

interface SellerViseListView {
    fun onGetList(
        list: List<BuyAgain>?,
        status: Int?,
        message: String?,
        description: String?,
        errorIconUrl: String?
    )

    fun onErrorWhileGetList(throwable: Throwable?, message: String?)
}

/*
 * Declares the callbacks a showcase selection screen receives: the list with status, a
 * description, update success, or errors.
 */
package com.britetro.bizcrum.view.generic

import com.britetro.bizcrum.models.ShowcaseCategoryItem

interface ShowcaseEntitySelectionView {
    fun onError(throwable: Throwable?, message: String?)
    fun onGetDescription(description: String?)
    fun onListUpdateSuccess()
    fun onGetList(status: Int, message: String?, list: List<ShowcaseCategoryItem?>?)
}

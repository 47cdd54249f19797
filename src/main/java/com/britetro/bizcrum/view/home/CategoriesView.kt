/*
 * Declares the callbacks for a home categories list: the list with status and message, or a
 * failure.
 */
package com.britetro.bizcrum.view.home

import com.britetro.bizcrum.models.MainCategoryItem

interface CategoriesView {
    fun onGetList(status: Int?, message: String?, list: List<MainCategoryItem>?)
    fun onErrorWhileGetList(throwable: Throwable?, message: String?)
}

/*
 * Argument-free callback; the caller decides when onLoadMore fires.
 */
package com.britetro.bizcrum.interfaces

interface OnLoadMoreListener {
    fun onLoadMore()
}

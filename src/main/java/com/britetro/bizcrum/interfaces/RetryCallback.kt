/*
 * The title defaults to RETRY and changes only through the chainable setTitle; subclasses
 * implement onRetry.
 */
package com.britetro.bizcrum.interfaces

abstract class RetryCallback {
    var title: String = "RETRY"
        private set

    fun setTitle(title: String): RetryCallback {
        this.title = title
        return this
    }

    abstract fun onRetry()
}

/*
 * Pairs a title, defaulting to DONE, with an abstract action; setTitle returns this for chaining.
 */
package com.britetro.bizcrum.interfaces

abstract class ActionCallback {
    private var title: String = "DONE"

    fun setTitle(title: String): ActionCallback {
        this.title = title
        return this
    }

    fun getTitle(): String {
        return title
    }

    abstract fun onActionTaken()
}

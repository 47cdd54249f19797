/*
 * The title defaults to "Add to Collection" and changes only through the chainable setTitle;
 * subclasses supply the selection handler.
 */
package com.britetro.bizcrum.interfaces

abstract class AddToCollectionCallback {
    var title: String = "Add to Collection"
        private set

    fun setTitle(title: String): AddToCollectionCallback {
        this.title = title
        return this
    }

    abstract fun onAddToCollectionOptionSelected()

}

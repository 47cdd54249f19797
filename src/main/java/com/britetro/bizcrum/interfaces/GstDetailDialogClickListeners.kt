/*
 * confirmButton takes no arguments; closeButton reports whether closing counts as a cancel.
 */
package com.britetro.bizcrum.interfaces

interface GstDetailDialogClickListeners {
    fun confirmButton()
    fun closeButton(isCancel: Boolean)
}

/*
 * Receives visibility changes as one Boolean, visible, on each call.
 */
package com.britetro.bizcrum.interfaces

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}

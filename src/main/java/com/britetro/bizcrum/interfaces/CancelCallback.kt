/*
 * Single-method callback invoked through onCancel, with no arguments or result.
 */
package com.britetro.bizcrum.interfaces

interface CancelCallback {
    fun onCancel()
}

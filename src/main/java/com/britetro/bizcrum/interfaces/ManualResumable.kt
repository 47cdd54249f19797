/*
 * Single-method contract that lets callers trigger updateToolbar on an implementer explicitly.
 */
package com.britetro.bizcrum.interfaces

interface ManualResumable {
    fun updateToolbar()
}

/*
 * Reports add-or-edit presses and delete presses as two separate argument-free events.
 */
package com.britetro.bizcrum.interfaces

interface AddEditProductListener {
    fun onAddEditPress()
    fun onDeletePress()
}

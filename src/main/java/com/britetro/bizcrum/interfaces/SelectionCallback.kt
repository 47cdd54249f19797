package com.britetro.bizcrum.interfaces

/**
 * Told which item the user picked from a list.
 */
interface SelectionCallback<T> {
    fun onTap(item: T)
}

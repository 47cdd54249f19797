/*
 * Generic tap callback; its overload also passes a nullable source String.
 */
package com.britetro.bizcrum.interfaces

interface TapListener<T> {
    fun onItemTap(item: T)
    fun onItemTap(source: String?, item: T)
}

/*
 * Being a fun interface, a Kotlin lambda can supply onActionCompleted directly.
 */
package com.britetro.bizcrum.interfaces

fun interface Fallback {
    fun onActionCompleted()
}

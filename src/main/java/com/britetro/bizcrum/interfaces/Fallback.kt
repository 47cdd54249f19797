package com.britetro.bizcrum.interfaces

interface Fallback {
    fun onActionCompleted()
}

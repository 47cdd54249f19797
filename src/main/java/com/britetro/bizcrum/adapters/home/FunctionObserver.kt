/*
 * Wraps a function as a LiveData Observer that forwards each value.
 */
package com.britetro.bizcrum.adapters.home

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {

    override fun onChanged(t: T) {
        function(t)
    }
}

/*
 * Subclasses Spinner with constructors that each forward their arguments unchanged to the matching
 * Spinner constructor, so it behaves as a plain Spinner. The lint suppression permits extending
 * the framework Spinner rather than its AppCompat counterpart.
 */
package com.britetro.bizcrum.customwidgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

@SuppressLint("AppCompatCustomView")
class CustomSpinner : Spinner {
    constructor(context: Context?) : super(context) {
    }

    fun customInit() {}
    constructor(context: Context?, mode: Int) : super(context, mode) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, mode: Int) : super(
        context,
        attrs,
        defStyleAttr,
        mode
    ) {
    }
}

/*
 * Provides an EditText that reports every finished text change to an optional TextChangeNotifier
 * and passes itself along. Each constructor calls init, which attaches one shared TextWatcher. The
 * notifier can be set or cleared at any time, because it is read on each change.
 */
package com.britetro.bizcrum.customwidgets

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

@SuppressLint("AppCompatCustomView")
class EditNotifierEditText : EditText {


    constructor(context: Context?) : super(context) {
        init()
    }

    /**
     * Removing the watcher before adding it keeps it attached only once, even if init runs again.
     */
    private fun init() {
        removeTextChangedListener(textWatcher)
        addTextChangedListener(textWatcher)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Secondary constructor bodies run after property initializers, so this is already set when
     * init runs.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Fires after the edit is applied, so the notifier sees the final text; it does nothing
        // while no notifier is set.
        override fun afterTextChanged(s: Editable) {
            textChangeNotifier?.notifyTextChanged(this@EditNotifierEditText)
        }
    }

    // Optional Text Change Notifier for text changes inside EditText
    var textChangeNotifier: TextChangeNotifier? = null

    interface TextChangeNotifier {
        fun notifyTextChanged(editText: EditText?)
    }

    @SuppressLint("AppCompatCustomView")
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    @SuppressLint("AppCompatCustomView")
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("AppCompatCustomView")
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }
}

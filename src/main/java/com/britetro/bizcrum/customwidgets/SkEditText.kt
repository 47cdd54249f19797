/*
 * A Material text input field with validation helpers and focus-aware listeners. Its constructors
 * read an error color, a normal color and a mandatory flag from XML attributes, and install a
 * focus listener. The focus listener records the focus state in hasFocus. The text watcher uses
 * hasFocus so that the change handler fires only for changes made while the field is focused.
 * highlightError and resetError mark the field either through textInputLayout, when that is set,
 * or by tinting the field's own background.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.britetro.bizcrum.R
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class SkEditText : TextInputEditText {
    private var textInputLayout: TextInputLayout? = null
    private var normalColor = 0
    private var errorColor = 0
    var isMandatory = false
    /**
     * Written only by focusChangeListener and read by textWatcher.
     */
    private var hasFocus = false
    var onFocusLooseListener: OnFocusLooseListener? = null
    var textChangesWhenFocusHandler: TextChangesWhenFocusHandler? = null

    interface TextChangesWhenFocusHandler {
        fun afterTextChangedWhenFocus(skEditText: SkEditText?)
        fun onTextChangedWhenFocus(skEditText: SkEditText?, s: CharSequence?)
    }

    interface OnFocusLooseListener {
        fun onFocusLoose(skEditText: SkEditText?)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAtr: Int) : super(context, attributeSet, defStyleAtr) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    /**
     * This constructor skips init, so no attributes are read, both colors stay 0 and the focus
     * listener is not installed.
     */
    constructor(context: Context?) : super(context!!)


    private fun init(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SkEditText, 0, 0)
        // Styleable indices: 0 = error color, 1 = mandatory flag, 2 = normal color
        normalColor = typedArray.getColor(2, Color.parseColor("#eeeeee"))
        errorColor = typedArray.getColor(0, Color.parseColor("#fff15a24"))
        isMandatory = typedArray.getBoolean(1, false)
        typedArray.recycle()
        // Kotlin runs property initializers before a secondary constructor's body, so
        // focusChangeListener already exists when init is called.
        onFocusChangeListener = focusChangeListener
    }

    /**
     * The watcher stays inactive until this method is called with true.
     */
    fun enableTextWatcher(enable: Boolean) {
        if (enable) {
            addTextChangedListener(textWatcher)
        } else {
            removeTextChangedListener(textWatcher)
        }
    }

    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        this@SkEditText.hasFocus = hasFocus
        // Only losing focus reaches onFocusLooseListener; gaining focus just updates hasFocus.
        if (!hasFocus && onFocusLooseListener != null) {
            onFocusLooseListener!!.onFocusLoose(this@SkEditText)
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Changes made while the field is unfocused, such as a setText from code, are not
            // forwarded.
            if (textChangesWhenFocusHandler != null && hasFocus) {
                textChangesWhenFocusHandler!!.onTextChangedWhenFocus(this@SkEditText, s)
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (textChangesWhenFocusHandler != null && hasFocus) {
                textChangesWhenFocusHandler!!.afterTextChangedWhenFocus(this@SkEditText)
            }
        }
    }

    /**
     * Both bounds are inclusive. With minLength 3 and maxLength 10, "abc" passes, while "" and an
     * 11-character text fail.
     */
    fun hasValidLength(minLength: Int, maxLength: Int): Boolean {
        val stringLength = text.toString().length
        return stringLength >= minLength && stringLength <= maxLength
    }

    @JvmOverloads
    fun hasValidText(highlight: Boolean = false): Boolean {
        val valid = Methods.valid(text.toString())
        // Valid text, or invalid text checked without highlight, resets the error, which clears
        // any earlier highlight.
        if (!valid && highlight) {
            highlightError()
        } else {
            resetError()
        }
        return valid
    }

    fun highlightError() {
        if (textInputLayout != null) {
            // A single space puts the layout into its error state without showing readable message
            // text.
            textInputLayout!!.error = " "
            return
        }
        // When there is no layout, the field's background tint turns to errorColor; resetError
        // restores normalColor.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(errorColor))
    }

    fun resetError() {
        if (textInputLayout != null) {
            textInputLayout!!.error = null
            return
        }
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(normalColor))
    }

}

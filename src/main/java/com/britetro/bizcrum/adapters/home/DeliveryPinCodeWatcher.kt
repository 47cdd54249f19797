/*
 * Toggles the delivery pin-code button as text changes: when deliveryLocationTV holds exactly six
 * characters, the button reads Apply and the keyboard is hidden; otherwise its label is cleared.
 */
package com.britetro.bizcrum.adapters.home

import android.text.Editable
import android.text.TextWatcher
import com.britetro.bizcrum.databinding.LayoutProductDetailDeliveryBinding
import com.britetro.bizcrum.util.hideKeyboard

class DeliveryPinCodeWatcher(private val deliveryBinding: LayoutProductDetailDeliveryBinding): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The length is read from deliveryLocationTV, not from s. For example, typing a fifth
        // digit leaves the label blank, and the sixth digit sets Apply.
        if(deliveryBinding.deliveryLocationTV.text.length==6) {
            deliveryBinding.changePinCodeBT.text = "Apply"
            deliveryBinding.changePinCodeBT.hideKeyboard()
        }
        else {
            deliveryBinding.changePinCodeBT.text = ""
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}

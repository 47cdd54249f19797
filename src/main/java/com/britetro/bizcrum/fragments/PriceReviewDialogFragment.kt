/*
 * Builds an AlertDialog around a number field that asks for an expected price, naming the current
 * price from the arguments when it is above zero. Submit trims the text and passes it to the
 * callback set through setCallback, or passes null for blank input; cancel closes without calling
 * back. The callback is a plain field, not saved with the arguments, so it must be set again on a
 * recreated fragment.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.britetro.bizcrum.R

/**
 * Asks the buyer who finds the price too high for the price they expect. Submit hands the entered
 * price (null when left empty) to the callback; cancel sends nothing.
 */
class PriceReviewDialogFragment : DialogFragment() {

    private var callback: DialogCallback? = null

    fun setCallback(callback: DialogCallback?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument and a price of zero both read as 0.0, which drops the price from the
        // message.
        val currentPrice = arguments?.getDouble(ARG_CURRENT_PRICE, 0.0) ?: 0.0
        val input = EditText(requireContext())
        // The decimal flag lets a value such as 249.5 be typed, and without the signed flag a
        // minus sign cannot be entered.
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        input.hint = "Expected price"
        val message = if (currentPrice > 0) "Current price \u20B9$currentPrice. What price do you expect?" else "What price do you expect?"
        return AlertDialog.Builder(requireContext())
            .setTitle("Price feedback")
            .setMessage(message)
            .setView(input)
            .setPositiveButton(R.string.app_submit) { _, _ ->
                val suggested = input.text?.toString()?.trim()
                // Input of only spaces trims to empty and is sent as null; the text is passed on
                // as typed and is never parsed as a number.
                callback?.onPriceFeedbackSubmitted(if (suggested.isNullOrEmpty()) null else suggested)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    interface DialogCallback {
        fun onPriceFeedbackSubmitted(suggestedPrice: String?)
    }

    companion object {
        const val TAG = "PRICE_REVIEW_DIALOG"
        private const val ARG_CURRENT_PRICE = "currentPrice"

        @JvmStatic
        fun newInstance(currentPrice: Double?): PriceReviewDialogFragment {
            return PriceReviewDialogFragment().apply {
                // A null price is stored as 0.0, so the dialog treats it the same as no price.
                arguments = Bundle().apply { putDouble(ARG_CURRENT_PRICE, currentPrice ?: 0.0) }
            }
        }
    }
}

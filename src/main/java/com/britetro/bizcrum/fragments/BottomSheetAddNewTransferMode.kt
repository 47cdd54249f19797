/*
 * Shows a bottom sheet form that collects either a UPI ID or bank account details, chosen by a
 * flag in the fragment arguments, and hands the entered data to a callback. newInstance stores the
 * flag, onCreate reads it into isUPI, and onCreateView inflates the layout and shows only the
 * matching form. Text watchers keep the submit button disabled until the visible fields pass their
 * checks. Tapping submit builds a UpiDetails or BankDetails and passes it to the callback, then
 * closes the sheet. The callback must be set through setAddNewTransferModeCallback before submit
 * is tapped, or nothing receives the result.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.BottomsheetAddNewTransferModeBinding
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton

class BottomSheetAddNewTransferMode : BaseBottomSheetDialogFragment() {

    companion object {
        private val TAG = BottomSheetAddNewTransferMode::class.java.simpleName

        /**
         * The argument keys must match the ones read in onCreate; isUPI decides which form is
         * rendered.
         */
        @JvmStatic
        fun newInstance(isUPI: Boolean, bankNameList: ArrayList<String>? = null) =
            BottomSheetAddNewTransferMode().apply {
                arguments = Bundle().apply {
                    putBoolean("isUPI", isUPI)
                    putStringArrayList("bankNameList", bankNameList)
                }
            }
    }

    lateinit var binding: BottomsheetAddNewTransferModeBinding

    /**
     * If this is still null at submit, the sheet closes without reporting anything.
     */
    var mAddNewTransferModeCallback: AddNewTransferModeCallback? = null

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onProceedTapped() {
        // isUPI is nullable, so a null value falls through to the bank branch, the same as false.
        if (isUPI == true) {

            // Only the UPI object is sent; the bank slot is null and the third argument marks the
            // entry as newly added.
            val selectedUpi = UpiDetails()
            selectedUpi.isSelected = true
            selectedUpi.upiId = binding.upiET.text.toString()
            selectedUpi.beneficiary = binding.upiBeneficiaryET.text.toString()
            mAddNewTransferModeCallback?.onSubmitTapped(selectedUpi, null, true)
        } else {
            val selectedBankAccount = BankDetails()
            selectedBankAccount.accountNumber = binding.accountET.text.toString()
            selectedBankAccount.bankName = binding.bankNameET.text.toString()
            selectedBankAccount.beneficiary = binding.beneficiaryET.text.toString()
            selectedBankAccount.ifsc = binding.ifscCodeET.text.toString()
            selectedBankAccount.isSelected = true
            mAddNewTransferModeCallback?.onSubmitTapped(null, selectedBankAccount, true)
        }


        // The sheet closes after the callback returns, whichever branch ran.
        dismiss()
    }

    /**
     * Called from the show listener so that mainView's measured height can serve as the peek
     * height. With collapse skipped and dragging and hiding turned off, the sheet cannot be swiped
     * away.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        // If the sheet container is not found, the method returns and the default behaviour stays.
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED


        val peekHeight = binding.mainView.measuredHeight
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        BottomSheetBehavior.from(bottomSheet).isDraggable = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, isUPI becomes null and the bank form is shown.
        isUPI = arguments?.getBoolean("isUPI")
        // The style is set here so that it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            setupRatio(dialog)


            // Both callback methods are empty, so registering it has no effect on behaviour.
            val bottomSheet = dialog.behavior
            bottomSheet.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before either render method runs, because both of them use it.
        binding = BottomsheetAddNewTransferModeBinding.inflate(requireActivity().layoutInflater)
        if (isUPI == true) {
            renderAddUPI()
        } else {
            renderAddBankAccount()

        }

        binding.crossBT.setOnClickListener {
            hideKeyboard(binding.crossBT)
            dismiss()
        }
        binding.submitBt.setOnClickListener {
            hideKeyboard(binding.submitBt)
            onProceedTapped()
        }
        // This runs after the render call and its own check, so the button always starts disabled
        // until a watcher enables it again.
        binding.submitBt.disableButton()
        return binding.root
    }

    /**
     * One watcher is shared by all four bank fields, so every edit rechecks all of them together.
     */
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {

        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(
            currentText: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            checkIfFieldsAreEmpty()
        }
    }


    /**
     * Enables submit only if all four bank fields are non-empty. Whitespace counts as content, so
     * an account number of " " passes.
     */
    fun checkIfFieldsAreEmpty() {
        if (binding.accountET.text.isNotEmpty() && binding.bankNameET.text.isNotEmpty() && binding.beneficiaryET.text.isNotEmpty() && binding.ifscCodeET.text.isNotEmpty()) {
            binding.submitBt.enableButton()

        } else {
            binding.submitBt.disableButton()
        }

    }

    fun renderAddBankAccount() {
        binding.titleTv.text = "Add New Account"
        binding.addBankAccount.visibility = View.VISIBLE
        binding.addUPI.visibility = View.GONE
        binding.accountET.addTextChangedListener(textWatcher)
        binding.bankNameET.addTextChangedListener(textWatcher)
        binding.beneficiaryET.addTextChangedListener(textWatcher)
        binding.ifscCodeET.addTextChangedListener(textWatcher)
        checkIfFieldsAreEmpty()
    }

    fun renderAddUPI() {
        binding.titleTv.text = "Add New UPI ID"
        binding.addBankAccount.visibility = View.GONE
        binding.addUPI.visibility = View.VISIBLE
        // matches() tests the whole string. For example, "ab@bank" passes, "a@bank" fails because
        // it needs at least 2 characters before the @, and "ab@bank1" fails because the part after
        // the @ allows letters only.
        val upiRegex = Regex("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}")
        // Both UPI watchers capture these local flags, so each one can enable submit only when the
        // other field's state also allows it.
        var isUpiValid = false
        var isBeneficiaryFilled = false
        binding.upiET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The beneficiary flag is read as it was last set, so typing a valid ID after
                // filling the beneficiary enables submit straight away.
                if (binding.upiET.text.isNotEmpty()) {
                    if (upiRegex.matches(binding.upiET.text.toString())) {
                        isUpiValid = true
                        if (isBeneficiaryFilled)
                            binding.submitBt.enableButton()
                        else
                            binding.submitBt.disableButton()
                    } else {
                        isUpiValid = false
                        binding.submitBt.disableButton()
                    }
                } else {
                    isUpiValid = false
                    binding.submitBt.disableButton()
                }
            }
        })

        binding.upiBeneficiaryET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any non-empty text counts, and a valid UPI ID is also needed before submit is
                // enabled.
                isBeneficiaryFilled = !p0.isNullOrEmpty()
                if (isUpiValid && isBeneficiaryFilled) {
                    binding.submitBt.enableButton()

                } else
                    binding.submitBt.disableButton()
            }
        })
    }


    /**
     * Set from the arguments in onCreate; true selects the UPI form, while false or null selects
     * the bank form.
     */
    var isUPI: Boolean? = false
    fun setAddNewTransferModeCallback(addNewTransferModeCallback: AddNewTransferModeCallback?) {
        mAddNewTransferModeCallback = addNewTransferModeCallback
    }

    interface AddNewTransferModeCallback {
        /**
         * This class fills exactly one of the two detail arguments and always passes true for
         * isNewTransferMode.
         */
        fun onSubmitTapped(
            selecedUpiDetailItem: UpiDetails?,
            selectedBankDetailItem: BankDetails?,
            isNewTransferMode: Boolean? = false
        )
    }


}

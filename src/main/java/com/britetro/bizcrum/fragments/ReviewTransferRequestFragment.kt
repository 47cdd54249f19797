/*
 * Shows a read-only summary of a wallet transfer (the amount plus either UPI or bank beneficiary
 * details) before the user goes on to OTP verification. newInstance packs the amount, the two
 * optional parcelable details and a new-transfer-mode flag into the arguments. onCreate unpacks
 * them into fields, and onCreateView then sets up the toolbar, fills the layout and wires the two
 * buttons. Submit forwards the same three values to the host activity's wallet OTP navigation, so
 * the host must be a DynamicHomeActivity. When the flag is set, allowBack blocks the back action
 * and opens a confirmation dialog instead.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.databinding.FragmentReviewTransferRequestBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails

class ReviewTransferRequestFragment : BaseHomeFragment(), ManualResumable, BackPressAwareFragment {

    private lateinit var binding: FragmentReviewTransferRequestBinding

    private var selecedUpiDetailItem: UpiDetails? = null
    private var selectedBankDetailItem: BankDetails? = null
    /**
     * The "0" default only lasts until onCreate, where getString replaces it and can return null
     * if the key is missing.
     */
    private var amount: String? = "0"
    /**
     * This is nullable, but onCreate reads it with getBoolean and a default of false, so it is
     * non-null whenever arguments exist.
     */
    private var isNewTransferMode: Boolean? = false

    companion object {
        @JvmStatic
        fun newInstance(
                mSource: String?,
                mTitle: String?,
                amount: String?,
                selecedUpiDetailItem: UpiDetails?,
                selectedBankDetailItem: BankDetails?,
                isNewTransferMode: Boolean
        ): ReviewTransferRequestFragment {
            // Title and page source are set directly on the instance, not in the bundle, so only
            // the bundled values come back through onCreate.
            val fragment = ReviewTransferRequestFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource
            val bundle = Bundle()
            bundle.putString("amount", amount)
            // The keys are the classes' simple names (for example "UpiDetails"), and onCreate must
            // read them with the same keys.
            bundle.putParcelable(UpiDetails::class.simpleName, selecedUpiDetailItem)
            bundle.putParcelable(BankDetails::class.simpleName, selectedBankDetailItem)
            bundle.putBoolean("isNewTransferMode", isNewTransferMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returning false consumes the back action and shows the confirmation dialog. A null or false
     * flag lets back proceed.
     */
    override fun allowBack(): Boolean {
        if (isNewTransferMode == true){
            openDialog()
            return false
        }else{
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundleBuddy ->
            amount = bundleBuddy.getString("amount")
            selecedUpiDetailItem =
                bundleBuddy.getParcelable(UpiDetails::class.simpleName)
            selectedBankDetailItem =
                bundleBuddy.getParcelable(BankDetails::class.simpleName)
            isNewTransferMode =
                bundleBuddy.getBoolean("isNewTransferMode", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title)
            .setShowTruck(false)
            .setShowBottomNavigation(false)
            .setShowCall(false)
            .setShowSearch(false)
            .setShowSamplingTag(false)
            .setShowShare(false)
        applyToolbarOptions(builder)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_transfer_request, container, false)

        binding.amountToTransfer.text = amount
        binding.submitBt.setOnClickListener {
            (requireActivity() as DynamicHomeActivity).navigateToWalletVerifyOtpFragment(
                amount,
                selecedUpiDetailItem,
                selectedBankDetailItem
            )
        }

        // UPI takes precedence: if both items are present, only the UPI section is rendered,
        // although submit still forwards both. If neither is present, neither render method runs
        // and both containers keep their layout defaults.
        if (selecedUpiDetailItem != null) {
            renderUpiUi()
        } else if (selectedBankDetailItem != null) {
            renderBankUi()
        }

        binding.cancelBt.setOnClickListener {
            // Cancel goes through the activity's back press rather than closing the fragment
            // directly.
            activity?.onBackPressed()
        }
        return binding.root
    }

    /**
     * Shows the bank container and hides the UPI one. Fields are read with safe calls, so a null
     * item leaves the text views empty instead of throwing.
     */
    private fun renderBankUi() {
        //Bank Details
        binding.detailsTitle.text = "Bank Details"
        binding.bankDetailsContainer.visibility = View.VISIBLE
        binding.upiDetailsContainer.visibility = View.GONE
        binding.accNumber.text = selectedBankDetailItem?.accountNumber
        binding.name.text = selectedBankDetailItem?.beneficiary
        binding.bank.text = selectedBankDetailItem?.bankName
        binding.ifsc.text = selectedBankDetailItem?.ifsc
        binding.enNote.text =
            "Shopvale doesn’t verify the above bank details, please reverify the same before Proceed."
        binding.hindiNote.text =
            "Shopvale उपरोक्त बैंक विवरणों की जांच नहीं करेगा, कृपया आगे बढ़ने से पहले इसे फिर से जांचे।"
    }

    /**
     * Mirror of renderBankUi: shows the UPI container, hides the bank one, and sets the matching
     * title and English and Hindi notes.
     */
    private fun renderUpiUi() {
        //upi details
        binding.upiDetailsContainer.visibility = View.VISIBLE
        binding.bankDetailsContainer.visibility = View.GONE
        binding.detailsTitle.text = "UPI Details"
        binding.upi.text = selecedUpiDetailItem?.upiId
        binding.upiName.text = selecedUpiDetailItem?.beneficiary
        binding.enNote.text =
            "Shopvale doesn't verify the above upi id, please reverify the same before Proceed."
        binding.hindiNote.text =
            "Shopvale उपरोक्त यूपीआई आईडी की जांच नहीं करेगा, कृपया आगे बढ़ने से पहले इसे फिर से जांचे।"

    }
    fun openDialog(){
        // Casts the context to FragmentActivity and shows the dialog on the activity's fragment
        // manager, tagged with the dialog class's simple name.
        val fm = (context as FragmentActivity).supportFragmentManager
        val dialog = ConfirmBackFromTransferDialogFragment.newInstance()
        dialog.show(fm, ConfirmBackFromTransferDialogFragment::class.java.simpleName)
    }

    override fun updateToolbar() {
        // Skips the update when the fragment is detached or has no view. Otherwise it applies the
        // same toolbar options as onCreateView.
        if (!isAdded || view == null) return
        BaseHomeActivity.ToolbarOptionBuilder().apply {
            setTitle(title)
                .setShowTruck(false)
                .setShowBottomNavigation(false)
                .setShowCall(false)
                .setShowSearch(false)
                .setShowSamplingTag(false)
                .setShowShare(false)
            applyToolbarOptions(this)
        }
    }
}

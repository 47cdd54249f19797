/*
 * Lists either saved bank accounts or UPI IDs as single-choice radio rows and reports the chosen
 * one through SelectTransferModesCallback. When bankDetailsList is non-null it wins in both
 * counting and binding, so upiDetailsList is shown only while the bank list is null. Each row's
 * radio and its container carry the model as their tag and share the adapter as click listener.
 * onClick reads the tag and calls the matching reset method, which flags that item, clears the
 * rest and rebinds everything. Selection lives in the models' isSelected flags, and binding reads
 * those flags to check the radio.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderSelectBankOrIdBinding
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails

class SelectTransferModesAdapter(
        private val mContext: Context,
        var mSelectTransferModesCallback: SelectTransferModesCallback? = null,
        var disableListItems: Boolean? = false,
        var bankDetailsList: ArrayList<BankDetails>? = null,
        var upiDetailsList: ArrayList<UpiDetails>? = null) : RecyclerView.Adapter<SelectTransferModesAdapter.SelectTransferModeViewHolder>(), View.OnClickListener {

    /**
     * Binding a row whose model is already selected fires onBankItemSelected, so the callback runs
     * on every bind of that row, including the rebind after each reset. Bank rows ignore
     * disableListItems and always stay clickable.
     */
    private fun processBankUi(binding: ViewholderSelectBankOrIdBinding, bankDetails: BankDetails?) {

        binding.radioBT.visibility = View.VISIBLE
        binding.radioBT.isChecked = bankDetails?.isSelected == true


        if (bankDetails?.isSelected == true)
            mSelectTransferModesCallback?.onBankItemSelected(bankDetails)

        binding.radioBT.tag = bankDetails
        binding.radioBT.setOnClickListener(this)
        binding.radioContainer.tag = bankDetails
        binding.radioContainer.setOnClickListener(this)

        binding.subtitle.visibility = View.VISIBLE

        val acNumber = bankDetails?.accountNumber
        val ifscCode = bankDetails?.ifsc
        // Both codes keep their first two and last three characters. For example, IFSC ABCD0123456
        // becomes ABXXXXXX456 and account 12345678901 becomes 12XXXXXXXX901. Each non-null string
        // needs at least three characters for these substring calls.
        val ifsc = "${ifscCode?.substring(0, 2)}XXXXXX${ifscCode?.substring(ifscCode.length - 3)}"
        val acNum = "${acNumber?.substring(0, 2)}XXXXXXXX${acNumber?.substring(acNumber.length - 3)}"
        binding.title.text = acNum
        binding.subtitle.text = "${bankDetails?.bankName} | $ifsc"
    }

    private fun processUpiUi(binding: ViewholderSelectBankOrIdBinding, upiDetails: UpiDetails?) {
        binding.radioBT.visibility = View.VISIBLE
        binding.radioBT.isChecked = upiDetails?.isSelected == true


        if (upiDetails?.isSelected == true)
            mSelectTransferModesCallback?.onUpiItemSelected(upiDetails)

        // Enabled state, colour and listeners are set in both branches because a recycled row
        // keeps whatever the previous bind left. Disabled rows get null listeners, so taps on them
        // do nothing.
        val isDisabled = (disableListItems == true)
        if (isDisabled) {
            binding.radioBT.isEnabled = false
            binding.title.isEnabled = false
            binding.title.setTextColor(Color.parseColor("#CDCDCD"))
            binding.radioBT.setOnClickListener(null)
            binding.radioContainer.setOnClickListener(null)
        } else {
            binding.radioBT.isEnabled = true
            binding.title.isEnabled = true
            binding.title.setTextColor(Color.parseColor("#141414"))
            binding.radioBT.setOnClickListener(this)
            binding.radioContainer.setOnClickListener(this)
        }


        // The tags are set even on disabled rows, and onClick relies on them to find the model.
        binding.radioBT.tag = upiDetails
        binding.radioContainer.tag = upiDetails

        binding.subtitle.visibility = View.VISIBLE
        binding.title.text = upiDetails?.upiId
        binding.subtitle.text = upiDetails?.beneficiary
    }

    override fun getItemCount(): Int {
        // The bank count wins even when UPI data is also set. With both lists null the list is
        // empty.
        return bankDetailsList?.size ?: upiDetailsList?.size ?: 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.radioContainer, R.id.radioBT -> {
                val item = v.tag
                if (item is BankDetails)
                    resetOtherBankDetails(item)
                if (item is UpiDetails)
                    resetOtherUpiDetails(item)
            }

        }
    }

    /**
     * Passing null selects nothing and only clears every flag. Items are compared by reference
     * (!==), so a distinct but equal object in the list is still cleared. The rebind of the
     * selected row calls onBankItemSelected again, so the callback sees each tap twice.
     */
    fun resetOtherBankDetails(bankDetails: BankDetails? = null) {
        if (bankDetails != null) {
            bankDetails.isSelected = true
            mSelectTransferModesCallback?.onBankItemSelected(bankDetails)
        }

        bankDetailsList?.let { list ->
            for (i in 0 until list.size) {
                val item = list[i]
                if (item !== bankDetails && item != null)
                    item.isSelected = false
            }
        }

        notifyDataSetChanged()

    }

    /**
     * Same flow as resetOtherBankDetails, applied to the UPI list.
     */
    fun resetOtherUpiDetails(upiDetails: UpiDetails? = null) {
        if (upiDetails != null) {
            upiDetails.isSelected = true
            mSelectTransferModesCallback?.onUpiItemSelected(upiDetails)
        }


        upiDetailsList?.let { list ->
            for (i in 0 until list.size) {
                val item = list[i]
                if (item !== upiDetails && item != null)
                    item.isSelected = false
            }
        }

        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: SelectTransferModeViewHolder, position: Int) {
        // This branch must match getItemCount, because position indexes the bank list whenever
        // that list exists.
        if (bankDetailsList != null) {
            bankDetailsList?.let {
                val bankDetails = it[position]
                processBankUi(holder.binding, bankDetails)
            }
        } else {
            upiDetailsList?.let {
                val upiDetails = it[position]
                processUpiUi(holder.binding, upiDetails)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTransferModeViewHolder {

        val binding = ViewholderSelectBankOrIdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectTransferModeViewHolder(binding)

    }


    inner class SelectTransferModeViewHolder(val binding: ViewholderSelectBankOrIdBinding) : RecyclerView.ViewHolder(binding.root)

    interface SelectTransferModesCallback {
        fun onBankItemSelected(bankDetailItem: BankDetails?)
        fun onUpiItemSelected(upiDetailItem: UpiDetails?)
    }


}

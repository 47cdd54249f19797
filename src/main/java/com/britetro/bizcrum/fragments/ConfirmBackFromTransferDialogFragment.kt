package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.DialogConfirmBackFromTransferBinding

/**
 * Asks before leaving ReviewTransferRequestFragment while a new transfer mode is being added
 * (its allowBack stops the back press and opens this). Cancel and the cross keep the user on the
 * review screen; submit leaves it by popping the review screen from the back stack, which does
 * not go through allowBack again.
 */
class ConfirmBackFromTransferDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogConfirmBackFromTransferBinding.inflate(inflater, container, false)
        binding.titleTV.setText(R.string.confirm_back_from_transfer_title)
        binding.subtitleTV.setText(R.string.confirm_back_from_transfer_subtitle)
        binding.cancelBt.setText(R.string.app_no)
        binding.submitBt.setText(R.string.app_yes)
        binding.cancelBt.setOnClickListener { dismiss() }
        binding.crossBT.setOnClickListener { dismiss() }
        binding.submitBt.setOnClickListener {
            dismiss()
            activity?.supportFragmentManager?.popBackStack()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmBackFromTransferDialogFragment = ConfirmBackFromTransferDialogFragment()
    }
}

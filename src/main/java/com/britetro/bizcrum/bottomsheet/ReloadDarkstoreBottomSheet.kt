/*
 * Asks the user to reload either a truck or a checkout. The title depends on isTruck and the
 * subtitle shows the given message. Tapping reload passes isTruck to the listener and closes the
 * sheet.
 */
package com.britetro.bizcrum.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.BottomsheetReloadDarkstoreTruckBinding

class ReloadDarkstoreBottomSheet(
    val isTruck: Boolean = false,
    val message: String? = null,
) : BottomSheetDialogFragment() {

    /**
     * The caller assigns this after construction; when it is null, the reload button only
     * dismisses the sheet.
     */
    var listener: ReloadDarkstoreBottomSheetListener? = null
    private lateinit var binding: BottomsheetReloadDarkstoreTruckBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its constructor values and listener, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    interface ReloadDarkstoreBottomSheetListener {
        fun onReloadButtonClicked(isTruck: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetReloadDarkstoreTruckBinding.inflate(inflater, container, false)

        // Only the title depends on isTruck; the same flag is passed back through
        // onReloadButtonClicked.
        if (isTruck)
            binding.titleTv.text = "Reload Truck"
        else
            binding.titleTv.text = "Reload Checkout"

        binding.subtitleTv.text = message
        binding.reloadBtn.setOnClickListener {
            listener?.onReloadButtonClicked(isTruck)
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

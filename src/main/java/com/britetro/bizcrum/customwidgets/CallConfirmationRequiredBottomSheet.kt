/*
 * Shows a bottom sheet with a title and an HTML-formatted message taken from a
 * CallConfirmationInfo, and an okay button that closes it. onCreate sets the theme and closes a
 * sheet that the system re-created. onCreateDialog adds a show listener so the sheet opens fully
 * expanded, and onCreateView fills the texts.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.CallConfirmationInfo

/**
 * With a null callInfo, the title and message keep whatever text the layout gives them.
 */
class CallConfirmationRequiredBottomSheet(val callInfo: CallConfirmationInfo? = null): BottomSheetDialogFragment() {

    private var okayBtn : Button? = null
    private var titleTv: TextView? = null
    private var contentTv: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // The sheet can also be closed by back press or outside touch, besides the okay button.
        this.isCancelable = true
        // Re-created by the system, the sheet has lost its constructor values and listener, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The expanded, non-hideable state is set when the dialog is shown, because the behavior
        // is applied to the shown sheet.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupRatio(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * Opens the sheet fully expanded and keeps it from being collapsed or hidden
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.isHideable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_call_confirmation_required, container, false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        okayBtn = view.findViewById(R.id.okayBtn)
        titleTv = view.findViewById(R.id.titleTv)
        contentTv = view.findViewById(R.id.contentTv)

        if (callInfo != null) {
            titleTv?.text = callInfo.title
            // The message is parsed as HTML, so its tags become styling; the title is set as plain
            // text.
            contentTv?.text = Html.fromHtml(callInfo.message)
        }

        // The okay button only closes the sheet and sends back no result.
        okayBtn?.setOnClickListener {
           dismiss()
        }

        return view
    }

}

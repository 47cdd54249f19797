/*
 * Shows a bottom sheet of selectable color tags in a three-column grid and reports the keys of the
 * chosen ones through BottomSheetCallback. newInstance packs the tag list into the arguments,
 * onCreate unpacks it, and onCreateView builds the adapter, whose selection listener keeps the
 * latest list and switches the submit button on or off. The sheet's height is fixed from the
 * content's measured height once the dialog is shown. The close and cancel buttons, submit, and
 * dismissal each clear the adapter's list.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.RequestColorAdapter
import com.britetro.bizcrum.adapters.helpers.SpacesItemDecoration
import com.britetro.bizcrum.databinding.BottomsheetRequestColorBinding
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton

class BottomsheetRequestColor : BaseBottomSheetDialogFragment() {

    /**
     * Set only through setBottomSheetCallback and never put into the arguments, so a fragment that
     * the system recreates starts with no callback and submit then reports to nobody.
     */
    private var mCallback: BottomSheetCallback? = null
    /**
     * Created once per fragment instance, so a recreated view reuses it; its listener reads the
     * fragment's current binding, not the one that existed when the adapter was built.
     */
    var mAdapter: RequestColorAdapter? = null
    var requestColorList: ArrayList<FilterTag>? = null
    /**
     * Null until the adapter first reports a selection, and after that it is whatever list the
     * adapter last passed back.
     */
    var updatedRequestColorList: ArrayList<FilterTag>? = null
    private lateinit var binding: BottomsheetRequestColorBinding

    companion object {

        private val TAG: String = BottomsheetRequestColor::class.java.simpleName

        @JvmStatic
        fun newInstance(requestColorList: ArrayList<FilterTag>?): BottomsheetRequestColor {
            val bottomsheet = BottomsheetRequestColor()
            val args = Bundle()
            // The key is FilterTag's simple class name, and the read in onCreate uses the same
            // key; a null list is stored as null.
            args.putParcelableArrayList(FilterTag::class.java.simpleName, requestColorList)
            bottomsheet.arguments = args
            return bottomsheet
        }
    }

    // Locks the sheet at the measured height of the content: collapsed, not draggable, not hideable.
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Height in pixels of the content root, or 0 if it has not been measured yet, which would
        // give a peek height of 0.
        val layoutParams = binding.mainView.measuredHeight
        behavior.peekHeight = layoutParams

        BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
        BottomSheetBehavior.from(bottomSheet).isDraggable = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestColorList =
            arguments?.getParcelableArrayList(FilterTag::class.java.simpleName)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing waits until the dialog is shown because onCreateDialog runs before onCreateView,
        // so binding is not initialized yet at this point and reading it here would throw.
        dialog.setOnShowListener { di ->
            setupRatio(dialog)
            val behavior = dialog.behavior
            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomsheetRequestColorBinding.inflate(
            requireActivity().layoutInflater
        )
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(8))

        // Starts disabled, and only the adapter's selection listener turns it back on.
        binding.submitBt.disableButton()

        if (mAdapter == null) {
            mAdapter = RequestColorAdapter(requireContext(), requestColorList, object : RequestColorAdapter.RequestColorPillsClickListener{
                override fun selectedRequestColor(isSelected: Boolean, requestColorList: ArrayList<FilterTag>?) {
                    updatedRequestColorList = requestColorList

                    // Counts non-null selected tags and treats a null list as 0; for example, 2 of
                    // 5 tags selected gives 2, which enables submit, and deselecting both gives 0,
                    // which disables it again.
                    val selectedColors = updatedRequestColorList?.count { requestColor -> requestColor != null && requestColor.isSelected } ?: 0
                    if(selectedColors != 0) {
                        binding.submitBt.enableButton()
                    }else {
                        binding.submitBt.disableButton()
                    }
                }

            })
        }
        binding.recyclerView.adapter = mAdapter

        binding.closeIcon.setOnClickListener {
            mAdapter?.clearListAndNotify()
            dismiss()
        }

        binding.cancelBt.setOnClickListener {
            mAdapter?.clearListAndNotify()
            dismiss()
        }

        binding.submitBt.setOnClickListener {
            // Collects the keys in list order from the last reported list, one per selected tag;
            // for example, selected tags with keys 4 and 9 give [4, 9].
            val selectedColorsKeys = arrayListOf<Long>()
            updatedRequestColorList?.forEach { requestColor ->
                if(requestColor != null && requestColor.isSelected) {
                    selectedColorsKeys.add(requestColor.key)
                }
            }
            // The list is cleared before the callback runs, and this handler does not dismiss the
            // sheet.
            mAdapter?.clearListAndNotify()
            mCallback?.submitSelectedRequestedColors(selectedColorsKeys)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the close and cancel paths, which have already
        // cleared the list before calling dismiss.
        mAdapter?.clearListAndNotify()
    }

    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        mCallback = callback
    }

    interface BottomSheetCallback {
        fun submitSelectedRequestedColors(selectedColorsKeys: ArrayList<Long>)
    }
}

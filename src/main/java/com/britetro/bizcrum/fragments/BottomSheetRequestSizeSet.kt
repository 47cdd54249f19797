/*
 * Shows a bottom sheet that lists request size sets passed in as a fragment argument, lets the
 * user select some, and hands the keys of the selected ones to a registered callback on submit.
 * The list goes from newInstance into the arguments and is read back in onCreate. onCreateView
 * builds the adapter, whose selection callback reports the current list so the submit button can
 * be switched on or off. Close, cancel, submit and dismissal all clear the adapter's list.
 * setBottomSheetCallback must be called before submit, or the keys are delivered nowhere.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranevik.utplayer.core.player.PlayerConstants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.RequestSizeSetInnerAdapter
import com.britetro.bizcrum.databinding.BottomsheetRequestSizesetBinding
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton

@StabilityInferred(parameters = 0)
class BottomSheetRequestSizeSet: BaseBottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: BottomsheetRequestSizesetBinding
    private var state: PlayerConstants.PlayerState? = null
    private var mCallback: BottomSheetCallback? = null
    /**
     * Holds the latest list reported by the adapter's selection callback. It stays null until the
     * first selection event, and then submit sends an empty key list.
     */
    var updatedRequestSizeSetList: ArrayList<FilterTag?>? = null
    var mAdapter: RequestSizeSetInnerAdapter? = null
    /**
     * Read from the arguments in onCreate. If it is null, no layout manager or adapter is set and
     * the list view stays empty.
     */
    var requestSizeSetList: ArrayList<FilterTag>? = null

    companion object {
        private val TAG: String = BottomSheetRequestSizeSet::class.java.simpleName

        @JvmStatic
        fun newInstance(requestSizeSetList: ArrayList<FilterTag>?) = BottomSheetRequestSizeSet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(FilterTag::class.simpleName, requestSizeSetList)
            }
        }
    }

    /**
     * Returns early if the dialog has no design_bottom_sheet view. Otherwise it makes the
     * collapsed height equal to the content height, and turns off dragging and hiding so swiping
     * cannot move or hide the sheet.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        // measuredHeight is zero before the first measure pass. That is why this runs from the
        // show listener, when the content has been laid out.
        val layoutParams = binding.mainContentView.measuredHeight
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(layoutParams)
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).isDraggable = false
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }

    override fun onClick(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        arguments?.let {
            requestSizeSetList = it.getParcelableArrayList(FilterTag::class.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            setupRatio(dialog)
            val behaviour = dialog.behavior
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the activity's inflater and no parent container, rather than the inflater
        // passed in.
        binding = BottomsheetRequestSizesetBinding.inflate(requireActivity().getLayoutInflater())
        // Both the close and cancel buttons dismiss the sheet and clear the adapter. onDismiss
        // clears it again.
        binding.crossBT.setOnClickListener {
            dismiss()
            mAdapter?.clearListAndNotify()
        }
        binding.cancelBt.setOnClickListener {
            dismiss()
            mAdapter?.clearListAndNotify()
        }
        // Submit stays disabled until at least one size set is selected
        binding.submitBt.disableButton()
        requestSizeSetList?.let {requestSetList->
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // The adapter is built only once per fragment instance. Later calls to onCreateView
            // give the existing one to the new list view.
            if(mAdapter == null) {
                mAdapter =
                    RequestSizeSetInnerAdapter(
                        requireContext(),
                        requestSetList,
                        object : RequestSizeSetInnerAdapter.SelectedRequestSizeSetInterFace {
                            override fun selectedRequestSizeSet(
                                isSelected: Boolean,
                                requestSetList: ArrayList<FilterTag?>?
                            ) {
                                this@BottomSheetRequestSizeSet.updatedRequestSizeSetList = requestSetList
                                // Counts the selected entries in the reported list. For example,
                                // with three sets and the second one selected, count is 1 and
                                // submit is enabled; after deselecting it, count is 0 and submit
                                // is disabled.
                                var count = 0
                                this@BottomSheetRequestSizeSet.updatedRequestSizeSetList?.let {requestSizeSetList->
                                    for (item in requestSizeSetList) {
                                        if (item?.isSelected == true) {
                                            count++
                                        }
                                    }
                                }
                                if (count != 0)
                                    binding.submitBt.enableButton()
                                else
                                    binding.submitBt.disableButton()
                            }
                        })
            }
            binding.recyclerView.adapter = mAdapter
        }
        binding.submitBt.setOnClickListener {
            // Collects the keys of selected entries in list order. For example, with items keyed 5
            // and 9 and only 9 selected, the result is [9].
            val selectedSizeSetKeys = ArrayList<Long>()
            updatedRequestSizeSetList?.let {updatedList->
                for(item in updatedList){
                    if(item?.isSelected == true){
                        selectedSizeSetKeys.add(item.key)
                    }
                }
            }
            // The keys are already copied into selectedSizeSetKeys, so clearing the adapter here
            // does not change what the callback receives.
            mAdapter?.clearListAndNotify()
            mCallback?.submitSelectedRequestedSizeSet(selectedSizeSetKeys)
        }
        binding.titleTv.text = "Request a size set"
        return binding.root
    }

    interface BottomSheetCallback{
        fun submitSelectedRequestedSizeSet(selectedSizeSetKeys: ArrayList<Long>)
    }

    /**
     * Runs for every kind of dismissal, including dismissal from onStop, so the adapter list is
     * always cleared when the sheet goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mAdapter?.clearListAndNotify()
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG,">>>>>>On Pause called")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        Log.e(TAG,">>>>>>On Stop called")
        // The sheet is closed whenever the fragment stops. The state-loss variant avoids the
        // exception a plain dismiss throws once state has been saved.
        dismissAllowingStateLoss()
        super.onStop()
    }

    /**
     * Passing null clears the callback, and after that submit delivers nothing.
     */
    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetCallback?) {
        mCallback = bottomSheetCallback
    }

}

/*
 * Shows a fully expanded, non-draggable bottom sheet that hosts one of three Compose filter
 * screens for orders, chosen by an integer filter type. newInstance packs the filter settings into
 * the arguments Bundle, onCreate reads them back into fields, and onCreateView seeds the view
 * model with the previously chosen date option before building the Compose content. The host
 * activity or parent fragment must implement FilterSelect; onAttach resolves it and each layout
 * receives it along with a callback that dismisses the sheet.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.ui.theme.BijnisAppMainTheme
import com.britetro.bizcrum.viewmodels.OrderFilterViewModel

class OrderFilterBottomSheet(): BottomSheetDialogFragment() {

    private var mListener: FilterSelect? = null
    /**
     * Built directly with the fragment object, so each new instance of this sheet starts with
     * fresh filter state.
     */
    private val viewModel = OrderFilterViewModel()

    var orderFilterType: Int? = 0
    var orderFragmentType: Int?=0
    var sortingValue : Int? = 0
    var orderStatus : Int? = 0
    private var dateSelected: String? = ""
    var startDateStr: String? =""
    var endDateStr: String? = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before the parent fragment, so an activity that implements
        // FilterSelect wins over a parent fragment. If neither implements it, attaching throws and
        // the sheet never shows.
        mListener = when {
            context is FilterSelect -> context
            parentFragment is FilterSelect -> parentFragment as FilterSelect
            else -> throw RuntimeException("$context must implement NdrFeedbackBottomSheetListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetRoundedDialogTheme)
        // When arguments are null, every field becomes null and overwrites its initial default.
        // For example, a null orderFilterType sends onCreateView to its null branch, which
        // dismisses the sheet.
        orderFilterType = arguments?.getInt("FILTER_TYPE",0)
        orderFragmentType = arguments?.getInt("FRAGMENT_TYPE",0)
        sortingValue = arguments?.getInt("SORTING_INDEX",0)
        orderStatus=arguments?.getInt("STATUS_INDEX",0)
        dateSelected=arguments?.getString("DATE_SELECTED","")
        // The fallback labels apply only when the key is missing or holds null. newInstance always
        // stores a non-null value for these keys.
        startDateStr=arguments?.getString("START_DATE_STR","Start Date")
        endDateStr=arguments?.getString("END_DATE_STR","End Date")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Show the sheet fully expanded and keep it fixed in place
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.isDraggable = false
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.behavior.isHideable=false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Matches the incoming date key against the view model's date options. On a match it marks
        // that option selected and sets the filter flag and selected filter to the same key, so
        // the date layout starts from the earlier choice.
        val selectedDate =
            viewModel.dateFilterData.find {
                it.key == dateSelected
            }
        selectedDate?.isSelected = true
        if (selectedDate != null) {
            viewModel.isFilterSelected.value = true
            viewModel.selectedFilter.value = (dateSelected ?: "") as String
        }
        return ComposeView(requireContext()).apply {
            setContent {
                BijnisAppMainTheme(darkTheme = false, dynamicColor = false) {
                    // Values 0, 1 and 2 choose the date-range, sort and status layouts. Null
                    // dismisses the sheet. Any other integer matches no branch, so the sheet shows
                    // no content.
                    when (this@OrderFilterBottomSheet.orderFilterType) {
                        0 -> { OrderDateRangeFilterLayout(viewModel, mListener, onApplyFilter = {
                            this@OrderFilterBottomSheet.dismiss()
                        },startDateStrController= startDateStr ?: "Start Date",endDateController= endDateStr ?: "End Date")
                        }
                        1 -> { OrderSortByFilterLayout(viewModel, mListener, sortingValue ?: 0
                        )
                            {
                                this@OrderFilterBottomSheet.dismiss()
                            }

                        }
                        2 -> { OrderStatusFilterLayout(viewModel, orderFragmentType ?: 0,orderStatus ?: 0,mListener,
                            onApplyFilter = {
                                this@OrderFilterBottomSheet.dismiss()
                            })
                        }
                        null -> this@OrderFilterBottomSheet.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Dismisses whenever the host pauses, so the sheet is closed rather than kept open across a
     * trip to the background.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    companion object {
        private val TAG = OrderFilterBottomSheet::class.java.simpleName

        /**
         * The Bundle keys written here must match the keys onCreate reads, or those fields fall
         * back to their defaults.
         */
        @JvmStatic
        fun newInstance(
            filterType: Int,
            fragmentType: Int,
            sortingValue: Int,
            orderStatus: Int,
            dateFilter: String,
            startDateStr: String,
            endDateStr: String
        ): OrderFilterBottomSheet {
            val bundle = Bundle()
            val fragment = OrderFilterBottomSheet()
            bundle.putInt("FILTER_TYPE", filterType)
            bundle.putInt("FRAGMENT_TYPE", fragmentType)
            bundle.putInt("SORTING_INDEX", sortingValue)
            bundle.putInt("STATUS_INDEX", orderStatus)
            bundle.putString("DATE_SELECTED", dateFilter)
            bundle.putString("START_DATE_STR",startDateStr)
            bundle.putString("END_DATE_STR",endDateStr)
            fragment.arguments = bundle
            return fragment
        }
    }
}

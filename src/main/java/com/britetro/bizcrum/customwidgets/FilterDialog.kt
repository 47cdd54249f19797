/*
 * Shows a bottom sheet of product filters, and viewType decides which of four layouts it uses: a
 * single-choice list for sorting or time, a price range with a two-thumb slider and two text
 * fields, wrapping pills for one filter, or two panes of filter categories and their tags. The
 * host passes in the filter list, the listener and other state through the setters and fields,
 * then shows the dialog, and onViewCreated calls renderUi to draw the chosen layout. User choices
 * are written straight into the shared GenericFilter and FilterTag objects. They are reported
 * through FilterDialogActionListener either as previews or, for apply, clear, sort and close
 * actions, as final choices, and those actions then dismiss the dialog. When the host finishes
 * loading it calls onNewListLoaded, which stores the new total and redraws, while
 * hideProgressLayout, showNoInternetIssue and removeNoInternetIssue switch the loading and error
 * overlays.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.ProductFilterCategoryAdapter
import com.britetro.bizcrum.adapters.ProductFilterSizeGroupAdapter
import com.britetro.bizcrum.adapters.ProductFilterSortByAdapter
import com.britetro.bizcrum.adapters.ProductFilterSubCategoryAdapter
import com.britetro.bizcrum.adapters.generic.InFilterPillsAdapter
import com.britetro.bizcrum.fragments.BaseProductListFragment
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideKeyboard
import java.text.DecimalFormat
import java.util.Locale

/**
 * Serves as the click listener for the close icon, the callback target passed as this to the
 * category and sort adapters, and the host's list-update listener, so adapters and host all call
 * back into this one object.
 */
class FilterDialog : BottomSheetDialogFragment(), View.OnClickListener,
    ProductFilterCategoryAdapter.ProductFilterCategoryCallbacks, ProductFilterSortByAdapter.SortBySelectionListener,
    BaseProductListFragment.FilterListUpdateListener {
    /**
     * Returns this dialog as a FilterListUpdateListener, so a host can register it and later push
     * new totals through onNewListLoaded.
     */
    val filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener
        get() = this


    /**
     * The left pane in the generic view, and also the only visible list in the sort, time and
     * pills views. Its measured height is copied into recyclerViewMinHeight when the sheet is
     * shown.
     */
    internal var categoryRv: RecyclerView? = null
    /**
     * The right pane, which holds the tags of the chosen category. It is hidden in the sort, time,
     * price and pills views.
     */
    internal var subCategoryRv: RecyclerView? = null
    private var filterTitle: TextView? = null
    private var dialogTitle: TextView? = null
    private var clearBtn: Button? = null
    private var applyBtn: Button? = null
    private var totalTv: TextView? = null
    private var prodsFoundTv: TextView? = null
    /**
     * The position last reported through onPreviousSelectedCategoryFilter. It is handed to
     * ProductFilterCategoryAdapter on the next render of the generic view.
     */
    private var previousPosition: Int = 0
    private var categoryAdapter: ProductFilterCategoryAdapter? = null
    /**
     * The name of the filter that carried the mark when the last category was reported. renderUi
     * puts the mark back on the filter with this name, ignoring case, after it rebuilds the
     * category list.
     */
    private var markedFilterName: String? = null
    private var searchEt: TextInputEditText? = null
    private var searchLayout: TextInputLayout? = null
    private var groupByRv: RecyclerView? = null
    private var priceRangeLayout: LinearLayout? = null
    private var pRMinPriceTv: TextView? = null
    private var pRMinPriceLblTv: TextView? = null
    private var pRMaxPriceTv: TextView? = null
    private var pRMaxPriceLblTv: TextView? = null
    private var priceRangeMinEt: EditText? = null
    private var priceRangeMaxEt: EditText? = null
    private var pRPriceRangeSelector: RangeSlider? = null
    private var mainContentView: CoordinatorLayout? = null
    /**
     * Receives every reset, close and apply. Each call site checks it for null, so without a
     * listener the buttons still close the dialog but nothing is reported.
     */
    private var dialogActionListener: FilterDialogActionListener? = null
    @DrawableRes
    private var iconDrawable = R.drawable.ic_filters
    /**
     * The text shown in totalTv on every render. It is set before showing through
     * setTotalProducts, or later through onNewListLoaded.
     */
    private var totalProducts: String? = null
    private var closeImg: ImageView? = null
    /**
     * Selects the renderUi branch. Any value other than SORT_BY, TIME, PRICE or PILLS_FILTER,
     * including null, gives the generic category view.
     */
    var viewType: FILTER_VIEW_TYPE? = null
    /**
     * The category row last passed to onCategorySelected. renderUi scrolls back to it, and the
     * close icon uses it to choose which filter to report.
     */
    private var currentPos: Int = 0
    private var applyFilterLayout: RelativeLayout? = null
    /**
     * The host's list of filters. The views change the filters in it in place, so the host's own
     * objects end up carrying the user's choices.
     */
    private var genericFilterList: List<GenericFilter?>? = ArrayList<GenericFilter>()
    /**
     * The filter whose tags the pills view shows. Without it the pills view draws nothing, and the
     * close icon clears it.
     */
    private var selectedPillsFilter: GenericFilter? = null
    /**
     * Set in setupRatio to the measured height of mainContentView once the dialog is on screen.
     */
    var peekHeight: Int = 0
    /**
     * Reset to zero in onCreateDialog, then set from the sheet's measured height on the first
     * slide event only.
     */
    var firstVisibleHeight = 0f
    var recyclerViewMinHeight = 0

    private var progressLayout: LinearLayout? = null
    private var noInternetLayout: RelativeLayout? = null
    private var noInternetButton: Button? = null
    private var masterLayout: LinearLayout? = null
    private var mContext: Context? = null
    private var request: String? = null
    /**
     * Read only in onCreateView, so it must be set, directly or through hideTotalProdsView, before
     * the view is created.
     */
    var hideProductCount: Boolean = false
    /**
     * Groups whole numbers by three digits and prints no fraction, so 1500.0 becomes 1,500. Every
     * price label and price field uses it.
     */
    var formatter = DecimalFormat("##,##,##,###")
    /**
     * Starts true. The pills view paints the apply button in its untouched colors once and then
     * clears this flag. Applying a pill sets it back to true, so the next pills render paints the
     * button untouched again.
     */
    private var isPillsFilterUntouched: Boolean = true

    companion object {
        private val TAG: String = FilterDialog::class.java.simpleName

        @JvmField
        var FILTER_SOURCE_UNIVERSAL: String = "Universal"

        @JvmField
        var FILTER_SOURCE_EXPOSED: String = "Exposed"

        @JvmField
        var FILTER_SOURCE_INPAGE: String = "Inpage"

        var FILTER_SOURCE_QUICK: String = "Quick"
    }

    /**
     * Callbacks to the host. In onApplyGenericFilter, isApplyButtonClicked is true for apply
     * buttons, sort and time picks and the retry button, and false for previews such as a pill tap
     * or a reported category. isSortByFilter is true only from the sort callback. On the apply
     * paths, selectedFilter is null, the filter name, or name~searchField.
     */
    interface FilterDialogActionListener {
        fun onResetGenericFilter()
        fun onCloseFilterDialog(genericFilter: GenericFilter?)
        fun onApplyGenericFilter(genericFilter: GenericFilter?, isApplyButtonClicked: Boolean, selectedFilter: String?, isSortByFilter: Boolean)
    }

    /**
     * TIME reuses the sort layout, fed by the filter named Time. GENERIC_FILTERS is never tested
     * directly: it falls into the final else branch of renderUi, together with null.
     */
    enum class FILTER_VIEW_TYPE {
        SORT_BY,
        TIME,
        PRICE,
        GENERIC_FILTERS,
        PILLS_FILTER
    }

    /**
     * Scans the list in order and returns the first non-null filter whose name matches, ignoring
     * case, so "sort by" also finds Sort By. It returns null when the list or the name is null, or
     * when nothing matches.
     */
    private fun findFilterByName(name: String?, filterList: List<GenericFilter?>?): GenericFilter? {
        if (filterList != null && name != null) {
            for (f in filterList.indices) {
                val filter: GenericFilter? = filterList[f]
                if (filter != null && name.equals(filter.name, ignoreCase = true)) {
                    return filter
                }
            }
        }
        return null
    }

    /**
     * Keeps, in their original order, the tags whose value contains the query, comparing in lower
     * case under the default locale. For the query RED, the values Red, Dark Red and Blue give Red
     * and Dark Red. A tag with a null value throws, because value is forced non-null.
     */
    private fun getQueriedTags(listOfOldTags: ArrayList<FilterTag>, query: String): ArrayList<FilterTag> {
        val listToReturn: ArrayList<FilterTag> = ArrayList<FilterTag>()
        for (a in listOfOldTags.indices) {
            if (listOfOldTags.get(a).value!!.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            ) {
                listToReturn.add(listOfOldTags.get(a))
            }
        }
        return listToReturn
    }

    /**
     * Only records the flag. The two labels change visibility in onCreateView, so calling this
     * after the view exists has no visible effect on that view.
     */
    fun hideTotalProdsView(hide: Boolean = false) {
        hideProductCount = hide
    }

    private fun processPreApply(filter: GenericFilter) {}

    /**
     * Runs from the show listener, when the views have been measured. It holds the sheet collapsed
     * with a peek height equal to the content's measured height, and turns off hiding by drag. It
     * returns early if the sheet container is not found.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val layout = bottomSheetDialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_COLLAPSED)
        peekHeight = mainContentView!!.getMeasuredHeight()
        BottomSheetBehavior.from(layout).setSkipCollapsed(false)
        BottomSheetBehavior.from(layout).setPeekHeight(peekHeight)
        BottomSheetBehavior.from(layout).setHideable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set in onCreate, before onCreateDialog builds the dialog, or it does
        // not apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Back press and outside taps then dismiss the sheet. onDismiss only calls super, so these
        // dismissals report nothing to dialogActionListener.
        setCancelable(true)
        arguments
    }

    /**
     * Builds the sheet and hooks its show event, the first point where sizes are known. On show it
     * applies setupRatio, records the category list's height, and attaches a callback that
     * dismisses the fragment if the sheet reaches the hidden state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        firstVisibleHeight = 0f
        mContext = dialog.getContext()
        dialog.setOnShowListener(DialogInterface.OnShowListener { d: DialogInterface? ->
            setupRatio(dialog)
            // Read on show rather than in onCreateView, because measured heights are zero before
            // the first layout pass.
            recyclerViewMinHeight = categoryRv!!.getMeasuredHeight()
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.getBehavior()
            bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // setHideable(false) in setupRatio keeps drags from hiding the sheet. If the
                    // hidden state is reached anyway, the fragment is closed as well, so no empty
                    // dialog is left behind.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Only the first slide after showing records a height, because onCreateDialog
                    // reset the field to zero and any later value is non-zero.
                    if (firstVisibleHeight == 0.0f) {
                        firstVisibleHeight = bottomSheet.getMeasuredHeight().toFloat()
                    }
                }
            })
        })
        return dialog
    }

    /**
     * Inflates the layout and binds every view into its field. It sets the starting visibility:
     * price block, group row, no-internet block and progress overlay hidden, input enabled, and
     * the product count labels shown or hidden according to hideProductCount. Views that may be
     * absent are null-checked here, while renderUi forces them non-null.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_product_filter, container, false)
        mainContentView = view.findViewById<CoordinatorLayout>(R.id.mainContentView)
        closeImg = view.findViewById<ImageView?>(R.id.bottom_sheet_close_icon)
        prodsFoundTv = view.findViewById<TextView>(R.id.prods_found_lbl)
        applyFilterLayout = view.findViewById<RelativeLayout?>(R.id.rl)
        priceRangeLayout = view.findViewById<LinearLayout?>(R.id.price_range_layout)
        if (priceRangeLayout != null) {
            priceRangeLayout!!.setVisibility(View.GONE)
        }
        groupByRv = view.findViewById<RecyclerView?>(R.id.group_by_rv)
        if (groupByRv != null) {
            // The group row scrolls sideways, unlike the vertical category and tag lists.
            groupByRv!!.setLayoutManager(
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL, false
                )
            )
        }
        if (groupByRv != null) {
            groupByRv!!.setVisibility(View.GONE)
        }

        recyclerViewContainer = view.findViewById<View?>(R.id.ll)
        categoryRv = view.findViewById<RecyclerView?>(R.id.productFilterCategoryRv)
        if (categoryRv != null) {
            categoryRv!!.setLayoutManager(LinearLayoutManager(context))
        }
        subCategoryRv = view.findViewById<RecyclerView?>(R.id.productFilterSubCategoryRv)
        if (subCategoryRv != null) {
            subCategoryRv!!.setLayoutManager(LinearLayoutManager(context))
        }
        dialogTitle = view.findViewById<TextView?>(R.id.bottom_sheet_title)
        applyBtn = view.findViewById<Button>(R.id.apply_btn)
        filterTitle = view.findViewById<TextView>(R.id.filterTitle)
        clearBtn = view.findViewById<Button>(R.id.clear_btn)
        searchLayout = view.findViewById<TextInputLayout>(R.id.filter_search_layout)
        searchEt = view.findViewById<TextInputEditText>(R.id.filter_search_et)
        totalTv = view.findViewById<TextView>(R.id.filter_total_products_tv)
        pRMinPriceTv = view.findViewById<TextView>(R.id.min_price_tv)
        pRMaxPriceTv = view.findViewById<TextView>(R.id.max_price_tv)
        pRMinPriceLblTv = view.findViewById<TextView>(R.id.min_pc_label)
        priceRangeMinEt = view.findViewById<EditText>(R.id.priceRangeMinEt)
        priceRangeMaxEt = view.findViewById<EditText>(R.id.priceRangeMaxEt)
        pRMaxPriceLblTv = view.findViewById<TextView>(R.id.max_pc_label)
        pRPriceRangeSelector = view.findViewById<RangeSlider>(R.id.price_range_slider)
        progressLayout = view.findViewById<LinearLayout?>(R.id.progress_layout)
        noInternetLayout = view.findViewById<RelativeLayout?>(R.id.no_internet_layout)
        noInternetButton = view.findViewById<Button?>(R.id.no_int_btn)
        if (noInternetLayout != null) {
            noInternetLayout!!.setVisibility(View.GONE)
        }
        masterLayout = view.findViewById<LinearLayout?>(R.id.master_layout)
        if (progressLayout != null) {
            progressLayout!!.setVisibility(View.GONE)
        }
        if (masterLayout != null) {
            // Input starts enabled. onPreviousSelectedCategoryFilter disables it while a load
            // runs, and renderUi or hideProgressLayout turns it back on.
            Methods.enableDisableViewGroup(masterLayout!!, true)
        }
        if (hideProductCount) {
            if (prodsFoundTv != null) {
                prodsFoundTv!!.setVisibility(View.GONE)
            }
            if (totalTv != null) {
                totalTv!!.setVisibility(View.GONE)
            }
        } else {
            if (totalTv != null) {
                totalTv!!.setVisibility(View.VISIBLE)
            }
            if (prodsFoundTv != null) {
                prodsFoundTv!!.setVisibility(View.VISIBLE)
            }
        }
        return view
    }

    /**
     * Bound in onCreateView. It is internal, so code in the same module can reach the container.
     */
    internal var recyclerViewContainer: View? = null

    /**
     * Pairs with onResume: the close icon responds only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        closeImg!!.setOnClickListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * renderUi needs the views bound in onCreateView, so it runs here and not earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BottomSheetDialogFragment>.onViewCreated(view, savedInstanceState)
        renderUi()
    }

    /**
     * The host calls this after a list load. The new total is stored and the whole view is
     * redrawn, which in the generic view also hides the progress overlay and re-enables input.
     */
    override fun onNewListLoaded(totalProducts: String?) {
        this.totalProducts = totalProducts
        renderUi()
    }

    private fun updateTotalProducts(total: String?) {
        totalTv!!.setText(total)
    }

    /**
     * Redraws the sheet for the current viewType. The whole body sits in a try, so any exception,
     * including a view or filter forced with !! that is missing, is logged to Crashlytics with
     * request and closes the dialog. It can run several times: once from onViewCreated and again
     * on each onNewListLoaded.
     */
    fun renderUi() {
        try {
            updateTotalProducts(totalProducts)
            // The sort view uses categoryRv alone. It has no apply or clear row, because a pick is
            // sent straight away through onSortingSelected. If no filter named Sort By exists,
            // only the title changes.
            if (viewType == FILTER_VIEW_TYPE.SORT_BY) {
                filterTitle!!.setVisibility(View.GONE)
                applyFilterLayout!!.setVisibility(View.GONE)
                dialogTitle!!.setText(getString(R.string.sort_by))
                val filter: GenericFilter? = findFilterByName("Sort By", genericFilterList)
                if (filter != null) {
                    categoryRv!!.setVisibility(View.VISIBLE)
                    subCategoryRv!!.setVisibility(View.GONE)
                    val lp: ViewGroup.LayoutParams = subCategoryRv!!.getLayoutParams()
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    subCategoryRv!!.setLayoutParams(lp)

                    categoryRv!!.setPadding(0, 0, 0, 0)

                    // A fresh vertical manager replaces any FlexboxLayoutManager that an earlier
                    // pills render put on this list.
                    categoryRv!!.setLayoutManager(LinearLayoutManager(context))
                    categoryRv!!.setAdapter(
                        ProductFilterSortByAdapter(
                            requireContext(),
                            filter,
                            this
                        )
                    )
                }
            } else if (viewType == FILTER_VIEW_TYPE.TIME) {
                // Same layout as the sort view, fed by the filter named Time. Picks also reach
                // onSortingSelected, so they are reported with isSortByFilter set to true.
                filterTitle!!.setVisibility(View.GONE)
                applyFilterLayout!!.setVisibility(View.GONE)
                dialogTitle!!.setText("Time")
                val filter: GenericFilter? = findFilterByName("Time", genericFilterList)
                if (filter != null) {
                    categoryRv!!.setVisibility(View.VISIBLE)
                    subCategoryRv!!.setVisibility(View.GONE)
                    val lp: ViewGroup.LayoutParams = subCategoryRv!!.getLayoutParams()

                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    subCategoryRv!!.setLayoutParams(lp)

                    categoryRv!!.setPadding(0, 0, 0, 0)

                    categoryRv!!.setLayoutManager(LinearLayoutManager(context))
                    categoryRv!!.setAdapter(
                        ProductFilterSortByAdapter(
                            requireContext(),
                            filter,
                            this
                        )
                    )
                }
            } else if (viewType == FILTER_VIEW_TYPE.PRICE) {
                // The price view uses the filter named Price, with tags[0] as the lower bound and
                // tags[1] as the upper bound. Each tag's limit is the slider's outer bound and its
                // value the current choice. A missing filter, or fewer than two tags, throws and
                // ends in the outer catch.
                filterTitle!!.setVisibility(View.GONE)
                applyFilterLayout!!.setVisibility(View.VISIBLE)
                dialogTitle!!.setText(getString(R.string.filter_view_price_range))
                categoryRv!!.setVisibility(View.GONE)
                subCategoryRv!!.setVisibility(View.GONE)
                priceRangeLayout!!.setVisibility(View.VISIBLE)
                val filter: GenericFilter = findFilterByName("Price", genericFilterList)!!
                val tags = filter.tags!!
                val ftMin: FilterTag? = tags[0]
                val ftMax: FilterTag? = tags[1]
                // Both bound tags count as selected as soon as the view is drawn, so applying
                // sends a range even if the user moved nothing.
                ftMin!!.isSelected = true
                ftMax!!.isSelected = true

                val minInit = ftMin.limit
                var maxInit = ftMax.limit

                // Equal limits would give the slider an empty range. With limits 200 and 200, the
                // top becomes 201.
                if (minInit >= maxInit) {
                    maxInit += 1
                }

                // Values are plain numbers stored as strings. A value of 1500 is labelled ₹1,500,
                // and a value that is not numeric throws.
                val minString = "₹" + formatter.format(ftMin.value!!.toDouble())
                val maxString = "₹" + formatter.format(ftMax.value!!.toDouble())

                pRMinPriceTv!!.setText(minString)

                priceRangeMinEt!!.setText(minString)
                priceRangeMinEt!!.setError(null)

                pRMaxPriceTv!!.setText(maxString)

                priceRangeMaxEt!!.setText(maxString)
                priceRangeMaxEt!!.setError(null)

                // Removes listeners left by earlier renders before the bounds and values are set,
                // so earlier setups do not react to this one.
                pRPriceRangeSelector!!.clearOnChangeListeners()
                pRPriceRangeSelector!!.setValueFrom(minInit.toFloat())
                pRPriceRangeSelector!!.setValueTo(maxInit.toFloat())

                val values = ArrayList<Float>()

                // The current choices are clamped into the limits. With limits 100 and 5000 and
                // values 500 and 8000, the thumbs start at 500 and 5000.
                var lsl = ftMin.value!!.toFloat()
                var lol = ftMax.value!!.toFloat()

                lsl = if (minInit > lsl) minInit.toFloat() else lsl
                lol = if (maxInit < lol) maxInit.toFloat() else lol

                // An upper choice below the lower limit, such as 50 with limit 100, is raised to
                // 101. A lower choice above the top, such as 9000 with top 5000, drops to 4999.
                if (minInit > lol) {
                    lol = (minInit + 1).toFloat()
                }

                if (lsl > maxInit) {
                    lsl = (maxInit - 1).toFloat()
                }

                try {
                    // Holds the last min and max parsed from either field. It is shared by both
                    // watchers so each can check against the other, and it starts at the limits.
                    val minMaxArray = longArrayOf(minInit, maxInit)

                    // The watchers are added after the fields get their first text, so that
                    // setText does not trigger them on the first render.
                    priceRangeMaxEt!!.addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        // Strips the rupee sign, all commas and everything from the first dot, so
                        // ₹1,500.75 becomes 1500. Text that is empty after stripping only shows an
                        // error. Text that still is not an Int, because it has other characters or
                        // is too large, shows an error and disables apply.
                        override fun afterTextChanged(s: Editable) {
                            val str = s.toString()
                            if (str.length != 0) {
                                var priceText = str
                                if (priceText.contains("₹")) priceText = priceText.replace("₹", "")
                                if (priceText.contains(",")) priceText = priceText.replace(",".toRegex(), "")
                                if (priceText.contains(".")) priceText = priceText.substring(0, priceText.indexOf("."))

                                if (priceText.isEmpty()) {
                                    priceRangeMaxEt!!.setError("Value can't be null")
                                    return
                                }
                                val max = priceText.toIntOrNull()
                                if (max == null) {
                                    priceRangeMaxEt!!.setError("Invalid value")
                                    applyBtn!!.disableButton()
                                    return
                                }
                                // Stored before the range checks, so the min watcher compares
                                // against what was typed even when this value fails.
                                minMaxArray[1] = max.toLong()
                                // Only a value within the top limit and not below the current min
                                // is written into the upper tag and re-enables apply. With a limit
                                // of 5000, typing 6000 shows an error and leaves the tag as it
                                // was.
                                if (max > maxInit) {
                                    priceRangeMaxEt!!.setError("Value can't be more than ₹" + maxInit)
                                    applyBtn!!.disableButton()
                                } else if (minMaxArray[0] > max) {
                                    priceRangeMaxEt!!.setError("Value can't be less than Minimum value")
                                    applyBtn!!.disableButton()
                                } else {
                                    ftMax.key = max.toLong()
                                    ftMax.value = max.toString()
                                    ftMax.isSelected = true
                                    applyBtn!!.enableButton()
                                }
                            }
                        }
                    })

                    priceRangeMinEt!!.addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        // Mirrors the max watcher for the lower tag. It rejects a value under the
                        // lower limit or above the max last typed; otherwise it writes the value
                        // into ftMin and re-enables apply.
                        override fun afterTextChanged(s: Editable) {
                            val str = s.toString()
                            if (str.length != 0) {
                                var priceText = str
                                if (priceText.contains("₹")) priceText = priceText.replace("₹", "")
                                if (priceText.contains(",")) priceText = priceText.replace(",".toRegex(), "")
                                if (priceText.contains(".")) priceText = priceText.substring(0, priceText.indexOf("."))

                                if (priceText.isEmpty()) {
                                    priceRangeMinEt!!.setError("Value can't be null")
                                    return
                                }
                                val min = priceText.toIntOrNull()
                                if (min == null) {
                                    priceRangeMinEt!!.setError("Invalid value")
                                    applyBtn!!.disableButton()
                                    return
                                }
                                minMaxArray[0] = min.toLong()
                                if (min < minInit) {
                                    priceRangeMinEt!!.setError("Value can't be less than ₹" + minInit)
                                    applyBtn!!.disableButton()
                                } else if (min > minMaxArray[1]) {
                                    priceRangeMinEt!!.setError("Value can't be more than Maximum value")
                                    applyBtn!!.disableButton()
                                } else {
                                    ftMin.key = min.toLong()
                                    ftMin.value = min.toString()
                                    ftMin.isSelected = true
                                    applyBtn!!.enableButton()
                                }
                            }
                        }
                    })

                    // The thumbs must differ. With equal values, for example 700 and 700, the
                    // second becomes 701 so both thumbs stay reachable; at the upper limit the
                    // first becomes one less instead.
                    if (lsl >= minInit.toFloat() && lol <= maxInit.toFloat()) {
                        values.add(0, lsl)
                        values.add(1, lol)
                        if (values.get(0) == values.get(1)) {
                            if (values.get(0) + 1 > maxInit.toFloat()) {
                                values.set(0, values.get(1) - 1)
                            } else {
                                values.set(1, values.get(0) + 1)
                            }
                        }
                        pRPriceRangeSelector!!.setValues(values)
                    } else {
                        values.add(0, minInit.toFloat())
                        values.add(1, maxInit.toFloat())
                        if (values.get(0) == values.get(1)) {
                            values.set(1, values.get(0) + 1)
                        }
                        pRPriceRangeSelector!!.setValues(values)
                    }
                    // Thumb labels are turned off, because the price text views show the numbers.
                    pRPriceRangeSelector!!.setLabelBehavior(LabelFormatter.LABEL_GONE)
                } catch (e: Exception) {
                    // A failure while wiring the fields or setting the slider values is logged and
                    // closes the dialog. In that case the slider listener and the buttons below
                    // are never installed.
                    FirebaseCrashlytics.getInstance().recordException(CustomLogException(e, "FilterDialog", request))
                    dismiss()
                    return
                }
                // Keeps the slider consistent and copies user moves into the tags and fields.
                // values is set up above and is not updated from user moves, so it acts as the
                // fallback positions.
                pRPriceRangeSelector!!.addOnChangeListener(object : RangeSlider.OnChangeListener {
                    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
                        if (values.size >= 2) {
                            // Reset the values
                            if (values.get(0) == values.get(1)) {
                                // Should have small difference to make the slider easy to move
                                values.set(1, values.get(0) + 1)
                            }

                            // Checking if slider is out of range so reset to older values
                            if (slider.getValues().size < 2) {
                                // A start at or below zero that lies under the fallback min is
                                // raised to that min. Likewise, an end of at least one that lies
                                // under the fallback max is raised, so the setValues call that
                                // follows fits in range.
                                if (slider.getValueFrom() <= 0 && values.get(0) > slider.getValueFrom()) {
                                    slider.setValueFrom(values.get(0))
                                }
                                if (slider.getValueTo() >= 1 && values.get(1) > slider.getValueTo()) {
                                    slider.setValueTo(values.get(1))
                                }
                                slider.setValues(values)
                            }

                            // A change not made by the user puts the thumbs back at the fallback
                            // positions.
                            if (!fromUser && values.size == 2) {
                                slider.setValues(values)
                            }

                            // A user drag rounds both thumbs, so 1499.6 becomes 1500, and writes
                            // them into the two tags and into both text forms. Setting the field
                            // text triggers the field watchers, which revalidate and switch apply
                            // on or off.
                            if (fromUser && sliderIsValid(slider)) {
                                // To move only between the ranges and not pass each other
                                val min = Math.round(slider.getValues().get(0))
                                val max = Math.round(slider.getValues().get(1))

                                ftMin.key = min.toLong()
                                ftMin.value = min.toString()
                                ftMin.isSelected = true

                                ftMax.key = max.toLong()
                                ftMax.value = max.toString()
                                ftMax.isSelected = true

                                pRMinPriceTv!!.setText("₹" + formatter.format(min.toLong()))
                                priceRangeMinEt!!.setText("₹" + formatter.format(min.toLong()))

                                pRMaxPriceTv!!.setText("₹" + formatter.format(max.toLong()))
                                priceRangeMaxEt!!.setText("₹" + formatter.format(max.toLong()))
                            }
                            // If the slider has lost its second value and the changed value lies
                            // within the starting choices, the bounds are widened as in the check
                            // above and the fallback positions are restored.
                            if (!sliderIsValid(slider) && sliderHasValidValues(lsl, lol, value)) {
                                if (slider.getValueFrom() <= 0 && values.get(0) > slider.getValueFrom()) {
                                    slider.setValueFrom(values.get(0))
                                }
                                if (slider.getValueTo() >= 1 && values.get(1) > slider.getValueTo()) {
                                    slider.setValueTo(values.get(1))
                                }
                                pRPriceRangeSelector!!.setValues(values)
                            }
                        }
                    }
                })

                // Refills the fields with the raw limits. This triggers the watchers, which write
                // the limits back into both tags when their checks pass. It then asks the host to
                // reset and closes.
                clearBtn!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        hideKeyboard()
                        priceRangeMinEt!!.setText(minInit.toString())
                        priceRangeMaxEt!!.setText(maxInit.toString())
                        if (dialogActionListener != null) dialogActionListener!!.onResetGenericFilter()
                        dismiss()
                    }
                })

                // Builds the preference string from searchField. A non-empty value that differs
                // from the name gives name~searchField, an exact, case-sensitive match gives the
                // name alone, and anything else gives null. The filter is flagged changed and sent
                // as an applied, non-sort choice before the dialog closes.
                applyBtn!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        hideKeyboard()
                        val s = filter?.searchField
                        val pref: String?
                        if (s != null && s.length != 0 && s != filter.name) {
                            pref = filter.name + "~" + s
                        } else if (s != null && s == filter.name) {
                            pref = filter.name
                        } else {
                            pref = null
                        }
                        filter!!.setIsGenericFilterChanged(true)
                        if (dialogActionListener != null) dialogActionListener!!.onApplyGenericFilter(
                            filter,
                            true,
                            pref,
                            false
                        )
                        dismiss()
                    }
                })
            } else if (viewType == FILTER_VIEW_TYPE.PILLS_FILTER) {
                // The pills view shows the tags of selectedPillsFilter as wrapping pills. Nothing
                // is drawn if no filter was set.
                if (selectedPillsFilter == null) return


                // UI - Setting up the apply button
                if (isPillsFilterUntouched) {
                    applyBtn!!.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CDCDCD")))
                    applyBtn!!.setTextColor(Color.parseColor("#565656"))
                    isPillsFilterUntouched = false
                }
                categoryRv!!.setBackgroundColor(Color.parseColor("#FFFFFF"))

                applyFilterLayout!!.setVisibility(View.VISIBLE)
                filterTitle!!.setVisibility(View.VISIBLE)
                val filter = selectedPillsFilter
                if(filter == null) return


                dialogTitle!!.setText("Filter")
                val title = "Shop by " + filter.name
                filterTitle!!.setText(title)

                categoryRv!!.setVisibility(View.VISIBLE)
                subCategoryRv!!.setVisibility(View.GONE)

                val lp: ViewGroup.LayoutParams = subCategoryRv!!.getLayoutParams()

                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                subCategoryRv!!.setLayoutParams(lp)

                // Flexbox wraps the pills across rows, replacing the vertical manager used by the
                // other views.
                categoryRv!!.setLayoutManager(FlexboxLayoutManager(context))
                categoryRv!!.smoothScrollToPosition(0)
                // On a pill tap, the listener gives the apply button its active colors, rebinds
                // apply to this filter, and at once sends the same filter to the host as a preview
                // with isApplyButtonClicked false.
                categoryRv!!.setAdapter(
                    InFilterPillsAdapter(
                        context,
                        filter,
                        this,
                        InFilterPillsAdapter.InFilterPillsListener { genericFilter: GenericFilter ->
                            applyBtn!!.setBackgroundTintList(
                                ColorStateList.valueOf(
                                    Color.parseColor("#FFCB05")
                                )
                            )
                            applyBtn!!.setTextColor(Color.parseColor("#000000"))
                            // Rebinding on every tap means apply sends the filter from the latest
                            // tap. Apply also sets isPillsFilterUntouched back, so the next pills
                            // render starts untouched.
                            applyBtn!!.setOnClickListener { v ->
                                isPillsFilterUntouched = true
                                val s = genericFilter.searchField
                                val pref: String?
                                if (s != null && s.length != 0) {
                                    if (s.equals(genericFilter.name, ignoreCase = true)) {
                                        pref = genericFilter.name
                                    } else {
                                        pref = genericFilter.name + "~" + s
                                    }
                                } else {
                                    pref = null
                                }
                                genericFilter.setIsGenericFilterChanged(true)
                                if (dialogActionListener != null) dialogActionListener!!.onApplyGenericFilter(
                                    genericFilter,
                                    true,
                                    pref,
                                    false
                                )
                                dismiss()
                            }
                            // The preview uses the same preference rule as apply: a null or empty
                            // searchField gives null, a case-insensitive match with the name gives
                            // the name alone, and anything else gives name~searchField.
                            val s = genericFilter.searchField
                            val pref: String?
                            if (s != null && s.length != 0) {
                                if (s.equals(genericFilter.name, ignoreCase = true)) {
                                    pref = genericFilter.name
                                } else {
                                    pref = genericFilter.name + "~" + s
                                }
                            } else {
                                pref = null
                            }
                            if (dialogActionListener != null) dialogActionListener!!.onApplyGenericFilter(
                                genericFilter,
                                false,
                                pref,
                                false
                            )
                        })
                )


                // In the pills view, clear only asks the host to reset and closes; it leaves the
                // pill tags as they are.
                clearBtn!!.setOnClickListener { view ->
                    if (dialogActionListener != null) dialogActionListener!!.onResetGenericFilter()
                    dismiss()
                }
            } else {
                // The generic view shows categories on the left and the tags of the chosen one on
                // the right, filled in by onCategorySelected. The apply and clear buttons are
                // bound there, not in this branch.
                filterTitle!!.setVisibility(View.GONE)
                categoryRv!!.setVisibility(View.VISIBLE)
                subCategoryRv!!.setVisibility(View.VISIBLE)
                applyFilterLayout!!.setVisibility(View.VISIBLE)
                dialogTitle!!.setText(getString(R.string.filter_view_filters))
                subCategoryRv!!.setVisibility(View.VISIBLE)
                val filterList = genericFilterList

                if (filterList == null) return

                // Only non-null filters with show set are listed, and the first of them is
                // dropped, so category rows count from the second shown filter. An empty result
                // draws nothing.
                val list = ArrayList(filterList.filterNotNull().filter { obj: GenericFilter -> obj.show })
                if (list.isEmpty()) return
                list.removeAt(0)
                var flag = false
                // Puts the mark back on the filter named in markedFilterName. If none matches, the
                // first listed filter is marked instead. Marks already on other filters are left
                // as they are.
                for (gf: GenericFilter? in list) {
                    if (gf != null && markedFilterName != null
                        && markedFilterName.equals(gf.name, ignoreCase = true)
                    ) {
                        gf.mark = true
                        flag = true
                        break
                    }
                }

                if (!flag && list.isNotEmpty()) {
                    val gf = list.get(0)
                    gf?.mark = true
                }
                // previousPosition tells the adapter which row was active before. The list then
                // scrolls back to currentPos, so a redraw after a list load keeps the user's
                // place.
                categoryAdapter = ProductFilterCategoryAdapter(
                    requireContext(),
                    list,
                    this,
                    previousPosition
                )
                categoryRv!!.scrollToPosition(currentPos)

                // A new render means the load started in onPreviousSelectedCategoryFilter has
                // finished, so the overlay is removed and input comes back.
                if (progressLayout!!.getVisibility() == View.VISIBLE) {
                    progressLayout!!.setVisibility(View.GONE)
                }
                Methods.enableDisableViewGroup(masterLayout!!, true)

                categoryRv!!.setAdapter(categoryAdapter)
            }
        } catch (e: Exception) {
            // The exception is wrapped with this class's name and the request string before it is
            // recorded.
            val logException = CustomLogException(
                e,
                "FilterDialog",
                request
            )
            FirebaseCrashlytics.getInstance().recordException(logException)
            dismiss()
        }
    }

    /**
     * True only when value lies between min and max inclusive and min is below max. With bounds
     * 500 and 5000, a value of 700 passes and 6000 fails; with both bounds at 500, every value
     * fails.
     */
    private fun sliderHasValidValues(min: Float, max: Float, value: Float): Boolean {
        if (min > value || max < value) {
            return false
        }
        if (min >= max) {
            return false
        }
        return true
    }

    /**
     * True when the slider exists and holds at least two values, that is, both thumbs.
     */
    private fun sliderIsValid(slider: RangeSlider?): Boolean {
        if (slider != null) {
            if (slider.getValues() != null) {
                if (slider.getValues().size > 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * This overload does nothing with its call. The three-argument form below is the one that
     * reports a choice.
     */
    override fun onSortingSelected(filterTag: FilterTag?) {}

    /**
     * Marks the filter changed and reports it as applied with isSortByFilter true, then closes.
     * With no listener it only closes, and the filter is not marked.
     */
    override fun onSortingSelected(genericFilter: GenericFilter?, tag: FilterTag?, nameToPref: String?) {
        if (dialogActionListener != null) {
            genericFilter!!.setIsGenericFilterChanged(true)
            dialogActionListener!!.onApplyGenericFilter(
                genericFilter, true, nameToPref, true
            )
        }
        dismiss()
    }

    /**
     * Called with a category row and its filter, and sets up the right pane for that filter. Price
     * gets the range slider and fields. A filter with group info gets a group row plus the tags of
     * the chosen group. Any other filter gets a plain tag list, with a search field when it has
     * more than ten tags. At the end, apply and clear are rebound to this filter.
     */
    override fun onCategorySelected(currPos: Int, genericFilter: GenericFilter?) {
        Methods.hideSoftKeyboard(requireActivity(), searchEt)
        currentPos = currPos

        if ("Price".equals(genericFilter!!.name, ignoreCase = true)) {
            priceRangeLayout!!.setVisibility(View.VISIBLE)
            subCategoryRv!!.setVisibility(View.GONE)
            searchLayout!!.setVisibility(View.GONE)
            groupByRv!!.setVisibility(View.GONE)
            pRMinPriceTv!!.setTextSize(14f)
            pRMinPriceLblTv!!.setTextSize(12f)
            pRMaxPriceTv!!.setTextSize(14f)
            pRMaxPriceLblTv!!.setTextSize(12f)
            val tags = genericFilter.tags
            val ftMin = tags!![0]
            val ftMax = tags[1]
            ftMin!!.isSelected = true
            ftMax!!.isSelected = true
            var minInit: Long = ftMin.limit
            var maxInit: Long = ftMax.limit
            if (minInit >= maxInit) {
                // Keep the range non-empty when both limits are equal
                maxInit += 1
            }

            // setText on the fields below triggers any watcher added by an earlier category pick,
            // and those watchers can write the limits into the tags. The chosen keys and values
            // are therefore saved first and restored right after.
            val keptMinKey = ftMin.key
            val keptMinValue = ftMin.value
            val keptMaxKey = ftMax.key
            val keptMaxValue = ftMax.value
            priceRangeMinEt!!.setText(minInit.toString())
            priceRangeMinEt!!.setError(null)
            priceRangeMaxEt!!.setText(maxInit.toString())
            priceRangeMaxEt!!.setError(null)
            ftMin.key = keptMinKey
            ftMin.value = keptMinValue
            ftMax.key = keptMaxKey
            ftMax.value = keptMaxValue
            // The fields then show the restored choices, for example ₹500 and ₹5,000, rather than
            // the limits.
            pRMinPriceTv!!.setText(
                "₹" + formatter.format(
                    java.lang.Double.parseDouble(
                        ftMin.value
                    )
                )
            )
            priceRangeMinEt!!.setText(
                "₹" + formatter.format(
                    java.lang.Double.parseDouble(
                        ftMin.value
                    )
                )
            )
            pRMaxPriceTv!!.setText(
                "₹" + formatter.format(
                    java.lang.Double.parseDouble(
                        ftMax.value
                    )
                )
            )
            priceRangeMaxEt!!.setText(
                "₹" + formatter.format(
                    java.lang.Double.parseDouble(
                        ftMax.value
                    )
                )
            )
            pRPriceRangeSelector!!.setValueFrom(minInit.toFloat())
            pRPriceRangeSelector!!.setValueTo(maxInit.toFloat())


            // Reset the values
            val s = ArrayList<Float>()



            // Setting the current values
            var lsl: Float = java.lang.Float.parseFloat(
                ftMin.value
            )
            var lol: Float = java.lang.Float.parseFloat(
                ftMax.value
            )
            lsl = if (minInit > lsl) minInit.toFloat() else lsl
            lol = if (maxInit < lol) maxInit.toFloat() else lol

            if (minInit.toFloat() > lol) {
                lol = (minInit + 1).toFloat()
            }

            if (lsl > maxInit.toFloat()) {
                lsl = (maxInit - 1).toFloat()
            }

            if (lsl >= minInit.toFloat() && lol <= maxInit.toFloat()) {
                // The current values lie within the min-max range
                s.add(0, lsl)
                s.add(1, lol)
                if (s.get(0) == s.get(1)) {
                    // should have small difference to make the slider easy to move
                    if (s.get(0) + 1 > maxInit.toFloat()) {
                        s.set(0, s.get(1) - 1)
                    } else {
                        s.set(1, s.get(0) + 1)
                    }
                }
                pRPriceRangeSelector!!.setValues(s)
            } else {
                s.add(0, minInit.toFloat())
                s.add(1, maxInit.toFloat())
                if (s.get(0) == s.get(1)) {
                    // should have small difference to make the slider easy to move
                    s.set(1, s.get(0) + 1)
                }
                pRPriceRangeSelector!!.setValues(s)
            }
            pRPriceRangeSelector!!.setLabelBehavior(LabelFormatter.LABEL_GONE)

            // Does the same job as the price view's listener, with s as the fallback positions.
            // The difference is that it restores them whenever the slider lacks two values,
            // without checking the changed value.
            pRPriceRangeSelector!!.addOnChangeListener(object : RangeSlider.OnChangeListener {
                override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
                    if (s.size >= 2) {
                        // Reset the values
                        if (s.get(0) == s.get(1)) {
                            // Should have small difference to make the slider easy to move
                            s.set(1, s.get(0) + 1)
                        }

                        // Checking if slider is out of range so reset to older values
                        if (slider.getValues().size < 2) {
                            if (slider.getValueFrom() <= 0 && s.get(0) > slider.getValueFrom()) {
                                slider.setValueFrom(s.get(0))
                            }
                            if (slider.getValueTo() >= 1 && s.get(1) > slider.getValueTo()) {
                                slider.setValueTo(s.get(1))
                            }
                            slider.setValues(s)
                        }

                        if (fromUser && sliderIsValid(slider)) {
                            // To move only between the ranges and not pass each other
                            val min = Math.round(slider.getValues().get(0))
                            val max = Math.round(slider.getValues().get(1))
                            ftMin.key = min.toLong()
                            ftMin.value = min.toString()
                            ftMin.isSelected = true

                            ftMax.key = max.toLong()
                            ftMax.value = max.toString()
                            ftMax.isSelected = true

                            pRMinPriceTv!!.setText("₹" + formatter.format(min.toLong()))
                            priceRangeMinEt!!.setText("₹" + formatter.format(min.toLong()))

                            pRMaxPriceTv!!.setText("₹" + formatter.format(max.toLong()))
                            priceRangeMaxEt!!.setText("₹" + formatter.format(max.toLong()))
                        }
                        if (!sliderIsValid(slider)) {
                            if (slider.getValueFrom() <= 0 && s.get(0) > slider.getValueFrom()) {
                                slider.setValueFrom(s.get(0))
                            }
                            if (slider.getValueTo() >= 1 && s.get(1) > slider.getValueTo()) {
                                slider.setValueTo(s.get(1))
                            }
                            pRPriceRangeSelector!!.setValues(s)
                        }
                    }
                }
            })


            // Copies of the limits, plus a shared array of the last typed min and max, read by the
            // two watchers below. The watchers parse and check input the same way as in the price
            // view.
            val finalMinInit = minInit
            val finalMaxInit = maxInit
            val minMaxArray = longArrayOf(minInit, maxInit)

            priceRangeMaxEt!!.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    val str = s.toString()
                    if (str.length != 0) {
                        var priceText = str
                        if (priceText.contains("₹")) priceText = priceText.replace("₹", "")
                        if (priceText.contains(",")) priceText = priceText.replace(",".toRegex(), "")
                        if (priceText.contains(".")) priceText = priceText.substring(0, priceText.indexOf("."))

                        if (priceText.isEmpty()) {
                            priceRangeMaxEt!!.setError("Value can't be null")
                            return
                        }
                        val max = priceText.toIntOrNull()
                        if (max == null) {
                            priceRangeMaxEt!!.setError("Invalid value")
                            applyBtn!!.disableButton()
                            return
                        }
                        minMaxArray[1] = max.toLong()
                        if (max > finalMaxInit) {
                            priceRangeMaxEt!!.setError("Value can't be more than ₹" + finalMaxInit)
                            applyBtn!!.disableButton()
                        } else if (minMaxArray[0] > max) {
                            priceRangeMaxEt!!.setError("Value can't be less than Minimum value")
                            applyBtn!!.disableButton()
                        } else {
                            ftMax.key = max.toLong()
                            ftMax.value = max.toString()
                            ftMax.isSelected = true
                            applyBtn!!.enableButton()
                        }
                    }
                }
            })

            priceRangeMinEt!!.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    val str = s.toString()
                    if (str.length != 0) {
                        var priceText = str
                        if (priceText.contains("₹")) priceText = priceText.replace("₹", "")
                        if (priceText.contains(",")) priceText = priceText.replace(",".toRegex(), "")
                        if (priceText.contains(".")) priceText = priceText.substring(0, priceText.indexOf("."))

                        if (priceText.isEmpty()) {
                            priceRangeMinEt!!.setError("Value can't be null")
                            return
                        }
                        val min = priceText.toIntOrNull()
                        if (min == null) {
                            priceRangeMinEt!!.setError("Invalid value")
                            applyBtn!!.disableButton()
                            return
                        }
                        minMaxArray[0] = min.toLong()
                        if (min < finalMinInit) {
                            priceRangeMinEt!!.setError("Value can't be less than ₹" + finalMinInit)
                            applyBtn!!.disableButton()
                        } else if (min > minMaxArray[1]) {
                            priceRangeMinEt!!.setError("Value can't be more than Maximum value")
                            applyBtn!!.disableButton()
                        } else {
                            ftMin.key = min.toLong()
                            ftMin.value = min.toString()
                            ftMin.isSelected = true
                            applyBtn!!.enableButton()
                        }
                    }
                }
            })
        } else {
            priceRangeLayout!!.setVisibility(View.GONE)
            subCategoryRv!!.setVisibility(View.VISIBLE)
            if (genericFilter.hasGroupInfo()) {
                groupByRv!!.setVisibility(View.VISIBLE)

                // Highlight group which is tagged as selected
                val tags = genericFilter.tags
                // The first selected tag decides which group starts selected.
                var selectedTag: FilterTag? = null
                if (tags != null && tags.isNotEmpty()) {
                    for (t in tags.indices) {
                        if (tags[t] != null && tags[t]!!.isSelected) {
                            selectedTag = tags[t]
                            break
                        }
                    }
                }

                var groupBySelectedTag: FilterTag? = null
                val innerGroupList = genericFilter.groupInfo
                // Selects the group whose positive key equals that tag's groupId and deselects the
                // rest. Without a selected tag, the first group is selected. groupInfo must not be
                // null in either case.
                if (selectedTag != null) {
                    for (i1 in innerGroupList!!.indices) {
                        val f = innerGroupList.get(i1)!!
                        if (f.key > 0 && f.key == selectedTag.groupId) {
                            f.isSelected = true
                            groupBySelectedTag = f
                        } else {
                            f.isSelected = false
                        }
                    }
                } else {
                    for (i1 in innerGroupList!!.indices) {
                        val f = innerGroupList.get(i1)!!
                        if (i1 == 0) {
                            f.isSelected = true
                            groupBySelectedTag = f
                        } else {
                            f.isSelected = false
                        }
                    }
                }

                // This is the list handed to the tag adapter. The group listener below clears and
                // refills it in place.
                val selectedSubCatList = ArrayList<FilterTag>()
                val listOfGroups = ArrayList<FilterTag>()
                val tagArray = genericFilter.groupInfo

                if (tagArray != null) {
                    for (i in tagArray.indices) {
                        if (tagArray[i] != null) {
                            listOfGroups.add(tagArray[i]!!)
                        }
                    }
                }
                val groupAdapter = ProductFilterSizeGroupAdapter(
                    requireContext(),
                    listOfGroups
                )
                groupAdapter.setSelectedSizeGroupListener(object : ProductFilterSizeGroupAdapter.SelectedSizeGroupListener {
                    // Refills the list the sub-category adapter was given and hands it to the
                    // adapter, which keeps its own copies. Only tags whose groupId equals the
                    // chosen group's key are kept.
                    override fun selectedGroup(sizeFilter: FilterTag?) {
                        // Show only the tags that belong to the chosen group
                        selectedSubCatList.clear()
                        val groupTags = genericFilter.tags
                        if (groupTags != null) {
                            for (t in groupTags) {
                                if (t != null && t.groupId == sizeFilter?.key) {
                                    selectedSubCatList.add(t)
                                }
                            }
                        }
                        (subCategoryRv?.adapter as? ProductFilterSubCategoryAdapter)?.updateFilterTagList(selectedSubCatList)
                    }
                })
                groupByRv!!.setAdapter(groupAdapter)
                // With one group or none, the group row and search field are hidden. With more,
                // the row is shown and the search field is made invisible, which keeps its space
                // in the layout.
                if (innerGroupList!!.size <= 1) {
                    groupByRv!!.setVisibility(View.GONE)
                    searchLayout!!.setVisibility(View.GONE)
                } else {
                    groupByRv!!.setVisibility(View.VISIBLE)
                    searchLayout!!.setVisibility(View.INVISIBLE)
                }

                if (genericFilter.tags != null && genericFilter.tags!!.isNotEmpty()) {
                    for (i in genericFilter.tags!!.indices) {
                        val t = genericFilter.tags!!.get(i)
                        // The tags of the selected group are listed only when that group has a
                        // non-zero key. Tags of other groups, or every tag when no such group
                        // exists, are deselected so they are not applied.
                        if (groupBySelectedTag != null && groupBySelectedTag.isSelected && groupBySelectedTag.key != 0L) {
                            if (groupBySelectedTag.key == t!!.groupId) {
                                selectedSubCatList.add(t)
                            } else {
                                t.isSelected = false
                            }
                        } else {
                            t!!.isSelected = false
                        }
                    }
                }
                val productFilterSubCategoryAdapter = ProductFilterSubCategoryAdapter(
                    requireContext(),
                    selectedSubCatList,
                    genericFilter,
                    object : ProductFilterSubCategoryAdapter.SelectedFilterTagInterface {
                        override fun selectedFilterTag(
                            isSelected: Boolean,
                            filterTagList: ArrayList<FilterTag>?
                        ) {
                            // Any tag tap flags the filter as changed.
                            genericFilter.setIsGenericFilterChanged(true)
                        }
                    })
                subCategoryRv!!.setAdapter(productFilterSubCategoryAdapter)
            } else {
                groupByRv!!.setVisibility(View.GONE)
                // A filter with more than ten tags gets a search field with its own hint, and the
                // field's text narrows the adapter's list.
                if (genericFilter.tags != null && genericFilter.tags!!.size > 10) {
                    searchLayout!!.setVisibility(View.VISIBLE)
                    val list = ArrayList<FilterTag>()
                    val tagList = ArrayList<FilterTag>()
                    val tagArray = genericFilter.tags
                    if (tagArray != null) {
                        for (tag in tagArray) {
                            if (tag != null) {
                                tagList.add(tag)
                            }
                        }
                    }
                    list.addAll(tagList)
                    val title = genericFilter.name
                    searchEt!!.setHint("Search $title")
                    val subCategoryAdapter = ProductFilterSubCategoryAdapter(
                        requireContext(),
                        list,
                        genericFilter,
                        object : ProductFilterSubCategoryAdapter.SelectedFilterTagInterface {
                            override fun selectedFilterTag(
                                isSelected: Boolean,
                                filterTagList: ArrayList<FilterTag>?
                            ) {
                                genericFilter.setIsGenericFilterChanged(true)
                            }
                        })
                    searchEt!!.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Each change passes the whole field text to the adapter, so deleting
                            // characters widens the list again.
                            subCategoryAdapter.filterSearchString(s.toString())
                        }

                        override fun afterTextChanged(s: Editable) {
                        }
                    })
                    subCategoryRv?.setAdapter(subCategoryAdapter)
                } else {
                    // With ten tags or fewer there is no search field; every non-null tag is
                    // listed.
                    if (searchLayout != null) {
                        searchLayout!!.setVisibility(View.GONE)
                    }
                    val subCatList = ArrayList<FilterTag>()
                    val tagArray = genericFilter.tags
                    if (tagArray != null) {
                        for (tag in tagArray) {
                            if (tag != null) {
                                subCatList.add(tag)
                            }
                        }
                    }
                    val subAdapter = ProductFilterSubCategoryAdapter(
                        requireContext(),
                        subCatList,
                        genericFilter,
                        object : ProductFilterSubCategoryAdapter.SelectedFilterTagInterface {
                            override fun selectedFilterTag(
                                isSelected: Boolean,
                                filterTagList: ArrayList<FilterTag>?
                            ) {
                                genericFilter.setIsGenericFilterChanged(true)
                            }
                        })
                    subCategoryRv!!.setAdapter(subAdapter)
                }
            }
        }


        // Apply sends the filter of the last picked category, flagged changed, using the pills
        // view's preference rule: name Color with searchField Red gives Color~Red. It then closes.
        applyBtn!!.setOnClickListener { view: View? ->
            val s = genericFilter.searchField
            var pref: String? = null
            if (s != null && s.length != 0) {
                if (s.equals(genericFilter.name, ignoreCase = true)) {
                    pref = genericFilter.name
                } else {
                    pref = genericFilter.name + "~" + s
                }
            } else {
                pref = null
            }
            genericFilter.setIsGenericFilterChanged(true)
            if (dialogActionListener != null) dialogActionListener!!.onApplyGenericFilter(
                genericFilter,
                true,
                pref,
                false
            )
            dismiss()
        }

        // Clear only asks the host to reset and closes.
        clearBtn!!.setOnClickListener { view: View? ->
            if (dialogActionListener != null) dialogActionListener!!.onResetGenericFilter()

            dismiss()
        }
    }

    /**
     * A callback with a category position, its filter and a selected sub-category string. If that
     * filter has changed, it shows the loading overlay and blocks input until renderUi or
     * hideProgressLayout runs. It then records the position and the marked filter's name for the
     * next render, and sends the filter as a preview with isApplyButtonClicked false.
     */
    override fun onPreviousSelectedCategoryFilter(
        pos: Int,
        genericFilter: GenericFilter?,
        selectedSubCategoryFilter: String?
    ) {
        Methods.hideSoftKeyboard(requireActivity(), searchEt)
        if (genericFilter != null) {
            if (progressLayout!!.getVisibility() != View.VISIBLE && genericFilter.isChanged) {
                progressLayout!!.setVisibility(View.VISIBLE)
                Methods.enableDisableViewGroup(masterLayout!!, false)
            }

            this.previousPosition = pos

            val filterList = genericFilterList!!
            var markedFilterName: String? = null

            // Searches the host's full list, not the shown subset, and takes the first filter that
            // carries the mark.
            for (f in filterList) {
                if (f != null && f.isMark()) {
                    markedFilterName = f.name
                    break
                }
            }
            this.markedFilterName = markedFilterName

            if (dialogActionListener != null) dialogActionListener!!.onApplyGenericFilter(
                genericFilter,
                false,
                selectedSubCategoryFilter,
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        closeImg!!.setOnClickListener(this)
    }

    /**
     * Only the close icon is handled; its listener is attached in onResume.
     */
    override fun onClick(v: View) {
        Methods.hideSoftKeyboard(requireActivity(), searchEt)
        if (v.getId() == R.id.bottom_sheet_close_icon) {
            // With the pills filter dropped, a later pills render draws nothing until a new filter
            // is set.
            selectedPillsFilter = null
            if (dialogActionListener != null) {
                val filterList = genericFilterList
                if (filterList != null && filterList.isNotEmpty()) {
                    if (filterList.size > 1) {
                        // currentPos counts rows of the category list, which starts after the
                        // first shown filter, so the +1 skips that entry. With currentPos 2 and
                        // five filters, the host receives genericFilterList[3]. With three filters
                        // nothing is sent, but the dialog still closes.
                        if (filterList.size > currentPos + 1) {
                            dialogActionListener!!.onCloseFilterDialog(filterList.get(currentPos + 1))
                        }
                    }
                }
            }
            dismiss()
        }
    }

    /**
     * Hides the loading overlay and turns input back on; hosts call it when their filter load ends.
     */
    fun hideProgressLayout() {
        progressLayout?.visibility = View.GONE
        masterLayout?.let { Methods.enableDisableViewGroup(it, true) }
    }

    /**
     * Replaces the loading overlay with the no-internet block and re-enables input. The retry
     * button sends an apply with no filter and the preference Price, leaving the dialog open.
     * removeNoInternetIssue hides the block again.
     */
    fun showNoInternetIssue() {
        progressLayout!!.setVisibility(View.GONE)
        Methods.enableDisableViewGroup(masterLayout!!, true)
        noInternetButton!!.setOnClickListener { v: View? ->
            Toast.makeText(requireContext(), "Retrying...", Toast.LENGTH_SHORT)
                .show()
            if (dialogActionListener != null) {
                dialogActionListener!!.onApplyGenericFilter(null, true, "Price", false)
            }
        }
        noInternetLayout!!.setVisibility(View.VISIBLE)
        Toast.makeText(
            requireContext(),
            "No Internet Connection, Please try again!",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Hides the block and re-enables input, leaving the progress overlay as it is.
     */
    fun removeNoInternetIssue() {
        noInternetLayout!!.setVisibility(View.GONE)
        Methods.enableDisableViewGroup(masterLayout!!, true)
    }

    fun setDialogActionListener(dialogActionListener: FilterDialogActionListener?) {
        this.dialogActionListener = dialogActionListener
    }

    /**
     * Stores the list reference itself, so changes the views make to its filters are visible to
     * the host.
     */
    fun setGenericFilterList(genericFilterList: List<GenericFilter?>?) {
        this.genericFilterList = genericFilterList
    }

    /**
     * Zero is ignored, so the default icon stays in place.
     */
    fun setIconDrawable(iconDrawable: Int) {
        if (iconDrawable != 0) {
            this.iconDrawable = iconDrawable
        }
    }

    /**
     * This string is attached to every exception this dialog logs.
     */
    fun setRequest(request: String?) {
        this.request = request
    }

    fun setSelectedPillsFilter(selectedPillsFilter: GenericFilter?) {
        this.selectedPillsFilter = selectedPillsFilter
    }

    /**
     * Sets the total without redrawing, unlike onNewListLoaded; the next render shows it.
     */
    fun setTotalProducts(totalProducts: String?) {
        this.totalProducts = totalProducts
    }
}

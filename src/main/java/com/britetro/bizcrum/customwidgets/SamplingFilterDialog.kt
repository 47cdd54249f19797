/*
 * Bottom sheet fragment that lists sampling filters and passes the user's choice back through
 * SamplingFilterDialogActionListener. onCreate makes the dialog non-cancelable, so back press and
 * outside taps do not close it. onCreateView binds the views and then calls checkAndLoad, which
 * either asks the listener for data or shows the no-internet layout with a retry button. The host
 * drives the content through the public methods: updateAdapterAndList plus the progress, no-data
 * and apply-row toggles. When the dialog is shown, its peek height is set to the content's
 * measured height and the sheet is expanded, and apply, clear and close each end by dismissing.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.SamplingFilterAdapter
import com.britetro.bizcrum.models.sampling.sampleFilter.FiltersItem
import com.britetro.bizcrum.tools.Methods
import java.text.DecimalFormat

@StabilityInferred(parameters = 0)
class SamplingFilterDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private var closeImg: ImageView? = null
    /**
     * Assigned in onCreateView, so noDataLayout, showNoInternetIssue, showProgressLayout and
     * showApplyFilterLayout throw UninitializedPropertyAccessException if called before the view
     * exists.
     */
    private lateinit var applyFilterRl: View
    private var applyBtn: Button? = null
    private var clearBtn: Button? = null
    /**
     * While null, load, apply and clear requests are skipped without error.
     */
    private var dialogActionListener: SamplingFilterDialogActionListener? = null
    private var dialogIcon: ImageView? = null
    private var dialogTitle: TextView? = null
    var formatter: DecimalFormat = DecimalFormat("##,##,##,###")
    @DrawableRes
    private var iconDrawable: Int = R.drawable.ic_filters

    private var mContext: Context? = null

    private var mainContentView: CoordinatorLayout? = null
    lateinit var samplingFilterRv: RecyclerView
    private lateinit var noInternetLayout: LinearLayout
    private var noInternetButton: Button? = null

    /**
     * Filled in setupRatio from the content view's measured height when the dialog is shown.
     */
    var peekHeight = 0
    private var progressLayout: ProgressBar? = null
    private var recyclerViewContainer: View? = null
    /**
     * Within this class it is only read by the onSlide log line.
     */
    var recyclerViewMinHeight = 0
    var noSamplingFilterData: TextView? = null
    private var value: String? = null

    /**
     * Must be set before the view is created, because onCreateView immediately calls checkAndLoad,
     * which needs this listener to request data.
     */
    fun setDialogActionListener(dialogActionListener: SamplingFilterDialogActionListener?) {
        this.dialogActionListener = dialogActionListener
    }

    // A zero resource id keeps the current icon
    fun setIconDrawable(iconDrawable: Int) {
        if (iconDrawable != 0) {
            this.iconDrawable = iconDrawable
        }
    }

    /**
     * Returns early if the sheet container is absent. Otherwise it makes the collapsed height
     * equal to the whole content, so collapsing still shows everything. It also makes the sheet
     * non-hideable, so a swipe cannot dismiss it.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet) ?: return

        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Runs from the show listener, after layout, so measuredHeight holds the real content
        // height rather than zero.
        peekHeight = mainContentView?.measuredHeight!!
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        BottomSheetBehavior.from(bottomSheet).isHideable = false
    }

    /**
     * Called once from onCreateView and again on every retry tap.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext()))
            dialogActionListener?.getSamplingFilterData()
        else showNoInternetIssue()
    }

    fun hideNoInternetIssue() {
        noInternetLayout.visibility = View.GONE
    }

    fun hideProgressLayout() {
        progressLayout?.visibility = View.GONE
    }

    /**
     * Hides the apply/clear row whatever the argument is; visible takes a View visibility
     * constant, such as View.VISIBLE.
     */
    fun noDataLayout(visible: Int) {
        applyFilterRl.visibility = View.GONE
        noSamplingFilterData?.visibility = visible
    }


    /**
     * The close icon dismisses without a callback, while apply and clear notify the listener first
     * and then dismiss.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.apply_btn -> {
                dialogActionListener?.onApplyFilter()
                dismiss()
            }
            R.id.bottom_sheet_close_icon -> {
                dismiss()
            }
            R.id.clear_btn -> {
                dialogActionListener?.onClearFilter()
                dismiss()
            }

        }
    }


    /**
     * The "key" argument, if present, is stored in value when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        isCancelable = false
        arguments?.let { bundle ->
            value = bundle.getString("key", null)
        }
    }


    /**
     * The show listener fires after the view is attached and laid out, which setupRatio needs in
     * order to read measuredHeight.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        mContext = dialog.context
        val d = dialog as BottomSheetDialog
        d.setOnShowListener { dialog1 ->
            setupRatio(d)
            val behavior = d.behavior
            val sheetInternal =
                d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Height the sheet shows on screen, for example height 800 and top 300 give
                    // 500.
                    val visibleHeight = (bottomSheet.height - bottomSheet.top).toFloat()

                    Log.d(TAG, "bottom Sheet  height:" + bottomSheet.height)
                    Log.d(TAG, "bottom Sheet visible height:$visibleHeight")
                    Log.d(TAG, "bottom Sheet top:" + bottomSheet.top)
                    Log.d(TAG, "Recycler view min height:$recyclerViewMinHeight")

                    // Asks the list container to re-measure on every slide step.
                    recyclerViewContainer?.requestLayout()
                }
            })
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(R.layout.dialog_sampling_filter, container, false)
        isCancelable = false
        mainContentView = v.findViewById(R.id.mainContentView)
        closeImg = v.findViewById(R.id.bottom_sheet_close_icon)
        recyclerViewContainer = v.findViewById(R.id.ll)
        dialogTitle = v.findViewById(R.id.bottom_sheet_title)
        dialogIcon = v.findViewById(R.id.bottom_sheet_icon)
        applyBtn = v.findViewById<View>(R.id.apply_btn) as Button?
        clearBtn =
            v.findViewById(R.id.clear_btn) as Button?
        applyFilterRl = v.findViewById(R.id.rl)
        applyFilterRl.visibility = View.VISIBLE
        samplingFilterRv = v.findViewById<View>(R.id.productFilterCategoryRv) as RecyclerView
        // mContext comes from onCreateDialog, which the fragment runs while obtaining its inflater
        // before onCreateView.
        samplingFilterRv.layoutManager = LinearLayoutManager(mContext)

        noSamplingFilterData = v.findViewById(R.id.noSamplingFilterData) as TextView?
        progressLayout = v.findViewById(R.id.dialogProgressBar)
        // no internet layout
        noInternetLayout = v.findViewById(R.id.no_internet_layout)
        noInternetButton = v.findViewById(R.id.no_int_btn)
        // Starts hidden and is shown only by showNoInternetIssue.
        noInternetLayout.visibility = View.GONE

        // Runs last because its offline branch touches progressLayout, applyFilterRl and
        // noInternetLayout, which must already be bound.
        checkAndLoad()

        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so clicks are handled only while the fragment is resumed.
        closeImg?.setOnClickListener(null)
        applyBtn?.setOnClickListener(null)
        clearBtn?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        closeImg?.setOnClickListener(this)
        applyBtn?.setOnClickListener(this)
        clearBtn?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderUi()
    }


    /**
     * Runs from onViewCreated, so setIconDrawable takes effect only if it is called before the
     * view is created.
     */
    fun renderUi() {
        dialogTitle?.text = getString(R.string.filter_view_filters)
        dialogIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconDrawable))
    }

    fun showApplyFilterLayout() {
        // Acts only once onCreateView has bound the progress bar.
        if (progressLayout != null) {

            applyFilterRl.visibility = View.VISIBLE
        }
    }

    fun showNoInternetIssue() {
        // hide progress bar
        progressLayout?.visibility = View.GONE

        applyFilterRl.visibility = View.GONE

        // set on click listener on retry button
        noInternetButton?.setOnClickListener {
            // If still offline, this shows the layout again and re-registers this same listener.
            checkAndLoad()
            Toast.makeText(requireContext(), "Retrying...", Toast.LENGTH_SHORT).show()
        }

        // display now
        noInternetLayout.visibility = View.VISIBLE
        Toast.makeText(
            requireContext(),
            "No Internet Connection, Please try again!",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun showProgressLayout() {
        if (progressLayout != null) {
            // The progress bar and the apply row are shown mutually exclusively.
            progressLayout?.visibility = View.VISIBLE
            applyFilterRl.visibility = View.GONE
        }
    }


    fun updateAdapterAndList(
        samplingFilterAdapter: SamplingFilterAdapter?,
        filtersItem: List<FiltersItem>?,
    ) {
        // The list is only checked for emptiness and the adapter supplies its own rows. A null or
        // empty list leaves the adapter unattached, hides the apply row and shows the no-data
        // text.
        if (!filtersItem.isNullOrEmpty()) {
            samplingFilterRv.adapter = samplingFilterAdapter
        } else {
            noDataLayout(View.VISIBLE)
        }
    }

    /**
     * getSamplingFilterData is the only load trigger here, and the host reports results through
     * updateAdapterAndList and the progress and no-data methods.
     */
    interface SamplingFilterDialogActionListener {
        fun getSamplingFilterData()
        fun onApplyFilter()
        fun onClearFilter()
    }

    companion object {
        /**
         * Tag for the onSlide debug logs.
         */
        private val TAG = SamplingFilterDialog::class.java.simpleName
    }
}

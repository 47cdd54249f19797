/*
 * Shows a bottom sheet where the user picks set sizes and unit quantities for one product color
 * variant, and reports each choice to a listener. onCreate reads the variant and a units label
 * from the arguments, and onCreateView binds the views. onViewCreated fills the adapter with the
 * variant's set sizes, sorted by selected units with the highest first. When the dialog is shown,
 * the peek height is set to the content height, and the list grows as the sheet is dragged. Clear
 * and Apply are enabled only while the variant has a selected size.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SetSizeSelectionAdapter
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.VariantColor
import java.util.Collections

/**
 * Selection state lives in the SetSize objects of variantColor.setSize; the same list object goes
 * to the adapter, and the clear action resets it.
 */
class AttBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener,
        SetSizeSelectionAdapter.SetSizeSelectionActionListener {
    private lateinit var clearTV: TextView
    private lateinit var applyTV: TextView
    private lateinit var imageIV: ImageView
    private lateinit var titleTV: TextView
    private lateinit var colorNameTV: TextView
    private lateinit var setSizeListTitleTV: TextView
    /**
     * Assigned in onCreateView and read by the show listener and onSlide, so these run only after
     * the view exists.
     */
    internal lateinit var recyclerView: RecyclerView

    private var variantColor: VariantColor? = null
    /**
     * Points at the variant's own set-size list rather than a copy, so sorting it reorders
     * variantColor.setSize itself.
     */
    private var list: MutableList<SetSize>? = null
    private var adapter: SetSizeSelectionAdapter? = null
    private var mListener: AttBottomSheetInteractionListener? = null

    /**
     * Falls back to "Units" when the argument is missing or null; it is appended to the list
     * title.
     */
    private var moqUnits: String? = null

    /**
     * Integer math, for example: heightPixels 2000 gives a 90% height of 2000 * 90 / 100 = 1800.
     */
    private val windowHeight: Int
        /**
         * Get current screen height.
         */
        get() {
            val displayMetrics = DisplayMetrics()
            (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    /**
     * 90% of the window height.
     */
    private val bottomSheetDialogDefaultHeight: Int
        get() = windowHeight * 90 / 100

    /**
     * Redraws every row, then recomputes the button state, because the selection may have changed.
     */
    private fun notifyDataChange() {
        val adpt = adapter
        adpt?.let { a ->
            if (a != null) {
                a.notifyDataSetChanged()
            }
        }

        updateApplyButtonUI()
    }

    /**
     * A null list does nothing; otherwise QtySorter orders entries in place. Collections.sort is
     * stable, so units 0, 5, 2 become 5, 2, 0, and tied rows keep their order.
     */
    private fun sortList() {
        val lst = list
        lst?.let {
            Collections.sort(it, QtySorter())
        }
    }

    private fun updateApplyButtonUI() {
        applyTV.isEnabled = variantColor?.hasAnySelectedSize() == true
        clearTV.isEnabled = variantColor?.hasAnySelectedSize() == true
    }

    /**
     * The adapter calls this when a row's selection changes; the buttons are refreshed before the
     * listener is told.
     */
    override fun onSetSizeSectionUpdate(setSize: SetSize?) {
        updateApplyButtonUI()

        if (mListener != null) {
            mListener!!.onAttBottomSheetSetSizeAndQuantitySelected(setSize)
        }
    }

    override fun onUnitSelectionTap() {
        if (mListener != null) {
            mListener!!.onAttBottomSheetSetSizeAndQuantityTap()
        }
    }

    /**
     * Close and Apply dismiss the sheet before notifying the listener. Clear keeps the sheet open.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.closeIV) {
            dismiss()

            if (mListener != null) {
                mListener!!.onAttBottomSheetClose()
            }
        } else if (v.id == R.id.clearTV) {
            // Null entries are skipped through the safe calls. If the variant has no set-size
            // list, no refresh happens, but the listener still gets
            // onAttBottomSheetClearSelection.
            val setSizeList = variantColor?.setSize
            setSizeList?.let {
                for (setSize in it) {
                    setSize?.isSelected = false
                    setSize?.defaultSelectedUnits = 0
                }

                notifyDataChange()
            }

            if (mListener != null) {
                mListener!!.onAttBottomSheetClearSelection()
            }
        } else if (v.id == R.id.applyTV) {
            dismiss()

            if (mListener != null) {
                mListener!!.onAttBottomSheetApply(variantColor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        // Back presses and outside taps do not dismiss the sheet, so only the close and apply
        // buttons end it.
        isCancelable = false

        // requireArguments throws if the fragment was created without an arguments bundle.
        variantColor = requireArguments().getParcelable("VariantColor")
        moqUnits = requireArguments().getString("MoqUnits", "Units")
    }

    /**
     * Baseline visible height, taken from the first onSlide call. Zero means it is not yet
     * captured, and it is reset every time a dialog is created.
     */
    var firstVisibleHeight = 0f
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        firstVisibleHeight = 0f
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs after layout, so the measured heights read here are real; the recycler's shown
        // height becomes the minimum that onSlide grows from.
        dialog.setOnShowListener {
            setupRatio(dialog)
            recyclerViewMinHeight = recyclerView.measuredHeight
            headerContainerHeight = headerContainer.measuredHeight.toFloat()

            val behavior = dialog.behavior
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                        bottomSheet: View,
                        newState: Int
                ) {
                }

                override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float
                ) {
                    //visible part of the sheet
                    val bottomSheetVisibleHeight =
                            (bottomSheet.height - bottomSheet.top ).toFloat()
                    if ( firstVisibleHeight == 0.0f )
                    {
                        firstVisibleHeight = bottomSheetVisibleHeight;
                    }
                    Log.d(TAG, "bottom Sheet  height:" + bottomSheet.height)
                    Log.d(TAG, "bottom Sheet visible height:" + bottomSheetVisibleHeight)
                    Log.d(TAG, "bottom Sheet top:" + bottomSheet.top)
                    Log.d(TAG, "Recycler view min height:" + recyclerViewMinHeight)

                    //grow the recycler view by how far the sheet moved since it was first shown
                    val lp = recyclerView.layoutParams
                    // Visible height is bottomSheet.height - bottomSheet.top. For example, with
                    // height 1800 and top 600, the first slide stores 1200 as the baseline. A
                    // later top of 400 gives 1400, so diff is 200.
                    val diff =  bottomSheetVisibleHeight - firstVisibleHeight
                    Log.d(TAG, "Recycler and bottom sheet height diff :" + diff)

                    // The recycler's height becomes its shown height plus diff, so a negative diff
                    // (dragged below the baseline) makes it smaller. Changing the layout params
                    // alone does not relayout, so the container is asked to lay out again.
                    lp.height = (recyclerViewMinHeight + diff ).toInt()
                    recyclerViewContainer.requestLayout()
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
        // Inflated without attaching, since the dialog adds the view itself.
        val view = inflater.inflate(R.layout.att_bottom_sheet_dialog, container, false)

        val closeIV = view.findViewById<View>(R.id.closeIV)
        clearTV = view.findViewById(R.id.clearTV)
        applyTV = view.findViewById(R.id.applyTV)
        imageIV = view.findViewById(R.id.imageIV)
        titleTV = view.findViewById(R.id.titleTV)
        colorNameTV = view.findViewById(R.id.colorNameTV)
        setSizeListTitleTV = view.findViewById(R.id.setSizeListTitleTV)
        recyclerView = view.findViewById(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // All three buttons go through onClick, which dispatches by view id.
        closeIV.setOnClickListener { v -> onClick(v) }

        clearTV.setOnClickListener { v -> onClick(v) }

        applyTV.setOnClickListener { v -> onClick(v) }

        // These containers are measured in the show listener and setupRatio, so they must be bound
        // here.
        recyclerViewContainer = view.findViewById(R.id.recyclerViewContainer)
        headerContainer = view.findViewById(R.id.headerContainer)
        mainContentView = view.findViewById(R.id.mainContentView)

        return view
    }

    internal lateinit var recyclerViewContainer: LinearLayout
    private lateinit var headerContainer: View

    private lateinit var mainContentView: LinearLayout
    var headerContainerHeight: Float = 0.0f

    var recyclerViewMinHeight = 0



    var peekHeight = 0
    /**
     * Returns silently if the sheet frame is not found. Otherwise the sheet starts collapsed, with
     * a peek height equal to the full measured main content, and it cannot be hidden by dragging.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheetBehavior = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return


        BottomSheetBehavior.from(bottomSheetBehavior).state = BottomSheetBehavior.STATE_COLLAPSED
        peekHeight = mainContentView.measuredHeight
        BottomSheetBehavior.from(bottomSheetBehavior).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheetBehavior).peekHeight = (peekHeight)
        BottomSheetBehavior.from(bottomSheetBehavior).isHideable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the listener lets row changes reach onSetSizeSectionUpdate and
        // onUnitSelectionTap.
        adapter = SetSizeSelectionAdapter(requireActivity(), moqUnits)
        recyclerView.adapter = adapter
        adapter?.listener = this

        var image: String? = null
        var title: String? = null
        var colorName: String? = null

        if (variantColor != null) {
            variantColor?.let {
                it.setSize?.forEach { set ->
                    set?.let { s ->
                        list?.add(s)
                    }
                }
            }

            // The cast makes list refer to the variant's own set sizes; they are sorted in place
            // before being handed to the adapter.
            list = variantColor?.setSize as MutableList<SetSize>?
            sortList()
            adapter?.addAll(list, true, true)

            image = variantColor?.defaultImageUrl
            title = variantColor?.productName
            // When variantColor is null, image, title and color name stay null and the text views
            // show nothing.
            colorName = getString(R.string.bottom_sheet_att_color) + variantColor?.colorName
        }

        titleTV.text = title
        colorNameTV.text = colorName
        // The "and units" suffix is added only when moqUnits is non-null.
        setSizeListTitleTV.text = getString(R.string.bottom_sheet_att_sel_size) +
                 (if (moqUnits != null) getString(R.string.bottom_sheet_att_and) + moqUnits else "")

        // The same icon serves as placeholder and error image; corners are rounded with a radius
        // of 10 px.
        Glide.with(requireActivity())
                .load(image)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(imageIV)

        // Sets the initial enabled state from any selection already stored in the variant.
        updateApplyButtonUI()
    }

    inner class QtySorter : Comparator<SetSize> {
        override fun compare(s1: SetSize, s2: SetSize): Int {
            // Arguments are swapped so that larger defaultSelectedUnits come first.
            return s2.defaultSelectedUnits.compareTo(s1.defaultSelectedUnits)
        }
    }

    /**
     * Stores the listener used by every callback; while it is null, the callbacks are skipped.
     */
    fun show(manager: FragmentManager, tag: String?, mListener: AttBottomSheetInteractionListener?) {
        super.show(manager, tag)
        this.mListener = mListener
    }

    /**
     * Interaction listener
     */
    interface AttBottomSheetInteractionListener {
        /**
         * Sent after the sheet has been dismissed through the close icon.
         */
        fun onAttBottomSheetClose()
        fun onAttBottomSheetSetSizeAndQuantitySelected(size: SetSize?)
        fun onAttBottomSheetSetSizeAndQuantityTap()
        /**
         * Receives the same variantColor instance, with its selection state changed in place.
         */
        fun onAttBottomSheetApply(variantColor: VariantColor?)
        fun onAttBottomSheetClearSelection()
    }

    companion object {
        @JvmField
        internal val TAG = AttBottomSheetDialog::class.java.simpleName
    }
}

/*
 * Shows a list of SetSize rows as a RecyclerView adapter, keeping the full data in originalList
 * and the shown rows in list. addAll and setShowAll rebuild list from originalList: all items when
 * isShowAll is true, otherwise only the first showMaxList. After a rebuild that notifies, the
 * adapter tells VisibilityControlListener whether to offer "more" or "less". Header rows get their
 * own view type, and every other row uses the single viewType fixed at construction, which picks
 * the layout and holder. Add, edit and delete buttons report the row position to AttInteraction,
 * and "view more" taps go to one of the two visibility listeners.
 */
package com.britetro.bizcrum.bottomsheet.att

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.ColorInfo
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

/**
 * Also acts as the click listener for header "view more" views and for any view whose tag is a
 * SetSize; onClick tells these apart.
 */
class SetSizeAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>, View.OnClickListener {

    /**
     * In this adapter only the three-argument overload is called, from onClick, and only when
     * listener is null.
     */
    interface ColorListVisibilityControlListener {
        fun onViewMoreTap(title: String?, colorInfo: ColorInfo?)
        fun onViewMoreTap(title: String?, colorInfo: ColorInfo?, moqUnit: String?)
    }

    /**
     * The index is the position in the displayed list. Because that list is always a prefix of
     * originalList, it is also the index into originalList, which setSetSize expects.
     */
    interface AttInteraction {
        fun onAddEditPress(index: Int, setSize: SetSize?)
        fun onDeletePress(index: Int, setSize: SetSize?)
    }

    /**
     * initDisplayList calls collapse, expand and hide, and only when it is asked to notify.
     * onClick calls onViewMoreTap.
     */
    interface VisibilityControlListener {
        fun collapseSetSizeListUI(message: String?)
        fun expandSetSizeListUI(message: String?)
        fun hideShowMoreSizeSetUI()
        fun onVisibilityChangeSetSizesList(count: Int, visibleCount: Int, displayLimit: Int)
        fun onViewMoreTap()
    }

    var clvControlListener: ColorListVisibilityControlListener? = null
    var attInteraction: AttInteraction? = null
    var listener: VisibilityControlListener? = null
    /**
     * When false, the displayed list holds at most showMaxList items. The setter is private so
     * that changes go through setShowAll, which also rebuilds the list.
     */
    var isShowAll = true
        private set
    /**
     * Changing this has no effect on the shown rows until the next addAll or setShowAll rebuilds
     * the display list.
     */
    var showMaxList = 3
    /**
     * The rows RecyclerView actually shows. Positions, getItemCount and getList all refer to this
     * list, not to originalList.
     */
    private var list: MutableList<SetSize>? = ArrayList<SetSize>()
    /**
     * The complete data set. addAll appends to it, and clear and setSetSize change only this list.
     */
    private var originalList: MutableList<SetSize>? = ArrayList<SetSize>()
    private var selectionOn = false
    private val context: Context
    /**
     * The row type used for every non-header row, one of the companion's public constants. The
     * default 1 equals VIEW_TYPE_SIZE_SET.
     */
    private var viewType = 1
    /**
     * When non-null, each header row shows this text as a tappable, underlined link. When null,
     * the link is hidden and its click listeners are removed.
     */
    var viewMoreText: String? = null

    /**
     * colorInfo and moqUnit are handed to clvControlListener on a view-more tap. sizeInfo supplies
     * comboText and the color data for combo rows.
     */
    var colorInfo: ColorInfo? = null
    var sizeInfo: SizeInfo? = null
    var moqUnit: String? = null

    /**
     * Defaults to selection on and collapsed (showAll false), leaving viewType at 1.
     */
    private constructor(context: Context) : this(context, true, false)

    /**
     * Leaves viewType at its default of 1 (VIEW_TYPE_SIZE_SET).
     */
    constructor(context: Context, selectionOn: Boolean, showAll: Boolean) {
        this.context = context
        this.selectionOn = selectionOn
        isShowAll = showAll
    }

    constructor(context: Context, selectionOn: Boolean, showAll: Boolean, viewType: Int) {
        this.context = context
        this.selectionOn = selectionOn
        isShowAll = showAll
        this.viewType = viewType
    }

    /**
     * Size of the full data set, or 0 when originalList is null.
     */
    private fun getItemCountOriginal(): Int = originalList?.size ?: 0

    // Rebuilds the displayed list from originalList, limited to showMaxList items when collapsed.
    private fun initDisplayList(notifyOnChange: Boolean) {
        if (originalList == null) return
        // Clears the existing list instead of replacing it, so a reference obtained from getList
        // stays the live display list.
        if (list != null && list!!.isNotEmpty()) list!!.clear()
        // Collapsed example: with 5 items and showMaxList 3, indices 0 to 2 are copied and the
        // loop breaks at i = 3, so list has 3 rows.
        if (!isShowAll) {
            for (i in originalList!!.indices) {
                if (i >= getItemCountOriginal() || i >= showMaxList) break
                originalList!![i]?.let { list?.add(it) }
            }
        } else {
            for (s in originalList!!) list?.add(s)
        }
        // notifyDataSetChanged runs first, so the counts used below already reflect the rebuilt
        // list.
        if (notifyOnChange) {
            notifyDataSetChanged()
            if (listener != null) {
                // With 5 items and showMaxList 3, collapsed gives "View 2 more size sets" and
                // expanded gives "View less". With 3 or fewer items the more/less control is
                // hidden either way.
                if (getItemCountOriginal() > showMaxList) {
                    // The original count being larger than the displayed count means the list is
                    // currently truncated.
                    if (getItemCountOriginal() > showMaxList && getItemCountOriginal() > getItemCount()) {
                        listener?.collapseSetSizeListUI("View " + (getItemCountOriginal() - getItemCount()) + " more size sets")
                    } else if (getItemCountOriginal() > 0 && getItemCountOriginal() == getItemCount() && getItemCount() > showMaxList) {
                        listener?.expandSetSizeListUI("View less")
                    }
                } else {
                    listener?.hideShowMoreSizeSetUI()
                }
            }
        }
    }

    /**
     * Null entries in sizeList are skipped, and a null sizeList leaves everything unchanged.
     * clear(false) avoids an extra redraw because initDisplayList notifies at the end when notify
     * is true.
     */
    fun addAll(sizeList: List<SetSize?>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (sizeList == null) return
        if (clearBeforeAdd) clear(false)
        for (item in sizeList) { if (item != null && originalList != null) originalList!!.add(item) }
        initDisplayList(notify)
    }

    /**
     * Only originalList is emptied. The displayed list keeps its rows until the next addAll or
     * setShowAll rebuilds it.
     */
    fun clear(update: Boolean) {
        if (originalList != null && !originalList!!.isEmpty()) originalList!!.clear()
        if (update) notifyDataSetChanged()
    }

    /**
     * Replaces the entry in originalList only and throws IndexOutOfBoundsException if index is
     * outside it. The displayed list keeps its own reference at that index until initDisplayList
     * runs again.
     */
    fun setSetSize(setSize: SetSize, index: Int) {
        originalList?.set(index, setSize)
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the display list with the new mode. Pass notifyUI true to refresh the rows and the
     * more/less control.
     */
    fun setShowAll(showAll: Boolean, notifyUI: Boolean) {
        isShowAll = showAll
        initDisplayList(notifyUI)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * Rows whose SetSize is a header always get VIEW_TYPE_HEADER (0). All other rows share the
     * adapter-wide viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val setSize = list?.get(position)
        return if (setSize != null && setSize.isHeader) VIEW_TYPE_HEADER else viewType
    }

    /**
     * Returns the first row in the displayed list with isSelected set, or null when none is. Rows
     * hidden by collapsing are not searched.
     */
    val selectedItem: SetSize?
        get() {
            var selected: SetSize? = null
            if (list != null) for (item in list!!) { if (item.isSelected) { selected = item; break } }
            return selected
        }

    /**
     * Returns the live displayed list itself, so later rebuilds show through this reference.
     */
    fun getList(): List<SetSize>? = list

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from the view type. Each
     * branch resets every view it may have changed, because holders are recycled between rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sizeSet = list?.get(position)
        if (holder is HeaderViewHolder) {
            holder.sizeTV?.text = sizeSet?.sizeText
            Methods.validateAndSetText(holder.nameTV, sizeSet?.name, true, true)
            Methods.validateAndSetText(holder.quantityTV, sizeSet?.quantityText, true, true)
            if (holder.extraPriceTV != null) {
                // A null extraPrice counts as 0, so the price label shows only for a positive
                // amount.
                if ((sizeSet?.extraPrice ?: 0.0) > 0) {
                    holder.extraPriceTV.text = context.getString(R.string.adapter_size_extra) + " " + context.getString(R.string.rs) + Methods.getFormattedAmountV3(sizeSet?.extraPrice ?: 0.0)
                    holder.extraPriceTV.visibility = View.VISIBLE
                } else {
                    holder.extraPriceTV.text = null
                    holder.extraPriceTV.visibility = View.GONE
                }
            }
            // The divider is hidden on the last row only. With 3 rows, positions 0 and 1 show it
            // and position 2 hides it.
            holder.splitterView?.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE
            if (holder.viewMoreTV != null) {
                if (viewMoreText != null) {
                    holder.viewMoreTV.text = viewMoreText
                    holder.viewMoreTV.visibility = View.VISIBLE
                    // The adapter handles the tap itself, and onClick recognizes these two views
                    // by id.
                    holder.viewMoreTV.setOnClickListener(this)
                    holder.viewMoreContainer?.setOnClickListener(this)
                } else {
                    holder.viewMoreTV.text = null
                    holder.viewMoreTV.visibility = View.GONE
                    // Listeners are removed so that a recycled header without viewMoreText cannot
                    // still fire a view-more tap.
                    holder.viewMoreTV.setOnClickListener(null)
                    holder.viewMoreContainer?.setOnClickListener(null)
                }
            }
        } else if (holder is SizeSetViewHolder) {
            Methods.validateAndSetText(holder.sizeTV, sizeSet?.sizeText, true, true)
            Methods.validateAndSetText(holder.quantityTV, sizeSet?.setText, true, true)
            if (holder.extraPriceTV != null) {
                if ((sizeSet?.extraPrice ?: 0.0) > 0) {
                    holder.extraPriceTV.text = context.getString(R.string.adapter_size_extra) + " " + context.getString(R.string.rs) + Methods.getFormattedAmountV3(sizeSet?.extraPrice ?: 0.0)
                    holder.extraPriceTV.visibility = View.VISIBLE
                    holder.extraPriceSpliter?.visibility = View.VISIBLE
                } else {
                    holder.extraPriceTV.text = null
                    holder.extraPriceTV.visibility = View.GONE
                    holder.extraPriceSpliter?.visibility = View.GONE
                }
            }
            holder.splitterView?.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE
            if (sizeSet?.outOfStock == true) holder.outOfStockTV?.visibility = View.VISIBLE else holder.outOfStockTV?.visibility = View.GONE
            // There are three states, checked in this order. With units already added, edit and
            // delete are shown even if the row is also out of stock. Out of stock with nothing
            // added shows delete only. Otherwise only the add button is shown.
            if ((sizeSet?.defaultSelectedUnits ?: 0) > 0) {
                holder.addedPairCount?.text = "${sizeSet?.defaultSelectedUnits ?: 0} Pairs Added"
                holder.addedPairCount?.visibility = View.VISIBLE
                holder.editDivider?.visibility = View.VISIBLE
                holder.ibEdit?.visibility = View.VISIBLE
                holder.btAddItem?.visibility = View.GONE
                holder.editLayout?.visibility = View.VISIBLE
                // The lambdas capture the position at bind time. notifyDataSetChanged rebinds
                // every row, so after a full refresh the index matches the displayed list again.
                holder.ibEdit?.setOnClickListener { attInteraction?.onAddEditPress(position, sizeSet) }
                holder.ibDelete?.setOnClickListener { attInteraction?.onDeletePress(position, sizeSet) }
            } else if (sizeSet?.outOfStock == true) {
                holder.addedPairCount?.hideIt()
                holder.btAddItem?.visibility = View.GONE
                holder.editLayout?.visibility = View.VISIBLE
                holder.editDivider?.visibility = View.GONE
                holder.ibEdit?.visibility = View.GONE
                holder.ibDelete?.setOnClickListener { attInteraction?.onDeletePress(position, sizeSet) }
            } else {
                holder.btAddItem?.showIt()
                holder.editLayout?.visibility = View.GONE
                holder.btAddItem?.setOnClickListener { attInteraction?.onAddEditPress(position, sizeSet) }
            }
        } else if (holder is SizeSetComboViewHolder) {
            // Combo rows use sizeText as their title, and the nested list below shows this
            // SetSize's own child entries.
            Methods.validateAndSetText(holder.nameTV, sizeSet?.sizeText, true, true)
            // A fresh layout manager and nested adapter are attached on every bind, so a recycled
            // holder never keeps another row's items.
            holder.otherItemsRV?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Drops null and header children. If sizeSet or its setSizes is null, the nested
            // adapter gets null.
            val setSizes = sizeSet?.setSizes?.filterTo(ArrayList()) { it != null && !it.isHeader }
            holder.otherItemsRV?.adapter = ColorAndUnitAdapter(context, setSizes)
            // comboText comes from the adapter-level sizeInfo, so every combo row shows the same
            // detail text.
            holder.setDetailTV?.text = sizeInfo?.comboText
            if (sizeSet?.outOfStock == true) holder.outOfStockTV?.visibility = View.VISIBLE else holder.outOfStockTV?.visibility = View.GONE

            // Same three-state add/edit/delete logic as the SizeSetViewHolder branch.
            if ((sizeSet?.defaultSelectedUnits ?: 0) > 0) {
                holder.addedPairCount?.text = "${sizeSet?.defaultSelectedUnits ?: 0} Pairs Added"
                holder.addedPairCount?.visibility = View.VISIBLE
                holder.editDivider?.visibility = View.VISIBLE
                holder.ibEdit?.visibility = View.VISIBLE
                holder.btAddItem?.visibility = View.GONE
                holder.editLayout?.visibility = View.VISIBLE
                holder.ibEdit?.setOnClickListener { attInteraction?.onAddEditPress(position, sizeSet) }
                holder.ibDelete?.setOnClickListener { attInteraction?.onDeletePress(position, sizeSet) }
            } else if (sizeSet?.outOfStock == true) {
                holder.addedPairCount?.hideIt()
                holder.btAddItem?.visibility = View.GONE
                holder.editLayout?.visibility = View.VISIBLE
                holder.editDivider?.visibility = View.GONE
                holder.ibEdit?.visibility = View.GONE
                holder.ibDelete?.setOnClickListener { attInteraction?.onDeletePress(position, sizeSet) }
            } else {
                holder.btAddItem?.showIt()
                holder.editLayout?.visibility = View.GONE
                holder.btAddItem?.setOnClickListener { attInteraction?.onAddEditPress(position, sizeSet) }
            }
        } else if (holder is ColorSetComboViewHolder) {
            // The nested sizes and color chips come from the adapter-level sizeInfo.colorInfo, not
            // from this row's SetSize. Only the out-of-stock flag and added units are per row.
            holder.otherItemsRV?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val setSizes = sizeInfo?.colorInfo?.setSize?.filterTo(ArrayList()) { !it.isHeader }
            holder.otherItemsRV?.adapter = SizeAndUnitAdapter(context, setSizes)

            // Lays the color chips out horizontally from the start edge.
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
            holder.colorsChipRV?.layoutManager = layoutManager
            val colorDetails = sizeInfo?.colorInfo?.colorDetails
            holder.colorsChipRV?.adapter = ColorChipAdapter(context, colorDetails)
            holder.setDetailTV?.text = sizeInfo?.comboText
            if (sizeSet?.outOfStock == true) holder.outOfStockTV?.visibility = View.VISIBLE else holder.outOfStockTV?.visibility = View.GONE

            // Same three-state add/edit/delete logic as the other row branches.
            if ((sizeSet?.defaultSelectedUnits ?: 0) > 0) {
                holder.addedPairCount?.text = "${sizeSet?.defaultSelectedUnits ?: 0} Pairs Added"
                holder.addedPairCount?.visibility = View.VISIBLE
                holder.editDivider?.visibility = View.VISIBLE
                holder.ibEdit?.visibility = View.VISIBLE
                holder.btAddItem?.visibility = View.GONE
                holder.editLayout?.visibility = View.VISIBLE
                holder.ibEdit?.setOnClickListener { attInteraction?.onAddEditPress(position, sizeSet) }
                holder.ibDelete?.setOnClickListener { attInteraction?.onDeletePress(position, sizeSet) }
            } else if (sizeSet?.outOfStock == true) {
                holder.addedPairCount?.hideIt()
                holder.btAddItem?.visibility = View.GONE
                holder.editLayout?.visibility = View.VISIBLE
                holder.editDivider?.visibility = View.GONE
                holder.ibEdit?.visibility = View.GONE
                holder.ibDelete?.setOnClickListener { attInteraction?.onDeletePress(position, sizeSet) }
            } else {
                holder.btAddItem?.showIt()
                holder.editLayout?.visibility = View.GONE
                holder.btAddItem?.setOnClickListener { attInteraction?.onAddEditPress(position, sizeSet) }
            }
        }
    }

    /**
     * Tag-based single selection: tapping a tagged row toggles it and clears every other row in
     * the displayed list. If A is selected and B is tapped, B becomes selected and A is cleared.
     * Tapping B again leaves nothing selected.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is SetSize) {
            tag.isSelected = !tag.isSelected
            list?.forEach { if (it !== tag) it.isSelected = false }
            notifyDataSetChanged()
        } else if (v.id == R.id.viewMoreTV || v.id == R.id.viewMoreContainer) {
            if (listener != null) listener!!.onViewMoreTap()
            else if (clvControlListener != null) clvControlListener!!.onViewMoreTap(context.getString(R.string.adapter_size_colors), colorInfo, moqUnit)
        }
    }

    /**
     * The viewType parameter is the per-row type from getItemViewType. Any value outside the five
     * constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // this.viewType is the adapter-wide type, needed because the parameter shadows it.
                // It picks which header layout matches the row style.
                val layoutRes = when (this.viewType) {
                    VIEW_TYPE_SIZE_SET_COMBO -> R.layout.set_size_header_single_item_type2_v2
                    VIEW_TYPE_COLOR_SET_COMBO -> R.layout.set_size_header_single_item_type3_v2
                    else -> R.layout.set_size_header_single_item_v2
                }
                val itemView = inflater.inflate(layoutRes, parent, false)
                HeaderViewHolder(itemView)
            }
            // Plain size sets and color sets share one layout and one holder class.
            VIEW_TYPE_SIZE_SET, VIEW_TYPE_COLOR_SET -> {
                val itemView = inflater.inflate(R.layout.set_size_single_item_v2, parent, false)
                SizeSetViewHolder(itemView)
            }
            VIEW_TYPE_SIZE_SET_COMBO -> {
                val itemView = inflater.inflate(R.layout.set_size_single_item_type2_v2, parent, false)
                SizeSetComboViewHolder(itemView)
            }
            VIEW_TYPE_COLOR_SET_COMBO -> {
                val itemView = inflater.inflate(R.layout.set_size_single_item_type3_v2, parent, false)
                ColorSetComboViewHolder(itemView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Every view is nullable and the bind code null-checks each one, so a header layout variant
     * can leave out any of these ids.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View?
        val sizeTV: TextView?
        val quantityTV: TextView?
        val nameTV: TextView?
        val extraPriceTV: TextView?
        val splitterView: View?
        val viewMoreTV: TextView?
        val viewMoreContainer: LinearLayout?

        init {
            rootView = itemView.findViewById(R.id.rootView)
            nameTV = itemView.findViewById(R.id.nameTV)
            sizeTV = itemView.findViewById(R.id.sizeTV)
            quantityTV = itemView.findViewById(R.id.quantityTV)
            extraPriceTV = itemView.findViewById(R.id.extraPriceTV)
            splitterView = itemView.findViewById(R.id.splitterView)
            viewMoreTV = itemView.findViewById(R.id.viewMoreTV)
            viewMoreContainer = itemView.findViewById(R.id.viewMoreContainer)
            // The underline is applied once when the holder is created, so binding never needs to
            // set it again.
            viewMoreTV?.setPaintFlags(viewMoreTV.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        }
    }

    /**
     * Serves both VIEW_TYPE_SIZE_SET and VIEW_TYPE_COLOR_SET rows.
     */
    class SizeSetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View?
        val sizeTV: TextView?
        val outOfStockTV: TextView?
        val addedPairCount: TextView?
        val quantityTV: TextView?
        val extraPriceTV: TextView?
        val extraPriceSpliter: View?
        val splitterView: View?
        val editDivider: View?
        val ibEdit: ImageButton?
        val ibDelete: ImageButton?
        val btAddItem: Button?
        val editLayout: LinearLayout?

        init {
            rootView = itemView.findViewById(R.id.rootView)
            sizeTV = itemView.findViewById(R.id.sizeTV)
            outOfStockTV = itemView.findViewById(R.id.outOfStockTV)
            addedPairCount = itemView.findViewById(R.id.addedPairCount)
            quantityTV = itemView.findViewById(R.id.quantityTV)
            extraPriceTV = itemView.findViewById(R.id.extraPriceTV)
            extraPriceSpliter = itemView.findViewById(R.id.extraPriceSpliter)
            splitterView = itemView.findViewById(R.id.splitterView)
            editDivider = itemView.findViewById(R.id.editDivider)
            ibEdit = itemView.findViewById(R.id.ibEdit)
            ibDelete = itemView.findViewById(R.id.ibDelete)
            btAddItem = itemView.findViewById(R.id.btAddItem)
            editLayout = itemView.findViewById(R.id.editLayout)
        }
    }

    /**
     * Holds the row title, a nested vertical list of child set sizes, and the same add/edit/delete
     * controls as SizeSetViewHolder.
     */
    class SizeSetComboViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View?
        val nameTV: TextView?
        val otherItemsRV: RecyclerView?
        val setDetailTV: TextView?
        val outOfStockTV: TextView?
        val editLayout: LinearLayout?
        val ibEdit: ImageButton?
        val ibDelete: ImageButton?
        val btAddItem: Button?
        val editDivider: View?
        val addedPairCount: TextView?

        init {
            rootView = itemView.findViewById(R.id.rootView)
            nameTV = itemView.findViewById(R.id.nameTV)
            otherItemsRV = itemView.findViewById(R.id.otherItemsRV)
            setDetailTV = itemView.findViewById(R.id.setDetailTV)
            outOfStockTV = itemView.findViewById(R.id.outOfStockTV)
            editLayout = itemView.findViewById(R.id.editLayout)
            ibEdit = itemView.findViewById(R.id.ibEdit)
            ibDelete = itemView.findViewById(R.id.ibDelete)
            btAddItem = itemView.findViewById(R.id.btAddItem)
            editDivider = itemView.findViewById(R.id.editDivider)
            addedPairCount = itemView.findViewById(R.id.addedPairCount)
        }
    }

    /**
     * Holds a chip list of colors and a nested size list, both filled from adapter-level sizeInfo,
     * plus the add/edit/delete controls.
     */
    class ColorSetComboViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View?
        val colorsChipRV: RecyclerView?
        val otherItemsRV: RecyclerView?
        val setDetailTV: TextView?
        val editLayout: LinearLayout?
        val ibEdit: ImageButton?
        val ibDelete: ImageButton?
        val btAddItem: Button?
        val editDivider: View?
        val addedPairCount: TextView?
        val outOfStockTV: TextView?

        init {
            rootView = itemView.findViewById(R.id.rootView)
            colorsChipRV = itemView.findViewById(R.id.colorsChipRV)
            otherItemsRV = itemView.findViewById(R.id.otherItemsRV)
            setDetailTV = itemView.findViewById(R.id.setDetailTV)
            editLayout = itemView.findViewById(R.id.editLayout)
            ibEdit = itemView.findViewById(R.id.ibEdit)
            ibDelete = itemView.findViewById(R.id.ibDelete)
            btAddItem = itemView.findViewById(R.id.btAddItem)
            editDivider = itemView.findViewById(R.id.editDivider)
            addedPairCount = itemView.findViewById(R.id.addedPairCount)
            outOfStockTV = itemView.findViewById(R.id.outOfStockTV)
        }
    }

    /**
     * VIEW_TYPE_HEADER is private because it is chosen per row from isHeader and never passed in.
     * The four public values are the choices for the constructor's viewType.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_SIZE_SET = 1
        const val VIEW_TYPE_COLOR_SET = 2
        const val VIEW_TYPE_SIZE_SET_COMBO = 3
        const val VIEW_TYPE_COLOR_SET_COMBO = 4
    }
}

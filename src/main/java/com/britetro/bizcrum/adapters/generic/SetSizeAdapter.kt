/*
 * Shows SetSize rows in a RecyclerView, either all of them or only the first three, and lets the
 * user pick at most one row with a radio button. addAll or clear change the full list in
 * originalList. initDisplayList then copies all rows, or the first showMaxList rows, into list,
 * which drives the item count and binding. setShowAll switches between those two modes and
 * rebuilds list. Taps on a row or radio button are handled by onClick, which changes selection
 * there; "view more" taps are passed on to whichever listener is set.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.ColorInfo
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.tools.Methods

/**
 * viewType is fixed for the adapter's lifetime and picks the row layout for every non-header row.
 * selectionOn decides whether radio buttons are shown and clickable. showAll sets the initial
 * expanded or collapsed mode.
 */
class SetSizeAdapter(
    private val context: Context,
    private var selectionOn: Boolean,
    showAll: Boolean,
    private var viewType: Int
) : RecyclerView.Adapter<SetSizeAdapter.ViewHolder>(), View.OnClickListener {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_SIZE_SET = 1
        const val VIEW_TYPE_COLOR_SET = 2
        const val VIEW_TYPE_SIZE_SET_COMBO = 3
        const val VIEW_TYPE_COLOR_SET_COMBO = 4
    }

    /**
     * The number of rows kept when the list is collapsed; it is also the threshold that decides
     * which visibility callback is sent.
     */
    private val showMaxList: Int = 3
    var isShowAll: Boolean = true
        private set
    /**
     * The rows actually displayed, always rebuilt from originalList by initDisplayList; position
     * arguments from RecyclerView index into this list.
     */
    var list: MutableList<SetSize>? = ArrayList()
        private set
    private var originalList: MutableList<SetSize>? = ArrayList()
    var listener: VisibilityControlListener? = null
    // Used for Color Set Adapter
    var clvControlListener: ColorListVisibilityControlListener? = null
    /**
     * colorInfo and moqUnit are only read when a view-more tap is passed to clvControlListener.
     */
    var colorInfo: ColorInfo? = null
    var moqUnit: String? = null
    /**
     * Shown only when viewType is VIEW_TYPE_COLOR_SET_COMBO; in any other case the view-more text
     * is hidden, even when this is set.
     */
    var viewMoreText: String? = null

    /**
     * isShowAll starts as true in its declaration and is replaced here with the constructor
     * argument.
     */
    init {
        isShowAll = showAll
    }

    private constructor(context: Context) : this(context, true, false)

    constructor(context: Context, selectionOn: Boolean, showAll: Boolean) : this(context, selectionOn, showAll, VIEW_TYPE_SIZE_SET)

    /**
     * Rebuilds list from originalList, then optionally refreshes the view and tells listener
     * whether a "view more", a "view less" or neither control is needed. It returns without doing
     * anything if originalList is null.
     */
    private fun initDisplayList(notify: Boolean) {
        if (originalList == null) {
            return
        }

        // list is emptied first so the rows are replaced, not appended twice.
        if (list != null && !list!!.isEmpty()) {
            list?.clear()
        }

        if (!isShowAll) {
            // Take only first few elements;
            run {
                var i = 0
                // For example, with 5 rows in originalList and collapsed mode, indices 0 to 2 are
                // copied, so list holds 3 rows.
                while (i < itemCountOriginal && i < showMaxList) {
                    val size = originalList?.get(i)
                    if (size != null) {
                        list?.add(size)
                    }
                    i++
                }
            }
        } else {
            // Take all elements;
            originalList?.let {
                for (size in it) {
                    list?.add(size)
                }
            }
        }

        if (notify) {
            notifyDataSetChanged()
            if (listener != null) {
                // With 5 rows collapsed, itemCount is 3, so the collapse message reads "View 2
                // more size sets". With 5 rows expanded, both counts are 5, so "View less" is
                // sent. With 3 or fewer rows, the control is hidden.
                if (itemCountOriginal > showMaxList) {
                    if (itemCountOriginal > showMaxList && itemCountOriginal > itemCount) {
                        listener?.collapseSetSizeListUI("View " + (itemCountOriginal - itemCount) + " more size sets")
                    } else if (itemCountOriginal > 0 && itemCountOriginal == itemCount && itemCount > showMaxList) {
                        listener?.expandSetSizeListUI("View less")
                    }
                } else {
                    listener?.hideShowMoreSizeSetUI()
                }
            }
        }
    }

    /**
     * Null entries are skipped. Without clearBeforeAdd the new rows are appended after the
     * existing ones, and the display list is rebuilt either way.
     */
    fun addAll(sizeList: List<SetSize?>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (sizeList == null)
            return

        if (clearBeforeAdd) {
            // No notification is sent here, because initDisplayList below decides whether to
            // notify.
            clear(false)
        }

        for (size in sizeList) {
            if (size != null) {
                originalList?.add(size)
            }
        }

        initDisplayList(notify)
    }

    /**
     * Only originalList is emptied; list keeps its rows until initDisplayList runs again. addAll
     * and setShowAll both call it.
     */
    fun clear(update: Boolean) {
        if (originalList != null) {
            if (!originalList!!.isEmpty()) {
                originalList?.clear()
            }
        }
        if (update) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    val itemCountOriginal: Int
        get() {
            return originalList?.size ?: 0
        }

    /**
     * A row flagged as a header always uses the header type. Every other row uses the adapter-wide
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list?.get(position)?.isHeader == true) VIEW_TYPE_HEADER else viewType;
    }

    /**
     * Only the displayed rows are searched, so a selected row hidden by collapsing is not found.
     * It returns the first selected row, or null when none is selected.
     */
    fun getSelectedItem(): SetSize? {
        var selectedSet: SetSize? = null

        if (list != null) {
            for (set in list!!) {
                if (set.isSelected) {
                    selectedSet = set
                    break
                }
            }
        }

        return selectedSet;
    }

    /**
     * Row and radio views carry their SetSize as a tag set during binding. Tapping the selected
     * row again deselects it, and tapping another row clears all others, so at most one displayed
     * row stays selected. The full refresh then redraws every radio button.
     */
    override fun onClick(v: View) {
        if (v.tag is SetSize) {
            val theSet = v.tag as SetSize
            //Toggle its selection
            theSet.isSelected = !theSet.isSelected
            //Now Clear all other selections
            if (list != null) {
                for (set in list!!) {
                    if (set !== theSet) {
                        set.isSelected = false
                    }
                }
            }
            notifyDataSetChanged()
        } else if (v.id == R.id.viewMoreTV || v.id == R.id.viewMoreContainer) {
            if (listener != null) {
                listener?.onViewMoreTap()
            } else if (clvControlListener != null) {
                clvControlListener?.onViewMoreTap(context.getString(R.string.adapter_size_colors), colorInfo, moqUnit);
            }
        }
    }

    /**
     * Changing the mode rebuilds list from originalList, so the rows shown match the new mode.
     */
    fun setShowAll(showAll: Boolean, notifyUI: Boolean) {
        this.isShowAll = showAll
        initDisplayList(notifyUI)
    }

    /**
     * Each field on the holder may be null, because the layouts do not all contain the same views,
     * so every view is checked before use.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val set: SetSize? = if (list != null) list!![position] else null
        val _radioBT = holder.radioBT
        if (_radioBT != null) {
            // When selection is off, tags and click listeners are removed, so a recycled view
            // cannot send stale SetSize taps to onClick.
            if (selectionOn) {
                _radioBT.isChecked = set != null && set.isSelected
                _radioBT.visibility = View.VISIBLE
                _radioBT.tag = set
                _radioBT.setOnClickListener(this)
                holder.rootView?.tag = set
                holder.rootView?.setOnClickListener(this)
            } else {
                _radioBT.visibility = View.GONE
                _radioBT.setOnClickListener(null)
                holder.rootView?.tag = null
                holder.rootView?.setOnClickListener(null)
            }
        }
        val _sizeTV = holder.sizeTV
        if (_sizeTV != null) {
            _sizeTV.text = set?.sizeText;
        }
        Methods.validateAndSetText(holder.nameTV, set?.name, true, true)
        Methods.validateAndSetText(holder.quantityTV, set?.quantityText, true, true)
        val _extraPriceTV = holder.extraPriceTV
        if (_extraPriceTV != null) {
            // For example, extraPrice 50.0 shows the "extra" string, then the currency string,
            // then the formatted amount. A price of zero, a negative price or a null row hides the
            // label.
            if ((set?.extraPrice ?: 0.0) > 0.0) {
                val extraText = context.getString(R.string.adapter_size_extra) + context.getString(R.string.rs) + Methods.getFormattedAmountV3(set?.extraPrice ?: 0.0);
                _extraPriceTV.text = extraText;
                _extraPriceTV.visibility = View.VISIBLE;
            } else {
                _extraPriceTV.text = null;
                _extraPriceTV.visibility = View.GONE;
            }
        }
        val _splitterView = holder.splitterView
        if (_splitterView != null) {
            // The divider is hidden on the last displayed row: with 3 rows, positions 0 and 1 show
            // it and position 2 does not.
            _splitterView.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE;
        }
        val _viewMoreTV = holder.viewMoreTV
        if (_viewMoreTV != null) {
            if (viewMoreText != null) {
                if (viewType == VIEW_TYPE_COLOR_SET_COMBO) {
                    _viewMoreTV.text = viewMoreText;
                    _viewMoreTV.visibility = View.VISIBLE;
                    _viewMoreTV.setOnClickListener(this);
                    holder.viewMoreContainer?.setOnClickListener(this);
                } else {
                    _viewMoreTV.text = null;
                    _viewMoreTV.visibility = View.GONE;
                    _viewMoreTV.setOnClickListener(null);
                    holder.viewMoreContainer?.setOnClickListener(null);
                }
            } else {
                _viewMoreTV.text = null;
                _viewMoreTV.visibility = View.GONE;
                _viewMoreTV.setOnClickListener(null);
                holder.viewMoreContainer?.setOnClickListener(null);
            }
        }
    }

    /**
     * The viewType parameter only tells header rows from other rows. The header layout itself is
     * chosen from the adapter's own this.viewType, so each mode has a matching header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = when (viewType) {
            VIEW_TYPE_HEADER -> LayoutInflater.from(parent.context).inflate(
                when (this.viewType) {
                    VIEW_TYPE_SIZE_SET, VIEW_TYPE_COLOR_SET -> R.layout.set_size_header_single_item
                    VIEW_TYPE_SIZE_SET_COMBO -> R.layout.set_size_header_single_item_type2
                    VIEW_TYPE_COLOR_SET_COMBO -> R.layout.set_size_header_single_item_type3
                    else -> R.layout.set_size_header_single_item
                }, parent, false
            )
            VIEW_TYPE_SIZE_SET, VIEW_TYPE_COLOR_SET -> LayoutInflater.from(parent.context).inflate(R.layout.set_size_single_item, parent, false);
            VIEW_TYPE_SIZE_SET_COMBO -> LayoutInflater.from(parent.context).inflate(R.layout.set_size_single_item_type2, parent, false);
            VIEW_TYPE_COLOR_SET_COMBO -> LayoutInflater.from(parent.context).inflate(R.layout.set_size_single_item_type3, parent, false);
            else -> LayoutInflater.from(parent.context).inflate(R.layout.set_size_single_item, parent, false);
        }

        return ViewHolder(view);
    }

    /**
     * Each lookup may return null when the inflated layout lacks that id. Callers null-check each
     * view before use.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View?
        val radioBT: RadioButton?
        val nameTV: TextView?
        val sizeTV: TextView?
        val quantityTV: TextView?
        val extraPriceTV: TextView?
        val splitterView: View?
        val viewMoreTV: TextView?
        val viewMoreContainer: LinearLayout?

        init {
            this.rootView = itemView.findViewById(R.id.rootView)
            this.radioBT = itemView.findViewById(R.id.radioBT)
            this.nameTV = itemView.findViewById(R.id.nameTV)
            this.sizeTV = itemView.findViewById(R.id.sizeTV);
            this.quantityTV = itemView.findViewById(R.id.quantityTV);
            this.extraPriceTV = itemView.findViewById(R.id.extraPriceTV)
            this.splitterView = itemView.findViewById(R.id.splitterView)
            this.viewMoreTV = itemView.findViewById(R.id.viewMoreTV)
            this.viewMoreContainer = itemView.findViewById(R.id.viewMoreContainer);

            if (viewMoreTV != null) {
                // The underline flag is added with a bitwise OR, so any paint flags the layout
                // already set are kept.
                viewMoreTV.paintFlags = viewMoreTV.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    /**
     * Receives the text for the expand or collapse control, and taps on it, from the adapter that
     * holds this listener.
     */
    interface VisibilityControlListener {
        fun expandSetSizeListUI(message: String?)
        fun collapseSetSizeListUI(message: String?)
        fun hideShowMoreSizeSetUI()
        fun onVisibilityChangeSetSizesList(
            count: Int,
            visibleCount: Int,
            displayLimit: Int
        )

        fun onViewMoreTap()
    }

    /**
     * The adapter calls only the three-argument overload, passing its title string, colorInfo and
     * moqUnit.
     */
    interface ColorListVisibilityControlListener {
        fun onViewMoreTap(title: String?, colorInfo: ColorInfo?)
        fun onViewMoreTap(title: String?, colorInfo: ColorInfo?, moqUnit: String?)
    }
}

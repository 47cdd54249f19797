/*
 * Lays out BaseItem title/value pairs as grid cells of gridCount columns. Each cell gets padding
 * by its column and a divider unless it sits in an incomplete last row. Taps on a cell are passed
 * to an optional listener. The constructors fix the divider cutoff from the list size, so the list
 * is expected not to change size afterward.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class SkSeriesInfoAdapter : RecyclerView.Adapter<SkSeriesInfoAdapter.SeriesInfoCardViewHolder>, View.OnClickListener {
    private var mContext: Context
    private var list: List<BaseItem>
    var listener: TapListener<Any>?
    private var putDividerTillPosition: Int
    /**
     * Column count; it must be positive, since the constructors and onBindViewHolder take
     * remainders by it, and zero throws ArithmeticException.
     */
    private var gridCount: Int

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Taps are dropped while no listener is set. The item is marked with appPageSource before
     * being handed on, so the change stays on the shared model.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.mainView && listener != null && v.tag is BaseItem) {
            val model: BaseItem = v.tag as BaseItem
            model.appPageSource = "SUBCAT_PAGE"
            listener?.onItemTap(model)
        }
    }

    override fun onBindViewHolder(mHolder: SeriesInfoCardViewHolder, position: Int) {
        val model = list[position]
        // With gridCount 3, positions 0 and 3 take the wider left padding, 2 and 5 the wider right
        // padding, and 1 and 4 the even 10/10 split. With gridCount 1 the first branch always
        // wins.
        if (position % gridCount == 0) {
            mHolder.dividerView.setPadding(20, 0, 0, 0)
            mHolder.key.setPadding(20, 0, 10, 0)
            mHolder.value.setPadding(20, 0, 10, 0)
        } else if ((position + 1) % gridCount == 0) {
            mHolder.dividerView.setPadding(0, 0, 20, 0)
            mHolder.key.setPadding(10, 0, 20, 0)
            mHolder.value.setPadding(10, 0, 20, 0)
        } else {
            mHolder.dividerView.setPadding(0, 0, 0, 0)
            mHolder.key.setPadding(10, 0, 10, 0)
            mHolder.value.setPadding(10, 0, 10, 0)
        }

        // Cells of a partial last row hide their divider; for example 7 items in 3 columns give
        // cutoff 6, so only position 6 hides it.
        if (position < putDividerTillPosition) {
            mHolder.dividerView.visibility = View.VISIBLE
        } else {
            mHolder.dividerView.visibility = View.GONE
        }


        Methods.validateAndSetText(mHolder.key, model.title, true)
        Methods.validateAndSetText(mHolder.value, model.subTitle, true)


        mHolder.mainView.setTag(model)
        mHolder.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesInfoCardViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.itemview_series, parent, false)
        return SeriesInfoCardViewHolder(itemView)
    }

    class SeriesInfoCardViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val mainView: View
        val key: TextView
        val value: TextView
        val dividerView:RelativeLayout

        init {
            mainView = view.findViewById(R.id.mainView)
            key = view.findViewById<TextView>(R.id.key)
            value = view.findViewById<TextView>(R.id.value)
            dividerView = view.findViewById(R.id.dividerView)
        }

    }

    /**
     * Leaves the listener null, so taps do nothing until one is assigned to the public property.
     */
    constructor(context: Context, list: List<BaseItem>, gridCount: Int) {
        mContext = context
        this.list = list
        // Rounds the size down to a whole number of rows: 7 items with gridCount 3 gives 7 - 1 =
        // 6, and 6 items gives 6, so every divider shows.
        putDividerTillPosition = list.size - (list.size % gridCount)
        this.gridCount = gridCount
        listener = null
    }

    constructor(context: Context, list: List<BaseItem>, listener: TapListener<Any>?, gridCount: Int) {
        mContext = context
        this.list = list
        this.listener = listener
        putDividerTillPosition = list.size - (list.size % gridCount)
        this.gridCount = gridCount
    }
}

/*
 * Shows a list of SkVariant items as RecyclerView rows. Each row carries the size set, the pairs,
 * a line of unit price times pairs, the total value, an optional extra price, an optional color,
 * an optional message, an image and a stock label. Two flags, set through setters that return the
 * adapter so calls can be chained, decide whether the color and stock parts appear on every row.
 * setList only swaps the list reference, so the rows change only when the caller also sends
 * RecyclerView a notify call.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

/**
 * mContext supplies the strings and the Glide request, and a null list is treated as an empty one
 * throughout.
 */
class PreviewEditItemAdapter(private val mContext: Context, private var list: List<SkVariant>?) : RecyclerView.Adapter<PreviewEditItemAdapter.VariantItemViewHolder>(),
    View.OnClickListener {
    /**
     * When true, a row whose item is out of stock or whose geoStatus is false gets a visible
     * label.
     */
    private var isShowStockStatus = false
    private var showColor = false
    override fun getItemCount(): Int {
        // A null list gives zero rows, so RecyclerView never asks to bind one.
        return if (list != null) list!!.size else 0
    }

    fun setList(list: List<SkVariant>?) {
        this.list = list
    }

    fun setShowStockStatus(showStockStatus: Boolean): PreviewEditItemAdapter {
        isShowStockStatus = showStockStatus
        return this
    }

    fun showColor(showColor: Boolean): PreviewEditItemAdapter {
        this.showColor = showColor
        return this
    }

    override fun onClick(view: View) {}
    override fun onBindViewHolder(holder: VariantItemViewHolder, position: Int) {
        // item can be null only when list is null.
        val item = if (list != null) list!![position] else null
        holder.titleTV.text = item?.sizeSet
        holder.subtitleTV.text = item?.pairs
        holder.descriptionTV.text = item?.sizeSet
        // The price text comes from Methods.getFormattedAmountV3, and pairs is appended as it is.
        holder.descriptionTitleTV.text =
            mContext.getString(R.string.rs) + "" + item?.let { Methods.getFormattedAmountV3(it.skPrice) } + " X " + item?.pairs + " = "
        holder.descriptionTV.text =
            mContext.getString(R.string.rs) + "" + item?.let { Methods.getFormattedAmountV3(it.variantValue) }

        // Both branches set text and visibility because holders are recycled, so a row with no
        // extra price must clear what an earlier row left.
        if (item != null && item.hasExtraPrice()) {
            holder.extraPriceTV.visibility = View.VISIBLE
            holder.extraPriceTV.text = mContext.getString(R.string.extra_price_info) + "(" +
                    mContext.getString(R.string.rs) + "${Methods.getFormattedAmountV3(item.extPrice)})"
        } else {
            holder.extraPriceTV.text=null
            holder.extraPriceTV.visibility = View.GONE
        }
        // This flag applies to the whole adapter, and the else branch clears stale color text from
        // recycled holders.
        if (showColor) {
            holder.colorNameContainer.visibility = View.VISIBLE
            holder.colorNameTV.text = item?.colorName
        } else {
            holder.colorNameTV.text = null
            holder.colorNameContainer.visibility = View.GONE
        }
        // When no valid message is present, only the container is hidden and the old text stays in
        // the hidden view.
        if (Methods.valid(item?.message)) {
            holder.errorMessageContainer.visibility = View.VISIBLE
            holder.errorMessageTV.text = item?.message
        } else {
            holder.errorMessageContainer.visibility = View.GONE
        }
        // The same drawable is shown while loading and when loading fails, and the rounded-corner
        // transformation covers every corner.
        Glide.with(mContext)
            .load(item?.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
            .into(holder.imageIV)
        // Out of stock is checked first, so an item with both stockStatus and geoStatus false
        // shows only the out-of-stock text. A null item gives a null geoStatus, which is not
        // false, so it falls to the else branch.
        if (isShowStockStatus && item != null && !item.stockStatus) {
            holder.outOfStockTV.text = mContext.getString(R.string.adapter_preview_item_out_of_stock)
            holder.outOfStockTV.visibility = View.VISIBLE
        } else if (isShowStockStatus && item?.geoStatus == false) {
            holder.outOfStockTV.text = mContext.getString(R.string.adapter_preview_item_na)
            holder.outOfStockTV.visibility = View.VISIBLE
        } else {
            holder.outOfStockTV.visibility = View.GONE
        }
        // This hides the divider on the last row. With 5 items, position 4 is greater than or
        // equal to 4, so it is hidden, while positions 0 to 3 show it.
        holder.splitterView.visibility = if (position >= (list?.size ?: 0) - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sk_variant_edit_order_single_item, parent, false)
        return VariantItemViewHolder(view)
    }

    /**
     * The views are looked up once per holder, so binding does no findViewById calls.
     */
    inner class VariantItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var colorNameContainer: View = view.findViewById(R.id.colorNameContainer)
        var colorNameTV: TextView = view.findViewById(R.id.colorNameTV)
        var titleTV: TextView = view.findViewById(R.id.titleTV)
        var subtitleTV: TextView = view.findViewById(R.id.subtitleTV)
        var descriptionTitleTV: TextView = view.findViewById(R.id.descriptionTitleTV)
        var descriptionTV: TextView = view.findViewById(R.id.descriptionTV)
        var extraPriceTV: TextView = view.findViewById(R.id.extraPriceTV)
        var imageIV: ImageView = view.findViewById(R.id.imageIV)
        var errorMessageContainer: View = view.findViewById(R.id.errorMessageContainer)
        var errorMessageTV: TextView = view.findViewById(R.id.errorMessageTV)
        val outOfStockTV: TextView = view.findViewById(R.id.outOfStockTV)
        val splitterView: View = view.findViewById(R.id.splitterView)
    }
}

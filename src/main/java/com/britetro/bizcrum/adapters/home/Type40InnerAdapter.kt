/*
 * Shows image cards with a title and subtitle, and forwards a tapped card's item to a TapListener.
 * It can be built in two ways: with a list and listener up front, or with only a card size, in
 * which case the list starts null and arrives later through setData. Each bind marks its holder
 * non-recyclable and sizes the image from the stored width and height. It then loads the image
 * with Glide and tags mainView with the item for onClick.
 */
package com.britetro.bizcrum.adapters.home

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
import com.britetro.bizcrum.customwidgets.wormIndicator.setHeight
import com.britetro.bizcrum.customwidgets.wormIndicator.setWidth
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

class Type40InnerAdapter(context: Context, list: List<BaseItem>, var listener: TapListener<Any>?) : RecyclerView.Adapter<Type40InnerAdapter.Type40InnerViewHolder>(), View.OnClickListener {

    /**
     * For example, cardSizeInPixel 200 gives width 200 and height 170, because 200 × 0.85 is
     * truncated to an Int. The listener starts null, so taps do nothing until listener is
     * assigned.
     */
    constructor(context: Context, cardSizeInPixel: Int) : this(context, emptyList(), null) {
        this.list = null
        this.mContext = context
        this.cardSizeInPixel = cardSizeInPixel
        this.width = cardSizeInPixel
        this.height = (cardSizeInPixel * 0.85).toInt()
    }

    private var list: List<BaseItem>? = list
    private var width: Int? = 0
    private var height: Int? = 0
    private var mContext: Context = context
    private var cardSizeInPixel: Int = 0

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return list?.size ?: 0
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mainView && listener != null) {
            if (v.tag is BaseItem) {
                val baseItem = v.tag as BaseItem
                listener?.onItemTap(baseItem)
            }
        }
    }

    /**
     * Replaces the whole list and rebinds every row; passing null empties the adapter.
     */
    fun setData(list: List<BaseItem>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Type40InnerViewHolder, position: Int) {
        // A holder marked non-recyclable is not reused for another position.
        holder.setIsRecyclable(false)
        val baseItem = list?.get(position)
        Methods.validateAndSetText(holder.titleTV, baseItem?.title, true)
        Methods.validateAndSetText(holder.subTitleTV, baseItem?.subTitle, true)

        // Both title and subtitle take their colour from titlColor, with appBlack as the fallback.
        Methods.setTextColor(mContext, holder.titleTV, baseItem?.titlColor, R.color.appBlack)
        Methods.setTextColor(mContext, holder.subTitleTV, baseItem?.titlColor, R.color.appBlack)

        // Ensure imgView layout is reset
        holder.imgView.layout(0, 0, 0, 0)

        // Size the ImageView, falling back to cardSizeInPixel
        holder.imgView.setWidth(width ?: cardSizeInPixel)
        // The fallbacks apply only when a field is null; the fields start at 0 and are set by the
        // secondary constructor.
        holder.imgView.setHeight(height ?: (cardSizeInPixel * 0.85).toInt())
        // Glide gets imageUrl without a URL check and shows bijnis_icon_big while loading and on
        // error.
        Glide.with(mContext)
                .load(baseItem?.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(holder.imgView)

        holder.mainView.tag = baseItem
        holder.mainView.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Type40InnerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.type_40_inner_item, parent, false)
        return Type40InnerViewHolder(view, cardSizeInPixel)
    }

    /**
     * The views are looked up by id once, when the holder is created, so binding does not search
     * the layout again.
     */
    class Type40InnerViewHolder(view: View, cardSizeInPixel: Int) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val imgView: ImageView = view.findViewById(R.id.imgView)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
    }
}

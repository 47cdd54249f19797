/*
 * Shows each BaseItem as a row with a rounded Glide image and a colored title, and reports row
 * taps. Binding stores the item in the row's mainView tag, and onClick reads it back from there
 * instead of looking up an adapter position. A tap goes to the TapListener when one is set.
 * Otherwise it is posted on the EventBus as a GenericEvent. Both paths carry the source string
 * given through setSource.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.databinding.GenericImageBlockSingleItemBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

/**
 * One adapter instance is the click listener for every row, so the tapped row is identified only
 * by the tag set in onBindViewHolder.
 */
class GenericImageBlockAdapter(private val mContext: Context, private val list: List<BaseItem>)
        : RecyclerView.Adapter<GenericImageBlockAdapter.BrandImageViewHolder>(),
        View.OnClickListener {

    var listener: TapListener<BaseItem>? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View) {
        // A view whose tag is null or not a BaseItem fails this check, so the tap is ignored.
        if (v.tag is BaseItem) {
            val item = v.tag as BaseItem

            // Without a listener the tap is posted on the event bus instead
            if (listener != null) {
                listener?.onItemTap(source, item)
            } else {
                // EventBus.getInstance() is called with a safe call, so a null bus drops the tap
                // without an error.
                EventBus.getInstance()?.post((GenericEvent(item)).setSource(source))
            }
        }
    }

    /**
     * This value is read when the tap happens, not when the row is bound, so a change also applies
     * to rows that are already on screen.
     */
    private var source: String? = null

    /**
     * Returns the adapter itself so the call can be chained right after the constructor.
     */
    fun setSource(source: String?): GenericImageBlockAdapter {
        this.source = source
        return this
    }

    override fun onBindViewHolder(holder: BrandImageViewHolder, position: Int) {
        val item = list[position]

        // The same drawable serves as placeholder while the image loads and as the error image if
        // loading fails, and the rounded-corner transformation covers all four corners.
        Glide.with(mContext).
                load(item.imageUrl).
                apply(
                        RequestOptions.
                        placeholderOf(R.drawable.bijnis_icon_big)).
                apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .apply(
                        RequestOptions.bitmapTransform(
                                RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.binding.imageView);

        Methods.validateAndSetText(holder.binding.titleTV,
                item.title, true)
        Methods.setTextColor(holder.binding.titleTV.context,
                holder.binding.titleTV,
                item.titlColor, R.color.titleColor)
        // The tag is set again on every bind because view holders are recycled; otherwise a tap
        // would report the item this row showed before.
        holder.binding.mainView.tag = item
        holder.binding.mainView.setOnClickListener(this)
    }


    /**
     * Passing attachToRoot false lets the parent supply layout params while RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandImageViewHolder {
        return BrandImageViewHolder(mContext,
                GenericImageBlockSingleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class BrandImageViewHolder(context: Context, val binding: GenericImageBlockSingleItemBinding)
        : RecyclerView.ViewHolder(binding.getRoot())

}

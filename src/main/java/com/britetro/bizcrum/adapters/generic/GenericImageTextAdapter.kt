/*
 * Binds an optional list of BaseItem into a layout chosen by the caller, which must contain a view
 * with id mainView and may leave out imageView and brandNameTV. minWidth is read only when a
 * holder is created, so it must be set before the list first appears; later changes reach only
 * holders created afterwards. isUseTextAsImage is read on each bind. When it is set, a letter tile
 * built from the title serves as placeholder and error image in place of the app icon drawable.
 * Row taps reach the listener through the mainView tag with a null source.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.customwidgets.TextDrawable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods

/**
 * The layout id is inflated for every row, so every row in one adapter has the same layout.
 */
class GenericImageTextAdapter(private val mContext: Context, private val list: List<BaseItem>?,
                              @LayoutRes private val layout: Int) :
        RecyclerView.Adapter<GenericImageTextAdapter.BrandImageViewHolder>(),
        View.OnClickListener {

    var isUseTextAsImage = false
    var listener: TapListener<BaseItem>? = null
    /**
     * A value of zero or below leaves the minimum width the layout already has.
     */
    var minWidth: Int = 0

    override fun getItemCount(): Int {
        // A null list shows no rows, so onBindViewHolder is never called for it.
        return list?.size?:0
    }

    override fun onClick(v: View) {
        // When no listener is set, taps do nothing, and the source is always null.
        if(listener != null && v.tag is BaseItem) {
            listener?.onItemTap(null, v.tag as BaseItem)
        }
    }

    override fun onBindViewHolder(holder: BrandImageViewHolder, position: Int) {
       list?.let {
           val item = it[position]
           // Rows whose layout has no imageView skip image loading entirely.
           holder.imageView?.let {
               if (!isUseTextAsImage) {
                   // The corner dimensions come from dimen resources in pixels, and toInt drops
                   // the fraction, so a size of 6.75 px becomes 6.
                   Glide.with(mContext).
                           load(item.imageUrl).
                           apply(
                                   RequestOptions.
                                           placeholderOf(R.drawable.bijnis_icon_big)).
                           apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                           .apply(RequestOptions
                                   .bitmapTransform(RoundedCornersTransformation(
                                           mContext.resources.getDimension(R.dimen.dimen_6).toInt(),
                                           mContext.resources.getDimension(R.dimen.dimen_1).toInt(),
                                           RoundedCornersTransformation.CornerType.ALL)))
                           .into(it)
               } else {
                   // Title initial drawn as placeholder and error image
                   val drawable = TextDrawable.builder()
                           .beginConfig()
                           .textColor(mContext.resources.getColor(R.color.colorPrimary))
                           .fontSize(70)
                           .width(100)
                           .height(100)
                           .useFont(Typeface.SANS_SERIF)
                           .toUpperCase()
                           .endConfig()
                           .buildRect(Methods.fetchInitial(item?.title?:""), Color.WHITE)
                   // The letter tile is a new 100 by 100 drawable on a white background, built on
                   // every bind; a null title is passed to fetchInitial as an empty string.
                   Glide.with(mContext).
                           load(item.imageUrl).
                           apply(
                                   RequestOptions.
                                           placeholderOf(
                                                   drawable)).
                           apply(RequestOptions.errorOf(drawable))
                           .apply(RequestOptions
                                   .bitmapTransform(RoundedCornersTransformation(
                                           mContext.resources.getDimension(R.dimen.dimen_6).toInt(),
                                           mContext.resources.getDimension(R.dimen.dimen_1).toInt(),
                                           RoundedCornersTransformation.CornerType.ALL)))
                           .into(it)

               }
           }
           // A null title sets the text to null, which clears what a recycled row showed before.
           holder.brandNameTV?.let {
               it.text = item?.title
           }
            // The tag is reset on every bind so that a recycled holder reports its current item.
            holder.mainView.tag = item
           holder.mainView.setOnClickListener(this)
       }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandImageViewHolder {
        // Passing attachToRoot false lets the parent supply layout params while RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return BrandImageViewHolder(view,minWidth)
    }

    class BrandImageViewHolder(view: View, minWidth: Int) : RecyclerView.ViewHolder(view) {
        /**
         * The declared type is non-null, so a layout without mainView fails with an exception when
         * the holder is created.
         */
        val mainView: View = view.findViewById(R.id.mainView)
        /**
         * imageView and brandNameTV are nullable lookups, so layouts may leave them out.
         */
        val imageView = view.findViewById<ImageView?>(R.id.imageView)
        val brandNameTV = view.findViewById<TextView?>(R.id.brandNameTV)

        init {
            if(minWidth > 0) {
                mainView.minimumWidth = minWidth
            }
        }
    }

}

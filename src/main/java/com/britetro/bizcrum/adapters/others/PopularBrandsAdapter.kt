/*
 * Binds popular-brand tiles in a RecyclerView. For view type 103 it inflates a tile with an image,
 * a name and a count, and it passes every other type to BaseBrandListAdapter. Each bind calls the
 * superclass first, then loads imageUrl with Glide, using a generated text tile as both
 * placeholder and error image. The tile's LinearLayout keeps the bound item as its tag and routes
 * clicks to this adapter. Unlike OtherBrandsAdapter, this adapter shows no city, and its element
 * type is BrandItem? so the list may hold nulls.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.TextDrawable
import com.britetro.bizcrum.models.BrandItem
import com.britetro.bizcrum.tools.Methods

class PopularBrandsAdapter(private val context: Context, list: List<BrandItem>?) :
    BaseBrandListAdapter<BrandItem?>(context) {
    init {
        items = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if ((holder is ProductViewHolder)) {
            // Either a null list or a null entry leaves pos null, which makes every field below
            // null.
            val pos = items?.get(position)

            val iconUrlString = pos?.imageUrl
            val title = pos?.title
            val fetchInitial = Methods.fetchInitial(title)
            // A 300 by 300 rectangle with text size 90 in the primary colour on the
            // appSuperLightGrey colour, built from the title's fetchInitial value.
            val drawable = TextDrawable.builder().beginConfig()
                .textColor(context.resources.getColor(R.color.colorPrimary)).fontSize(90)
                .width(300)
                .height(300)
                .useFont(Typeface.SANS_SERIF)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRect(fetchInitial, context.resources.getColor(R.color.appSuperLightGrey))

            // The same drawable is given to both the placeholder and the error options, so the
            // tile looks the same while it loads and after a failed or null URL.
            val load: RequestBuilder<Drawable> = Glide.with(context).load(iconUrlString).apply(
                RequestOptions().placeholder(drawable)).apply(RequestOptions().error(drawable))

            load.into(holder.brandIV)

            holder.brandNameTV.text = pos?.title
            holder.countTV.text = pos?.subTitle

            // The handler receives the LinearLayout and takes the BrandItem back from this tag.
            holder.brandPopularLL.tag = pos
            holder.brandPopularLL.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // view type of a brand row
            103 -> ProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.popular_brands_single_item, parent, false)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The field types must match the layout: brandPopularLL has to be a LinearLayout and brandIV
     * an ImageView, or construction throws a ClassCastException.
     */
    class ProductViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var brandPopularLL: LinearLayout = view.findViewById(R.id.brandPopularLL)
        var brandIV: ImageView = view.findViewById(R.id.brandIV)
        var brandNameTV: TextView = view.findViewById(R.id.brandNameTV)
        var countTV: TextView = view.findViewById(R.id.countTV)
    }
}

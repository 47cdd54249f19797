/*
 * Supplies ViewPager pages that each show one BaseItem as a card with an image, a title and a
 * subtitle, and exposes each live page's CardView and a base elevation through CardAdapter. Items
 * enter through addItem, which grows mData and a parallel mViews list so both share indices.
 * instantiateItem fills a page's CardView slot and destroyItem empties it. After items are added,
 * notifyUpdate rebuilds every page because getItemPosition always reports POSITION_NONE.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.models.BaseItem

class SlidePagerAdapter(private val mContext: Context) : PagerAdapter(), CardAdapter {

    private val mData: MutableList<BaseItem> = ArrayList()
    private val mViews: MutableList<CardView?> = ArrayList()
    private var baseElevation: Float = 0.toFloat()

    private fun bind(item: BaseItem, view: View) {
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val contentTextView = view.findViewById<TextView>(R.id.contentTextView)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        // Glide shows the app icon while loading and when loading fails, and applies
        // RoundedCornersTransformation to all corners.
        Glide.with(mContext).load(item.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        4,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            ).into(imageView)
        titleTextView.text = item.title
        contentTextView.text = item.subTitle
    }

    override fun getBaseElevation(): Float {
        return baseElevation
    }

    /**
     * Returns null for a page that is not currently instantiated.
     */
    override fun getCardViewAt(position: Int): CardView? {
        return mViews[position]
    }

    override fun getCount(): Int {
        return mData.size
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged, so
     * changed data is always rebound.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageCount(): Int {
        return mData.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.slide_adapter_single_item, container, false)
        container.addView(view)
        bind(mData[position], view)
        val cardView = view.findViewById<CardView>(R.id.cardView)
        // The first inflated card's elevation becomes the base; if that elevation is zero, the
        // next instantiated page tries again.
        if (baseElevation == 0.0f) {
            baseElevation = cardView.cardElevation
        }
        cardView.maxCardElevation = baseElevation * 1
        mViews[position] = cardView
        return view
    }

    fun addItem(item: BaseItem) {
        // The null slot keeps mViews the same length as mData so instantiateItem can store the
        // card at its position.
        mViews.add(null)
        mData.add(item)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        mViews[position] = null
    }

    fun notifyUpdate() {
        notifyDataSetChanged()
    }
}

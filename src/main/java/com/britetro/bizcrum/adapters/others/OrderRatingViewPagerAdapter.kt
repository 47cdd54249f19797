/*
 * Builds ViewPager pages, one per Order. Each page shows the seller's name and city, a horizontal
 * strip of images and a rating view whose click reports the page position to callback. Data enters
 * only through addAll and clear. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager rebuild every page from the current list.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OrderRatingItemImageAdapter
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order

class OrderRatingViewPagerAdapter(var context: Context) : PagerAdapter() {

    var callback: Callback? = null

    private var inflater: LayoutInflater? = null
    private var list = mutableListOf<Order>()

    override fun getCount(): Int {
        return list.let { it.size } ?: 0
    }

    /**
     * POSITION_NONE tells the pager that every existing page is stale, so pages are destroyed and
     * instantiated again after each data change.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * The identity check works because instantiateItem returns the page view itself as the key
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * A null items list does nothing, not even a clear. With clearBeforeAdd, clear(true) already
     * notifies once. For example, addAll(x, true, true) notifies twice, and addAll(x, true, false)
     * still notifies once.
     */
    fun addAll(items: List<Order>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if(items == null)  return

        if(clearBeforeAdd)
        {
            clear(true)
        }

        list?.addAll(items)

        if(notify)
        {
            notifyDataSetChanged()
        }
    }

    fun clear(update: Boolean)
    {
        if(list?.isNotEmpty() == true)
        {
            list?.clear()
        }

        if(update)
        {
            notifyDataSetChanged()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view: View = (inflater as LayoutInflater).inflate(R.layout.order_rating_viewpager_item, container, false)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        container.addView(view)

        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val tvName = view.findViewById<TextView>(R.id.sellerShopNameTV)
        // position must be a valid index into list, which the pager ensures by keeping it below
        // getCount.
        val pagerItem = list[position]
        tvName?.text = "${pagerItem.companyName}" + ", " +"${pagerItem.city}"
        // When images is null, no adapter is set, and the image strip stays empty.
        if (pagerItem.images != null) {
            recyclerView?.adapter = OrderRatingItemImageAdapter(context,pagerItem.images, "${pagerItem.getMoreImagesText()}")
                .setShowFooter(pagerItem.shouldShowMoreText())
        }
        val orderRatingTv = view.findViewById<View>(R.id.orderRatingTv)
        // The click reports the position captured when this page was built.
        orderRatingTv?.setOnClickListener { callback?.onOrderRatingItemClick(position) }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires the root of order_rating_viewpager_item to be a LinearLayout. Any
        // other root type throws here.
        container.removeView(`object` as LinearLayout)
    }
    interface Callback {
        fun onOrderRatingItemClick(position: Int)
    }
}

/*
 * Pages through TaggedImageNew entries in a ViewPager, with the same flow as the plain-URL pager
 * but with entries that carry more than a URL. addAll and clear change the backing list and can
 * call notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, each notify rebuilds
 * all pages. Each page view is both added to the container and returned as its own key, so add,
 * match and remove all work on one object.
 */
package com.britetro.bizcrum.adapters.others

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.PinchZoomProductDetailsActivity
import com.britetro.bizcrum.models.TaggedImageNew

class ImagesViewPagerAdapterNew(var context: Context?) : PagerAdapter() {
    private val list: MutableList<TaggedImageNew> = mutableListOf()
    private var inflater: LayoutInflater? = null
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Returns without any change for a null list. With clearBeforeAdd set, clear(true) notifies
     * the pager once and the notify flag may then send a second notify.
     */
    fun addAll(_list: List<TaggedImageNew>?, clearBeforeAdd: Boolean, notify: Boolean) {
        if (_list == null)
            return
        if (clearBeforeAdd) {
            clear(true)
        }
        list.addAll(_list)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Clearing an empty list skips the clear call, but the notify still happens when update is
     * true.
     */
    fun clear(update: Boolean) {
        if (list.isNotEmpty()) {
            list.clear()
        }
        if (update)
            notifyDataSetChanged()
    }

    override fun destroyItem(paramViewGroup: ViewGroup, paramInt: Int, paramObject: Any) {
        // Assumes the root of image_viewpager_item_new is a LinearLayout, since the key is that
        // root view.
        paramViewGroup.removeView(paramObject as LinearLayout)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(paramViewGroup: ViewGroup, position: Int): Any {
        // The inflater is fetched again from context on every call. The result is cast to
        // LayoutInflater without a null check.
        inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater?.inflate(R.layout.image_viewpager_item_new, paramViewGroup, false)
        val imageMediaContainerIV = view?.findViewById<ImageView>(R.id.image)
        val taggedKeywordTV = view?.findViewById<TextView>(R.id.imageTag)
        val taggedTextTV = view?.findViewById<TextView>(R.id.imageDescription)
        paramViewGroup.addView(view)
        val taggedImage = list[position]
        val activityContext = context
        // Only load the image while the hosting activity is still alive
        if (activityContext is Activity && !activityContext.isFinishing && view != null) {
            val viewContext = view.context
            if (viewContext != null && imageMediaContainerIV != null) {
                Glide.with(viewContext)
                        .load(taggedImage.imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .into(imageMediaContainerIV)
            }
        }
        // On tap, the callback gets the page position first. Then the zoom activity receives that
        // position and the full TaggedImageNew list, cast to ArrayList, under "imagesList".
        imageMediaContainerIV?.setOnClickListener {
            callback?.onImageItemClick(position)
            context?.run {
                context?.startActivity(
                        Intent(this, PinchZoomProductDetailsActivity::class.java).apply {
                            putExtra("itemPosition", position)
                            putExtra("imagesList", list as ArrayList<*>)
                        }
                )
            }
        }
        return view!!
    }

    override fun isViewFromObject(paramView: View, paramObject: Any): Boolean {
        return paramView === paramObject
    }

    interface Callback {
        fun onImageItemClick(position: Int)
    }
}

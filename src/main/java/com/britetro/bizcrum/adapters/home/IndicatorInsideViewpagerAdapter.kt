/*
 * Pager adapter that shows one image page per item in container.objectList, with zero pages when
 * that list is null. instantiateItem inflates the page, loads the item's imageUrl with Glide,
 * wires a tap to the optional listener, adds the root to the pager and returns it as the page key.
 * isViewFromObject compares that key with the view, and destroyItem removes it.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.TypeIndicationOnViewpagerContainer
import com.britetro.bizcrum.models.BaseItem

class IndicatorInsideViewpagerAdapter(
    private val mContext: Context,
    private val container: TypeIndicationOnViewpagerContainer,
) : PagerAdapter() {

    private val objectList: List<BaseItem>? = container.objectList
    var listener: ViewPagerItemSelectedListener? = null

    override fun getCount(): Int {
        return container.objectList?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    interface ViewPagerItemSelectedListener {
        fun onItemSelected(item: BaseItem)
    }

    /**
     * The key is the root returned by instantiateItem, so this cast requires that root to be a
     * ConstraintLayout.
     */
    override fun destroyItem(paramViewGroup: ViewGroup, paramInt: Int, paramObject: Any) {
        paramViewGroup.removeView(paramObject as ConstraintLayout)
    }

    override fun instantiateItem(paramViewGroup: ViewGroup, position: Int): Any {
        val baseItemBlock = objectList?.get(position)
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflatedLayout = layoutInflater.inflate(R.layout.viewholder_indicator_inside_viewpager, paramViewGroup, false)
        val binding: ImageView = inflatedLayout.findViewById(R.id.containerIv)

        if (baseItemBlock != null) {
            Glide.with(mContext).load(baseItemBlock.imageUrl).into(binding)
            // The listener is read at tap time, so assigning it after pages exist still works. A
            // null listener ignores taps.
            binding.setOnClickListener {
                listener?.onItemSelected(baseItemBlock)
            }
        }
        paramViewGroup.addView(inflatedLayout)
        return inflatedLayout
    }
}

/*
 * Makes a ViewPager take the height of its current page. Each measure pass sizes the pager to that
 * child, and selecting another page requests a fresh layout so the height follows the new page.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager with wrap_content support for dynamic height
 */
class WrapContentViewPager : ViewPager {

    constructor(context: Context?) : super(context!!){
        initPageChangeListener()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredHeightMeas = heightMeasureSpec
        var height: Int
        val child: View? = getChildAt(currentItem)
        if (child != null) {
            // An UNSPECIFIED height lets the child report its full natural height, which then
            // becomes an EXACTLY spec for the pager. With no child, the incoming spec is used
            // unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = child.measuredHeight
            measuredHeightMeas = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, measuredHeightMeas)
    }
}

package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for an InfinitePagerAdapter: once the adapter has pages, it moves to the middle of
 * the repeated range, so the user can swipe both ways from the first page.
 */
class InfiniteViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            moveToMiddle()
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        this.adapter?.unregisterDataSetObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerDataSetObserver(dataObserver)
        moveToMiddle()
    }

    /**
     * Only from the very first page: a pager that is already in the repeated range keeps its page.
     */
    private fun moveToMiddle() {
        val infiniteAdapter = adapter as? InfinitePagerAdapter ?: return
        val realCount = infiniteAdapter.realCount
        if (realCount > 0 && currentItem == 0) {
            val middle = infiniteAdapter.count / 2
            setCurrentItem(middle - middle % realCount, false)
        }
    }
}

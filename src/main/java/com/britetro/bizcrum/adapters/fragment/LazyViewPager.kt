/*
 * Keeps a pager adapter in a field and hands it to the underlying pager only while the view is
 * attached to a window, removing it again on detach. The public setAdapter does nothing, so
 * setAdapterLazy is the only way to supply an adapter.
 */
package com.britetro.bizcrum.adapters.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.PagerAdapter
import com.britetro.bizcrum.customwidgets.HorizontalViewPager

class LazyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalViewPager(context, attrs) {
    private var mPagerAdapter: PagerAdapter? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mPagerAdapter != null) {
            // This calls super because the overridden setAdapter ignores every call. An adapter
            // stored while the view is already attached takes effect only at the next attach.
            super.setAdapter(mPagerAdapter)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The stored field is left untouched, so reattaching restores the same adapter.
        super.setAdapter(null)
    }

    /**
     * Do not use this method to set adapter. Use setAdapterLazy() instead.
     */
    @Deprecated("Do not use this method to set adapter. Use setAdapterLazy() instead.")
    override fun setAdapter(adapter: PagerAdapter?) {
        // Don't do anything
    }

    fun setAdapterLazy(adapter: PagerAdapter?) {
        mPagerAdapter = adapter
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

}

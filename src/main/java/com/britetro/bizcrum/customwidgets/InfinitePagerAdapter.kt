package com.britetro.bizcrum.customwidgets

import android.database.DataSetObserver
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Wraps a PagerAdapter so that its pages repeat: page n of this adapter is page n % realCount of
 * the wrapped one. Changes of the wrapped adapter are handed on to this one.
 */
class InfinitePagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    init {
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
        })
    }

    val realCount: Int
        get() = adapter.count

    override fun getCount(): Int {
        // No pages stay no pages; otherwise the pages repeat LOOPS times.
        return if (realCount == 0) 0 else realCount * LOOPS
    }

    private fun toReal(position: Int): Int = if (realCount == 0) position else position % realCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return adapter.instantiateItem(container, toReal(position))
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        adapter.destroyItem(container, toReal(position), `object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return adapter.isViewFromObject(view, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        return adapter.getItemPosition(`object`)
    }

    override fun startUpdate(container: ViewGroup) {
        adapter.startUpdate(container)
    }

    override fun finishUpdate(container: ViewGroup) {
        adapter.finishUpdate(container)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        adapter.setPrimaryItem(container, toReal(position), `object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return adapter.getPageTitle(toReal(position))
    }

    override fun getPageWidth(position: Int): Float {
        return adapter.getPageWidth(toReal(position))
    }

    override fun saveState(): Parcelable? {
        return adapter.saveState()
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        adapter.restoreState(state, loader)
    }

    companion object {
        /** How many times the real pages repeat; the pager starts in the middle. */
        const val LOOPS = 1000
    }
}

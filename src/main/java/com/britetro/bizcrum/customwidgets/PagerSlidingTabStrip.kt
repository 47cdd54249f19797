package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.FilterViewPagerAdapter

/**
 * A scrollable row of tabs, one per page of the bound pager, with the current tab underlined.
 * Filter pages are titled with their active-selection count. A tap selects the page; a tap on the
 * page already shown is reported as a re-tap.
 */
class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    interface TabStripListener {
        fun onTabTapped(selectedIndex: Int)
        fun onTabReTapped(selectedIndex: Int)
    }

    private val tabsContainer = LinearLayout(context)
    private var pager: ViewPager? = null
    private var listener: TabStripListener? = null
    private val density = resources.displayMetrics.density
    private val selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val normalColor = ContextCompat.getColor(context, R.color.appTextColor_op_70)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = selectedColor }

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun hasAdapter(): Boolean = pager?.adapter != null

    fun setViewPager(pager: ViewPager) {
        this.pager?.removeOnPageChangeListener(this)
        this.pager = pager
        pager.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    fun setTabStripListener(listener: TabStripListener?) {
        this.listener = listener
    }

    /**
     * Rebuilds the tabs from the pager's pages and titles.
     */
    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        val adapter = pager?.adapter ?: return
        val padding = (16 * density).toInt()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = if (adapter is FilterViewPagerAdapter) adapter.getSpannablePageTitle(i) else adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setSingleLine()
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tab.setPadding(padding, 0, padding, 0)
            tab.setOnClickListener { onTabClick(i) }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        updateTabStyles()
    }

    private fun onTabClick(index: Int) {
        val pager = pager ?: return
        if (pager.currentItem == index) {
            listener?.onTabReTapped(index)
        } else {
            pager.currentItem = index
            listener?.onTabTapped(index)
        }
    }

    private fun updateTabStyles() {
        val current = pager?.currentItem ?: 0
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).setTextColor(if (i == current) selectedColor else normalColor)
        }
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        updateTabStyles()
        tabsContainer.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = tabsContainer.getChildAt(pager?.currentItem ?: return) ?: return
        val lineHeight = 2 * density
        canvas.drawRect(tab.left.toFloat(), height - lineHeight, tab.right.toFloat(), height.toFloat(), indicatorPaint)
    }
}

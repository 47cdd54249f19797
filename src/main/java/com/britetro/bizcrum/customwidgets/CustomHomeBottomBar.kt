/*
 * Builds a three-tab home bar from an inflated layout and shows which tab is active by swapping
 * each tab's icon drawable and bolding its label. A tap on any tab container reaches onClick,
 * which updates the visuals first and then reports the matching HOME_DASHBOARD value to the
 * listener set through setListener, if any. Each set...Selected method marks one tab active and
 * the other two inactive. Calling these methods directly changes the highlight without notifying
 * the listener.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R

class CustomHomeBottomBar : LinearLayout, View.OnClickListener {
    private var brandIcon: ImageView? = null
    private var brandTv: TextView? = null
    private var factoryLl: LinearLayout? = null
    private var brandLl: LinearLayout? = null
    private var dashboardLl: LinearLayout? = null
    private var dashboardIcon: ImageView? = null
    private var dashboardTv: TextView? = null
    private var factoryIcon: ImageView? = null
    private var factoryTv: TextView? = null
    /**
     * Stays null until setListener is called; taps before then still update the visuals but notify
     * no one.
     */
    private var listener: CustomBottomBarListener? = null

    enum class HOME_DASHBOARD {
        MAIN_DASHBOARD, BRAND_PAGE, FACTORY_PAGE
    }

    /**
     * Instances created in code and instances inflated from XML both go through the same init.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // With attachToRoot set to true, the inflated children go directly under this
        // LinearLayout, so the findViewById calls below find them. Any id the layout lacks leaves
        // its field null, and the ?. calls then skip it.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_home_screen_bottom_bar, this, true)
        factoryLl = findViewById(R.id.factory_ll)
        brandLl = findViewById(R.id.brands_ll)
        dashboardLl = findViewById(R.id.dashboard_ll)
        dashboardIcon = findViewById(R.id.dashboardIcon)
        dashboardTv = findViewById(R.id.dashboardTv)
        factoryIcon = findViewById(R.id.factoryIcon)
        factoryTv = findViewById(R.id.factoryTv)
        brandIcon = findViewById(R.id.brandIcon)
        brandTv = findViewById(R.id.brandTv)
        // This view handles clicks for all three containers, and onClick tells them apart by id.
        factoryLl?.setOnClickListener(this)
        brandLl?.setOnClickListener(this)
        dashboardLl?.setOnClickListener(this)
    }

    /**
     * A null typeface with a style selects the default family in that style; a null TextView is
     * ignored.
     */
    private fun setTextBold(isBold: Boolean, textView: TextView?) {
        if (textView == null) {
            return
        }
        if (isBold) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Visuals change before the callback, so a listener that reads the bar already sees the new
     * selection; a null view or any other id is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.factory_ll -> {
                    setFactoryPageSelected()
                    listener?.onMenuItemSelected(HOME_DASHBOARD.FACTORY_PAGE)
                }
                R.id.dashboard_ll -> {
                    setHomeDashboardSelected()
                    listener?.onMenuItemSelected(HOME_DASHBOARD.MAIN_DASHBOARD)
                }
                R.id.brands_ll -> {
                    setBrandPageSelected()
                    listener?.onMenuItemSelected(HOME_DASHBOARD.BRAND_PAGE)
                }
            }
        }
    }

    /**
     * Brand gets the active icon and a bold label, while home gets its grey icon and factory its
     * plain icon. The other two setters follow the same pattern for their own tab.
     */
    fun setBrandPageSelected() {
        dashboardIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_home_main_icon_grey
            )
        )
        setTextBold(false, dashboardTv)
        factoryIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_factory_icon
            )
        )
        setTextBold(false, factoryTv)
        brandIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_brand_icon_active
            )
        )
        setTextBold(true, brandTv)
    }

    fun setFactoryPageSelected() {
        dashboardIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_home_main_icon_grey
            )
        )
        setTextBold(false, dashboardTv)
        factoryIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_factory_icon_active
            )
        )
        setTextBold(true, factoryTv)
        brandIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_brand_icon
            )
        )
        setTextBold(false, brandTv)
    }

    fun setHomeDashboardSelected() {
        dashboardIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_home_main_icon
            )
        )
        setTextBold(true, dashboardTv)
        factoryIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_factory_icon
            )
        )
        setTextBold(false, factoryTv)
        brandIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_bijnis_brand_icon
            )
        )
        setTextBold(false, brandTv)
    }

    /**
     * Replaces any previous listener, since only one is kept.
     */
    fun setListener(listener: CustomBottomBarListener) {
        this.listener = listener
    }

    interface CustomBottomBarListener {
        fun onMenuItemSelected(value: HOME_DASHBOARD)
    }
}

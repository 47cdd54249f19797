/*
 * Builds a countdown display from one inflated layout that holds day, hour, minute and second
 * cells separated by dot views, plus a title line and an end message. Every constructor routes to
 * init, which looks up all child views, hides the title and end message, turns on zero padding and
 * adds the layout as this view's first child. Callers then pass already split values through
 * setTime, which pads them and, when isHideWhenZero is set, collapses leading zero units. Colours
 * are kept in fields and pushed to the child views by their setters, and hideTimer swaps the
 * digits for the end message.
 */
package com.britetro.bizcrum.customwidgets

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.R
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
class DTimerView : LinearLayout {

    /**
     * Assigning this field directly stores the colour without repainting; setTimerColor does both,
     * and timerColor only reads it back.
     */
    var mTimerColor: Int = 0
    private var bgColor: Int = 0


    /**
     * Text shown by the public showTimerEndMessage; when it is null the end message view is shown
     * empty.
     */
    var timerEndMassage: String? = null

    val timerColor: Int
        get() = mTimerColor

    /**
     * Read on every setTime call, so changing it takes effect only at the next update.
     */
    var isHideWhenZero: Boolean = false

    fun setTimerColor(timerColor: Int) {
        mTimerColor = timerColor
        applyColor()
    }


    private var daysView: View? = null
    private var hoursView: View? = null
    private var minutesView: View? = null
    private var secondsView: View? = null

    private var daysTV: TextView? = null
    private var hoursTV: TextView? = null
    private var minutesTV: TextView? = null
    private var secondsTV: TextView? = null
    private var daysLabelTV: TextView? = null
    private var hoursLabelTV: TextView? = null
    private var minutesLabelTV: TextView? = null
    private var secondsLabelTV: TextView? = null

    private var dotsView1: TextView? = null
    private var dotsView2: TextView? = null
    private var dotsView3: TextView? = null

    private var timerEndTV: TextView? = null
    private var titleTV: TextView? = null

    private var timerView: View? = null

    /**
     * Filled in by init; setTime reads showZeroPrefix to pad single-digit values.
     */
    private var showZeroPrefix: Boolean = false
    private var showDays: Boolean = false
    private var showHours: Boolean = false
    private var showMinutes: Boolean = false
    private var showSeconds: Boolean = false

    /**
     * The text view is found in init, which constructors call after property initializers, so this
     * null check covers calls made before lookup or when the layout lacks titleTV.
     */
    var title: String? = null
        set(title) {
            field = title
            if (titleTV != null)
                titleTV!!.text = this.title
        }

    var titleColor: Int = 0
        set(titleColor) {
            field = titleColor
            if (titleTV != null)
                titleTV!!.setTextColor(field)
        }




    /**
     * Overrides the timer colour on the end message, since applyColor also paints timerEndTV;
     * whichever setter runs last wins.
     */
    var timerEndColor: Int = 0
        set(timerEndColor) {
            field = timerEndColor
            if (timerEndTV != null)
                timerEndTV!!.setTextColor(field)
        }

    // Constructors

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun init(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // Inflating with a null parent drops the layout root's own params, which is why addView
        // below supplies MATCH_PARENT width and WRAP_CONTENT height.
        val singleItemView = LayoutInflater.from(context)
            .inflate(R.layout.timer_layout_single_item, null, false)

        daysView = singleItemView.findViewById<View>(R.id.daysView)
        hoursView = singleItemView.findViewById<View>(R.id.hoursView)
        minutesView = singleItemView.findViewById<View>(R.id.minutesView)
        secondsView = singleItemView.findViewById<View>(R.id.secondsView)

        daysTV = singleItemView.findViewById(R.id.daysTV)
        hoursTV = singleItemView.findViewById(R.id.hoursTV)
        minutesTV = singleItemView.findViewById(R.id.minutesTV)
        secondsTV = singleItemView.findViewById(R.id.secondsTV)

        daysLabelTV = singleItemView.findViewById(R.id.daysLabelTV)
        hoursLabelTV = singleItemView.findViewById(R.id.hoursLabelTV)
        minutesLabelTV = singleItemView.findViewById(R.id.minutesLabelTV)
        secondsLabelTV = singleItemView.findViewById(R.id.secondsLabelTV)

        dotsView1 = singleItemView.findViewById(R.id.dotsView1)
        dotsView2 = singleItemView.findViewById(R.id.dotsView2)
        dotsView3 = singleItemView.findViewById(R.id.dotsView3)

        timerView = singleItemView.findViewById<View>(R.id.timerView)

        titleTV = singleItemView.findViewById(R.id.titleTV)
        timerEndTV = singleItemView.findViewById(R.id.timerEndTV)

        // Both text views start empty and gone, so nothing appears until setTitle,
        // showTimerEndMessage or hideTimer(true) is called.
        timerEndTV?.text = null
        titleTV?.text = null

        hideTimerEndMessage()
        hideTitle()


        // Defaults applied after lookup; with showZeroPrefix true, setTime renders 7 as 07.
        showZeroPrefix = true
        showDays = true
        showHours = true
        showMinutes = true
        showSeconds = true

        // Index 0 puts the inflated layout first; children added later are appended after it.
        addView(singleItemView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Values are displayed as given, with no carrying between units, so callers must split the
     * remaining time themselves. Padding applies when the value divided by ten is zero: minutes 5
     * gives 5/10 = 0 and shows 05, while 12 gives 1 and shows 12.
     */
    fun setTime(days: Long, hours: Long, minutes: Long, seconds: Long) {
        daysTV?.text = if (showZeroPrefix && (days / 10 == 0L)) "0$days" else days.toString() + ""
        hoursTV?.text = if (showZeroPrefix && (hours / 10 == 0L)) "0$hours" else hours.toString()+""
        minutesTV?.text =
            if (showZeroPrefix && (minutes / 10 == 0L)) "0$minutes" else minutes.toString()+""
        secondsTV?.text =
            if (showZeroPrefix && (seconds / 10 == 0L)) "0$seconds" else seconds.toString()+""

        // Hiding Logic

        if (isHideWhenZero) {

            // Hiding cascades from the largest unit. A unit and its following dots are hidden only
            // when it and every larger unit are zero, so 0d 0h 5m hides days and hours. Seconds
            // are never hidden here. When a larger unit is non-zero, the smaller views are shown.
            if (days == 0L) {
                daysView?.visibility = View.GONE
                dotsView1?.visibility = View.GONE
                if (hours == 0L) {
                    hoursView?.visibility = View.GONE
                    dotsView2?.visibility = View.GONE
                    if (minutes == 0L) {
                        minutesView?.visibility = View.GONE
                        dotsView3?.visibility = View.GONE
                    } else {
                        minutesView?.visibility = View.VISIBLE
                        dotsView3?.visibility = View.VISIBLE
                    }

                } else {
                    hoursView?.visibility = View.VISIBLE
                    dotsView2?.visibility = View.VISIBLE
                    minutesView?.visibility = View.VISIBLE
                    dotsView3?.visibility = View.VISIBLE
                }
            } else {
                daysView?.visibility = View.VISIBLE
                dotsView1?.visibility = View.VISIBLE
                hoursView?.visibility = View.VISIBLE
                dotsView2?.visibility = View.VISIBLE
                minutesView?.visibility = View.VISIBLE
                dotsView3?.visibility = View.VISIBLE
            }

        } else {
            daysView?.visibility = View.VISIBLE
            hoursView?.visibility = View.VISIBLE
            minutesView?.visibility = View.VISIBLE
            secondsView?.visibility = View.VISIBLE
            dotsView1?.visibility = View.VISIBLE
            dotsView2?.visibility = View.VISIBLE
            dotsView3?.visibility = View.VISIBLE
        }

    }

    interface TimerCallback {
        fun onTimerEnd()
    }

    /**
     * Stores the title through the property setter, then sets visibility: with hideWhenNull true,
     * a title that Methods.valid rejects hides the view; otherwise the view is always shown, even
     * when the title is empty.
     */
    fun setTitle(title: String?, hideWhenNull: Boolean) {
        this.title = title
        if (hideWhenNull && !Methods.valid(title)) {
            titleTV?.visibility = View.GONE
        } else {
            titleTV?.visibility = View.VISIBLE
        }
    }

    private fun showTimerEndMessage(timerEndMassage: String) {
        timerEndTV?.visibility = View.VISIBLE
        timerEndTV?.text = timerEndMassage
    }

    /**
     * Reads the stored message each time, so set timerEndMassage before calling.
     */
    fun showTimerEndMessage() {
        timerEndTV?.visibility = View.VISIBLE
        timerEndTV?.text = this.timerEndMassage
    }


    private fun hideTimerEndMessage() {
        timerEndTV?.visibility = View.GONE
    }


    private fun hideTitle() {
        titleTV?.visibility = View.GONE
    }


    private fun showTitle() {
        titleTV?.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the timer's space in the layout, unlike the GONE used for the title and end
     * message.
     */
    private fun hideTimer() {
        timerView?.visibility = View.INVISIBLE
    }

    /**
     * Hides the digits and the title, then shows the stored end message only when showEnd is true;
     * with false the area is left blank.
     */
    fun hideTimer(showEnd: Boolean) {
        hideTimer()
        hideTitle()

        if (showEnd) {
            showTimerEndMessage()
        }
    }

    private fun showTimer() {
        timerView?.visibility = View.VISIBLE
    }

    /**
     * Paints every digit, label, separator and the end message with the timer colour; the title
     * keeps titleColor, which has its own setter.
     */
    private fun applyColor() {
        daysTV?.setTextColor(mTimerColor)
        hoursTV?.setTextColor(mTimerColor)
        minutesTV?.setTextColor(mTimerColor)
        secondsTV?.setTextColor(mTimerColor)
        daysLabelTV?.setTextColor(mTimerColor)
        hoursLabelTV?.setTextColor(mTimerColor)
        minutesLabelTV?.setTextColor(mTimerColor)
        secondsLabelTV?.setTextColor(mTimerColor)
        timerEndTV?.setTextColor(mTimerColor)
        dotsView1?.setTextColor(mTimerColor)
        dotsView2?.setTextColor(mTimerColor)
        dotsView3?.setTextColor(mTimerColor)
    }

    companion object {

        private val TAG: String = DTimerView::class.java.simpleName
    }
}

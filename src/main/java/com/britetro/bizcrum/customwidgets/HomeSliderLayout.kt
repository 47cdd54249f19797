package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.home.SlidePagerAdapter
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.pagerindicator.CirclePageIndicator
import java.util.Timer
import java.util.TimerTask

// HomeSliderLayout manages an infinite, auto-cycling slider (ViewPager)
// for home screen banners, using a custom PagerAdapter

class HomeSliderLayout @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.SliderStyle
) : RelativeLayout(mContext, attrs, defStyle) {

    // When true, the slider will automatically move to next slide at intervals
    private var mAutoCycle: Boolean

    // Adapter for the ViewPager that handles the initialization of slider views
    var mSliderAdapter: SlidePagerAdapter? = null

    // Timers for cycling and resuming auto-cycling after manual interaction
    private var mCycleTimer: Timer? = null
    private var mResumingTimer: Timer? = null
    private var mCycleTask: TimerTask? = null
    private var mResumingTask: TimerTask? = null

    // Time delay between each slide change (in milliseconds)
    private var mSliderDuration = 4000L

    // Controls whether auto-cycle should resume automatically after user interaction
    private var mAutoRecover = true

    // Flag to track whether auto-cycling is currently active
    private var mCycling = false

    // Core ViewPager that displays the slides with infinite scrolling support
    private val mViewPager: InfiniteViewPager?

    // Circular indicator (dots) showing current slide position
    private val circlePageIndicator: CirclePageIndicator

    // Handler used to trigger the auto-scroll message at timed intervals
    private val mh: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Auto-scroll to the next slide (with smooth animation)
            moveNextPosition(true)
        }
    }

    // Inflates the layout and prepares the ViewPager and indicator with adapter and listeners
    init {
        LayoutInflater.from(mContext).inflate(R.layout.home_slider_layout, this, true)

        // Auto-cycle is OFF by default, can be turned on via startAutoCycle()
        mAutoCycle = false

        // Adapter that inflates the slide views
        mSliderAdapter = SlidePagerAdapter(mContext)

        // Wraps the adapter to make it infinitely scrolling
        val infinitePagerAdapter = InfinitePagerAdapter(mSliderAdapter!!)

        // Reference to the InfiniteViewPager that displays slides
        mViewPager = findViewById<View>(R.id.viewPager) as InfiniteViewPager

        // Reference to the CirclePageIndicator (dots) that shows the current page
        circlePageIndicator = findViewById(R.id.circlePageIndicator)

        // Bind infinite adapter to ViewPager
        mViewPager.adapter = infinitePagerAdapter

        // Resume auto-cycling when the touch on the slider is released or cancelled
        mViewPager.setOnTouchListener { _: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    recoverCycle() // Resume auto-cycle after user finishes interaction
                }
                // Returning false leaves swipe handling to the ViewPager.
                false
            }

        // Start auto-cycle if enabled
        if (mAutoCycle) {
            startAutoCycle()
        }
    }

    // Stops the auto-scroll cycle timer, or re-schedules resuming if it is pending
    private fun pauseAutoCycle() {
        if (mCycling) {
            // A cancelled Timer cannot be scheduled again, so startAutoCycle always creates a new
            // one.
            mCycleTimer?.cancel()
            mCycleTask?.cancel()
            mCycling = false
        } else if (mResumingTimer != null && mResumingTask != null) {
            // When a resume is already pending, this cancels it and starts a new 6 s countdown, so
            // each new touch pushes the resume back.
            recoverCycle() // Fallback in case task is still pending
        }
    }

    // Schedules the auto-cycle to resume after a short delay if mAutoRecover is enabled
    private fun recoverCycle() {
        // A resume is scheduled only when both auto-cycle and recovery are enabled and no cycle is
        // running.
        if (mAutoRecover && mAutoCycle && !mCycling) {
            // Cancel any existing resume task
            if (mResumingTask != null && mResumingTimer != null) {
                mResumingTimer?.cancel()
                mResumingTask?.cancel()
            }

            // Reinitialize resume timer and resume cycle after 6 seconds
            mResumingTimer = Timer()
            mResumingTask = object : TimerTask() {
                override fun run() {
                    // This runs on the resume Timer's thread, so the restart is posted to mh and
                    // skipped if this task has been replaced in the meantime.
                    val task = this
                    mh.post { if (mResumingTask === task) startAutoCycle() }
                }
            }
            // The 6000 ms wait is fixed and separate from mSliderDuration. With the defaults, the
            // next slide moves about 10 s after release, because startAutoCycle adds its own
            // delay.
            mResumingTimer?.schedule(mResumingTask, 6000)
        }
    }

    // Advances the current slider index by one (used internally or auto-cycling)
    fun moveNextPosition(smooth: Boolean) {
        if (mViewPager?.adapter != null) {
            // The position is never wrapped here, so it keeps growing by one on each cycle.
            val nextPosition = mViewPager.currentItem + 1
            mViewPager.setCurrentItem(nextPosition, smooth)
        } else {
            throw IllegalStateException("You did not set a slider adapter")
        }
    }

    // Pause auto-scroll if user touches the slider area
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            pauseAutoCycle()
        }
        // Returning false means touches are never taken from the ViewPager. ACTION_DOWN is only
        // observed here to pause cycling.
        return false
    }

    // Populates the SlidePagerAdapter with slider items.
    fun setSliderData(sliderData: List<BaseItem?>?) {
        // A null list changes nothing. Null entries are not added, but notifyUpdate is still
        // called once for every entry, nulls included.
        if (sliderData == null) return
        for (baseItem in sliderData) {
            if (baseItem != null) {
                mSliderAdapter?.addItem(baseItem)
            }
            mSliderAdapter?.notifyUpdate()
        }
    }

    // Starts or restarts the auto-cycle with the given delay, interval, and recovery mode.
    @JvmOverloads
    fun startAutoCycle(
        delay: Long = mSliderDuration, duration: Long = mSliderDuration, autoRecover: Boolean = mAutoRecover,
    ) {
        // Clean up existing timers if they exist
        if (mCycleTimer != null) mCycleTimer?.cancel()
        // The pending resume is cancelled too, so it cannot restart the cycle a second time after
        // an explicit start.
        if (mCycleTask != null) mCycleTask?.cancel()
        if (mResumingTask != null) mResumingTask?.cancel()
        if (mResumingTimer != null) mResumingTimer?.cancel()

        // Set slider scroll interval
        mSliderDuration = duration

        // Start new auto-scroll timer
        mCycleTimer = Timer()
        mAutoRecover = autoRecover
        mCycleTask = object : TimerTask() {
            override fun run() {
                // The Timer fires on its own thread, so it only posts a message. moveNextPosition
                // then runs on the thread that created mh and touches the ViewPager there.
                mh.sendEmptyMessage(0)
            }
        }

        // Run at given delay, then repeat every `duration` ms
        mCycleTimer?.schedule(mCycleTask, delay, mSliderDuration)
        // With mCycling true, the next ACTION_DOWN pauses the cycle instead of rescheduling a
        // resume.
        mCycling = true
        // Setting this enables recoverCycle, so slides resume after the user releases the slider.
        mAutoCycle = true
    }

    // Stops the timers while the view is detached; mCycling is kept so they can restart on attach
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCycleTimer?.cancel()
        mResumingTimer?.cancel()
        mh.removeCallbacksAndMessages(null)
    }

    // Restarts cycling, or the pending resume, when the view is attached again
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mCycling) startAutoCycle() else recoverCycle()
    }
}

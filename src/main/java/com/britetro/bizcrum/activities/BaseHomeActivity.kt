/*
 * Defines an abstract activity base that joins the app's event bus for its whole lifetime and
 * reacts to an unauthorized-access event by handing off to AuthHostActivity and closing itself.
 * Registration happens in onCreate and is undone in onDestroy, so bus events reach the activity
 * only between those two calls. On each resume it calls onActivityResume on any lifecycle
 * listeners it holds. Subclasses draw the toolbar through updateToolbar, normally from a
 * ToolbarOptionBuilder whose setters chain and whose getters the subclass reads back.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.UnAuthorizedAccessEvent
import com.squareup.otto.Subscribe

/**
 * Extends [BaseActivity] with toolbar updates, lifecycle listener notification and handling of
 * unauthorized sessions reported on the event bus.
 */
abstract class BaseHomeActivity : BaseActivity() {
    /**
     * Subclasses render the toolbar from the builder's flags and text; the parameter type allows
     * null.
     */
    abstract fun updateToolbar(toolbarOptionBuilder: ToolbarOptionBuilder?)
    /**
     * Older form that passes a subset of the toolbar options positionally; the builder overload
     * carries the same title, subtitle, color and visibility values plus more.
     */
    @Deprecated("")
    abstract fun updateToolbar(title: String?, subTitle: String?, isHome: Boolean, showCall: Boolean, showSearch: Boolean, showTruck: Boolean, toolbarColor: String?)

    /**
     * Callbacks for objects that follow this activity's lifecycle; of the five, only
     * onActivityResume is invoked by the code in this class.
     */
    interface ActivityLifeCycleListener {
        fun onActivityStart()
        fun onActivityStop()
        fun onActivityPause()
        fun onActivityResume()
        fun onActivityDestroy()
    }

    /**
     * Listeners to notify on resume; while this is null, notification is skipped entirely.
     */
    private var mActivityListeners: List<ActivityLifeCycleListener>? = null
    private fun notifyOnResumeLifecycleListeners() {
        if (mActivityListeners == null) return
        // Walks from the last index down to 0, so listeners are notified in reverse list order:
        // with three listeners the calls go to indexes 2, 1, then 0.
        var i = mActivityListeners?.size?.minus(1) ?: 0
        while (i >= 0) {
            mActivityListeners?.get(i)?.onActivityResume()
            i--
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, paired with the unregister in onDestroy, lets this activity's
        // @Subscribe handler receive bus events for its whole lifetime.
        registerWithEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this unregister the bus would keep a reference to the destroyed activity and
        // could still call its handler.
        EventBus.getInstance()!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        notifyOnResumeLifecycleListeners()
    }

    /**
     * Invoked by the bus when an unauthorized session is reported; shows the message, opens
     * AuthHostActivity with tab index 1 and a session reset flag, forwards the event's alert flag,
     * message and description, then finishes this screen.
     */
    @Subscribe
    fun onUnauthorizedSessionDetected(event: UnAuthorizedAccessEvent?) {
        if (event == null) return
        // String concatenation makes a null message show as the text null instead of throwing.
        Toast.makeText(this, "" + event.message, Toast.LENGTH_SHORT).show()
        val intent = Intent(this, AuthHostActivity::class.java)
        intent.putExtra("defaultTabIndex", 1)
        intent.putExtra("resetSession", true)
        intent.putExtra("showAlert", event.isShowAlert)
        intent.putExtra("errorMessage", event.message)
        intent.putExtra("errorDescription", event.description)
        startActivity(intent)
        // Finishing removes this screen so it is not left in the back stack behind
        // AuthHostActivity.
        finish()
    }

    /**
     * Protected so subclasses can reach the same registration that onCreate performs.
     */
    protected fun registerWithEventBus() {
        EventBus.getInstance()!!.register(this)
    }

    /**
     * Mutable holder of toolbar options: every flag starts false except showToolbar, which starts
     * true, and title, subtitle and color start null; most setters return this so calls can be
     * chained.
     */
    class ToolbarOptionBuilder {
        private var showToolbar: Boolean = true
        private var isShowTruck = false
        private var isShowCall = false
        private var isShowSearch = false
        private var isShowWishList = false
        private var isShowShare = false
        private var isShowBottomNavigation = false
        private var isShowLocationSelection = false
        var title: String? = null
            private set
        var subtitle: String? = null
            private set
        var toolbarColor: String? = null
            private set
        var isLightTheme = false
            private set
        private var isSetThemeColorEnabled = false
        private var isShowReturnPolicy = false
        private var isShowSamplingTag = false
        var isShowClose = false
            private set
        private var isShowEditIcon = false
        var isShowCreateCollection = false
            private set
        var isShowBookmarkIcon: Boolean = false
            private set

        /**
         * Returns Unit, unlike most setters here, so it cannot be used in the middle of a chain.
         */
        fun setShowBookmarkIcon(isShowBookmarkIcon: Boolean) {
            this.isShowBookmarkIcon = isShowBookmarkIcon
        }

        fun getShowToolbar(): Boolean {
            return showToolbar
        }

        /**
         * Each chainable setter follows this pattern: store the value, then return the same
         * builder.
         */
        fun setShowToolbar(showToolbar: Boolean): ToolbarOptionBuilder {
            this.showToolbar = showToolbar
            return this
        }

        fun isShowTruck(): Boolean {
            return isShowTruck
        }

        fun setShowTruck(showTruck: Boolean): ToolbarOptionBuilder {
            isShowTruck = showTruck
            return this
        }

        fun isShowCall(): Boolean {
            return isShowCall
        }

        fun setShowCall(showCall: Boolean): ToolbarOptionBuilder {
            isShowCall = showCall
            return this
        }

        fun isShowSearch(): Boolean {
            return isShowSearch
        }

        fun setShowSearch(showSearch: Boolean): ToolbarOptionBuilder {
            isShowSearch = showSearch
            return this
        }

        fun isShowWishList(): Boolean {
            return isShowWishList
        }

        fun setShowWishlist(showWishlist: Boolean): ToolbarOptionBuilder {
            isShowWishList = showWishlist
            return this
        }

        fun isShowShare(): Boolean {
            return isShowShare
        }

        fun setShowShare(showShare: Boolean): ToolbarOptionBuilder {
            isShowShare = showShare
            return this
        }

        fun isShowBottomNavigation(): Boolean {
            return isShowBottomNavigation
        }

        fun setShowBottomNavigation(showBottomNavigation: Boolean): ToolbarOptionBuilder {
            isShowBottomNavigation = showBottomNavigation
            return this
        }

        fun isShowLocationSelection(): Boolean {
            return isShowLocationSelection
        }

        fun setShowLocationSelection(showLocationSelection: Boolean): ToolbarOptionBuilder {
            isShowLocationSelection = showLocationSelection
            return this
        }

        fun setTitle(title: String?): ToolbarOptionBuilder {
            this.title = title
            return this
        }

        fun setSubtitle(subtitle: String?): ToolbarOptionBuilder {
            this.subtitle = subtitle
            return this
        }

        fun setToolbarColor(toolbarColor: String?): ToolbarOptionBuilder {
            this.toolbarColor = toolbarColor
            return this
        }

        fun setIsLightTheme(isLightTheme: Boolean): ToolbarOptionBuilder {
            this.isLightTheme = isLightTheme
            return this
        }

        fun isSetThemeColorEnabled(): Boolean {
            return isSetThemeColorEnabled
        }

        /**
         * Sets the flag read back by isSetThemeColorEnabled, whose name differs from this
         * setter's.
         */
        fun setThemeColor(setThemeColor: Boolean): ToolbarOptionBuilder {
            isSetThemeColorEnabled = setThemeColor
            return this
        }

        fun isShowReturnPolicy(): Boolean {
            return isShowReturnPolicy
        }

        fun setShowReturnPolicy(showReturnPolicy: Boolean): ToolbarOptionBuilder {
            isShowReturnPolicy = showReturnPolicy
            return this
        }

        fun isShowSamplingTag(): Boolean {
            return isShowSamplingTag
        }

        fun setShowSamplingTag(samplingTag: Boolean): ToolbarOptionBuilder {
            isShowSamplingTag = samplingTag
            return this
        }

        fun setShowClose(showClose: Boolean): ToolbarOptionBuilder {
            isShowClose = showClose
            return this
        }

        fun isShowEditIcon(): Boolean {
            return isShowEditIcon
        }

        /**
         * Like setShowBookmarkIcon, returns Unit and so cannot be followed by further chained
         * calls.
         */
        fun setShowEditIcon(isShowEditIcon: Boolean) {
            this.isShowEditIcon = isShowEditIcon
        }

        fun setCreateCollection(createCollection: Boolean): ToolbarOptionBuilder {
            isShowCreateCollection = createCollection
            return this
        }
    }
}

/*
 * Gives fragments hosted by a BaseHomeActivity a way to set up the activity's toolbar, and closes
 * the fragment itself when it is resumed after a long enough pause. Toolbar helpers only pass
 * options to the host activity, which is captured in onAttach, so they do nothing under any other
 * host. For the timeout, onPause saves the current time in shared preferences under a prefixed
 * key, onResume turns the elapsed time into minutes and calls closeSelf once the limit is reached,
 * and onDestroy writes the value back to 0. The fragment also listens for preferred geo-location
 * updates from onCreate until onDestroy.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
open class BaseHomeFragment : BaseFragment(), PreferredGeoLocation.GeoLocationUpdateListener {
    /**
     * Limit in whole minutes. onCreate resets it to 15, so a call to setAutoTimeoutMinutes made
     * before onCreate is overwritten.
     */
    private var autoTimeoutMinutes = 0

    private var isAllowAutoPopAfterTimeout :Boolean = false
    private var timeoutKey:String? = null
    /**
     * onResume only closes the fragment when this is true, so the first resume of a new instance
     * never closes it.
     */
    private var isResumeAfterPause = false

    @JvmField
    protected var activity: BaseHomeActivity? = null

    /**
     * A stored 0 means no timestamp to onResume, so a stale value cannot close a later instance
     * that uses the same key.
     */
    private fun resetSavedTime() {
        if (isAllowAutoPopAfterTimeout && Methods.valid(timeoutKey)) {
            Methods.getSharedPreferences(
                requireContext(),
                requireContext().packageName,
                Context.MODE_PRIVATE
            )?.edit()?.putLong(
                timeoutKey, 0
            )?.apply()
        }
    }

    /**
     * The key gets a prefix, so "cart" becomes "timeout_cart". Each fragment needs its own key
     * because all of them share one preferences file named after the package. A key that
     * Methods.valid rejects throws.
     */
    protected fun setAutoPopAfterTimeout(allowAutoPopAfterTimeout: Boolean, key: String) {
        if (!Methods.valid(key)) {
            throw RuntimeException("Key Name can't be null or empty it should be unique for each fragment")
        }
        isAllowAutoPopAfterTimeout = allowAutoPopAfterTimeout
        timeoutKey = TIMEOUT_KEY_PREFIX_ + key
    }

    /**
     * After the activity applies the options, the navigation icon becomes the back drawable and
     * its click calls the activity's onBackPressed. Every direct TextView child of the toolbar is
     * set to 20sp text.
     */
    protected fun setupToolbar(title: String?, isHome: Boolean = false, showCall: Boolean =false, showSearch: Boolean=false,
        showTruck: Boolean = false, toolbarColor : String = "#FFFFFF") {
        activity?.updateToolbar(title, null, isHome, showCall, showSearch, showTruck, toolbarColor)
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.apply {
            setNavigationIcon(R.drawable.back_svg)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    child.textSize = 20f
                }
            }
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun openEditCollectionPage() {

    }

    open fun sharePageDetails(){

    }


    /**
     * Passes the builder to the host activity; nothing happens if no BaseHomeActivity is attached.
     */
    protected fun applyToolbarOptions(toolbarOptionBuilder: BaseHomeActivity.ToolbarOptionBuilder?) {
        activity?.updateToolbar(toolbarOptionBuilder)
    }

    @Deprecated("")
    protected fun updateToolbarWithSubtitle(
        title: String?,
        subTitle: String?,
        isHome: Boolean,
        showCall: Boolean,
        showSearch: Boolean,
        showTruck: Boolean
    ) {
        activity?.updateToolbar(title, subTitle, isHome, showCall, showSearch, showTruck, null)
    }

    @Deprecated("")
    protected fun updateToolbarSimple(
        title: String?,
        isHome: Boolean,
        showCall: Boolean,
        showSearch: Boolean,
        showTruck: Boolean
    ) {
        activity?.updateToolbar(title, null, isHome, showCall, showSearch, showTruck, null)
    }

    @Deprecated("")
    protected fun updateToolbarWithColor(
        title: String?,
        isHome: Boolean,
        showCall: Boolean,
        showSearch: Boolean,
        showTruck: Boolean,
        toolbarColor: String
    ) {
        activity?.updateToolbar(title, null, isHome, showCall, showSearch, showTruck, toolbarColor)
    }

    /**
     * The activity reference stays null when the host is not a BaseHomeActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is BaseHomeActivity){
            activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance counts as resumed after a pause, so a timestamp saved before
        // recreation is still checked.
        isResumeAfterPause = savedInstanceState != null
        // Registered here and removed in onDestroy; keep the two calls paired.
        PreferredGeoLocation.getInstance()?.addGeoLocationListener(
            this
        )
        autoTimeoutMinutes = DEFAULT_AUTO_POP_TIMEOUT_MINUTES
    }

    override fun onDestroy() {
        resetSavedTime()
        PreferredGeoLocation.getInstance()?.removeGeoLocationListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The timestamp is overwritten at every pause, so the limit is measured from the most
        // recent pause.
        isResumeAfterPause = true
        if (isAllowAutoPopAfterTimeout && Methods.valid(timeoutKey)) {
            Methods.getSharedPreferences(
                requireContext(),
                requireContext().packageName,
                Context.MODE_PRIVATE
            )?.edit()?.putLong(
                timeoutKey,
                System.currentTimeMillis()
            )?.apply()
        }
    }

    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
    }

    open fun onPressToolbarCloseButton() {

    }

    override fun onResume() {
        super.onResume()
        if (isAllowAutoPopAfterTimeout && Methods.valid(timeoutKey)) {
            val sp = Methods.getSharedPreferences(
                requireContext(),
                requireContext().packageName,
                Context.MODE_PRIVATE
            )
            if (sp != null) {
                val time = sp.getLong(timeoutKey, 0)
                val diff = System.currentTimeMillis() - time
                // Integer division truncates the result. After 16 minutes, diff is 960000 ms,
                // which gives 16, and 16 ≥ 15 closes the fragment. After 14 min 59 s the result is
                // 14, so the fragment stays open.
                val minutes = diff / (1000 * 60)
                // A time of 0 means no timestamp was saved, or it was reset in onDestroy.
                if (time != 0L && isResumeAfterPause) {
                    if (minutes >= autoTimeoutMinutes) {
                        closeSelf()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Accepts 5 to 60 inclusive, so 4 or 61 throws. Call this after onCreate, or the default
     * replaces the value.
     */
    fun setAutoTimeoutMinutes(autoTimeoutMinutes: Int) {
        if (autoTimeoutMinutes < DEFAULT_MIN_AUTO_POP_TIMEOUT_MINUTES) {
            throw RuntimeException("Minimum Time :$DEFAULT_MIN_AUTO_POP_TIMEOUT_MINUTES")
        }
        if (autoTimeoutMinutes > DEFAULT_MAX_AUTO_POP_TIMEOUT_MINUTES) {
            throw RuntimeException("Maximum Time :$DEFAULT_MAX_AUTO_POP_TIMEOUT_MINUTES")
        }
        this.autoTimeoutMinutes = autoTimeoutMinutes
    }

    @Deprecated("")
    protected fun hideToolbar() {
        activity?.updateToolbar(
            BaseHomeActivity.ToolbarOptionBuilder()
                .setShowToolbar(false)
        )
    }

    companion object {
        private const val TIMEOUT_KEY_PREFIX_ = "timeout_"
        private const val DEFAULT_MIN_AUTO_POP_TIMEOUT_MINUTES = 5
        private const val DEFAULT_MAX_AUTO_POP_TIMEOUT_MINUTES = 60
        private const val DEFAULT_AUTO_POP_TIMEOUT_MINUTES = 15
    }

    /**
     * Compares the screen height in dp with 640. For example, 1920 px at density 3.0 is 640 dp,
     * which counts as small. Any exception, such as no attached activity, gives false.
     */
    protected fun isSmallScreen(): Boolean {
        return try {
            val displayMetrics = requireActivity().resources.displayMetrics
            (displayMetrics.heightPixels / displayMetrics.density <= 640.0f)
        } catch (e: Exception) {
            false
        }
    }
}

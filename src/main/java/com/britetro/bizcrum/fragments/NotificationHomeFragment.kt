/*
 * Shows notifications as tabbed pages: a ViewPager filled by NotificationHomeAdapter for the given
 * source, kept in step with a badge-capable tab layout. Arguments are read in onCreate before
 * onCreateView builds the pager, and the hosting activity is kept as listener between onAttach and
 * onDetach. Child list fragments report counts through updateNotificationCount, which sets capped
 * badge text and may jump to the first page, while item taps and marketing notifications are
 * passed on to the activity.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.dranevik.badgetablayout.CBadgeTabLayout
import com.google.android.material.tabs.TabLayout
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.others.NotificationHomeAdapter
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.util.resetStatusBar

class NotificationHomeFragment : BaseHomeFragment(), ManualResumable, TabLayout.OnTabSelectedListener, NotificationListFragment.OnFragmentInteractionListener {
    private var mSource: String? = null
    /**
     * Page selected when the view is built; stays 0 when no argument was given.
     */
    private var defaultIndex: Int = 0
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var tabLayout: CBadgeTabLayout
    private lateinit var viewPager: ViewPager

    override fun onViewAllTap(vararg items: Any?) {

    }

    override fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?) {

    }

    override fun onApiCallEnd() {

    }

    override fun onBackPressed() {

    }

    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
    }

    override fun reloadInfo() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Read here so the adapter and starting page are known by the time onCreateView runs.
            mSource = requireArguments().getString(ARG_SOURCE)
            defaultIndex = requireArguments().getInt(ARG_PARAM1, 0)
        }
        title = getString(R.string.my_notifications)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
                .setTitle(title)
                .setShowCall(false)
                .setShowReturnPolicy(false)

        applyToolbarOptions(optionBuilder)
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_notification_home, container, false)

        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)

        // With a null source no adapter is set, so the pager and the tabs stay empty.
        viewPager.adapter = mSource?.let { NotificationHomeAdapter(requireContext(), childFragmentManager, this, it) }
        // The tabs are built from the adapter's pages, and the page listener makes the selected
        // tab follow swipes.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        // Set before this fragment registers as tab listener, so the starting selection does not
        // call onTabSelected.
        viewPager.currentItem = defaultIndex
        tabLayout.addOnTabSelectedListener(this)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an Activity implementing the listener is accepted; any other host makes onAttach
        // throw, with the parent fragment or the context named in the message.
        if (context is Activity && context is NotificationHomeFragment.OnFragmentInteractionListener) {
            mListener = context
        }else
        {
            throw RuntimeException(parentFragment?.let { "$it must implement OnFragmentInteractionListener" } ?: run { context.toString() })
        }
    }

    override fun processMarketingNotification(intent: Intent?, delay: Long) {
        mListener?.processMarketingNotification(intent,delay)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so calls forwarded after detaching do nothing through the safe calls.
        mListener = null
    }

    override fun updateToolbar() {
        // Skips the toolbar update unless the fragment is attached and its view exists.
        if (isAdded && view != null) {
            val optionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
                    .setTitle(title)
                    .setShowCall(false)
                    .setShowReturnPolicy(false)

            applyToolbarOptions(optionBuilder)
        }
    }

    override fun onItemTap(vararg baseItems: Any?) {
        mListener?.onItemTap(*baseItems)
    }

    /**
     * Badge text for a count: with limit 99, 5 gives "5", 99 gives "99", 150 gives "99+", and 0 or
     * a negative count gives null.
     */
    private fun convertCountToString(count: Int, limit: Int): String? {
        return if (count > 0) {
            if (count <= limit) {
                count.toString()
            } else
                "$limit+"
        } else {
            null
        }
    }

    interface OnFragmentInteractionListener : BaseFragment.BaseInteractionListener{
        fun processMarketingNotification(intent: Intent?, delay: Long)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment NotificationHomeFragment.
         */
        @JvmStatic
        fun newInstance(source: String?, defaultIndex: Int): NotificationHomeFragment {
            // Bundles source and defaultIndex under the private keys that onCreate reads back.
            val fragment = NotificationHomeFragment()
            val args = Bundle()
            args.putString(ARG_SOURCE, source)
            args.putInt(ARG_PARAM1, defaultIndex)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_SOURCE = "source"
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab tap moves the pager to the matching page.
        viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar is reset each time the screen returns.
        resetStatusBar()
    }

    override fun updateNotificationCount(tabIndex : Int, count : Int) {
        // A negative tab index is ignored entirely.
        if (tabIndex >= 0){
            // Exceptions from setting the badge are swallowed, so the page switch below still
            // runs.
            try {
                tabLayout.setBadgeText(tabIndex, convertCountToString(count, 99), false)
            } catch (e: Exception) {

            }

            // Only tab 0 with a positive count moves the pager to the first page, and only while
            // the fragment is active; other tabs just get their badge.
            if (isFragmentActive) {
                when (tabIndex) {
                    0 -> {
                        if (count > 0)
                            viewPager.currentItem = 0
                    }
                }
            }
        }
    }
}

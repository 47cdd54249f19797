/*
 * Builds the brands screen in code: a vertical LinearLayout holding a TabLayout over a ViewPager,
 * whose pages come from BrandListAdapter and receive the request from the arguments. Child pages
 * report counts through updateNotificationCount, which rewrites the tab titles. onContinueShopping
 * reaches the host only when the host implements the listener. The pager's view id is generated
 * once and saved in the instance state, so the rebuilt view reuses it. The adapter and tab
 * references live only between onCreateView and onDestroyView.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.others.BrandListAdapter
import com.britetro.bizcrum.api.models.BrandHomeRequest
import com.britetro.bizcrum.interfaces.ManualResumable

/**
 * The brands screen: two tabs, popular and other brands (BrandListAdapter), each titled with the
 * brand count its list reports. The mode picks the tab shown first (0 popular, 1 other).
 */
class BrandHomeFragment : BaseHomeFragment(), ManualResumable,
    PopularBrandFragment.OnFragmentInteractionListener,
    OtherBrandFragment.OnFragmentInteractionListener {

    interface OnFragmentInteractionListener {
        fun onContinueShopping()
    }

    private var mListener: OnFragmentInteractionListener? = null
    private var mode = 0
    private var request: BrandHomeRequest? = null
    private var tabLayout: TabLayout? = null
    private var adapter: BrandListAdapter? = null
    private var pagerId = View.NO_ID

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves mListener null, so
        // onContinueShopping then does nothing.
        if (context is OnFragmentInteractionListener) mListener = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt(ARG_MODE, 0)
            request = it.getParcelable(ARG_REQUEST)
        }
        title = getString(R.string.brands)
        // No saved state, or a saved NO_ID, leaves the id to be generated when the view is first
        // built.
        pagerId = savedInstanceState?.getInt(STATE_PAGER_ID, View.NO_ID) ?: View.NO_ID
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_PAGER_ID, pagerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        val tabs = TabLayout(context).apply {
            tabMode = TabLayout.MODE_FIXED
            tabGravity = TabLayout.GRAVITY_FILL
        }
        // A FragmentPagerAdapter needs a pager with an id, kept the same when the view is recreated.
        if (pagerId == View.NO_ID) pagerId = View.generateViewId()
        val pager = ViewPager(context).apply { id = pagerId }
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 gives the pager all the height left under the tabs.
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        // A null page source is passed on as an empty string.
        val pages = BrandListAdapter(childFragmentManager, this, pageSource ?: "")
        pages.request = request
        pager.adapter = pages
        tabs.setupWithViewPager(pager)
        // A mode outside the adapter's page range, such as 5 when the count is 2, or -1, falls
        // back to the first tab.
        pager.currentItem = if (mode in 0 until pages.count) mode else 0
        adapter = pages
        tabLayout = tabs
        return root
    }

    /**
     * With these references cleared, a late updateNotificationCount returns early instead of
     * touching tabs whose view is gone.
     */
    override fun onDestroyView() {
        tabLayout = null
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    override fun updateToolbar() {
        applyToolbarOptions(
            BaseHomeActivity.ToolbarOptionBuilder()
                .setTitle(title)
                .setShowCall(true)
                .setShowSearch(true)
                .setShowTruck(true)
        )
    }

    override fun onContinueShopping() {
        mListener?.onContinueShopping()
    }

    /**
     * Shows the count in the tab's title, e.g. "Popular (24)".
     */
    override fun updateNotificationCount(tabPos: Int, count: Int) {
        // Returns without change when the view is gone, no tab exists at tabPos, or the page has
        // no title. A count of 0 or less shows the plain title, e.g. "Popular" rather than
        // "Popular (0)".
        val pages = adapter ?: return
        val tab = tabLayout?.getTabAt(tabPos) ?: return
        val name = pages.getPageTitle(tabPos) ?: return
        tab.text = if (count > 0) "$name ($count)" else name
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_REQUEST = "request"
        private const val STATE_PAGER_ID = "pagerId"

        @JvmStatic
        fun newInstance(source: String?, mode: Int, request: BrandHomeRequest?): BrandHomeFragment {
            val fragment = BrandHomeFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_PARAM_SOURCE, source)
                putInt(ARG_MODE, mode)
                putParcelable(ARG_REQUEST, request)
            }
            return fragment
        }
    }
}

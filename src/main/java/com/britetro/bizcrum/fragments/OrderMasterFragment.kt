/*
 * Builds the orders screen in code: a tab bar, a hidden link to previous orders, and a ViewPager
 * with three MyOrdersFragment tabs. The arguments set the source, the starting tab, the
 * highlighted order and the title. The pager's generated id is saved across recreation so that
 * existing child tabs are found again by tag rather than created twice. Count and old-order
 * callbacks from the tabs update this fragment's own views, and the other callbacks pass through
 * to the activity when it implements the same interface. The host switches tabs or asks for
 * reloads through setSourceAndIndex and setReloadRequiredAndAdapter.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.OldOrderMasterActivity
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.NewOrdersListResponse
import com.britetro.bizcrum.api.models.ReturnInfo
import com.britetro.bizcrum.api.models.Verification
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.tools.Constants
import com.britetro.bizcrum.tools.Methods

/**
 * Argument key for the order to highlight, which goes only to the active tab. newInstance does not
 * set it, so a caller must put it into the arguments.
 */
val ARG_HIGHLIGHTED_ORDER = "highLightedOrder"

/**
 * The orders screen: one MyOrdersFragment tab each for active, delivered and cancelled orders,
 * titled with the counts the lists report. The tabs' actions go on to the host, which handles
 * MyOrdersFragment.InteractionListener; a link to the previous orders shows when there are any.
 */
class OrderMasterFragment : BaseHomeFragment(), ManualResumable, MyOrdersFragment.InteractionListener {

    /**
     * Only an activity that implements the interface is kept, so with any other host the forwarded
     * taps do nothing.
     */
    private var mListener: MyOrdersFragment.InteractionListener? = null
    private var mSource: String? = null
    /**
     * Validated before it is applied to the pager, so an out-of-range value opens the active tab.
     */
    private var index = Constants.Fragments.ACTIVE_ORDERS
    private var highlightedOrder: String? = null
    private var pager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var oldOrdersTV: TextView? = null
    /**
     * The three tabs in TAB_TITLES order, rebuilt in each onCreateView. The list is empty before
     * the first view, so calls that walk it do nothing until then.
     */
    private var tabs: List<MyOrdersFragment> = emptyList()
    /**
     * Stays NO_ID until the first view is built, and is restored from saved state afterwards.
     */
    private var pagerId = View.NO_ID

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity && context is MyOrdersFragment.InteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mSource = it.getString(ARG_SOURCE, mSource)
            index = it.getInt(ARG_INDEX, index)
            highlightedOrder = it.getString(ARG_HIGHLIGHTED_ORDER)
            val header = it.getString(ARG_NAV_HEADER)
            // The header replaces the title only when Methods.valid accepts it. If the title is
            // still not valid, the my_orders string is used.
            if (Methods.valid(header)) title = header
        }
        if (!Methods.valid(title)) title = getString(R.string.my_orders)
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
        val tabBar = TabLayout(context).apply {
            tabMode = TabLayout.MODE_FIXED
            tabGravity = TabLayout.GRAVITY_FILL
        }
        // A padding of 12 dp is converted to pixels once and used on all four sides of the link.
        val padding = Methods.dpToPx(12)
        val oldOrders = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            visibility = View.GONE
            setOnClickListener { openOldOrders() }
        }
        // A FragmentPagerAdapter needs a pager with an id, kept the same when the view is recreated.
        if (pagerId == View.NO_ID) pagerId = View.generateViewId()
        val viewPager = ViewPager(context).apply { id = pagerId }
        root.addView(tabBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(oldOrders, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 makes the pager fill the space left below the tab bar and
        // the link.
        root.addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val adapter = GenericFragmentAdapter(childFragmentManager)
        tabs = TAB_TITLES.mapIndexed { type, titleRes ->
            val active = type == Constants.Fragments.ACTIVE_ORDERS
            // This tag has the android:switcher:<pager id>:<position> form used by
            // FragmentPagerAdapter, so after recreation the restored child is reused instead of a
            // new instance being created.
            childFragmentManager.findFragmentByTag("android:switcher:$pagerId:$type") as? MyOrdersFragment
                ?: MyOrdersFragment.newInstance(
                false, mSource, type, getString(titleRes), active, active,
                if (active) highlightedOrder else null
            )
        }
        tabs.forEachIndexed { type, tab -> adapter.addFragment(tab, getString(TAB_TITLES[type])) }
        viewPager.adapter = adapter
        // The limit equals the tab count of three, so every tab stays created while the user
        // swipes.
        viewPager.offscreenPageLimit = tabs.size
        tabBar.setupWithViewPager(viewPager)
        // Out-of-range values such as 5 fall back to the active tab.
        viewPager.currentItem = validIndex(index)
        pager = viewPager
        tabLayout = tabBar
        oldOrdersTV = oldOrders
        return root
    }

    /**
     * With these cleared, count and old-order callbacks that arrive after the view is gone return
     * early.
     */
    override fun onDestroyView() {
        pager = null
        tabLayout = null
        oldOrdersTV = null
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
                .setShowBottomNavigation(true)
        )
    }

    /**
     * Accepts only 0 through 2, the indices of TAB_TITLES.
     */
    private fun validIndex(i: Int) = if (i in TAB_TITLES.indices) i else Constants.Fragments.ACTIVE_ORDERS

    /**
     * Selects the tab for index; with reload, every tab loads again when it next shows.
     */
    fun setSourceAndIndex(source: String?, index: Int, reload: Boolean) {
        mSource = source
        this.index = validIndex(index)
        // With no view, the pager is null and only the index is kept. The next onCreateView then
        // opens that tab.
        pager?.currentItem = this.index
        if (reload) tabs.forEach { it.setReloadRequiredAndAdapter(true) }
    }

    /**
     * Passes the reload request on to every tab, and only when it is true.
     */
    override fun setReloadRequiredAndAdapter(reloadRequired: Boolean) {
        super.setReloadRequiredAndAdapter(reloadRequired)
        if (reloadRequired) tabs.forEach { it.notifyReload() }
    }

    fun scrollToTop() {
        // Returns without effect when no view exists. Otherwise it scrolls the tab at the pager's
        // current position.
        val current = pager?.currentItem ?: return
        tabs.getOrNull(current)?.scrollToTop()
    }

    private fun openOldOrders() {
        val intent = Intent().apply {
            setClass(requireActivity(), OldOrderMasterActivity::class.java)
            putExtra("My Orders", "Previous Orders")
        }
        startActivity(intent)
    }

    /**
     * Titles each tab with its count, e.g. "Active (3)".
     */
    override fun onUpdateOrderCount(fragment: MyOrdersFragment?, requestType: Int, tabsCount: NewOrdersListResponse.TabsCount?) {
        val counts = tabsCount ?: return
        val bar = tabLayout ?: return
        // The order of this list must match TAB_TITLES. For example, a delivered count of 0 leaves
        // that tab with its plain title.
        listOf(counts.active, counts.delivered, counts.cancelled).forEachIndexed { type, count ->
            bar.getTabAt(type)?.text = getString(TAB_TITLES[type]) + if (count > 0) " ($count)" else ""
        }
    }

    override fun updateOldOrdersUI(oldOrdersCount: Int) {
        val link = oldOrdersTV ?: return
        // A count of 0 or less hides the link, and any positive count shows it with a fixed label.
        link.visibility = if (oldOrdersCount > 0) View.VISIBLE else View.GONE
        link.text = getString(R.string.adapter_my_new_order_master_view_old)
    }

    /**
     * This and the callbacks below only forward to the activity listener, and do nothing when
     * there is none.
     */
    override fun onOrderDetailsTap(source: String?, orderId: Long, autoOpenNdrFeedback: Boolean) {
        mListener?.onOrderDetailsTap(source, orderId, autoOpenNdrFeedback)
    }

    override fun onTrackOrderTap(orderItem: MyNewOrdersCard?) {
        mListener?.onTrackOrderTap(orderItem)
    }

    override fun onHandleVerification(verification: Verification?) {
        mListener?.onHandleVerification(verification)
    }

    override fun onOrderDetailsTap(source: String?, orderItem: MyNewOrdersCard?, tabType: Int) {
        mListener?.onOrderDetailsTap(source, orderItem, tabType)
    }

    override fun onTapContinueShopping() {
        mListener?.onTapContinueShopping()
    }

    override fun onTapBuyAgain() {
        mListener?.onTapBuyAgain()
    }

    override fun onTapReturnStatus(returnInfo: ReturnInfo?) {
        mListener?.onTapReturnStatus(returnInfo)
    }

    override fun onTapViewPaymentSummary(source: String?, orderItem: MyNewOrdersCard?) {
        mListener?.onTapViewPaymentSummary(source, orderItem)
    }

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_INDEX = "index"
        private const val ARG_NAV_HEADER = "navHeader"
        private const val STATE_PAGER_ID = "pagerId"

        /**
         * Tab titles by order type: 0 active (Constants.Fragments.ACTIVE_ORDERS), 1 delivered,
         * 2 cancelled; the same order as NewOrdersListResponse.TabsCount.
         */
        private val TAB_TITLES = intArrayOf(R.string.active_orders, R.string.delivered_orders, R.string.cancelled_orders)

        @JvmStatic
        fun newInstance(): OrderMasterFragment = OrderMasterFragment()

        @JvmStatic
        fun newInstance(source: String?, index: Int, navHeader: String?): OrderMasterFragment {
            val fragment = OrderMasterFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_SOURCE, source)
                putInt(ARG_INDEX, index)
                putString(ARG_NAV_HEADER, navHeader)
            }
            return fragment
        }
    }
}

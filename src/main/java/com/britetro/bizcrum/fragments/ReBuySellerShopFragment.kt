/*
 * Shows one seller's storefront: a collapsing header with the seller's details, and three
 * product-list pages (buy again, newly added, price drop) in a ViewPager with badge-bearing tabs.
 * onCreate reads the original product-list request from the arguments and takes the target seller
 * id from its "Seller" filter. onViewCreated builds the pages once and picks the starting tab. If
 * no seller details are held yet, it starts a network request whose response fills the header and
 * passes a marketing banner to the pages. Child pages report item counts through
 * onUpdateTabsCount, and those counts become tab badges capped at "99+".
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.dranevik.badgetablayout.CBadgeTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.SpecialDiscountAdapter
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SellerInfoRequest
import com.britetro.bizcrum.api.models.SellerInfoResponseV2
import com.britetro.bizcrum.api.models.TabItem
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.MarketingBanner
import com.britetro.bizcrum.models.SellerInfoV2
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.DensityUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReBuySellerShopFragment : BaseHomeFragment(), ReBuyProductListFragment.InteractionListener, ManualResumable, View.OnClickListener {

    // Read from the seller item in the arguments, so a fragment the system recreates keeps its seller.
    override val sellerId: Long
        get() = arguments?.getParcelable<BaseItem>(ARG_PARAM2)?.id ?: 0

    /**
     * Kept as a field so initSellerUi can put the seller's company name into the same builder and
     * apply it again once the details arrive.
     */
    private var optionBuilder: BaseHomeActivity.ToolbarOptionBuilder? = null
    private lateinit var tabLayout: CBadgeTabLayout
    /**
     * The JvmName annotations expose the accessors to Java callers as getmListener and
     * setmListener.
     */
    @get:JvmName("getmListener")
    @set:JvmName("setmListener")
    var mListener: OnFragmentInteractionListener? = null
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var discountRv: RecyclerView
    private lateinit var ratingSection: View
    private lateinit var minOrderValueTV: TextView
    private lateinit var priceRangeTV: TextView
    private lateinit var sellerRatingTV: TextView
    private var mAdapter: ViewPagerAdapter? = null
    private lateinit var mainAppbar: AppBarLayout
    private lateinit var viewPager: ViewPager
    /**
     * One entry per tab, holding its request type and latest count; updateBadgesWithCount pairs
     * entry i with tab i, so the order must follow the pages added in onViewCreated.
     */
    private var tabs: MutableList<TabItem>? = null
    private var ctrInfoData: CtrInfo? = null
    private lateinit var viewAllBT: Button
    override var sellerInfo: SellerInfoV2? = null
    /**
     * Seller id sent in the seller-info request; it stays 0 unless onCreate finds exactly one
     * "Seller" filter, and it is separate from sellerId, which comes from the seller item
     * argument.
     */
    private var targetSellerId: Long = 0
    private var mDefaultIndex: Int = 0
    private lateinit var sellerInfoStrip: View
    private var originalRequest: ProductListRequest? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Attaching to a host that does not implement the listener fails at once, so every
            // host must implement OnFragmentInteractionListener.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        // requireArguments throws when no arguments are set, so the fragment must be built through
        // newInstance or given a createBundle bundle.
        originalRequest = requireArguments().getParcelable(ARG_PARAM3)
        if (originalRequest != null) {
            try {
                val genericFilters: List<GenericFilter?>? = originalRequest!!.findFilterByName("Seller")
                // Only a single matching filter is trusted; zero or several "Seller" filters leave
                // targetSellerId at 0.
                if (genericFilters?.size == 1) {
                    val tag = genericFilters[0]?.findTagAtPosition(0)
                    if (tag != null) targetSellerId = tag.key
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        // Filled in the same order as the pages, so a tab's position is its request type minus
        // one.
        tabs = ArrayList()
        tabs!!.add(TabItem(REQUEST_TYPE_BUY_AGAIN, 0, null))
        tabs!!.add(TabItem(REQUEST_TYPE_NEWLY_ADDED, 0, null))
        tabs!!.add(TabItem(REQUEST_TYPE_PRICE_DROP, 0, null))
        // Request types are 1-based and tab positions 0-based, so a type of 3 selects position 2,
        // the price-drop tab; a result below 0 is reset to 0 in onViewCreated.
        mDefaultIndex = getType() - 1
        // A single CtrInfo instance is handed to all three child pages, so they share one funnel
        // object.
        ctrInfoData = CtrInfo()
        ctrInfoData!!.funnelType = SCREEN_BUY_AGAIN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title is blank here because onCreate cleared it; initSellerUi replaces it with the
        // company name once seller details exist.
        optionBuilder = BaseHomeActivity.ToolbarOptionBuilder().also {
            it.setTitle(title)
                    ?.setShowCall(false)
                    ?.setShowReturnPolicy(false)
                    ?.setShowTruck(true)
        }
        applyToolbarOptions(optionBuilder)
        val view = inflater.inflate(R.layout.fragment_rebuy_seller_shop, container, false)
        collapsingToolbarLayout = view.findViewById(R.id.collapsingToolbar)
        discountRv = view.findViewById(R.id.discount_rv)
        // Discount cards scroll sideways in one row.
        discountRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val deviceDensity = DensityUtil.deviceDensity
        Log.e(TAG, "Device Density:$deviceDensity")
        viewAllBT = view.findViewById(R.id.viewAllBT)
        viewAllBT.visibility = View.GONE
        viewAllBT.setOnClickListener(this)
        viewPager = view.findViewById(R.id.viewpager)
        tabLayout = view.findViewById(R.id.tabs)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainAppbar = view.findViewById(R.id.mainAppbar)
        sellerInfoStrip = view.findViewById(R.id.sellerInfoStrip)
        minOrderValueTV = view.findViewById(R.id.minOrderValueTV)
        priceRangeTV = view.findViewById(R.id.priceRangeTV)
        sellerRatingTV = view.findViewById(R.id.sellerRatingTV)
        ratingSection = view.findViewById(R.id.ratingSection)
        // On first creation sellerInfo is null, so the header is hidden. When the view is rebuilt
        // after a load, the retained sellerInfo restores the header without another request.
        initSellerUi()
        // The adapter is a field and outlives the view, so the pages are created only once per
        // fragment instance; a rebuilt view reattaches the same adapter.
        if (mAdapter == null) {
            mAdapter = ViewPagerAdapter(childFragmentManager)
            mAdapter!!.addFragment(ReBuyProductListFragment.newInstance(isReloadRequired, pageSource, REQUEST_TYPE_BUY_AGAIN, SCREEN_BUY_AGAIN, null, null, ctrInfoData))
            mAdapter!!.addFragment(ReBuyProductListFragment.newInstance(isReloadRequired, pageSource, REQUEST_TYPE_NEWLY_ADDED, SCREEN_NEWLY_ADDED, null, null, ctrInfoData))
            mAdapter!!.addFragment(ReBuyProductListFragment.newInstance(isReloadRequired, pageSource, REQUEST_TYPE_PRICE_DROP, SCREEN_PRICE_DROP, null, null, ctrInfoData))
        }
        viewPager.adapter = mAdapter
        tabLayout.setupWithViewPager(viewPager)
        // Guards against getType() returning 0 or less, which would make the index negative.
        if (mDefaultIndex < 0) {
            mDefaultIndex = 0
        }
        viewPager.currentItem = mDefaultIndex
        updateBadgesWithCount()
        // The request is made only while no seller details are held; after a successful load,
        // later view rebuilds skip it.
        if (sellerInfo == null) {
            loadSellerInfo()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?) {}
    override fun onApiCallEnd() {}

    override fun onClick(view: View) {

    }

    interface OnFragmentInteractionListener : BaseInteractionListener

    /**
     * For each page index, it sets that tab's badge from the matching tabs entry. It stops when
     * the pages outnumber the entries, and it logs per-tab failures without stopping the loop.
     */
    private fun updateBadgesWithCount() {
        if (mAdapter == null) return
        for (i in 0 until mAdapter!!.count) {
            if (i >= (tabs?.size ?: 0)) return
            try {
                val count = tabs?.get(i)?.count ?: 0
                tabLayout.setBadgeText(i, convertCountToString(count, 99), false)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
    }

    override fun onUpdateTabsCount(tabItem: TabItem?) {
        // Counts are stored only once the ViewPager has child views; an earlier report is dropped,
        // though the badges are still refreshed from the stored counts.
        if (viewPager.childCount > 0) {
            if (tabs != null) {
                for (item in tabs!!) {
                    // Matching is by request type, not by position, so a report updates every
                    // entry with that type.
                    if (tabItem != null && item.type == tabItem.type) {
                        item.count = tabItem.count
                    }
                }
            }
        }
        updateBadgesWithCount()
    }

    override fun updateVisibilityViewAll(status: Boolean) {
        // The button stays hidden; only its initialization is checked here
        viewAllBT
    }

    /**
     * Taps from child pages are passed to the host listener; with no listener the tap is ignored.
     */
    override fun onItemTap(vararg items: Any?) {
        if (mListener != null) {
            mListener!!.onItemTap(*items)
        }
    }

    override fun onViewAllTap(vararg items: Any?) {
        if (mListener != null) {
            mListener!!.onViewAllTap(*items)
        }
    }

    override fun onBackPressed() {
        mListener?.onBackPressed()
    }

    override fun updateToolbar() {
        // Rebuilds the toolbar options only while the fragment is attached and has a view, since
        // applying them needs both.
        if (isAdded && view != null) {
            optionBuilder = BaseHomeActivity.ToolbarOptionBuilder().also {
                it.setTitle(title)
                        ?.setShowCall(false)
                        ?.setShowReturnPolicy(false)
                        ?.setShowTruck(true)
            }
            applyToolbarOptions(optionBuilder)
        }
    }

    override fun reloadInfo() {

    }

    /**
     * With details present, it shows the header and strip, sets the title to the company name, and
     * fills minimum order, price range, rating and discounts. With no details, it hides the strip
     * and collapsing toolbar.
     */
    private fun initSellerUi() {
        if (sellerInfo != null) {
            collapsingToolbarLayout.visibility = View.VISIBLE
            sellerInfoStrip.visibility = View.VISIBLE
            title = sellerInfo?.companyName
            optionBuilder?.setTitle(title)
            applyToolbarOptions(optionBuilder)
            minOrderValueTV.text = sellerInfo?.sellerMOV
            priceRangeTV.text = sellerInfo?.priceRange
            //Show Seller Rating Section If Applicable
            if (sellerInfo?.hasNonZeroRating() == true) {
                sellerRatingTV.text = sellerInfo?.sellerRating
                // Applies the seller's rating colour to the rating text through
                // Methods.setTextColor, passing appTextColor_op_80 as its colour-resource
                // argument.
                Methods.setTextColor(requireActivity(), sellerRatingTV, sellerInfo?.ratingColor, R.color.appTextColor_op_80)
                ratingSection.visibility = View.VISIBLE
            } else ratingSection.visibility = View.GONE
            //Show Seller Discounts Applicable
            val discounts: List<SpecialDiscountInfo?>? = sellerInfo?.sellerDiscounts
            if (discounts != null && !discounts.isEmpty()) {
                discountRv.visibility = View.VISIBLE
                // Null discount entries are dropped before they reach the adapter, so the adapter
                // gets a non-null mutable list.
                val adapter = SpecialDiscountAdapter(requireContext(), discounts.filterNotNull().toMutableList())
                discountRv.adapter = adapter
            } else discountRv.visibility = View.GONE
        } else {
            sellerInfoStrip.visibility = View.GONE
            collapsingToolbarLayout.visibility = View.GONE
        }
    }

    private fun loadSellerInfo() {
        val sellerRequest = SellerInfoRequest()
        sellerRequest.sellerId = targetSellerId
        // When no API interface is available, the method returns before the waiting indicator is
        // shown, so no hide is needed.
        val apiCall = ApiClient.apiInterface?.getSellerInfoV2(sellerRequest) ?: return
        val tag = apiCall.request()?.tag()
        // Marks the request's tag with the source "loadSellerInfo", but only when the tag is a
        // RequestTag.
        if (tag is RequestTag) (apiCall.request().tag() as RequestTag?)?.source = "loadSellerInfo"
        // The indicator is shown before enqueueing. Both callbacks hide it only while the fragment
        // is active, and a detached fragment returns before touching views.
        showWaiting(null)
        apiCall.enqueue(object : Callback<SellerInfoResponseV2?> {
            override fun onResponse(call: Call<SellerInfoResponseV2?>, response: Response<SellerInfoResponseV2?>) {
                this@ReBuySellerShopFragment.onResponse(response)
            }

            override fun onFailure(call: Call<SellerInfoResponseV2?>, t: Throwable) {
                if (!isFragmentActive) return
                hideWaiting()
                Log.e(TAG, t.toString())
            }
        })
    }

    /**
     * The checks run in order: an inactive fragment ignores the response, a null body is logged,
     * and an API error shows its message as a toast. Only a SellerInfoResponseV2 body has its
     * payload processed.
     */
    fun onResponse(response: Response<*>) {
        if (!isFragmentActive) return
        hideWaiting()
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        val baseResponse = response.body() as BaseApiResponse
        if (baseResponse.isApiError()) {
            Toast.makeText(context, "" + baseResponse.message, Toast.LENGTH_SHORT).show()
            return
        }
        if (baseResponse is SellerInfoResponseV2) processSellerInformation(baseResponse.payload)
    }

    /**
     * A null payload or an inactive fragment leaves the current state untouched. Otherwise the
     * details are stored and the header is rebuilt. The marketing banner reaches the pages only
     * when its showInRebuy flag is set.
     */
    private fun processSellerInformation(target: SellerInfoV2?) {
        if (target == null) return
        if (!isFragmentActive) return
        sellerInfo = target
        initSellerUi()
        if (sellerInfo != null && mAdapter != null) {
            val marketingInfo: MarketingBanner? = sellerInfo?.marketingInfo
            if (marketingInfo != null && marketingInfo.showInRebuy) mAdapter?.updateMarketingBannerInfo(sellerInfo?.marketingInfo)
        }
    }

    /**
     * With a limit of 99: 5 gives "5", 99 gives "99", 150 gives "99+", and 0 or a negative count
     * gives null.
     */
    private fun convertCountToString(count: Int, maxShowLimit: Int): String? {
        return if (count > 0) if (count <= maxShowLimit) count.toString() else "$maxShowLimit+" else null
    }

    /**
     * Pages and their titles are kept in parallel lists; getItem and getPageTitle read them by the
     * pager position.
     */
    private inner class ViewPagerAdapter (manager: FragmentManager) : FragmentPagerAdapter(manager), ReloadRequired {
        private val mFragmentList: MutableList<BaseFragment?> = ArrayList()
        private val mFragmentTitleList: MutableList<String?> = ArrayList()
        fun addFragment(fragment: BaseFragment?) {
            // Null fragments are skipped, and a fragment's title is recorded only when it is
            // non-null.
            if (fragment == null) return
            mFragmentList.add(fragment)
            val title = fragment.title
            if (title != null) mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]!!
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]!!
        }

        /**
         * Returns the page's position, or -1 when the fragment is not one of the pages.
         */
        fun getIndex(fragment: Fragment?): Int {
            try {
                return mFragmentList.indexOf(fragment)
            } catch (e: Exception) {
                Log.e("Fragment Index", e.toString())
            }
            return -1
        }

        @Synchronized
        override fun onReloadRequired(reload: Boolean) {
            val size = mFragmentList.size
            for (i in 0 until size) {
                val fragment = mFragmentList[i]
                if (fragment != null) fragment.isReloadRequired = reload
            }
        }

        /**
         * Asks every non-null page to reload, in page order.
         */
        override fun onNotifyReload() {
            val size = mFragmentList.size
            for (i in 0 until size) {
                val fragment = mFragmentList[i]
                if (fragment != null) fragment.notifyReload()
            }
        }

        /**
         * Only ReBuyProductListFragment pages receive the banner; any other page type is passed
         * over.
         */
        fun updateMarketingBannerInfo(marketInfo: BaseItem?) {
            val size = mFragmentList.size
            for (i in 0 until size) {
                val fragment = mFragmentList[i]
                if (fragment != null && fragment is ReBuyProductListFragment) fragment.setMarketingInfo(marketInfo)
            }
        }
    }

    companion object {
        private val TAG = ReBuySellerShopFragment::class.java.simpleName
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        /**
         * These values are both the pages' request types and, minus one, their tab positions.
         */
        const val REQUEST_TYPE_BUY_AGAIN = 1
        const val REQUEST_TYPE_NEWLY_ADDED = 2
        const val REQUEST_TYPE_PRICE_DROP = 3
        const val SCREEN_BUY_AGAIN = "Buy Again"
        const val SCREEN_NEWLY_ADDED = "New Added"
        const val SCREEN_PRICE_DROP = "Price Drop"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param sellerItem   Seller item whose id becomes the fragment's seller id
         * @param rebuyRequest Original Rebuy Request
         * @return A new instance of fragment ReBuySellerShopFragment.
         */
        @JvmStatic
        fun newInstance(params: ExtraParams?, pageSource: String?, sellerItem: BaseItem?, rebuyRequest: ProductListRequest?): ReBuySellerShopFragment {
            val fragment = ReBuySellerShopFragment()
            fragment.arguments = createBundle(params, pageSource, sellerItem, rebuyRequest)
            return fragment
        }

        /**
         * Stores the extra params under ARG_PARAM_EXTRA_PARAMS, the page source under ARG_PARAM1,
         * the seller item under ARG_PARAM2 (read by sellerId) and the original request under
         * ARG_PARAM3 (read in onCreate).
         */
        fun createBundle(params: ExtraParams?, pageSource: String?, sellerItem: BaseItem?, rebuyRequest: ProductListRequest?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_PARAM_EXTRA_PARAMS, params)
            bundle.putString(ARG_PARAM1, pageSource)
            bundle.putParcelable(ARG_PARAM2, sellerItem)
            bundle.putParcelable(ARG_PARAM3, rebuyRequest)
            return bundle
        }
    }
}

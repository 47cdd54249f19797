/*
 * Shows one seller's product list for a single request type, paging rows in from the server and
 * keeping their favourite flags in step with a local FavouriteRepository. The request type is
 * compared with ReBuySellerShopFragment constants. The fragment is its own Retrofit callback:
 * load() builds or reuses a ReBuyProductListRequest whose start is the current row count, and each
 * response is appended to variantList, the same list object the SkProductAdapterViewAll displays.
 * Each page's ids are then checked against stored favourites, and onFindMatch sets the flags and
 * refreshes the adapter. The parent fragment or host activity supplies the seller id and info,
 * receives tab counts and view-all state, and handles view-all taps; product and banner taps are
 * posted as GenericEvent on the EventBus.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SkProductAdapterViewAll
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.Favourite
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ReBuyProductListRequest
import com.britetro.bizcrum.api.models.ReBuyProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TabItem
import com.britetro.bizcrum.api.models.UpdateFavRequest
import com.britetro.bizcrum.api.models.UpdateFavResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.SellerInfoV2
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.persistence.FavouriteBean
import com.britetro.bizcrum.persistence.FavouriteRepository
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance handles load-more, network results, product taps and favourite matches. variantList
 * holds the displayed rows and grows only by appending in processResponseData.
 */
class ReBuyProductListFragment : VPBaseFragment(), AutoLoadRecyclerView.LoadMoreListener, Callback<ReBuyProductListResponse>,
    SkProductAdapterViewAll.ProductTapListener<SkVariant>, FavouriteRepository.FavouriteMatchListener {
    /**
     * Set in onAttach from the parent fragment or, when there is none, the activity; onAttach
     * throws if that object does not implement InteractionListener.
     */
    private var mListener: InteractionListener? = null
    private var mRecyclerView: AutoLoadRecyclerView? = null
    /**
     * Created empty in onCreate and handed to the adapter as the same object, so appending here
     * and then notifying the adapter is how new rows appear; its size is also the paging offset.
     */
    private var variantList: MutableList<SkVariant?>? = null
    private var mProductAdapter: SkProductAdapterViewAll? = null
    /**
     * Built on the first load and reused afterwards, with only start changed for each page.
     */
    private var request: ReBuyProductListRequest? = null
    private var filterList: List<GenericFilter>? = null
    /**
     * Compared with ReBuySellerShopFragment's REQUEST_TYPE_BUY_AGAIN, REQUEST_TYPE_NEWLY_ADDED and
     * REQUEST_TYPE_PRICE_DROP to pick the card layout, the analytics labels and whether the
     * view-all CTA may show.
     */
    private var mRequestType = 0
    private var marketingInfo: BaseItem? = null
    /**
     * Lets onVisible start the first load once, and only while the list is still empty.
     */
    private var isFirstTime = true
    private var favouriteRepository: FavouriteRepository? = null
    /**
     * Outcome of the last processed page; copied to the adapter as showViewAllCTA and sent to the
     * listener in onResume.
     */
    private var showViewAll = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes priority: the activity is used only when there is no parent
        // fragment at all, so a parent that does not implement the interface throws even if the
        // activity does.
        if (parentFragment != null && parentFragment is InteractionListener) mListener = parentFragment as InteractionListener? else if (parentFragment == null && context is Activity && context is InteractionListener) mListener =
            context as InteractionListener? else throw RuntimeException(
            (if (parentFragment == null) context.toString() else parentFragment.toString()) + " must implement InteractionListener"
        )
    }

    private fun launchProDetails(source: String, variant: SkVariant?) {
        // The tap goes out as an EventBus event, not through mListener; mListener is only checked
        // for being set.
        if (variant == null) return
        if (mListener != null) EventBus.getInstance()
            .post(GenericEvent(source, variant))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val arguments = arguments
            // The keys match those written by newInstance: reload flag, page source, request type,
            // title, marketing banner and ctrInfo.
            isReloadRequired = arguments!!.getBoolean(ARG_PARAM0, false)
            pageSource = arguments.getString(ARG_PARAM1)
            mRequestType = arguments.getInt(ARG_PARAM2)
            title = arguments.getString(ARG_PARAM3)
            marketingInfo = arguments.getParcelable(ARG_PARAM5)
            ctrInfo = arguments.getParcelable(ARG_PARAM6)
        }
        // New empty lists for each created instance; the adapter is later built around this same
        // variantList.
        variantList = ArrayList()
        filterList = ArrayList()
        favouriteRepository = FavouriteRepository(requireActivity())
        // The repository reports favourite lookups back through onFindMatch on this fragment.
        favouriteRepository!!.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_rebuy_product_list, container, false)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        return view
    }

    override fun onDestroyView() {
        // Reset when the view is torn down, so a recreated view shows no view-all CTA until the
        // next page result decides it again.
        showViewAll = false
        if (mProductAdapter != null) {
            mProductAdapter!!.showViewAllCTA = showViewAll
        }
        super.onDestroyView()
    }

    /**
     * sourceType 0 is a full refresh: every flag is cleared and then set again from the matches.
     * With other types (this fragment passes 1 after a page load), flags are only turned on.
     * Example: rows 11, 12 and 13 with a match on 12 leave only 12 favourite under type 0, while
     * type 1 leaves 11 and 13 as they were.
     */
    public override fun onFindMatch(favourites: List<FavouriteBean>?, sourceType: Int) {
        if (variantList == null || variantList!!.isEmpty()) return
        if (sourceType == 0) {
            for (i in variantList!!.indices) {
                val skVariant = variantList!![i]
                if (skVariant != null) skVariant.isFavourite = false
            }
        }
        var updated = false
        // a missing list means there are no matching favourites
        for (item in favourites.orEmpty()) {
            // Every favourite is compared with every row, so cost is favourites times rows; a
            // variant id that appears on two rows flags both.
            for (i in variantList!!.indices) {
                val skVariant = variantList!![i]!!
                if (skVariant.id == item!!.variantId) {
                    updated = true
                    skVariant.isFavourite = true
                }
            }
        }
        // Flags on the shared list change even when the fragment is inactive, but the adapter is
        // notified only while it is active.
        if (!isFragmentActive) return
        // A full-refresh pass redraws even without matches, because it may have cleared flags.
        if (updated && mProductAdapter != null) {
            mProductAdapter!!.notifyDataSetChanged()
        } else if (sourceType == 0 && mProductAdapter != null) {
            mProductAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onLoadMore(tag: Any?) {
        // Called by AutoLoadRecyclerView to fetch the next page; load() takes the offset from the
        // current list size.
        Log.d(TAG, "Attempting load more")
        load()
    }

    override fun onPause() {
        super.onPause()
        if (mProductAdapter != null) {
            // Detached while paused so the adapter's tap callbacks do not reach a paused fragment;
            // onResume attaches it again.
            mProductAdapter!!.listener = null
        }
    }

    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {
        // do nothing
    }

    override fun onResume() {
        super.onResume()
        if (mListener != null) {
            // Sends the last computed view-all state to the parent each time this fragment
            // resumes.
            mListener!!.updateVisibilityViewAll(showViewAll)
        }
        if (mProductAdapter != null) {
            mProductAdapter!!.listener = this
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Builds a product-listing target filtered to this seller and hands it to the parent, with the
     * company name as title and the current tab title as subtitle. Nothing happens without a
     * listener or seller info, and any exception while building or sending is only logged.
     */
    override fun onTapViewAllListButton() {
        if (mListener != null) {
            val sellerInfo = mListener!!.sellerInfo
            if (sellerInfo != null) {
                try {
                    val item = BaseItem()
                    item.target = "product-listing"
                    //create request
                    val request = ProductListRequest()
                    request.addFilter(
                        GenericFilter.buildSellerFilterBySellerId(
                            sellerInfo.userId,
                            sellerInfo.companyName
                        )
                    )
                    item.tgtRequest = Gson().toJsonTree(request)
                    val oldTitle = title
                    item.title = sellerInfo.companyName
                    item.subTitle = oldTitle
                    item.utmTerms = "BuyAgain"
                    item.fromContainer = true
                    // The utm content tag follows the request type; any other type leaves
                    // utmContent unset.
                    if (mRequestType == ReBuySellerShopFragment.REQUEST_TYPE_BUY_AGAIN) {
                        item.utmContent = "BoughtByYouCTA"
                    } else if (mRequestType == ReBuySellerShopFragment.REQUEST_TYPE_NEWLY_ADDED) {
                        item.utmContent = "NewProductsCTA"
                    } else if (mRequestType == ReBuySellerShopFragment.REQUEST_TYPE_PRICE_DROP) {
                        item.utmContent = "PriceDropCTA"
                    }
                    mListener!!.onViewAllTap("Buy Again Seller Shop", item, sellerInfo)
                    // The label ends with the company name only when seller info is present, and
                    // the boolean passed with it is true only in that case.
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_buyagaindetail")
                        .setAction("view_allproducts")
                        .setLabel(
                            oldTitle + "_" + if (mListener != null && mListener!!.sellerInfo != null) mListener!!.sellerInfo!!.companyName else "",
                            mListener != null && mListener!!.sellerInfo != null
                        )
                        .useCommonDimension()
                        .build()
                        .send()
                } catch (ex: Exception) {
                    Log.e(TAG, ex.toString())
                }
            }
        }
    }

    /**
     * Only a logged-in user with a valid session token can toggle a favourite; otherwise a
     * RegisterRequestEvent carrying the title is posted. The request carries just the variant id,
     * and the returned favouriteStatus is written back to the variant.
     */
    override fun onUpdateFavourite(skVariant: SkVariant?, position: Int, isFavourite: Boolean) {
        if (skVariant == null) return
        val currentUser = BUser.getCurrentUser()
        if (currentUser != null && currentUser.isLogin
            && Methods.valid(currentUser.sessionToken)
        ) {
            val client = ApiClient.getApiInterface()
            val updateFavRequest = UpdateFavRequest()
            updateFavRequest.variantId = skVariant.id
            val updateCall = client!!.updateFavouriteV6(updateFavRequest)
            //checking request tag object instance type is RequestTag
            if (updateCall.request().tag() is RequestTag) {
                val requestTag = updateCall.request().tag() as RequestTag?
                requestTag!!.source = "updateFavRequest"
            }
            updateCall.enqueue(object : Callback<UpdateFavResponse> {
                override fun onFailure(call: Call<UpdateFavResponse>, t: Throwable) {
                    if (!isFragmentActive()) return
                }

                override fun onResponse(
                    call: Call<UpdateFavResponse>,
                    response: Response<UpdateFavResponse>
                ) {
                    // Results that arrive after the fragment is no longer active are dropped, so
                    // no toast or adapter call runs.
                    if (!isFragmentActive()) return
                    val resp = response.body()
                    if (resp != null) {
                        if (skVariant != null) {
                            // The server's status replaces the local flag, so the row shows what
                            // the backend holds rather than what the tap asked for.
                            skVariant.isFavourite = resp.favouriteStatus
                            Toast.makeText(
                                activity,
                                (if (resp.favouriteStatus) getString(R.string.fragment_seller_shop_mark_fav) else getString(
                                    R.string.fragment_seller_shop_unmark_fav
                                )),
                                Toast.LENGTH_SHORT
                            ).show()
                            CleverTapEvent.Builder()
                                .createEvent(activity, "event_buyagaindetail")
                                .setLabel(title + "_" + skVariant.title)
                                .setAction(
                                    if (resp.favouriteStatus) "favourite_click" else "un_favourite_click"
                                )
                                .useCommonDimension()
                                .build()
                                .send()

                            // Only a newly marked favourite goes to trackMarkFavourite. Both
                            // outcomes update the local repository, so later favourite matching
                            // sees the change.
                            if (resp.favouriteStatus) {
                                val propertyMap = HashMap<String, Any?>()
                                propertyMap["event_action"] =
                                    if (resp.favouriteStatus) "favourite_click" else "un_favourite_click"
                                propertyMap["event_label"] = title + "_" + skVariant.title
                                propertyMap["variant_id"] = skVariant.id
                                propertyMap["seller_id"] = skVariant.sellerId
                                CleverTapHandler.getInstance()!!
                                    .trackMarkFavourite(activity, propertyMap as Map<String, Any>)

                                addFavourite(skVariant.id)
                            } else {
                                removeFavourite(skVariant.id)
                            }
                        }
                        // The bounds check keeps notifyItemChanged within the list if position no
                        // longer fits when the response arrives.
                        if (productAdapter != null && variants != null && position < variants!!.size) {
                            productAdapter!!.notifyItemChanged(position)
                        }
                    } else {
                        Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
        } else {
            EventBus.getInstance().post(RegisterRequestEvent(title!!))
        }
    }

    /**
     * Ids of zero or below are ignored; a single Favourite marked true is written through the
     * repository's list insert.
     */
    protected fun addFavourite(id: Long) {
        if (id <= 0) return
        if (favouriteRepository == null) return
        val fav = Favourite()
        fav.variantId = id
        fav.isFavourite = true
        val favourites: MutableList<Favourite> = ArrayList<Favourite>()
        favourites.add(fav)
        favouriteRepository!!.insert(favourites)
    }

    /**
     * Uses the same id and repository guards as addFavourite, then deletes by variant id.
     */
    protected fun removeFavourite(id: Long) {
        if (id <= 0) return
        if (favouriteRepository == null) return
        favouriteRepository!!.deleteByVariantId(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off motion-event splitting sends each touch sequence to one child only, so two
        // cards cannot be pressed at once.
        mRecyclerView!!.setMotionEventSplittingEnabled(false)
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mRecyclerView!!.setNestedScrollingEnabled(true)
        // The adapter is kept in a field and outlives view recreation, so returning to this
        // fragment shows already loaded rows without refetching. The price-drop type uses the
        // second card layout.
        if (mProductAdapter == null) {
            mProductAdapter = SkProductAdapterViewAll(
                requireActivity(),
                variantList as MutableList<SkVariant>?,
                if (mRequestType == ReBuySellerShopFragment.REQUEST_TYPE_PRICE_DROP) R.layout.product_card_rebuy_linear_style_single_item_type2 else R.layout.product_card_rebuy_linear_style_single_item
            ).showFavourite(true)
        }
        mRecyclerView!!.adapter = mProductAdapter
        // Load-more is enabled here only when rows already exist; on a first view it is attached
        // after the first non-empty page.
        if (!variantList!!.isEmpty()) {
            mRecyclerView!!.loadMoreListener = this
        }
        // Applies the marketing header, if there is one, now that the adapter exists.
        updateExtraInfo()
    }

    protected val productAdapter: SkProductAdapterViewAll?
        get() = mProductAdapter

    protected val variants: List<SkVariant?>?
        get() = variantList

    /**
     * Without a connection it shows the no-internet state, passing whether the list is still
     * empty. Its retry calls load directly and skips this connectivity check.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) load() else showNoInternet(
            variantList!!.isEmpty(),
            getString(R.string.please_check_your_internet_connection),
            object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })
    }

    /**
     * First load is lazy: a tab that is never shown never calls the API.
     */
    override fun onVisible() {
        super.onVisible()
        if (isFirstTime && variantList != null && variantList!!.isEmpty()) {
            isFirstTime = false
            checkAndLoad()
        }
    }

    private fun load() {
        Log.d(TAG, "Loading Api called")
        // Marks the recycler as loading. setLoaded is called again in clearLoadingState, and in
        // processResponseData when a non-empty page arrives while resumed.
        mRecyclerView!!.setLoading()
        if (this.request == null) {
            // mListener is dereferenced with !!, so load must run only after onAttach. Seller id
            // and request type are captured once, when the request is first built.
            this.request = ReBuyProductListRequest(mListener!!.sellerId, mRequestType)
        }
        // Offset paging: start is the number of rows already held. Example: after two pages of 10
        // rows, the third call sends start 20.
        this.request!!.start = variantList!!.size
        val api = ApiClient.getApiInterface()

        val call = api?.loadReBuyProducts("webp", request)
        //checking request tag object instance type is RequestTag
        if (call?.request()?.tag() is RequestTag) {
            val requestTag = call?.request()?.tag() as RequestTag?
            requestTag!!.source = "loadProductList"
            // Records the request's string form on the tag next to the source name.
            requestTag!!.requestInfo = request.toString()
        }

        // Shows the adapter's progress row before the call is sent.
        mProductAdapter!!.setShowProgress(mRecyclerView, true, true)
        if (call != null) {
            // The anonymous callback only forwards to the fragment's own onFailure and onResponse.
            call.enqueue(object : Callback<ReBuyProductListResponse> {
                override fun onFailure(call: Call<ReBuyProductListResponse>, t: Throwable) {
                    this@ReBuyProductListFragment.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<ReBuyProductListResponse>,
                    response: Response<ReBuyProductListResponse>
                ) {
                    this@ReBuyProductListFragment.onResponse(call, response)
                }
            })
        }
    }

    /**
     * The error is always logged; the loading state is cleared and a retry prompt shown only while
     * the fragment is active, and the retry calls load directly.
     */
    override fun onFailure(call: Call<ReBuyProductListResponse>, t: Throwable) {
        Log.e(TAG, t.toString())
        if (!clearLoadingState()) return
        showNoInternet(
            variantList!!.isEmpty(),
            getString(R.string.please_check_your_internet_connection),
            object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })
    }

    /**
     * Returns false and does nothing while the fragment is inactive, so callers can skip further
     * UI work. With no rows it switches the adapter to its no-data view; otherwise it only hides
     * the progress row and keeps loaded rows visible.
     */
    private fun clearLoadingState(): Boolean {
        if (!isFragmentActive) return false
        mRecyclerView?.setLoaded()
        if (variantList!!.isEmpty()) {
            mProductAdapter?.setShowNoData(true, true, true)
        } else {
            mProductAdapter?.setShowProgress(mRecyclerView, false, true)
        }
        return true
    }

    override fun onResponse(
        call: Call<ReBuyProductListResponse>,
        response: Response<ReBuyProductListResponse>
    ) {
        // A missing body appends nothing; only the loading state is cleared.
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            clearLoadingState()
            return
        }
        val `object` = response.body()
        if (!isFragmentActive) return
        if (`object` != null) processResponseData(`object`)
    }

    /**
     * Handles one page in order: tab counts go to the parent; status 0 fills the empty view with
     * the server message and a retry that opens the seller's full listing; a successful first page
     * is logged; payload rows are appended and matched against favourites; then the view-all flag
     * and load-more listener are updated.
     */
    private fun processResponseData(mData: ReBuyProductListResponse) {
        Log.d(TAG, "Products list:$mData")
        if (!isFragmentActive) return

        //update the tab counts
        if (mData.tabInfo != null && mListener != null) {
            // Every tab item in the response is forwarded, so the parent can update counts for all
            // tabs, not only this one.
            val tabInfoList = mData.tabInfo
            val tabSize = tabInfoList!!.size
            for (i in 0..<tabSize) {
                val info = tabInfoList[i]
                mListener!!.onUpdateTabsCount(info)
            }
        }

        if (mData.status == 0) {
            Log.e(TAG, "" + mData.getMessage())
            if (mProductAdapter != null) {
                mProductAdapter!!.setNoDataMessage(mData.getMessage(), mData.description)
                mProductAdapter!!.noDataImageUrl = mData.errorIconUrl
                mProductAdapter!!.setRetryCallback("View More Products", object : RetryCallback() {
                    override fun onRetry() {
                        onTapViewAllListButton()
                    }
                })
            }
        } else if (mData.isApiSuccess) {
            //logging using clever tap
            if (variantList != null && variantList!!.isEmpty() && mListener != null && mListener!!.sellerInfo != null) {
                var category: String? = ""
                when (mRequestType) {
                    ReBuySellerShopFragment.REQUEST_TYPE_BUY_AGAIN -> category = "bought_byyou"
                    ReBuySellerShopFragment.REQUEST_TYPE_NEWLY_ADDED -> category = "newly_added"
                    ReBuySellerShopFragment.REQUEST_TYPE_PRICE_DROP -> category = "price_reduced"
                }
                // totalCount is the count of the tab whose type equals this fragment's request
                // type. If several match, the last wins; with none it stays 0. Example: tabs with
                // counts 5 and 8, where only the second has this type, give the action
                // "<category>:8".
                var totalCount = 0
                if (mData.tabInfo != null) {
                    val tabInfoList = mData.tabInfo
                    val tabSize = tabInfoList!!.size
                    for (i in 0..<tabSize) {
                        val info = tabInfoList[i]
                        if (info != null && info.type == mRequestType) {
                            totalCount = info.count
                        }
                    }
                }
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_buyagaindetail")
                    .setLabel(
                        title + "_" + mListener!!.sellerInfo!!.companyName
                    )
                    .setAction(category + ":" + totalCount)
                    .addCustomDimension("page_source", pageSource)
                    .useCommonDimension()
                    .build()
                    .send()
            }
        }
        // Rows are appended in response order. favIds collects their ids and stays null for an
        // empty payload, which makes matchFavourites report no matches.
        if (mData.payload != null) {
            //list fav ids here to mark the matching ones
            var favIds: MutableList<Long?>? = null
            val payload = mData.payload!!
            for (variant in payload) {
                variantList!!.add(variant)
                if (favIds == null) favIds = ArrayList<Long?>()
                favIds.add(variant.id)
            }
            // Source type 1 only marks matches and never clears, so rows from earlier pages keep
            // their flags.
            matchFavourites(favIds, 1)
        }
        // With rows present, view-all shows for a successful response when the list totals three
        // rows or fewer and hides above that; it hides when the response is neither success nor
        // error, and shows when isApiError is true. Example: a successful first page of 2 rows
        // shows it; reaching 4 rows after paging hides it. An empty list leaves the flag
        // unchanged.
        if (variantList!!.isEmpty()) {
            mProductAdapter!!.setShowNoData(true, true, false)
        } else {
            mProductAdapter!!.setShowProgress(mRecyclerView, false, false)
            if (!mData.isApiError()) {
                if (mData.isApiSuccess) {
                    showViewAll = if (variantList!!.size <= 3) {
                        true
                    } else {
                        false
                    }
                } else {
                    showViewAll = false
                }
            } else {
                showViewAll = true
            }
        }
        if (mProductAdapter != null) {
            // The buy-again type never shows the CTA, whatever was computed above.
            if (mRequestType == ReBuySellerShopFragment.REQUEST_TYPE_BUY_AGAIN) {
                showViewAll = false
            }
            mProductAdapter!!.showViewAllCTA = showViewAll
        }
        // The refresh and load-more wiring run only while resumed. An empty payload removes the
        // load-more listener, which ends paging for this list; a non-empty one attaches it if
        // missing and marks loading done.
        if (isResumed) {
            mRecyclerView!!.getAdapter()?.notifyDataSetChanged()
            if (mData.payload != null && !mData.payload!!.isEmpty()) {
                if (mRecyclerView!!.loadMoreListener == null) mRecyclerView!!.loadMoreListener =
                    this
                mRecyclerView!!.setLoaded()
            } else {
                mRecyclerView!!.setLoadMoreListener(null)
            }
        }
    }

    /**
     * Reads the banner from the arguments again each time, so a value stored by setMarketingInfo
     * takes effect.
     */
    private fun updateExtraInfo() {
        if (!isFragmentActive) return
        val args = arguments
        if (args != null) {
            marketingInfo = args.getParcelable(ARG_PARAM5)
        }
        // With a banner present, the adapter gets a header showing the banner's image; tapping it
        // posts the banner as a GenericEvent with the title as source.
        if (marketingInfo != null) {
            if (mProductAdapter != null) {
                mProductAdapter!!.setShowHeader(true)
                mProductAdapter!!.setHeaderLayout(
                    R.layout.rebuy_marketing_banner_header,
                    R.id.imageView,
                    marketingInfo!!.imageUrl,
                    object : SuperAdapter.HeaderInteractionListener {
                        override fun onHeaderItemTap() {
                            if (marketingInfo != null) EventBus.getInstance()
                                .post(GenericEvent(title, marketingInfo!!))
                        }
                    })
                mProductAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stores the banner in the arguments rather than only the field, so it is restored with the
     * other arguments when the fragment is recreated. Without arguments the call has no effect.
     */
    fun setMarketingInfo(marketingInfo: BaseItem?) {
        val args = arguments

        if (args != null) {
            args.putParcelable(ARG_PARAM5, marketingInfo)
            updateExtraInfo()
        }
    }

    /**
     * For a null or empty id list, or when there is no repository, it reports no matches straight
     * away. Null ids are dropped before the lookup, and results come back through onFindMatch.
     */
    protected fun matchFavourites(favIds: MutableList<Long?>?, sourceType: Int) {
        if (favIds == null || favIds.isEmpty() || favouriteRepository == null) {
            onFindMatch(null, sourceType)
            return
        }
        favouriteRepository!!.findMatchingFavourites(favIds.filterNotNull(), sourceType)
    }

    /**
     * Implemented by the parent fragment or activity. sellerId seeds the request, and sellerInfo
     * feeds the view-all target and analytics labels. onUpdateTabsCount receives each tab item
     * from a response, and updateVisibilityViewAll receives the CTA state on resume. onViewAllTap
     * comes from BaseFragment.BaseInteractionListener.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        val sellerId: Long

        var sellerInfo: SellerInfoV2?

        fun onUpdateTabsCount(tabItem: TabItem?)

        fun updateVisibilityViewAll(status: Boolean)
    }

    /**
     * Copies this fragment's ctrInfo onto the tapped variant before posting it, then logs the tap
     * with a 1-based position. Example: the third row gives "list_click3", and an item indexOf
     * cannot find gives "list_click0".
     */
    override fun onItemTap(item: SkVariant) {
        if (ctrInfo != null && item != null) item!!.ctrInfo = ctrInfo
        launchProDetails("Buy Again" + "/" + title, item)
        val position = variantList!!.indexOf(item)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_buyagaindetail")
            .setAction("list_click" + (position + 1))
            .setLabel(title + "_" + item?.title)
            .addCustomDimension(
                "title",
                if (mListener != null && mListener!!.sellerInfo != null) mListener!!.sellerInfo!!.companyName else "",
                mListener != null && mListener!!.sellerInfo != null
            )
            .useCommonDimension()
            .build()
            .send()
    }

    /**
     * Behaves like the single-argument overload: the event source is always "Buy Again/" plus the
     * title.
     */
    override fun onItemTap(source: String?, item: SkVariant) {
        if (ctrInfo != null && item != null) item!!.ctrInfo = ctrInfo
        launchProDetails("Buy Again" + "/" + title, item)
        val position = variantList!!.indexOf(item)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_buyagaindetail")
            .setAction("list_click" + (position + 1))
            .setLabel(title + "_" + item?.title)
            .addCustomDimension(
                "title",
                if (mListener != null && mListener!!.sellerInfo != null) mListener!!.sellerInfo!!.companyName else "",
                mListener != null && mListener!!.sellerInfo != null
            )
            .useCommonDimension()
            .build()
            .send()
    }

    companion object {
        /**
         * The class's simple name, used as the tag for every log line here.
         */
        private val TAG: String = ReBuyProductListFragment::class.java.getSimpleName()

        /**
         * Bundle keys shared by newInstance and onCreate; renaming one means changing both.
         */
        private const val ARG_PARAM0 = "param0"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        private const val ARG_PARAM5 = "param5"
        private const val ARG_PARAM6 = "param6"

        /**
         * Packs every parameter into the arguments bundle so a recreated fragment can rebuild its
         * state. title is also set directly, before onCreate reads it back from the arguments.
         */
        fun newInstance(
            reloadRequired: Boolean,
            source: String?,
            reqType: Int,
            mTitle: String?,
            specialDiscountInfo: SpecialDiscountInfo?,
            marketingBannerInfo: BaseItem?,
            ctrInfo: CtrInfo?
        ): ReBuyProductListFragment {
            val fragment = ReBuyProductListFragment()
            val args = Bundle()
            fragment.title = mTitle
            args.putBoolean(ARG_PARAM0, reloadRequired)
            args.putString(ARG_PARAM1, source)
            args.putInt(ARG_PARAM2, reqType)
            args.putString(ARG_PARAM3, mTitle)
            args.putParcelable(ARG_PARAM4, specialDiscountInfo)
            args.putParcelable(ARG_PARAM5, marketingBannerInfo)
            args.putParcelable(ARG_PARAM6, ctrInfo)
            fragment.setArguments(args)
            return fragment
        }
    }
}

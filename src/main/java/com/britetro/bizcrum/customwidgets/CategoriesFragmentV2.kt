/*
 * Shows a grid of main categories with a group header row after each row, loaded through a
 * CategoryController and refreshed on resume or on a bus event. onCreate reads the arguments built
 * by newInstance and creates the controller. onCreateView builds a three-column grid,
 * onViewCreated attaches the fragment as the controller's listeners, and onResume calls
 * checkAndLoad, whose result arrives in onGetList or one of the error callbacks. onGetList marks
 * the preselected category and moves it to the end, then renderTopList pads the list to full rows,
 * inserts the headers and rebuilds the adapter. Taps come back through the adapter callbacks,
 * which send analytics events and forward the chosen item to the host activity.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.SubCategoryAdapter
import com.britetro.bizcrum.adapters.helpers.GridSpacingCategoryItemDecoration
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.controllers.BaseController
import com.britetro.bizcrum.controllers.home.CategoryController
import com.britetro.bizcrum.databinding.FragmentCategoriesV2Binding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.fragments.BaseHomeFragment
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.MainCategoryItem
import com.britetro.bizcrum.models.MainCategoryItem.ParentGroup.Group
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.view.home.CategoriesView
import com.squareup.otto.Subscribe
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections

/**
 * Acts as the controller's view and status listener and as the adapter's callback target, so all
 * loading results and taps flow back into this one object.
 */
class CategoriesFragmentV2 : BaseHomeFragment(), ManualResumable, CategoriesView, View.OnClickListener, BaseController.ApiStatusListener,
    BaseController.InternetIssueListener, SubCategoryAdapter.SubCategoryCallbacks {

    private val logTag = CategoriesFragmentV2::class.java.simpleName
    /**
     * Created in onCreate once sellerType is known; every load and retry goes through it.
     */
    private var mController: CategoryController? = null
    /**
     * Replaced rather than updated: onCreateView and renderTopList each build a fresh adapter.
     */
    private var categoryAdapter: SubCategoryAdapter? = null
    private var binding: FragmentCategoriesV2Binding? = null
    private val REQUEST_CODE_SPEECH_INPUT = 1
    private val SOURCE_NAME = "Categories"
    private var mListener: InteractionListener? = null

    /**
     * Index into categoryList of the selected main category; before renderTopList it counts raw
     * categories, after it counts positions in the grouped list that includes headers.
     */
    private var previousPositionCategory = 0
    private var mParam1: String? = null
    private var mParam2: String? = null


    /**
     * Chooses the message by exception type: timeouts and socket errors get the slow-server text,
     * and unknown host and refused connections get the check-connection text, both with a retry
     * that calls getList directly. Any other error, including a null throwable, gets the generic
     * text with no retry.
     */
    override fun onErrorWhileGetList(t: Throwable?, message: String?) {
        t?.let {
            Log.e(logTag, it.toString(), t)
        }

        // Logging happens before this check so errors are still recorded after the fragment is
        // gone.
        if (!isFragmentActive) {
            // activity not available
            return
        }
        when (t) {
            is SocketTimeoutException, is SocketException -> {
                showNoInternet(
                    categoryList?.isEmpty() == true, getString(R.string.internet_is_slow_or_server_not_responding),
                    object : RetryCallback() {
                        override fun onRetry() {
                            mController?.getList()
                        }
                    })
            }
            is UnknownHostException, is ConnectException -> {

                showNoInternet(
                    categoryList?.isEmpty() == true, getString(R.string.please_check_your_internet_connection),
                    object : RetryCallback() {
                        override fun onRetry() {
                            mController?.getList()
                        }
                    })
            }
            else -> {

                showNoInternet(false, getString(R.string.some_error_occurred), null)
            }
        }
    }

    /**
     * A zero status or an empty list shows the no-data notice, whose retry goes through
     * checkAndLoad, but processing still continues below for any non-null list.
     */
    override fun onGetList(status: Int?, message: String?, list: List<MainCategoryItem>?) {
        if (!isFragmentActive) {
            // activity not available
            return
        }
        if (status == 0 || list == null || list.isEmpty()) {
            notifyUser(true, "No Data found", R.drawable.no_data_generic_icon,
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad()
                    }
                })
        }
        list?.let {
            // Replaces the held list with the response, so every later step mutates this response
            // list in place.
            this.categoryList = it as ArrayList<MainCategoryItem?>

            for ((index, mainCategoryItem) in it.withIndex()) {
                // Marks the first item whose id equals selectedCategoryId or whose name equals
                // selectedCategoryTitle, then stops. A null mainCatId counts as 0, so such an item
                // matches when newInstance stored a null id as 0. Each non-matching item before
                // the match sets the position back to 0, so with no match it ends at 0.
                if (selectedCategoryId == (mainCategoryItem?.mainCatId ?: 0L) || selectedCategoryTitle == mainCategoryItem?.mainCatName) {
                    mainCategoryItem?.mark = true
                    previousPositionCategory = index
                    break
                } else {
                    previousPositionCategory = 0
                }
            }

            // With a marked item and more than three items, the marked one trades places with the
            // last. For five items matched at index 1, items 1 and 4 swap and the position becomes
            // 4. With three or fewer items it stays where it was.
            if (this.categoryList?.any { item -> item?.mark == true } == true && this.categoryList?.size!! > 3) {
                this.categoryList?.let { categories ->
                    Collections.swap(categories, previousPositionCategory, categories.size - 1)
                }
                previousPositionCategory = this.categoryList?.size?.minus(1) ?: 0
            }

            // renderTopList turns the position into its grouped index; in the five-item case 4
            // becomes 5, so main_category below still reads the marked item after headers are
            // inserted.
            renderTopList()

            CleverTapEvent.Builder()
                .createEvent(activity, "event_categories")
                .setAction("page_load")
                .setLabel("Categories")
                .addCustomDimension("seller_type", sellerType)
                .addCustomDimension("super_category", SelectedSuperCategory.getInstance()?.categoryName)
                .addCustomDimension("main_category", this.categoryList?.get(previousPositionCategory)?.mainCatName)
                .useCommonDimension().build().send()
        }
    }

    private fun renderTopList() {
        if (!isFragmentActive) {            // activity not available
            return
        }

        // Arguments are evaluated left to right, so updateCategoryListResources has already
        // rewritten previousPositionCategory to its grouped index when the fourth argument is
        // read.
        categoryAdapter = SubCategoryAdapter(
            requireContext(),
            updateCategoryListResources(previousPositionCategory),
            this,
            previousPositionCategory,
            gridCount

        )
        // RecyclerView throws if setHasStableIds is called once the adapter has observers, so it
        // is set before the adapter is attached below.
        if (categoryAdapter?.hasObservers() != true) {
            categoryAdapter?.setHasStableIds(true)
        }
        binding?.productFilterCategoryRv?.adapter = categoryAdapter

    }

    /**
     * Same retry as the connection errors, with the slow-internet text.
     */
    override fun onInternetError() {
        if (!isFragmentActive) {
            // activity not available
            return
        }
        showNoInternet(
            categoryList?.isEmpty() == true, getString(R.string.internet_is_slow),
            object : RetryCallback() {
                override fun onRetry() {
                    mController?.getList()
                }
            })
    }

    /**
     * Progress visibility follows the controller's start and end callbacks; after onDestroyView
     * the binding is null, so the safe calls skip the view.
     */
    override fun onApiCallStart() {
        if (!isFragmentActive) {    // activity not available
            return
        }
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun onApiCallEnd() {
        if (!isFragmentActive) {    // activity not available
            return
        }
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Any host that does not implement InteractionListener fails here with a RuntimeException. The
     * bus registration made here is undone in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
        Log.d(logTag, "On Attach called")
        EventBus.getInstance()?.register(this)
    }

    /**
     * Sends the click event, reads the seller type from the item's targetRequest JSON, sends a
     * Segment event and forwards the item to the host. A null targetRequest returns right after
     * the click event, so neither the Segment event nor onItemTap happens.
     */
    fun onCategoryItemTap(categoryItem: Group?) {
        if (categoryItem == null) return
        movedForward = true
        CleverTapEvent.Builder()
            .createEvent(activity, "event_categories")
            .setAction("subcategory_click", true)
            .addCustomDimension("page_source", title)
            .build().send()
        var factoryType: String? = null
        try {
            if (categoryItem.targetRequest == null) {
                Log.d(logTag, "Target Request is Missing")
                return
            }
            // Parse errors are caught below and only logged, leaving factoryType null. The filter
            // name match is case-sensitive because ignoreCase is false.
            val request: ProductListRequest = Gson().fromJson(categoryItem.targetRequest, ProductListRequest::class.java)
            // the last tag of the "factory-type" filter decides the seller type
            request.getAppliedFilters()?.forEach { filter ->
                if (filter?.name?.equals("factory-type", false) == true) {
                    filter.tags?.forEach { tag ->
                        factoryType = tag?.value
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "" + e.localizedMessage, e)
        }
        val properties = Properties()
        properties.put("main_category", categoryList?.get(previousPositionCategory)?.mainCatName)
        // A null factoryType becomes the text null here, sent as NULL.
        properties.put("seller_type", factoryType.toString().uppercase())
        properties.put("super_category", SelectedSuperCategory.getInstance()?.categoryName?.uppercase())
        // Compared before uppercasing, so only a lowercase brand tag leaves out sub_category.
        if (factoryType.toString() != "brand") {
            properties.put("sub_category", categoryItem.title)
        }
        // getOrNull yields null instead of throwing when the position is past the end of
        // subCategoryList.
        properties.put("group_name", subCategoryList.getOrNull(previousPositionCategory)?.mainCatName)
        SegmentHandlerV2.sendEvent(activity, "Subcategory Selected", properties, true)
        mListener?.onItemTap(categoryItem)
    }

    override fun onClick(v: View) {
        when (v.id) {

            // Text search sends its analytics event first, then hands off to the host with this
            // fragment's source name and no query.
            R.id.searchContainer -> {
                val properties = Properties()
                properties.put("search_mode", "text")
                properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)
                SegmentHandlerV2.sendEvent(activity, "Search Tapped", properties, true)
                mListener?.navigateToSearch(SOURCE_NAME, null)
            }
            R.id.searchVoiceBT -> {
                mListener?.onSearchVoiceButtonTap()
            }
        }
    }

    override
    /**
     * param1 and sellerType are always taken from the arguments, while page source, id and title
     * are kept when already set, so values assigned before onCreate win. The id check uses -1, the
     * value onDetach restores; getLong gives 0 for a missing key.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(argParam1)
            if (pageSource.isNullOrEmpty()) {
                pageSource = it.getString(argParam2)
            }
            sellerType = it.getString(ARG_PARAM3)
            if (selectedCategoryId == -1L) {
                selectedCategoryId = it.getLong(ARG_PARAM4)
            }
            if (selectedCategoryTitle.isNullOrEmpty()) {
                selectedCategoryTitle = it.getString(ARG_PARAM5)
            }
        }



        title = "Categories"
        // Built after sellerType is read, since the controller receives it here.
        mController = CategoryController(activity, this, sellerType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories_v2, container, false)

        val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptionBuilder
            .setShowTruck(false)
            .setShowBottomNavigation(false)
            .setShowClose(false)
            .setShowCall(false)
            .setShowSamplingTag(false)
        applyToolbarOptions(toolbarOptionBuilder)


        // Three columns: category cells take one span and group headers the whole row, so each
        // header fills its own row after three cells.
        binding?.productFilterCategoryRv?.layoutManager = GridLayoutManager(context, 3).apply {
            orientation = RecyclerView.VERTICAL
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (categoryAdapter?.getItemViewType(position)) {
                        SubCategoryAdapter.CATEGORY_VIEW -> return 1
                        SubCategoryAdapter.GROUP_VIEW -> return 3
                        else -> return 0
                    }
                }
            }
        }

        // One-shot flag set from outside: it clears all marks and returns the selection to the
        // first item before the adapter is built.
        if (selectionResetRequired) {
            selectionResetRequired = false
            resetSelection()
            previousPositionCategory = 0
        }

        // categoryList here is the list kept from an earlier load, already grouped in place, so it
        // is shown without another grouping pass; before the first load it is empty.
        categoryAdapter =
            SubCategoryAdapter(requireContext(), categoryList, this, previousPositionCategory, gridCount)

        if (categoryAdapter?.hasObservers() != true) {
            categoryAdapter?.setHasStableIds(true)
        }
        val padding = binding?.root?.resources?.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
        // Each onCreateView inflates a new RecyclerView, so the decoration is added once per view.
        binding?.productFilterCategoryRv?.addItemDecoration(
            GridSpacingCategoryItemDecoration(3, padding ?: 0, true)
        )

        binding?.productFilterCategoryRv?.adapter = categoryAdapter


        return binding?.root
    }

    /**
     * Detaches the status callbacks and drops the binding; callbacks that still arrive reach a
     * null binding through the safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mController?.apiStatusListener = null
        mController?.apiStatusListener = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Restoring -1 lets the next onCreate read the category id from the arguments again.
        selectedCategoryId = -1L
        mListener = null
        binding?.productFilterCategoryRv?.adapter = null
        Log.d(logTag, "On detached")
        EventBus.getInstance()?.unregister(this)
    }

    /**
     * Otto subscriber registered in onAttach; a reload event reruns the resume logic, including
     * super.onResume.
     */
    @Subscribe
    fun onReloadDynamicContainers(reloadDynamicContainersEvent: ReloadDynamicContainersEvent?) {
        Log.d(logTag, "Reload Categories requested")
        onResume()
    }

    /**
     * The first resume always loads. Later resumes load when the list is empty, or clear and
     * reload when isReloadRequired or the shared super category asks for it, and neither happens
     * while isLoading is true. The reload flags are cleared after the load starts so the next
     * resume does not load again.
     */
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            checkAndLoad()
        } else {
            if (categoryList?.isEmpty() == true) {
                if (!isLoading) {
                    checkAndLoad()
                    return
                }
            }
            if (isReloadRequired || SelectedSuperCategory.getInstance()?.reloadRequire == true) {
                if (!isLoading) {
                    categoryList = ArrayList()
                    checkAndLoad()
                    isReloadRequired = false
                    SelectedSuperCategory.getInstance()?.resetReload()
                }
            }

        }
    }


    /**
     * Offline it shows the connection notice instead; its retry calls getList without checking
     * connectivity again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext())) {
            mController?.getList()
        } else {
            showNoInternet(
                categoryList?.isEmpty() ?: false, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        mController?.getList()
                    }
                })
        }
    }


    fun CategoriesFragmentV2() {
    }

    /**
     * Rewrites categoryList in place into rows of three, each followed by a header item, and
     * returns the same list. Five categories get one placeholder, then headers at 3 and 7: c0 c1
     * c2 H c3 c4 p H. It runs on a fresh response list, since a second pass would pad and insert
     * headers again.
     */
    private fun updateCategoryListResources(currentPos: Int): List<MainCategoryItem?>? {
        categoryList?.let { categoryList ->
            val groupedList: ArrayList<MainCategoryItem?>? = arrayListOf()

            // Must equal gridCount and the GridLayoutManager span count, because the index shift
            // below assumes one header per row of this size.
            val groupCount = 3
            val categoryListSize: Int = categoryList.size ?: 0
            if (categoryListSize > 0) {
                val categoryItemMod = categoryListSize % groupCount
                if (categoryItemMod != 0) {
                    // pad the last row with placeholder items
                    for (index in 0 until (groupCount - categoryItemMod)) {
                        categoryList?.add(MainCategoryItem().apply { viewType = -1 })
                    }
                }
                // insert a group header after every full row
                var headerPos = 0
                // After padding the size is a multiple of three, so headerPos after adding three
                // is at most the current size and the insert is at most an append.
                while ((headerPos) < (categoryList?.size ?: 0)) {
                    headerPos += groupCount
                    categoryList?.add(headerPos, MainCategoryItem().apply { viewType = SubCategoryAdapter.GROUP_VIEW })
                    headerPos += 1
                }
            }
        }

        // Maps a raw index to its grouped index by adding one header per full row before it: raw
        // index 4 becomes 4 + 4 / 3 = 5, where c4 sits after insertion.
        categoryList?.forEachIndexed { index, mainCategoryItem ->
            if (index == currentPos) {
                previousPositionCategory = index + (index / gridCount)
                return@forEachIndexed
            }
        }

        return this.categoryList
    }


    private
    val noDataLayout = R.layout.no_data_single_item


    fun scrollToTop() {

    }

    /**
     * Used both for the adapter and for the header offset in updateCategoryListResources.
     */
    private var gridCount = 3


    /**
     * Cleared on the first onResume, which always loads.
     */
    var isFirst = true
    private var param1 : String?= null
    var selectedCategoryTitle: String? = null
    /**
     * The JvmName gives Java callers isSelectionResetRequired as the getter.
     */
    @get:JvmName("isSelectionResetRequired")
    var selectionResetRequired = false
    /**
     * Holds the categories and, after rendering, the placeholders and headers too; it is the list
     * the adapter shows.
     */
    private var categoryList: ArrayList<MainCategoryItem?>? = ArrayList()
    private val subCategoryList: ArrayList<MainCategoryItem?> = ArrayList()
    /**
     * Set when a subcategory tap hands off to the host.
     */
    var movedForward = false
    private var isLoading = false
    /**
     * A non-null item is a group tap: it gets a new navigation CtrInfo stored on both the fragment
     * and the item before the host sees it, and the selection is left alone. A null item is a main
     * category tap, and currentPos becomes the selection. Both paths end with one Navigation
     * Clicked event, carrying funnel data only for groups.
     */
    override fun onTopCategorySelected(currentPos: Int, categoryItem: Group?) {

        val properties = Properties()
        if (categoryItem != null) {
            val info = CtrInfo(categoryItem.title)
            info.funnelType = "navigation"
            ctrInfo = info
            categoryItem.ctrInfo = info
            properties.put("funnel_id", info.funnelId)
            properties.put("funnel_type", info.funnelType)
            if (info.sourceFunnelId != null) {
                properties.put("source_funnel_id", info.sourceFunnelId)
            }
            mListener?.onItemTap(categoryItem)
            CleverTapEvent.Builder()
                .createEvent(activity, "event_categories")
                .setAction("groupcat_click")
                .setLabel("Categories")
                .addCustomDimension("group_cat", categoryItem.groupName)
                .addCustomDimension("seller_type", sellerType)
                .addCustomDimension("super_category", SelectedSuperCategory.getInstance()?.categoryName)
                .useCommonDimension()
                .apply {
                    if (categoryList?.isNotEmpty() == true) {
                        addCustomDimension("main_category", categoryList?.get(previousPositionCategory)?.mainCatName)
                    }
                }.build().send()
            properties.put("group_cat_selected", categoryItem.groupName)
        } else {
            // Recorded before the event so main_category reads the tapped item.
            previousPositionCategory = currentPos
            CleverTapEvent.Builder()
                .createEvent(activity, "event_categories")
                .setAction("maincategory_click")
                .setLabel("Categories")
                .addCustomDimension("seller_type", sellerType)
                .addCustomDimension("super_category", SelectedSuperCategory.getInstance()?.categoryName)
                .useCommonDimension().apply {
                    if (categoryList?.isNotEmpty() == true) {
                        addCustomDimension("main_category", categoryList?.get(previousPositionCategory)?.mainCatName)
                    }
                }.build().send()
            properties.put("group_cat_selected", null)
        }
        if (categoryList?.isNotEmpty() == true) {
            properties.put("main_category", categoryList?.get(previousPositionCategory)?.mainCatName)
        }
        properties.put("super_category", SelectedSuperCategory.getInstance()?.categoryName)
        properties.put("seller_type", sellerType)
        pageSource?.let {
            properties.put("source", it)
        }
        properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)
        SegmentHandlerV2.sendEvent(requireContext(), "Navigation Clicked", properties, true)
    }

    override fun onPreviousSelectedTopCategoryFilter(pos: Int, genericFilter: Group?) {

    }

    /**
     * Clears the marks in both lists and redraws the current adapter; onCreateView calls it before
     * building its new adapter.
     */
    private fun resetSelection() {
        categoryList?.forEach { mainCategoryItem -> mainCategoryItem?.resetSelection() }
        subCategoryList?.forEachIndexed { index, mainCategoryItem -> mainCategoryItem?.resetSelection() }
        categoryAdapter?.notifyDataSetChanged()
    }

    override fun onPressToolbarCloseButton() {
        super.onPressToolbarCloseButton()
        closeSelf()
    }

    /**
     * Contract the host activity must meet, checked in onAttach; beyond the base listener it adds
     * product listing and search navigation.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun navigateToSearch(source: String?, query: String?)
        fun onSearchVoiceButtonTap()
    }

    /**
     * Listeners are attached once the view exists, pairing with onDestroyView, which clears
     * apiStatusListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mController?.internetIssueListener = this
        mController?.apiStatusListener = this
    }


    /**
     * Only a default: onCreate replaces it with the param3 argument, and
     * reloadCategoryUIForSellerType changes it later.
     */
    private var sellerType: String? = "BRAND"

    /**
     * Reads savedCategory from the preferences opened with the package name, returning 0 when the
     * key is absent or there is no context.
     */
    private fun getSelectedCategoryId(context: Context?): Int {
        if (context == null) return 0
        val pref = Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", 0)

        return pref?.getInt("savedCategory", 0) ?: 0
    }

    /**
     * apply writes asynchronously; a null context or null preferences writes nothing.
     */
    private fun saveCategoryId(context: Context?, catId: Int) {
        if (context == null) return
        val pref = Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", 0)
        val editor = pref?.edit()
        editor?.putInt("savedCategory", catId)
        editor?.apply()
    }

    /**
     * Switches the seller type on both fragment and controller, clears the list and loads at once,
     * then clears the reload flags so onResume does not start a second load.
     */
    fun reloadCategoryUIForSellerType(sellerType: String) {
        this.sellerType = sellerType
        mController?.setSellerType(sellerType)
        categoryList = ArrayList<MainCategoryItem?>()
        checkAndLoad()
        isReloadRequired = false
        SelectedSuperCategory.getInstance()?.resetReload()
    }

    companion object {
        private val TAG : String? = CategoriesFragmentV2::class.java.simpleName
        private val ARG_PARAM1 : String? = "param1"
        private val ARG_PARAM2 : String? = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(param1: String?, source: String?, param3: String?, param4: Long?, param5: String?): CategoriesFragmentV2 {
            val fragment = CategoriesFragmentV2()
            val args = Bundle()
            // The keys come from the instance fields and must match the ones onCreate reads. A
            // null param4 is stored as 0, which onGetList also uses for a null category id.
            args.putString(fragment.argParam1, param1)
            args.putString(fragment.argParam2, source)
            args.putString(fragment.ARG_PARAM3, param3)
            args.putLong(fragment.ARG_PARAM4, param4 ?: 0)
            args.putString(fragment.ARG_PARAM5, param5)
            fragment.setArguments(args)
            return fragment
        }

    }
    private val argParam1 = "param1"
    private val argParam2 = "param2"

    private val ARG_PARAM3 = "param3"
    private val ARG_PARAM4 = "param4"
    private val ARG_PARAM5 = "param5"


    /**
     * Same toolbar setup as onCreateView, skipped while the fragment has no view to apply it to.
     */
    override fun updateToolbar() {
        if (!isAdded || view == null) return

        val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptionBuilder
            .setShowTruck(false)
            .setShowBottomNavigation(false)
            .setShowClose(false)
            .setShowCall(false)
            .setShowSamplingTag(false)
        applyToolbarOptions(toolbarOptionBuilder)
    }
}

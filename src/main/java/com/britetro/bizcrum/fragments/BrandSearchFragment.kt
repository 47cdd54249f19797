/*
 * Runs a brand search screen. Each edit of the search field goes to triggerSearch, which clears
 * the results, filters the current list locally, or starts a Retrofit suggestion request. The
 * suggestion request and the best-selling request share onResponse and onFailure, which pick the
 * handler by the source string stored on the request's RequestTag. Recent searches arrive through
 * onFetch into allRecentSearches and are shown while the field is empty. Tapping a brand saves a
 * recent-search entry and asks the host, which onAttach requires to implement InteractionListener,
 * to open that brand's shop.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.others.GenericRecentSearchAdapter
import com.britetro.bizcrum.adapters.others.SearchBrandsAdapter
import com.britetro.bizcrum.api.models.BrandListResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BrandItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.persistence.RecentSearchRepository
import com.britetro.bizcrum.persistence.RecentSearchV2
import com.britetro.bizcrum.tools.Methods
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale

class BrandSearchFragment : BaseHomeFragment(), ManualResumable,
    View.OnClickListener, GenericRecentSearchAdapter.ItemTapListener,
    SearchBrandsAdapter.SearchItemActionListener, RecentSearchRepository.SearchQueryListener {

    /**
     * Set in onAttach from the host context and cleared in onDetach; both navigation paths skip
     * navigation while it is null.
     */
    private var mListener: InteractionListener? = null
    /**
     * Read from ARG_PARAM2 in onCreate and written into the search field in onViewCreated.
     */
    private var searchQuery : String? = null

    private var adapter: SearchBrandsAdapter? = null
    /**
     * Phrase of the last suggestion request, or empty after the field is cleared; triggerSearch
     * compares against it to avoid re-requesting the same phrase, and processSuggestions uses it
     * to drop answers that arrive after the field was emptied.
     */
    private var lastquery : String = ""
    /**
     * Kept after the view is destroyed so that onCreateView can put the previous suggestions back
     * into the new adapter.
     */
    private var lastSuggestionList : List<BrandItem>? = null

    private lateinit var searchProgressBar : ProgressBar
    private lateinit var searchPhraseET : EditText
    private lateinit var searchRecyclerView : RecyclerView
    private var nestedScrollView : NestedScrollView?=null

    private lateinit var recentSearchContainer : View
    private lateinit var clearTV : View
    private lateinit var mRecentSearchRV : RecyclerView
    /**
     * Filled by onFetch, emptied in onCreateView before each fetch and by removeAllRecentSearches;
     * recentSearch gives each new adapter a copy, not this list.
     */
    private var allRecentSearches = mutableListOf<RecentSearchV2>()
    private var mRecentSearchAdapter : GenericRecentSearchAdapter? = null


    private var bestSellingContainer : View? = null
    private lateinit var bestSellingBrandsRV : RecyclerView
    private var bestSellingAdapter : SearchBrandsAdapter? = null
    /**
     * Created in onCreate rather than onCreateView, so loaded items outlive a destroyed view and
     * onCreateView can reuse them instead of loading again.
     */
    private var bestSellingList: MutableList<BrandItem>? = null

    /**
     * The two tag names serve as keys for cancelCallByTag and putRunningCall, and are also written
     * to RequestTag.source so the shared callbacks can tell the requests apart.
     */
    private val loadSuggestionsTagName = "loadBrandSuggestions"
    private val loadBestSellingTagName = "loadBestSellingBrands"



    companion object {
        private val TAG: String = BrandSearchFragment::class.java.simpleName

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_SOURCE = "source"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param extraParams Extra parameters.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BrandSearchFragment.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, param2: String?): BrandSearchFragment {
            // Only param2 and extraParams are stored; param2 comes back as searchQuery in
            // onCreate.
            val fragment = BrandSearchFragment()
            val args = Bundle()
            args.putString(ARG_PARAM2, param2)
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes cancelCallByTag the best-selling tag name before building a new call, then registers
     * the new call under the same name. Returns without a request when the fragment is inactive.
     */
    private fun loadBestSelling(){
        if(!isFragmentActive){
            return
        }
        cancelCallByTag(loadBestSellingTagName)
        val call = ApiClient.getApiInterface()?.searchBestSellingBrands( 1)

        // If the request tag is not a RequestTag, no source is set, and onResponse ignores the
        // body because it matches neither tag name.
        val requestTag = call?.request()?.tag()
        if(requestTag is RequestTag){
            requestTag.source = loadBestSellingTagName
        }

        putRunningCall(loadBestSellingTagName, call)
        call?.enqueue(object : Callback<BrandListResponse> {
            override fun onFailure(call: Call<BrandListResponse?>, t: Throwable) = this@BrandSearchFragment.onFailure(call, t)

            override fun onResponse(call: Call<BrandListResponse?>, response: Response<BrandListResponse?>) =
                this@BrandSearchFragment.onResponse(call, response)
        })
    }

    /**
     * Same pattern as loadBestSelling, but it first hands the phrase to the adapter through
     * setLastQuery.
     */
    private fun loadSuggestions( phrase: String){
        if(!isFragmentActive){
            return
        }
        cancelCallByTag(loadSuggestionsTagName)
        adapter?.setLastQuery(phrase)
        val call = ApiClient.getApiInterface()?.searchBrands( phrase)

        val requestTag = call?.request()?.tag()
        if(requestTag is RequestTag){
            requestTag.source = loadSuggestionsTagName
        }

        putRunningCall(loadSuggestionsTagName, call)
        call?.enqueue(object : Callback<BrandListResponse> {

            override fun onFailure(call: Call<BrandListResponse?>, t: Throwable) {
                this@BrandSearchFragment.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BrandListResponse?>,
                response: Response<BrandListResponse?>
            ) {
                this@BrandSearchFragment.onResponse(call, response)
            }
        })
    }

    /**
     * On a null payload or a status other than 1, the list is left as it was, so old best sellers
     * stay visible. It is cleared only when a valid payload replaces it. updateBestSellingUI runs
     * in both cases.
     */
    private fun processBestSelling(responseObj: BrandListResponse?){
        if(responseObj?.payload==null || responseObj.status!=1){

        }else{
            bestSellingList?.clear()
            responseObj.payload?.let { bestSellingList?.addAll(it)}
            bestSellingAdapter?.setDataList(bestSellingList)
            bestSellingAdapter?.notifyDataSetChanged()
        }

        updateBestSellingUI()
    }

    /**
     * Hides the spinner first so that an answer always ends the loading state.
     */
    private fun processSuggestions( responseObj: BrandListResponse?){
        searchProgressBar.visibility = View.GONE
        // The field was emptied while the request was in flight, so a late answer must not
        // overwrite the recent-search view.
        if(!Methods.valid(lastquery)){
            return
        }
        if(responseObj?.payload==null || responseObj.status!=1){
        }else{
            adapter?.setDataList(responseObj.payload)
            lastSuggestionList= responseObj.payload

            // The user may keep typing after the request is sent, so the new data is filtered
            // again with the text now in the field. Filtering applies only at 3 or more
            // characters, the same threshold triggerSearch uses for a request.
            val searchPhrase = searchPhraseET.text.toString().lowercase(Locale.getDefault())
            if(adapter!=null && searchPhrase.length >= 3){
                adapter?.filter(searchPhrase, false)
            }
        }

        // Runs on failure status too, so the list redraws with whatever data the adapter already
        // holds.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a new adapter from a copy of allRecentSearches on every call. If onFetch has not
     * added anything yet, the container stays hidden; onResume calls this again while the field is
     * empty.
     */
    private fun recentSearch(){
        val searches = allRecentSearches
        searchRecyclerView.visibility = View.GONE
        nestedScrollView?.visibility = View.VISIBLE
        if (searches.isNotEmpty()){
            recentSearchContainer.visibility = View.VISIBLE
            mRecentSearchAdapter = GenericRecentSearchAdapter(requireActivity(), searches.toMutableList()).apply {
                itemTapListener = this@BrandSearchFragment
            }
            mRecentSearchAdapter?.isShowSubtitle = true
            mRecentSearchRV.adapter = mRecentSearchAdapter
            clearTV.visibility = View.VISIBLE
        }else{
            recentSearchContainer.visibility = View.GONE
            clearTV.visibility = View.GONE
        }
    }

    /**
     * Deletes the stored searches for the selected super category, or -1 when none is selected,
     * and the activity's seller type. The cast requires the host to be a DynamicHomeActivity.
     */
    private fun removeAllRecentSearches(){
        RecentSearchRepository(requireContext()).deleteOldSearchQuery(
            SelectedSuperCategory.getInstance()?.categoryId ?: -1, (activity as DynamicHomeActivity).sellerType)
        allRecentSearches.clear()
    }

    /**
     * Example: "ad" only filters locally; "adi" shows the spinner, sets lastquery to "adi" and
     * requests; "ADI" then matches lastquery ignoring case and only filters.
     */
    private fun triggerSearch(phrase: String?){
        // Resets to the recent-search view. Clearing lastquery makes the next 3-character phrase
        // send a request and makes pending answers be dropped.
        if(phrase==null || phrase.isEmpty()){
            adapter?.clearList()
            searchRecyclerView.visibility = View.GONE
            nestedScrollView?.visibility = View.VISIBLE
            searchProgressBar.visibility = View.GONE
            recentSearch()
            lastquery = ""
            return
        }
        if(phrase.length < 3 || phrase.equals(lastquery, true)){
            // The local filter uses the lowercased field text, not the phrase argument.
            val searchPhrase = searchPhraseET.text.toString().lowercase(Locale.getDefault())
            adapter?.filter(searchPhrase, true)
        }else{
            searchProgressBar.visibility = View.VISIBLE
            lastquery = phrase
            loadSuggestions(phrase)
        }
        searchRecyclerView.visibility = View.VISIBLE
        nestedScrollView?.visibility = View.GONE
    }

    /**
     * The container is shown only when at least one best-selling brand is loaded.
     */
    private fun updateBestSellingUI(){
        if(!bestSellingList.isNullOrEmpty()){
            bestSellingContainer?.visibility = View.VISIBLE
        }else{
            bestSellingContainer?.visibility = View.GONE
        }
    }

    /**
     * Fails fast with a RuntimeException when the host cannot handle navigation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "On Attach called")
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // The adapter holds its own copy, so notifying it does not empty it; hiding the container
        // is what removes the entries from view.
        if(id == R.id.clearTV){
            removeAllRecentSearches()
            recentSearchContainer.visibility = View.GONE
            clearTV.visibility = View.GONE
            mRecentSearchAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            searchQuery = requireArguments().getString(ARG_PARAM2)
        }
        title = getString(R.string.fragment_brand_search_title)
        // A fresh empty list, filled later by processBestSelling.
        bestSellingList = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        updateToolbarSimple(title, false, false, false, false)
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragmen_search_brands, container, false)
        searchPhraseET = rootView.findViewById(R.id.searchPhraseET)
        searchProgressBar= rootView.findViewById(R.id.searchProgressBar)
        searchRecyclerView= rootView.findViewById(R.id.searchRecyclerView)
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView)

        // Recreated with every view. It differs from the best-selling adapter in its boolean
        // argument and layout, and it is shown in a vertical list.
        adapter = SearchBrandsAdapter(requireActivity(), true, R.layout.brand_search_single_item)
        adapter?.setmListener(this)
        adapter?.setLastQuery("")
        searchRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // onFetch only appends, so the list is cleared first to avoid duplicates when the view is
        // rebuilt.
        allRecentSearches.clear()
        RecentSearchRepository(requireContext())
            .fetchSearchQueries(true, this, SelectedSuperCategory.getInstance()?.categoryId ?: -1, "BRAND")
        searchRecyclerView.adapter = adapter
        searchProgressBar.visibility = View.GONE

        recentSearchContainer = rootView.findViewById(R.id.recentSearchContainer)
        clearTV = rootView.findViewById(R.id.clearTV)
        clearTV.visibility = View.GONE
        clearTV.setOnClickListener(this)

        //best selling brands
        bestSellingContainer = rootView.findViewById(R.id.bestSellingContainer)
        bestSellingBrandsRV = rootView.findViewById(R.id.bestSellingBrandsRV)
        bestSellingBrandsRV.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        bestSellingAdapter = SearchBrandsAdapter(requireActivity(), false, R.layout.brand_search_horizontal_single_item)
        bestSellingAdapter?.setmListener(this)
        // Integer math with the multiply done first. Example: a 1080 px screen gives 1080 * 60 /
        // 100 = 648 px per card.
        val width = DynamicHomeActivity.SCREEN_WIDTH_IN_PX.toInt() * 60 / 100
        val marginEnd = rootView.resources.getDimensionPixelSize(R.dimen.dimen_16)

        // Spacing between the horizontal best selling cards
        bestSellingBrandsRV.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only a right offset is set, so the last card also gets the margin after it.
                outRect.right = marginEnd
            }
        })

        bestSellingAdapter?.setCardSizeInPixel(width)
        bestSellingBrandsRV.adapter = bestSellingAdapter

        //recent search related
        recentSearchContainer.visibility = View.GONE
        mRecentSearchRV = rootView.findViewById(R.id.recentSearchRV)
        mRecentSearchRV.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Disabled so the recent-search list scrolls together with the surrounding
        // NestedScrollView.
        mRecentSearchRV.isNestedScrollingEnabled = false

        // Restores the suggestions from before the view was destroyed, since the new adapter
        // starts empty.
        if(adapter!=null && !lastSuggestionList.isNullOrEmpty()){
            adapter?.setDataList(lastSuggestionList)
            adapter?.setmListener(this)
            adapter?.notifyDataSetChanged()
        }

        recentSearch()

        //(re)Load the best selling upon fragment is not yet loaded or after detach and re-attach
        if(bestSellingAdapter!=null && !bestSellingList.isNullOrEmpty()){
            bestSellingAdapter?.setDataList(bestSellingList)
            bestSellingAdapter?.notifyDataSetChanged()
        }else{
            // Loads when there is no adapter or the list is still empty. The list is empty both on
            // first creation and after an earlier failed load.
            loadBestSelling()
        }
        updateBestSellingUI()

        // Every changed character calls triggerSearch. There is no delay, so each new request
        // relies on cancelCallByTag for the previous one.
        searchPhraseET.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(phrasec: CharSequence?, start: Int, before: Int, count: Int) {
                val phrase = phrasec?.toString()
                triggerSearch(phrase)
                Log.d(TAG, "onTextChanged :" + phrase)
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })


        // Hides the keyboard and runs the search again with the current text. It returns true for
        // every action, so all editor actions are consumed here.
        searchPhraseET.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchPhraseET.applicationWindowToken, 0)
                val phrase = searchPhraseET.text.toString()
                triggerSearch(phrase)
            }
            true
        }

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Cancelled calls are never recorded as non-fatal. Other failures are recorded even when the
     * fragment is no longer active.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        if(!call.isCanceled){
            super.recordNonFatal(TAG, call, t)
        }

        if(!isFragmentActive){
            return
        }
        Log.e(TAG, t.toString(), t)
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        var source : String?=null
        val requestTag = call.request().tag()
        if(requestTag is RequestTag){
            source = requestTag.source
        }
        // Only a failed suggestion request changes the UI, by stopping the spinner; a failed
        // best-selling load leaves the section as it was.
        if(source==loadSuggestionsTagName){
            searchProgressBar.visibility = View.GONE
        }
    }

    /**
     * Appends non-null entries only and does not refresh the UI; recentSearch shows them the next
     * time it runs.
     */
    override fun onFetch(results: List<RecentSearchV2?>?) {
        if(results.isNullOrEmpty()){
            return
        }
        for (result in results) {
            if (result != null) {
                allRecentSearches.add(result)
            }
        }
    }

    /**
     * Empties the adapter's own copy and drops its listener so taps are ignored while paused;
     * allRecentSearches is kept for onResume.
     */
    override fun onPause() {
        super.onPause()
        Methods.hideSoftKeyboard(requireActivity())
        mRecentSearchAdapter?.apply {
            clear()
            notifyDataSetChanged()
            itemTapListener = null
        }
    }

    /**
     * The null-body check comes before the active check, but it touches the spinner only while the
     * fragment is active and the call was a suggestion request.
     */
    fun onResponse(call: Call<*>, response: Response<*>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            val nullBodyTag = call.request().tag()
            if(isFragmentActive && nullBodyTag is RequestTag && nullBodyTag.source == loadSuggestionsTagName){
                searchProgressBar.visibility = View.GONE
            }
            return
        }

        if(!isFragmentActive){
            return
        }

        val body = response.body()
        // Any other body type, or a source matching neither tag name, is ignored.
        if(body is BrandListResponse){
            var source: String? = ""
            val requestTag = call.request().tag()
            if(requestTag is RequestTag){
                source = requestTag.source
            }
            if(source==loadBestSellingTagName){
                processBestSelling(body)
            }else if(source==loadSuggestionsTagName){
                processSuggestions(body)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if(isFragmentActive){
            if(searchPhraseET.text.isNullOrEmpty()){
                recentSearch()
            }
            searchPhraseET.apply {
                // Posted so focus and the keyboard request come after the view is laid out. The
                // active state is checked again because the fragment can stop before the post
                // runs.
                post {
                    if(!this@BrandSearchFragment.isFragmentActive){
                        return@post
                    }
                    requestFocus()
                    if (activity != null) {
                        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
        // Re-attaches the listener removed in onPause, whether or not recentSearch rebuilt the
        // adapter.
        mRecentSearchAdapter?.itemTapListener = this
    }

    /**
     * Rebuilds the request from the JSON saved by onSearchedItemTap. When fromJson returns null,
     * an empty ProductListRequest is used, and start is reset to 0 so the shop opens from the
     * first item.
     */
    override fun onSearchedItemSelected(item: RecentSearchV2?) {
        Methods.hideSoftKeyboard(requireActivity())
        if(mListener!=null){
            val requestUtm = item?.targetRequest
            // The brand filter that the tap on the brand saved with the search.
            val filterReq = Gson().fromJson(requestUtm, ProductListRequest::class.java) ?: ProductListRequest()
            filterReq.start = 0
            val extraParam = ExtraParams().apply {
                source = "Brand Search"
                title = item?.query
                internalUtm = InternalUtm().apply {
                    utmTerms = "Brand Search"
                    utmContent = "brand-shop"
                    utmBrand = item?.query
                }
            }
            mListener?.navigateToBrandShop(extraParam, filterReq)
        }
    }

    /**
     * Saves the tap as a recent search first, then navigates. A null item is saved with id 0 and
     * an empty title.
     */
    override fun onSearchedItemTap(item: BrandItem?) {
        Methods.hideSoftKeyboard(requireActivity())
        RecentSearchV2().apply {
            query = item?.title ?:""
            time = System.currentTimeMillis()
            target = "brand-shop"
            // The brand's filter, so that the recent search opens this brand's shop again.
            targetRequest = Gson().toJsonTree(ProductListRequest().apply {
                addFilter(GenericFilter.buildBrandFilterByBrandId(item?.id ?: 0, item?.title ?: ""))
            })

            brandType = "BRAND"
            // With no selected super category, -1 is stored as the category.
            superCategory = SelectedSuperCategory.getInstance()?.categoryId ?: -1
            RecentSearchRepository(requireContext()).insertSearchItem(this)
        }

        // Builds the same brand filter that was just saved in targetRequest, so opening this entry
        // later from recent searches leads to the same shop.
        if(mListener!=null){
            val filterReq = ProductListRequest()
            filterReq.start = 0
            filterReq.addFilter(GenericFilter.buildBrandFilterByBrandId(item?.id ?: 0, item?.title ?:""))
            val extraParam = ExtraParams().apply {
                source = "Brand Search"
                title = item?.title ?:""
                subTitle = item?.subTitle ?:""
                internalUtm = InternalUtm().apply {
                    utmTerms = "Brand Search"
                    utmContent = "brand-shop"
                    utmBrand = item?.title ?:""
                }
            }
            mListener?.navigateToBrandShop(extraParam, filterReq)
        }
    }


    /**
     * The text watcher is already installed in onCreateView, so setting the text here runs
     * triggerSearch for the passed-in query.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Methods.valid(searchQuery)) {
            searchPhraseET.setText(searchQuery)
        }
    }

    /**
     * Skips the update when the fragment is not added or has no view.
     */
    override fun updateToolbar() {
        if(!isAdded || view==null){
            return
        }
        updateToolbarSimple(title, false, false, false, false)
    }


    /**
     * Must be implemented by the attaching context; onAttach throws otherwise.
     */
    interface InteractionListener {
        fun navigateToBrandShop(extraParams: ExtraParams?, request: ProductListRequest?)
    }



}

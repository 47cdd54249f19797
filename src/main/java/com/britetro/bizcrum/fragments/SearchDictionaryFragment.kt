/*
 * Drives a search screen in which each edit to the search field goes through triggerSearch.
 * triggerSearch either asks the API for auto-suggestions or filters the suggestions already loaded
 * in GenericSearchAdapter. Replies reach processSuggestions, which switches between the suggestion
 * list (searchRV), a no-results panel that can offer a context switch, and an idle panel
 * (nestedScrollView) holding recent searches, most-searched phrases and server-driven containers.
 * On resume, recent searches are read from RecentSearchRepository and answered in onFetch. The
 * first resume, or one after a reload event, also fetches top searches and the container
 * structure; processResponse gives those containers UTM values and inserts them into
 * searchContainers, a list shared with MasterHomeAdapter. A tap on a phrase either opens product
 * listing with a ProductListRequest or hands a targeted item to the host's InteractionListener,
 * and sends a Products Searched analytics event.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.others.GenericSearchAdapter
import com.britetro.bizcrum.adapters.others.MostSearchAdapter
import com.britetro.bizcrum.adapters.others.RecentSearchAdapter
import com.britetro.bizcrum.adapters.others.SearchCommonAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.DictionaryResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.HomeResponse
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SearchItem
import com.britetro.bizcrum.api.models.SearchRequest
import com.britetro.bizcrum.api.models.TopSearchRequest
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer
import com.britetro.bizcrum.customwidgets.NdrBottomSheet
import com.britetro.bizcrum.databinding.FragmenSearchDictionaryBinding
import com.britetro.bizcrum.event.ContextSearchSwitchDataEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.Type10Container
import com.britetro.bizcrum.models.Type14Container
import com.britetro.bizcrum.models.Type4Container
import com.britetro.bizcrum.models.Type6Container
import com.britetro.bizcrum.models.Type7Container
import com.britetro.bizcrum.models.TypeEntityContainer
import com.britetro.bizcrum.models.ndr.NdrOrdersData
import com.britetro.bizcrum.persistence.RecentSearchRepository
import com.britetro.bizcrum.persistence.RecentSearchV2
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.resetStatusBar
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.squareup.otto.Subscribe
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

const val ARG_PARAM_SUBCAT_GROUPID = "subCatGroupId"

/**
 * Implements the adapter and repository listener interfaces itself, so the adapters it builds
 * report taps straight back here. Listeners on the recent and most-searched adapters are detached
 * in onPause and reattached in onResume, and the MasterHomeAdapter callbacks are reassigned on
 * each active onResume. The host InteractionListener is held from onAttach to onDetach, so the
 * forwarding methods use safe calls and do nothing while detached.
 */
class SearchDictionaryFragment : ProductListDynamicConfigurationFragment(),
    ManualResumable,
    MostSearchAdapter.ItemTapListener,
    RecentSearchAdapter.ItemTapListener,
    SearchCommonAdapter.ItemTapListener,
    GenericSearchAdapter.SearchItemActionListener,
    MasterHomeAdapter.ProductListCallback,
    MasterHomeAdapter.Callback,
    TapListener<Any>,
    RecentSearchRepository.SearchQueryListener {
    /**
     * Backing list for the recent-search adapter; created in onCreate, then cleared and refilled
     * from repository history on each onFetch call that has entries.
     */
    private var recentItems: ArrayList<SearchItem>? = null
    /**
     * Backing list for the most-searched adapter; mostSearches clears it and refills it with
     * phrase-only SearchItems, dropping any target the API returned.
     */
    private var mostSearchItems: ArrayList<SearchItem>? = null
    /**
     * Last suggestion payload shown. onCreateView feeds it to the new GenericSearchAdapter so
     * suggestions reappear after the view is recreated, and triggerSearch clears it before each
     * new remote request.
     */
    private var lastSuggestionList: ArrayList<SearchItem>? = null
    private var searchRV: RecyclerView? = null
    private var searchContainerRV: RecyclerView? = null
    private var mRecentSearchRV: RecyclerView? = null
    private var mMostSearchRV: RecyclerView? = null
    /**
     * Suggestion adapter behind searchRV; recreated in every onCreateView. Both remote results and
     * local filtering go through it.
     */
    private var adapter: GenericSearchAdapter? = null
    private var mRecentSearchAdapter: SearchCommonAdapter? = null
    private var mMostSearchAdapter: SearchCommonAdapter? = null
    private var repository: RecentSearchRepository? = null
    private var nestedScrollView: NestedScrollView? = null
    /**
     * Container adapter, built only while still null in onCreateView so it outlives view
     * recreation. It receives the searchContainers list itself, which is why processResponse,
     * onCancelContainer and onViewAll change that list and then only notify the adapter.
     */
    private var mAdapter: MasterHomeAdapter? = null
    /**
     * Sub-category group taken from ExtraParams, 0 when absent; used only as the dark-store
     * top-searches key in getAPICall.
     */
    private var subCatGroupId = 0
    var alert: AlertDialog? = null
    private lateinit var binding: FragmenSearchDictionaryBinding
    private var searchIcon: ImageView? = null
    private var searchPhraseET: EditText? = null
    private var recentSearchContainer: View? = null
    private var mostSearchContainer: View? = null
    private var searchProgressBar: ProgressBar? = null
    /**
     * Containers shown below the recent and popular searches. Its size is the start offset of the
     * next structure request, and onResume empties it before a reload.
     */
    private var searchContainers: ArrayList<HomeContainer>? = null
    private var headerData: HeaderData? = null
    private var searchRl: RelativeLayout? = null
    private var clearSearchBT: ImageView? = null
    private var searchVoiceBT: ImageView? = null

    /**
     * True until the first active onResume, which then loads most searches and containers once;
     * later resumes reload only when isReloadRequired is set.
     */
    var isFirstTime: Boolean = true
    var sellerType: String? = null
    private var noSearchLayout: ViewGroup? = null
    var mListener: InteractionListener? = null
    private var speechRecognizer: SpeechRecognizer? = null
    val speechIntent: Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    private var tvNoResultFoundIn: TextView? = null
    private var tvSearchIn: TextView? = null
    private var btSwitchContext: Button? = null
    /**
     * Phrase of the last remote suggestion request. triggerSearch skips a request whose text
     * equals it when case is ignored. processSuggestions ignores replies unless Methods.valid
     * accepts it, and it is reset when the field is emptied or the search UI is reloaded.
     */
    private var lastquery = ""
    /**
     * Latest text seen by the TextWatcher, replayed by reloadSearchUI and
     * reloadSearchUIForSellerType.
     */
    private var updatedQuery = ""
    /**
     * Set once in onCreate from Methods.getIsDarkStorePincode; it picks the endpoints, toolbar
     * style, icons and status bar handling.
     */
    private var isDarkStore = false
    private var extraParams: ExtraParams? = null
    private var searchQuery: String? = null
    /**
     * Key shared by cancelCallByTag, putRunningCall and the request tag source. With it a newer
     * suggestion call can cancel the older one, and handleFailure can recognise a failed
     * suggestion call.
     */
    private val loadSuggestionsTagName = "loadSuggestions"

    /**
     * Fills the no-results panel with the context-switch title and button text. A tap switches the
     * host activity to the suggested seller type and super category, then posts a
     * ContextSearchSwitchDataEvent describing the switch.
     */
    private fun handleSearchInOtherContext(contextSwitchData: DictionaryResponse.ContextSwitchData) {
        Methods.validateAndSetText(tvSearchIn, contextSwitchData.title, true, true)
        btSwitchContext?.text = contextSwitchData.ctaText
        btSwitchContext?.setOnClickListener {
            // The previous seller type and super category name are captured before sellerType is
            // overwritten, so the event can report both the old and the new context.
            val tempSellerType = sellerType
            val superCategoryName = SelectedSuperCategory.getInstance()?.categoryName

            // A switch without its own seller type keeps the current one.
            sellerType = contextSwitchData.sellerType ?: tempSellerType
            (activity as DynamicHomeActivity).changeContext(
                contextSwitchData.sellerType ?: sellerType!!,
                contextSwitchData.superCategoryId
            )

            // Both context keys are built as name_sellerType, and a null part is printed as the
            // text null by the string template; for example, a missing category name with seller
            // type BRAND gives null_BRAND.
            EventBus.getInstance()?.post(
                ContextSearchSwitchDataEvent(
                    searchPhraseET?.text.toString(),
                    "${superCategoryName}_${tempSellerType}",
                    "${contextSwitchData.superCategoryName}_${contextSwitchData.sellerType}"
                )
            )
        }
    }

    /**
     * Starts a remote suggestion request for the phrase. Any suggestion call still in flight is
     * cancelled first, so an older, slower reply cannot overwrite results for newer text. The call
     * is registered under loadSuggestionsTagName, and its outcome goes to handleResponse or
     * handleFailure.
     */
    private fun loadSuggestions(phrase: String) {
        if (!isFragmentActive) return
        cancelCallByTag(loadSuggestionsTagName)
        adapter?.setLastQuery(phrase)
        // Returns without sending anything when ApiClient provides no interface.
        val call = ApiClient.getApiInterface()?.getAutoSuggest(sellerType, SearchRequest(phrase))
            ?: return
        // Only a RequestTag can carry the source; handleFailure reads it back to decide whether to
        // hide the progress bar.
        if (call.request().tag() is RequestTag) {
            (call.request().tag() as RequestTag?)?.source = loadSuggestionsTagName
        }
        putRunningCall(loadSuggestionsTagName, call)
        call.enqueue(object : Callback<DictionaryResponse> {
            override fun onResponse(
                call: Call<DictionaryResponse>,
                response: Response<DictionaryResponse>
            ) {
                handleResponse(call, response)
            }

            override fun onFailure(call: Call<DictionaryResponse>, t: Throwable) {
                handleFailure(call, t)
            }
        })
    }

    /**
     * Loads top searches, keyed by subCatGroupId for dark stores and by seller type otherwise, and
     * shows them as tappable phrases. A successful reply with entries builds a new
     * SearchCommonAdapter over mostSearchItems; an empty payload hides the section. Failures are
     * only logged.
     */
    private fun mostSearches() {
        getAPICall(activity)?.enqueue(object : Callback<DictionaryResponse> {
            override fun onResponse(
                call: Call<DictionaryResponse>,
                response: Response<DictionaryResponse>
            ) {
                if (!isFragmentActive) return
                val dictionaryResponse = response.body()
                if (dictionaryResponse != null && dictionaryResponse.isApiSuccess && dictionaryResponse.payload != null) {
                    val searchItems = dictionaryResponse.payload
                    if (searchItems != null) {
                        // A successful reply hides the suggestion list and shows the idle panel,
                        // whatever is being typed when it arrives.
                        searchRV!!.visibility = View.GONE
                        nestedScrollView?.visibility = View.VISIBLE
                        mostSearchItems?.clear()

                        if (searchItems.isNotEmpty()) {
                            mostSearchContainer?.visibility = View.VISIBLE
                            for (s in searchItems) {
                                mostSearchItems?.add(SearchItem(s.phrase, null))
                            }
                            mMostSearchAdapter = SearchCommonAdapter(
                                requireActivity(),
                                mostSearchItems,
                                if (!isDarkStore) R.drawable.ic_search_popular_searches else null, isDarkStore
                            )
                            mMostSearchAdapter!!.itemTapListener = this@SearchDictionaryFragment
                            mMostSearchRV!!.adapter = mMostSearchAdapter
                        } else {
                            mostSearchContainer?.visibility = View.GONE
                        }
                    } else {
                        nestedScrollView?.visibility = View.GONE
                        noSearchLayout?.visibility = View.GONE
                        searchPhraseET?.setTextColor(
                            resources.getColor(
                                R.color.appTextColor_op_100
                            )
                        )
                        searchRV?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<DictionaryResponse>, t: Throwable) {
                Log.e("TAG", t.toString())
                if (!isFragmentActive) return
            }
        })
    }

    /**
     * Parses the raw home payload into HomeContainer objects with a Gson instance that routes
     * HomeContainer through HomePayloadDeserializer, and skips elements that parse to null. If
     * parsing throws, the error is logged and the containers parsed before it are still handed on.
     * processResponse runs even when the list is empty.
     */
    private fun processHomeResponseData(
        response: HomeResponse
    ) {
        val payloadList: MutableList<HomeContainer> = ArrayList()
        try {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                HomeContainer::class.java,
                HomePayloadDeserializer()
            )

            // Parse response
            val gson = gsonBuilder.create()
            val payload = response.payload
            if (payload != null && !payload.isNull()) {
                for (je: JsonElement in payload) {
                    val data = gson.fromJson(je, HomeContainer::class.java)
                    if (data != null) {
                        payloadList.add(data)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "" + e.localizedMessage, e)
        }
        processResponse(payloadList)
    }

    /**
     * Prepares each container for display and analytics, inserts it into searchContainers, then
     * sends one Container Viewed event listing every container in the batch and refreshes the
     * adapter. Depending on the type, missing internal UTM values are filled from the container:
     * its title as terms, the item's target as content and the item's id as brand.
     */
    private fun processResponse(list: MutableList<HomeContainer>?) {
        if (list == null) {
            Log.e(TAG, "API Response is NUll")
        }
        if (list != null) {
            val properties = Properties()
            val containerList = ArrayList<Map<String, Any?>>()
            for (container in list) {
                container?.let {
                    // For Type4 and Type10 containers, only sellers that have a variant list are
                    // touched. Each such seller is marked fromContainer. The seller and each of
                    // its variants get UTM values only when they lack valid ones, so UTM data sent
                    // by the server is kept.
                    if (container is Type4Container) {
                        // Type4Container
                        container.objectList?.let { objectList ->
                            if (searchContainers != null) {
                                for (seller in objectList) {
                                    if (seller.variantList != null) {
                                        seller.fromContainer = true
                                        if (!seller.hasValidInternalUtm()) {
                                            seller.utmTerms = container.title
                                            seller.utmContent = seller.target
                                            seller.utmBrand = seller.id.toString()
                                        }
                                        seller.variantList?.forEach { v ->
                                            if (v != null && !v.hasValidInternalUtm()) {
                                                v.fromContainer = true
                                                v.utmTerms = container.title
                                                v.utmContent = v.target
                                                v.utmBrand = v.id.toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (container is Type10Container) {
                        // Type10Container
                        container.objectList?.let { objectList ->
                            if (searchContainers != null) {
                                for (seller in objectList) {
                                    if (seller?.variantList != null) {
                                        seller.fromContainer = true
                                        if (!seller.hasValidInternalUtm()) {
                                            seller.utmTerms = container.title
                                            seller.utmContent = seller.target
                                            seller.utmBrand = seller.id.toString()
                                        }
                                        seller.variantList?.forEach { v ->
                                            if (v != null && !v.hasValidInternalUtm()) {
                                                v.fromContainer = true
                                                v.utmTerms = container.title
                                                v.utmContent = v.target
                                                v.utmBrand = v.id.toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (container is Type6Container) {
                        // Type6Container::ImageVariant
                        container.fromContainer = true
                        // Type6, Type7 and Type14 containers themselves get fresh UTM values with
                        // the fixed brand Home even when they already had some; their items are
                        // filled only when they lack valid UTM values.
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"
                        container.objectList?.let { objectList ->
                            for (v in objectList) {
                                if (!v.hasValidInternalUtm()) {
                                    v.fromContainer = true
                                    v.utmTerms = container.title
                                    v.utmContent = v.target
                                    v.utmBrand = v.id.toString()
                                }
                            }
                        }
                    } else if (container is Type7Container) {
                        // Type7Container::ImageTitleBaseItem
                        container.fromContainer = true
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"
                        container.objectList?.let { objectList ->
                            for (b in objectList) {
                                if (!b.hasValidInternalUtm()) {
                                    b.fromContainer = true
                                    b.utmTerms = container.title
                                    b.utmContent = b.target
                                    b.utmBrand = b.id.toString()
                                }
                            }
                        }
                    } else if (container is Type14Container) {
                        // Type14Container::ImageVariant
                        container.fromContainer = true
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"
                        container.objectList?.let { objectList ->
                            for (v in objectList) {
                                if (!v.hasValidInternalUtm()) {
                                    v.fromContainer = true
                                    v.utmTerms = container.title
                                    v.utmContent = v.target
                                    v.utmBrand = v.id.toString()
                                }
                            }
                        }
                    } else if (container is TypeEntityContainer) {
                        // TypeEntity Container
                        container.fromContainer = true
                        // Entity items combine both titles as terms and use Home as brand instead
                        // of the item id; for example, a container titled Deals with an item
                        // titled Tea gives Deals_Tea. As with the other types, this happens only
                        // for items without valid UTM values.
                        container.utmTerms = container.title
                        container.utmContent = container.target
                        container.utmBrand = "Home"
                        container.objectList?.let { objectList ->
                            for (b in objectList) {
                                if (!b.hasValidInternalUtm()) {
                                    b.fromContainer = true
                                    b.utmTerms = "${container.title}_${b.title}"
                                    b.utmContent = b.target
                                    b.utmBrand = "Home"
                                }
                            }
                        }
                    }
                    // An injectPosition of -1 or less appends the container. A position inside the
                    // current list inserts it there and shifts later containers down, and a
                    // position at or past the end appends. With 3 containers, position 1 inserts
                    // at index 1, while position 5 lands at index 3.
                    if (container.injectPosition <= -1) {
                        searchContainers?.add(container)
                    } else if (container.injectPosition < (searchContainers?.size ?: 0)) {
                        searchContainers?.add(container.injectPosition, container)
                    } else {
                        searchContainers?.add(container)
                    }
                    // push mandatory properties
                    val map = Properties()


                    // source_type is sent only for object or structure, matched ignoring case and
                    // written in lower case; any other value leaves the key out.
                    if (container.sourceType.equals("object", ignoreCase = true)) {
                        map["source_type"] = "object"
                    } else if (container.sourceType.equals("structure", ignoreCase = true)) {
                        map["source_type"] = "structure"
                    }
                    map["source_id"] = container.id

                    // source_id_new prefers _id and falls back to id when _id is null or empty.
                    if (container._id.isNullOrEmpty()) {
                        map["source_id_new"] = container.id
                    } else {
                        map["source_id_new"] = container._id
                    }

                    map["id"] = container.id
                    map["priority"] = container.priority
                    map["entity_id"] = container.entityId
                    map["title"] = container.title
                    map["super_category"] =
                        SelectedSuperCategory.getInstance()?.categoryName;
                    containerList.add(map)
                }
            }
            // push segment `container viewed` event
            properties.put("entity_type", "Home")
            properties.put("entity_type_id", 0)
            properties.put("container", containerList)
            properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)
            // Sent once per batch; if nothing parsed, the event still goes out with an empty
            // container list.
            SegmentHandlerV2.sendEvent(activity, "Container Viewed", properties, true)
        }
        refilterAndUpdateList()
    }

    /**
     * Shows a suggestion reply in one of three ways, after first hiding the progress bar. Status 1
     * with a non-empty payload fills and shows the suggestion list. Status 1 with context-switch
     * data and no suggestions shows the no-results panel with its switch button. Anything else
     * falls back to the idle panel.
     */
    private fun processSuggestions(body: DictionaryResponse?) {
        searchProgressBar?.visibility = View.GONE
        if (!Methods.valid(lastquery)) return

        if (body?.payload != null && body.payload?.isNotEmpty() == true && body.status == 1) {
            searchRV?.visibility = View.VISIBLE
            noSearchLayout?.visibility = View.GONE
            searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
            nestedScrollView?.visibility = View.GONE
            adapter?.setDataList(body.payload)
            lastSuggestionList = body.payload as ArrayList<SearchItem>?
            val query = searchPhraseET?.text.toString().lowercase(Locale.getDefault())
            // The text may have changed while the request was in flight, so the new list is
            // filtered again by the current field text once that text has at least two characters.
            if (adapter != null && query.length >= 2) {
                adapter!!.filter(query, false)
            }
            adapter?.setListener(this@SearchDictionaryFragment)
        } else if (body?.contextSwitchData != null && body.status == 1) {
            noSearchLayout?.visibility = View.VISIBLE
            searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
            searchRV?.visibility = View.GONE
            nestedScrollView?.visibility = View.GONE
            handleSearchInOtherContext(body.contextSwitchData!!)
        } else {
            nestedScrollView?.visibility = View.VISIBLE
            searchRV?.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Notifies the whole data set rather than single positions, which covers appended and inserted
     * containers alike. Skipped when mAdapter is null or the fragment has no context.
     */
    private fun refilterAndUpdateList() {
        if (mAdapter != null && context != null) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun noInternet(showOverlayStyle: Boolean, message: String?, retryCallback: RetryCallback?) {
        showNoInternet(showOverlayStyle, message, retryCallback)
    }

    /**
     * Registers on the EventBus here and unregisters in onDetach, so reload events reach the
     * fragment only while it is attached. A host that does not implement InteractionListener fails
     * at once with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "On Attach called")
        if (context is InteractionListener) {
            mListener = context
            EventBus.getInstance()?.register(this)
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    /**
     * A container of type 102 is removed from searchContainers with a positional removal and a
     * close-click CleverTap event. A cancelled container of any other type stays in the list and
     * only triggers a full refresh.
     */
    override fun onCancelContainer(
        source: String?,
        data: HomeContainer?
    ) {
        if (data == null) return
        if (data.type == 102) {
            if (searchContainers != null) {
                val position = searchContainers?.indexOf(data)
                searchContainers?.remove(data)
                mAdapter?.notifyItemRemoved(position ?: 0)
                CleverTapEvent.Builder().createEvent(
                    activity,
                    "event_home"
                )
                    .setAction("update_close_click").setLabel("Close")
                    .addCustomDimension("page_source", SOURCE_NAME)
                    .useCommonDimension()
                    .build().send()
            }
        } else {
            refilterAndUpdateList()
        }
    }

    /**
     * Reads the arguments first. ARG_PARAM2 is the initial search text, and ExtraParams supplies
     * the sub-category group and the seller type; sellerType is left untouched when no ExtraParams
     * was passed. The repository is created only when a context exists, and onResume relies on it
     * being present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isDarkStore = Methods.getIsDarkStorePincode(context)
        headerData = ToolbarHeaderDataManager.getHeaderData()

        arguments?.let {
            searchQuery = it.getString(ARG_PARAM2)
            extraParams = it.getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
            subCatGroupId = extraParams?.subCatGroupId ?: 0
        }
        if (extraParams != null) {
            sellerType = extraParams?.sellerType
        }
        recentItems = ArrayList()
        mostSearchItems = ArrayList()
        searchContainers = ArrayList()
        if (context != null) {
            repository = RecentSearchRepository(requireContext())
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
        // The speech intent asks for free-form recognition with partial results, in the language
        // tag of the device locale.
        speechIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragmen_search_dictionary, container, false
        )
        with(binding) {
            searchRsIv.conditionalVisibility(isDarkStore)
            mostPopIv.conditionalVisibility(isDarkStore)

            // An empty click listener makes the title clickable, so taps on it are consumed by the
            // title itself.
            toolbarTitle.setOnClickListener({})

            // The back button and title are tinted with one fixed colour for a light header theme
            // and another otherwise.
            if (headerData?.lightTheme == true) {
                backBtn.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                backBtn.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                toolbarTitle.setTextColor(Color.parseColor("#000000"))
            }

            // Dark stores show this fragment's own toolbar with a back button and header gradient,
            // and ask the host to hide its toolbar. Other stores hide this toolbar and use the
            // host toolbar with the search title.
            if (isDarkStore) {
                toolbarCl.showIt()
                backBtn.setOnClickListener {
                    activity?.onBackPressed()
                }
                toolbarCl.setBackgroundColorWithBottomRadiusToView(
                    headerData?.backgroundColor2,
                    headerData?.orientation,
                    10f
                )
                searchBarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                applyToolbarOptions(BaseHomeActivity.ToolbarOptionBuilder()
                    .setTitle("Search")
                    .setShowToolbar(false)
                    .setIsLightTheme(headerData?.lightTheme == true))
            } else {
                toolbarCl.hideIt()
                searchBarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBrandLight))
                updateToolbarSimple(
                    getString(R.string.fragment_search_dictionary_title),
                    false, false, false, false
                )
            }
        }

        val view: View = binding.root

        // Runs after the styling above, so outside dark stores a DynamicHomeActivity host replaces
        // the brand-light search bar background with its own theme colour.
        if (!isDarkStore && activity != null && activity is DynamicHomeActivity) {
            val sellerTabData =
                (activity as DynamicHomeActivity?)!!.getThemeColorCode(true, false)
            binding.searchBarContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    sellerTabData
                )
            )
        }

        tvNoResultFoundIn = view.findViewById<TextView?>(R.id.tvNoResultFoundIn)
        tvSearchIn = view.findViewById<TextView?>(R.id.tvSearchIn)
        btSwitchContext = view.findViewById<Button?>(R.id.btSwitchContext)
        clearSearchBT = view.findViewById<ImageView?>(R.id.clearSearchBT)
        searchVoiceBT = view.findViewById<ImageView?>(R.id.searchVoiceBT)
        searchIcon = view.findViewById<ImageView?>(R.id.searchIcon)
        searchPhraseET = view.findViewById<EditText?>(R.id.searchPhraseET)
        searchProgressBar = view.findViewById<ProgressBar?>(R.id.searchProgressBar)
        searchRV = view.findViewById<RecyclerView?>(R.id.searchRV)
        noSearchLayout = view.findViewById<ViewGroup?>(R.id.noSearchLayout)
        searchRl = view.findViewById<RelativeLayout?>(R.id.searchRl)
        searchContainerRV = view.findViewById<RecyclerView>(R.id.searchContainerRV)
        nestedScrollView = view.findViewById<NestedScrollView>(R.id.nestedScrollView)

        searchRV?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        val context = requireActivity()
        // A new suggestion adapter is created with each view and starts with an empty last query.
        adapter = GenericSearchAdapter(context, true, R.layout.generic_search_single_item_v2)
        adapter!!.setLastQuery("")
        searchRV?.adapter = adapter
        searchProgressBar?.visibility = View.GONE
        recentSearchContainer = view.findViewById(R.id.recentSearchContainer)
        mostSearchContainer = view.findViewById(R.id.mostSearchContainer)
        recentSearchContainer?.visibility = View.GONE
        mostSearchContainer?.visibility = View.GONE

        mRecentSearchRV = view.findViewById(R.id.recentSearchRV)
        mMostSearchRV = view.findViewById(R.id.mostSearchRV)
        mRecentSearchRV?.layoutManager = FlexboxLayoutManager(activity)
        mRecentSearchRV?.setHasFixedSize(true)
        mRecentSearchRV?.isNestedScrollingEnabled = false
        searchContainerRV?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }

        // The search box outline is 3 px wide, with one colour for the BRAND seller type and
        // another for every other type; without an activity the BRAND colour is used. The stroke
        // is applied only when the background is a GradientDrawable.
        if (activity != null) {
            if ("BRAND".equals(sellerType, ignoreCase = true)) {
                (searchRl?.background as? GradientDrawable)?.setStroke(
                    3,
                    Color.parseColor("#FFCB05")
                )
            } else {
                (searchRl?.background as? GradientDrawable)?.setStroke(
                    3,
                    Color.parseColor("#F26522")
                )
            }
        } else {
            (searchRl?.background as? GradientDrawable)?.setStroke(
                3,
                Color.parseColor("#FFCB05")
            )
        }
        searchContainerRV?.setHasFixedSize(true)
        searchContainerRV?.isNestedScrollingEnabled = false
        mMostSearchRV?.layoutManager = FlexboxLayoutManager(activity)
        mMostSearchRV?.setHasFixedSize(true)
        mMostSearchRV?.isNestedScrollingEnabled = false

        // After the view is recreated, the suggestions from the previous view are put back into
        // the new adapter.
        if (adapter != null && lastSuggestionList != null && lastSuggestionList!!.isNotEmpty()) {
            adapter?.setDataList(lastSuggestionList)
            adapter?.setListener(this)
            adapter?.notifyDataSetChanged()
        }

        // Built once per fragment instance. The activity-scoped HomeDashboardViewModel is passed
        // only when a recommended-list ApiConfig exists; otherwise the adapter gets null. NDR
        // orders loaded by the adapter open a bottom sheet through onNdrOrdersLoaded.
        if (mAdapter == null) {
            val homeRecommendApiConfig: ApiConfig? =
                getSearchRecommendedListApiConfig()
            var homeDashboardViewModel: HomeDashboardViewModel? = null
            if (homeRecommendApiConfig != null) {
                homeDashboardViewModel =
                    ViewModelProvider(requireActivity()).get(
                        HomeDashboardViewModel::class.java
                    )
                homeDashboardViewModel.recommendedApiConfig = homeRecommendApiConfig
            }
            mAdapter = MasterHomeAdapter(
                activity,
                searchContainers,
                viewLifecycleOwner,
                homeDashboardViewModel
            ).setListener { baseItem, data -> onNdrOrdersLoaded(baseItem, data) }
            mAdapter?.setSharedViewModel(sharedViewModel)
        }

        mAdapter?.useRecyclerViewPool(true)
        mAdapter?.setPageSource("Search_Page")
        mAdapter?.setAppPageSource("Search_Page")

        mAdapter?.setSellerType(sellerType)
        if (searchContainerRV?.layoutManager == null) {
            val layoutManager = LinearLayoutManager(activity)
            searchContainerRV?.layoutManager = layoutManager
            searchContainerRV?.itemAnimator = DefaultItemAnimator()
        }
        searchContainerRV?.adapter = mAdapter

        // Tapping the field only reports a Search Tapped event in text mode; the search itself is
        // driven by the TextWatcher.
        searchPhraseET?.setOnClickListener {
            val properties = Properties()
            properties["search_mode"] = "text"
            properties["darkStoreId"] = sharedViewModel.darkStoreSellerId
            SegmentHandlerV2.sendEvent(
                activity,
                "Search Tapped",
                properties,
                true
            )
        }

        // Emptying the text fires the TextWatcher, whose triggerSearch call resets the screen to
        // the idle panel.
        clearSearchBT?.setOnClickListener {
            searchPhraseET?.setText("")
            clearSearchBT?.visibility = View.GONE
            searchIcon?.visibility = View.VISIBLE
        }

        searchVoiceBT?.setOnClickListener {
            mListener?.onSearchVoiceButtonTap()
        }
        searchPhraseET?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty field swaps the clear button for the search icon; any text does the
                // reverse.
                if (searchPhraseET?.text?.length == 0) {
                    clearSearchBT?.visibility = View.GONE
                    searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
                    searchIcon?.visibility = View.VISIBLE
                } else {
                    clearSearchBT?.visibility = View.VISIBLE
                    searchIcon?.visibility = View.GONE
                }

                val selection = searchPhraseET?.selectionStart
                if ((searchPhraseET?.text?.isNotEmpty()) == true) {
                    searchPhraseET?.setSelection(selection ?: 0)
                }

                // Every edit, including programmatic setText calls, is recorded in updatedQuery
                // and passed to triggerSearch.
                val query = s.toString()
                updatedQuery = query
                triggerSearch(query)
                Log.d(TAG, "onTextChanged :$query")
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The keyboard search action hides the keyboard and submits the trimmed text through
        // onSearchedItemTap in text mode; blank text submits nothing. Every action id, search or
        // not, is reported as handled.
        searchPhraseET?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchPhraseET?.applicationWindowToken, 0)

                // trim leading and trailing whitespace of the typed text
                val str: CharSequence = searchPhraseET?.text.toString()
                var startPos = 0
                var endPos = str.length - 1

                var wasInWord = false
                var isOnWord = false

                // Trims in the same way as String.trim, treating any char with a code at or below
                // space as whitespace: startPos first walks forward over leading whitespace until
                // a word starts, then endPos walks back. For "  ab " startPos stops at 2 and
                // endPos at 3, giving "ab"; for all-blank input startPos passes endPos and the
                // result is empty.
                while (startPos <= endPos) {
                    isOnWord = str[if (wasInWord) endPos else startPos].code <= ' '.code

                    if (wasInWord) {
                        if (!isOnWord) break
                        endPos--
                    } else {
                        if (isOnWord) startPos++
                        else wasInWord = true
                    }
                }

                val trimmedText = str.subSequence(startPos, endPos + 1).toString()
                if (trimmedText.isNotEmpty()) {
                    onSearchedItemTap(SearchItem(trimmedText, null), "text")
                }
                return@OnEditorActionListener true
            } else {
                return@OnEditorActionListener true
            }
        })

        return view
    }

    /**
     * Asks for the fragment tagged with the AddToTruckFragment class simple name to be reloaded,
     * and logs when the request is accepted.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (requestReloadByTag(AddToTruckFragment::class.java.simpleName)) {
            Log.i(TAG, "AddToTruckFragment marked for reloading")
        }
    }

    /**
     * Mirrors onAttach: the listener is cleared and the bus registration removed.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        EventBus.getInstance()?.unregister(this)
    }

    /**
     * Receives recent-search history from RecentSearchRepository. A null list is ignored and
     * leaves the section as it was, while an empty list hides the section. Null entries are
     * skipped. Each entry keeps its target, and Gson turns its targetRequest into a JSON tree, so
     * a tap can open the target directly.
     */
    override fun onFetch(history: List<RecentSearchV2?>?) {
        if (history == null) return

        if (history.isNotEmpty()) {
            recentSearchContainer!!.visibility = View.VISIBLE
            recentItems!!.clear()
            for (i in history.indices) {
                val phrase = history[i] ?: continue
                val searchItem: BaseItem = SearchItem(phrase.query, null)
                searchItem.target = phrase.target
                searchItem.targetRequest = Gson().toJsonTree(phrase.targetRequest)
                recentItems!!.add(searchItem as SearchItem)
            }

            // A new adapter is built on each fetch, with a close icon for dark stores and a
            // history icon otherwise.
            mRecentSearchAdapter = SearchCommonAdapter(
                context,
                recentItems!!,
                if (isDarkStore) R.drawable.ic_search_recent_search_close else R.drawable.ic_history,
                isDarkStore
            )
            mRecentSearchAdapter!!.itemTapListener = this
            mRecentSearchRV!!.adapter = mRecentSearchAdapter
        } else {
            recentSearchContainer!!.visibility = View.GONE
        }
    }

    /**
     * Forwards the item to the host with an empty source.
     */
    override fun onItemTap(item: Any) {
        mListener?.onItemTap("", item)
    }

    /**
     * Handles taps on recent and most-searched phrases. It attaches a CtrInfo with the search
     * funnel type and sends Products Searched, then routes the item. An item lacking target or
     * targetRequest opens product listing for its phrase with no applied filters; a targeted item
     * goes to the host's onItemTap with source Search. Nothing is saved to recent searches here.
     */
    override fun onItemTapped(position: Int, searchItem: SearchItem?) {
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        if (mListener != null && searchItem != null) {
            val ctrInfo = CtrInfo(searchItem.phrase)
            ctrInfo.origin = searchItem.foundIn
            ctrInfo.funnelType = "search"
            searchItem.ctrInfo = ctrInfo

            val utm = InternalUtm()
            utm.utmTerms = "Search"
            utm.utmContent = "product-listing"
            utm.utmBrand = searchItem.phrase

            val properties = Properties()
            properties.put("query", searchItem.phrase)


            // Keyword and recent-search taps are labelled with their category and text mode; other
            // taps use the mapped foundIn category and send no search_mode.
            if (searchItem.isFromKeywords == true) {
                properties.put("category", "Keywords")
                properties.put("search_mode", "text")
            } else if (searchItem.isFromRecentSearch == true) {
                properties.put("category", "Recent Search")
                properties.put("search_mode", "text")
            } else {
                properties.put("category", SegmentHandlerV2.mapFoundInString(searchItem.foundIn))
            }

            properties.put("list_id", searchItem.phrase)
            properties.put("seller_type", sellerType)
            properties.put("funnel_id", ctrInfo.funnelId)
            properties.put("funnel_type", ctrInfo.funnelType)
            // The super category is added only when one is selected and has a name.
            SelectedSuperCategory.getInstance()?.categoryName?.let { name ->
                properties.put(
                    "super_category",
                    name.uppercase(
                        Locale.getDefault()
                    )
                )
            }
            properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(activity, "Products Searched", properties, true)

            if (searchItem.target == null || searchItem.targetRequest == null) {
                val extraParams = ExtraParams()
                extraParams.segmentSource = "search"
                extraParams.segmentSourceTitle = searchItem.phrase
                extraParams.source = "Search"
                extraParams.title = searchItem.phrase
                extraParams.subTitle = searchItem.phrase
                extraParams.searchMode = "text"
                extraParams.appPageSource = "SEARCH";
                extraParams.internalUtm = utm
                extraParams.sellerType = sellerType
                extraParams.ctrInfo = ctrInfo
                val request = ProductListRequest()
                request.setQuery(searchItem.phrase)
                request.setEntity(searchItem.foundIn)
                mListener?.navigateToProductListing(extraParams, request)
            } else {
                searchItem.ctrInfo = ctrInfo
                mListener?.onItemTap("Search", searchItem)
            }
        }
    }

    /**
     * Detaches the tap listeners of the recent and most-searched adapters so taps while paused are
     * ignored; onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        mRecentSearchAdapter?.itemTapListener = null
        mMostSearchAdapter?.itemTapListener = null
        mAdapter?.onPause()
    }

    /**
     * Otto subscriber: it marks a reload and calls onResume directly, so the reload branch runs at
     * once. When the fragment is not active, onResume returns before that branch; the flag then
     * stays set and the reload happens on the next real resume.
     */
    @Subscribe
    fun onReloadDynamicContainers(
        event: ReloadDynamicContainersEvent?
    ) {
        Log.d(TAG, "Search Reload Called")
        isReloadRequired = true
        onResume()
    }

    override fun onResume() {
        super.onResume()
        // The status bar is set before the activity check, so it updates even when the rest of
        // onResume is skipped.
        if (isDarkStore) {
            makeStatusBarTransparent(headerData?.lightTheme ?: true)
        } else {
            resetStatusBar()
        }
        if (!isFragmentActive) return
        mRecentSearchAdapter?.itemTapListener = this
        mMostSearchAdapter?.itemTapListener = this

        // Refreshes the search hint for the current seller type.
        sellerType?.let { updateSearchTerm(it) }

        mAdapter?.let {
            it.callback = this
            it.setmListener(this)
            it.setProductCallback(this)
        }

        mAdapter?.onResume()

        // Recent searches are fetched on every active resume, keyed by the selected super category
        // id (0 when none) and the seller type (BRAND_AGGREGATOR when none); the results arrive in
        // onFetch.
        repository!!.fetchSearchQueries(
            true, this,
            SelectedSuperCategory.getInstance()?.categoryId ?: 0L,
            sellerType ?: "BRAND_AGGREGATOR"
        )
        // The first resume and a requested reload both load most searches and containers. A reload
        // first empties searchContainers and calls mAdapter.resetApi, so the structure request
        // starts again from offset 0. Other resumes only reattach the existing most-searched
        // adapter, since the view may have been recreated.
        if (isFirstTime) {
            isFirstTime = false
            mostSearches()
            checkAndLoad()
        } else if (isReloadRequired) {
            searchContainers?.clear()
            mAdapter?.resetApi()
            isReloadRequired = false
            mostSearches()
            checkAndLoad()
        } else {
            if (mMostSearchAdapter != null) {
                mostSearchContainer?.visibility = View.VISIBLE
                mMostSearchRV?.setAdapter(mMostSearchAdapter)
            }
        }
    }

    /**
     * Handles a tapped suggestion or a submitted query. An item without target or targetRequest
     * opens product listing with a factory-type filter; a targeted item goes to the host's
     * onItemTap and is saved as a recent search. Either way a Products Searched event follows,
     * carrying the given search mode.
     */
    override fun onSearchedItemTap(
        searchItem: SearchItem?,
        searchMode: String?
    ) {
        if (!isFragmentActive) return
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        if (mListener != null && searchItem != null) {
            val ctrInfo = CtrInfo(searchItem.phrase)
            ctrInfo.origin = searchItem.foundIn
            ctrInfo.funnelType = "search"
            if (searchItem.target == null || searchItem.targetRequest == null) {
                val utm = InternalUtm()
                utm.utmTerms = "Search"
                utm.utmBrand = searchItem.phrase
                utm.utmContent = "product-listing"

                val tempExtraParams = ExtraParams()
                tempExtraParams.segmentSource = "search"
                tempExtraParams.appPageSource = "SEARCH"
                tempExtraParams.segmentSourceTitle = searchItem.phrase
                tempExtraParams.source = "Search"
                tempExtraParams.title = searchItem.phrase
                tempExtraParams.subTitle = searchItem.phrase
                tempExtraParams.searchMode = "text"
                tempExtraParams.sellerType = sellerType
                tempExtraParams.internalUtm = utm
                // Advance Filter
                val request = ProductListRequest()
                request.setQuery(searchItem.phrase)
                request.setEntity(searchItem.foundIn)
                // The factory-type filter lists the brand and brand_aggregators tags, both with
                // key 1 and both unselected.
                val brandFilterTag = FilterTag()
                brandFilterTag.key = 1L
                brandFilterTag.value = "brand"
                brandFilterTag.isSelected = false
                val brandAggFilterTag = FilterTag()
                brandAggFilterTag.key = 1L
                brandAggFilterTag.value = "brand_aggregators"
                brandAggFilterTag.isSelected = false
                val tags = ArrayList<FilterTag?>()
                tags.add(brandFilterTag)
                tags.add(brandAggFilterTag)
                val filter = GenericFilter()
                filter.tags = tags
                filter.name = "factory-type"
                val filters = ArrayList<GenericFilter?>()
                filters.add(filter)
                request.setAppliedFilters(filters)
                tempExtraParams.ctrInfo = ctrInfo
                mListener?.navigateToProductListing(tempExtraParams, request)
            } else {
                searchItem.ctrInfo = ctrInfo
                mListener?.onItemTap("Search", searchItem)
                // save searched tapped
                val v = RecentSearchV2()
                // Only targeted items are stored, together with the current time, seller type and
                // super category id, so the recent list can later route them straight to their
                // target.
                v.query = searchItem.phrase
                v.time = System.currentTimeMillis()
                v.target = searchItem.target
                v.targetRequest = searchItem.targetRequest
                v.brandType = sellerType
                v.superCategory = SelectedSuperCategory.getInstance()?.categoryId

                val repository2 = RecentSearchRepository(requireContext())
                repository2.insertSearchItem(v)
            }
            val properties = Properties()
            properties.put("search_mode", searchMode)
            properties.put("query", searchItem.phrase)
            properties.put("category", SegmentHandlerV2.mapFoundInString(searchItem.foundIn))
            properties.put("list_id", searchItem.phrase)
            properties.put("seller_type", sellerType)
            properties.put("funnel_id", ctrInfo.funnelId)
            properties.put("funnel_type", ctrInfo.funnelType)
            if (SelectedSuperCategory.getInstance() != null) {
                if (SelectedSuperCategory.getInstance()!!
                        .categoryName != null
                ) properties.put(
                    "super_category", SelectedSuperCategory.getInstance()!!
                        .categoryName!!.uppercase(Locale.getDefault())
                )
            }
            properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)
            SegmentHandlerV2.sendEvent(activity, "Products Searched", properties, true)
        }
    }

    /**
     * Single-item taps are forwarded to the host with their source unchanged, like slider taps
     * below.
     */
    override fun onSingleItemTap(source: String?, baseItem: Any?) {
        mListener?.onItemTap(source, baseItem)
    }

    override fun onSliderTap(source: String?, baseItem: BaseItem?) {
        mListener?.onItemTap(source, baseItem)
    }

    override fun onStart() {
        super.onStart()
        mAdapter?.onStart()
    }

    /**
     * Handles the favourite toggle from a product card. When isFav is false, the variant goes
     * straight to the host's collection handling without any API call. When isFav is true, the
     * user must be logged in with a valid session token; otherwise a RegisterRequestEvent with
     * this fragment's title (or an empty one) is posted. For a logged-in user, the variant id is
     * added to favourites through the API.
     */
    override fun onUpdateFavourite(
        data: SkVariant,
        position: Int,
        isFav: Boolean
    ) {
        if (!isFav) {
            mListener?.handleAddToCollection(data, position)
            return
        }
        val user: BUser? = BUser.getCurrentUser()
        // is user logged out
        if (user == null || !user.isLogin || !Methods.valid(user.sessionToken)) {
            EventBus.getInstance()!!.post(RegisterRequestEvent(title ?: ""))
            return
        }
        val request = VariantCollectionRequest()
        val variantIds = ArrayList<Long>()
        variantIds.add(data.id)
        request.variantIds = variantIds
        val call =
            ApiClient.getApiInterface()
                ?.addVariantsToFavourite(request) ?: return
        // The tag source marks this call as a favourite update.
        if (call.request().tag() is RequestTag) {
            (call.request().tag() as RequestTag?)?.source = "updateFavRequest"
        }
        call.enqueue(object : Callback<AddToCollectionResponse> {
            override fun onResponse(
                call: Call<AddToCollectionResponse>,
                response: Response<AddToCollectionResponse>
            ) {
                if (!isFragmentActive) return
                // Any non-null body counts as success. The variant is marked favourite locally and
                // a 2000 ms snackbar offers the collection action. Failures show a toast.
                if (response.body() != null) {
                    if (data != null) {
                        data.isFavourite = true
                        Methods.showFavouriteBlackSnackbar(
                            true,
                            getString(R.string.fragment_seller_shop_mark_fav),
                            view, 2000
                        , object : com.britetro.bizcrum.interfaces.AddToCollectionCallback() { override fun onAddToCollectionOptionSelected() { mListener?.handleAddToCollection(data, position) } })
                    }
                } else {
                    Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<AddToCollectionResponse>, t: Throwable) {
                if (!isFragmentActive) return
                Toast.makeText(activity, "Error while Update Favourite", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * A type 102 container is removed from the list, the host is told to drop its update info, and
     * a CleverTap download event is sent. Every view-all tap, type 102 or not, is then forwarded
     * to the host.
     */
    override fun onViewAll(source: String?, data: HomeContainer?) {
        if (data != null && data.type == 102) {
            if (searchContainers != null) {
                val position = searchContainers?.indexOf(data)
                searchContainers?.remove(data)
                mAdapter?.notifyItemRemoved(position ?: 0)
                mListener?.destroyUpdateInfo()
            }
            CleverTapEvent.Builder().createEvent(
                activity,
                "event_home"
            )
                .setAction("download_now_click").setLabel("Inapp download")
                .addCustomDimension("page_source", source)
                .useCommonDimension()
                .build().send()
        }
        mListener?.onViewAllTap(source, data)
    }

    /**
     * Putting the initial query into the field fires the TextWatcher, so the first suggestion
     * request starts here; this repeats each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Methods.valid(searchQuery)) {
            searchPhraseET?.setText(searchQuery)
        }
    }

    /**
     * Resets to the idle panel and clears lastquery, so triggerSearch treats updatedQuery as new
     * and asks the server again. With ri typed, lastquery would block a repeat request; after the
     * reset ri is sent again.
     */
    fun reloadSearchUI() {
        adapter?.clearList()
        nestedScrollView?.visibility = View.VISIBLE
        noSearchLayout?.visibility = View.GONE
        searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
        searchRV?.visibility = View.GONE
        searchProgressBar?.visibility = View.GONE
        lastquery = ""
        triggerSearch(updatedQuery)
    }

    /**
     * Works like reloadSearchUI, but sellerType is replaced first, so the repeated request uses
     * the new seller type. Outside dark stores, the search box and bar then switch to the brand or
     * factory drawable and colour.
     */
    fun reloadSearchUIForSellerType(sellerType: String?) {
        this.sellerType = sellerType

        adapter?.clearList()
        nestedScrollView?.visibility = View.VISIBLE
        noSearchLayout?.visibility = View.GONE
        searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
        searchRV?.visibility = View.GONE
        searchProgressBar?.visibility = View.GONE
        lastquery = ""
        triggerSearch(updatedQuery)

        if (activity != null && !isDarkStore) {
            if ("BRAND".equals(sellerType, ignoreCase = true)) {
                searchRl?.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_brands)
                binding.searchBarContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBrandLight
                    )
                )
            } else {
                searchRl?.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_factory)
                binding.searchBarContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorFactoryLight
                    )
                )
            }
        }
    }


    /**
     * Routes each text change. Empty text clears the suggestions, shows the idle panel and resets
     * lastquery. Text of two or more characters that differs from lastquery, ignoring case, starts
     * a remote request; shorter or repeated text only filters the loaded suggestions and falls
     * back to the idle panel when none match. For example, r filters locally, ri sends a request,
     * and RI typed after ri filters.
     */
    private fun triggerSearch(query: String) {
        if (query.isNotEmpty()) {
            nestedScrollView?.visibility = View.GONE
            noSearchLayout?.visibility = View.GONE
            searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
            searchRV?.visibility = View.VISIBLE
            if (query.length >= 2 && !query.equals(lastquery, ignoreCase = true)) {
                // Search
                if (!lastSuggestionList.isNullOrEmpty()) {
                    lastSuggestionList?.clear()
                }
                searchProgressBar?.visibility = View.VISIBLE
                lastquery = query
                loadSuggestions(query)
            } else {
                // filter the suggestions already loaded
                val searchText = searchPhraseET?.text.toString().lowercase(Locale.getDefault())
                // The filter uses the field's current text in lower case rather than the query
                // argument.
                adapter?.filter(searchText, true)
                if (adapter?.itemCount == 0) {
                    nestedScrollView?.visibility = View.VISIBLE
                    noSearchLayout?.visibility = View.GONE
                    searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
                    searchRV?.visibility = View.GONE
                    searchProgressBar?.visibility = View.GONE
                }
            }
        } else {
            adapter?.clearList()
            nestedScrollView?.visibility = View.VISIBLE
            noSearchLayout?.visibility = View.GONE
            searchPhraseET?.setTextColor(resources.getColor(R.color.appTextColor_op_100))
            searchRV?.visibility = View.GONE
            searchProgressBar?.visibility = View.GONE
            lastquery = ""
        }
    }

    /**
     * Stores the data in the inherited internalUtm field.
     */
    override fun setInternalUtmData(data: InternalUtm) {
        internalUtm = data
    }

    /**
     * BRAND is compared case-sensitively: exactly BRAND gives branded, and every other value gives
     * factory. Without a dark-store seller id (0 or less) the hint names that type, for example
     * Search for branded products...; otherwise a generic hint is shown.
     */
    private fun updateSearchTerm(sellerType: String) {
        val sellerType =
            if ("BRAND" == sellerType) "branded" else "factory"
        if (sharedViewModel.darkStoreSellerId <= 0) {
            searchPhraseET?.hint = "Search for $sellerType products..."
        } else {
            searchPhraseET?.hint = "Search products.."
        }
    }

    /**
     * Loads containers when online. Offline, it shows the no-internet overlay, whose retry repeats
     * this check with the same animate value.
     */
    fun checkAndLoad(animate: Boolean = true) {
        if (Methods.isInternetConnected(requireContext())) {
            searchContainerList()
        } else {
            showNoInternet(
                true,
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad(animate)
                    }
                }
            )
        }
    }

    /**
     * Requests the search container structure. Dark stores use their own endpoint; other stores
     * send the seller type and the current container count as start offset, so a reload that
     * emptied searchContainers asks from 0. Only successful replies with a payload are processed,
     * and failures are only logged.
     */
    private fun searchContainerList() {
        val call: Call<HomeResponse>? = if (isDarkStore) {
            ApiClient.getApiInterface()?.loadSearchStructureForDarkStore()
        } else {
            ApiClient.getApiInterface()?.loadSearchStructure(
                sellerType,
                HomeStructRequest().apply {
                    appBuildNo = 300
                    start = searchContainers?.size ?: 0
                }
            )
        }


        call?.enqueue(object : Callback<HomeResponse> {
            override fun onResponse(
                call: Call<HomeResponse>,
                response: Response<HomeResponse>
            ) {
                if (!isFragmentActive) return
                val body: HomeResponse? = response.body()
                if (body?.isApiSuccess == true && body.payload != null) {
                    processHomeResponseData(body)
                }
            }

            override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                Log.e("TAG", t.toString())
                if (!isFragmentActive) return
            }
        })
    }

    /**
     * Repeats the toolbar setup from onCreateView, but only once the view exists, because binding
     * is assigned there. Unlike onCreateView, it does not apply the DynamicHomeActivity theme
     * colour, so outside dark stores the bar keeps the brand-light background.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            with(binding) {
                if (isDarkStore) {
                    toolbarCl.showIt()
                    backBtn.setOnClickListener {
                        activity?.onBackPressed()
                    }
                    toolbarCl.setBackgroundColorWithBottomRadiusToView(
                        headerData?.backgroundColor2,
                        headerData?.orientation,
                        10f
                    )
                    searchBarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    applyToolbarOptions(BaseHomeActivity.ToolbarOptionBuilder()
                        .setTitle("Search")
                        .setShowToolbar(false)
                        .setIsLightTheme(headerData?.lightTheme == true))
                } else {
                    toolbarCl.hideIt()
                    searchBarContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBrandLight))
                    updateToolbarSimple(
                        getString(R.string.fragment_search_dictionary_title),
                        false, false, false, false
                    )
                }
            }
        }
    }

    /**
     * On an unauthorised reply, opens AuthHostActivity on tab 1 with a session reset and the error
     * details, then finishes the current activity.
     */
    override fun userUnAuthorised(
        isExpired: Boolean?,
        message: String?,
        description: String?
    ) {
        if (!isFragmentActive) return
        val loggedOutIntent = Intent(activity, AuthHostActivity::class.java)
        loggedOutIntent.putExtra("defaultTabIndex", 1)
        loggedOutIntent.putExtra("resetSession", true)
        loggedOutIntent.putExtra("showAlert", isExpired)
        loggedOutIntent.putExtra("errorMessage", message)
        loggedOutIntent.putExtra("errorDescription", description)
        startActivity(loggedOutIntent)
        requireActivity().finish()
    }

    override fun onItemTap(source: String?, item: Any) {
        mListener?.onItemTap(source, item)
    }

    /**
     * Replies without a body are logged and dropped before the activity check; any other reply
     * goes to processSuggestions.
     */
    fun handleResponse(call: Call<DictionaryResponse>, response: Response<DictionaryResponse>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        if (!isFragmentActive) return
        response.body()?.let {
            processSuggestions(it)
        }
    }

    /**
     * Failures that were not cancelled are recorded as non-fatal even when the fragment is
     * inactive. Cancellations come from loadSuggestions replacing an older call and are only
     * logged, leaving the progress bar to the newer request. A failed suggestion call hides the
     * progress bar.
     */
    fun handleFailure(call: Call<DictionaryResponse>, t: Throwable) {
        if (!call.isCanceled) {
            recordNonFatal(TAG, call, t)
        }
        if (!isFragmentActive) {
            return
        }
        Log.e(TAG, t.toString(), t)
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        val tag: RequestTag? =
            if (call.request().tag() is RequestTag) call.request().tag() as RequestTag? else null
        val requestSource: String? = if (tag != null) tag.source else null
        if ((requestSource == loadSuggestionsTagName)) {
            searchProgressBar?.visibility = View.GONE
        }
    }

    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun navigateToSearch(source: String?, query: String?)
        fun navigateToSearch(source: String?, params: ExtraParams?, query: String?)
        fun onSearchVoiceButtonTap()
        fun onPageScrolled(yDirection: Int)
        fun destroyUpdateInfo()
        fun handleAddToCollection(skVariant: SkVariant?, position: Int)
    }

    /**
     * Dark stores are queried by subCatGroupId, other stores by seller type with a
     * TopSearchRequest of 0.
     */
    fun getAPICall(context: Context?): Call<DictionaryResponse>? {
        return if (isDarkStore) {
            ApiClient.getApiInterface()
                ?.getTopSearchesForDS(subCatGroupId)
        } else {
            ApiClient.getApiInterface()
                ?.getTopSearches(sellerType, TopSearchRequest(0L))
        }
    }

    /**
     * Copies the loaded NDR order fields into an NdrInfo, with the popup options copied into a
     * mutable list, and opens NdrBottomSheet only when popup options exist.
     */
    private fun onNdrOrdersLoaded(source: String?, response: NdrOrdersData) {
        val ndrInfo = NdrInfo()
        ndrInfo.consignmentId = response.consignmentId
        ndrInfo.buttonText = response.buttonText
        ndrInfo.orderId =response.orderId
        ndrInfo.skOrderId = response.skOrderId
        ndrInfo.popupOptions =response.popupOptions?.toMutableList()
        ndrInfo.companyName =response.companyName
        ndrInfo.ndrDate = response.ndrDate
        ndrInfo.units =response.units
        ndrInfo.netAmount=response.netAmount

        if (ndrInfo.popupOptions != null) {
            val fragment = NdrBottomSheet.newInstance(
                source, ndrInfo
            )
            fragment.show(childFragmentManager, "TAG")
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_SOURCE = "source"
        private val TAG: String = SearchDictionaryFragment::class.java.simpleName
        private const val REQUEST_CODE_SPEECH_INPUT = 1
        private const val SOURCE_NAME = "Search"

        /**
         * The second argument becomes the initial search text, which onCreate reads and
         * onViewCreated puts into the field.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, param2: String?): SearchDictionaryFragment {
            val args = Bundle()
            args.putString(ARG_PARAM2, param2)
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            val fragment = SearchDictionaryFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}

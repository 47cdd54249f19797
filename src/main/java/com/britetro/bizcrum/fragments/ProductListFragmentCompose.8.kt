package com.britetro.bizcrum.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ApiData
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UpdateFavRequest
import com.britetro.bizcrum.api.models.UpdateFavResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BaseSellerInfo
import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableTouch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Product list screen whose cards are rendered with Compose.
class ProductListFragmentCompose : BaseProductListFragment(),
    SkProductAdapter.InPageFilterListener,AutoLoadRecyclerView.LoadMoreListener,
    AdapterView.OnItemSelectedListener,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener{
    private var appPageSource:String? = null
    private lateinit var binding: FragmentProductListComposeBinding
    private var filterDialog: FilterDialog? = null
    private var isNoData = false
    private var lastVisibleItemPosition = 0
    private var mainCategory: String? = null
    private var request: ProductListRequest? = null
    private var scrollToLastPositionRequired = false
    private var searchResultNotFound = false
    private var sellerInfo: BaseSellerInfo? = null
    private var subCategoryList: List<BaseItem?>? = null
    private var isFirst = true

    override  fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume Called")

        // Compose content is set again on each resume so the cards pick up the current list and
        // last visible position.
        if(!variantList.isNullOrEmpty()){
            view?.findViewById<ComposeView>(R.id.composeView)?.setContent {
                RenderCard(variantList,getLastVisiblePosition())
            }
        }
        // The first resume always loads filters and products; later resumes reload only when a
        // reload was flagged, and otherwise just refresh favourite state.
        if (isFirst) {
            isFirst = false
            checkAndLoadFilters()
            checkAndLoad()
        } else if (isReloadRequired()) {
            setReloadRequired(false)
            checkAndLoadFilters()
            checkAndLoad()
        } else {
            // The flag is cleared only when the saved position lies inside the current list
            // (greater than 0 and below its size); otherwise it stays set.
            if (scrollToLastPositionRequired && lastVisibleItemPosition > 0 && lastVisibleItemPosition < variantList?.size ?: 0)
                scrollToLastPositionRequired = false
            super.loadFavouriteMatches()
        }

        // A new listener is installed on every resume because onStop clears it.
        adapter?.listener = object : SkProductAdapter.ProductTapListener<SkVariant> {
            override fun onItemTap(item: SkVariant?) {
                item?.let {
                    val pos = variantList?.indexOf(item)
                    // Positions are 1-based. A variant at index 4 is reported as position 5 and
                    // action "list_click_5". An item missing from the list gives indexOf -1 and so
                    // position 0; a null list also passes 0, while the action then reads
                    // "list_click_null".
                    launchProDetails(item, pos?.plus(1) ?: 0)
                    // Tells the next onResume that the user left from the list and its scroll
                    // position may need restoring.
                    scrollToLastPositionRequired = true
                    // Send Click event to CleverTap
                    CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                        .setAction("list_click_" + pos?.plus(1).toString())
                        .setLabel(item.title)
                        .addCustomDimension("product_score", item.productScore)
                        .useCommonDimension()
                        .build()
                        .send()

                    val props =  Properties()
                    props.put("seller_id", item.sellerId)
                    props.put("brand", item.brandName)
                    props.put("product_id", item.productId.toString())
                    props.put("variant_id", item.id.toString())
                    props.put("price", item.skPrice)
                    // Non-positive MRP values are sent as null.
                    props.put("mrp", if(item.mrp > 0 ) item.mrp else null)
                    try{
                        // A null from extractInt makes the !! throw, so any unreadable moq is sent
                        // as null instead of failing the click.
                        val moq = Methods.extractInt(item.moq)!!.toInt()
                        props.put("moq", moq)
                    }catch (e:Exception){
                        props.put("moq", null)
                    }
                    props.put("position", pos?.plus(1))
                    props.put("category", item.category)
                    props.put("sub_category",item.subCategory)
                    props.put("image_url", item.imageUrl)
                    props.put("name", item.title)
                    props.put("seller", item.sellerName)
                    props.put("variant_count", item.vCount)
                    props.put("variant_tag", item.variantTag)
                    props.put("source",appPageSource)
                    // Non-positive scores are sent as null, like mrp.
                    props.put("product_score", if(item.productScore > 0 ) item.productScore else null )
                    props.put("l3category_id", item.subCategoryId)

                    ctrInfo?.let {
                        props.put("funnel_id", it.funnelId)
                        props.put("funnel_type", it.funnelType)
                    }
                    props.put("darkStoreId", Methods.getIsDarkStore(requireContext()))

                    SegmentHandlerV2.sendEvent(activity, "Product Clicked", props, true)


                }
            }

            override fun onItemTap(source: String?, item: SkVariant?) {
                item?.let {
                    val pos = variantList?.indexOf(item)
                    launchProDetails(item, pos?.plus(1) ?: 0)
                    scrollToLastPositionRequired = true
                    // Send Click event to CleverTap
                    CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                        .setAction("list_click_" + pos?.plus(1).toString())
                        .setLabel(item.title)
                        .addCustomDimension("product_score", item.productScore)
                        .useCommonDimension()
                        .build()
                        .send()

                    val props =  Properties()
                    props.put("seller_id", item.sellerId)
                    props.put("brand", item.brandName)
                    props.put("product_id", item.productId.toString())
                    props.put("variant_id", item.id.toString())
                    props.put("price", item.skPrice)
                    props.put("mrp", if(item.mrp > 0 ) item.mrp else null)
                    try{
                        val moq = Methods.extractInt(item.moq)!!.toInt()
                        props.put("moq", moq)
                    }catch (e:Exception){
                        props.put("moq", null)
                    }
                    props.put("position", pos?.plus(1))
                    props.put("category", item.category)
                    props.put("sub_category",item.subCategory)
                    props.put("image_url", item.imageUrl)
                    props.put("name", item.title)
                    props.put("seller", item.sellerName)
                    props.put("variant_count", item.vCount)
                    props.put("variant_tag", item.variantTag)
                    props.put("source",appPageSource)
                    props.put("product_score", if(item.productScore > 0 ) item.productScore else null )
                    props.put("l3category_id", item.subCategoryId)

                    ctrInfo?.let {
                        props.put("funnel_id", it.funnelId)
                        props.put("funnel_type", it.funnelType)
                    }
                    props.put("darkStoreId", Methods.getIsDarkStore(requireContext()))
                    SegmentHandlerV2.sendEvent(activity, "Product Clicked", props, true)


                }
            }

            override fun onUpdateFavourite(
                skVariant: SkVariant?,
                adapterPosition: Int,
                isFavourite: Boolean
            ) {
                val user = BUser.currentUser
                // Without a logged-in user holding a valid session token, a register request is
                // posted with the fragment title, or an empty title, and no API call is made.
                if (user == null || !user.isLogin || !Methods.valid(user.sessionToken)) {
                    EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
                    return
                }
                val apiInterface: ApiInterface? = ApiClient.apiInterface
                val request = UpdateFavRequest()
                // A null variant sends id 0.
                request.variantId = skVariant?.id ?: 0L
                val call: Call<ApiData<UpdateFavResponse?>?>? = apiInterface?.updateFavouriteV6(request)
                if (call == null) return
                // The source label is set only when the request carries a RequestTag.
                if (call.request().tag() is RequestTag)
                    (call.request().tag() as RequestTag?)?.source = "updateFavRequest"
                call.enqueue(object : Callback<ApiData<UpdateFavResponse?>?> {
                    override fun onResponse(
                        call: Call<ApiData<UpdateFavResponse?>?>,
                        response: Response<ApiData<UpdateFavResponse?>?>
                    ) {
                        // The response can arrive after the fragment is detached; with no context
                        // it is dropped without touching the UI.
                        if (context == null) return
                        val apiData = response.body()
                        // Only status 1 counts as success; a null body or any other status shows
                        // the error message.
                        if (apiData == null || apiData.status != 1) {
                            Methods.showRetrofitErrorMsg(response, call)
                            return
                        }
                        val data = apiData.data
                        if (data?.highlights == null) return
                        // The item is looked up by adapterPosition in variantList, so the list and
                        // the adapter must still agree on positions when the response arrives.
                        val productVariation =
                            variantList?.get(adapterPosition)?.variations?.firstOrNull { it.variationType.equals("color", true) }
                        // The highlight is kept only if at least one colour variant of this
                        // product appears in the returned highlights; otherwise it is cleared.
                        if (productVariation?.allVariants?.any { data.highlights!!.contains(it) } == true)
                            skVariant?.variantHighlight = data.highlight
                        else
                            skVariant?.variantHighlight = null
                        adapter?.updateItem(
                            adapterPosition,
                            skVariant
                        )
                    }

                    override fun onFailure(
                        call: Call<ApiData<UpdateFavResponse?>?>,
                        t: Throwable
                    ) {
                        // Failures only cancel the call; the card keeps its current favourite
                        // state.
                        call.cancel()
                    }
                })

            }



        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart Called")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop Called")
        // Clearing the tap listener stops the adapter from calling into a stopped fragment;
        // onResume sets a fresh one.
        adapter?.let { adapter?.listener=null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterDialog = FilterDialog()
        binding.filterLabel.text = getString(R.string.filter_label)
        // The filter bar is shown only when filters are present.
        if(filterList?.isNotEmpty() == true){
            // if we have filters show them on the UI
            binding.filterLLayout.visibility = View.VISIBLE
        }else{
            binding.filterLLayout.visibility = View.GONE
        }
        binding.filtersRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.blockingView.visibility = View.GONE
        binding.blockingView.disableTouch()
        // The adapter is created only once and reused when the view is recreated, so the loaded
        // variants survive.
        if(adapter == null)
        {
            adapter = SkProductAdapter<SkVariant>(activity, variantList, R.layout.product_card_grid_style_single_item)
                .showFavourite(true).setIsDarkStoreCard(Methods.getIsDarkStorePincode(context))
            adapter?.noDataImageResource = R.drawable.no_data_product_list_image
            adapter?.setNoDataLayout(R.layout.no_data_single_item_new)
            adapter?.setInPageFilterListener(this)
        }
        binding.scrollToTopLl.visibility = View.GONE

        binding.scrollToTopLl.setOnClickListener {
        }
        if (isNoData) {
            LinearLayoutManager(requireContext())
        } else {
            // Two columns; view types 106 and 107 span the whole row, every other item takes one
            // column.
            GridLayoutManager(activity, 2).apply {
                orientation = GridLayoutManager.VERTICAL
                this.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // These two view types take the full row
                            return if (adapter?.getItemViewType(position) == 106 ||
                                adapter?.getItemViewType(position) == 107
                            ) 2 else 1
                        }
                    }
                 // Wired to this grid manager so the scroll-to-top control follows its scroll
                 // position.
                 toggleScrollToTopVisibility(this)

            }

        }

        // On the no-data layout the retry button leaves the screen instead of reloading.
        adapter?.setRetryCallback("EXPLORE OTHER PRODUCTS", object : RetryCallback {
            override fun onRetry() {
                activity?.onBackPressed()
            }
        })


        // Update filters list
        updateFilterUI()

        // show category here
        if (Methods.valid(mainCategory) && !subCategoryList.isNullOrEmpty()) {
            binding.catSubCatContainer.visibility = View.VISIBLE
            binding.mainCategoryTV.text = mainCategory
            binding.categorySpinner.background?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.appWhite),
                PorterDuff.Mode.SRC_ATOP)
            // subCategoryList must be a MutableList of Category; the cast throws for anything
            // else.
            binding.categorySpinner.adapter = ArrayAdapter(requireActivity(), R.layout.toolbar_custom_spinner_item, subCategoryList as MutableList<Category?>)
            subCategoryList?.forEachIndexed { index, baseItem ->
                if (baseItem?.isSelected == true) {
                    // Selects without animation; if several items are flagged selected, the last
                    // one wins.
                    binding.categorySpinner.setSelection(index, false)
                }
            }
            if (variantList?.isEmpty() == true) {
                binding.categorySpinner.onItemSelectedListener = null
            } else {
                // Attaching the listener only after 800 ms keeps the pre-selection made just
                // above, which the spinner reports after layout, from reaching onItemSelected.
                // With an empty variant list no listener is attached, so subcategory picks are
                // ignored.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.categorySpinner.onItemSelectedListener = this
                }, 800)
            }

        }

        initSellerUi()

        if (variantList.isNullOrEmpty() || searchResultNotFound) {
            // Show the search-not-found UI when the search found nothing and no seller is shown
            if (searchResultNotFound && sellerInfo == null) {
               showSearchNotFoundUi()
            }
        }
    }
}

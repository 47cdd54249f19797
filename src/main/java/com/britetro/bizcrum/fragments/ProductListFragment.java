/*
 * Shows a paged two-column grid of product variants for a request passed in the fragment
 * arguments, with filter pills, a filter bottom sheet, a seller strip and a fallback page when
 * nothing is found. The fragment is its own Retrofit callback for two calls: load() fetches the
 * next page at offset variantList.size(), and loadFilters() fetches filter definitions. onResponse
 * routes results by response type, while failures and empty bodies route by the RequestTag source.
 * Each filter change rebuilds request from a clone of originalRequest and runs both calls again;
 * onResume starts the first load, and each page also sends CleverTap and Segment events.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper;
import com.britetro.bizcrum.analytics.branch_io.ShareBean;
import com.britetro.bizcrum.api.models.ApiConfig;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.HeaderData;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.models.HomeStructRequest;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.ShareInfo;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.databinding.FragmentProductListBinding;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.BaseSellerInfo;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.InternalUtm;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SellerInfoV2;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.persistence.RecentSearchRepository;
import com.britetro.bizcrum.persistence.RecentSearchV2;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.util.ToolbarHeaderDataManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several listener interfaces so one instance receives network results, in-grid filter
 * taps, paging, spinner picks, pill taps, generic taps and unfavourite notices; variantList,
 * adapter, filterList, ctrInfo and pageSource are inherited rather than declared here.
 */
public class ProductListFragment extends BaseProductListFragment implements Callback<BaseApiResponse>, SkProductAdapter.InPageFilterListener,
        AutoLoadRecyclerView.LoadMoreListener, ManualResumable, AdapterView.OnItemSelectedListener,
        PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, TapListener, VariantUnFavouriteListener {

    /**
     * Bundle keys shared by the newInstance factories and onCreate; the ExtraParams entry uses the
     * literal key "extraParams" instead of one of these constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3"; // ProductListRequest
    private static final String ARG_PARAM4 = "param4"; //mainCategoryText
    private static final String ARG_PARAM5 = "param5"; //subCategoryList
    private static final String ARG_PARAM6 = "searchMode";
    private static final String ARG_PARAM_SOURCE = "source";
    private static final String ARG_PARAM_SELLER_INFO = "sellerInfo";
    private static final String TAG = ProductListFragment.class.getSimpleName();
    /**
     * Working request sent by load() and loadFilters(); onCreate, onApplyFilter, onClearFilter and
     * onItemSelected each rebuild it as a clone of originalRequest, so filter edits never reach
     * the baseline.
     */
    private ProductListRequest request;
    /**
     * Starts as the argument request and is replaced by the working request each time a filter is
     * applied with reload.
     */
    private ProductListRequest appliedRequest;
    /**
     * True until the first onResume, which uses it to start the filter and list loads exactly
     * once.
     */
    boolean isFirstLoad = true;
    private boolean isFilterRequired;
    private InteractionListener mListener;
    /**
     * Baseline request from the arguments, replaced when a sub-category is picked in the spinner;
     * filter apply and clear both start from a clone of it.
     */
    private ProductListRequest originalRequest;
    private String searchMode = "";
    private String mainCategory;
    private List<BaseItem> subCategoryList;
    private RecyclerView filtersRv;
    private Dialog dialog;
    private LinearLayout filterLLayout;
    private HeaderData headerData;
    private AutoLoadRecyclerView mRecyclerView;
    private TextView priceRangeTV, sellerRatingTV;
    private TextView minOrderValueTV;
    private Spinner mSubCategorySpinner;
    private TextView mainCategoryTV;
    private String appPageSource, mSource = "", mSourceTitle = "", mSourceLink = "";
    /**
     * Number of filters on the working request, refreshed in load() and onApplyFilter and set to 0
     * by onClearFilter.
     */
    private int filterCount = 0;
    /**
     * Set true in processResponseData once variantList holds any item, and nothing in this class
     * sets it back; it selects the "Clear all Filters" retry, the filter-specific empty message in
     * showNoVariantFoundError, and keeps the filter bar visible when a filter response is empty.
     */
    private boolean isPLPForFilterAppliedEmpty = false;
    private BaseSellerInfo sellerInfo;
    private long sourceId;
    private View view;
    private View collapsingToolbarNoSearch, catSubCatContainer,
            ratingSection, sellerInfoStrip, noDataFoundCV;
    private ViewGroup noDataContainer;
    private View filterAppliedView;
    private FilterDialog filterDialog;
    private RelativeLayout mainLayout;
    private LinearLayout filterTablet;
    private ConstraintLayout verifyCl;
    private Button verifyBt;
    private boolean searchResultNotFound = false;
    private String searchResultNotFoundText;
    private TextView searchTitleTV, searchSubTitleTV, searchNoDataTitleTV;
    private ImageView scrollToTopLl;
    private View rvProgressBar, guideline;
    /**
     * Adapter position threshold used by toggleScrollToTopVisibility to show or hide the
     * scroll-to-top button.
     */
    private int SHOW_TOP_AFTER_PRODUCTS = 20;
    /**
     * Product total shown in the filter sheet; it starts as fixed text and is replaced by each
     * filter response, while oldTotalProds keeps the value from before a pill was opened so
     * closing the sheet can restore it.
     */
    private String totalProds = "10,000", oldTotalProds = totalProds;
    private GenericFilter clusterFilter;
    /**
     * Chooses the layout manager in onViewCreated: a single-column list for the empty page, else
     * the two-column grid. showNoVariantFoundError sets it and the arrival of items clears it.
     */
    private boolean isNoData = false;
    /**
     * True after a reloading filter apply and false after a clear; it keeps zero results from
     * being treated as a failed search and forces updateFilterUI to rebuild the pill adapter.
     */
    private boolean isFilterApplied = false;
    /**
     * Copy of filterList taken at the start of each populateFilters, put back when the filter
     * sheet is closed without applying.
     */
    protected List<GenericFilter> previousFilters = new ArrayList<>();
    private ShimmerFrameLayout shimmer;
    /**
     * Hidden "Sort By" filter from the filter response; updateFilterUI still places it among the
     * top pills.
     */
    private GenericFilter sortByFilter;
    private boolean isSortByFilter;
    /**
     * Listener taken from the open FilterDialog; filter responses pass the new product total to
     * it, and it is dropped when the sheet applies a change, closes or resets.
     */
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;
    /**
     * Set by shootSegmentSearchNotFoundEvent only when searchMode is non-empty; once set,
     * processResponseData skips its zero-results branch for the rest of the fragment's life.
     */
    private boolean isSearchFailedSegmentEventFired = false;
    private String extraTitle = "", extraSubtitle = "";
    private String productCount;
    private ShareInfo shareInfo;
    private String sellerType;
    private boolean isDarkStore = false;
    private boolean toShowReloadUI = false;
    private View blockingView;
    /**
     * Set through the static setter; onResume scrolls back to lastScrollPosition once when it is
     * set and the position lies inside the list, then clears it.
     */
    private boolean scrollToLastPositionRequired = false;
    int lastScrollPosition;
    /**
     * In-flight flag for the filter call: loadFilters returns without a new call while it is set,
     * and the response handlers clear it.
     */
    private boolean isLoadingFilter = false;
    /**
     * In-flight flag for the list call, set by load() and cleared on response or failure;
     * onItemSelected ignores spinner picks while it is set.
     */
    private boolean isLoading = false;
    /**
     * Size of the first successful non-empty page, used to turn an item count into a page number;
     * it stays 0 until such a page arrives, and the page maths then always yields page 1.
     */
    private int pageContentSize = 0;
    /**
     * Together with appliedPriceFilter, remembers the last price filter applied with reload so
     * later applies send its full tag set; onClearFilter resets the flag but keeps the object.
     */
    private boolean wasPriceFilterApplied = false;
    private GenericFilter appliedPriceFilter = null;
    private int resultCount = 0;
    /**
     * Set once any inline filter row is pushed into the grid; onVariantMarkedUnFavourite then
     * shifts positions to skip those rows.
     */
    private boolean hasInlineFilter = false;
    private FragmentProductListBinding binding;
    /**
     * Adapter for the empty-result page built by processHomeResponseData; onResume puts it back on
     * the recycler when variantList is empty.
     */
    private MasterHomeAdapter masterHomeAdapter;

    /**
     * Loads filters when online. Offline, it flags an open filter sheet and shows the no-internet
     * state with a retry that calls this method again, so the connectivity check repeats on each
     * retry.
     */
    private void checkAndLoadFilters() {
        if (Methods.isInternetConnected(getContext())) {
            loadFilters();
        } else {
            if (filterDialog.isVisible()) {
                filterDialog.showNoInternetIssue();
            }
            showNoInternet(variantList.isEmpty(),
                    getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                        @Override
                        public void onRetry() {
                            checkAndLoadFilters();
                        }
                    });
        }
    }

    /**
     * Filters tapped inside the grid always reload the list, using the filter's own name as the
     * selected-filter subtitle and the caller's source for analytics.
     */
    @Override
    public void onApplyInPageFilter(GenericFilter filter, String source) {
        onApplyFilter(filter, true, filter.getName(), source);
    }

    /**
     * Marks the filter as changed before applying it with source "quick_filter"; the overlay shown
     * here stays visible until onResponse or onFailure hides it, so taps are held off while the
     * list reloads.
     */
    @Override
    public void clusterFilterApplied(GenericFilter genericFilter) {
        genericFilter.setIsGenericFilterChanged(true);
        blockingView.setVisibility(View.VISIBLE);
        blockingView.setEnabled(false);
        onApplyFilter(genericFilter, true, genericFilter.getName(), "quick_filter");
    }

    /**
     * Fetches the page structure shown when the list is empty; dark-store pincodes use a separate
     * call that takes neither the seller type nor the request. A successful payload or a network
     * failure both reach processHomeResponseData, the failure with null so only the not-found
     * header appears; a missing body or an unsuccessful response renders nothing.
     */
    private void getContainerList(String query) {
        ApiInterface apiInterface = ApiClient.getApiInterface();
        HomeStructRequest request = new HomeStructRequest();
        request.setAppBuildNo(300);
        request.setStart(0);

        Call<HomeResponse> call = isDarkStore ? apiInterface.loadSearchStructureForDarkStore() : apiInterface.loadSearchStructure(sellerType, request);
        call.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                // Results that arrive after the fragment is no longer active are dropped, since
                // the handler replaces the recycler adapter.
                if (!isFragmentActive()) return;
                HomeResponse homeResponse = response.body();
                if (homeResponse != null) {
                    if (homeResponse.isApiSuccess() && homeResponse.getPayload() != null) {
                        processHomeResponseData(homeResponse, query);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                Log.e("TAG", t.toString());

                if (isFragmentActive()) {
                    processHomeResponseData(null, query);
                }
            }
        });
    }

    /**
     * Builds the empty-state list: a first header container with the not-found image and message,
     * then each container Gson decodes from the payload through HomePayloadDeserializer. A
     * decoding exception ends the loop but keeps the containers already added, and the result
     * replaces the grid adapter.
     */
    private void processHomeResponseData(final HomeResponse response, String query) {
        ArrayList<HomeContainer> containerList = new ArrayList<>();
        HomeContainer homeContainer = new HomeContainer();
        homeContainer.setType(404);
        homeContainer.setId(Methods.randomIntegerUUID(8));
        homeContainer.setImageId(R.drawable.ic_no_search_iv);
        String firstDesc = "";
        // Search sources get a title in the red colour with the query and "no result found"; other
        // sources name the query, the selected super category and the seller type passed through
        // capitalizeWords, or a plain "No products found" when the query is null or empty.
        if (mSource.equalsIgnoreCase("search")) {
            firstDesc = "<b>\"" + query + "\" no result found</b>";
            homeContainer.setTitleColor("#FF2420");
        } else {
            if (query != null && !query.isEmpty()) {
                firstDesc = "No products found for <b>\"" + query + "\"\n" + "in " + SelectedSuperCategory.getInstance().getCategoryName() + " " + ExtensionFunctionsKt.capitalizeWords(sellerType) + "</b>";
            } else firstDesc = "No products found";
        }

        homeContainer.setTitle(firstDesc);
        containerList.add(homeContainer);


        if (response != null) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
                Gson gson = gsonBuilder.create();

                JsonArray jsonArray = response.getPayload();

                if (jsonArray != null && !jsonArray.isJsonNull()) {
                    for (JsonElement jsonElement : jsonArray) {
                        HomeContainer payloadContainer = gson.fromJson(jsonElement, HomeContainer.class);
                        if (payloadContainer != null) {
                            containerList.add(payloadContainer);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "" + e.getLocalizedMessage(), e);
            }
        }
        masterHomeAdapter = new MasterHomeAdapter(requireContext(), containerList);
        masterHomeAdapter.setSharedViewModel(getSharedViewModel());
        masterHomeAdapter.setmListener(this);
        mRecyclerView.setAdapter(masterHomeAdapter);
    }


    /**
     * Case-insensitive substring match of each tag value against query, kept in list order; an
     * empty query keeps every tag, and query and every tag value must be non-null. Example: "shi"
     * keeps "T-Shirt" and "Shirts" but not "Jeans".
     */
    private ArrayList<FilterTag> getQueriedTags(
            ArrayList<FilterTag> suggestionsList, String query) {
        ArrayList<FilterTag> queriedList = new ArrayList<>();

        for (int i = 0; i < suggestionsList.size(); i++) {
            if (suggestionsList.get(i).getValue().toLowerCase()
                    .contains(query.toLowerCase())) {
                queriedList.add(suggestionsList.get(i));
            }
        }

        return queriedList;
    }

    /**
     * Treats the first tag as the minimum end and the second as the maximum end, and reports use
     * when either end's key differs from its limit; fewer than two tags always means not used.
     */
    private boolean isPriceFilterUsed(GenericFilter genericFilter) {
        if (genericFilter.getTags().size() <= 1)
            return false;

        FilterTag minTag = genericFilter.getTags().get(0);
        FilterTag maxTag = genericFilter.getTags().get(1);
        return minTag.getKey() != minTag.getLimit() || maxTag.getKey() != maxTag.getLimit();
    }

    /**
     * Converts an item offset to a 1-based page number using the first page's size. Example:
     * pageContentSize 20 and offset 45 with 60 items loaded give 45 / 20 = 2, plus 1 = page 3; an
     * unknown page size or an offset at or past the list end yields page 1.
     */
    private int findCalculatedPageNumber(int offset) {
        int startPageNumber = 0;

        if (pageContentSize > 0 && offset < variantList.size())
            startPageNumber = (offset) / pageContentSize;

        startPageNumber++;

        return startPageNumber;
    }

    /**
     * Sends a CleverTap event for the page being requested; load() calls it right after queueing,
     * so variantList still holds only earlier pages. Example: 40 items with pages of 20 give 40 /
     * 20 = 2, so page 3, sent as on_scroll; an empty list gives page 1, sent as page_load.
     */
    private void firePageScrollGTMEvent() {
        int pageOffset = 0;

        if (pageContentSize > 0 && !variantList.isEmpty())
            pageOffset = (variantList.size()) / pageContentSize;

        int pageNumber = pageOffset + 1;
        String superCategory = "No Selected SuperCategory";
        // Requests with a valid query log under the search-result event and others under the
        // product-list event; a null super-category name falls back to the fixed placeholder text.
        if (originalRequest != null && originalRequest.hasValidQuery()) {
            if (pageNumber == 1) {
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_searchresult")
                        .setAction("page_load")
                        .setLabel("Search Result")
                        .addCustomDimension("page_source", mSource)
                        .addCustomDimension("search_text", originalRequest.getQuery())
                        .addCustomDimension("super_category", SelectedSuperCategory.getInstance()
                                .getCategoryName() != null ? SelectedSuperCategory.getInstance()
                                .getCategoryName() : superCategory)
                        .addCustomDimension("seller_type", sellerType)
                        .useCommonDimension()
                        .build().send();
            }
            else {
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_searchresult")
                        .setAction("on_scroll")
                        .setLabel("Search Result")
                        .addCustomDimension("page_no", String.valueOf(pageNumber))
                        .addCustomDimension("search_text", originalRequest.getQuery())
                        .addCustomDimension("super_category", SelectedSuperCategory.getInstance()
                                .getCategoryName() != null ? SelectedSuperCategory.getInstance()
                                .getCategoryName() : superCategory)
                        .addCustomDimension("seller_type", sellerType)
                        .useCommonDimension()
                        .build().send();
            }
        } else {
            if (pageNumber == 1) {
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_productlist")
                        .setAction("page_load")
                        .setLabel(getTitle())
                        .addCustomDimension("page_source", mSource)
                        .addCustomDimension("super_category", SelectedSuperCategory.getInstance()
                                .getCategoryName() != null ? SelectedSuperCategory.getInstance()
                                .getCategoryName() : superCategory)
                        .addCustomDimension("sells_type", sellerType)
                        .useCommonDimension()
                        .build().send();
            } else {
                // Scroll events for product lists carry only the page number and common
                // dimensions, without source, category or seller dimensions.
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_productlist")
                        .setAction("on_scroll")
                        .setLabel(getTitle())
                        .addCustomDimension("page_no", String.valueOf(pageNumber))
                        .useCommonDimension()
                        .build().send();
            }
        }
    }

    public ProductListFragment() {
        // Required empty public constructor
    }

    /**
     * Each factory stores the request under ARG_PARAM3 and the ExtraParams under "extraParams";
     * onCreate reads both back.
     */
    public static ProductListFragment newInstance(ExtraParams extraParams, ProductListRequest request) {
        ProductListFragment fragment = new ProductListFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM3, request);
        args.putParcelable("extraParams", extraParams);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, plus the seller info parcelable under
     * ARG_PARAM_SELLER_INFO.
     */
    public static ProductListFragment newInstance(ExtraParams extraParams, ProductListRequest request, SellerInfoV2 sellerInfo) {
        ProductListFragment fragment = new ProductListFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM3, request);
        args.putParcelable("extraParams", extraParams);
        args.putParcelable(ARG_PARAM_SELLER_INFO, sellerInfo);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Factory for category pages: when mainCategory is non-empty and subCategoryList has items,
     * onViewCreated shows the sub-category spinner.
     */
    public static ProductListFragment newInstance(ExtraParams extraParams, String source, String mainCategory,
                                                  ArrayList<BaseItem> subCategoryList, ProductListRequest productListRequest) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_SOURCE, source);
        args.putParcelable(ARG_PARAM3, productListRequest);
        args.putString(ARG_PARAM4, mainCategory);
        args.putParcelableArrayList(ARG_PARAM5, subCategoryList);
        args.putParcelable("extraParams", extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads arguments into fields; each ExtraParams value that is null or empty leaves the field's
     * default, and a missing title becomes the default list title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps variantList, adapter and the requests across configuration
        // changes, which is why onViewCreated reuses an adapter that already exists.
        setRetainInstance(true);
        isDarkStore = Methods.getIsDarkStorePincode(requireContext());
        if (getArguments() != null) {
            originalRequest = getArguments().getParcelable(ARG_PARAM3);
            appliedRequest = getArguments().getParcelable(ARG_PARAM3);
            mainCategory = getArguments().getString(ARG_PARAM4);
            subCategoryList = getArguments().getParcelableArrayList(ARG_PARAM5);
            ExtraParams extraParams = getArguments().getParcelable("extraParams");
            if (extraParams != null && extraParams.getSourceId() != 0)
                sourceId = extraParams.getSourceId();
            if (extraParams != null && extraParams.getSegmentSource() != null && !extraParams.getSegmentSource().isEmpty()) {
                mSource = extraParams.getSegmentSource();
                mSourceTitle = extraParams.getSegmentSourceTitle();
            }
            if (extraParams != null && extraParams.getSegmentSourceLink() != null && !extraParams.getSegmentSourceLink().isEmpty()) {
                mSourceLink = extraParams.getSegmentSourceLink();
            }
            // An explicit app page source wins; otherwise a segment source containing "//" or
            // "Home" marks it HOME, which processResponseData later rewrites to CONTAINER.
            if (extraParams != null && (extraParams.getAppPageSource() != null) && !extraParams.getAppPageSource().isEmpty()) {
                appPageSource = extraParams.getAppPageSource();
            } else if ((mSource != null) && ((mSource.contains("//")) || (mSource.contains("Home")))) {
                appPageSource = "HOME";
            }
            if (extraParams != null && (extraParams.getSearchMode() != null) && !extraParams.getSearchMode().isEmpty()) {
                searchMode = extraParams.getSearchMode();
            }
            if ((extraParams != null) && ((extraParams.getTitle() != null) && (!extraParams.getTitle().isEmpty()))) {
                extraTitle = extraParams.getTitle();
            }
            if ((extraParams != null) && ((extraParams.getSubTitle() != null) && (!extraParams.getSubTitle().isEmpty()))) {
                extraSubtitle = extraParams.getSubTitle();
            }
            if ((extraParams != null) && ((extraParams.getSellerType() != null) && (!extraParams.getSellerType().isEmpty()))) {
                sellerType = extraParams.getSellerType();
            }
            if ((extraParams != null) && (extraParams.getCtrInfo() != null)) {
                ctrInfo = extraParams.getCtrInfo();
            }
            if (!Methods.valid(getTitle())) {
                setTitle(getString(R.string.fragment_product_list_title));
            }

        }


        // Plain dialog that onPause and the scroll-state callback dismiss when it is showing.
        dialog = new Dialog(requireContext());


        // Only a request without a title gets one here, and only in that case is its header data
        // taken; in every other case the shared toolbar header data is used.
        if (originalRequest != null && originalRequest.getTitle() == null) {
            String title = "Product Listing";

            if (getTitle() != null)
                title = getTitle();

            originalRequest.setTitle(title);

            if (originalRequest.getHeaderData() != null)
                headerData = originalRequest.getHeaderData();
        }

        if (headerData == null) {
            headerData = ToolbarHeaderDataManager.getHeaderData();
        }

        // The working request is a clone, so later filter edits leave originalRequest as the clean
        // baseline.
        if (originalRequest != null) {
            request = originalRequest.makeClone();
        }
    }

    /**
     * Unregisters from DynamicHomeActivity only if this fragment is still its variant listener, so
     * a newer fragment's registration is left in place.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "On Destroy Called");
        if (getActivity() instanceof DynamicHomeActivity && ((DynamicHomeActivity) getActivity()).variantListener == this) {
            ((DynamicHomeActivity) getActivity()).variantListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rebuilds filterList from a filter response. The old list is first copied into
     * previousFilters so a closed sheet can roll back; a hidden "Sort By" is kept as sortByFilter
     * and still added, shown filters are added, inline filters with more than one tag go to the
     * grid, and the last cluster filter seen is remembered. A null list changes nothing.
     */
    private void populateFilters(final List<GenericFilter> filterListNew, int skipCount) {
        if (filterListNew != null) {

            if (filterLLayout != null)
                filterLLayout.setVisibility(View.VISIBLE);

            previousFilters.clear();
            boolean isListNotEmptyAndHasFilters = this.filterList != null;
            if (!this.filterList.isEmpty() & isListNotEmptyAndHasFilters) {
                previousFilters.addAll(this.filterList);
            }

            this.filterList.clear();

            GenericFilter genericFilter = null;
            List<GenericFilter> inlineFilterList = new ArrayList<>();
            for (int i = 0; i < filterListNew.size(); i++) {
                genericFilter = filterListNew.get(i);

                // A shown "Sort By" fails the getShow check here and is added by the next block
                // instead, so it enters the list only once.
                if (genericFilter != null && genericFilter.getName() != null && genericFilter.getName().equalsIgnoreCase("Sort By")) {

                    if (!genericFilter.getShow()) {
                        sortByFilter = genericFilter;
                        this.filterList.add(genericFilter);
                    }
                }

                if (genericFilter != null && genericFilter.getShow() && genericFilter.getName() != null) {
                    this.filterList.add(genericFilter);
                    if (genericFilter.getInline() != null && genericFilter.getInline()) {
                        if (genericFilter.getTags() != null && genericFilter.getTags().size() > 1) {
                            inlineFilterList.add(genericFilter);
                            hasInlineFilter = true;
                        }
                    }
                    if (genericFilter.isCluster() != null && genericFilter.isCluster()==1) {
                        clusterFilter = genericFilter;
                    }
                }
            }

            // Comparator.comparing orders inline filters by ascending inline priority; the cluster
            // filter is handed to the adapter before the rows, together with the response's skip
            // count.
            if (!inlineFilterList.isEmpty()) {
                Collections.sort(inlineFilterList, Comparator.comparing(GenericFilter::getInlinePriority));
                if (clusterFilter != null && clusterFilter.getTags() != null && !clusterFilter.getTags().isEmpty()) {
                    if (adapter != null) {
                        adapter.updateClusterFilter(clusterFilter);
                    }
                }
                adapter.updateFilterList(inlineFilterList, skipCount);
            }

            updateFilterUI();
        }
    }

    /**
     * Starts the shimmer, then returns without a call while a filter request is in flight or when
     * there is no working request. Otherwise the request is marked category-agnostic and given the
     * super-category filter and a valid preferred city and state before sending; a missing API
     * config only logs.
     */
    private void loadFilters() {
        Log.d(TAG, "Filters Loading Api called");
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();

        if (isLoadingFilter)
            return;

        if (request == null)
            return;

        request.setCategoryAgnostic(true);

        SelectedSuperCategory instance = SelectedSuperCategory.getInstance();
        if (null != instance && !request.hasSuperCategoryFilter())
            request.addOrUpdateFilter(instance.getSuperCategoryFilter());

        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();

        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
            request.setCity(preferredGeoLocation.getCity());
            request.setState(preferredGeoLocation.getState());
        }

        ApiConfig config = getFiltersApiConfig();

        ApiInterface api = ApiClient.getApiInterface();
        filterDialog.hideProgressLayout();
        if (config != null) {
            final String url = "https://api.store.example/g/" + config.getPath();
            Call call = api.loadProductFiltersV6(sellerType, url, request);
            // The tag source "loadProductFilter" is what onResponse and onFailure use to tell this
            // call from the list call when there is no typed body.
            if (call.request().tag() instanceof RequestTag) {
                if (call.request().tag() != null) {
                    ((RequestTag) call.request().tag()).setSource("loadProductFilter");
                    ((RequestTag) call.request().tag()).setRequestInfo(call.request().tag().toString());
                }
            }
            // The in-flight flag is set only after the call is built, and only the response
            // handlers clear it.
            isLoadingFilter = true;
            call.enqueue(this);
        } else {
            Log.e(TAG, "Filters Api not configured");
        }
    }

    /**
     * Draws the in-layout toolbar used for dark-store pincodes: title, icon and title colour
     * chosen by the header's light theme (white when it is true, black otherwise), header
     * background with rounded bottom corners, and buttons that send favourites, search and truck
     * targets to the host as BaseItems.
     */
    private void renderDSToolbar() {
        if (!isFragmentActive() || view == null)
            return;
        binding.toolbarTitle.setText(getTitle());
        binding.toolbarCl.setVisibility(View.VISIBLE);
        // A no-op click listener makes the bar clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        binding.toolbarCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Intercept Click
            }
        });
        if (headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme()) {
            ColorStateList whiteColor = ColorStateList.valueOf(Color.parseColor("#FFFFFF"));
            binding.truckIv.setImageTintList(whiteColor);
            binding.shareIv.setImageTintList(whiteColor);
            binding.searchIv.setImageTintList(whiteColor);
            binding.favouritesIv.setImageTintList(whiteColor);
            binding.backBtn.setImageTintList(whiteColor);
            binding.toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            ColorStateList blackColor = ColorStateList.valueOf(Color.parseColor("#000000"));
            binding.truckIv.setImageTintList(blackColor);
            binding.shareIv.setImageTintList(blackColor);
            binding.searchIv.setImageTintList(blackColor);
            binding.favouritesIv.setImageTintList(blackColor);
            binding.backBtn.setImageTintList(blackColor);
            binding.toolbarTitle.setTextColor(Color.parseColor("#000000"));
        }
        ExtensionFunctionsKt.setBackgroundColorWithBottomRadiusToView(binding.toolbarCl, (headerData != null ? headerData.getBackgroundColor2() : null), (headerData != null ? headerData.getOrientation() : null), 10f);
        binding.backBtn.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        binding.shareIv.setOnClickListener(view -> {
            sharePageDetails();
        });
        binding.favouritesIv.setOnClickListener(view -> {
            BaseItem baseItem = new BaseItem();
            baseItem.setTarget("my-favourites");
            baseItem.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(baseItem);
            }
        });
        binding.searchIv.setOnClickListener(view -> {
            BaseItem baseItem = new BaseItem();
            baseItem.setTarget("search-page");
            baseItem.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(baseItem);
            }
        });
        binding.truckIv.setOnClickListener(view -> {
            BaseItem baseItem = new BaseItem();
            baseItem.setTarget("mytruck");
            baseItem.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(baseItem);
            }
        });

    }

    /**
     * Inflates the data-binding layout and registers with DynamicHomeActivity as its variant
     * listener. Toolbar set-up is posted with a 300 ms delay, so the binding assigned below
     * already exists when it runs. Dark store hides the host toolbar and draws its own; other
     * pincodes show the host toolbar with title and product count and hide the in-layout bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (isDarkStore) {
                BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
                builder.setShowToolbar(false)
                        .setIsLightTheme(headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme());
                applyToolbarOptions(builder);
                renderDSToolbar();

            } else {
                BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
                builder.setTitle(getTitle())
                        .setShowTruck(true)
                        .setShowBottomNavigation(false)
                        .setShowSearch(true)
                        .setShowWishlist(true)
                        .setShowCall(false)
                        .setShowSamplingTag(false)
                        .setShowShare(true);
                builder.setSubtitle(productCount);
                applyToolbarOptions(builder);

                binding.toolbarCl.setVisibility(View.GONE);
            }
        }, 300);

        binding = (FragmentProductListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_product_list,
                container, false);

        view = binding.getRoot();
        if (getActivity() != null && getActivity() instanceof DynamicHomeActivity) {
            ((DynamicHomeActivity) getActivity()).variantListener = this;
        }
        return view;
    }

    /**
     * Shows the not-found header, placing the working request's query in blue inside an HTML
     * string, with the stored not-found text below it.
     */
    private void showSearchNotFoundUi() {
        collapsingToolbarNoSearch.setVisibility(View.VISIBLE);
        noDataFoundCV.setVisibility(View.VISIBLE);

        String htmlString = "Result for * <font color='#1e88e5'>"
                + this.request.getQuery() + "</font> * not found";

        searchTitleTV.setText(Html.fromHtml(htmlString));
        searchSubTitleTV.setText(searchResultNotFoundText);
    }

    /**
     * Finds views, sets up the adapter, layout manager and spinner, and restores state for a
     * retained instance; data loading starts in onResume, not here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterDialog = new FilterDialog();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        filterAppliedView = view.findViewById(R.id.filterAppliedView);
        filterLLayout = view.findViewById(R.id.filterLLayout);
        shimmer = view.findViewById(R.id.shimmerFilter);
        TextView filterLabel = view.findViewById(R.id.filter_label);
        filterLabel.setText(getString(R.string.filter_label));

        if (filterList == null || filterList.isEmpty())
            filterLLayout.setVisibility(View.GONE);
        else
            filterLLayout.setVisibility(View.VISIBLE);

        filtersRv = view.findViewById(R.id.filtersRv);
        filtersRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        collapsingToolbarNoSearch = view.findViewById(R.id.collapsingToolbarNoSearch);
        collapsingToolbarNoSearch.setVisibility(View.GONE);

        catSubCatContainer = view.findViewById(R.id.catSubCatContainer);
        mSubCategorySpinner = view.findViewById(R.id.categorySpinner);

        mainCategoryTV = view.findViewById(R.id.mainCategoryTV);
        catSubCatContainer.setVisibility(View.GONE);
        rvProgressBar = view.findViewById(R.id.recyclerView_progress);
        guideline = view.findViewById(R.id.guideline1);
        mainLayout = view.findViewById(R.id.mainLayout);
        filterTablet = view.findViewById(R.id.filter_tablet);
        scrollToTopLl = view.findViewById(R.id.scrollToTopLl);
        verifyCl = view.findViewById(R.id.verify_cl);
        verifyBt = view.findViewById(R.id.verify_bt);

        searchTitleTV = view.findViewById(R.id.searchTitleTV);
        searchSubTitleTV = view.findViewById(R.id.searchSubTitleTV);

        blockingView = view.findViewById(R.id.blockingView);
        blockingView.setVisibility(View.GONE);
        ExtensionFunctionsKt.disableTouch(blockingView);

        sellerInfoStrip = view.findViewById(R.id.sellerInfoStrip);

        noDataFoundCV = view.findViewById(R.id.noDataFoundCV);
        noDataContainer = view.findViewById(R.id.noDataContainer);
        searchNoDataTitleTV = view.findViewById(R.id.searchNoDataTitleTV);


        // The adapter is created only once, so a retained fragment keeps it with the items it
        // already holds; dark-store pincodes get the dark-store card layout.
        if (adapter == null) {
            if (getContext() != null && Methods.getIsDarkStorePincode(getContext())) {
                adapter = new SkProductAdapter(getActivity(), variantList, R.layout.product_card_grid_style_single_item_darkstore_v3).showFavourite(true).setIsDarkStoreCard(true);
            } else {
                adapter = new SkProductAdapter(getActivity(), variantList, R.layout.product_card_grid_style_single_item_v3).showFavourite(true);
            }
            adapter.noDataImageResource = R.drawable.no_data_product_list_image;
            adapter.setNoDataLayout(R.layout.no_data_single_item_new);
            adapter.setInPageFilterListener(this);
        }

        scrollToTopLl.setVisibility(View.GONE);

        scrollToTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        // The two-column grid lets the view types checked in the span lookup take a full row, and
        // only grid mode gets the scroll-to-top listener.
        if (isNoData) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
            glm.setOrientation(GridLayoutManager.VERTICAL);

            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter != null) {
                        int viewType = adapter.getItemViewType(position);
                        // These view types span both columns
                        if (viewType == 106 || viewType == 107) {
                            return 2;
                        }
                    }
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(glm);

            toggleScrollToTopVisibility(glm);
        }
        mRecyclerView.setVisibleThreshold(3);
        mRecyclerView.setAdapter(adapter);
        // The empty-state button goes back by default; processResponseData later replaces it with
        // a clear-filters action once items have loaded.
        adapter.setRetryCallback("EXPLORE OTHER PRODUCTS", new RetryCallback() {
            @Override
            public void onRetry() {
                getActivity().onBackPressed();
            }
        });

        updateFilterUI();

        // Category pages show the main category name and a spinner preselected at the first item
        // marked selected. setSelection with animate false runs before any listener is attached,
        // so it starts no reload; the listener is attached 800 ms later only when items are
        // already loaded, otherwise the first list response attaches it.
        if (Methods.valid(mainCategory) && (subCategoryList != null && !subCategoryList.isEmpty())) {
            catSubCatContainer.setVisibility(View.VISIBLE);
            mainCategoryTV.setText(mainCategory);
            mSubCategorySpinner.getBackground().setColorFilter(getResources().getColor(R.color.appWhite),
                    PorterDuff.Mode.SRC_ATOP);
            final ArrayAdapter tempAdapter = new ArrayAdapter<>(getActivity(), R.layout.toolbar_custom_spinner_item, subCategoryList);
            mSubCategorySpinner.setAdapter(tempAdapter);
            for (int i = 0; i < subCategoryList.size(); i++) {
                if (subCategoryList.get(i).isSelected()) {
                    mSubCategorySpinner.setSelection(i, false);
                    break;
                }
            }
            if (variantList.isEmpty())
                mSubCategorySpinner.setOnItemSelectedListener(null);
            else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSubCategorySpinner.setOnItemSelectedListener(ProductListFragment.this);
                    }
                }, 800);
            }
        }

        minOrderValueTV = view.findViewById(R.id.minOrderValueTV);
        priceRangeTV = view.findViewById(R.id.priceRangeTV);
        sellerRatingTV = view.findViewById(R.id.sellerRatingTV);
        ratingSection = view.findViewById(R.id.ratingSection);
        initSellerUi();

        // On a retained instance with items, paging is re-armed at once; without items,
        // processResponseData attaches the load-more listener after the first response.
        if (!variantList.isEmpty() && !searchResultNotFound) {
            mRecyclerView.loadMoreListener = this;
        }

        else if (searchResultNotFound && sellerInfo == null) {
            showSearchNotFoundUi();
        }

        // The dark-store truck count follows the shared view model for the lifetime of this view.
        if (isDarkStore && isFragmentActive()) {
            getSharedViewModel().getTruckCount().observe(getViewLifecycleOwner(), value -> {
                if (isFragmentActive()) {
                    binding.fragTruckCountTv.setText(String.valueOf(value));
                }
            });
        }
    }

    /**
     * With seller info, shows the strip with minimum order value, price range and rating,
     * colouring the rating and showing its section only when the seller has one; without it, both
     * the strip and the header container are hidden.
     */
    private void initSellerUi() {
        if (sellerInfo != null) {
            collapsingToolbarNoSearch.setVisibility(View.VISIBLE);
            sellerInfoStrip.setVisibility(View.VISIBLE);
            minOrderValueTV.setText(sellerInfo.getSellerMOV());
            priceRangeTV.setText(sellerInfo.getPriceRange());
            sellerRatingTV.setText(sellerInfo.getSellerRating());
            if (sellerInfo != null && sellerInfo.hasRating()) {
                Methods.setTextColor(getActivity(), sellerRatingTV, sellerInfo.getRatingColor(), R.color.appTextColor_op_80);
                ratingSection.setVisibility(View.VISIBLE);
            } else {
                ratingSection.setVisibility(View.GONE);
            }
        } else {
            sellerInfoStrip.setVisibility(View.GONE);
            collapsingToolbarNoSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards taps to the host while attached; after onDetach mListener is null and taps are
     * dropped.
     */
    @Override
    public void onItemTap(@Nullable String target, Object object) {
        if (mListener != null) {
            mListener.onItemTap(target, object);
        }
    }

    /**
     * Shows the scroll-to-top button once the first visible position passes 20 and hides it below
     * 20; at exactly 20 it is left as is. Example: scrolling to position 25 shows it and scrolling
     * back to 10 hides it.
     */
    private void toggleScrollToTopVisibility(final GridLayoutManager glm) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = glm.findFirstVisibleItemPosition();

                if (firstVisibleItem > SHOW_TOP_AFTER_PRODUCTS && scrollToTopLl.getVisibility() != View.VISIBLE) {
                    scrollToTopLl.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem < SHOW_TOP_AFTER_PRODUCTS) {
                    scrollToTopLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The host activity must implement InteractionListener, otherwise attaching throws; onDetach
     * clears the reference again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Package-level static accessors give other classes in this package access to private fields
     * and launchProDetails without widening their visibility.
     */
    static InteractionListener getListener(ProductListFragment fragment) {
        return fragment.mListener;
    }

    static void callLaunchProDetails(ProductListFragment fragment, SkVariant variant, int position) {
        fragment.launchProDetails(variant, position);
    }

    static void setScrollToLastPositionRequired(ProductListFragment fragment, boolean required) {
        fragment.scrollToLastPositionRequired = required;
    }

    static RecyclerView getRecyclerView(ProductListFragment fragment) {
        return fragment.mRecyclerView;
    }

    static String getAppPageSource(ProductListFragment fragment) {
        return fragment.appPageSource;
    }

    /**
     * Builds ExtraParams for the product page. With no seller and the no-search header showing, a
     * search UTM is set; otherwise the inherited internalUtm is passed. A variant whose target is
     * set and is not "product-details" goes to the host as a "plp" item tap; a null target or
     * "product-details" opens product details with id, score and position.
     */
    private void launchProDetails(final SkVariant variant, final int finalPosition) {
        if (variant == null) {
            return;
        }
        if (mListener != null) {
            final ExtraParams extraParams = new ExtraParams();
            extraParams.setTitle(this.getTitle());
            extraParams.setSource("product-listing");

            if (sellerInfo == null && collapsingToolbarNoSearch != null && collapsingToolbarNoSearch.getVisibility() == View.VISIBLE) {
                InternalUtm internalUtm = new InternalUtm();
                internalUtm.setUtmTerms("Search");
                internalUtm.setUtmContent("product-listing");
                internalUtm.setUtmBrand("Recommended");
                extraParams.setInternalUtm(internalUtm);
            } else if (sellerInfo != null) {
                extraParams.setInternalUtm(internalUtm);
            } else {
                extraParams.setInternalUtm(internalUtm);
            }

            extraParams.setAppPageSource(String.valueOf(SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST));
            extraParams.setSegmentSourceTitle(this.getTitle());
            if (ctrInfo != null) {
                extraParams.setCtrInfo(ctrInfo);
            }

            String target = variant.getTarget();
            if (target != null && !"product-details".equalsIgnoreCase(target)) {
                mListener.onItemTap("plp", variant);
            }
            else {
                mListener.navigateToProductDetails(extraParams, variant.getId(), variant.getProductScore(), finalPosition);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * The page number from the recycler is ignored, because load() uses variantList.size() as the
     * offset.
     */
    @Override
    public void onLoadMore(Object pageNumber) {
        Log.d(TAG, "OnLoad More Called");
        checkAndLoad();
    }

    /**
     * Online, loads the next page with the filter-reload flag set; offline, it returns when the
     * fragment has no context, else shows the no-internet state with a retry that repeats this
     * check.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext()))
            load(true);
        else {
            if (getContext() == null)
                return;

            showNoInternet(variantList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    checkAndLoad();
                }
            });
        }
    }


    /**
     * Switches to the empty state: a toolbar without share and with an empty subtitle, a
     * single-column layout manager, and isNoData set. When isPLPForFilterAppliedEmpty is true the
     * adapter shows the filter-specific message; otherwise the empty-page structure is fetched for
     * the query. Requests with a valid query also lose the recycler padding.
     */
    private void showNoVariantFoundError() {
        if (isDarkStore) {
            BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
            builder.setShowToolbar(false)
                    .setIsLightTheme(headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme());
            applyToolbarOptions(builder);
            renderDSToolbar();
        } else {
            BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
            builder.setTitle(getTitle())
                    .setShowTruck(true)
                    .setShowBottomNavigation(false)
                    .setShowSearch(true)
                    .setShowWishlist(true)
                    .setShowCall(false)
                    .setShowSamplingTag(false)
                    .setShowShare(false);
            builder.setSubtitle("");
            applyToolbarOptions(builder);

            binding.toolbarCl.setVisibility(View.GONE);
        }
        isNoData = true;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (isPLPForFilterAppliedEmpty) {
            adapter.setNoDataMessage("No results found for selected filters", null);
            adapter.setShowNoData(true, true, false);
        } else {
            getContainerList(request.getQuery());
        }
        if (request.hasValidQuery()) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Handles one product page: updates the toolbar count, handles zero results, saves the search,
     * records share and seller info, appends items and sends the Segment list event, then switches
     * between grid and empty state and re-arms paging while resumed.
     */
    private void processResponseData(ProductListResponse plResponse, boolean isFiltersReloadRequired) {

        Log.d(TAG, "Products list:" + plResponse);
        if (!isFragmentActive()) {
            return;
        }
        // Example: a result count of 120 gives the subtitle "120 products", which updateToolbar
        // also reuses later.
        if (plResponse.getResultCount() != null && plResponse.getResultCount() != 0) {
            productCount = plResponse.getResultCount() + " products";
            if (isDarkStore) {
                BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
                builder.setShowToolbar(false)
                        .setIsLightTheme(headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme());
                applyToolbarOptions(builder);
                renderDSToolbar();

            } else {
                BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
                builder.setTitle(getTitle())
                        .setShowTruck(true)
                        .setShowBottomNavigation(false)
                        .setShowSearch(true)
                        .setShowWishlist(true)
                        .setShowCall(false)
                        .setShowSamplingTag(false)
                        .setShowShare(true);
                builder.setSubtitle(productCount);
                applyToolbarOptions(builder);

                binding.toolbarCl.setVisibility(View.GONE);
            }
        } else if (plResponse.getStatus() == 0 &&
                ((plResponse.getResultCount() != null && plResponse.getResultCount() == 0) || (plResponse.getResultCount() == null)) &&
                !isFilterApplied && !isSearchFailedSegmentEventFired) {
            // Reached when status is 0, the count is 0 or missing, no filter is applied and the
            // search-failed event has not fired; the adapter shows its no-data message and a toast
            // follows.
            int resultCount = 0;

            if (plResponse.getResultCount() != null && plResponse.getResultCount() > 0)
                resultCount = plResponse.getResultCount();
            shootSegmentSearchNotFoundEvent(request.getQuery(), resultCount, plResponse.getCorrectedTextOperator(), plResponse.getCorrectedText());

            adapter.setNoDataMessage("No products found", null);
            adapter.setShowNoData(true, true, false);
            Toast.makeText(requireContext(), "No products found!", Toast.LENGTH_SHORT).show();
        }


        // A successful first page for a valid query stores the original query, the full baseline
        // request as JSON, the seller type and the super-category id in recent searches.
        if ((plResponse.getStatus() == 1) && (variantList != null) && (variantList.isEmpty()) && (request.hasValidQuery())) {

            scrollToTopLl.setVisibility(View.VISIBLE);

            RecentSearchV2 recentQuery = new RecentSearchV2();
            recentQuery.setQuery(originalRequest.getQuery());
            recentQuery.setTime(System.currentTimeMillis());
            recentQuery.setTarget("product-listing");
            recentQuery.setTargetRequest(new Gson().toJsonTree(originalRequest));
            recentQuery.setBrandType(sellerType);
            recentQuery.setSuperCategory(SelectedSuperCategory.getInstance().getCategoryId());

            RecentSearchRepository repository = new RecentSearchRepository(requireContext());
            repository.insertSearchItem(recentQuery);
        }

        if (plResponse.getShareInfo() != null) {
            shareInfo = plResponse.getShareInfo();
        }

        // Seller info from a response is taken only while none is set, so the strip is filled
        // once.
        if (plResponse.getSellerInfo() != null && sellerInfo == null) {
            sellerInfo = plResponse.getSellerInfo();
            initSellerUi();
        }
        // pageContentSize is captured from the first successful non-empty page, while variantList
        // is still empty. Example: a first page of 20 sets it to 20 and later pages leave it
        // unchanged.
        if (plResponse.getPayload() != null) {
            if (plResponse.getStatus() == 1 && plResponse.getPayload().size() > 0 && variantList.isEmpty()) {
                pageContentSize = plResponse.getPayload().size();
            }
            int size, i = 0;
            Properties.Product[] products = null;
            List<Long> productIds = null;
            // Each variant is appended before its Segment product is built, so position is its
            // 1-based place in the whole list: with 20 items already loaded, the third item of the
            // new page gets 23. The products array is sized to this page's payload.
            for (SkVariant sk : plResponse.getPayload()) {

                variantList.add(sk);
                size = variantList.size();

                if (productIds == null) {
                    productIds = new ArrayList<>();
                }

                productIds.add(sk.getId());

                if (products == null)
                    products = new Properties.Product[plResponse.getPayload().size()];

                Properties.Product product = new Properties.Product(String.valueOf(sk.getProductId()), String.valueOf(sk.getId()), sk.getSkPrice());

                ValueMap valueMap = new Properties();
                valueMap.put("seller_name", sk.getSellerName());
                valueMap.put("seller_id", sk.getSellerId());
                valueMap.put("seller_type", sk.getFactoryType());
                product.put("seller", valueMap);
                product.put("product_id", sk.getProductId());
                product.put("product_score", sk.getProductScore());
                if (sk.getSizeSet() != null) {
                    product.put("size_set", sk.getSizeSet());
                }
                product.put("group", sk.getSubCategory());
                product.put("variant_count", sk.getvCount());
                product.put("variant_tag", sk.getVariantTag());
                product.put("variant_color", sk.getColorName());
                product.put("variant_id", sk.getId());
                ValueMap subValueMap = new Properties();
                subValueMap.put("total_price", sk.getTotalPrice());
                subValueMap.put("surge", sk.getSurgePrice());
                subValueMap.put("is_geo_pricing_applicable", sk.getGeoPricing());
                subValueMap.put("discount", sk.getDiscountAmount());
                subValueMap.put("base_price", sk.getBasePrice());

                // mrp enters the price breakup only when it is positive.
                if (sk.getMrp() > 0) {
                    subValueMap.put("mrp", sk.getMrp() > 0 ? sk.getMrp() : null);
                }
                product.put("price_breakup", subValueMap);
                product.put("brand", sk.getBrandName());
                product.put("image_url", sk.getImageUrl());
                product.put("name", sk.getTitle());
                product.put("position", size);
                if (sk.getStockMessage() != null && !sk.getStockMessage().isEmpty())
                    product.put("stock_message", sk.getStockMessage());

                // MOQ text goes through Methods.extractInt and is parsed as an int; any failure
                // still sends the key, with null.
                try {
                    int moqInt = Integer.parseInt(Methods.extractInt(sk.getMoq()));
                    product.put("moq", moqInt);
                } catch (Exception e) {
                    product.put("moq", null);
                }

                product.put("category", sk.getCategory());
                product.put("sub_category", sk.getSubCategory());
                products[i++] = product;
            }
            String imageWebP = null;

            String appliedFilterText;
            // Once the list holds any item this flag turns true, so the empty-state button reads
            // "Clear all Filters" with the red colour passed in the imageWebP slot, and its retry
            // clears filters instead of going back.
            if (variantList != null && !variantList.isEmpty())
                isPLPForFilterAppliedEmpty = true;

            if (!isPLPForFilterAppliedEmpty)
                appliedFilterText = "Explore other products";
            else {
                appliedFilterText = "Clear all Filters";
                imageWebP = "#D40007";
            }

            adapter.setRetryCallback(appliedFilterText, new RetryCallback() {
                @Override
                public void onRetry() {
                    if (isPLPForFilterAppliedEmpty)
                        onClearFilter(null);
                    else
                        getActivity().onBackPressed();
                }
            }, imageWebP, clusterFilter);

            // The scroll-to-top button fades in over one second once more than 4 items are loaded.
            if (variantList != null && !variantList.isEmpty() && variantList.size() > 4)
                scrollToTopLl.animate().alpha(1).setDuration(1000);

            final Properties properties = new Properties();
            // list_id is the title, a space, then the subtitle or an empty string.
            properties.put("list_id", getTitle() + " " + (getSubtitle() != null ? getSubtitle() : ""));

            if (products != null)
                properties.putProducts(products);
            // The resultCount field keeps the last non-zero count, so a later page with a zero or
            // missing count reports the earlier total.
            if (plResponse.getResultCount() != null && plResponse.getResultCount() != 0)
                resultCount = plResponse.getResultCount();
            properties.put("result_count", resultCount);
            // Brand-shop pages report the seller's user id as source_id; all other pages report
            // the id from ExtraParams, which stays 0 when none was given.
            if (appPageSource != null && appPageSource.equals("BRAND_SHOP") && sellerInfo != null) {
                properties.put("source_id", sellerInfo.getUserId());
            } else
                properties.put("source_id", sourceId);

            // appPageSource is rewritten in place: a value containing "Entity " becomes
            // ENTITY_HOME, then any other value containing "home" in any case becomes CONTAINER.
            // Example: HOME set in onCreate becomes CONTAINER on the first page.
            if (appPageSource != null && appPageSource.contains("Entity ")) {
                appPageSource = "ENTITY_HOME";
            }
            if (appPageSource != null && !appPageSource.equals("ENTITY_HOME") && (appPageSource.toLowerCase().contains("home/") || (appPageSource.toLowerCase().contains("home")))) {
                appPageSource = "CONTAINER";
            }
            properties.put("source", this.appPageSource);

            // source_title is built from mSourceTitle with "//" collapsed to "/": equal to the
            // title it is sent as is, empty it becomes the title, with an extra title and a
            // subtitle distinct from the title it becomes source/extraTitle/extraSubtitle, else
            // "source - title". Example: "Deals" on title "Rice" gives "Deals - Rice".
            if (mSourceTitle.contains("//")) {
                mSourceTitle = mSourceTitle.replace("//", "/");
            }

            if (mSourceTitle.equals(this.getTitle())) {
                properties.put("source_title", mSourceTitle);
            } else if (mSourceTitle.isEmpty()) {
                properties.put("source_title", this.getTitle());
            } else if (!extraTitle.isEmpty() && !extraSubtitle.isEmpty() && !extraSubtitle.equals(this.getTitle())) {
                properties.put("source_title", mSourceTitle + "/" + extraTitle + "/" + extraSubtitle);
            } else {
                properties.put("source_title", mSourceTitle + " - " + this.getTitle());
            }

            if (mSourceLink != null && !mSourceLink.isEmpty()) {
                properties.put("source_link", mSourceLink);
            }
            // Funnel fields are sent only when ctrInfo carries a funnel id; the source funnel id
            // is added only when present.
            if (ctrInfo != null && ctrInfo.getFunnelId() != null) {
                properties.put("funnel_id", ctrInfo.getFunnelId());
                properties.put("funnel_type", ctrInfo.getFunnelType());
                if (ctrInfo.getSourceFunnelId() != null) {
                    properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
                }
            }
            properties.put("seller_type", this.sellerType);

            if (request.hasValidQuery()) {
                properties.put("query", request.getQuery());
            }

            if (plResponse.getCorrectedTextOperator() != null) {
                properties.put("operator", plResponse.getCorrectedTextOperator());
            }

            if (plResponse.getCorrectedText() != null && !plResponse.getCorrectedText().isEmpty()) {
                properties.put("corrected_query", plResponse.getCorrectedText());
            }
            properties.put("plp_type", "2_block");
            properties.put("darkStoreId", getSharedViewModel().getDarkStoreSellerId());
            SegmentHandlerV2.sendEvent(getActivity(), "Product List Viewed", properties, true);
            // The adapter receives this page's payload after the event is sent.
            adapter.updateVariantList(plResponse.getPayload());
        }

        // With items, the grid is restored if the empty state had swapped in a linear layout
        // manager, together with a new scroll-to-top listener; a list still empty after this
        // response shows the empty state on a white background.
        if (variantList != null && !variantList.isEmpty()) {
            isNoData = false;
            guideline.setVisibility(View.VISIBLE);
            mainLayout.setBackgroundResource(R.color.background_new);
            if (!(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter != null) {
                            int viewType = adapter.getItemViewType(position);
                            // These view types span both columns
                            if (viewType == 106 || viewType == 107) {
                                return 2;
                            }
                        }
                        return 1;
                    }
                });
                mRecyclerView.setLayoutManager(gridLayoutManager);
                toggleScrollToTopVisibility(gridLayoutManager);
            }
            rvProgressBar.setVisibility(View.GONE);
            adapter.setShowProgress(mRecyclerView, false, false);

        } else {

            showNoVariantFoundError();
            guideline.setVisibility(View.GONE);
            mainLayout.setBackgroundResource(R.color.appWhite);
        }

        // Paging is re-armed only while resumed: the first response attaches the load-more
        // listener, and later non-empty pages call setLoaded so the next load-more can fire; an
        // empty page skips setLoaded.
        if (isResumed()) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = this;
            } else {
                if (plResponse.getPayload() != null && !plResponse.getPayload().isEmpty())
                    mRecyclerView.setLoaded();
            }
        }

    }

    /**
     * Rebuilds the working request from a fresh clone of originalRequest plus every filter's
     * selected tags and the passed filter, then optionally reloads. It returns early with no
     * baseline, no filters or no context, or when the passed filter reports no change; with the
     * sheet open and offline, it shows the sheet's no-internet message instead.
     */
    public void onApplyFilter(GenericFilter genericFilter, boolean isReload, String subTitle, String source) {
        Log.d(TAG, "onApplyFilter");

        if (originalRequest == null)
            return;

        if (filterList == null || filterList.isEmpty())
            return;

        if (getContext() == null)
            return;

        if (genericFilter != null && !genericFilter.isChanged())
            return;


        if (filterDialog != null && filterDialog.isVisible()) {
            if (!Methods.isInternetConnected(requireContext())) {
                filterDialog.showNoInternetIssue();
                return;
            }
            filterDialog.removeNoInternetIssue();
        }

        request = null;
        request = originalRequest.makeClone();
        isFilterApplied = isReload;
        filterAppliedView.setVisibility(View.VISIBLE);
        // The latest price filter applied is remembered in appliedPriceFilter.
        if (isReload && genericFilter != null && genericFilter.isPriceFilter()) {
            wasPriceFilterApplied = true;
            appliedPriceFilter = genericFilter;
        }
        if (subTitle != null)
            request.setSelectedFilter(subTitle);
        SelectedSuperCategory instance = SelectedSuperCategory.getInstance();
        if (null != instance && !request.hasSuperCategoryFilter())
            request.addOrUpdateFilter(instance.getSuperCategoryFilter());

        // appliedFiltersMap maps filter names to tag values for the CleverTap label, for example
        // {Brand=[A, B]}; propertiesList collects Segment type and value pairs only for the passed
        // filter.
        HashMap<String, List<String>> appliedFiltersMap = new HashMap<>();
        List<String> filterTagsList;
        List<Properties> propertiesList = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            GenericFilter filter = filterList.get(i);
            if (filter != null) {
                // Each filter contributes a clone holding its selected tags. Once any price filter
                // was applied, a price filter is swapped for the remembered one and its tag values
                // are logged; before that, price tags are not logged, while other filters log
                // every tag of their clone.
                GenericFilter selectedFilterClone = filter.deepCloneSelectedFilters();

                if (selectedFilterClone != null && selectedFilterClone.isPriceFilter() && wasPriceFilterApplied) {
                    selectedFilterClone = appliedPriceFilter.deepCloneAllFilters();
                }

                if (selectedFilterClone != null && selectedFilterClone.getTags() != null) {
                    FilterTag tag = null;
                    filterTagsList = new ArrayList<>();
                    for (int j = 0; j < selectedFilterClone.getTags().size(); j++) {
                        tag = selectedFilterClone.getTags().get(j);
                        if (tag != null && !selectedFilterClone.isPriceFilter()) {
                            filterTagsList.add(tag.getValue());
                        } else if (tag != null && selectedFilterClone.isPriceFilter() && wasPriceFilterApplied) {
                            filterTagsList.add(tag.getValue());
                        }
                    }
                    appliedFiltersMap.put(selectedFilterClone.getName(), filterTagsList);
                    request.addOrUpdateFilter(selectedFilterClone);
                } else if (selectedFilterClone != null) {

                    // A clone without tags is removed from the map and, when present, from the
                    // request's applied filters.
                    if (selectedFilterClone.getTags() == null) {
                        if (appliedFiltersMap.containsKey(selectedFilterClone.getName()))
                            appliedFiltersMap.remove(selectedFilterClone.getName());

                        if (request.getAppliedFilters() != null) {
                            if (request.getAppliedFilters().contains(selectedFilterClone))
                                request.removeFilter(selectedFilterClone);
                        }
                    }
                }

            }
        }

        if (genericFilter != null) {

            // The passed filter's earlier map entry is removed first, so its selected tags replace
            // whatever the loop recorded under the same name.
            GenericFilter selectedFilterClone = genericFilter.deepCloneSelectedFilters();
            if (selectedFilterClone != null && appliedFiltersMap.containsKey(selectedFilterClone.getName()))
                appliedFiltersMap.remove(selectedFilterClone.getName());

            if ((selectedFilterClone != null && selectedFilterClone.getTags() != null) && !appliedFiltersMap.containsKey(selectedFilterClone.getName())) {
                filterTagsList = new ArrayList<>();
                for (int j = 0; j < selectedFilterClone.getTags().size(); j++) {
                    FilterTag tag = selectedFilterClone.getTags().get(j);
                    if (tag != null && tag.isSelected()) {
                        filterTagsList.add(tag.getValue());
                    }
                    if (tag != null && tag.isSelected()) {
                        Properties properties = new Properties();
                        properties.put("type", selectedFilterClone.getName());
                        properties.put("value", tag.getValue());
                        propertiesList.add(properties);
                    }
                }
                appliedFiltersMap.put(selectedFilterClone.getName(), filterTagsList);
                request.addOrUpdateFilter(selectedFilterClone);
            } else if (selectedFilterClone != null) {
                if (selectedFilterClone.getTags() == null) {
                    if (appliedFiltersMap.containsKey(selectedFilterClone.getName()))
                        appliedFiltersMap.remove(selectedFilterClone.getName());

                    // Without tags, every applied filter whose name matches ignoring case leads to
                    // removing the clone from the request.
                    if (request.getAppliedFilters() != null) {
                        for (int i = 0; i < request.getAppliedFilters().size(); i++) {
                            GenericFilter filter = request.getAppliedFilters().get(i);
                            if (filter.getName().equalsIgnoreCase(selectedFilterClone.getName()))
                                request.removeFilter(selectedFilterClone);
                        }
                    }

                }
            }
        }


        updateFilterUI();

        // Sort-by changes leave filterCount as it was.
        if (genericFilter != null && !isSortByFilter) {
            filterCount = request.getAppliedFiltersCount();
        }

        mRecyclerView.setLoading();

        isFilterRequired = false;

        // Clearing the list makes the reload start at offset 0, because load() uses the list size
        // as start.
        if (isReload) {
            variantList.clear();
            adapter.clearList();

            adapter.notifyDataSetChanged();
        }


        // Filters are refetched for the new request even without a reload, and the response passes
        // the new product total to the open sheet while filterListUpdateListener is set.
        checkAndLoadFilters();

        // Only reloading applies record appliedRequest, fetch the list and send the CleverTap and
        // Segment filter events.
        if (isReload) {
            appliedRequest = request;
            checkAndLoad();

            if (originalRequest != null && (originalRequest != null && originalRequest.hasValidQuery()))
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply")
                        .setLabel(appliedFiltersMap.toString())
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("filter_source", source)
                        .useCommonDimension()
                        .build().send();
            else {
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply")
                        .setLabel(appliedFiltersMap.toString())
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("filter_source", source)
                        .useCommonDimension()
                        .build().send();

            }
            Properties properties = new Properties();
            properties.put("filter", propertiesList);
            properties.put("source", source);
            SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", properties, true);
        }
    }

    /**
     * Resets to a clone of originalRequest with only the super-category filter, zeroes the count
     * and price memory, clears the list and refetches filters and the first page. The CleverTap
     * label is clear_filter when a filter is passed and clear_all for null; the guards match
     * onApplyFilter.
     */
    public void onClearFilter(GenericFilter genericFilter) {

        Log.d(TAG, "onClearFilter");

        if (originalRequest == null)
            return;

        if (filterList == null || filterList.isEmpty())
            return;

        request = null;
        wasPriceFilterApplied = false;

        request = originalRequest.makeClone();

        filterCount = 0;

        SelectedSuperCategory instance = SelectedSuperCategory.getInstance();
        if (null != instance && !request.hasSuperCategoryFilter())
            request.addOrUpdateFilter(instance.getSuperCategoryFilter());

        updateFilterUI();


        mRecyclerView.setLoading();
        variantList.clear();
        adapter.clearList();
        isFilterApplied = false;
        filterAppliedView.setVisibility(View.INVISIBLE);

        adapter.notifyDataSetChanged();

        isFilterRequired = false;
        checkAndLoadFilters();

        checkAndLoad();

        if (originalRequest != null && (originalRequest != null && originalRequest.hasValidQuery()))
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear")
                    .setLabel(genericFilter != null ? "clear_filter" : "clear_all")
                    .useCommonDimension()
                    .build().send();
        else {
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear")
                    .setLabel(genericFilter != null ? "clear_filter" : "clear_all")
                    .useCommonDimension()
                    .build().send();
        }
    }

    /**
     * Sets the status bar from the header theme for dark store, then takes one path: the first
     * resume loads filters and list, a pending reload does the same after clearing its flag, and
     * otherwise it restores the empty-state adapter or scrolls back to the saved position. The tap
     * listener is recreated every time because onStop clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume Called");
        if (isDarkStore) {
            if (headerData != null) {
                if (headerData.getLightTheme() != null) {
                    ExtensionFunctionsKt.makeStatusBarTransparent(this, headerData.getLightTheme(), null);
                } else {
                    ExtensionFunctionsKt.makeStatusBarTransparent(this, false, null);
                }
            } else {
                ExtensionFunctionsKt.resetStatusBar(this);
            }
        } else {
            ExtensionFunctionsKt.resetStatusBar(this);
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            checkAndLoadFilters();
            checkAndLoad();

        } else if (isReloadRequired()) {
            setReloadRequired(false);
            checkAndLoadFilters();
            checkAndLoad();
        } else {
            if ((variantList == null || variantList.isEmpty()) && masterHomeAdapter != null) {
                masterHomeAdapter.setmListener(this);
                mRecyclerView.setAdapter(masterHomeAdapter);
            } else if (scrollToLastPositionRequired && lastScrollPosition > 0 && lastScrollPosition < variantList.size()) {
                mRecyclerView.getLayoutManager().scrollToPosition(lastScrollPosition);
                scrollToLastPositionRequired = false;
            }
        }
        adapter.listener = new VariantTapListener(this);
    }

    /**
     * Only while the fragment is not active, the list is emptied and a reload is requested under
     * this class's tag; emptying makes the next load start at offset 0.
     */
    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation preferredGeoLocation) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation);
        if (!isFragmentActive()) {
            if (variantList != null && adapter != null) {
                variantList.clear();
                adapter.clearList();
            }
            requestReloadByTag(ProductListFragment.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart Called");
    }

    /**
     * Detaches tap and scroll-position listeners while stopped; onResume restores the tap
     * listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop Called");

        if (adapter != null) {
            adapter.listener = null;
        }

        mRecyclerView.setScrollPositionListener(null);
    }

    /**
     * The dialog is dismissed on pause so it does not stay showing after the fragment leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause Called");

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Repeats the delayed toolbar set-up from onCreateView, so the host toolbar picks up the
     * product count from the latest response.
     */
    @Override
    public void updateToolbar() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (isDarkStore) {
                BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
                builder.setShowToolbar(false)
                        .setIsLightTheme(headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme());
                applyToolbarOptions(builder);
                renderDSToolbar();
            } else {
                BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
                builder.setTitle(getTitle())
                        .setShowTruck(true)
                        .setShowBottomNavigation(false)
                        .setShowSearch(true)
                        .setShowWishlist(true)
                        .setShowCall(false)
                        .setShowSamplingTag(false)
                        .setShowShare(true);
                builder.setSubtitle(productCount);
                applyToolbarOptions(builder);

                binding.toolbarCl.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * Shared callback for list and filter calls. A body is routed by type: a product list clears
     * isLoading, re-attaches the spinner listener and passes on the tag's filter-reload flag; a
     * filter list clears isLoadingFilter, takes the total and populates filters when the payload
     * is non-empty, then stops the shimmer. Without a body, the RequestTag source decides which
     * flag to clear and what UI to show.
     */
    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if (response != null && response.body() != null) {
            BaseApiResponse apiResponse = response.body();
            // The active check comes after reading the body but before any view work; on the
            // no-body path the in-flight flags are cleared before this check, so a later call is
            // not blocked.
            if (!isFragmentActive()) return;
            if (blockingView.getVisibility() == View.VISIBLE) {
                blockingView.setVisibility(View.GONE);
            }
            if (apiResponse instanceof ProductListResponse) {
                isLoading = false;
                mSubCategorySpinner.setOnItemSelectedListener(ProductListFragment.this);
                boolean filtersReloadRequired = false;
                if (call.request().tag() instanceof RequestTag) {
                    filtersReloadRequired = ((RequestTag) call.request().tag()).getFiltersReloadRequired();
                }
                processResponseData((ProductListResponse) apiResponse, filtersReloadRequired);
                rvProgressBar.setVisibility(View.GONE);
            } else if (apiResponse instanceof FilterListResponse) {
                isLoadingFilter = false;
                FilterListResponse filterListResponse = (FilterListResponse) apiResponse;
                if (filterListResponse.getPayload() != null && !filterListResponse.getPayload().isEmpty()) {
                    filterLLayout.setVisibility(View.VISIBLE);
                    totalProds = filterListResponse.getTotalProductCount();
                    populateFilters(filterListResponse.getPayload(), filterListResponse.getProductSkipCount());
                } else {
                    if (!isPLPForFilterAppliedEmpty)
                        filterLLayout.setVisibility(View.GONE);
                }
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                updateFilterUI();
                if (filterListUpdateListener != null) {
                    filterListUpdateListener.onNewListLoaded(totalProds);
                }
            }
        } else {
            Log.e(TAG, "Response is NULL");
            String source = null;
            if (call.request().tag() instanceof RequestTag) {
                source = ((RequestTag) call.request().tag()).getSource();
            }
            if ("loadProductList".equals(source)) {
                isLoading = false;
            } else if ("loadProductFilter".equals(source)) {
                isLoadingFilter = false;
            }
            if (!isFragmentActive()) return;
            blockingView.setVisibility(View.GONE);
            rvProgressBar.setVisibility(View.GONE);
            if ("loadProductFilter".equals(source)) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            } else if ("loadProductList".equals(source)) {
                mSubCategorySpinner.setOnItemSelectedListener(ProductListFragment.this);
                if (variantList.isEmpty()) {
                    // An empty list shows the empty state; with items already present, the missing
                    // body means no further page, shown as a toast.
                    showNoVariantFoundError();
                } else {
                    Toast.makeText(requireContext(), "No more products found.", Toast.LENGTH_SHORT).show();
                }
            } else if (response == null && variantList.isEmpty()) {
                Toast.makeText(requireContext(), "No response received", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Records failures that were not cancelled; then, if active, clears isLoading, hides the
     * overlay and picks a message by exception type: timeouts and socket errors read as slow
     * internet, unknown host or refused connection as no connection, anything else the generic
     * error. List failures retry with load(false) and release paging; filter failures clear their
     * flag and show nothing.
     */
    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable throwable) {
        if (!call.isCanceled()) {
            recordNonFatal(TAG, call, throwable);
        }
        if (!isFragmentActive()) return;
        isLoading = false;
        blockingView.setVisibility(View.GONE);
        boolean showNoNetwork = true;
        Log.e(TAG, throwable.toString(), throwable);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else {
            boolean isVisible = true;
            String message = getString(R.string.app_some_error);
            if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
                message = getString(R.string.internet_is_slow_or_server_not_responding);
            } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
                message = getString(R.string.please_check_your_internet_connection);
            }

            String source = null;
            if (call.request().tag() instanceof RequestTag) {
                source = ((RequestTag) call.request().tag()).getSource();
            }
            // Whether the list is empty is passed to showNoInternet as its visibility argument.
            isVisible = variantList.isEmpty();
            RetryCallback retryCallback = null;
            switch (source) {
                case "loadProductList":
                    mSubCategorySpinner.setOnItemSelectedListener(ProductListFragment.this);
                    retryCallback = new RetryCallback() {
                        @Override
                        public void onRetry() {
                            load(false);
                        }
                    };
                    if (mRecyclerView.loadMoreListener != null) {
                        mRecyclerView.setLoaded();
                    }
                    break;
                case "loadProductFilter":
                    isLoadingFilter = false;
                    isVisible = false;
                    showNoNetwork = false;
                    break;
            }
            if (showNoNetwork) {
                showNoInternet(isVisible, message, retryCallback);
            }

        }
    }

    /**
     * Prepares and posts the next page. start is the number of items already loaded, e.g. 40 after
     * two pages of 20, and filters are requested with the page only when none are known and the
     * list is empty. The spinner listener is detached until the response or failure re-attaches
     * it, so spinner picks start no second load. The call is tagged with its source, the request
     * text and showProgress as the filter-reload flag, then the page event is sent.
     */
    private void load(boolean showProgress) {
        isLoading = true;
        Log.d(TAG, "Loading Api called");
        rvProgressBar.setVisibility(View.VISIBLE);
        mSubCategorySpinner.setOnItemSelectedListener(null);
        // A missing working request is replaced by a blank one, so the call still goes out.
        if (request == null) request = new ProductListRequest();
        request.setStart(variantList.size());
        if (ctrInfo != null) {
            request.setCtrInfo(ctrInfo);
        }
        if (filterList.isEmpty()) {
            isFilterRequired = true;
        }

        request.setGetFilter(isFilterRequired && variantList.size() == 0);

        request.setCategoryAgnostic(true);
        SelectedSuperCategory instance = SelectedSuperCategory.getInstance();
        if (null != instance && !request.hasSuperCategoryFilter())
            request.addOrUpdateFilter(instance.getSuperCategoryFilter());

        filterCount = request.getAppliedFiltersCount();

        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();

        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
            request.setCity(preferredGeoLocation.getCity());
            request.setState(preferredGeoLocation.getState());
        }

        ApiConfig config = getListApiConfig();

        if (config != null) {
            ApiInterface apiInterface = ApiClient.getApiInterface();
            final String url = "https://api.store.example/g/ba/" + config.getPath();
            Call plCall = apiInterface.loadAllProductsV6(sellerType, "webp", url, request);
            if (plCall.request().tag() instanceof RequestTag) {
                if (plCall.request().tag() != null) {
                    ((RequestTag) plCall.request().tag()).setSource("loadProductList");
                    ((RequestTag) plCall.request().tag()).setRequestInfo(request.toString());
                    ((RequestTag) plCall.request().tag()).setFiltersReloadRequired(showProgress);
                }
            }
            plCall.enqueue(this);

            firePageScrollGTMEvent();

        } else {
            // Without a list API config, a no-data state is shown whose retry asks the host to
            // continue shopping.
            showNoData(false, "Api not configured, Retry", new RetryCallback() {
                @Override
                public void onRetry() {
                    if (mListener != null) {
                        mListener.onContinueShopping();
                    }
                }
            });
            rvProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Collects top filters that are shown and have more than one tag, puts the hidden sort-by
     * first unless a "Sort By" already leads, then sorts by ascending top priority, which can move
     * it. The pill adapter is rebuilt only after a filter apply or when none exists, with selected
     * filters moved forward. The filter button always opens the full sheet.
     */
    private void updateFilterUI() {
        List<GenericFilter> topFilterList = new ArrayList<>();
        for (GenericFilter filter : filterList) {
            if (filter != null && filter.getShowTop() != null && filter.getShowTop() && filter.getTags() != null && filter.getTags().size() > 1) {
                topFilterList.add(filter);
            }
        }


        if (sortByFilter != null) {
            if (topFilterList.isEmpty() || !topFilterList.get(0).getName().equalsIgnoreCase("Sort By")) {
                topFilterList.add(0, sortByFilter);
            }
        }
        if (!topFilterList.isEmpty()) {
            Collections.sort(topFilterList, Comparator.comparing(GenericFilter::getShowTopPriority));
        }
        if (isFilterApplied || filtersRv.getAdapter() == null) {
            if (!topFilterList.isEmpty()) {
                List<GenericFilter> sortAppliedFiltersList = new ArrayList<>(topFilterList);
                // Each selected filter is moved to the front in turn, so the last selected ends up
                // first. Example: [Price, Brand, Size] with Brand and Size selected becomes
                // [Brand, Price, Size], then [Size, Brand, Price].
                for (GenericFilter filter : topFilterList) {
                    if (filter.isAnyFilterTagSelected()) {
                        sortAppliedFiltersList.remove(filter);
                        sortAppliedFiltersList.add(0, filter);
                    }
                }

                PLPTopOnPageFiltersAdapter adapter = new PLPTopOnPageFiltersAdapter(requireContext(), sortAppliedFiltersList);
                adapter.setPillsListener(this);
                filtersRv.setAdapter(adapter);
            }
        }

        filterTablet.setOnClickListener(v -> {
            showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS, R.drawable.ic_filters, totalProds,
                    null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
        });
    }

    /**
     * Restores the total saved when a pill was opened, then redraws the pills.
     */
    private void updateFilterUIOnCloseOrReset() {
        totalProds = oldTotalProds;
        updateFilterUI();
    }

    /**
     * A sub-category whose target request JSON parses becomes the new baseline: the working
     * request is cloned from it, the list is cleared and the first page loads. Picks during a list
     * load are ignored, and parse or load exceptions are caught without any UI change.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "Item Selected at Position:" + position);
        if (parent.getSelectedItem() instanceof BaseItem) {
            BaseItem item = (BaseItem) parent.getSelectedItem();

            if (isLoading)
                return;

            try {
                ProductListRequest request = new Gson().fromJson(item.getTargetRequest(), ProductListRequest.class);
                if (request != null) {
                    originalRequest = request;
                    this.request = request.makeClone();

                    variantList.clear();
                    adapter.clearList();

                    adapter.notifyDataSetChanged();

                    load(true);
                }
            } catch (Exception exception) {

            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Saves the current total for restore on close, finds the filterList entry with the same name
     * ignoring case (the last match wins, the tapped filter when none), and opens the matching
     * sheet; Price and other names get that entry, Sort By and Time get none, and a null name
     * takes the default branch.
     */
    @Override
    public void onFilterSelected(GenericFilter genericFilter) {
        oldTotalProds = totalProds;

        GenericFilter originalFilter = null;
        String name = genericFilter.getName();
        for (GenericFilter filter1 : filterList) {
            if (filter1 != null && filter1.getName() != null && filter1.getName().equalsIgnoreCase(name)) {
                originalFilter = filter1;
            }
        }
        if (originalFilter == null) originalFilter = genericFilter;
        switch (name == null ? "na" : name) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds,
                        null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds,
                        originalFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Time":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds,
                        null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_price_range, totalProds,
                        originalFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }

    /**
     * Reuses one FilterDialog and does nothing while it is added, visible or being removed, so at
     * most one sheet shows. It receives the full filter list, view type, request text, selected
     * pill and total, and its listener routes apply, close and reset back to this fragment.
     */
    private void showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE filterViewType, @DrawableRes int titleIcon, String totalProducts,
                                       GenericFilter genericFilter, String source) {
        if (filterDialog == null) {
            filterDialog = new FilterDialog();
        }


        if (filterDialog != null) {
            if (filterDialog.isRemoving() || filterDialog.isVisible()) return;
        }

        if (filterDialog != null) {
            if (filterDialog.isAdded()) {
                return;
            }
        }


        filterDialog.setGenericFilterList(filterList);
        filterDialog.setViewType(filterViewType);
        filterDialog.setRequest(request.toString());
        filterDialog.setSelectedPillsFilter(genericFilter);
        filterDialog.setTotalProducts(totalProducts);
        filterListUpdateListener = filterDialog.getFilterListUpdateListener();

        filterDialog.setDialogActionListener(new FilterDialog.FilterDialogActionListener() {
            @Override
            public void onApplyGenericFilter(GenericFilter genericFilter, boolean isChanged, String selectedFilter, boolean isSortByFilter) {
                if (isChanged)
                    filterListUpdateListener = null;
                ProductListFragment.this.isSortByFilter = isSortByFilter;
                onApplyFilter(genericFilter, isChanged, selectedFilter, source);
            }

            @Override
            public void onCloseFilterDialog(GenericFilter genericFilter) {
                if (genericFilter != null) {
                    genericFilter.setMark(false);
                    if (previousFilters != null && !previousFilters.isEmpty()) {
                        filterList.clear();
                        filterList.addAll(previousFilters);
                    }
                    updateFilterUIOnCloseOrReset();
                }
                filterListUpdateListener = null;
            }

            @Override
            public void onResetGenericFilter() {
                filterListUpdateListener = null;
                onClearFilter(null);
            }
        });
        filterDialog.show(getActivity().getSupportFragmentManager(), "BottomSheetFilter");
    }

    /**
     * Opens the sheet for a pill tapped in the grid; unlike onFilterSelected, it passes no filter
     * for Price and passes the tapped filter itself for other names.
     */
    @Override
    public void openFilters(GenericFilter genericFilter) {
        String name = genericFilter.getName();
        if (name == null)
            name = "na";
        switch (name) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds,
                        null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Time":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds,
                        null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds,
                        null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_filters, totalProds, genericFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }


    /**
     * Sends "Search Failed" only when searchMode is set, marking it fired so processResponseData
     * does not repeat it; the super category is sent upper-cased, or null when it has no name.
     */
    private void shootSegmentSearchNotFoundEvent(String enteredQuery, int resultCount, String operator, String correctedText) {
        if (searchMode != null && !searchMode.isEmpty()) {
            isSearchFailedSegmentEventFired = true;

            Properties properties = new Properties();
            properties.put("query", enteredQuery);

            if (operator != null)
                properties.put("operator", operator);

            properties.put("search_mode", searchMode);

            if (ctrInfo != null && ctrInfo.getFunnelId() != null) {
                properties.put("funnel_id", ctrInfo.getFunnelId());
            }
            properties.put("result_count", resultCount);
            properties.put("corrected_query", correctedText);
            properties.put("category", pageSource);
            properties.put("seller_type", sellerType);
            properties.put("super_category", SelectedSuperCategory.getInstance().getCategoryName() != null ? SelectedSuperCategory.getInstance().getCategoryName().toUpperCase() : null);

            SegmentHandlerV2.sendEvent(getActivity(), "Search Failed", properties, true);
        }
    }

    /**
     * Dragging or settling the list dismisses the dialog if it is showing.
     */
    @Override
    public void onRecyclerScrollStateChanged(int newState, Object adapter) {
        if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Host contract beyond the base listener: opening product details with score and position,
     * adding to a collection, and continuing to shop from the no-config state.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {

        void navigateToProductDetails(ExtraParams extraParams, long id, double productScore, int finalPosition);

        void handleAddToCollection(SkVariant skVariant, int position);

        void onContinueShopping();
    }

    /**
     * Only records true; a false argument leaves the flag as it was.
     */
    @Override
    public void showReloadUI(boolean shouldReload) {
        if (shouldReload)
            toShowReloadUI = true;
    }

    /**
     * Builds a Branch link and share sheet for this listing, using server share info when it has a
     * title and page data otherwise. Both branches add the super-category and seller-type filters
     * to their request clone only when a super-category filter exists, and a CleverTap share_click
     * event follows either way.
     */
    @Override
    public void sharePageDetails() {
        BranchIoHelper ioHelper = new BranchIoHelper();
        ShareBean shareBean = new ShareBean();


        // Without share info, request is a clone of originalRequest, so the super category and
        // seller type filters added here stay off originalRequest.
        if (shareInfo == null || shareInfo.getTitle() == null) {
            shareBean.canonicalIdentifier = getTitle();
            String description = getTitle();
            shareBean.title = getTitle();
            shareBean.description = description;
            shareBean.sellerType = sellerType;
            shareBean.nid = originalRequest.getEntity();
            shareBean.target = "product-listing";
            ProductListRequest request = originalRequest.makeClone();
            List<GenericFilter> appliedFilters = request.getAppliedFilters();

            if (null != SelectedSuperCategory.getInstance() && null != SelectedSuperCategory.getInstance().getSuperCategoryFilter()) {
                if (appliedFilters == null) appliedFilters = new ArrayList<>();
                appliedFilters.add(SelectedSuperCategory.getInstance().getSuperCategoryFilter());
                request.setAppliedFilters(appliedFilters);
                request.addSellerTypeFilter(sellerType);
            }

            shareBean.targetRequest = new Gson().toJsonTree(request);
            if (variantList != null && !variantList.isEmpty()) {
                // Without server share info, the image is the first loaded variant's image, or
                // none when the list is empty.
                shareBean.imageUrl = variantList.get(0).getImageUrl();
            }
            shareBean.type = "product-listing";

            LinkProperties linkProperties = ioHelper.createBranchLink(requireActivity(), shareBean);
            // Channel, campaign and feature control parameters tag the link for attribution.
            linkProperties.addControlParameter("~channel", "Buyer_App");
            linkProperties.addControlParameter("~campaign", "Product Listing");
            linkProperties.addControlParameter("~feature", "Link_Share");
            TextView title = new TextView(requireActivity());
            title.setTextColor(Color.parseColor("#1e88e5"));
            title.setText(getString(R.string.hybrid_share));
            title.setTextSize(18);
            title.setPadding(25, 15, 10, 25);
            title.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            Drawable myDrawable = requireActivity().getResources().getDrawable(R.drawable.more_option_icon);


            ioHelper.share(new ShareSheetStyle(requireActivity(), getTitle(), description)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                    .setIconSize(32)
                    .setMoreOptionStyle(myDrawable, "more...")
                    .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                    .setSharingTitle(title), linkProperties, requireActivity(), new Branch.BranchLinkShareListener() {


                @Override
                public void onChannelSelected(String channelName) {

                }

                @Override
                public void onShareLinkDialogLaunched() {

                }

                @Override
                public void onShareLinkDialogDismissed() {

                }

                @Override
                public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                    Log.e(TAG, "Branch.io Page Shared via: " + sharedChannel);
                }

            });
        } else {
            shareBean.canonicalIdentifier = shareInfo.getTitle();
            // The share sheet's message is the share info message, or its title when the message
            // is null.
            String callToAction = shareInfo.getMessage() != null ? shareInfo.getMessage() : shareInfo.getTitle();

            shareBean.title = shareInfo.getTitle();
            shareBean.imageUrl = shareInfo.getImageUrl();
            shareBean.description = shareInfo.getDescription();
            // With share info, a clone of the current filtered request is shared, and the clone is
            // modified the same way.
            shareBean.nid = request.getEntity();
            shareBean.target = "product-listing";
            shareBean.sellerType = sellerType;
            ProductListRequest request = this.request.makeClone();
            List<GenericFilter> appliedFilters = request.getAppliedFilters();

            if (null != SelectedSuperCategory.getInstance() && null != SelectedSuperCategory.getInstance().getSuperCategoryFilter()) {
                if (appliedFilters == null) appliedFilters = new ArrayList<>();
                appliedFilters.add(SelectedSuperCategory.getInstance().getSuperCategoryFilter());
                request.setAppliedFilters(appliedFilters);
                request.addSellerTypeFilter(sellerType);
            }
            shareBean.targetRequest = new Gson().toJsonTree(request);

            shareBean.type = "product-listing";

            LinkProperties linkProperties = ioHelper.createBranchLink(requireActivity(), shareBean);
            linkProperties.addControlParameter("~channel", "Buyer_App");
            linkProperties.addControlParameter("~campaign", "Product Listing");
            linkProperties.addControlParameter("~feature", "Link_Share");
            TextView title = new TextView(requireActivity());
            title.setTextColor(Color.parseColor("#1e88e5"));
            title.setText(getString(R.string.hybrid_share));
            title.setTextSize(18);
            title.setPadding(25, 15, 10, 25);
            title.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            Drawable myDrawable = requireActivity().getResources().getDrawable(R.drawable.more_option_icon);


            ioHelper.share(new ShareSheetStyle(requireActivity(), shareInfo.getTitle(), callToAction)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                    .setIconSize(32)
                    .setMoreOptionStyle(myDrawable, "more...")
                    .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                    .setSharingTitle(title), linkProperties, requireActivity(), new Branch.BranchLinkShareListener() {


                @Override
                public void onChannelSelected(String channelName) {

                }

                @Override
                public void onShareLinkDialogLaunched() {

                }

                @Override
                public void onShareLinkDialogDismissed() {

                }

                @Override
                public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                    Log.e(TAG, "Branch.io Page Shared via: " + sharedChannel);
                }

            });
        }
        new CleverTapEvent.Builder()
                .createEvent(requireContext(), "event_toolbar")
                .setAction("share_click")
                .addCustomDimension("source", "PLP")
                .useCommonDimension()
                .build().send();
    }

    /**
     * Clears the favourite mark for an adapter position. Example with inline rows: position 10
     * maps to variant 9, 15 to 13, while 5 and 25 stay as they are; the adapter is still notified
     * at the original position. Out-of-range or negative positions change nothing.
     */
    @Override
    public void onVariantMarkedUnFavourite(long id, int position) {
        if (adapter != null && variantList != null && position < variantList.size()) {
            int correctedPosition = position;

            // Inline filter rows shift adapter positions relative to the variant list
            if (hasInlineFilter) {
                if (correctedPosition >= 0 && correctedPosition > 7 && correctedPosition <= 13) {
                    correctedPosition = position - 1;
                } else if (correctedPosition > 13 && correctedPosition <= 20) {
                    correctedPosition = position - 2;
                }
            }

            if (correctedPosition < 0) return;

            if (position < 0) return;

            if (variantList.size() > correctedPosition) {
                if (variantList.get(correctedPosition) != null) {
                    variantList.get(correctedPosition).setFavourite(false);
                    adapter.notifyItemChanged(position);
                }
            }

        }
    }

    /**
     * Forwards object taps to the host while attached.
     */
    @Override
    public void onItemTap(Object object) {
        if (mListener != null)
            mListener.onItemTap(object);
    }

}

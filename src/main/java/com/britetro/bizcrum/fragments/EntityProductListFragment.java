/*
 * Shows one entity page (a group, series, catalog, seller shop, brand mall or buy-again list) as a
 * mix of server-defined content containers and a paged product grid with filters. onCreate turns
 * the fragment arguments into originalRequest and a working request, onCreateView picks the
 * layout, onViewCreated builds the adapters, and the first onResume starts
 * loadHomeStructureIfConnected. Every Retrofit reply arrives in onResponse or onFailure, which
 * dispatch by response class or by the RequestTag source: structure replies fill homeContainerList
 * and start the first product and filter calls, product replies append to variantList, and filter
 * replies rebuild filterList and the pill bar. Filter changes rebuild the working request from
 * originalRequest, clear the list and reload from start 0. Two package-private classes in the same
 * file handle product taps and favourites, reaching the fragment's private state through its
 * static accessors.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.adapters.generic.ProductCataogAdapter;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.adapters.generic.SuperAdapter;
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration;
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper;
import com.britetro.bizcrum.analytics.branch_io.ShareBean;
import com.britetro.bizcrum.api.models.ApiConfig;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.EntityHomeRequest;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.HeaderData;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.ShareInfo;
import com.britetro.bizcrum.api.models.TypeNoPlpData;
import com.britetro.bizcrum.api.models.qualities.Payload;
import com.britetro.bizcrum.api.models.qualities.SeriesResponseData;
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesStructureResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.databinding.EntityFragmentProductListBinding;
import com.britetro.bizcrum.interfaces.BrandMallListener;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener;
import com.britetro.bizcrum.models.BaseFilter;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.ProductCatalogData;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SellerInfoV2;
import com.britetro.bizcrum.models.SkSeller;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.SkVariantV2;
import com.britetro.bizcrum.models.Type10Container;
import com.britetro.bizcrum.models.Type14Container;
import com.britetro.bizcrum.models.Type4Container;
import com.britetro.bizcrum.models.Type6Container;
import com.britetro.bizcrum.models.Type7Container;
import com.britetro.bizcrum.persistence.RecentSearchRepository;
import com.britetro.bizcrum.persistence.RecentSearchV2;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.tools.SecureSharedPref;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.util.SkVariantHelperKt;
import com.britetro.bizcrum.util.ToolbarHeaderDataManager;
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel;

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
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.VariantCollectionRequest;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.RegisterRequestEvent;

/**
 * Use the {@link EntityProductListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EntityProductListFragment extends BaseProductListFragment implements
    Callback<BaseApiResponse>, SkProductAdapter.InPageFilterListener, AutoLoadRecyclerView.LoadMoreListener,
    ManualResumable, AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    MasterHomeAdapter.Callback, TapListener, VariantUnFavouriteListener, BrandMallListener,
    MasterHomeAdapter.GenricCallback {
    /**
     * Log tag for the log calls in this class and the tag passed to recordNonFatal when a call
     * fails without being cancelled.
     */
    private static final String TAG = EntityProductListFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key of the ProductListRequest; every factory writes it, and onCreate reads it twice,
     * into originalRequest and appliedRequest.
     */
    private static final String ARG_PARAM3 = "param3";
    /**
     * Only the five-argument factory writes this key and ARG_PARAM5 (a plain string and the banner
     * list).
     */
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "searchMode";
    /**
     * Boolean argument; when true, onCreate sets the page title to "Seller Shop" before any
     * response arrives.
     */
    private static final String ARG_LOAD_SELLER_PAGE = "sellerPage";
    /**
     * Holds the second string of the five-argument factory.
     */
    private static final String ARG_PARAM_SOURCE = "source";
    /**
     * Holds the SellerInfoV2 passed to the seller-info factory.
     */
    private static final String ARG_PARAM_SELLER_INFO = "sellerInfo";
    private static final String SOURCE_NAME = "Hybrid Entity Home";
    private final boolean hasEntityLoaded = false;
    /**
     * Scroll-to-top threshold used by toggleScrollToTopVisibility: the button appears once the
     * first visible position is above 20 and hides below 20, so at exactly 20 it keeps its current
     * state.
     */
    private final int SHOW_TOP_AFTER_PRODUCTS = 20;
    /**
     * Snapshot of filterList taken by populateFilters just before it rebuilds the list;
     * onCloseFilterDialog copies it back so that closing the dialog drops unsaved tag changes.
     */
    protected List<GenericFilter> previousFilters = new ArrayList<>();
    /**
     * Makes the first onResume load the structure whatever the other flags say; it is cleared
     * before that load starts.
     */
    boolean isFirstResume = true;
    /**
     * Set by EntityProductTapHandler before it opens a product; onResume scrolls back to it only
     * when it is above 0 and below variantList.size().
     */
    int scrollPosition;
    /**
     * Backing list of homeAdapter. onCreate creates it; structure, series and quality replies, the
     * no-products placeholder and brand cards all add to it.
     */
    private ArrayList<HomeContainer> homeContainerList;
    /**
     * Adapter for the container sections. It is shown in homeRecyclerView, or in mRecyclerView
     * when a page has containers but no products.
     */
    private MasterHomeAdapter homeAdapter;
    private ArrayList<String> skipConatinerIdsList;
    private AutoLoadRecyclerView homeRecyclerView;
    private boolean toShowReloadUI = false;
    /**
     * Request parcelled into the arguments. Each filter apply or clear rebuilds the working
     * request from its makeClone result, so it keeps the page's base filters.
     */
    private ProductListRequest originalRequest;
    /**
     * Working request sent to the product and filter APIs; its start index and filters change with
     * each call.
     */
    private ProductListRequest request;
    /**
     * Set to the working request each time a filter change reloads products.
     */
    private ProductListRequest appliedRequest;
    private HeaderData headerData;
    private ProductCataogAdapter mProductCataogAdapter;
    private Dialog dialog;
    private String appPageSource = "";
    private String searchMode = "";
    private String mSource = "";
    private String mSourceTitle = "";
    /**
     * Total product count shown in the filter dialog. It keeps the "10,000" placeholder until the
     * first valid filter reply.
     */
    private String totalProds = "10,000";
    /**
     * Count saved by onFilterSelected before the dialog opens; updateFilterUIOnCloseOrReset puts
     * it back into totalProds.
     */
    private String oldTotalProds = "10,000";
    /**
     * Set once variantList holds products. After that, the empty state reads "No results found for
     * selected filters" and its retry clears filters instead of going back.
     */
    private boolean isPLPForFilterAppliedEmpty = false;
    /**
     * True while the no-variant error is shown; onViewCreated then uses a LinearLayoutManager
     * instead of the grid.
     */
    private boolean isNoData = false;
    /**
     * Source id from ExtraParams; it stays 0 when the extras carry none and is sent as source_id
     * in the product list event.
     */
    private long sourceId = 0;
    private String sellerType;
    private String productCount;
    /**
     * Set by filter apply and clear so that the next updateFilterUI rebuilds the pill adapter;
     * updateFilterUI resets it to false after a rebuild.
     */
    private boolean isFilterApplied = false;
    /**
     * Set by load when filterList is empty. The product call asks the server for filters only when
     * this is true and the list is on its first page.
     */
    private boolean isFilterRequired;
    private InteractionListener mListener;
    private boolean scrollToLastPositionRequired = false;
    /**
     * Set just before a filter request is enqueued and cleared by the filter reply or a filter
     * failure; loadFilters returns early while it is set.
     */
    private boolean isLoadingFilter = false;
    /**
     * True while a structure or product call is in flight; onItemSelected ignores spinner
     * selections until it clears.
     */
    private boolean isLoading = false;
    /**
     * Size of the first non-empty product page, used to turn a list length into a page number;
     * with 20 per page and 40 listed, the next page is 3.
     */
    private int pageContentSize = 0;
    /**
     * Last non-zero result count from a product reply, sent as result_count; a zero or missing
     * count keeps the previous value.
     */
    private int resultCount = 0;
    /**
     * Set when the structure reply has no containers. Together with hasNoProduct it decides
     * whether the full-page no-data card is shown.
     */
    private boolean hasNoContainer = false;
    private boolean hasNoProduct = false;
    /**
     * Set when the first product reply (no filter, empty list) has no products. onLoadMore then
     * stops paging, and filter replies are ignored unless isNoData is set and they carry filters.
     */
    private boolean isProductListEmpty = false;
    private EntityHomeRequest entityHomeRequest;
    private boolean isEntityPageLoaded = false;
    /**
     * Set once any product reply has carried products. It keeps later empty pages in the list
     * branch of processResponseData, so paging past the end does not show the empty state.
     */
    private boolean productAvailableInFirstLoad = false;
    /**
     * Title and subtitle from ExtraParams, used instead of getTitle() whenever the request has a
     * valid shop type.
     */
    private String extraTitle = "";
    private String extraSubtitle = "";
    /**
     * Catalog pages skip the structure and filter calls and use ProductCataogAdapter with a header
     * image; onCreate reads this from the request's catalog data.
     */
    private boolean isCatalog = false;
    /**
     * Brand mall flags, set from the shop type of the structure reply. They choose the analytics
     * source and plp_type and the PDP page source.
     */
    private boolean isBrandMall = false;
    private boolean isBrandMallBrands = false;
    private boolean isBrandMallPLP = false;
    private boolean isSellerPage = false;
    /**
     * Grid column count; it is 2 unless the catalog data gives another value.
     */
    private int spanCount = 2;
    private String headerImage = null;
    private String backgroundColor = null;
    /**
     * The first price filter applied with a product reload is kept here. Its full clone replaces
     * the price filter on every later apply until onClearFilter resets the flag.
     */
    private boolean wasPriceFilterApplied = false;
    private GenericFilter appliedPriceFilter = null;

    private AutoLoadRecyclerView mRecyclerView;
    private Button verifyBt;
    private ConstraintLayout verifyCl;
    private View filterAppliedView;
    private CardView noDataFoundCV;
    private AppBarLayout mainAppbar;
    private ImageView scrollToTopLl;
    private RecyclerView filtersRv;
    private View rvProgressBar;
    private LinearLayout filterTablet;
    private View filterTabBar;
    private LinearLayout filterLl;
    private ShimmerFrameLayout shimmer;
    private View view;

    private FilterDialog filterDialog;
    /**
     * Obtained from the dialog when it is shown; after each filter reply it receives the new total
     * so the dialog can update. It is cleared when the dialog closes, resets or applies with a
     * reload.
     */
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;
    /**
     * Latest sort flag reported by the dialog's apply callback.
     */
    private boolean isSortByFilter;
    private EntityFragmentProductListBinding binding;
    /**
     * Read from the pincode in onCreate. When true, updateTitleSubtitle hides the activity toolbar
     * and draws the in-layout toolbar.
     */
    private boolean isDarkStore;
    /**
     * Share data from the latest product reply that carried it; sharePageDetails uses it to choose
     * between its two link builders.
     */
    private ShareInfo shareInfo;
    /**
     * Set when an inline filter is handed to the product adapter. onVariantMarkedUnFavourite then
     * shifts positions, because the adapter's rows no longer match variantList indexes.
     */
    private boolean hasInlineFilter;

    private ConstraintLayout rvContainer;
    /**
     * Last shown filter whose isCluster() is 1; populateFilters resets it before each rebuild and
     * passes it to the adapter for quick filters.
     */
    private GenericFilter clusterFilter;
    /**
     * The hidden "Sort By" filter. It stays in filterList and is put first in the pill bar even
     * though its show flag is false.
     */
    private GenericFilter sortByFilter;

    public EntityProductListFragment() {
        // Required empty public constructor
    }

    /**
     * Factory for a page opened with a source string, a banner list and a request. The extras and
     * request go under fixed keys that onCreate reads back.
     */
    public static EntityProductListFragment newInstance(ExtraParams extraParams, String param2,
                                                        String param3,
                                                        ArrayList<BaseItem> imageBannerList,
                                                        ProductListRequest productListRequestree) {
        EntityProductListFragment fragment = new EntityProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_SOURCE, param2);
        args.putParcelable(ARG_PARAM3, productListRequestree);
        args.putString(ARG_PARAM4, param3);
        args.putParcelableArrayList(ARG_PARAM5, imageBannerList);
        args.putParcelable("extraParams", extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory with only extras and the request; the page's kind then comes from the request's
     * entity type, shop type and catalog data.
     */
    public static EntityProductListFragment newInstance(ExtraParams extraParams,
                                                        ProductListRequest productListRequestree) {
        EntityProductListFragment fragment = new EntityProductListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM3, productListRequestree);
        args.putParcelable("extraParams", extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that also stores the seller-page flag read by onCreate.
     */
    public static EntityProductListFragment newInstance(ExtraParams extraParams,
                                                        ProductListRequest productListRequestree,
                                                        boolean loadSellerPagefragment) {
        EntityProductListFragment fragment = new EntityProductListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM3, productListRequestree);
        args.putParcelable("extraParams", extraParams);
        args.putBoolean(ARG_LOAD_SELLER_PAGE, loadSellerPagefragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that also parcels the seller info under ARG_PARAM_SELLER_INFO.
     */
    public static EntityProductListFragment newInstance(ExtraParams extraParams,
                                                        ProductListRequest productListRequestree,
                                                        SellerInfoV2 sellerInfoV2) {
        EntityProductListFragment fragment = new EntityProductListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM3, productListRequestree);
        args.putParcelable("extraParams", extraParams);
        args.putParcelable(ARG_PARAM_SELLER_INFO, sellerInfoV2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the next product page for the working request and enqueues it with this fragment as
     * callback; isFresh travels in the RequestTag and comes back through onResponse.
     */
    private void load(boolean isFresh) {
        if (request == null) {
            request = new ProductListRequest();
        }
        // A shop page (valid shop type other than BUY_AGAIN) with no applied filters shows only
        // containers, so no product call is made. loadFilters and onCreateView test the same
        // condition.
        if (request.getAppliedFilters().size() == 0 && request.hasValidShopType() && !request.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
            return;
        }
        isLoading = true;
        Log.d(TAG, "Loading Api called");
        rvProgressBar.setVisibility(View.VISIBLE);
        // The start index is the number of products already listed, so each call fetches the next
        // page. Filter changes clear variantList first, which restarts at 0.
        request.setStart(variantList.size());
        if (ctrInfo != null) {
            request.setCtrInfo(ctrInfo);
        }
        // When no filters are loaded yet, they are requested together with the first product page;
        // later pages never ask for them.
        if (filterList.isEmpty()) {
            isFilterRequired = true;
        }
        request.setGetFilter(isFilterRequired && variantList.size() == 0);
        // City and state are added only when the preferred location is valid; otherwise the
        // previous values stay on the request.
        request.setCategoryAgnostic(true);
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
            request.setCity(preferredGeoLocation.getCity());
            request.setState(preferredGeoLocation.getState());
        }
        ApiConfig apiConfig = getListApiConfig();
        if (apiConfig != null) {
            ApiInterface apiInterface = ApiClient.getApiInterface();
            Call call = null;
            // Buy-again lists use their own endpoint. All other pages build a full URL from the
            // configured path and send it with the seller type and an image format.
            if (originalRequest.getShopType() != null && originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
                call = apiInterface.loadAllBuyAgainProducts(request);
            } else {
                String url = "https://api.bijnis.com/g/ba/" + apiConfig.getPath();

                call = apiInterface.loadAllProductsV6(sellerType, "webp", url, request);
            }

            // The tag lets onResponse and onFailure tell this call apart from filter and favourite
            // calls, and carries isFresh back as the filters-reload flag.
            if (call.request().tag() instanceof RequestTag) {
                ((RequestTag) call.request().tag()).setSource("loadProductList");
                ((RequestTag) call.request().tag()).setRequestInfo(request.toString());
                ((RequestTag) call.request().tag()).setFiltersReloadRequired(isFresh);
            }
            call.enqueue(this);
            // The page event is computed here from the list size before the reply arrives, so the
            // page number refers to the page being requested.
            firePageScrollGTMEvent();
        } else {
            // With no list API configured, the retry sends the user back to shopping through the
            // host instead of trying again.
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
     * Turns the raw structure payload into HomeContainer objects, completes them with shop data
     * from originalRequest, sends view events, then hands the list to processHomeResponse.
     */
    private void processHomeResponseData(HomeResponse response) {
        ArrayList<HomeContainer> containerArray = new ArrayList<>();
        // The registered deserializer decides which HomeContainer subtype each element becomes;
        // processHomeResponse relies on those subtypes for its instanceof branches.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
        Gson gson = gsonBuilder.create();
        // Seller shops get a fixed title and the primary toolbar colour before the containers are
        // built.
        if (originalRequest.hasValidShopType() && originalRequest.getShopType().equals("SELLER")) {
            extraTitle = "Seller Shop";
            setTitle("Seller Shop");
            if (getActivity() != null && getActivity() instanceof DynamicHomeActivity) {
                ((DynamicHomeActivity) getActivity()).changeToolBarColor(R.color.colorPrimary);
            }
        }

        if (response.getPayload() != null && !response.getPayload().isJsonNull()) {
            for (int i = 0; i < response.getPayload().size(); i++) {
                // Each element is parsed on its own, so a malformed element is logged and dropped
                // while the rest of the page still renders.
                try {
                    HomeContainer objectContainer = gson.fromJson(response.getPayload().get(i), HomeContainer.class);
                    // On shop pages, containers take the brand, shop type and seller from the
                    // request, and the entity id and type only when they have none. They also get
                    // a fresh id from Methods.randomIntegerUUID. Math.toIntExact throws for an
                    // entity id beyond the int range, which drops that element through the catch.
                    if (originalRequest.hasValidShopType()) {
                        if (originalRequest.getEntityId() != 0 && objectContainer.getEntityId() == 0) {
                            objectContainer.setEntityId(Math.toIntExact(originalRequest.getEntityId()));
                        }
                        objectContainer.setBrandId(originalRequest.getBrandId());
                        objectContainer.setShopType(originalRequest.getShopType());
                        objectContainer.setSellerId(originalRequest.getSellerId());
                        if (originalRequest.getType() > 0 && objectContainer.getType() == 0) {
                            objectContainer.setType(originalRequest.getType());
                        }
                        objectContainer.setId(Methods.randomIntegerUUID(8));
                    }
                    Log.d(TAG + i + " : ", String.valueOf(objectContainer.getType()));
                    containerArray.add(objectContainer);

                } catch (Exception e) {
                    Log.e(TAG, "" + e.getLocalizedMessage(), e);
                }
            }

            // The brand-mall brands page gets one extra container at the end that shows the brand
            // count from the request.
            if (originalRequest.hasValidShopType() && originalRequest.getShopType().equals("BRAND_MALL_BRANDS")) {
                isBrandMallBrands = true;
                HomeContainer container = new HomeContainer();
                container.set_id(String.valueOf(originalRequest.getEntityId()));
                container.setShopType(originalRequest.getShopType());
                container.setEntityId(Math.toIntExact(originalRequest.getEntityId()));
                container.setBrandCount(originalRequest.getBrandCount());
                container.setId(Methods.randomIntegerUUID(8));
                container.setType(HomeContainer.CONTAINER_BRAND_MALL_BRANDS_COUNT);
                containerArray.add(container);
            }
            if (originalRequest.hasValidShopType() && originalRequest.getShopType().equals("BRAND_MALL_BRAND_PLP")) {
                isBrandMallPLP = true;
            }

            // Brand mall home sends "Brand Mall Viewed"; any other shop type sends "Shop Viewed"
            // with shop, seller, super category and funnel data.
            if (originalRequest.hasValidShopType() && originalRequest.getShopType().equals("BRAND_MALL")) {
                isBrandMall = true;
                Properties properties = new Properties();
                properties.put("source", mSource);
                properties.put("source_id", sourceId);
                properties.put("id", originalRequest.getEntityId());
                SegmentHandlerV2.sendEvent(getActivity(), "Brand Mall Viewed", properties, true);
            } else if (originalRequest.hasValidShopType()) {
                Properties properties = new Properties();
                properties.put("shop_type", originalRequest.getShopType());
                properties.put("seller_id", originalRequest.getEntityId());
                properties.put("id", originalRequest.getEntityId());
                properties.put("seller_type", sellerType);
                // The super category comes from the request when it has one, else from the global
                // selection; a failure there only leaves the property out.
                if (Methods.valid(originalRequest.getSuperCategoryValue())) {
                    properties.put("super_category", originalRequest.getSuperCategoryValue());
                } else {
                    try {
                        properties.put("super_category", SelectedSuperCategory.getInstance().getCategoryName());
                    } catch (Exception e) {
                        Log.e(TAG, "" + e);
                    }
                }

                properties.put("source", pageSource);
                properties.put("source_title", getTitle());

                if (ctrInfo != null) {
                    if (ctrInfo.getFunnelId() != null) {
                        properties.put("funnel_id", ctrInfo.getFunnelId());
                        properties.put("funnel_type", ctrInfo.getFunnelType());
                        if (ctrInfo.getSourceFunnelId() != null) {
                            properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
                        }
                    }
                }

                SegmentHandlerV2.sendEvent(getActivity(), "Shop Viewed", properties, true);
            }
            Log.d(TAG, "Container Size:" + containerArray.size());
        }
        // Only when the page has no containers yet does a failed or empty reply mark it
        // container-less. The no-data card still needs hasNoProduct as well.
        if (homeContainerList == null || homeContainerList.isEmpty()) {
            if (response.getStatus() == 0 || response.getPayload() == null || response.getPayload().size() == 0) {
                hasNoContainer = true;
                showNoDataUI(true, hasNoProduct);
            }
        }
        // Called even with an empty array, so the adapter is refreshed and any earlier containers
        // are cleared.
        processHomeResponse(containerArray);

    }

    /**
     * Replaces homeContainerList with the given containers, tags their items with internal UTM
     * values, places them by inject position, sends a "Container Viewed" event and refreshes
     * homeAdapter.
     */
    private void processHomeResponse(List<HomeContainer> containerArray) {
        if (containerArray == null) {
            Log.e(TAG, "API Response is NUll");
        }
        // Captured before clearing, so the page-load event below fires only when the page had no
        // containers before this reply.
        boolean wasEmpty = homeContainerList == null || homeContainerList.isEmpty();
        // Each structure reply replaces the containers instead of appending, so a reload does not
        // duplicate sections.
        if (homeContainerList != null && !homeContainerList.isEmpty()) {
            homeContainerList.clear();
        }
        if (containerArray != null) {
            Properties eventProperties = new Properties();
            ArrayList<ValueMap> containerData = new ArrayList<>();
            for (int i = 0; i < containerArray.size(); i++) {
                HomeContainer container = containerArray.get(i);

                if (container != null) {
                    // For seller containers, each seller with a variant list, and each of its
                    // variants, that lacks an internal UTM gets the container title as term, its
                    // own target as content and its id as brand. This is skipped when
                    // homeContainerList is null.
                    if (container instanceof Type4Container) {
                        List<SkSeller> sellers = ((Type4Container) container).getObjectList();
                        if (homeContainerList != null) {

                            for (int j = 0; j < sellers.size(); j++) {
                                SkSeller seller = sellers.get(j);
                                if (seller != null && seller.getVariantList() != null) {
                                    seller.setFromContainer(true);
                                    if (!seller.hasValidInternalUtm()) {
                                        seller.setUtmTerms(container.getTitle());
                                        seller.setUtmContent(seller.getTarget());
                                        seller.setUtmBrand(String.valueOf(seller.getId()));
                                    }

                                    List<SkVariantV2> subList = seller.getVariantList();
                                    for (int k = 0; k < subList.size(); k++) {
                                        SkVariantV2 subContainer = subList.get(k);
                                        if (!subContainer.hasValidInternalUtm()) {
                                            subContainer.setFromContainer(true);
                                            subContainer.setUtmTerms(container.getTitle());
                                            subContainer.setUtmContent(subContainer.getTarget());
                                            subContainer.setUtmBrand(String.valueOf(subContainer.getId()));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (container instanceof Type10Container) {
                        // Same tagging as the seller case, but the list is untyped and every
                        // element is cast to SkSeller.
                        List<?> sellers = ((Type10Container) container).getObjectList();
                        if (homeContainerList != null) {

                            for (int j = 0; j < sellers.size(); j++) {
                                SkSeller seller = (SkSeller) sellers.get(j);
                                if (seller != null && seller.getVariantList() != null) {
                                    seller.setFromContainer(true);
                                    if (!seller.hasValidInternalUtm()) {
                                        seller.setUtmTerms(container.getTitle());
                                        seller.setUtmContent(seller.getTarget());
                                        seller.setUtmBrand(String.valueOf(seller.getId()));
                                    }

                                    List<SkVariantV2> subList = seller.getVariantList();
                                    for (int k = 0; k < subList.size(); k++) {
                                        SkVariantV2 subContainer = subList.get(k);

                                        if (subContainer != null) {
                                            if (!subContainer.hasValidInternalUtm()) {
                                                subContainer.setFromContainer(true);
                                                subContainer.setUtmTerms(container.getTitle());
                                                subContainer.setUtmContent(subContainer.getTarget());
                                                subContainer.setUtmBrand(String.valueOf(subContainer.getId()));
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } else if (container instanceof Type6Container) {
                        ((Type6Container) container).setFromContainer(true);
                        ((Type6Container) container).setUtmTerms(container.getTitle());
                        ((Type6Container) container).setUtmContent(container.getTarget());
                        ((Type6Container) container).setUtmBrand("Home");
                        // Product containers tag themselves with brand "Home". Each item without
                        // an internal UTM is tagged like the seller case; null items are skipped.
                        List<SkVariant> variants = ((Type6Container) container).getObjectList();
                        if (variants != null) {

                            for (int j = 0; j < variants.size(); j++) {
                                SkVariant variant = variants.get(j);
                                if (variant != null) {
                                    if (!variant.hasValidInternalUtm()) {
                                        variant.setFromContainer(true);
                                        variant.setUtmTerms(container.getTitle());
                                        variant.setUtmContent(variant.getTarget());
                                        variant.setUtmBrand(String.valueOf(variant.getId()));
                                    }
                                }


                            }
                        }


                    } else if (container instanceof Type7Container) {
                        ((Type7Container) container).setFromContainer(true);
                        ((Type7Container) container).setUtmTerms(((Type7Container) container).getTitle());
                        ((Type7Container) container).setUtmContent(((Type7Container) container).getTarget());
                        ((Type7Container) container).setUtmBrand("Home");

                        List<BaseItem> variants = ((Type7Container) container).getObjectList();
                        if (variants != null) {

                            for (int j = 0; j < variants.size(); j++) {
                                BaseItem variant = variants.get(j);
                                if (variant != null) {
                                    if (!variant.hasValidInternalUtm()) {
                                        variant.setFromContainer(true);
                                        variant.setUtmTerms(container.getTitle());
                                        variant.setUtmContent(variant.getTarget());
                                        variant.setUtmBrand(String.valueOf(variant.getId()));
                                    }
                                }
                            }

                        }

                    } else if (container instanceof Type14Container) {
                        ((Type14Container) container).setFromContainer(true);
                        ((Type14Container) container).setUtmTerms(container.getTitle());
                        ((Type14Container) container).setUtmContent(((Type14Container) container).getTarget());
                        ((Type14Container) container).setUtmBrand("Home");
                        List<SkVariant> variants = ((Type14Container) container).getObjectList();
                        if (variants != null) {

                            for (int j = 0; j < variants.size(); j++) {
                                SkVariant variant = variants.get(j);
                                if (variant != null) {
                                    if (!variant.hasValidInternalUtm()) {
                                        variant.setFromContainer(true);
                                        variant.setUtmTerms(container.getTitle());
                                        variant.setUtmContent(variant.getTarget());
                                        variant.setUtmBrand(String.valueOf(variant.getId()));
                                    }
                                }
                            }

                        }


                    }

                    // A non-negative inject position inserts the container at that index when it
                    // lies inside the list and appends it otherwise. With 3 containers, position 1
                    // inserts at index 1, position 5 appends, and -1 appends.
                    if (container.getInjectPosition() > -1) {
                        int injectPosition = container.getInjectPosition();
                        if (injectPosition < homeContainerList.size()) {
                            homeContainerList.add(injectPosition, container);
                        } else {
                            homeContainerList.add(container);
                        }
                    } else {
                        homeContainerList.add(container);
                    }


                    // One property map per container is gathered into a single event.
                    // source_id_new falls back to the numeric id when the container has no string
                    // _id.
                    ValueMap properties = new Properties();
                    if ("object".equalsIgnoreCase(container.getSourceType())) {
                        properties.put("source_type", "object");

                    } else if ("structure".equalsIgnoreCase(container.getSourceType())) {
                        properties.put("source_type", "structure");
                    }
                    properties.put("source_id", container.getId());
                    if (container.get_id() == null || container.get_id().isEmpty()) {
                        properties.put("source_id_new", container.getId());
                    } else {
                        properties.put("source_id_new", container.get_id());
                    }

                    properties.put("id", container.getId());
                    properties.put("priority", container.getPriority());
                    properties.put("entity_id", container.getEntityId());
                    properties.put("title", container.getTitle());
                    properties.put("super_category", SelectedSuperCategory.getInstance().getCategoryName());

                    containerData.add(properties);

                }

            }
            // The entity type defaults to "Home" when the request has none.
            eventProperties.put("entity_type",
                originalRequest.getEntityType() != null ? originalRequest.getEntityType() : "Home");
            eventProperties.put("entity_type_id",
                originalRequest.getEntityId());
            eventProperties.put("container",
                containerData);
            eventProperties.put("darkStoreId",
                sharedViewModel.getDarkStoreSellerId()
            );
            SegmentHandlerV2.sendEvent(getActivity(), "Container Viewed", eventProperties, true);

        }

        // The first non-empty reply attaches this fragment as load-more listener. Later ones only
        // call setLoaded, so the recycler accepts the next load-more.
        if (containerArray != null && !containerArray.isEmpty()) {
            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = this;
            } else {
                mRecyclerView.setLoaded();
            }
        }

        // The page-load analytics event fires only on the first fill that actually produced
        // containers.
        if (wasEmpty) {
            if (!homeContainerList.isEmpty()) {
                CleverTapEvent.Builder builder = new CleverTapEvent.Builder();
                builder.createEvent(getActivity(), "event_entityhome")
                    .setAction("page_load").setLabel(getTitle())
                    .addCustomDimension("page_source", pageSource)
                    .addCustomDimension("super_category",
                        SelectedSuperCategory.getInstance().getCategoryName() == null ? "No Selected SuperCategory" : SelectedSuperCategory.getInstance().getCategoryName())
                    .addCustomDimension("seller_type", sellerType)
                    .useCommonDimension()
                    .build()
                    .send();
            }
        }
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the series payload as a container and starts the first product load right away.
     */
    private void processSeriesResponseData(Payload seriesResponseData) {
        homeContainerList.add(seriesResponseData);
        load(true);

        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Parses quality containers like the structure reply but appends them; products and filters
     * are loaded only when at least one element parsed.
     */
    private void processQualitiesResponseData(JsonArray qualitySeriesData) {

        ArrayList<HomeContainer> containerArray = new ArrayList<>();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
        Gson gson = gsonBuilder.create();

        if (qualitySeriesData != null && !qualitySeriesData.isJsonNull()) {
            for (int i = 0; i < qualitySeriesData.size(); i++) {
                try {
                    HomeContainer objectContainer = gson.fromJson(qualitySeriesData.get(i), HomeContainer.class);
                    containerArray.add(objectContainer);
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getLocalizedMessage(), e);
                }
            }
        }
        if (!containerArray.isEmpty()) {
            homeContainerList.addAll(containerArray);
            load(true);
            checkAndLoadFilters();
            homeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds filterList from a filter reply. It keeps the hidden sort filter, drops filters the
     * original request already applies, hands inline filters to the product adapter, then
     * refreshes the pill bar.
     */
    private void populateFilters(List<GenericFilter> genericFilters, int productSkipCount) {
        // A null list keeps the current filters and leaves the pill bar unchanged.
        if (genericFilters == null) {
            return;
        }
        previousFilters.clear();
        if (filterList != null && !filterList.isEmpty()) {
            previousFilters.addAll(filterList);
        }
        clusterFilter = null;
        filterList.clear();
        List<GenericFilter> inlineFilters = new ArrayList<>();
        for (int i = 0; i < genericFilters.size(); i++) {
            GenericFilter filter = genericFilters.get(i);
            // A hidden "Sort By" filter is still kept and remembered for the pill bar. Its show
            // flag is false, so the block below does not add it a second time.
            if (filter != null && "Sort By".equalsIgnoreCase(filter.getName()) && !filter.getShow()) {
                sortByFilter = filter;
                filterList.add(filter);
            }
            if (filter != null && filter.getShow() && filter.getName() != null) {
                if (filter.isCluster() != null && filter.isCluster() == 1) {
                    clusterFilter = filter;
                }
                // Filters already applied through the original request are not offered again
                boolean alreadyApplied = false;
                // Names are compared without case; price filters are never skipped. If the page
                // was opened with "Brand" applied, a server filter named "brand" is not offered
                // again.
                if (originalRequest.getAppliedFilters() != null && !originalRequest.getAppliedFilters().isEmpty()) {
                    for (int j = 0; j < originalRequest.getAppliedFilters().size(); j++) {
                        BaseFilter appliedFilter = originalRequest.getAppliedFilters().get(j);
                        if (!filter.isPriceFilter() && filter.getName().equalsIgnoreCase(appliedFilter.getName())) {
                            alreadyApplied = true;
                            break;
                        }
                    }
                }
                if (!alreadyApplied) {
                    filterList.add(filter);
                    // A filter is inline only when flagged and holding more than one tag; a
                    // single-tag filter goes only to the pills.
                    if (filter.getInline() != null && filter.getInline() && filter.getTags() != null
                        && filter.getTags().size() > 1) {
                        inlineFilters.add(filter);
                        hasInlineFilter = true;
                    }
                }
            }
        }
        if (!inlineFilters.isEmpty()) {
            // Inline filters are ordered by inline priority before the adapter places them among
            // the products after productSkipCount items; catalog pages get none.
            Collections.sort(inlineFilters, Comparator.comparing(GenericFilter::getInlinePriority));
            if (adapter != null && !isCatalog) {
                adapter.updateFilterList(inlineFilters, productSkipCount);
            }
            if (clusterFilter != null && clusterFilter.getTags() != null && !clusterFilter.getTags().isEmpty()) {
                if (adapter != null) {
                    adapter.updateClusterFilter(clusterFilter);
                }
            }
        }
        updateFilterUI();
    }

    /**
     * Applies one product page: sets up the grid on first use, appends the products, updates
     * title, recent searches and share data, sends the list event, and chooses between the grid,
     * the no-variant state and the container-only fallback.
     */
    private void processResponseData(ProductListResponse productListResponse, boolean isFresh) {
        Log.d(TAG, "Products list:" + productListResponse);
        // A reply that arrives after the fragment stops being active is dropped, since the view
        // may be gone.
        if (!isFragmentActive()) {
            return;
        }

        // The grid is created only once. Rows of view type 106 or 107 take 2 columns and others 1;
        // with only the catalog adapter, row 0 spans every column when there is a header image.
        if (mRecyclerView.getLayoutManager() == null) {
            GridLayoutManager mLayoutManager;
            if (productListResponse != null && isCatalog) {
                mLayoutManager = new GridLayoutManager(requireContext(), spanCount);
                mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter != null) {
                            return adapter.getItemViewType(position) == 106
                                || adapter.getItemViewType(position) == 107 ? 2 : 1;
                        } else if (mProductCataogAdapter != null) {
                            return isCatalog && !headerImage.isEmpty() && position == 0 ? spanCount : 1;
                        }
                        return 1;
                    }
                });
                mRecyclerView.setLayoutManager(mLayoutManager);
                toggleScrollToTopVisibility(mLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else if (productListResponse != null
                && !isCatalog) {
                mLayoutManager = new GridLayoutManager(requireContext(), spanCount);
                mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter != null) {
                            return adapter.getItemViewType(position) == 106
                                || adapter.getItemViewType(position) == 107 ? 2 : 1;
                        } else if (mProductCataogAdapter != null) {
                            return isCatalog && !headerImage.isEmpty() && position == 0 ? spanCount : 1;
                        }
                        return 1;
                    }
                });
                mRecyclerView.setLayoutManager(mLayoutManager);
                toggleScrollToTopVisibility(mLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }

        }

        // The list branch runs when products are already listed, when the first load had products,
        // or when the reply succeeded with a non-empty payload. Otherwise the empty branch below
        // runs.
        if (variantList != null && (!variantList.isEmpty() ||
            productAvailableInFirstLoad || (productListResponse.getStatus() != 0 && (!variantList.isEmpty() ||
            productListResponse.getPayload() != null && !productListResponse.getPayload().isEmpty()) ))) {

            mRecyclerView.setVisibility(View.VISIBLE);
            // The filter bar is shown 2 seconds later, and only on non-catalog pages that have
            // filters.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isCatalog) {
                        if (filterList != null && !filterList.isEmpty()) {
                            filterLl.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }, 2000);

            rvProgressBar.setVisibility(View.GONE);


            // The subtitle shows the count, for example "250 products", only for pages without a
            // shop type or for buy-again lists; other shop pages keep extraSubtitle.
            if (productListResponse.getResultCount() != null && productListResponse.getResultCount() != 0) {
                productCount = productListResponse.getResultCount() + " products";
                updateTitleSubtitle(originalRequest.hasValidShopType() ? extraTitle : getTitle(), originalRequest.hasValidShopType() && !originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")
                    ? extraSubtitle : productCount);
            }


            // The first successful page of a search query is saved as a recent search, together
            // with the serialized original request so it can be opened again.
            if (productListResponse.getStatus() == 1 && variantList.isEmpty()) {
                if (request.hasValidQuery()) {
                    RecentSearchV2 recentSearch = new RecentSearchV2();
                    recentSearch.setQuery(originalRequest.getQuery());
                    recentSearch.setTime(System.currentTimeMillis());
                    recentSearch.setTarget("product-listing");
                    Gson gson = new Gson();
                    recentSearch.setTargetRequest(gson.toJsonTree(originalRequest));
                    recentSearch.setBrandType(sellerType);
                    recentSearch.setSuperCategory(SelectedSuperCategory.getInstance().getCategoryId());
                    new RecentSearchRepository(requireContext()).insertSearchItem(recentSearch);
                }

            }

            if (productListResponse.getShareInfo() != null)
                shareInfo = productListResponse.getShareInfo();

            if (productListResponse.getPayload() != null) {
                // Page size is taken from the first non-empty page, since variantList is still
                // empty at that point.
                if (productListResponse.getStatus() == 1 && productListResponse.getPayload().size() > 0 && variantList.isEmpty()) {
                    pageContentSize = productListResponse.getPayload().size();
                }
                if (!productAvailableInFirstLoad && !productListResponse.getPayload().isEmpty()) {
                    productAvailableInFirstLoad = true;
                }
                List<Long> variantIds = null;
                Properties.Product[] products = null;
                int position;
                int index = 0;
                // Each product is appended and described for analytics; position is its 1-based
                // place in the whole list, so with 20 listed the first new product is 21.
                for (SkVariant variant : productListResponse.getPayload()) {
                    variantList.add(variant);
                    position = variantList.size();
                    if (variantIds == null) {
                        variantIds = new ArrayList<>();
                    }
                    variantIds.add(variant.getId());
                    if (products == null) {
                        products = new Properties.Product[productListResponse.getPayload().size()];
                    }
                    Properties.Product product = new Properties.Product((String) String.valueOf(variant.getProductId()),
                        (String) String.valueOf(variant.getId()), variant.getSkPrice());
                    ValueMap sellerInfo = new Properties();
                    sellerInfo.put("seller_name", variant.getSellerName());
                    sellerInfo.put("seller_id", (Long) variant.getSellerId());
                    sellerInfo.put("seller_type", variant.getFactoryType());
                    product.put("seller", sellerInfo);
                    product.put("product_id", variant.getProductId());
                    product.put("product_score", variant.getProductScore());
                    if (variant.getSizeSet() != null) product.put("size_set", variant.getSizeSet());
                    product.put("group", variant.getSubCategory());
                    product.put("variant_count", variant.getvCount());
                    product.put("variant_tag", variant.getVariantTag());
                    product.put("variant_color", variant.getColorName());
                    product.put("variant_id", variant.getId());

                    ValueMap priceBreakup = new Properties();
                    priceBreakup.put("total_price", variant.getTotalPrice());
                    priceBreakup.put("surge", variant.getSurgePrice());
                    priceBreakup.put("is_geo_pricing_applicable", variant.getGeoPricing());
                    priceBreakup.put("discount", variant.getDiscountAmount());
                    priceBreakup.put("base_price", variant.getBasePrice());
                    // mrp is sent only when positive.
                    if (variant.getMrp() > 0) {
                        priceBreakup.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                    }

                    product.put("price_breakup", priceBreakup);


                    product.put("brand", variant.getBrandName());
                    product.put("image_url", variant.getImageUrl());
                    product.put("name", variant.getTitle());
                    if (variant.getStockMessage() != null && !variant.getStockMessage().isEmpty()) {
                        product.put("stock_message", variant.getStockMessage());
                    }

                    product.put("position", position);
                    try {
                        // moq is the integer made from the digits Methods.extractInt pulls out; if
                        // parsing fails it is sent as null.
                        int moq = Integer.parseInt(Methods.extractInt(variant.getMoq()));
                        product.put("moq", moq);
                    } catch (Exception ex) {
                        product.put("moq", null);
                    }
                    product.put("category", variant.getCategory());
                    product.put("sub_category", variant.getSubCategory());
                    products[index] = product;
                    index++;
                }

                // When the recycler is showing a container adapter on a page without containers,
                // the load-more listener is attached here so paging continues.
                if (!variantList.isEmpty()) {
                    if (!(mRecyclerView.getAdapter() instanceof SkProductAdapter)) {
                        if (hasNoContainer) {
                            mRecyclerView.loadMoreListener = this;
                            mRecyclerView.setLoaded();
                        }
                    }

                }


                Properties properties = new Properties();
                properties.put("list_id", getTitle() + " " + (getSubtitle() != null ? getSubtitle() : ""));

                if (products != null) {
                    properties.putProducts(products);
                }

                String noRecordImageText = null;
                String imageTextColor = null;
                // After any product has been listed, the empty state offers a red "Clear all
                // Filters" retry that calls onClearFilter; before that it offers a way back.
                if (variantList != null && !variantList.isEmpty()) {
                    isPLPForFilterAppliedEmpty = true;
                }
                if (isPLPForFilterAppliedEmpty) {
                    noRecordImageText = "Clear all Filters";
                    imageTextColor = "#D40007";
                } else {
                    noRecordImageText = "Explore other products";
                }
                if (adapter != null && !isCatalog) {
                    adapter.setRetryCallback(noRecordImageText, new RetryCallback() {
                        @Override
                        public void onRetry() {
                            if (isPLPForFilterAppliedEmpty) {
                                onClearFilter(null);
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                    }, imageTextColor, clusterFilter);
                }


                if (productListResponse.getResultCount() != null && productListResponse.getResultCount() != 0) {
                    resultCount = productListResponse.getResultCount();
                }
                properties.put("result_count", resultCount);


                // Brand shop pages with base seller info report that seller's user id as source;
                // all others report sourceId.
                if(appPageSource.equals("BRAND_SHOP") && hasBaseSellerInfo()){
                    properties.put("source_id", getBaseSellerInfo().getUserId());
                }else{
                    properties.put("source_id", sourceId);
                }
                // Catalog pages report "catalog". Otherwise appPageSource wins, then the brand
                // mall kind; with none of these, no source is sent.
                if (originalRequest.hasValidEntityType() && originalRequest.getEntityType().equals("CATALOG")) {
                    properties.put("source", "catalog");
                } else {
                    if (!appPageSource.isEmpty()) {
                        properties.put("source", appPageSource);
                    } else {
                        if (isBrandMall) {
                            properties.put("source", "brand_mall_home");
                        } else if (isBrandMallBrands) {
                            properties.put("source", "brand_mall_brands");
                        } else if (isBrandMallPLP) {
                            properties.put("source", "brand_mall_" + getTitle());
                        }
                    }
                }
                // The source title is the plain source title when it matches the page title.
                // Otherwise it is joined with the extras as "source/title/subtitle", is
                // "Buy_Again_HomePage", or is "source - title", e.g. "Home - Shoes"; without a
                // source title the page title is used.
                if (getTitle() != null && getTitle().equals(mSourceTitle)) {
                    properties.put("source_title", mSourceTitle);
                } else {
                    if (mSourceTitle != null && !mSourceTitle.isEmpty()) {
                        if (!extraTitle.isEmpty() && !extraSubtitle.isEmpty() && !extraSubtitle.equals(getTitle())) {
                            properties.put("source_title", mSourceTitle + "/" + extraTitle + "/" + extraSubtitle);
                        } else {
                            if (originalRequest.hasValidShopType() && originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
                                properties.put("source_title", "Buy_Again_HomePage");
                            } else {
                                properties.put("source_title", mSourceTitle + " - " + getTitle());
                            }
                        }
                    } else {
                        properties.put("source_title", getTitle());
                    }
                }
                if (ctrInfo != null) {
                    if (ctrInfo.getFunnelId() != null) {
                        properties.put("funnel_id", ctrInfo.getFunnelId());
                        properties.put("funnel_type", ctrInfo.getFunnelType());
                        if (ctrInfo.getSourceFunnelId() != null) {
                            properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
                        }
                    }
                }
                properties.put("seller_type", sellerType);
                // plp_type is "3_block" for catalogs, the brand mall kind, "buy_again_" plus the
                // title, or "2_block" for the plain grid.
                if (isCatalog) {
                    properties.put("plp_type", "3_block");
                } else if (isBrandMall) {
                    properties.put("plp_type", "brand_mall_home");
                } else if (isBrandMallBrands) {
                    properties.put("plp_type", "brand_mall_brands");
                } else if (isBrandMallPLP) {
                    properties.put("plp_type", "brand_mall_" + getTitle());
                } else if (originalRequest.hasValidShopType() && originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
                    properties.put("plp_type", "buy_again_" + getTitle());
                } else {
                    properties.put("plp_type", "2_block");
                }

                properties.put("darkStoreId",
                    sharedViewModel.getDarkStoreSellerId()
                );
                SegmentHandlerV2.sendEvent(getActivity(), "Product List Viewed", properties, true);

                // Only the adapter matching the page kind receives the new page.
                if (isCatalog && mProductCataogAdapter != null) {
                    mProductCataogAdapter.updateVariantList(productListResponse.getPayload());
                } else if (!isCatalog && adapter != null) {
                    adapter.updateVariantList(productListResponse.getPayload());
                }
            }

            // An empty list after appending means nothing was ever found. Otherwise the grid is
            // reinstalled in case an earlier empty state switched to a linear layout.
            if (variantList.isEmpty()) {
                showNoVariantFoundError();
            } else {
                isNoData = false;
                if (!(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(requireContext(), spanCount);
                    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            if (adapter != null) {
                                return adapter.getItemViewType(position) == 106
                                    || adapter.getItemViewType(position) == 107 ? 2 : 1;
                            } else if (mProductCataogAdapter != null) {
                                return isCatalog && !headerImage.isEmpty() && position == 0 ? spanCount : 1;
                            }

                            return 1;
                        }
                    });
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    toggleScrollToTopVisibility(mLayoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                }

                if (adapter != null && !isCatalog) {
                    adapter.setShowProgress(mRecyclerView, false, false);
                }
            }

            // Adapter refresh and load-more state are touched only while resumed. The listener is
            // attached once, and later non-empty pages release the loading state with setLoaded.
            if (isResumed()) {
                if (mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }

                if (mRecyclerView.loadMoreListener == null) {
                    mRecyclerView.loadMoreListener = this;
                } else {
                    if (productListResponse.getPayload() != null && !productListResponse.getPayload().isEmpty()) {
                        mRecyclerView.setLoaded();
                    }
                }
            }


        } else {
            // No products at all: the grid and filter bar are hidden and hasNoProduct is set.
            filterLl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            hasNoProduct = true;
            if (!hasNoContainer) {
                if (!productAvailableInFirstLoad){
                    filterLl.setVisibility(View.GONE);
                }
                // If containers exist, shop pages get a type 1000 "No Products Available"
                // placeholder. The containers then move into mRecyclerView with a linear layout
                // and homeRecyclerView is hidden.
                if (originalRequest.hasValidShopType()) {
                    TypeNoPlpData container = new TypeNoPlpData();
                    container.setType(1000);
                    container.setId(Methods.randomIntegerUUID(8));
                    container.setTitle("No Products Available");
                    container.setSubTitle("At your pincode in " + (originalRequest.hasValidShopType() ? extraTitle : getTitle()));
                    homeContainerList.add(container);
                }

                homeRecyclerView.setVisibility(View.GONE);
                mRecyclerView.setAdapter(homeAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // The full-page card appears only if the structure reply was also empty.
            showNoDataUI(hasNoContainer, hasNoProduct);
            rvProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a page-load event for the first page and an on-scroll event with the page number after
     * it, as search or product-list events depending on the query. With 20 per page and 40 listed
     * the page is 40/20+1=3; before the first page size is known it is always 1.
     */
    private void firePageScrollGTMEvent() {
        int paggingStart = 1;
        if (pageContentSize > 0 && !variantList.isEmpty()) {
            paggingStart = (variantList.size() / pageContentSize) + 1;
        }
        if (originalRequest != null && originalRequest.hasValidQuery()) {
            if (paggingStart == 1) {
                new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_searchresult")
                    .setAction("page_load")
                    .setLabel("Search Result")
                    .addCustomDimension("page_source",
                        mSource)
                    .addCustomDimension("search_text",
                        originalRequest.getQuery())
                    .addCustomDimension("super_category",
                        SelectedSuperCategory.getInstance().getCategoryName() != null ? SelectedSuperCategory.getInstance().getCategoryName() : "No Selected SuperCategory")
                    .addCustomDimension("seller_type",
                        sellerType)
                    .useCommonDimension()
                    .build()
                    .send();
            } else {
                new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_searchresult")
                    .setAction("on_scroll")
                    .setLabel("Search Result")
                    .addCustomDimension("page_no",
                        String.valueOf(paggingStart))
                    .addCustomDimension("search_text",
                        originalRequest.getQuery())
                    .addCustomDimension("super_category",
                        SelectedSuperCategory.getInstance().getCategoryName() != null ? SelectedSuperCategory.getInstance().getCategoryName() : "No Selected SuperCategory")
                    .addCustomDimension("sells_type",
                        sellerType)
                    .useCommonDimension()
                    .build()
                    .send();
            }
        } else {
            if (paggingStart == 1) {
                new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_productlist")
                    .setAction("page_load")
                    .setLabel(getTitle())
                    .addCustomDimension("page_source",
                        mSource)
                    .addCustomDimension("super_category",
                        SelectedSuperCategory.getInstance().getCategoryName() != null ? SelectedSuperCategory.getInstance().getCategoryName() : "No Selected " +
                            "SuperCategory")
                    .addCustomDimension("seller_type",
                        sellerType)
                    .useCommonDimension()
                    .build()
                    .send();
            } else {
                new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_productlist")
                    .setAction("on_scroll")
                    .setLabel(getTitle())
                    .addCustomDimension("page_no",
                        String.valueOf(paggingStart))
                    .addCustomDimension("super_category",
                        SelectedSuperCategory.getInstance().getCategoryName() != null ? SelectedSuperCategory.getInstance().getCategoryName() : "No Selected " +
                            "SuperCategory")
                    .addCustomDimension("seller_type",
                        sellerType)
                    .useCommonDimension()
                    .build()
                    .send();
            }
        }
    }

    /**
     * Switches the recycler to a linear empty state and sets its message: with query "boots" the
     * title ends "for your search: " and the subtitle is "\"boots\"". Once products have been
     * seen, the filter message replaces both.
     */
    private void showNoVariantFoundError() {
        updateTitleSubtitle(originalRequest.hasValidShopType() ? extraTitle : getTitle(), originalRequest.hasValidShopType()
            ? extraSubtitle : "");
        isNoData = true;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Pages without containers put the product adapter back, because the empty message is
        // drawn by it.
        if (!(mRecyclerView.getAdapter() instanceof SkProductAdapter)) {
            if (hasNoContainer && !isCatalog) {
                mRecyclerView.setAdapter(adapter);
            }

        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        String subTitle = null;
        if (request.hasValidQuery()) {
            subTitle = "\"" + request.getQuery() + "\"";
        }

        String title = "Oops! We Couldn't find results ";
        if (request.hasValidQuery()) {
            title += "for your search: ";
        }
        if (isPLPForFilterAppliedEmpty) {
            subTitle = null;
            title = "No results found for selected filters";
        }
        adapter.setNoDataMessage(title, subTitle);
        adapter.setShowNoData(true, true, false);
        // Search results have their padding removed so the empty state fills the list.
        if (request.hasValidQuery()) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The card appears only when both containers and products are missing; this method never hides
     * it again.
     */
    private void showNoDataUI(boolean hasNoContainer, boolean hasNoProduct) {
        if (hasNoContainer && hasNoProduct) {
            noDataFoundCV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dark-store pages hide the activity toolbar and draw the in-layout one; other pages configure
     * the activity toolbar, hiding share only for buy-again lists.
     */
    private void updateTitleSubtitle(String title, String subtitle) {
        if (isDarkStore) {
            BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
            builder.setShowToolbar(false).setIsLightTheme(headerData != null && headerData.getLightTheme() != null
                && headerData.getLightTheme());
            applyToolbarOptions(builder);
            renderDSToolbar();
        } else {
            boolean showShare = !request.hasValidShopType() || !request.getShopType().equalsIgnoreCase("BUY_AGAIN");
            if (binding != null) {
                // The in-layout toolbar is hidden so it does not show together with the activity
                // toolbar; binding is null for the plain entity layout.
                binding.toolbarCl.setVisibility(View.GONE);
            }
            BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
            builder.setShowTruck(true).setShowBottomNavigation(false).setShowSearch(true).setShowWishlist(true)
                .setShowCall(false).setShowSamplingTag(false).setShowShare(showShare);
            builder.setTitle(title);
            builder.setSubtitle(subtitle);
            applyToolbarOptions(builder);
            if (originalRequest.hasValidShopType() && originalRequest.getShopType() != null
                && originalRequest.getShopType().equals("SELLER") && getActivity() != null
                && getActivity() instanceof DynamicHomeActivity) {
                ((DynamicHomeActivity) getActivity()).changeToolBarColor(R.color.colorPrimary);
            }
        }
    }

    /**
     * Draws the dark-store toolbar from headerData: white icons and title for a light theme, black
     * otherwise, a background with rounded bottom corners, and buttons that route to the host
     * through BaseItem targets.
     */
    private void renderDSToolbar() {
        binding.toolbarTitle.setText(getTitle());
        binding.toolbarCl.setVisibility(View.VISIBLE);
        if (headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme()) {
            ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#FFFFFF"));
            binding.truckIv.setImageTintList(tint);
            binding.shareIv.setImageTintList(tint);
            binding.searchIv.setImageTintList(tint);
            binding.favouritesIv.setImageTintList(tint);
            binding.backBtn.setImageTintList(tint);
            binding.toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#000000"));
            binding.truckIv.setImageTintList(tint);
            binding.shareIv.setImageTintList(tint);
            binding.searchIv.setImageTintList(tint);
            binding.favouritesIv.setImageTintList(tint);
            binding.backBtn.setImageTintList(tint);
            binding.toolbarTitle.setTextColor(Color.parseColor("#000000"));
        }
        if (view != null) {
            // The truck count is observed with the view lifecycle, so the observer stops when the
            // view is destroyed.
            getSharedViewModel().getTruckCount().observe(getViewLifecycleOwner(), truckCount -> {
                if (view != null) {
                    binding.fragTruckCountTv.setText(String.valueOf(truckCount));
                }
            });
        }
        FrameLayout toolbarCl = binding.toolbarCl;
        ExtensionFunctionsKt.setBackgroundColorWithBottomRadiusToView(toolbarCl,
            headerData != null ? headerData.getBackgroundColor2() : null,
            headerData != null ? headerData.getOrientation() : null, 10f);
        binding.backBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        binding.shareIv.setOnClickListener(v -> sharePageDetails());
        binding.favouritesIv.setOnClickListener(v -> {
            BaseItem item = new BaseItem();
            item.setTarget("my-favourites");
            item.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(item);
            }
        });
        binding.searchIv.setOnClickListener(v -> {
            BaseItem item = new BaseItem();
            item.setTarget("search-page");
            item.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(item);
            }
        });
        binding.truckIv.setOnClickListener(v -> {
            BaseItem item = new BaseItem();
            item.setTarget("mytruck");
            item.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(item);
            }
        });
    }

    /**
     * Starts the structure call for the page kind; catalog pages have no structure and go straight
     * to products. The structure reply comes back through onResponse.
     */
    private void loadHomeStructure() {
        Log.i(TAG, "Home Structure Loading started");
        if (isCatalog) {
            load(false);
        } else {
            isLoading = true;

            if (entityHomeRequest == null) {
                entityHomeRequest = new EntityHomeRequest();
            }

            entityHomeRequest.setEntityId(originalRequest.getEntityId());
            entityHomeRequest.setStart(0);

            ApiInterface apiService =
                ApiClient.getApiInterface();

            if (originalRequest.hasValidEntityType()) {
                Call call = null;
                // GROUP passes the lower-cased group name; SERIES and CATALOG use their own
                // endpoints. Other entity types clear the group name before the generic structure
                // call.
                if (originalRequest.getEntityType().equals("GROUP")) {
                    call = apiService.loadDynamicStructure(sellerType, originalRequest.getEntityId(), originalRequest.getEntityType(), originalRequest.getGroupName().toLowerCase());
                } else if (originalRequest.getEntityType().equals("SERIES")) {
                    call = apiService.loadSeriesStructure(originalRequest.getEntityId(), originalRequest.getEntityType());
                } else if (originalRequest.getEntityType().equals("CATALOG")) {
                    call = apiService.loadCatalogStructure(originalRequest.getCatalogId(), originalRequest.getEntityType());
                } else {
                    originalRequest.setGroupName(null);
                    call = apiService.loadDynamicStructure(sellerType, originalRequest.getEntityId(), originalRequest.getEntityType());
                }
                call.enqueue(this);
            } else {
                // Shop pages other than buy-again fetch the seller shop structure. Everything
                // else, buy-again included, uses the entity home request at start 0. The double
                // cast lets this fragment's BaseApiResponse callback receive the HomeResponse.
                if (originalRequest.hasValidShopType() && !originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
                    String shopType = originalRequest.getShopType();
                    int brandCount = originalRequest.getBrandCount();
                    long brandId = originalRequest.getBrandId();
                    apiService.getSellerShopStructure(sellerType, originalRequest.getEntityId(), shopType)
                        .enqueue((Callback<HomeResponse>) (Callback) this);
                } else {
                    apiService.loadEntityHomeStructure(entityHomeRequest).enqueue((Callback<HomeResponse>) (Callback) this);
                }


            }
        }


    }

    /**
     * Requests the filter list for the working request. Container-only shop pages and catalogs
     * have none, and a request already in flight is not repeated.
     */
    private void loadFilters() {
        if (request.getAppliedFilters().size() == 0 && request.hasValidShopType() && !request.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
            return;
        }
        if (isCatalog) {
            return;
        }

        Log.d(TAG, "Filters Loading Api called");
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        if (isLoadingFilter) {
            return;
        }
        if (request == null) {
            return;
        }
        request.setCategoryAgnostic(true);
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
            request.setCity(preferredGeoLocation.getCity());
            request.setState(preferredGeoLocation.getState());
        }
        ApiConfig apiConfig = getFiltersApiConfig();
        filterDialog.hideProgressLayout();
        if (apiConfig != null) {
            ApiInterface apiInterface = ApiClient.getApiInterface();
            Call call = null;
            // Buy-again lists use their own filter endpoint; other pages build the URL from the
            // configured filter path.
            if (originalRequest.getShopType() != null && originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
                call = apiInterface.loadBuyAgainFilters(request);
            } else {
                String url = "https://api.bijnis.com/g/" + apiConfig.getPath();
                call = apiInterface.loadProductFiltersV6(sellerType, url, request);
            }

            // The tag source lets onFailure clear isLoadingFilter and skip the no-internet screen
            // for filter failures.
            if (call.request().tag() instanceof RequestTag) {
                ((RequestTag) call.request().tag()).setSource("loadProductFilter");
            }

            isLoadingFilter = true;
            call.enqueue(this);
        } else {
            Log.e(TAG, "Filters Api not configured");
            shimmer.setVisibility(View.GONE);
            shimmer.stopShimmer();
        }
    }

    /**
     * Loads the next product page when online; otherwise shows the no-internet state, full page
     * only when no product is listed, with a retry that loads again.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load(true);
        } else {
            showNoInternet(variantList.isEmpty(), getString(R.string.please_check_your_internet_connection),
                new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load(true);
                    }
                });
        }
    }

    /**
     * Filters are skipped for catalogs. Offline, the open dialog shows its own notice and the page
     * gets a no-internet state whose retry loads the filters.
     */
    private void checkAndLoadFilters() {
        if (isCatalog) {
            return;
        }
        if (Methods.isInternetConnected(getContext())) {
            loadFilters();
        } else {
            if (filterDialog.isVisible()) {
                filterDialog.showNoInternetIssue();
            }
            if (getContext() == null) return;
            if (variantList == null) return;
            showNoInternet(variantList.isEmpty(), requireContext().getString(R.string.please_check_your_internet_connection),
                new RetryCallback() {
                    @Override
                    public void onRetry() {
                        loadFilters();
                    }
                });
        }
    }

    /**
     * Offline, the no-internet state covers the page only while there are no containers, and its
     * retry loads the structure again.
     */
    void loadHomeStructureIfConnected() {
        if (Methods.isInternetConnected(getContext())) {
            loadHomeStructure();
        } else {
            if (getContext() == null) return;
            showNoInternet(homeContainerList.isEmpty(),
                getString(R.string.please_check_your_internet_connection),
                new RetryCallback() {
                    @Override
                    public void onRetry() {
                        loadHomeStructure();
                    }
                });
        }
    }

    /**
     * Looks up the views, creates homeAdapter over homeContainerList and the product or catalog
     * adapter over variantList, and installs the layout manager. Data loading waits for onResume.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterDialog = new FilterDialog();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        rvContainer = view.findViewById(R.id.rvContainer);
        mRecyclerView.setMotionEventSplittingEnabled(false);

        // A valid catalog colour goes on the container and the list itself is made transparent so
        // the colour shows through.
        if (backgroundColor != null && Methods.isValidColorCode(backgroundColor)) {
            rvContainer.setBackgroundColor(Color.parseColor(backgroundColor));
            mRecyclerView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        } else if (getContext() != null) {
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_new));
        }


        verifyCl = view.findViewById(R.id.verify_cl);
        verifyBt = view.findViewById(R.id.verify_bt);

        ((TextView) view.findViewById(R.id.filter_label)).setText(getString(R.string.filter_label));

        filterAppliedView = view.findViewById(R.id.filterAppliedView);
        noDataFoundCV = view.findViewById(R.id.noDataFoundCV);
        noDataFoundCV.setVisibility(View.GONE);
        mainAppbar = view.findViewById(R.id.mainAppbar);
        scrollToTopLl = view.findViewById(R.id.scrollToTopLl);


        filtersRv = view.findViewById(R.id.filtersRv);
        filtersRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        filtersRv.setItemAnimator(new DefaultItemAnimator());

        rvProgressBar = view.findViewById(R.id.recyclerView_progress);
        filterTablet = view.findViewById(R.id.filter_tablet);
        filterTabBar = view.findViewById(R.id.filterTabBar);
        filterLl = view.findViewById(R.id.filterLl);
        shimmer = view.findViewById(R.id.shimmerFilter);

        // The filter bar stays hidden on catalogs and until filters exist; when a recreated view
        // already has filters, the pills are rebuilt at once.
        if (filterList == null || filterList.isEmpty() || isCatalog) {
            filterLl.setVisibility(View.GONE);
        } else {
            updateFilterUI();
        }
        // Buy-again lists hide the filter button and its bar.
        if (request.getShopType() != null && request.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
            filterTablet.setVisibility(View.GONE);
            filterTabBar.setVisibility(View.GONE);
        } else {
            filterTablet.setVisibility(View.VISIBLE);
            filterTabBar.setVisibility(View.VISIBLE);
        }

        homeRecyclerView = view.findViewById(R.id.entityRecyclerView);
        homeRecyclerView.setMotionEventSplittingEnabled(false);
        HomeDashboardViewModel viewModel =
            new ViewModelProvider(requireActivity()).get(HomeDashboardViewModel.class);

        // homeAdapter shares homeContainerList with this fragment, so the list changes made here
        // become visible after notifyDataSetChanged.
        homeAdapter = new MasterHomeAdapter(getActivity(), homeContainerList, getViewLifecycleOwner(),viewModel);
        homeAdapter.setSharedViewModel(getSharedViewModel());
        if (ctrInfo != null) {
            homeAdapter.setCtrInfo(ctrInfo);
        }
        homeAdapter.setGenericCallBack(this);
        homeAdapter.setSellerType(sellerType);
        homeAdapter.setAppPageSource(appPageSource);
        homeAdapter.setmListener(this);
        homeAdapter.setmBrandMallListener(this);
        homeAdapter.useRecyclerViewPool(true);
        if (homeRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            homeRecyclerView.setLayoutManager(mLayoutManager);
            homeRecyclerView.setItemAnimator(new DefaultItemAnimator());
            homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });
        }
        homeRecyclerView.setAdapter(homeAdapter);

        // The product adapter is created once and kept across view recreation. Dark-store pincodes
        // get their own card layout.
        if (adapter == null && !isCatalog) {
            if (getContext() != null && Methods.getIsDarkStorePincode(getContext())) {
                adapter = new SkProductAdapter(getActivity(), variantList,
                    R.layout.product_card_grid_style_single_item_darkstore_v3)
                    .showFavourite(true)
                    .setIsDarkStoreCard(true);
            } else {
                adapter = new SkProductAdapter(getActivity(), variantList, R.layout.product_card_grid_style_single_item_v3)
                    .showFavourite(true);
            }
            adapter.noDataImageResource = R.drawable.no_data_product_list_image;
            adapter.setNoDataLayout(R.layout.no_data_single_item_new);

            adapter.setInPageFilterListener(this);
        }
        if (mProductCataogAdapter == null && isCatalog) {
            mProductCataogAdapter = new ProductCataogAdapter(getActivity(), variantList, headerImage);
            mProductCataogAdapter.noDataImageResource = R.drawable.no_data_product_list_image;
            mProductCataogAdapter.setNoDataLayout(R.layout.no_data_single_item_new);
        }
        scrollToTopLl.setVisibility(View.GONE);
        scrollToTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // A page whose last state was "no data" gets a linear layout; otherwise a grid with the
        // same span rules as processResponseData.
        if (isNoData) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter != null) {
                        return adapter.getItemViewType(position) == 106
                            || adapter.getItemViewType(position) == 107 ? 2 : 1;
                    } else if (mProductCataogAdapter != null) {
                        return isCatalog && !headerImage.isEmpty() && position == 0 ? spanCount : 1;
                    }
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(mLayoutManager);
            toggleScrollToTopVisibility(mLayoutManager);
        }

        mRecyclerView.setVisibleThreshold(3);
        final int spacingInPixels = (int) -5;
        // The decoration is added with 2 columns and -5 spacing whatever spanCount is.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));
        if (isCatalog && mProductCataogAdapter != null) {
            mRecyclerView.setAdapter(mProductCataogAdapter);
        } else if (!isCatalog && adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }

        // This retry label is replaced by processResponseData once a product reply arrives.
        if (adapter != null && !isCatalog) {
            adapter.setRetryCallback("EXPLORE OTHER PRODUCTS", new RetryCallback() {
                @Override
                public void onRetry() {
                    getActivity().onBackPressed();
                }
            });
        }
        // Only a recreated view that already lists products attaches the load-more listener here;
        // new pages attach it when the first reply arrives.
        if (!variantList.isEmpty()) {
            mRecyclerView.loadMoreListener = this;
        }

    }

    /**
     * Reads the arguments into the request, page kind, source fields, seller type and title,
     * creates the dialog and container list, and prepares the working request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDarkStore = Methods.getIsDarkStorePincode(getContext());
        if (getArguments() != null) {
            originalRequest = getArguments().getParcelable(ARG_PARAM3);
            appliedRequest = getArguments().getParcelable(ARG_PARAM3);
            if (originalRequest != null) {
                // Catalog data decides the catalog mode, column count, header image and background
                // colour.
                if (originalRequest.getCatalogData() != null) {
                    ProductCatalogData catalogData = originalRequest.getCatalogData();
                    isCatalog = catalogData.isCatalog();
                    spanCount = catalogData.getSpanCount();
                    headerImage = catalogData.getHeaderImage();
                    backgroundColor = catalogData.getBackgroundColor();
                }
            }

            isSellerPage = getArguments().getBoolean(ARG_LOAD_SELLER_PAGE, false);
            if (isSellerPage) {
                setTitle("Seller Shop");
            }
            ExtraParams extraParams = getArguments().getParcelable("extraParams");
            if (extraParams != null && extraParams.getSourceId() != 0) {
                sourceId = extraParams.getSourceId();
            }

            if (extraParams != null && extraParams.getSegmentSource() != null && !extraParams.getSegmentSource().isEmpty()) {
                mSource = extraParams.getSegmentSource();
                mSourceTitle = extraParams.getSegmentSourceTitle();
            }

            if (extraParams != null && extraParams.getSearchMode() != null && !extraParams.getSearchMode().isEmpty()) {
                searchMode = extraParams.getSearchMode();
            }

            // appPageSource falls back to the segment source when the extras have no page source.
            if (extraParams != null && extraParams.getAppPageSource() != null && !extraParams.getAppPageSource().isEmpty()) {
                appPageSource = extraParams.getAppPageSource();
            } else if (extraParams != null && extraParams.getSegmentSource() != null) {
                appPageSource = extraParams.getSegmentSource();
            }

            if (extraParams != null && extraParams.getSellerType() != null && !extraParams.getSellerType().isEmpty()) {
                sellerType = extraParams.getSellerType();
            }

            if (extraParams != null && extraParams.getTitle() != null && !extraParams.getTitle().isEmpty()) {
                extraTitle = extraParams.getTitle();
            }

            if (extraParams != null && extraParams.getSubTitle() != null && !extraParams.getSubTitle().isEmpty()) {
                extraSubtitle = extraParams.getSubTitle();
            }

            if (extraParams != null && extraParams.getCtrInfo() != null) {
                ctrInfo = extraParams.getCtrInfo();
            }

            // The title is taken, in order, from the current title, the request title, then the
            // default string.
            if (!Methods.valid(getTitle())) {
                if (originalRequest != null && Methods.valid(originalRequest.getTitle())) {
                    setTitle(originalRequest.getTitle());
                } else {
                    setTitle(getString(R.string.fragment_product_list_title));
                }
            }

            // The request supplies the seller type, given the value from the extras;
            // originalRequest must not be null when arguments are present.
            sellerType = originalRequest.getSellerType(sellerType);
        }
        dialog = new Dialog(requireContext());
        skipConatinerIdsList = new ArrayList<>();
        if (homeContainerList == null) {
            homeContainerList = new ArrayList<>();
        }

        // A request without a title gets the page title, or "Product Listing"; headerData is read
        // from the request only in this case.
        if (originalRequest != null && originalRequest.getTitle() == null) {
            String title = getTitle() != null ? getTitle() : "Product Listing";
            originalRequest.setTitle(title);
            if (originalRequest.getHeaderData() != null) {
                headerData = originalRequest.getHeaderData();
            }
        }

        // Without header data from the request, the shared toolbar header data is used.
        if (headerData == null) {
            headerData = ToolbarHeaderDataManager.getHeaderData();
        }

        // The working request starts from the result of makeClone on the original; without an
        // original it is an empty request.
        if (originalRequest != null) {
            request = originalRequest.makeClone();

        } else {
            request = new ProductListRequest();
        }
    }

    /**
     * Picks the layout: shop pages other than buy-again with no applied filters use the plain
     * entity layout, and all others the data-bound product list layout that has the dark-store
     * toolbar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar is set 300 ms later; seller shops get an empty subtitle and other pages
        // without a shop type get the product count.
        new Handler().postDelayed(() -> updateTitleSubtitle(originalRequest.hasValidShopType() ? extraTitle : getTitle(), originalRequest.hasValidShopType()
            ? (originalRequest.getShopType().equals("SELLER") ? "" : extraSubtitle) : productCount), 300);

        int layoutId;
        if (originalRequest.getAppliedFilters() != null && (originalRequest.getAppliedFilters().isEmpty()) && originalRequest.hasValidShopType() && !originalRequest.getShopType().equalsIgnoreCase("BUY_AGAIN")) {
            layoutId = R.layout.entity_fragment;
        } else {
            layoutId = R.layout.entity_fragment_product_list;
        }
        if (layoutId == R.layout.entity_fragment_product_list) {
            binding = DataBindingUtil.inflate(inflater, R.layout.entity_fragment_product_list, container, false);
            view = binding.getRoot();
        } else {
            view = inflater.inflate(layoutId, container, false);
        }
        // Registers this fragment as the variant listener of the dynamic home host.
        if (getActivity() != null && getActivity() instanceof DynamicHomeActivity) {
            ((DynamicHomeActivity) getActivity()).variantListener = this;
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart Called");
        if (homeAdapter != null) {
            homeAdapter.onStart();
        }
    }

    /**
     * Sets the status bar, then decides whether to load. The first resume, a pending reload
     * request, or an empty page reload the structure; otherwise it returns to the product that was
     * opened. The callbacks removed in onPause and onStop are attached again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume Called");
        //Dark Store Settings
        if (isDarkStore) {
            // Dark-store pages get a transparent status bar in the header's theme, light only when
            // the header says so; other pages get the normal status bar.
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

        if (isFirstResume) {
            isFirstResume = false;
            loadHomeStructureIfConnected();
        } else if (isReloadRequired()) {
            setReloadRequired(false);
            loadHomeStructureIfConnected();
        } else if ((variantList.isEmpty() && homeContainerList.isEmpty()) || mRecyclerView.getLayoutManager() == null) {
            loadHomeStructureIfConnected();
        } else if (scrollToLastPositionRequired) {
            // The scroll flag is cleared only after a valid position is restored, so an invalid
            // one keeps the request for a later resume.
            if (scrollPosition > 0 && scrollPosition < variantList.size()) {
                mRecyclerView.getLayoutManager().scrollToPosition(scrollPosition);
                mainAppbar.setExpanded(false);
                scrollToLastPositionRequired = false;
            }
        }
        if (homeAdapter != null) {
            homeAdapter.setCallback(this);
            homeAdapter.setmListener(this);
            homeAdapter.setmBrandMallListener(this);
        }
        if (adapter != null && !isCatalog) {
            // The listener is set again on every resume and cleared in onStop.
            adapter.listener = new EntityProductTapHandler(this);
        }
    }

    /**
     * Closes the dialog and detaches homeAdapter's callbacks so taps during the transition do not
     * reach a paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause Called");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (homeAdapter != null) {
            homeAdapter.setCallback(null);
            homeAdapter.setmListener(null);
            homeAdapter.setmBrandMallListener(null);

        }
    }

    /**
     * Stops homeAdapter and removes the product tap listener that onResume attached.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop Called");
        if (homeAdapter != null) {
            homeAdapter.onStop();
        }

        if (adapter != null) {
            adapter.listener = null;
        }
        mRecyclerView.setScrollPositionListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "On Destroy Called");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The host activity must implement InteractionListener; any other host throws at attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context
                + " must implement InteractionListener");
        }
    }

    /**
     * This interface must be implemented by activities that contain this fragment to allow an
     * interaction in this fragment to be communicated to the activity and potentially other
     * fragments contained in that activity.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        /**
         * Opens product details for a variant; position is 1-based in the list.
         */
        void navigateToProductDetails(ExtraParams extraParams, long variantId, double productScore, int position);

        void onContinueShopping();

        /**
         * Used for the non-favourite case of a product's favourite toggle, to show the collection
         * picker.
         */
        void handleAddToCollection(SkVariant variant, int position);

    }

    /**
     * Single Retrofit callback for structure, product and filter calls, dispatched on the response
     * class.
     */
    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        // A null response or body ends paging. For a product call, an empty list shows the
        // no-variant state and a non-empty list shows a "No more products" toast.
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            rvProgressBar.setVisibility(View.GONE);
            if (response != null && isFragmentActive() && call.request().tag() instanceof RequestTag
                && "loadProductList".equals(((RequestTag) call.request().tag()).getSource())) {
                isLoading = false;
                if (variantList.isEmpty()) {
                    showNoVariantFoundError();
                } else {
                    Toast.makeText(requireContext(), "No more products found.", Toast.LENGTH_SHORT).show();
                }
            } else if (response == null && variantList.isEmpty()) {
                Toast.makeText(requireContext(), "No response received", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        BaseApiResponse resp = response.body();

        if (!isFragmentActive()) return;

        // After the structure, products load at once and filters follow 500 ms later when
        // containers exist; with no containers the filters load immediately.
        if (resp instanceof HomeResponse) {
            isEntityPageLoaded = true;
            processHomeResponseData((HomeResponse) resp);
            checkAndLoad();
            if (!hasNoContainer) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAndLoadFilters();
                    }
                }, 500);
            } else {
                checkAndLoadFilters();
            }
        } else if (resp instanceof ProductListResponse) {
            // isFresh comes back from the tag set in load.
            isLoading = false;
            boolean isFreshLoad = false;
            if (call.request().tag() instanceof RequestTag) {
                isFreshLoad = ((RequestTag) call.request().tag()).getFiltersReloadRequired();
            }
            ProductListResponse productListResponse = ((ProductListResponse) resp);
            // Marks the page as having no products only for the very first, unfiltered, empty
            // reply.
            if ((productListResponse.getPayload() == null || productListResponse.getPayload().isEmpty()) && !isFilterApplied && variantList.isEmpty()) {
                isProductListEmpty = true;
            }
            processResponseData(productListResponse, isFreshLoad);
            rvProgressBar.setVisibility(View.GONE);
        } else if (resp instanceof FilterListResponse) {
            isLoadingFilter = false;


            // Filter replies are applied unless the first product load was empty; when the
            // no-variant state is showing, they are applied if they carry filters.
            if (!isProductListEmpty || (isNoData && ((FilterListResponse) resp).getPayload() != null && !((FilterListResponse) resp).getPayload().isEmpty())) {
                if (((FilterListResponse) resp).isPayloadValid()) {
                    totalProds = ((FilterListResponse) resp).getTotalProductCount();
                    populateFilters(((FilterListResponse) resp).getPayload(),
                        ((FilterListResponse) resp).getProductSkipCount());

                }
                updateFilterUI();
                if (filterListUpdateListener != null) {
                    filterListUpdateListener.onNewListLoaded(totalProds);
                }
            }
            shimmer.setVisibility(View.GONE);
            shimmer.stopShimmer();
        } else if (resp instanceof SeriesResponseData) {
            processSeriesResponseData(((SeriesResponseData) resp).getPayload());
        } else if (resp instanceof QualitiesStructureResponse) {
            processQualitiesResponseData(((QualitiesStructureResponse) resp).getPayload());
        }
    }

    /**
     * Rebuilds the pill bar from the filters marked show-top that have tags, adding the hidden
     * sort filter, ordering by show-top priority and moving selected filters to the front. It also
     * wires the filter button.
     */
    private void updateFilterUI() {
        List<GenericFilter> localFilterList = new ArrayList<>();
        for (GenericFilter filter : filterList) {
            if (filter.getShowTop() != null && filter.getShowTop() && filter.getTags() != null) {
                localFilterList.add(filter);
            }
        }

        // The sort filter is inserted at index 0 unless the first pill is already "Sort By"; the
        // priority sort that follows may still move it.
        if (sortByFilter != null) {
            if (localFilterList.isEmpty() || (localFilterList.size() > 0 && !localFilterList.get(0).getName().equalsIgnoreCase("Sort By"))) {
                localFilterList.add(0, sortByFilter);
            }
        }

        Collections.sort(localFilterList, Comparator.comparing(GenericFilter::getShowTopPriority));

        // The pill adapter is rebuilt only after a filter change or when none exists yet.
        if (isFilterApplied || filtersRv.getAdapter() == null) {
            if (!localFilterList.isEmpty()) {
                ArrayList<GenericFilter> oldAppliedFilters = new ArrayList<>(localFilterList);
                //Moving selected filters to 1st place
                for (GenericFilter filter : localFilterList) {
                    if (filter.isAnyFilterTagSelected()) {
                        oldAppliedFilters.remove(filter);
                        oldAppliedFilters.add(0, filter);
                    }
                }

                PLPTopOnPageFiltersAdapter adapter = new PLPTopOnPageFiltersAdapter(requireContext(), oldAppliedFilters);
                adapter.setPillsListener(this);
                filtersRv.setAdapter(adapter);
                if (filterLl.getVisibility() != View.VISIBLE) {
                    if (filterList != null && !filterList.isEmpty()) {
                        filterLl.setVisibility(View.VISIBLE);
                    }
                }
                if (!oldAppliedFilters.isEmpty()) {
                    isFilterApplied = false;
                }
            }
        }


        filterTablet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS, R.drawable.ic_filters, totalProds, null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
            }
        });
    }

    /**
     * Opens the dialog for a tapped pill: the three named filters get their own view, and any
     * other name, or none (treated as "na"), opens the pills view on that filter.
     */
    @Override
    public void openFilters(GenericFilter genericFilter) {
        String name = genericFilter.getName();
        if (name == null) name = "na";
        switch (name) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Time":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_filters, totalProds, genericFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }

    }

    /**
     * Undoes the dialog's count change by putting back the total saved when it opened.
     */
    private void updateFilterUIOnCloseOrReset() {
        totalProds = oldTotalProds;
        updateFilterUI();
    }

    /**
     * Configures and shows the filter dialog only when it is not visible, being removed or already
     * added, so repeated taps open one dialog.
     */
    private void showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE filterViewType, @DrawableRes int headerIcon,
                                       String totalProducts, GenericFilter selectedGenericFilter, String filterSource) {
        if (filterDialog == null) {
            filterDialog = new FilterDialog();
        }
        if (filterDialog == null || !(filterDialog.isRemoving() || filterDialog.isVisible())) {
            if (filterDialog == null || !filterDialog.isAdded()) {
                filterDialog.setGenericFilterList(filterList);
                filterDialog.setViewType(filterViewType);
                filterDialog.setRequest(request.toString());
                filterDialog.setSelectedPillsFilter(selectedGenericFilter);
                filterDialog.setTotalProducts(totalProducts);
                filterListUpdateListener = filterDialog.getFilterListUpdateListener();
                filterDialog.setDialogActionListener(new FilterDialog.FilterDialogActionListener() {
                    @Override
                    public void onApplyGenericFilter(GenericFilter genericFilterChanged, boolean isLoadApi, String source, boolean isSortByFilter) {
                        if (isLoadApi) {
                            filterListUpdateListener = null;
                        }
                        EntityProductListFragment.this.isSortByFilter = isSortByFilter;
                        onApplyFilter(genericFilterChanged, isLoadApi, source, filterSource);
                    }

                    @Override
                    public void onCloseFilterDialog(GenericFilter tagsFilter) {
                        // A close with a filter puts back the snapshot from the last filter reply
                        // and restores the saved count.
                        if (tagsFilter != null) {
                            tagsFilter.setMark(false);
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
                filterDialog.show(getActivity().getSupportFragmentManager(),
                    "BottomSheetFilter");
            }
        }
    }

    /**
     * Dragging or settling the list dismisses the open dialog.
     */
    @Override
    public void onRecyclerScrollStateChanged(int newState, Object stateParams) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Paging stops for good once the first load was empty.
     */
    @Override
    public void onLoadMore(Object params) {
        Log.d(TAG, "OnLoad More Called");
        if (!isProductListEmpty) {
            checkAndLoad();
        }

    }

    @Override
    public void onApplyInPageFilter(GenericFilter filter, String source) {
        onApplyFilter(filter, true, filter.getName(), source);
    }

    /**
     * Rebuilds the working request from originalRequest and the filters selected in filterList,
     * applies the changed filter, refreshes pills, reloads filters and, when asked, clears the
     * list and reloads products with analytics.
     */
    public void onApplyFilter(GenericFilter newAppliedPriceFilter,
                              boolean isProductsLoadRequired, String selectedFilter,
                              String filterSource) {
        Log.d(TAG, "onApplyFilter");
        if (originalRequest == null) return;
        if (filterList != null && !filterList.isEmpty()) {
            if (getContext() == null) return;
            // An unchanged filter does nothing; cluster filters are marked changed before they
            // arrive here.
            if (newAppliedPriceFilter != null && !newAppliedPriceFilter.isChanged()) {
                return;
            }
            if (filterDialog != null) {
                if (filterDialog.isVisible()) {
                    // While the dialog is open and offline, it shows a notice and nothing is
                    // applied.
                    if (!Methods.isInternetConnected(requireContext())) {
                        filterDialog.showNoInternetIssue();
                        return;
                    } else {
                        filterDialog.removeNoInternetIssue();
                    }
                }
            }

            // Starting from the original means deselected tags disappear: only what is selected
            // now is added back.
            request = null;
            request = originalRequest.makeClone();
            isFilterApplied = true;
            filterAppliedView.setVisibility(View.VISIBLE);
            if (isProductsLoadRequired) {
                // Only the first price filter applied with a reload is remembered; later ones do
                // not replace it until onClearFilter.
                if (newAppliedPriceFilter != null && newAppliedPriceFilter.isPriceFilter() && !wasPriceFilterApplied) {
                    wasPriceFilterApplied = true;
                    appliedPriceFilter = newAppliedPriceFilter;
                }
            }
            if (selectedFilter != null) {
                request.setSelectedFilter(selectedFilter);
            }
            HashMap<String, ArrayList<String>> couponFilterMap = new HashMap<>();
            /*Deep clone selected filters and add it in list*/

            for (int i = 0; i < filterList.size(); i++) {
                GenericFilter filter = filterList.get(i);
                if (filter != null) {
                    GenericFilter finalDeepCopy = filter.deepCloneSelectedFilters();

                    if (finalDeepCopy != null && finalDeepCopy.isPriceFilter() && wasPriceFilterApplied) {
                        finalDeepCopy = appliedPriceFilter.deepCloneAllFilters();
                    }
                    if (finalDeepCopy != null && finalDeepCopy.getTags() != null) {
                        ArrayList<String> subChipTags = new ArrayList<>();
                        for (int k = 0; k < finalDeepCopy.getTags().size(); k++) {
                            FilterTag subChipTag = finalDeepCopy.getTags().get(k);
                            if (subChipTag != null && !finalDeepCopy.isPriceFilter()) {
                                subChipTags.add(subChipTag.getValue());
                            } else if (subChipTag != null && finalDeepCopy.isPriceFilter() && wasPriceFilterApplied) {
                                subChipTags.add(subChipTag.getValue());
                            }
                        }
                        couponFilterMap.put(finalDeepCopy.getName(), subChipTags);
                        request.addOrUpdateFilter(finalDeepCopy);
                    }
                }
            }
            ArrayList<ValueMap> filterItems = new ArrayList<>();
            // The changed filter is applied last so it overrides its entry. Its name is removed
            // from the map first, so a non-null tag list is always re-added, while a filter with
            // no tags left is removed from the request.
            if (newAppliedPriceFilter != null) {
                GenericFilter deepCopy = newAppliedPriceFilter.deepCloneSelectedFilters();
                if (deepCopy != null) {
                    couponFilterMap.remove(deepCopy.getName());
                }
                if (deepCopy != null && deepCopy.getTags() != null && !couponFilterMap.containsKey(deepCopy.getName())) {
                    ArrayList<String> subChipTags = new ArrayList<>();
                    for (int i = 0; i < deepCopy.getTags().size(); i++) {
                        FilterTag appliedSubchipTag = deepCopy.getTags().get(i);
                        if (appliedSubchipTag != null) {
                            subChipTags.add(appliedSubchipTag.getValue());
                        }
                        // Only the changed filter's selected tags go into the "Filter Applied"
                        // event.
                        if (appliedSubchipTag != null && appliedSubchipTag.isSelected()) {
                            Properties subChipProp = new Properties();
                            subChipProp.put("type", deepCopy.getName());
                            subChipProp.put("value", appliedSubchipTag.getValue());
                            filterItems.add(subChipProp);
                        }
                    }
                    couponFilterMap.put(deepCopy.getName(), subChipTags);
                    request.addOrUpdateFilter(deepCopy);
                } else if (deepCopy != null && deepCopy.getTags() == null) {
                    couponFilterMap.remove(deepCopy.getName());
                    if(request.getAppliedFilters()!=null) {
                        for (int i = 0; i < request.getAppliedFilters().size(); i++) {
                            if (request.getAppliedFilters().get(i).getName().equalsIgnoreCase(deepCopy.getName())) {
                                request.removeFilter(deepCopy);
                            }
                        }
                    }
                }


            }

            updateFilterUI();
            if (newAppliedPriceFilter != null && !isSortByFilter) {
                request.getAppliedFiltersCount();
            }
            // The list is put into loading state and filters are not requested again with the
            // products, since they are fetched separately below.
            mRecyclerView.setLoading();
            isFilterRequired = false;
            // A reload clears the list first, so load starts again at index 0.
            if (isProductsLoadRequired) {
                variantList.clear();
                adapter.clearList();
                adapter.notifyDataSetChanged();
            }
            checkAndLoadFilters();
            if (isProductsLoadRequired) {
                appliedRequest = request;
                checkAndLoad();
                if (originalRequest != null && originalRequest.hasValidQuery()) {
                    new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply")
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("filter_source", filterSource)
                        .setLabel(couponFilterMap)
                        .useCommonDimension()
                        .build()
                        .send();
                } else {
                    new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply")
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("filter_source", filterSource)
                        .setLabel(couponFilterMap)
                        .useCommonDimension()
                        .build()
                        .send();
                }

                Properties properties = new Properties();
                properties.put("filter", filterItems);
                if (originalRequest.hasValidEntityType() && originalRequest.getEntityType().equals("CATALOG")) {
                    properties.put("source", "catalog");
                } else {
                    properties.put("source", filterSource);
                }
                SegmentHandlerV2.sendEvent(getContext(), "Filter Applied", properties, true);
            }
        }

    }

    /**
     * Opens the dialog for a filter chosen in the list, preferring the matching entry of
     * filterList (last name match wins) so the dialog edits the live filter.
     */
    @Override
    public void onFilterSelected(GenericFilter filter) {
        oldTotalProds = totalProds;
        String name = filter.getName();
        if (name == null) name = "na";
        boolean isHomeFilter = name.equals("na");
        GenericFilter externalFilter = null;
        if (!isHomeFilter) {
            for (GenericFilter filter1 : filterList) {
                if (filter1 != null && filter1.getName() != null && filter1.getName().equalsIgnoreCase(name)) {
                    externalFilter = filter1;
                }
            }
        }
        if (externalFilter == null) {
            externalFilter = filter;
        }
        switch (name) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, externalFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Time":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_price_range, totalProds, externalFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }

    /**
     * Resets the working request to the original plus the selected super category, clears the
     * remembered price filter and the list, and reloads filters and products.
     */
    public void onClearFilter(GenericFilter clearAllFilter) {
        Log.d(TAG, "onClearFilter");
        if (originalRequest == null) return;
        if (filterList != null && !filterList.isEmpty()) {
            request = null;
            wasPriceFilterApplied = false;
            request = originalRequest.makeClone();
            SelectedSuperCategory instance = SelectedSuperCategory.getInstance();
            if (instance != null) {
                if (!request.hasSuperCategoryFilter()) {
                    request.addOrUpdateFilter(instance.getSuperCategoryFilter());
                }
            }
            updateFilterUI();
            mRecyclerView.setLoading();
            variantList.clear();
            adapter.clearList();
            // Setting this makes the next updateFilterUI rebuild the pills without selections.
            isFilterApplied = true;
            filterAppliedView.setVisibility(View.INVISIBLE);
            adapter.notifyDataSetChanged();
            isFilterRequired = false;
            checkAndLoadFilters();
            checkAndLoad();
            if (originalRequest != null && originalRequest.hasValidQuery()) {
                new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear")
                    .setLabel(clearAllFilter != null ? "clear_filter" : "clear_all")
                    .useCommonDimension()
                    .build()
                    .send();
            } else {
                new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear")
                    .setLabel(clearAllFilter != null ? "clear_filter" : "clear_all")
                    .useCommonDimension()
                    .build()
                    .send();
            }
        }
    }

    /**
     * Marks the filter changed so onApplyFilter does not ignore it, then applies it with a reload.
     */
    @Override
    public void clusterFilterApplied(GenericFilter clusterFilter) {
        clusterFilter.setIsGenericFilterChanged(true);
        onApplyFilter(clusterFilter, true, clusterFilter.getName(), "quick_filter");
    }

    /**
     * Adds a listener on each call, so each grid installation adds one more; each compares the
     * first visible position with the threshold.
     */
    private void toggleScrollToTopVisibility(GridLayoutManager mLayoutManager) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem > EntityProductListFragment.this.SHOW_TOP_AFTER_PRODUCTS && scrollToTopLl.getVisibility() != View.VISIBLE) {
                    scrollToTopLl.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem < EntityProductListFragment.this.SHOW_TOP_AFTER_PRODUCTS) {
                    scrollToTopLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Page number for a start index: start / page size + 1 when start is inside the list, else 1.
     * With 20 per page and 60 listed, start 25 gives 2 and start 60 gives 1.
     */
    private int findCalculatedPageNumber(int start) {
        int pageNumber = 0;
        if (pageContentSize > 0 && start < variantList.size()) {
            pageNumber = (start / pageContentSize);
        }
        pageNumber++;
        return pageNumber;
    }

    /**
     * A spinner item carries a serialized request; a new selection replaces originalRequest and
     * reloads the products. Selections are ignored while loading.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "Item Selected at Position:" + position);

        Object obj = parent.getSelectedItem();

        if (obj instanceof BaseItem) {
            BaseItem item = ((BaseItem) obj);
            if (!isLoading) {
                try {
                    Gson gson = new Gson();
                    ProductListRequest productListRequest = gson.fromJson(item.getTargetRequest(), ProductListRequest.class);


                    // A parse failure is swallowed, leaving the current page as it is.
                    if (productListRequest != null) {
                        originalRequest = productListRequest;
                        request = originalRequest.makeClone();
                        variantList.clear();
                        adapter.clearList();
                        adapter.notifyDataSetChanged();
                        load(true);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * An inactive page drops its products and asks for a reload under this class name, so the next
     * resume can reload for the new location.
     */
    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation preferredGeoLocation) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation);
        if (!isFragmentActive()) {
            if (variantList != null && adapter != null) {
                variantList.clear();
                adapter.clearList();
            }
            requestReloadByTag(EntityProductListFragment.class.getSimpleName());
        }
    }

    @Override
    public void onSliderTap(String target, BaseItem bannerData) {
        if (mListener != null) {
            if (ctrInfo != null) {
                bannerData.setCtrInfo(ctrInfo);
            }
            mListener.onItemTap(target, bannerData);
        }
    }

    /**
     * Only a true value is recorded; false leaves the flag as it is.
     */
    @Override
    public void showReloadUI(boolean toReload) {
        if (toReload) {
            toShowReloadUI = true;
        }
    }

    /**
     * Same delayed toolbar update as onCreateView, for the host to call.
     */
    @Override
    public void updateToolbar() {
        new Handler().postDelayed(() -> updateTitleSubtitle(originalRequest.hasValidShopType() ? extraTitle : getTitle(), originalRequest.hasValidShopType()
            ? (originalRequest.getShopType().equals("SELLER") ? "" : extraSubtitle) : productCount), 300);
    }

    /**
     * Opens a product: the page source is product list for entity pages, then the brand mall kind,
     * pageSource, or entity home. Variants whose target is not product details go through the
     * generic tap route.
     */
    private void launchProDetails(SkVariant variant, int position) {
        if (variant == null) {
            return;
        }
        if (mListener != null) {
            ExtraParams extraParams = new ExtraParams();
            extraParams.setTitle(getTitle());
            extraParams.setSource("hybrid-entity-home");
            extraParams.setInternalUtm(internalUtm);

            if (originalRequest.hasValidEntityType()) {
                extraParams.setAppPageSource(String.valueOf(SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST));
            } else if (isBrandMall) {
                extraParams.setAppPageSource("brand_mall_home");
            } else if (isBrandMallBrands) {
                extraParams.setAppPageSource("brand_mall_brands");
            } else if (isBrandMallPLP) {
                extraParams.setAppPageSource("brand_mall_" + getTitle());
            } else if (pageSource != null && !pageSource.isEmpty()) {
                extraParams.setAppPageSource(pageSource);
            } else {
                extraParams.setAppPageSource(String.valueOf(SegmentHandlerV2.PDP_PAGE_SOURCE.ENTITY_HOME));
            }

            if (ctrInfo != null) {
                extraParams.setCtrInfo(ctrInfo);
            }

            if (variant.getTarget() != null && !"product-details".equalsIgnoreCase(variant.getTarget())) {
                mListener.onItemTap("hybrid_plp", variant);
            } else {
                mListener.navigateToProductDetails(extraParams, variant.getId(), variant.getProductScore(), position);
            }

        }
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Taps from containers get the page's funnel info; catalog pages replace it with a new
     * "Catalog" funnel and page source.
     */
    @Override
    public void onItemTap(String target, Object object) {
        if (mListener != null) {
            if (object instanceof BaseItem) {
                BaseItem item = ((BaseItem) object);
                if (ctrInfo != null) {
                    item.setCtrInfo(ctrInfo);
                }
                if (originalRequest.hasValidEntityType() && originalRequest.getEntityType().equals("CATALOG")) {
                    CtrInfo ctrInfo = new CtrInfo();
                    ctrInfo.setFunnelType("Catalog");
                    item.setAppPageSource("Catalog");
                    item.setCtrInfo(ctrInfo);
                }
                mListener.onItemTap(target, item);
            } else {
                mListener.onItemTap(target, object);
            }
        }
    }

    /**
     * Builds a share link and opens the share sheet. With share info from the server, the working
     * request (with super category and seller type added for pages other than SERIES and GROUP) is
     * embedded; otherwise the original request with the super category filter, and the first
     * product's image.
     */
    @Override
    public void sharePageDetails() {
        BranchIoHelper helper = new BranchIoHelper();
        ShareBean shareBean = new ShareBean();

        if (shareInfo != null && shareInfo.getTitle() != null) {
            shareBean.canonicalIdentifier = shareInfo.getTitle();
            String message = shareInfo.getMessage() != null ? shareInfo.getMessage() : shareInfo.getTitle();
            shareBean.title = shareInfo.getTitle();
            shareBean.imageUrl = shareInfo.getImageUrl();
            shareBean.description = shareInfo.getDescription();
            shareBean.nid = request.getEntity();
            shareBean.sellerType = sellerType;
            shareBean.target = "hybrid-entity-home";

            // requestree is the working request itself, so adding filters here also changes the
            // request used by later loads.
            List<GenericFilter> filterList = request.getAppliedFilters();
            ProductListRequest requestree = request;
            SelectedSuperCategory selectedSuperCategory = SelectedSuperCategory.getInstance();
            if (selectedSuperCategory != null) {
                if (selectedSuperCategory.getSuperCategoryFilter() != null) {
                    if (filterList == null) {
                        filterList = new ArrayList<>();
                    }
                    if (request.getEntityType() == null || (!request.getEntityType().equals("SERIES") && !request.getEntityType().equals("GROUP"))) {
                        request.addSuperCategoryFilter(selectedSuperCategory.getCategoryId(), selectedSuperCategory.getCategoryName());
                        requestree.setAppliedFilters(filterList);
                        requestree.addSellerTypeFilter(sellerType);
                    }
                }
            }

            shareBean.targetRequest = new Gson().toJsonTree(requestree);
            shareBean.type = "hybrid-entity-home";

            LinkProperties properties = helper.createBranchLink(requireActivity(), shareBean);
            properties.addControlParameter("~channel", "Buyer_App");
            properties.addControlParameter("~campaign", "Product Listing");
            properties.addControlParameter("~feature", "Link_Share");

            TextView text = new TextView(requireActivity());
            text.setTextColor(Color.parseColor("#1e88e5"));
            text.setText(getString(R.string.hybrid_share));
            text.setTextSize(18);
            text.setPadding(25, 15, 10, 25);
            text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            ShareSheetStyle shareSheetStyle = new ShareSheetStyle(requireActivity(), shareInfo.getTitle(), message)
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
                .setMoreOptionStyle(requireActivity().getResources().getDrawable(R.drawable.more_option_icon), "more...")
                .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                .setSharingTitle(text);


            helper.share(shareSheetStyle, properties, requireActivity(), new Branch.BranchLinkShareListener() {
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

                @Override
                public void onChannelSelected(String channelName) {

                }
            });

        } else {

            shareBean.canonicalIdentifier = getTitle();
            String message = getTitle();
            shareBean.title = getTitle();
            shareBean.description = message;
            shareBean.nid = originalRequest.getEntity();
            shareBean.sellerType = sellerType;
            shareBean.target = "dynamic-entity-home";
            // requestree is a clone of originalRequest, with its own filter list.
            ProductListRequest requestree = originalRequest.makeClone();
            List<GenericFilter> filterList = requestree.getAppliedFilters() == null ? null : new ArrayList<>(requestree.getAppliedFilters());
            if (SelectedSuperCategory.getInstance() != null) {
                if (SelectedSuperCategory.getInstance().getSuperCategoryFilter() != null) {
                    if (filterList == null) {
                        filterList = new ArrayList<>();
                    }
                    filterList.add(SelectedSuperCategory.getInstance().getSuperCategoryFilter());
                    requestree.setAppliedFilters(filterList);
                    requestree.addSellerTypeFilter(sellerType);
                }
            }
            if (variantList != null && !variantList.isEmpty()) {
                shareBean.imageUrl = variantList.get(0).getImageUrl();
            }
            shareBean.targetRequest = new Gson().toJsonTree(requestree);
            shareBean.type = "dynamic-entity-home";

            LinkProperties properties = helper.createBranchLink(requireActivity(), shareBean);
            properties.addControlParameter("~channel", "Buyer_App");
            properties.addControlParameter("~campaign", "Hybrid Product Listing");
            properties.addControlParameter("~feature", "Link_Share");

            TextView text = new TextView(requireActivity());
            text.setTextColor(Color.parseColor("#1e88e5"));
            text.setText(getString(R.string.hybrid_share));
            text.setTextSize(18);
            text.setPadding(25, 15, 10, 25);
            text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            ShareSheetStyle shareSheetStyle = new ShareSheetStyle(requireActivity(), getTitle(), message)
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
                .setMoreOptionStyle(requireActivity().getResources().getDrawable(R.drawable.more_option_icon), "more...")
                .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                .setSharingTitle(text);


            helper.share(shareSheetStyle, properties, requireActivity(), new Branch.BranchLinkShareListener() {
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

                @Override
                public void onChannelSelected(String channelName) {

                }
            });
        }

        // The toolbar share event is sent for both branches.
        new CleverTapEvent.Builder()
            .createEvent(getContext(), "event_toolbar")
            .setAction("share_click")
            .addCustomDimension("source", "PLP")
            .useCommonDimension()
            .build()
            .send();


    }

    /**
     * Marks a product unfavourite after the adapter reports it at a row position. With inline
     * filters, rows 8 to 13 map to index-1 and rows 14 to 20 to index-2, so row 10 is product 9
     * and row 15 is product 13; other rows keep their index.
     */
    @Override
    public void onVariantMarkedUnFavourite(long variantId, int position) {
        if (adapter == null) return;
        if (variantList == null || position >= variantList.size()) return;
        int finalPosition = position;
        if (hasInlineFilter) {
            //no need to change position for pos 0 to 7
            if (position < 0) return;
            if (position > 7 && position <= 13) {
                finalPosition = position - 1; //adjusting position in actual prod list
            } else if (position > 13 && position <= 20) {
                finalPosition = position - 2; //adjusting position in actual prod list
            }
        }
        if (finalPosition < 0) return;
        if (position < 0) return;
        if (variantList.size() > finalPosition && variantList.get(finalPosition) != null) {
            SkVariant variant = variantList.get(finalPosition);
            variant.setFavourite(false);
            // The adapter is notified at the original row, since that is where the card sits.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Logs and reports the failure, then shows a message chosen by error type, with a retry that
     * depends on which call failed: product calls reload, filter calls show nothing, and all
     * others reload fresh.
     */
    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable error) {
        if (!(call.isCanceled())) {
            super.recordNonFatal(TAG, call, error);
        }
        if(!isFragmentActive()) return;

        isLoading = false;
        Log.e(TAG, error.toString(), error);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else {
            String errorMessage = getString(R.string.app_some_error);
            // Timeouts and socket errors read as a slow connection; unknown host and refused
            // connection as no internet; anything else gets the general message.
            if (error instanceof SocketTimeoutException || error instanceof SocketException) {
                errorMessage = getString(R.string.internet_is_slow_or_server_not_responding);
            } else if (error instanceof UnknownHostException || error instanceof ConnectException) {
                errorMessage = getString(R.string.please_check_your_internet_connection);
            }
            String source = null;
            if (call.request().tag() instanceof RequestTag) {
                source = ((RequestTag) call.request().tag()).getSource();
            }
            RetryCallback retryCallback = null;
            boolean showNoInternet = true;
            boolean isVariantListEmpty = variantList.isEmpty();

            if (source == null) source = "";

            // Product failures release the load-more state so scrolling can try again.
            if (source.equals("loadProductList")) {
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load(false);
                    }
                };
                if (mRecyclerView.loadMoreListener != null) {
                    mRecyclerView.setLoaded();
                }
            } else if (source.equals("loadProductFilter")) {
                isVariantListEmpty = false;
                isLoadingFilter = false;
                showNoInternet = false;
            } else {
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load(true);
                    }
                };
                if (mRecyclerView.loadMoreListener != null) {
                    mRecyclerView.setLoaded();
                }
            }
            if (showNoInternet) {
                showNoInternet(isVariantListEmpty, errorMessage, retryCallback);
            }

        }
    }

    @Override
    public void onViewAll(String title, HomeContainer container) {
        if (mListener != null) {
            mListener.onViewAllTap(title, container);
        }
    }

    /**
     * Container dismissal is ignored on this page.
     */
    @Override
    public void onCancelContainer(String removedContainerId, HomeContainer inContainer) {
    }

    /**
     * Like the targeted tap, but with an empty target string.
     */
    @Override
    public void onItemTap(Object object) {
        if (mListener != null) {
            if (object instanceof BaseItem) {
                BaseItem item = ((BaseItem) object);
                if (ctrInfo != null) {
                    item.setCtrInfo(ctrInfo);
                }
                if (originalRequest.hasValidEntityType() && originalRequest.getEntityType().equals("CATALOG")) {
                    CtrInfo ctrInfo = new CtrInfo();
                    ctrInfo.setFunnelType("Catalog");
                    item.setAppPageSource("Catalog");
                    item.setCtrInfo(ctrInfo);
                }
                mListener.onItemTap("", item);
            } else {
                mListener.onItemTap("", object);
            }
        }
    }

    /**
     * Adds a brand card container for each brand id not already present, matching on the
     * container's _id string; ids beyond the int range throw from toIntExact. The adapter is not
     * notified here.
     */
    @Override
    public void addBrandCards(@NonNull ArrayList<Long> brands) {
        for (int i = 0; i < brands.size(); i++) {
            long brandId = brands.get(i);
            boolean hasBrand = false;
            int id = Math.toIntExact(brandId);
            for (HomeContainer container : homeContainerList) {
                if (String.valueOf(id).equals(container.get_id())) {
                    hasBrand = true;
                    break;
                }

            }
            if (!hasBrand) {
                HomeContainer container = new HomeContainer();
                container.set_id(String.valueOf(id));
                container.setShopType(originalRequest.getShopType());
                container.setEntityId(Math.toIntExact(originalRequest.getEntityId()));
                container.setBrandId((long) id);
                container.setId(Methods.randomIntegerUUID(8));
                container.setType(HomeContainer.CONTAINER_BRAND_MALL_BRAND_CARD);
                homeContainerList.add(container);
            }
        }
    }

    @Override
    public void onSingleItemTap(String target, Object object) {
        if (mListener != null) {
            if (object instanceof BaseItem) {
                BaseItem item = ((BaseItem) object);
                if (ctrInfo != null) {
                    item.setCtrInfo(ctrInfo);
                }
                mListener.onItemTap(target, item);
            } else {
                mListener.onItemTap(target, object);
            }
        }
    }


    // Accessors for the tap and favourite callbacks of the product list (EntityProductTapHandler,
    // FavouriteCallback, CollectionOptionCallback), which live outside this class.
    static InteractionListener getListener(EntityProductListFragment fragment) {
        return fragment.mListener;
    }

    static void launchVariantDetails(EntityProductListFragment fragment, SkVariant variant, int position) {
        fragment.launchProDetails(variant, position);
    }

    /**
     * Read by onResume to return to the product opened from the list.
     */
    static void setScrollToLastPositionRequired(EntityProductListFragment fragment, boolean required) {
        fragment.scrollToLastPositionRequired = required;
    }

    static AutoLoadRecyclerView getRecyclerView(EntityProductListFragment fragment) {
        return fragment.mRecyclerView;
    }

    static String getSellerType(EntityProductListFragment fragment) {
        return fragment.sellerType;
    }

    static ProductListRequest getOriginalRequest(EntityProductListFragment fragment) {
        return fragment.originalRequest;
    }

    static String getAppPageSource(EntityProductListFragment fragment) {
        return fragment.appPageSource;
    }

    static View getView(EntityProductListFragment fragment) {
        return fragment.view;
    }

    static boolean isBrandMall(EntityProductListFragment fragment) {
        return fragment.isBrandMall;
    }

    static boolean isBrandMallBrands(EntityProductListFragment fragment) {
        return fragment.isBrandMallBrands;
    }

    static boolean isBrandMallPLP(EntityProductListFragment fragment) {
        return fragment.isBrandMallPLP;
    }

    /**
     * Records the variant as a favourite locally and marks every listed entry sharing its id.
     */
    void updateFavouriteState(long variantId) {
        // addFavourite comes from the base fragment; every matching entry is marked and the whole
        // adapter refreshed.
        addFavourite(variantId);
        for (SkVariant variant : variantList) {
            if (variant.getId() == variantId) {
                variant.setFavourite(true);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

/**
 * Handles the add-to-favourites reply for one tapped product: on success it marks the product,
 * offers the collection option in a snackbar, sends events and updates the fragment's favourites.
 */
class FavouriteCallback implements Callback<AddToCollectionResponse> {

    /**
     * Product and 1-based list position of the tap, kept for the events.
     */
    final SkVariant variant;
    final int position;

    final EntityProductTapHandler handler;

    FavouriteCallback(EntityProductTapHandler handler, SkVariant variant, int position) {
        this.handler = handler;
        this.variant = variant;
        this.position = position;
    }

    @Override
    public void onResponse(Call<AddToCollectionResponse> call, Response<AddToCollectionResponse> response) {
        // A reply after the fragment stopped being active is ignored.
        if (!handler.fragment.isFragmentActive()) return;

        if ((response == null) && (response.body() == null)) return;
        if (response.body() != null) {
            if (this.variant != null) {
                this.variant.setFavourite(true);
                // The snackbar is shown for 2000 ms on the fragment's root view with the
                // collection option.
                Methods.showFavouriteBlackSnackbar(true, handler.fragment.getString(R.string.fragment_seller_shop_mark_fav), EntityProductListFragment.getView(handler.fragment), 2000, new CollectionOptionCallback(this));
                new CleverTapEvent.Builder().createEvent(handler.fragment.getActivity(), "event_productlist")
                        .setAction("favourite_click")
                        .setLabel(this.variant.getTitle())
                        .addCustomDimension("product_score", this.variant.getProductScore())
                        .addCustomDimension("super_category", (SelectedSuperCategory.getInstance().getCategoryName() == null) ? "No Selected SuperCategory" : SelectedSuperCategory.getInstance().getCategoryName())
                        .addCustomDimension("seller_type", EntityProductListFragment.getSellerType(handler.fragment))
                        .useCommonDimension()
                        .build()
                        .send();

                // The fragment also records the id so every listed copy of the product shows as
                // favourite.
                handler.fragment.updateFavouriteState(this.variant.getId());
                Properties properties = new Properties();
                // The wishlist id is the current user's object id.
                properties.put("wishlist_id", String.valueOf(BUser.getCurrentUser().getObjectId()));
                properties.put("seller_id", variant.getSellerId());
                properties.put("brand", variant.getBrandName());
                properties.put("product_id", String.valueOf(variant.getProductId()));
                properties.put("variant_id", String.valueOf(variant.getId()));
                properties.put("price", variant.getSkPrice());
                properties.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                properties.put("variant_count", variant.getvCount());
                properties.put("variant_tag", variant.getVariantTag());
                properties.put("variant", variant.getColorName());
                if(EntityProductListFragment.getOriginalRequest(handler.fragment).hasValidEntityType() && EntityProductListFragment.getOriginalRequest(handler.fragment).getEntityType().equals("CATALOG")){
                    properties.put("source", "catalog");
                }
                else {
                    properties.put("source", SegmentHandlerV2.SOURCE.PRODUCT_LIST);
                }
                if(EntityProductListFragment.isBrandMall(handler.fragment) || EntityProductListFragment.isBrandMallBrands(handler.fragment) || EntityProductListFragment.isBrandMallPLP(handler.fragment))
                {
                    properties.put("mallProduct",  "brand_mall_"+handler.fragment.getTitle());
                }
                properties.put("seller", variant.extractSellerNameIfHasAnyPrefix());
                properties.put("position", position);
                properties.put("category", variant.getCategory());
                properties.put("sub_category", variant.getSubCategory());
                properties.put("name", variant.getTitle());
                properties.put("image_url",variant.getImageUrl());
                properties.put("product_score", (variant.getProductScore() > 0) ? variant.getProductScore() : null);
                SegmentHandlerV2.sendEvent(handler.fragment.getActivity(), "Product Added to Wishlist", properties, true);
            }
        } else {
            // A response without a body shows an error toast and leaves the product unchanged.
            Toast.makeText(handler.fragment.getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
        // Failures are ignored apart from the activity check.
        if (!handler.fragment.isFragmentActive()) return;
    }
}

/**
 * Product tap and favourite handler that onResume sets on the product adapter; it opens details,
 * remembers where to scroll back to, sends click events and starts favourite calls.
 */
class EntityProductTapHandler implements SkProductAdapter.ProductTapListener<SkVariant> {


    final EntityProductListFragment fragment;

    EntityProductTapHandler( EntityProductListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemTap(SkVariant variant) {
        if (variant == null) return;
        // indexOf gives the 0-based list index, or -1 when the product is not in variantList;
        // details, events and position all use index + 1, so a missing product reports position 0.
        int position = fragment.variantList.indexOf(variant);
        EntityProductListFragment.launchVariantDetails(fragment, variant, (position + 1));
        EntityProductListFragment.setScrollToLastPositionRequired(fragment, true);
        // With a linear layout the first visible row is remembered; the grid keeps the tapped
        // product's index.
        if (EntityProductListFragment.getRecyclerView(fragment).getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) EntityProductListFragment.getRecyclerView(fragment).getLayoutManager();
            fragment.scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else {
            fragment.scrollPosition = position;
        }

        new CleverTapEvent.Builder().createEvent(fragment.getActivity(), "event_productlist")
                .setAction("list_click_" + (position+1))
                .setLabel(variant.getTitle())
                .addCustomDimension("product_score", variant.getProductScore())
                .addCustomDimension("super_category", (SelectedSuperCategory.getInstance().getCategoryName() == null) ? "No Selected SuperCategory" : SelectedSuperCategory.getInstance().getCategoryName())
                .addCustomDimension("seller_type", EntityProductListFragment.getSellerType(fragment))
                .useCommonDimension()
                .build()
                .send();

        Properties properties = new Properties();
        properties.put("seller_id", variant.getSellerId());
        properties.put("brand", variant.getBrandName());
        properties.put("product_id", String.valueOf(variant.getProductId()));
        properties.put("variant_id", String.valueOf(variant.getId()));
        properties.put("price", variant.getSkPrice());
        properties.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
        try {
            // moq is parsed from the digits in the product's text; failure sends null.
            properties.put("moq", Integer.parseInt(Methods.extractInt(variant.getMoq())));
        } catch (Exception e) {
            properties.put("moq", null);
        }
        properties.put("position", position + 1);
        properties.put("category", variant.getCategory());
        properties.put("sub_category", variant.getSubCategory());
        properties.put("image_url", variant.getImageUrl());
        properties.put("name", variant.getTitle());
        properties.put("seller", variant.getSellerName());
        properties.put("variant_count", variant.getvCount());
        properties.put("variant_tag", variant.getVariantTag());
        if(EntityProductListFragment.getOriginalRequest(fragment).hasValidEntityType() && EntityProductListFragment.getOriginalRequest(fragment).getEntityType().equals("CATALOG")){
            properties.put("source", "catalog");
        }
        else {
            properties.put("source", EntityProductListFragment.getAppPageSource(fragment));
        }
        properties.put("product_score", (variant.getProductScore() > 0) ? variant.getProductScore() : null);
        properties.put("l3category_id", variant.getSubCategoryId());
        properties.put("darkStoreId", fragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(fragment.getActivity(), "Product Clicked", properties, true);
    }

    @Override
    public void onItemTap(String label, SkVariant variant) {
        if (variant == null) return;
        int position = fragment.variantList.indexOf(variant);
        EntityProductListFragment.launchVariantDetails(fragment, variant, (position + 1));
        EntityProductListFragment.setScrollToLastPositionRequired(fragment, true);
        if (EntityProductListFragment.getRecyclerView(fragment).getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) EntityProductListFragment.getRecyclerView(fragment).getLayoutManager();
            fragment.scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else {
            fragment.scrollPosition = position;
        }

        new CleverTapEvent.Builder().createEvent(fragment.getActivity(), "event_productlist")
                .setAction("list_click_" + (position+1))
                .setLabel(variant.getTitle())
                .addCustomDimension("product_score", variant.getProductScore())
                .addCustomDimension("super_category", (SelectedSuperCategory.getInstance().getCategoryName() == null) ? "No Selected SuperCategory" : SelectedSuperCategory.getInstance().getCategoryName())
                .addCustomDimension("seller_type", EntityProductListFragment.getSellerType(fragment))
                .useCommonDimension()
                .build()
                .send();

        Properties properties = new Properties();
        properties.put("seller_id", variant.getSellerId());
        properties.put("brand", variant.getBrandName());
        properties.put("product_id", String.valueOf(variant.getProductId()));
        properties.put("variant_id", String.valueOf(variant.getId()));
        properties.put("price", variant.getSkPrice());
        properties.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
        try {
            properties.put("moq", Integer.parseInt(Methods.extractInt(variant.getMoq())));
        } catch (Exception e) {
            properties.put("moq", null);
        }
        properties.put("position", position + 1);
        properties.put("category", variant.getCategory());
        properties.put("sub_category", variant.getSubCategory());
        properties.put("image_url", variant.getImageUrl());
        properties.put("name", variant.getTitle());
        properties.put("seller", variant.getSellerName());
        properties.put("variant_count", variant.getvCount());
        properties.put("variant_tag", variant.getVariantTag());
        if(EntityProductListFragment.getOriginalRequest(fragment).hasValidEntityType() && EntityProductListFragment.getOriginalRequest(fragment).getEntityType().equals("CATALOG")){
            properties.put("source", "catalog");
        }
        else {
            properties.put("source", EntityProductListFragment.getAppPageSource(fragment));
        }
        properties.put("product_score", (variant.getProductScore() > 0) ? variant.getProductScore() : null);
        properties.put("l3category_id", variant.getSubCategoryId());
        properties.put("darkStoreId", fragment.sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(fragment.getActivity(), "Product Clicked", properties, true);
    }

    @Override
    public void onUpdateFavourite(SkVariant variant, int position, boolean fav) {
        // Without the flag the collection picker is shown instead of marking as favourite
        if (!fav) {
            EntityProductListFragment.getListener(fragment).handleAddToCollection(variant, position);
            return;
        }
        // Only a logged-in user with a session token can favourite; anyone else triggers a
        // registration request event carrying the page title.
        BUser user = BUser.getCurrentUser();
        if ((user != null) && (user.isLogin() && Methods.valid(user.getSessionToken()))) {
            ApiInterface apiInterface = ApiClient.getApiInterface();
            VariantCollectionRequest variantCollectionRequest = new VariantCollectionRequest();
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(variant.getId());
            variantCollectionRequest.setVariantIds(ids);
            Call<AddToCollectionResponse> call = apiInterface.addVariantsToFavourite(variantCollectionRequest);
            // The tag source marks this call as a favourite request for any shared handling of
            // tagged calls.
            if(call.request().tag() instanceof RequestTag){
                RequestTag requestTag = (RequestTag) call.request().tag();
                requestTag.setSource("updateFavRequest");
            }
            call.enqueue(new FavouriteCallback(this, variant, position));
        } else {
            EventBus.getInstance().post(new RegisterRequestEvent(fragment.getTitle()));
        }
    }


}

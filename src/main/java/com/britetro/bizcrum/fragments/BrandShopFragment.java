/*
 * Shows one brand's products as a paged two-column grid, with quick filter pills, a filter bottom
 * sheet, a seller picker, a share button and analytics events. On the first onResume it enqueues a
 * product call and a filter call, both using this fragment as the Retrofit callback. onResponse
 * and onFailure tell the two apart by response type or by the source stored in the request tag.
 * Products are appended to the inherited variantList and adapter, and filters rebuild the
 * inherited filterList. Each filter change rebuilds request from a clone of originalRequest,
 * empties the list and reloads both calls from the first page.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.adapters.generic.SellerFilterAdapter;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper;
import com.britetro.bizcrum.analytics.branch_io.ShareBean;
import com.britetro.bizcrum.api.models.ApiConfig;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.ShareInfo;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation;
import com.britetro.bizcrum.customwidgets.TextDrawable;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.BaseSellerInfo;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.SearchQuery;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SellerPostItem;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.TopSearchGroup;
import com.britetro.bizcrum.tools.Methods;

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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BrandShopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BrandShopFragment extends BaseProductListFragment implements
        ManualResumable, View.OnClickListener, Callback<BaseApiResponse>, AutoLoadRecyclerView.LoadMoreListener,
        SkProductAdapter.InPageFilterListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
        VariantUnFavouriteListener {
    private static final String TAG = BrandShopFragment.class.getSimpleName();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_SOURCE = "source";
    /**
     * A filter with this name that the server marks as hidden is not shown with the others;
     * populateFilters hands it to setSellerFilter, where it drives the seller picker and its
     * summary line.
     */
    private static final String TOP_LIST_FILTER_NAME = "Seller";
    /**
     * Filters with this name are left out of filterList by populateFilters, so they never appear
     * as pills or in the filter sheet on a page that is already scoped to one brand.
     */
    private static final String BRAND_FILTER_NAME = "Brand";
    /**
     * Filled from the product response when the server sends it. When present with a title,
     * shareBrand shares the server's title, message and image instead of building them from the
     * page title.
     */
    private ShareInfo shareInfo;
    private BaseItem baseItem;
    /**
     * The request actually sent for each page and for the filter call. It is replaced by a fresh
     * clone of originalRequest on every apply or clear, and load and loadFilters write paging,
     * location and super-category values into it.
     */
    @Nullable
    private ProductListRequest request;
    /**
     * The unfiltered request passed in the arguments. The shown code only clones it, so it stays
     * the clean base that each filter change starts from, and shareBrand uses it when no server
     * share info exists.
     */
    @Nullable
    private ProductListRequest originalRequest;
    @Nullable
    private ProductListRequest appliedRequest;
    private FilterDialog filterDialog;
    /**
     * Holds the last non-zero result count from a product response. It is sent as result_count
     * with the list-viewed event, so a later page without a count keeps the earlier value.
     */
    private int resultCount;
    private AutoLoadRecyclerView mRecyclerView;
    private String brandImage;
    private View view;
    private Dialog dialog;
    private ImageView imageIV;
    private TextView titleTV;
    private TextView subTitleTV;
    private Button sellerFilterBT;
    private Button shareBT;
    private View sellerFilterContainer;
    private TextView sellerFilterTitle;
    private LinearLayout filterTablet;
    private RecyclerView filtersRv;
    private View filterAppliedView;
    private View collapsingToolbar;
    private BranchIoHelper branchIoHelper;
    private String sellerType;
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;
    private GenericFilter sellerFilter;
    private InteractionListener mListener;
    private String[] skipFilter = {TOP_LIST_FILTER_NAME};
    private PLPTopOnPageFiltersAdapter plpTopOnPageFiltersAdapter;
    private boolean isFilterRequired;
    /**
     * True until the first onResume. That resume clears it and starts both loads, so later
     * resumes, including those after view recreation of this retained fragment, only restore
     * layout and scroll position.
     */
    boolean initialLoadPending = true;
    /**
     * Set to true by onApplyFilter or onClearFilter. updateFilterUI then rebuilds the pill row
     * from the next filter response and resets it to false, so routine filter reloads leave the
     * pills alone. It also stops the search-failed event for filtered results.
     */
    private boolean isFilterApplied = false; // local var to detect filter selection
    private ExtraParams extraParams;
    private String searchMode = "text";
    /**
     * Product total shown in the filter sheet. The default text is used until a filter response
     * supplies getTotalProductCount, which then replaces it.
     */
    private String totalProds = "10,000";
    private String brandTitle = "";
    /**
     * Becomes true once any product has been loaded. The retry button set in processResponseData
     * then clears all filters instead of leaving the screen.
     */
    private boolean isPLPForFilterAppliedEmpty = false;
    /**
     * The first price filter applied since the last clear. onApplyFilter substitutes a full clone
     * of it for the price entry in filterList on every later apply, until onClearFilter resets
     * wasPriceFilterApplied.
     */
    private GenericFilter appliedPriceFilter = null;
    boolean filterFromDialog;

    private boolean toShowReloadUI = false;
    private boolean wasPriceFilterApplied = false;
    /**
     * Guards loadFilters against a second filter call while one is in flight. It is cleared in
     * onResponse and onFailure when the call's tag source is loadProductFilter.
     */
    private boolean isLoadingFilter = false;
    int lastScrollPosition;
    /**
     * Number of products in the first successful page. It is the divisor for page numbers in
     * firePageScrollGTMEvent and findCalculateNumber, and it stays 0 until a page with status 1
     * and items arrives while the list is empty.
     */
    private int pageContentSize = 0;
    /**
     * Set through setItemTapped from outside the class. The next onResume scrolls back to
     * lastScrollPosition once and then clears it.
     */
    private boolean scrollToLastPositionRequired = false;
    /**
     * Makes the "Search Failed" event fire at most once per fragment instance, however many empty
     * responses follow.
     */
    private boolean isSearchFailedSegmentEventFired = false;

    /**
     * Set once any inline filter has been handed to the product adapter, and never reset here.
     * onVariantMarkedUnFavourite then maps adapter positions back to list indexes.
     */
    private boolean hasInlineFilter = false;
    private LinearProgressIndicator progressBar;

    public BrandShopFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BrandShopFragment.
     */
    public static BrandShopFragment newInstance(ExtraParams params, BaseItem baseItem, ProductListRequest request) {
        // The three arguments are stored under the same keys that onCreate reads back: the extra
        // params, the brand item under ARG_PARAM1 and the product request under ARG_PARAM2.
        BrandShopFragment fragment = new BrandShopFragment();
        Bundle args = new Bundle();
        args.putParcelable("extraParams", params);
        args.putParcelable(ARG_PARAM1, baseItem);
        args.putParcelable(ARG_PARAM2, request);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the next page with a filter reload flagged when online. Offline, it shows the
     * no-internet state, full-page only when no products are loaded yet, with a retry that calls
     * load(true) directly without checking again. The context check comes after the connectivity
     * check, so a detached fragment returns quietly.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load(true);
        } else {
            if (getContext() == null) {
                return;
            }
            showNoInternet(variantList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    load(true);
                }
            });
        }
    }

    /**
     * Same connectivity gate for the filter call. If the filter sheet is open it is also told
     * about the missing connection, and the retry goes straight to loadFilters.
     */
    private void checkAndLoadFilters() {
        if (Methods.isInternetConnected(getContext())) {
            loadFilters();
        } else {
            if (filterDialog.isVisible()) {
                filterDialog.showNoInternetIssue();
            }
            showNoInternet(variantList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    loadFilters();
                }
            });
        }
    }

    /**
     * Maps a list position to a 1-based page number using the first page's size. With
     * pageContentSize 20, position 45 gives 1 + 45 / 20 = 3. It falls back to 1 when the page size
     * is unknown or the position is past the loaded list.
     */
    private int findCalculateNumber(int lastVisibleItemPosition) {
        int calculatedNumber = 1;
        if (pageContentSize > 0 && lastVisibleItemPosition < variantList.size()) {
            calculatedNumber = calculatedNumber + lastVisibleItemPosition / pageContentSize;
        }

        return calculatedNumber;
    }

    /**
     * Works out the page number about to be requested from how many products are already loaded.
     * With pageContentSize 20 and 40 items, that is 40 / 20 + 1 = 3. The first page (empty list or
     * unknown size) gives 1 and sends nothing, so only scroll-driven pages are reported.
     */
    private void firePageScrollGTMEvent() {
        int calculatedPageNo = (pageContentSize > 0 && !variantList.isEmpty() ? variantList.size() / pageContentSize : 0) + 1;
        if (calculatedPageNo != 1) {
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_brandshop")
                    .setAction("on_scroll")
                    .setLabel("Brand Shop")
                    .addCustomDimension("page_no", String.valueOf(calculatedPageNo))
                    .addCustomDimension("brand_name", baseItem != null ? baseItem.getTitle() : "", baseItem != null)
                    .useCommonDimension()
                    .build().send();
        }
    }

    /**
     * Fills the collapsing header from baseItem and fades it in over one second. The header is
     * made visible when the animation starts, not before. fromRemote is true only when the brand
     * came from a product response, which is the only case that sends the page_load event; redraws
     * from onViewCreated pass false.
     */
    private void initBrandInfo(boolean fromRemote) {
        if (baseItem != null) {
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    collapsingToolbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            collapsingToolbar.startAnimation(animation);
            titleTV.setText(baseItem.getTitle());
            brandTitle = baseItem.getTitle();
            subTitleTV.setText(baseItem.getSubTitle());
            // The placeholder and error image is a square with the brand title's initial drawn
            // over a white background. A missing or failing logo URL therefore still shows a
            // recognisable tile.
            TextDrawable textDrawable = TextDrawable.builder().beginConfig()
                    .textColor(getActivity().getResources().getColor(R.color.colorPrimary))
                    .fontSize(70)
                    .width(100)
                    .height(100)
                    .bold()
                    .toUpperCase()
                    .endConfig()
                    .buildRect(Methods.fetchInitial(baseItem.getTitle()), Color.WHITE);
            Glide.with(imageIV.getContext())
                    .load(baseItem.getImageUrl())
                    .apply(RequestOptions.placeholderOf(textDrawable))
                    .apply(RequestOptions.errorOf(textDrawable))
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(imageIV);
            if (fromRemote) {
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_brandshop")
                        .setAction("page_load")
                        .setLabel("Brand Shop")
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("brand_name", baseItem.getTitle())
                        .useCommonDimension()
                        .build().send();
            }
        } else {
            // Without brand data the header text is cleared, but the header is not animated into
            // view. processResponseData calls back here once the response carries brand info.
            titleTV.setText(null);
            subTitleTV.setText(null);
        }
    }

    /**
     * The host activity must implement InteractionListener. Product taps and the "continue
     * shopping" retry go through it, and attaching to any other context throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }
    }

    /**
     * Retained instance means the lists, requests and flags survive configuration changes, which
     * is why onResume relies on initialLoadPending rather than savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            baseItem = getArguments().getParcelable(ARG_PARAM1);
            originalRequest = getArguments().getParcelable(ARG_PARAM2);
            // request is a clone so that per-page mutations in load and loadFilters never touch
            // originalRequest.
            appliedRequest = getArguments().getParcelable(ARG_PARAM2);
            extraParams = getArguments().getParcelable("extraParams");
            if (extraParams != null && extraParams.getCtrInfo() != null) {
                ctrInfo = extraParams.getCtrInfo();
            }
            if (extraParams != null && extraParams.getSellerType() != null) {
                sellerType = extraParams.getSellerType();
            }
            if (extraParams != null && extraParams.getSearchMode() != null && !extraParams.getSearchMode().isEmpty()) {
                searchMode = extraParams.getSearchMode();
            }
            if (originalRequest != null) request = originalRequest.makeClone();
            // A seller filter built from the base seller info is added only to request, not to
            // originalRequest. Filter changes rebuild from originalRequest, so from then on only
            // the server-provided sellerFilter carries a seller selection.
            if (hasBaseSellerInfo()) {
                BaseSellerInfo baseSellerInfo = getBaseSellerInfo();
                // The seller filter is only added when there is a positive user id and a company
                // name.
                if (baseSellerInfo.getUserId() > 0L && baseSellerInfo.getCompanyName() != null) {
                    request.addOrUpdateFilter(GenericFilter.buildSellerFilterBySellerId(baseSellerInfo.getUserId(), baseSellerInfo.getCompanyName()));
                }
            }
        }
        setTitle(getString(R.string.fragment_brand_shop_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment as the activity's variantListener. onDestroy unregisters it only
        // if it is still the registered listener, so a newer fragment's registration is not
        // cleared.
        updateToolbarSimple(getTitle(), false, true, true, true);
        if (requireActivity() != null && requireActivity() instanceof DynamicHomeActivity) {
            ((DynamicHomeActivity) requireActivity()).variantListener = this;
        }
        return inflater.inflate(R.layout.fragment_brand_shop, container, false);
    }

    /**
     * Builds the filter request on top of the current request, so the filters reflect the
     * products' current selection. It adds the category-agnostic flag, the selected super category
     * (only when the request has none) and the preferred city and state. If no filter API is
     * configured, nothing is sent and isLoadingFilter stays false.
     */
    private void loadFilters() {
        Log.d(TAG, "Loading Api called");
        if (isLoadingFilter) {
            // already in progress
            return;
        }

        if (request == null) return;
        request.setCategoryAgnostic(true);
        SelectedSuperCategory superCategory = SelectedSuperCategory.getInstance();
        if (superCategory != null && !request.hasSuperCategoryFilter()) {
            request.addOrUpdateFilter(superCategory.getSuperCategoryFilter());
        }
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if (preferredGeoLocation != null) {
            if (preferredGeoLocation.isValidGeoLocation()) {
                request.setCity(preferredGeoLocation.getCity());
                request.setState(preferredGeoLocation.getState());
            }
        }
        ApiConfig config = getFiltersApiConfig();
        if (config != null) {
            String basePath = "https://api.marketplace.example/g/" + config.getPath();
            Call callFilters = ApiClient.getApiInterface().loadProductFiltersV6(sellerType, basePath, request);
            // The tag source "loadProductFilter" is how onResponse and onFailure recognise this
            // call; the in-flight flag is set just before enqueueing.
            if (callFilters.request().tag() instanceof RequestTag) {
                ((RequestTag) callFilters.request().tag()).setSource("loadProductFilter");
            }
            isLoadingFilter = true;
            callFilters.enqueue(this);
        } else {
            Log.e(TAG, "Filters Api not configured");
        }
    }

    /**
     * Requests the next page using offset paging. start is the number of products already held, so
     * 0 for the first page and 20 after a 20-item page. Filters are requested along with products
     * only when filterList is empty and this is the first page; onApplyFilter and onClearFilter
     * clear isFilterRequired so filtered reloads rely on loadFilters.
     */
    private void load(final boolean filtersReloadRequired) {
        Log.d(TAG, "Loading Api called");
        if (request == null) {
            request = new ProductListRequest();
        }
        if (ctrInfo != null) request.setCtrInfo(ctrInfo);
        request.setStart(variantList.size());
        if (filterList.isEmpty()) {
            isFilterRequired = true;
        }
        request.setGetFilter(isFilterRequired && variantList.size() == 0);
        request.setCategoryAgnostic(true);
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if (preferredGeoLocation != null) {
            if (preferredGeoLocation.isValidGeoLocation()) {
                request.setCity(preferredGeoLocation.getCity());
                request.setState(preferredGeoLocation.getState());
            }
        }
        ApiConfig config = getListApiConfig();
        if (config != null) {
            String basePath = "https://api.marketplace.example/g/ba/" + config.getPath();
            Call call = ApiClient.getApiInterface().loadAllProductsV6(sellerType, "webp", basePath, request);
            // The tag carries the source, the request text and the reload flag. The callbacks read
            // these back because the shared Callback cannot otherwise tell which call finished.
            if (call.request().tag() instanceof RequestTag) {
                ((RequestTag) call.request().tag()).setSource("loadProductList");
                ((RequestTag) call.request().tag()).setRequestInfo(request.toString());
                ((RequestTag) call.request().tag()).setFiltersReloadRequired(filtersReloadRequired);
            }
            // The progress bar shown here is hidden again in processResponseData or in the
            // null-body branch of onResponse. The scroll event is sent after enqueueing, when
            // variantList still holds only the earlier pages.
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(this);
            firePageScrollGTMEvent();
        } else {
            // Without a list API config the page shows a no-data message whose retry hands control
            // back to the host through onContinueShopping.
            showNoData(false, getString(R.string.fragment_brand_shop_api_error), new RetryCallback() {
                @Override
                public void onRetry() {
                    if (mListener != null) mListener.onContinueShopping();
                }
            });
        }
    }

    /**
     * Builds fresh ExtraParams (shadowing the field) that mark the product page as opened from the
     * brand shop. They carry the brand title, page title, seller type, internal UTM and CTR info,
     * and are forwarded to the host with the variant id and tapped position. A null variant or a
     * detached host does nothing.
     */
    private void launchProDetails(SkVariant variant, final int pos) {
        if (variant == null) return;
        if (mListener != null) {
            ExtraParams extraParams = new ExtraParams();
            extraParams.setSegmentSource("brand");
            extraParams.setAppPageSource(String.valueOf(SegmentHandlerV2.PDP_PAGE_SOURCE.BRAND_SHOP));
            extraParams.setSegmentSourceTitle(brandTitle);
            extraParams.setSource(getTitle());
            extraParams.setSellerType(sellerType);
            extraParams.setInternalUtm(internalUtm);
            if (ctrInfo != null) extraParams.setCtrInfo(ctrInfo);
            mListener.navigateToProductDetails(extraParams, variant.getId(), pos);
        }
    }

    /**
     * Opens the share sheet for a deep link to this listing. The current request is serialized as
     * JSON into the link, with the selected super category appended to a copy of its applied
     * filters. Which request is used depends on shareInfo: with a server title, the current
     * filtered request and the server's texts and image are used; otherwise it uses
     * originalRequest, the page title and the first product's image.
     */
    private void shareBrand() {
        if (baseItem == null) return;
        if (branchIoHelper == null) branchIoHelper = new BranchIoHelper();
        BranchIoHelper.BranchListener branchListener = new BranchIoHelper.BranchListener() {
            @Override
            public void onComplete(String link) {
                // The generated link is only logged; sharing itself goes through
                // branchIoHelper.share below.
                Log.e(TAG, "" + link);
            }
        };

        ShareBean bean = new ShareBean();
        bean.canonicalIdentifier = "" + baseItem.getId();
        String title = "";
        String shareMsg = "";
        String imageUrl = "";

        if (shareInfo != null && shareInfo.getTitle() != null) {
            bean.canonicalIdentifier = shareInfo.getTitle();
            shareMsg = shareInfo.getMessage() != null ? shareInfo.getMessage() : shareInfo.getTitle();
            title = shareInfo.getTitle();
            imageUrl = shareInfo.getImageUrl();
            bean.title = title;
            bean.sellerType = sellerType;
            bean.imageUrl = imageUrl;
            bean.description = shareInfo.getDescription();
            bean.nid = request.getEntity();
            bean.target = "brand-shop";
            // The applied filters are copied so that appending the super-category filter changes
            // only the clone sent in the link, not the list returned by request.
            List<GenericFilter> appliedFilters = request.getAppliedFilters() != null ? new ArrayList<>(request.getAppliedFilters()) : null;
            ProductListRequest productListRequest = request.makeClone();
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance().getSuperCategoryFilter() != null) {
                if (appliedFilters == null) appliedFilters = new ArrayList<>();
                appliedFilters.add(SelectedSuperCategory.getInstance().getSuperCategoryFilter());
                productListRequest.setAppliedFilters(appliedFilters);
            }
            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(productListRequest);
            bean.targetRequest = element;

            bean.type = "product-listing";

            LinkProperties linkProperties = branchIoHelper.createBranchLink(requireActivity(), bean);
            linkProperties.addControlParameter("~channel", "Buyer_App");
            linkProperties.addControlParameter("~campaign", "Brand Shop");
            linkProperties.addControlParameter("~feature", "Link_Share");

            TextView textView = new TextView(requireActivity());
            textView.setTextColor(Color.parseColor("#1e88e5"));
            textView.setText(getString(R.string.hybrid_share));
            textView.setTextSize(18);
            textView.setPadding(25, 15, 10, 25);
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            Drawable drawable = requireActivity().getResources().getDrawable(R.drawable.more_option_icon);
            ShareSheetStyle shareSheetStyle = new ShareSheetStyle(requireActivity(), shareInfo.getTitle(), shareMsg)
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
                    .setMoreOptionStyle(drawable, "more...")
                    .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                    .setSharingTitle(textView);
            // All share callbacks are no-ops apart from logging the chosen channel.
            branchIoHelper.share(shareSheetStyle, linkProperties, requireActivity(), new Branch.BranchLinkShareListener() {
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
            // Fallback when the product response gave no share title. The canonical identifier,
            // title and description all become the page title, and the request is taken from
            // originalRequest, so selected filters are not part of this link.
            bean.canonicalIdentifier = getTitle();
            title = getTitle();
            bean.title = getTitle();
            bean.description = title;
            bean.sellerType = sellerType;
            bean.nid = originalRequest.getEntity();
            bean.target = "brand-shop";
            List<GenericFilter> appliedFilters = originalRequest.getAppliedFilters() != null ? new ArrayList<>(originalRequest.getAppliedFilters()) : null;
            ProductListRequest productListRequest = originalRequest.makeClone();
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance().getSuperCategoryFilter() != null) {
                if (appliedFilters == null) appliedFilters = new ArrayList<>();
                appliedFilters.add(SelectedSuperCategory.getInstance().getSuperCategoryFilter());
                productListRequest.setAppliedFilters(appliedFilters);
                // In this branch the seller type filter is added only when a super category is
                // selected.
                productListRequest.addSellerTypeFilter(sellerType);
            }
            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(productListRequest);
            bean.targetRequest = element;
            if (variantList != null && !variantList.isEmpty()) {
                bean.imageUrl = variantList.get(0).getImageUrl();
            }
            bean.type = "product-listing";

            LinkProperties linkProperties = branchIoHelper.createBranchLink(requireActivity(), bean);
            linkProperties.addControlParameter("~channel", "Buyer_App");
            linkProperties.addControlParameter("~campaign", "Brand Shop");
            linkProperties.addControlParameter("~feature", "Link_Share");

            TextView textView = new TextView(requireActivity());
            textView.setTextColor(Color.parseColor("#1e88e5"));
            textView.setText(getString(R.string.hybrid_share));
            textView.setTextSize(18);
            textView.setPadding(25, 15, 10, 25);
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            Drawable drawable = requireActivity().getResources().getDrawable(R.drawable.more_option_icon);
            ShareSheetStyle shareSheetStyle = new ShareSheetStyle(requireActivity(), getTitle(), title)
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
                    .setMoreOptionStyle(drawable, "more...")
                    .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                    .setSharingTitle(textView);
            branchIoHelper.share(shareSheetStyle, linkProperties, requireActivity(), new Branch.BranchLinkShareListener() {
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

        // The share-click event is sent whichever branch ran; it is skipped only when baseItem is
        // null and the method returned early.
        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_brandshop")
                .setAction("share_click")
                .setLabel("Brand Shop")
                .addCustomDimension("brand_name", baseItem.getTitle())
                .useCommonDimension()
                .build().send();
    }

    /**
     * Rebuilds filterList from a filter response. Entries that are null or unnamed are skipped.
     * Hidden entries are dropped except the seller one, the brand filter is excluded, and shown
     * filters with the inline flag and more than one tag are also given to the product adapter.
     * Those inline filters are sorted by inline priority and passed with productSkipCount. A null
     * payload leaves the old list intact.
     */
    private void populateFilters(List<GenericFilter> filterPayload, final int productSkipCount) {
        if (filterPayload == null) return;
        filterList.clear();
        List<GenericFilter> inLineFilterPayLoad = new ArrayList<>();
        for (int i = 0; i < filterPayload.size(); i++) {
            GenericFilter filter = filterPayload.get(i);
            if (filter == null || filter.getName() == null) continue;
            if (!filter.getShow()) {
                if (TOP_LIST_FILTER_NAME.equalsIgnoreCase(filter.getName())) {
                    setSellerFilter(filter);
                }
            } else {
                //exclude brand filter from adding in filter list
                if (!filter.getName().equalsIgnoreCase(BRAND_FILTER_NAME)) {
                    filterList.add(filter);
                    if (filter.getInline() != null && filter.getInline() && filter.getTags() != null && filter.getTags().size() > 1) {
                        inLineFilterPayLoad.add(filter);
                        hasInlineFilter = true;
                    }
                }
            }
        }
        if (!inLineFilterPayLoad.isEmpty()) {
            Collections.sort(inLineFilterPayLoad, Comparator.comparing(GenericFilter::getInlinePriority));
            adapter.updateFilterList(inLineFilterPayLoad, productSkipCount);
        }
        updateFilterUI();
    }

    /**
     * Builds the horizontal pill row from filters flagged to show on top with more than one tag,
     * sorted by their top priority. The row is only rebuilt after a filter apply or clear, or when
     * it has no adapter yet, so plain reloads keep the current pills and their scroll state.
     */
    private void updateFilterUI() {
        List<GenericFilter> singleSelectionList = new ArrayList<>();

        for (GenericFilter generic : filterList) {
            if (generic.getShowTop() != null && generic.getShowTop() && generic.getTags() != null && generic.getTags().size() > 1) {
                singleSelectionList.add(generic);
            }
        }
        if (!singleSelectionList.isEmpty()) {
            Collections.sort(singleSelectionList, Comparator.comparing(GenericFilter::getShowTopPriority));
        }
        if ((isFilterApplied || filtersRv.getAdapter() == null) && !singleSelectionList.isEmpty()) {
            List<GenericFilter> genericFilterList = new ArrayList<>(singleSelectionList);
            // Each filter with a selected tag is moved to index 0 in priority order, so the last
            // selected one ends up first. For sorted A, B, C with A and C selected, the list
            // becomes A, B, C and then C, A, B.
            for (GenericFilter filter : singleSelectionList) {
                if (filter.isAnyFilterTagSelected()) {
                    genericFilterList.remove(filter);
                    genericFilterList.add(0, filter);
                }
            }
            plpTopOnPageFiltersAdapter = new PLPTopOnPageFiltersAdapter(requireContext(), genericFilterList);
            plpTopOnPageFiltersAdapter.setPillsListener(this);
            filtersRv.setAdapter(plpTopOnPageFiltersAdapter);
            if (!genericFilterList.isEmpty()) {
                isFilterApplied = false;
            }
        }
    }

    /**
     * Appends one page of products and reports it to analytics. It adopts brand info from the
     * response when none was passed in, records the first page's size, sets the retry action, and
     * switches the list to a two-column grid once products exist. The filtersReloadRequired flag
     * arrives from the request tag.
     */
    private void processResponseData(@NonNull ProductListResponse productListResponse, final boolean filtersReloadRequired) {
        Log.d(TAG, "Products list:" + productListResponse);
        if (!isFragmentActive()) return;
        if (productListResponse.getStatus() == 0)
            Log.e(TAG, "" + productListResponse.getMessage());
        String brandName = "";
        if (baseItem == null && productListResponse.getBrandInfo() != null) {
            baseItem = productListResponse.getBrandInfo();
            brandName = baseItem.getTitle() != null ? baseItem.getTitle() : "";
            initBrandInfo(true);
        }
        // A failed search is reported when status is 0, the count is missing or zero, no filter
        // has been applied and the event has not fired yet. Because the count is null or zero
        // here, the reported result count is always 0.
        if (productListResponse.getStatus() == 0 && ((productListResponse.getResultCount() != null && productListResponse.getResultCount() == 0) || (productListResponse.getResultCount() == null))
                && !isFilterApplied && !isSearchFailedSegmentEventFired) {
            int resultCount = 0;
            if (productListResponse.getResultCount() != null && productListResponse.getResultCount() > 0) {
                resultCount = productListResponse.getResultCount();
            }
            shootSegmentSearchNotFoundEvent(request.getQuery(), resultCount, productListResponse.getCorrectedTextOperator(), productListResponse.getCorrectedText());
        }
        if (productListResponse.getShareInfo() != null) {
            shareInfo = productListResponse.getShareInfo();
        }
        if (productListResponse.getPayload() != null) {
            // Only the first successful non-empty page sets pageContentSize, because later pages
            // arrive with variantList already filled.
            if (productListResponse.getStatus() == 1 && productListResponse.getPayload().size() > 0 && variantList.isEmpty()) {
                pageContentSize = productListResponse.getPayload().size();
            }

            ValueMap seller = null;
            List<Long> variantIds = null;
            Properties.Product[] products = null;
            int count = 0;
            for (SkVariant variant : productListResponse.getPayload()) {
                variantList.add(variant);
                // position is the 1-based place of this product in the whole list, so the second
                // item of a second 20-item page gets 22.
                int position = variantList.size();
                if (count == 0) {
                    // count restarts at 0 for every response, so brandImage ends up as the first
                    // image of the latest page.
                    brandImage = variant.getImageUrl();
                }
                if (variantIds == null) {
                    variantIds = new ArrayList<>();
                }
                variantIds.add(variant.getId());
                if (products == null)
                    products = new Properties.Product[productListResponse.getPayload().size()];
                Properties.Product product = new Properties.Product(String.valueOf(variant.getProductId()), String.valueOf(variant.getId()), variant.getSkPrice());
                seller = new Properties();
                seller.put("seller_name", variant.getSellerName());
                seller.put("seller_id", variant.getSellerId());
                seller.put("seller_type", variant.getFactoryType());
                product.put("seller", seller);
                product.put("product_id", variant.getProductId());
                product.put("product_score", variant.getProductScore());
                if (variant.getSizeSet() != null) product.put("size_set", variant.getSizeSet());
                product.put("group", variant.getSubCategory());
                product.put("variant_count", variant.getvCount());
                product.put("variant_tag", variant.getVariantTag());
                product.put("variant_color", variant.getColorName());
                product.put("variant_id", variant.getId());
                if (variant.getStockMessage() != null && !variant.getStockMessage().isEmpty()) {
                    product.put("stock_message", variant.getStockMessage());
                }
                Properties priceBreakup = new Properties();
                priceBreakup.put("total_price", variant.getTotalPrice());
                priceBreakup.put("surge", variant.getSurgePrice());
                priceBreakup.put("is_geo_pricing_applicable", variant.getGeoPricing());
                priceBreakup.put("discount", variant.getDiscountAmount());
                priceBreakup.put("base_price", variant.getBasePrice());
                if (variant.getMrp() > 0)
                    priceBreakup.put("mrp", variant.getMrp() > 0 ? variant.getMrp() : null);
                product.put("price_breakup", priceBreakup);
                product.put("brand", variant.getBrandName());
                product.put("image_url", variant.getImageUrl());
                product.put("name", variant.getTitle());
                product.put("position", position);
                // The minimum order quantity is reported as an integer when digits can be pulled
                // out of its text; any parse failure reports null instead of dropping the product.
                try {
                    product.put("moq", Integer.parseInt(Methods.extractInt(variant.getMoq())));
                } catch (Exception e) {
                    product.put("moq", null);
                }
                product.put("category", variant.getCategory());
                product.put("sub_category", variant.getSubCategory());
                products[count] = product;
                count++;
            }
            Properties properties = new Properties();
            properties.put("list_id", getTitle() + " " + (getSubtitle() != null ? getSubtitle() : ""));
            if (products != null) properties.putProducts(products);

            if (variantList != null && !variantList.isEmpty()) {
                isPLPForFilterAppliedEmpty = true;
            }

            // This replaces the retry set in onViewCreated. Once any product has been loaded, the
            // no-data button clears all filters; before that it leaves the screen.
            adapter.setRetryCallback("Clear all Filters", new RetryCallback() {
                @Override
                public void onRetry() {
                    if (isPLPForFilterAppliedEmpty) {
                        onClearFilter(null);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            });

            // Keeps the previous count when this page reports none or zero, and the list-viewed
            // event below is sent only when this response has a non-zero count.
            if (productListResponse.getResultCount() != null && productListResponse.getResultCount() != 0) {
                resultCount = productListResponse.getResultCount();
            }
            properties.put("category", "Brand");
            properties.put("source", String.valueOf(SegmentHandlerV2.PAGE_SOURCE.BRAND_SHOP));
            properties.put("source_title", brandName);
            if (hasBaseSellerInfo())
                properties.put("source_id", getBaseSellerInfo().getUserId());
            properties.put("result_count", resultCount);
            properties.put("seller", sellerType);

            if (ctrInfo != null && ctrInfo.getFunnelId() != null) {
                properties.put("funnel_id", ctrInfo.getFunnelId());
                properties.put("funnel_type", ctrInfo.getFunnelType());
                if (ctrInfo.getSourceFunnelId() != null)
                    properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
            properties.put("plp_type", "2_block");
            properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
            if (productListResponse.getResultCount() != null && productListResponse.getResultCount() != 0)
                SegmentHandlerV2.sendEvent(getActivity(), "Product List Viewed", properties, true);
        }
        if (variantList.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            showNoVariantFoundError();
        } else {
            // The list starts with a linear layout from onViewCreated and becomes a two-column
            // grid here once there are products. Rows whose view type is 106 span both columns;
            // every other row takes one.
            if (!(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                GridLayoutManager productListLayoutManager = new GridLayoutManager(getActivity(), 2);
                productListLayoutManager.setOrientation(RecyclerView.VERTICAL);
                productListLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter != null && adapter.getItemViewType(position) == 106)
                            return 2;
                        return 1;
                    }
                });
                mRecyclerView.setLayoutManager(productListLayoutManager);
            }
            progressBar.setVisibility(View.GONE);
            adapter.updateVariantList(productListResponse.getPayload());
        }
        // Refreshing and paging hooks run only while resumed. The first response installs the
        // load-more listener, and later non-empty pages call setLoaded. When a page comes back
        // empty, setLoaded is not called here.
        if (!isResumed()) return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (mRecyclerView.loadMoreListener == null) mRecyclerView.loadMoreListener = this;
        else if (productListResponse.getPayload() != null && !productListResponse.getPayload().isEmpty())
            mRecyclerView.setLoaded();
    }

    /**
     * Sends one "Search Failed" event with the request's query, the corrected text and its
     * operator, the search mode, the funnel id, the page source, the seller type and the
     * upper-cased super-category name. The fired flag is set before sending, so even a failure
     * inside the send does not let it repeat.
     */
    private void shootSegmentSearchNotFoundEvent(String searchQuery, int resultCount, String operator, String correctedText) {
        if (searchMode == null || searchMode.isEmpty()) return;
        isSearchFailedSegmentEventFired = true;
        Properties properties = new Properties();
        properties.put("query", searchQuery);
        if (operator != null) properties.put("operator", operator);
        properties.put("search_mode", searchMode);
        if (ctrInfo != null && ctrInfo.getFunnelId() != null)
            properties.put("funnel_id", ctrInfo.getFunnelId());
        properties.put("result_count", resultCount);
        properties.put("corrected_query", correctedText);
        properties.put("category", pageSource);
        properties.put("seller_type", sellerType);
        if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance().getCategoryName() != null)
            properties.put("super_category", SelectedSuperCategory.getInstance().getCategoryName().toUpperCase());
        SegmentHandlerV2.sendEvent(getActivity(), "Search Failed", properties, true);
    }

    /**
     * Dispatches on the body's class. Product lists go to processResponseData with the reload flag
     * from the tag. Filter lists clear the in-flight flag, replace the total and rebuild filters
     * only when the payload is non-empty. The open filter sheet's listener is told the total
     * either way. Responses reaching an inactive fragment are dropped before any flag is cleared.
     */
    @Override
    public void onResponse(@NonNull Call<BaseApiResponse> call, @NonNull Response<BaseApiResponse> response) {
        if (response != null && response.body() != null) {
            final BaseApiResponse baseApiResponse = response.body();
            if (!isFragmentActive()) return;
            if (baseApiResponse instanceof ProductListResponse) {
                boolean filtersReloadRequired = false;
                if (call.request().tag() instanceof RequestTag) {
                    filtersReloadRequired = ((RequestTag) call.request().tag()).getFiltersReloadRequired();
                }
                processResponseData((ProductListResponse) baseApiResponse, filtersReloadRequired);
            } else if (baseApiResponse instanceof FilterListResponse) {
                isLoadingFilter = false;
                FilterListResponse filterResponse = (FilterListResponse) baseApiResponse;
                if (filterResponse.getPayload() != null && !filterResponse.getPayload().isEmpty()) {
                    final int productSkipCount = ((FilterListResponse) baseApiResponse).getProductSkipCount();
                    totalProds = filterResponse.getTotalProductCount();
                    populateFilters(filterResponse.getPayload(), productSkipCount);
                }
                if (filterListUpdateListener != null) {
                    filterListUpdateListener.onNewListLoaded(totalProds);
                }
            }
        } else {
            // A missing body is handled by the tag source. A failed filter call releases the
            // in-flight guard. A failed product call hides the progress bar and shows the empty
            // state on the first page, or a toast on later pages.
            Log.e(TAG, "Response is NULL");
            String source = call.request().tag() instanceof RequestTag ? ((RequestTag) call.request().tag()).getSource() : null;
            if ("loadProductFilter".equals(source)) isLoadingFilter = false;
            if (response != null && "loadProductList".equals(source) && isFragmentActive()) {
                progressBar.setVisibility(View.GONE);
                if (variantList.isEmpty())
                    showNoVariantFoundError();
                else
                    Toast.makeText(requireContext(), "No more products found.", Toast.LENGTH_SHORT).show();
            } else if (response == null) {
                if (variantList.isEmpty())
                    Toast.makeText(requireContext(), "No response received", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Switches the product adapter into its no-data state with the brand-shop error title and no
     * subtitle.
     */
    private void showNoVariantFoundError() {
        adapter.setShowNoData(true, false);
        String title = getString(R.string.fragment_brand_shop_error);
        adapter.setNoDataMessage(title, null);
        adapter.setShowNoData(true, true, false);
    }

    /**
     * Cancelled calls are neither recorded nor shown. For other failures the message follows the
     * exception: timeout or socket errors give the slow-connection text, unknown-host or connect
     * errors the no-connection text, and anything else the generic error. The full-page state is
     * used only while no products are loaded.
     */
    @Override
    public void onFailure(@NonNull Call<BaseApiResponse> call, @NonNull Throwable t) {
        if (!call.isCanceled()) super.recordNonFatal(TAG, call, t);
        if (!isFragmentActive()) return;
        Log.e(TAG, t.toString());
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        }
        boolean canProceed = true;
        String error = getString(R.string.app_some_error);
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            error = getString(R.string.internet_is_slow_or_server_not_responding);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            error = getString(R.string.please_check_your_internet_connection);
        }
        String source = null;
        if (call.request().tag() instanceof RequestTag) {
            source = ((RequestTag) call.request().tag()).getSource();
        }
        boolean showNoData = variantList.isEmpty();
        RetryCallback retryCallback = null;
        switch (source) {
            // A failed filter call stays silent and only frees the in-flight guard, so a later
            // loadFilters can run.
            case "loadProductFilter":
                showNoData = false;
                isLoadingFilter = false;
                canProceed = false;
                break;
            case "loadProductList":
                // A failed product page retries the same offset without reloading filters and
                // releases the load-more flag so scrolling can trigger it again.
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load(false);
                    }
                };
                if (mRecyclerView.loadMoreListener != null) mRecyclerView.setLoaded();
                break;
            default:
                break;
        }
        if (!canProceed) return;
        showNoInternet(showNoData, error, retryCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Binds views for this view instance and keeps the retained adapter and lists. The filter
     * button opens the universal filter sheet, and the list starts linear until products exist.
     * Seller and brand header state are redrawn from retained fields without analytics.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar);
        imageIV = view.findViewById(R.id.imageIV);
        titleTV = view.findViewById(R.id.titleTV);
        subTitleTV = view.findViewById(R.id.subTitleTV);
        shareBT = view.findViewById(R.id.shareBT);
        ((TextView) view.findViewById(R.id.filter_label)).setText(getString(R.string.filter_label));
        progressBar = view.findViewById(R.id.recyclerView_progress);
        filtersRv = view.findViewById(R.id.filtersRv);
        filtersRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        filterTablet = view.findViewById(R.id.filter_tablet);
        filterTablet.setOnClickListener(view1 -> {
            if (filterList != null) {
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS,
                        R.drawable.ic_filters, totalProds,
                        null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
            }
        });

        filterDialog = new FilterDialog();
        sellerFilterContainer = view.findViewById(R.id.sellerFilterContainer);
        sellerFilterTitle = view.findViewById(R.id.sellerFilterTitle);
        sellerFilterBT = view.findViewById(R.id.sellerFilterBT);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        filterAppliedView = view.findViewById(R.id.filterAppliedView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        // The adapter is created once per fragment and survives view recreation. Its card layout
        // depends on whether the saved pincode is a dark-store one.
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
        mRecyclerView.setAdapter(adapter);
        adapter.setRetryCallback(getString(R.string.fragment_brand_shop_explore), new RetryCallback() {
            @Override
            public void onRetry() {
                getActivity().onBackPressed();
            }
        });
        // After a view recreation with products already loaded, paging is re-enabled at once; on a
        // fresh start processResponseData installs the listener after the first page.
        if (!variantList.isEmpty()) {
            mRecyclerView.loadMoreListener = this;
        }
        updateSellerFilterUi();
        initBrandInfo(false);
        AppBarLayout barLayout = view.findViewById(R.id.mainAppbar);
        // Switches the toolbar between the brand title and the generic page title as the header
        // collapses. The scroll range is captured on the first callback. The bar counts as
        // collapsed when offset equals minus that range, for example -300 with a range of 300.
        // updateToolbarPending makes the generic title be set only once after each collapse, not
        // on every scroll step.
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean updateToolbarPending = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (totalScrollRange == -1)
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                if ((totalScrollRange + offset) == 0) {
                    String title = getTitle();
                    String subTitle = null;
                    if (baseItem != null) {
                        title = baseItem.getTitle();
                        subTitle = baseItem.getSubTitle();
                    }
                    updateToolbarWithSubtitle(title, subTitle, false, true, true, true);
                    updateToolbarPending = true;
                    //Collapsed
                } else if (updateToolbarPending) {
                    updateToolbarSimple(getTitle(), false, true, true, true);
                    updateToolbarPending = false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof DynamicHomeActivity && ((DynamicHomeActivity) getActivity()).variantListener == this) {
            ((DynamicHomeActivity) getActivity()).variantListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The share button only responds while the fragment is started; onStop removes the listener
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        shareBT.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop Called");
        shareBT.setOnClickListener(null);
    }

    /**
     * The first resume loads products and filters together. Later resumes restore the grid layout
     * if products exist, scroll back once to the tapped position when it is within the list, and
     * reattach the pill adapter if the row lost it. A new favourite/tap listener is installed on
     * each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        sellerFilterBT.setOnClickListener(this);

        if (initialLoadPending) {
            initialLoadPending = false;
            checkAndLoad();
            checkAndLoadFilters();
        } else {
            if (!variantList.isEmpty()) {
                if (!(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    GridLayoutManager productListLayoutManager = new GridLayoutManager(getActivity(), 2);
                    productListLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    productListLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (adapter != null && adapter.getItemViewType(position) == 106)
                                return 2;
                            return 1;
                        }
                    });
                    mRecyclerView.setLayoutManager(productListLayoutManager);
                }
            }
            // The scroll is skipped for position 0 or a position past the loaded list, and the
            // request flag is cleared only when the scroll happens.
            if (scrollToLastPositionRequired && lastScrollPosition > 0 && lastScrollPosition < variantList.size()) {
                mRecyclerView.getLayoutManager().scrollToPosition(lastScrollPosition);
                scrollToLastPositionRequired = false;
            }
            if (filtersRv.getAdapter() == null && plpTopOnPageFiltersAdapter != null) {
                filtersRv.setAdapter(plpTopOnPageFiltersAdapter);
            }
        }
        adapter.listener = new FavouriteTapListener(this);
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object object) {
    }

    /**
     * Scroll-driven paging goes through the same connectivity check as the first load.
     */
    @Override
    public void onLoadMore(Object object) {
        Log.d(TAG, "OnLoad More Called");
        checkAndLoad();
    }

    /**
     * Looks up the full filter in filterList by case-insensitive name, so the sheet gets the
     * complete tag list rather than what the inline pill carried; if several match, the last wins.
     * The switch uses exact, case-sensitive names. Sort and time sheets get no filter object,
     * while price and other pills get the resolved filter.
     */
    @Override
    public void onFilterSelected(GenericFilter filter) {
        String filterName = filter.getName() != null ? filter.getName() : "na";
        GenericFilter completeFilter = null;
        if (!filterName.equals("na")) for (GenericFilter tmpFilter : filterList)
            if (tmpFilter != null && tmpFilter.getName() != null &&
                    tmpFilter.getName().equalsIgnoreCase(filterName)) {
                completeFilter = tmpFilter;
            }
        if (completeFilter == null) completeFilter = filter;
        switch (filterName) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

            case "Time":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, completeFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_price_range, totalProds, completeFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sellerFilterBT:
                openSellerFilter();
                break;
            case R.id.shareBT:
                shareBrand();
                break;
        }
    }

    /**
     * Shows a dialog listing the seller tags, with the brand owner marked when the brand is known,
     * and does nothing without tags. Apply calls onApplyFilter with no specific filter, which
     * reads the seller choice from sellerFilter's tags; Cancel only dismisses.
     */
    private void openSellerFilter() {
        if (sellerFilter == null || sellerFilter.getTags() == null || sellerFilter.getTags().isEmpty())
            return;
        String title = getString(R.string.fragment_brand_shop_showing) + sellerFilter.getTags().size() + getString(R.string.fragment_brand_shop_seller);
        dialog = new Dialog(getActivity(), R.style.DialogThemeWidth90);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SellerFilterAdapter adapter = new SellerFilterAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        if (baseItem != null) adapter.setBrandOwnerId(baseItem.getId());
        adapter.addAll(sellerFilter.getTags(), true, true);
        TextView titleTV = dialog.findViewById(R.id.titleTV);
        titleTV.setText(title);
        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);
        button2.setText(getString(R.string.app_apply));
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                onApplyFilter(null, true, null, FilterDialog.FILTER_SOURCE_EXPOSED);
            }
        });

        button1.setText(getString(R.string.app_cancel));
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The seller row appears only with at least two sellers. When none or all are active it reads
     * as all N sellers; otherwise as k out of N, for example 2 out of 5.
     */
    private void updateSellerFilterUi() {
        if (sellerFilter == null || sellerFilter.getTags() == null || sellerFilter.getTags().size() < 2) {
            sellerFilterContainer.setVisibility(View.GONE);
            sellerFilterTitle.setText(null);
        } else {
            sellerFilterContainer.setVisibility(View.VISIBLE);
            int activeCount = sellerFilter.getActiveCount();
            if (activeCount == 0 || activeCount == sellerFilter.getTags().size()) {
                sellerFilterTitle.setText(getString(R.string.fragment_brand_shop_showing_all) + sellerFilter.getTags().size() + getString(R.string.fragment_brand_shop_sellers));
            } else {
                sellerFilterTitle.setText(getString(R.string.fragment_brand_shop_showing) + activeCount + getString(R.string.fragment_brand_shop_out_of) + sellerFilter.getTags().size() + getString(R.string.fragment_brand_shop_seller));
            }
        }
    }

    public void setSellerFilter(GenericFilter filter) {
        sellerFilter = filter;
        updateSellerFilterUi();
    }

    /**
     * Only records a request to show the reload UI; nothing in this class clears or reads the
     * flag.
     */
    @Override
    public void showReloadUI(boolean show) {
        if (show) {
            toShowReloadUI = true;
        }
    }

    /**
     * Quick filters are marked as changed and applied with the "quick_filter" source, using the
     * filter's own name as the selected filter.
     */
    @Override
    public void clusterFilterApplied(GenericFilter filter) {
        filter.setIsGenericFilterChanged(true);
        onApplyFilter(filter, true, filter.getName(), "quick_filter");
    }

    /**
     * Rebuilds request from a clone of originalRequest plus the current selections, then reloads
     * filters and, when isFilterApplied, the products from offset 0. It does nothing until filters
     * have loaded and originalRequest exists. A passed filter that reports no change is ignored.
     * While the sheet is open and offline, the sheet shows the connection issue and nothing
     * changes.
     */
    public void onApplyFilter(GenericFilter filter, boolean isFilterApplied, String selectedFilter, String source) {
        Log.d(TAG, "onApplyFilter");
        if (originalRequest == null) return;
        if (filterList != null && !filterList.isEmpty()) {
            if (getContext() == null) return;
            if (filter != null && !filter.isChanged()) return;

            if (filterDialog != null && filterDialog.isVisible()) {
                if (!Methods.isInternetConnected(requireContext())) {
                    filterDialog.showNoInternetIssue();
                    return;
                } else {
                    filterDialog.removeNoInternetIssue();
                }
            }
            this.request = null;
            this.request = originalRequest.makeClone();
            this.isFilterApplied = isFilterApplied;
            filterAppliedView.setVisibility(View.VISIBLE);
            // Only the first price filter applied after a clear is remembered; later price changes
            // do not replace it until onClearFilter resets wasPriceFilterApplied.
            if (isFilterApplied && filter != null && filter.isPriceFilter() && !wasPriceFilterApplied) {
                wasPriceFilterApplied = true;
                appliedPriceFilter = filter;
            }
            if (selectedFilter != null) {
                this.request.setSelectedFilter(selectedFilter);
            }
            SelectedSuperCategory superCategory = SelectedSuperCategory.getInstance();
            if (superCategory != null && !request.hasSuperCategoryFilter()) {
                request.addOrUpdateFilter(superCategory.getSuperCategoryFilter());
            }

            Map<String, List<String>> filtersApplied = new HashMap<>();
            // Each listed filter is cloned with only its selected tags and added to the request.
            // The price entry is swapped for a full clone of the remembered price filter. Its tag
            // values are counted only once a price filter has been applied. The collected values
            // form the analytics label.
            for (int i = 0; i < filterList.size(); i++) {
                GenericFilter Filter = filterList.get(i);
                if (Filter == null) continue;
                GenericFilter clonedFilter = Filter.deepCloneSelectedFilters();
                if (clonedFilter != null && clonedFilter.isPriceFilter() && wasPriceFilterApplied) {
                    clonedFilter = appliedPriceFilter.deepCloneAllFilters();
                }
                if (clonedFilter == null || clonedFilter.getTags() == null) continue;
                List<String> filters = new ArrayList<>();
                for (int j = 0; j < clonedFilter.getTags().size(); j++) {
                    FilterTag tag = clonedFilter.getTags().get(j);
                    if (tag != null && !clonedFilter.isPriceFilter()) {
                        filters.add(tag.getValue());
                    } else if (tag != null && clonedFilter.isPriceFilter() && wasPriceFilterApplied) {
                        filters.add(tag.getValue());
                    }
                }
                filtersApplied.put(clonedFilter.getName(), filters);
                request.addOrUpdateFilter(clonedFilter);
            }
            // The passed filter overrides any entry of the same name in the analytics map. With
            // tags it is added to the request. With null tags it is removed from the request
            // wherever its name appears among the applied filters.
            if (filter != null) {
                GenericFilter appliedFilter = filter.deepCloneSelectedFilters();
                if (appliedFilter != null && filtersApplied.containsKey(appliedFilter.getName())) {
                    filtersApplied.remove(appliedFilter.getName());
                }
                // The entry with this name was just removed, so this branch is taken whenever the
                // selected clone has tags.
                if (appliedFilter != null && appliedFilter.getTags() != null && !filtersApplied.containsKey(appliedFilter.getName())) {
                    List<String> filters = new ArrayList<>();
                    for (int j = 0; j < appliedFilter.getTags().size(); j++) {
                        FilterTag tag = appliedFilter.getTags().get(j);
                        if (tag != null) {
                            filters.add(tag.getValue());
                        }
                    }
                    filtersApplied.put(appliedFilter.getName(), filters);
                    request.addOrUpdateFilter(appliedFilter);
                } else if (appliedFilter != null && appliedFilter.getTags() == null) {
                    if (filtersApplied.containsKey(appliedFilter.getName()))
                        filtersApplied.remove(appliedFilter.getName());
                    if (request.getAppliedFilters() != null) {
                        for (int k = 0; k < request.getAppliedFilters().size(); k++) {
                            if (request.getAppliedFilters().get(k).getName().equalsIgnoreCase(appliedFilter.getName())) {
                                request.removeFilter(appliedFilter);
                            }
                        }
                    }
                }
            }
            mRecyclerView.setLoading();
            isFilterRequired = false;
            // The seller selection is added to the request and the label. Every selected seller
            // tag also becomes a type/value pair in the "Filter Applied" event.
            List<ValueMap> sellerFilterList = new ArrayList<>();
            if (sellerFilter != null) {
                GenericFilter clonedFilter = sellerFilter.deepCloneSelectedFilters();
                if (clonedFilter != null && clonedFilter.getTags() != null) {
                    List<String> filters = new ArrayList<>();
                    for (int j = 0; j < clonedFilter.getTags().size(); j++) {
                        FilterTag tag = clonedFilter.getTags().get(j);
                        if (tag != null) {
                            filters.add(tag.getValue());
                        }
                        if (tag != null && tag.isSelected()) {
                            ValueMap sellerFilterMap = new Properties();
                            sellerFilterMap.put("type", clonedFilter.getName());
                            sellerFilterMap.put("value", tag.getValue());
                            sellerFilterList.add(sellerFilterMap);
                        }
                    }
                    filtersApplied.put(clonedFilter.getName(), filters);
                }
                request.addOrUpdateFilter(clonedFilter);
            }
            updateSellerFilterUi();
            mRecyclerView.setLoading();

            // Applying empties the list and adapter before loading, so the next page starts at
            // offset 0. The filter call below runs even when isFilterApplied is false, which only
            // refreshes counts without reloading products.
            if (isFilterApplied) {
                appliedRequest = request;
                variantList.clear();
                adapter.clearList();
                adapter.notifyDataSetChanged();
                checkAndLoad();
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply")
                        .setLabel(filtersApplied.toString())
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("brand_name", baseItem != null ? baseItem.getTitle() : "", baseItem != null)
                        .addCustomDimension("filter_source", source)
                        .useCommonDimension()
                        .build().send();
                Properties appliedFilterProperties = new Properties();
                appliedFilterProperties.put("filter", sellerFilterList);
                appliedFilterProperties.put("source", source);
                SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", appliedFilterProperties, true);
            }
            checkAndLoadFilters();
            isFilterRequired = false;
        }
    }

    /**
     * Drops every selection except the seller choice. It resets the remembered price filter,
     * rebuilds request with the selected sellers, empties the list, hides the applied marker and
     * reloads products and filters. isFilterApplied is set so the pill row rebuilds from the next
     * filter response. Nothing happens before filters have loaded.
     */
    public void onClearFilter(GenericFilter filter) {
        Log.d(TAG, "onApplyFilter");
        if (originalRequest == null) return;
        if (filterList != null && !filterList.isEmpty()) {
            this.request = null;
            wasPriceFilterApplied = false;

            this.request = originalRequest.makeClone();
            if (sellerFilter != null) {
                GenericFilter clonedFilter = sellerFilter.deepCloneSelectedFilters();
                request.addOrUpdateFilter(clonedFilter);
            }
            updateSellerFilterUi();
            mRecyclerView.setLoading();

            variantList.clear();
            adapter.clearList();

            isFilterApplied = true;
            filterAppliedView.setVisibility(View.INVISIBLE);
            adapter.notifyDataSetChanged();
            isFilterRequired = false;
            checkAndLoad();
            checkAndLoadFilters();
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear")
                    .setLabel(filter == null ? "clear_all" : "clear_filter")
                    .useCommonDimension()
                    .build().send();
        }
    }

    @Override
    public void updateToolbar() {
        updateToolbarSimple(getTitle(), false, true, true, true);
    }

    /**
     * Opens the filter sheet unless it is already showing or being removed, reusing one dialog
     * instance. It passes the shared filterList, the request text, the view type, the selected
     * filter and the total. The sheet's update listener is kept so the next filter response can
     * update its total; it is cleared on apply, reset or close. source is captured for
     * onApplyFilter.
     */
    private void showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE genericFilterDialogType, @DrawableRes int imageResourceId, String totalProducts, GenericFilter filterObject, String source) {
        if (filterDialog != null && (filterDialog.isRemoving() || filterDialog.isVisible())) {
            return;
        }

        if (filterDialog == null) {
            filterDialog = new FilterDialog();
        }
        filterDialog.setGenericFilterList(filterList);
        filterDialog.setRequest(request.toString());
        filterDialog.setViewType(genericFilterDialogType);
        filterDialog.setSelectedPillsFilter(filterObject);
        filterDialog.setTotalProducts(totalProducts);
        filterListUpdateListener = filterDialog.getFilterListUpdateListener();
        filterDialog.setDialogActionListener(new FilterDialog.FilterDialogActionListener() {
            @Override
            public void onApplyGenericFilter(GenericFilter filter, boolean isFilterApplied, String selectedFilter, boolean isFilterFromPriceDialog) {
                if (isFilterApplied) {
                    filterListUpdateListener = null;
                }
                filterFromDialog = isFilterFromPriceDialog;
                onApplyFilter(filter, isFilterApplied, selectedFilter, source);
            }

            @Override
            public void onResetGenericFilter() {
                filterListUpdateListener = null;
                onClearFilter(null);
            }

            @Override
            public void onCloseFilterDialog(@Nullable GenericFilter filter) {
                if (filter != null) {
                    // Closing the sheet unmarks the filter it was opened for.
                    filter.setMark(false);
                }
                filterListUpdateListener = null;
            }
        });
        filterDialog.show(getActivity().getSupportFragmentManager(), "BottomSheetFilter");
    }

    /**
     * Pill taps from the top row. Unlike onFilterSelected, the price sheet gets no filter object
     * here, and other pills open with the filters icon and the tapped filter as given.
     */
    @Override
    public void openFilters(@NonNull GenericFilter filter) {
        String filterName = filter.getName() != null ? filter.getName() : "na";
        switch (filterName) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

            case "Time":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_filters, totalProds, filter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }

    /**
     * Inline filters in the product list are applied straight away, with their name as the
     * selected filter and the caller's source.
     */
    @Override
    public void onApplyInPageFilter(GenericFilter clickedFilter, String source) {
        onApplyFilter(clickedFilter, true, clickedFilter.getName(), source);
    }

    /**
     * Clears the favourite mark on a product and refreshes its row. With inline filters present,
     * adapter positions include extra rows. Positions 8 to 13 map to one index lower and 14 to 20
     * to two lower, so position 10 becomes index 9 and 15 becomes 13. The adapter is notified at
     * the original position, since that is the row on screen.
     */
    @Override
    public void onVariantMarkedUnFavourite(long id, int position) {
        // This first bound check uses the unadjusted adapter position; the adjusted index is
        // checked again below before use.
        if (adapter == null || variantList == null || position >= variantList.size()) {
            return;
        }

        int listActualPosition = position;
        if (hasInlineFilter) {
            if (position >= 0 && position > 7 && position <= 13) {
                listActualPosition = position - 1;
            } else if (position > 13 && position <= 20) {
                listActualPosition = position - 2;
            }
        }
        if (listActualPosition < 0 || position < 0 || variantList.size() <= listActualPosition || variantList.get(listActualPosition) == null) {
            return;
        }
        SkVariant unmarked = (SkVariant) variantList.get(listActualPosition);
        unmarked.setFavourite(false);
        adapter.notifyItemChanged(position);
    }

    // Accessors for the tap and favourite callbacks of the product list (FavouriteTapListener,
    // FavouriteUpdateCallback), which live outside this class.
    static InteractionListener getInteractionListener(BrandShopFragment fragment) {
        return fragment.mListener;
    }

    static void onVariantTapped(BrandShopFragment fragment, SkVariant variant, int position) {
        fragment.launchProDetails(variant, position);
    }

    static void setItemTapped(BrandShopFragment fragment, boolean itemTapped) {
        // A true value makes the next onResume scroll back to lastScrollPosition once.
        fragment.scrollToLastPositionRequired = itemTapped;
    }

    static RecyclerView getRecyclerView(BrandShopFragment fragment) {
        return fragment.mRecyclerView;
    }

    static BaseItem getBrand(BrandShopFragment fragment) {
        return fragment.baseItem;
    }

    static View getSnackbarView(BrandShopFragment fragment) {
        // Returns the root view stored in onViewCreated, so it is null until the first view is
        // created.
        return fragment.view;
    }

    static void onFavouriteAdded(BrandShopFragment fragment, long variantId) {
        // Delegates to the base class's favourite handling for the given variant id.
        fragment.addFavourite(variantId);
    }

    /*
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface InteractionListener {
        /**
         * Called by launchProDetails with the brand-shop ExtraParams, the variant id and the
         * tapped position.
         */
        void navigateToProductDetails(final ExtraParams extraParams, long id, int position);

        void handleAddToCollection(final SkVariant variant, final int pos);

        /**
         * Used as the retry action when no product list API is configured.
         */
        void onContinueShopping();

    }
}

/*
 * Shows one seller's shop: a collapsing header with the seller's details, a paged product list,
 * and a bottom sheet of filter tabs, with the "Brand" filter split out into a separate horizontal
 * tag row. load() builds the next page request from the number of products already held and sends
 * it either Base64-encoded through CdnApiClient or as a body through ApiClient. The product-list,
 * filter and seller-info calls all report to this fragment's own onResponse and onFailure, which
 * tell the calls apart by response type or by the source string set on the RequestTag. The first
 * product page brings the seller info and triggers a separate filter fetch. Applying or clearing
 * filters replaces request with a fresh clone of originalRequest, empties productList and loads
 * again from offset zero.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.generic.SellerDetailsAdapter;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.adapters.generic.TagAdapter;
import com.britetro.bizcrum.adapters.others.FilterViewPagerAdapter;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.analytics.WebEngageData;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.models.SellerInfoResponse;
import com.britetro.bizcrum.api.models.UpdateFavRequest;
import com.britetro.bizcrum.api.models.UpdateFavResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.api.utils.BaseApiClient;
import com.britetro.bizcrum.api.utils.CdnApiClient;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.PagerSlidingTabStrip;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.RegisterRequestEvent;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.BaseSellerInfo;
import com.britetro.bizcrum.models.Description;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.KeyValueItem;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.SellerInfo;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.SpecialDiscountInfo;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.DensityUtil;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SellerShopFragment extends BaseProductListFragment
        implements View.OnClickListener, TagAdapter.ActionListener, PagerSlidingTabStrip.TabStripListener,
        retrofit2.Callback<BaseApiResponse>, AutoLoadRecyclerView.LoadMoreListener, FilterViewPagerAdapter.FilterCallback,
        Fallback {
    /**
     * Log tag, also passed to logApiFailure for failed calls.
     */
    private static final String TAG = SellerShopFragment.class.getSimpleName();
    /**
     * Bundle key read in onCreate into mSource, which is sent as page_source with the page_view
     * and page_load events.
     */
    private static final String ARG_PARAM_SOURCE = "source";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * True until the first onResume, which clears it and starts the first load; later resumes
     * either reload, when isReloadRequired() says so, or restore scroll and refresh the products
     * already loaded.
     */
    public boolean initialLoadPending = true;
    /**
     * First visible row recorded when a product is tapped; onResume scrolls back to it only when
     * it is greater than 0 and less than productList.size().
     */
    public int lastScrollPosition;
    /**
     * Created in onViewCreated from bottomSheetContainer; scrolling, pausing, and applying or
     * clearing a filter collapse it, tab taps expand it, and re-tapping a tab toggles it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayout bottomSheetContainer;
    /**
     * Created once, and only when the root view is a CoordinatorLayout, so it stays null for any
     * other root.
     */
    public ViewDragHelper viewDragHelper;
    private String mTitle;
    private AutoLoadRecyclerView mRecyclerView;
    private InteractionListener mListener;
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;
    private LinearLayout mTitleContainer;
    private SellerInfo sellerInfo;
    private String mSource;
    private String mParam1;
    /**
     * originalRequest is the request read from the arguments and never receives filters here;
     * request is a clone that load() changes (start offset, getFilter, pin code), and each filter
     * apply or clear replaces it with a fresh clone of originalRequest.
     */
    private ProductListRequest request, originalRequest;
    /**
     * Last product-list call enqueued by load(), kept so the next load() can cancel it before
     * sending another.
     */
    private Call previousCall;
    private ProgressDialog progressDialog;
    private View filterProgressBar;
    private Button reloadFilterBT;
    /**
     * Set whenever filterList is empty at load time and cleared after a filter apply or clear;
     * load() asks the product API for filters only while it is true and no products are held.
     */
    private boolean isFilterRequired;
    private String[] skipFilter = new String[] { TOP_LIST_FILTER_NAME, SELLER_FILTER_NAME };
    private FilterViewPagerAdapter mFilterAdapter;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabLayout;
    /**
     * The "Brand" filter as last received, kept out of filterList and shown as tags; its clone is
     * still added to the request on both apply and clear.
     */
    private GenericFilter brandFilter;
    private static final String SELLER_FILTER_NAME = "Seller";
    /**
     * Compared case-insensitively against each filter name in populateFilters to pick out the
     * brand filter.
     */
    private static final String TOP_LIST_FILTER_NAME = "Brand";
    private TagAdapter tagAdapter;
    private RecyclerView tagRecyclerView;
    private View brandsFilterContainer, resetFilterBT;
    private View sellerDetailsLayout, discountContainer;
    private AppBarLayout mAppBarLayout;
    private ImageView headerIV;
    private TextView sellerNameTV, profileTypeTV, productCountTV, moqInfoTV, locationTV, discountsMessage;
    private View sellerDetailsBT;
    private AppBarLayout mainAppbar;
    /**
     * Lets the drag helper capture any child view, since tryCaptureView returns true for every
     * view and pointer.
     */
    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }
    };
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Set when the bottom sheet callback hides the keyboard so repeated state changes don't hide
     * it again; onActionCompleted resets it to false.
     */
    private boolean hidingKeyboardIfVisible = false;
    /**
     * Item count of the first non-empty page of a successful response, used by
     * firePageScrollGTMEvent to turn the number of loaded products into a page number.
     */
    private int pageContentSize = 0;
    /**
     * True while a filter request is in flight so loadFilters won't send a second one; a filter
     * response, a null-body filter response or a filter failure sets it back to false.
     */
    private boolean isLoadingFilter = false;
    /**
     * Set on a product tap so the next onResume restores lastScrollPosition once, then cleared
     * after scrolling.
     */
    private boolean scrollToLastPositionRequired = false;

    /**
     * Factory that attaches the arguments from createBundle; onCreate reads them back.
     */
    public static SellerShopFragment newInstance(ExtraParams extraParams, String param1, BaseItem param2,
                                                 ProductListRequest param3) {
        SellerShopFragment fragment = new SellerShopFragment();
        Bundle args = createBundle(extraParams, param1, param2, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts extraParams under "extraParams" and the three params under param1 to param3; param3 is
     * the request that onCreate stores as originalRequest and clones into request.
     */
    public static Bundle createBundle(ExtraParams extraParams, String param1, BaseItem param2,
                                      ProductListRequest param3) {
        Bundle args = new Bundle();
        args.putParcelable("extraParams", extraParams);
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, param2);
        args.putParcelable(ARG_PARAM3, param3);

        return args;
    }


    /**
     * Page number is loaded products divided by page size, plus one: with pageContentSize 20 and
     * 40 products it is 40 / 20 + 1 = 3, and 45 products also gives 3 through integer division.
     * With nothing loaded or no page size yet it stays 1 and no event is sent, so only the second
     * and later pages report a scroll.
     */
    private void firePageScrollGTMEvent() {
        int pageNumber = 0;
        if (pageContentSize > 0 && !productList.isEmpty()) {
            pageNumber  = productList.size() / pageContentSize;
        }

        pageNumber++;
        if (pageNumber != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("event_category", "Seller Shop");
            bundle.putString("event_action", "on_scroll");
            bundle.putString("event_label", String.valueOf(pageNumber));

            BaseSellerInfo sellerInfo = this.sellerInfo;
            if (sellerInfo != null) {
                bundle.putString("title", sellerInfo.getCompanyName());
            }

            //Send GTM Event
            GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true);
        }
    }

    /**
     * Called with false from onViewCreated, so rebuilding the view sends no tracking, and with
     * true from processResponseData when seller info first arrives. Without seller info it only
     * refreshes the filter tabs.
     */
    private void init(boolean sendScreenTrack) {
        if (sellerInfo != null) {

            sellerNameTV.setText(sellerInfo.getCompanyName());
            profileTypeTV.setText(sellerInfo.getProfileType());
            moqInfoTV.setText(sellerInfo.getMoqInfo());
            productCountTV.setText(sellerInfo.getProductInfo());
            locationTV.setText(sellerInfo.getCity());

            sellerInfo.getShopBgURL();

            // The collapsing header starts hidden in onCreateView and is shown only once seller
            // info exists.
            collapsingToolbarLayout.setVisibility(View.VISIBLE);

            // Fades the seller details from fully transparent to opaque over 1000 ms; the layout
            // becomes visible in onAnimationStart, so it never shows before the fade begins.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sellerDetailsLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            sellerDetailsLayout.startAnimation(alphaAnimation);

            // The discount banner is shown only when the seller has special discount info; its
            // message is parsed as HTML and a null message gives empty text.
            SpecialDiscountInfo discountInfo = sellerInfo.getSpecialDiscountInfo();
            if (discountInfo != null) {
                discountContainer.setVisibility(View.VISIBLE);
                discountsMessage.setText(
                        discountInfo.getMessage() != null ? Html.fromHtml(discountInfo.getMessage()) : "",
                        TextView.BufferType.SPANNABLE);
            } else {
                discountContainer.setVisibility(View.GONE);
            }

            // Page-load tracking runs only on the call from processResponseData, which happens
            // once because sellerInfo is assigned only while it is still null.
            if (sendScreenTrack) {
                //Send GTM Event
                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Seller Shop");
                bundle.putString("event_action", "page_load");
                bundle.putString("event_label", "" + sellerInfo.getCompanyName());
                bundle.putString("page_source", mSource);
                GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true);

                //Send to WebEngage
                Map<String, String> bindings = new HashMap<>();
                bindings.put("name", sellerInfo.getCompanyName());
                bindings.put("id", String.valueOf(sellerInfo.getUserId()));
                WebEngageData.trackScreen("Seller Shop", bindings); //Track WebEngage Screen View
            }
        }

        updateFilterUI();
    }

    /**
     * Opens product details through the host activity, passing this screen's title as the source
     * and the internal UTM; does nothing for a null product or when no listener is attached, as
     * after onDetach.
     */
    private void launchProDetails(SkVariant product) {
        if (product == null) return;

        if (mListener != null) {
            ExtraParams extraParams = new ExtraParams();
            extraParams.setSource(getTitle());
            extraParams.setInternalUtm(getInternalUtm());

            mListener.navigateToProductDetails(extraParams, product.getId());
        }

    }


    /**
     * Sends the next product page request and routes the result to onResponse or onFailure on this
     * fragment.
     */
    private void load() {
        Log.d(TAG, "Loading Api called");

        //Check if the previous same is in progress and
        // if yes then cancel the call
        if (previousCall != null && previousCall.isExecuted()) {
            // A call counts as executed once enqueued, so any earlier page request is cancelled
            // here; onFailure sees isCanceled() and returns before showing any error.
            previousCall.cancel();
        }

        if (request == null) {
            request = new ProductListRequest();
        }
        // Offset paging: with 40 products held the request asks to start at 40, and after a filter
        // change clears the list it starts at 0.
        request.setStart(productList.size());

        if (filterList.isEmpty()) {
            isFilterRequired = true;
        }

        // Filters ride along with the product response only on the first page, and only while
        // isFilterRequired is true.
        boolean showFilter = isFilterRequired && productList.size() == 0;
        request.setGetFilter(showFilter);
        request.setCategoryAgnostic(true);

        Call call = null;

        // CDN path: adds the preferred pin code when the stored geo location is valid, serialises
        // the request to JSON with Gson, and sends its UTF-8 bytes as URL-safe Base64 text. The
        // pin code is set only on this path.
        if (BaseApiClient.isCdnEnabled()) {
            try {
                PreferredGeoLocation geoLocation = PreferredGeoLocation.getInstance();
                if (geoLocation != null && geoLocation.isValidGeoLocation()) {
                    request.setPinCode(geoLocation.getZipCode());
                }

                //Convert Request into BASE64 String
                Gson gson = new Gson();
                String reqStr = gson.toJson(request);
                String base64Str = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.URL_SAFE);
                call = CdnApiClient.getApiInterface().loadAllProductsV6(base64Str);

            } catch (Exception ep) {
                // Any exception while building the CDN call is only logged, leaving call as null.
                Log.e(TAG, ep.toString());
            }
        } else {
            // Without the CDN the request object is sent to the same endpoint through ApiClient.
            call = ApiClient.getApiInterface().loadAllProductsV6(request);
        }

        // Marks the call as "loadProductList", with the request text, so the shared callbacks can
        // tell a product page from a filter or seller-info call.
        if(call.request().tag() instanceof RequestTag){
            ((RequestTag) call.request().tag()).setSource("loadProductList");
            ((RequestTag) call.request().tag()).setRequestInfo(request.toString());
        }

        //Set the progress bar
        productAdapter.setShowProgress(mRecyclerView, true, true);

        //Put the current call to previousCall
        //we can cancel it later
        previousCall = call;

        //Enqueue the call
        call.enqueue(this);
        // Fired after the call is enqueued, so the page number reflects the products already
        // shown, not the page just requested.
        firePageScrollGTMEvent(); //Fire GTM Event
    }

    /**
     * Fetches filters through their own endpoint, used when the first product page arrives without
     * any.
     */
    private void loadFilters() {
        Log.d(TAG, "Loading Api called");
        // Returns while a filter call is in flight, when there is no request yet, or when
        // filterList already holds filters, so the reload button does nothing once filters exist.
        if(isLoadingFilter){
            return;
        }

        if (request == null || filterList != null && !filterList.isEmpty()) {
            return;
        }

        request.setCategoryAgnostic(true);
        Call callFilters = null;

        if (BaseApiClient.isCdnEnabled()) {
            try {
                PreferredGeoLocation geoLocation = PreferredGeoLocation.getInstance();
                if (geoLocation != null && geoLocation.isValidGeoLocation()) {
                    request.setPinCode(geoLocation.getZipCode());
                }

                //Convert Request into BASE64 String
                Gson gson = new Gson();
                String reqStr = gson.toJson(request);
                String base64Str = Base64.encodeToString(reqStr.getBytes("UTF-8"), Base64.URL_SAFE);
                // Uses the same pin code and Base64 encoding as load(), but calls the filter
                // endpoint.
                callFilters = CdnApiClient.getApiInterface().loadProductFiltersV6(base64Str);
            } catch (Exception ep) {
                Log.e(TAG, ep.toString());
            }
        } else {
            callFilters = ApiClient.getApiInterface().loadProductFiltersV6(request);
        }

        // Marks the call as "loadProductFilter"; onResponse and onFailure use this to show the
        // reload button when it fails.
        if(callFilters.request().tag() instanceof RequestTag){
            ((RequestTag) callFilters.request().tag()).setSource("loadProductFilter");
        }

        // The flag and spinner are set before enqueueing; a failure or null-body response clears
        // the flag and swaps the spinner for the reload button.
        isLoadingFilter = true;
        filterProgressBar.setVisibility(View.VISIBLE);
        reloadFilterBT.setVisibility(View.GONE);
        callFilters.enqueue(this);
    }

    /**
     * Rebuilds filterList from filters that are non-null, marked to show and named; a null list
     * leaves the current filters as they are.
     */
    private void populateFilters(List<GenericFilter> filters) {
        if (filters == null) return;

        filterList.clear();

        for (int i = 0; i < filters.size(); i++) {
            GenericFilter filter = filters.get(i);
            if (filter != null && filter.isShow() && filter.getName() != null) {

                // The brand filter never enters filterList. Its tag row appears only with more
                // than one tag: a single brand hides the row and drops tagAdapter, though
                // brandFilter is still kept and still added to requests.
                if (TOP_LIST_FILTER_NAME.equalsIgnoreCase(filter.getName())) {
                    brandFilter = filter;

                    if (filter != null && filter.getTags() != null && brandFilter.getTags().size() > 1) {
                        brandsFilterContainer.setVisibility(View.VISIBLE);
                        tagAdapter = new TagAdapter(getActivity(), brandFilter);
                        tagRecyclerView.setAdapter(tagAdapter);
                        tagAdapter.setListener(this);
                    } else {
                        brandsFilterContainer.setVisibility(View.GONE);
                        tagRecyclerView.setAdapter(null);
                        tagAdapter = null;
                    }
                    // Skips the add below so the brand filter doesn't also appear as a tab.
                    continue;
                }

                filterList.add(filter);
            }
        }

        //Notify the ViewPagerAdapter
        mFilterAdapter.notifyDataSetChanged();
    }


    /*
     * Function to process the Product List Response received from
     * Api , this way the new and previously loaded content can
     * be updated */
    private void processResponseData(ProductListResponse model) {
        // Logs the whole response before any checks.
        Log.d(TAG, "Products list:" + model);
        // Returns when the fragment is no longer active, so late responses touch no views.
        if (!isFragmentActive()) return;

        // A status of 0 is only logged; any list in the response is still appended.
        if (model.getStatus() == 0) {
            Log.e(TAG, "" + model.getMessage());
        }

        // Seller info is taken only from the first response that carries it, and init(true) then
        // fills the header and sends page-load tracking once.
        if (model.getSellerInfo() != null && sellerInfo == null) {
            sellerInfo = model.getSellerInfo();
            init(true);
        }

        if (model.getList() != null) {
            // The page size comes from the first successful non-empty page only: a first page of
            // 20 items sets it to 20, and later pages never change it.
            if (model.getStatus() == 1 && model.getList().size() > 0 &&
                    productList.isEmpty()) {
                pageContentSize = model.getList().size();
            }

            // Stays null when the page is empty, so onProductsLoaded then receives null rather
            // than an empty list.
            List<Long> newItemIds = null;

            for (SkVariant c : model.getList()) {
                productList.add(c);

                if (newItemIds == null) {
                    newItemIds = new ArrayList<>();
                }

                newItemIds.add(c.getId());
            }

            // Only products whose response had a non-null list reach onProductsLoaded; its second
            // argument is always 1 here.
            onProductsLoaded(newItemIds, 1);
        }

        // Filters are fetched separately once products exist and filterList is still empty;
        // otherwise the filter spinner is hidden.
        if (filterList.isEmpty() && !productList.isEmpty()) {
            loadFilters();
        } else {
            filterProgressBar.setVisibility(View.GONE);
        }

        // An empty product list shows the no-data state; otherwise the loading footer is removed.
        if (productList.isEmpty()) {
            productAdapter.setShowNoData(true, false);
        } else {
            productAdapter.setShowProgress(mRecyclerView, false, false);
        }

        // The list is refreshed and paging updated only while the fragment is resumed.
        if (isResumed()) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            //If the load more listener is null
            //set the listener again
            if (mRecyclerView.getLoadMoreListener() == null) {
                // The load-more listener is first attached here after the first page, since
                // onViewCreated attaches it only when products already exist; after that,
                // setLoaded is called only for a non-empty page.
                mRecyclerView.setLoadMoreListener(this);
            } else {
                if (model.getList() != null && !model.getList().isEmpty()) {
                    //Else notify the RecyclerView that it is loaded
                    mRecyclerView.setLoaded();
                }
            }
        }
    }


    /**
     * Swaps the filter spinner for the reload button, whose click calls loadFilters again.
     */
    private void showReloadFilter() {
        filterProgressBar.setVisibility(View.GONE);
        reloadFilterBT.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a dialog with four rows: concern person, location as "city, state", average dispatch
     * time and product categories. Returns without a dialog when no seller info is held.
     */
    private void showSellerDetails(boolean popupMode) {
        if (sellerInfo == null) return;

        Description concernPerson, address, avgDispatchTime, pCategories;
        List<KeyValueItem> list = new ArrayList<>();

        concernPerson = new Description();
        concernPerson.setKey("Concern Person");
        concernPerson.setValue(sellerInfo.getConcernPerson());

        address = new Description();
        address.setKey("Location");
        address.setValue(sellerInfo.getCity() + ", " + sellerInfo.getState());

        avgDispatchTime = new Description();
        avgDispatchTime.setKey("Average Dispatch Time");
        avgDispatchTime.setValue(sellerInfo.getAvgLeadTime());

        pCategories = new Description();
        pCategories.setKey("Product Categories ");
        pCategories.setValue(sellerInfo.getProductCategories());

        list.add(concernPerson);
        list.add(address);
        list.add(avgDispatchTime);
        list.add(pCategories);

        //Show the popup
        Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeWidth90);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_seller_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        View view = dialog.findViewById(R.id.cancelReturnRateContainer);
        TextView cancelRate = dialog.findViewById(R.id.cancelRateTV);
        TextView returnRate = dialog.findViewById(R.id.returnRateTV);

        //Show the Cancel and Return Rate Information
        //if either Cancellation or Return Information is available
        if (sellerInfo.getCancellation() != null || sellerInfo.getReturns() != null) {
            view.setVisibility(View.VISIBLE);

            if (sellerInfo.getCancellation() != null) {
                cancelRate.setText(sellerInfo.getCancellation().getRate());
            } else {
                cancelRate.setText("NA");
            }

            if (sellerInfo.getReturns() != null) {
                returnRate.setText(sellerInfo.getReturns().getRate());
            } else {
                returnRate.setText("NA");
            }

        } else {
            view.setVisibility(View.GONE);
        }

        RecyclerView sellerDetailsRV = dialog.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sellerDetailsRV.setLayoutManager(layoutManager);

        SellerDetailsAdapter adapter = new SellerDetailsAdapter(getActivity());
        sellerDetailsRV.setAdapter(adapter);
        adapter.addAll(list, true, true);
        dialog.show();
    }


    /**
     * On the first call with filters the tab strip is bound to the pager and this fragment listens
     * for tab taps; later calls only refresh the tabs. The spinner is hidden only when filters
     * exist.
     */
    private void updateFilterUI() {
        if (filterList != null && !filterList.isEmpty()) {
            if (!mTabLayout.hasAdapter()) {
                mTabLayout.setViewPager(mViewPager);
                mTabLayout.setTabStripListener(this);
            } else {
                mTabLayout.notifyDataSetChanged();
            }

            filterProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The reset button shows only while the filter adapter reports an active filter.
     */
    private void updateResetFilterVisibility() {
        resetFilterBT.setVisibility(mFilterAdapter != null && mFilterAdapter.isAnyActiveFilter() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Loads when online; offline it shows the no-internet state, replacing the list only if
     * nothing is loaded, and the retry calls load() directly.
     */
    public void loadProductsIfConnected() {
        if (Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(productList.isEmpty(), getContext().getResources().getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    load();
                }
            });
        }
    }

    //******************* Interface Implementations *********************************

    @Override
    public void onActionCompleted() {

        // Lets the next bottom sheet drag or collapse hide the keyboard again.
        this.hidingKeyboardIfVisible = false;
    }

    /**
     * Tapping a brand tag does nothing here; the brand selection takes effect through
     * onApplyBrandFilter.
     */
    @Override
    public void onTagClick(FilterTag tag) {
        //Ignore the tap
    }

    @Override
    public void onApplyBrandFilter(GenericFilter brandFilter) {
        // The brand filter takes the same path as other filters, since onApplyFilter rebuilds from
        // every filter.
        onApplyFilter(brandFilter);
    }

    /**
     * Ignores its argument and rebuilds the request from every filter in filterList plus the brand
     * filter.
     */
    @Override
    public void onApplyFilter(GenericFilter filter) {
        Log.d(TAG, "onApplyFilter");
        // The sheet collapses even when the method then returns early.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        //NPE Check
        if (originalRequest == null) {
            return;
        }

        // With no filters loaded, nothing is re-requested.
        if (filterList != null && !filterList.isEmpty()) {
            //The bottom sheet is opened with filters
            //so the filters should be applied
            request = null;
            // A fresh clone of originalRequest each time, so earlier selections don't pile up in
            // request.
            request = originalRequest.makeClone();
            // Maps each filter name to the tag values of its clone for the event label; a later
            // filter with the same name replaces the earlier entry.
            HashMap<String, List<String>> gaBeforeClear = new HashMap<>();
            for (int i = 0; i < filterList.size(); i++) {
                GenericFilter sourceFilter = filterList.get(i);
                if (sourceFilter == null) continue;

                // The clone from deepCloneSelectedFilters is what goes into the request, and its
                // tags are what the event records.
                GenericFilter clone = sourceFilter.deepCloneSelectedFilters();

                //Add GA Event
                if (clone != null && clone.getTags() != null) {
                    List<String> stringList = new ArrayList<>();
                    for (int j = 0; j < clone.getTags().size(); j++) {
                        FilterTag tag = clone.getTags().get(j);
                        if (tag != null) {

                            stringList.add(tag.getValue());
                        }
                    }
                    gaBeforeClear.put(clone.getName(), stringList);
                }

                request.addFilter(clone);
            }

            // The brand filter is added the same way, so a brand choice survives changes to the
            // other filters.
            if (brandFilter != null) {
                GenericFilter clone = brandFilter.deepCloneSelectedFilters();

                //Add GA Event
                if (clone != null && clone.getTags() != null) {
                    List<String> stringList = new ArrayList<>();
                    for (int j = 0; j < clone.getTags().size(); j++) {
                        FilterTag tag = clone.getTags().get(j);
                        if (tag != null) {

                            stringList.add(tag.getValue());
                        }
                    }
                    gaBeforeClear.put(clone.getName(), stringList);
                }

                request.addFilter(clone);
            }
            mFilterAdapter.notifyDataSetChanged();
            updateFilterUI();
            updateResetFilterVisibility();
            // Order matters: the recycler is set to loading and the list emptied before load(), so
            // the new request starts at offset 0 and the old products vanish at once.
            mRecyclerView.setLoading();

            productList.clear();

            productAdapter.notifyDataSetChanged();
            // With this false the reloaded page won't ask for filters, unless filterList is empty
            // when load() runs.
            isFilterRequired = false;

            load();

            Bundle bundle = new Bundle();
            bundle.putString("event_category", "Seller Shop");
            bundle.putString("event_action", "filter_apply");

            BaseSellerInfo sellerInfo = this.sellerInfo;
            if (sellerInfo != null) {
                bundle.putString("title", sellerInfo.getCompanyName());
            }

            // The event label is the whole name-to-values map, stored as a Serializable.
            bundle.putSerializable("event_label", gaBeforeClear);

            //Send GTM Event
            GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true);
        }
    }


    @Override
    public void onLoadMore(Object extra) {
        // Called by the recycler for the next page; goes through the connectivity check first.
        Log.d(TAG, "OnLoad More Called");
        loadProductsIfConnected();
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object o) {
        // Dragging or flinging the product list collapses the filter sheet.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            //Collapse the BottomSheet if it is open

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the seller details button is handled; it opens the details dialog.
        if (id == R.id.sellerDetailsBT) {
            showSellerDetails(true);
        }
    }

    /**
     * Shared callback for the product-list and filter calls enqueued with this, and for any
     * SellerInfoResponse; it dispatches on the runtime type of the body.
     */
    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        //Check if the fragment is active
        //dismiss the progress dialog
        if (!isFragmentActive()) return;

        // The progress dialog, if any, is dismissed and dropped before anything else is handled.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        //Check if the response is null
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            String source = call.request().tag() instanceof RequestTag
                    ? ((RequestTag) call.request().tag()).getSource() : null;
            if ("loadProductFilter".equals(source)) {
                isLoadingFilter = false;
                showReloadFilter();
            } else if ("loadProductList".equals(source)) {
                productAdapter.setShowProgress(mRecyclerView, false, false);
                if (mRecyclerView.getLoadMoreListener() != null) {
                    mRecyclerView.setLoaded();
                }
            }
            return;
        }
        BaseApiResponse res = response.body();

        //Check the Instance of Response and process accordingly
        if (res instanceof ProductListResponse) {
            //Process the response
            processResponseData((ProductListResponse) res);
        } else if (res instanceof FilterListResponse) {
            // The flag clears for any filter response, but an empty payload leaves the tabs and
            // spinner as they were.
            isLoadingFilter = false;

            FilterListResponse filterListResponse = (FilterListResponse) res;
            if (filterListResponse.getPayload() != null && !filterListResponse.getPayload().isEmpty()) {
                populateFilters(filterListResponse.getPayload());
                updateFilterUI();
            }
        } else if (res instanceof SellerInfoResponse) {
            // A seller-info response replaces sellerInfo and opens the details dialog; a status of
            // 0 also shows the server message as a toast.
            sellerInfo = ((SellerInfoResponse) res).getPayload();
            showSellerDetails(false);

            if (res.getStatus() == 0) {
                Toast.makeText(getContext(), "" + res.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // Cancelled calls, such as those replaced in load(), are not logged as failures and return
        // before any UI change below.
        if (!call.isCanceled()) {
            super.logApiFailure(TAG, call, t);
        }
        if (!isFragmentActive()) return;

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (!isFragmentActive()) return;
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        }

        Log.e(TAG, t.toString());
        // Timeouts and socket errors map to the slow-connection message, unknown-host and connect
        // errors to the no-internet message, and anything else keeps the generic text.
        String errorMessage = "Some Error occurred, Please try again...";
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            errorMessage = getContext().getResources().getString(R.string.internet_is_slow_or_server_not_responding);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorMessage = getContext().getResources().getString(R.string.please_check_your_internet_connection);
        }

        String requestSource = null;
        if(call.request().tag() instanceof RequestTag){
            requestSource = ((RequestTag) call.request().tag()).getSource();
        }
        boolean showError = true;
        // The error layout replaces the list only when no products are loaded, so a failed later
        // page keeps what is already shown.
        boolean clearAdapter = productList.isEmpty();
        RetryCallback retryCallback = null;
        switch (requestSource) {
            // A failed product page gets a retry that calls load() again and unlocks the recycler
            // so paging can resume.
            case "loadProductList":
                //Set the Retry Callback for downloading Products
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load();
                    }
                };

                //Notify the RecyclerView that it is loaded
                if (mRecyclerView.getLoadMoreListener() != null) {
                    mRecyclerView.setLoaded();
                }
                break;
            // A failed filter fetch shows only the reload button, with no error layout.
            case "loadProductFilter":
                isLoadingFilter = false;
                showReloadFilter();
                clearAdapter = false;
                showError = false;
                break;
            // A failed seller-info call shows the error without clearing the list and without a
            // retry.
            case "loadSellerInfo":
                clearAdapter = false;
                break;
            default:
                break;
        }


        if (showError) {

            //Show the Error Layout
            showNoInternet(clearAdapter, errorMessage, retryCallback);
        }
    }

    @Override
    public void onTabTapped(int selectedIndex) {
        Log.d(TAG, "Tab selected:" + selectedIndex);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        //Send GTM Event
        if (selectedIndex < filterList.size()) {

            GenericFilter filter = filterList.get(selectedIndex);
            Bundle bundle = new Bundle();
            bundle.putString("event_category", "Seller Shop");
            bundle.putString("event_action", "filter_click");
            bundle.putString("event_label", filter.getName());
            GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true);
        }
    }

    @Override
    public void onTabReTapped(int selectedIndex) {
        Log.d(TAG, "Tab Reselected:" + selectedIndex);

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            //Send GTM Event
            if (selectedIndex < filterList.size()) {

                GenericFilter filter = filterList.get(selectedIndex);
                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Seller Shop");
                bundle.putString("event_action", "filter_click");
                bundle.putString("event_label", filter.getName());
                GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true);
            }
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onClearFilter(GenericFilter genericFilter) {
        Log.d(TAG, "onApplyFilter");
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        //NPE Check
        if (originalRequest == null) {
            return;
        }

        if (filterList != null && !filterList.isEmpty()) {
            //Start again from the original request, keeping only the brand selection
            request = null;
            // A fresh clone of the unfiltered request plus only the brand selection, so clearing
            // keeps the chosen brand.
            request = originalRequest.makeClone();

            if (brandFilter != null) {
                GenericFilter clone = brandFilter.deepCloneSelectedFilters();
                request.addFilter(clone);
            }
            // Resets the selections in the filter adapter so the tabs and reset button match the
            // cleared request.
            mFilterAdapter.resetAllFilters();
            updateFilterUI();
            updateResetFilterVisibility();
            mRecyclerView.setLoading();

            productList.clear();

            productAdapter.notifyDataSetChanged();
            isFilterRequired = false;

            // As in onApplyFilter, the list is emptied before load(), so the reload starts from
            // offset 0.
            load();

        }

    }

    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation geoLocation) {
        super.onPreferredGeoLocationUpdate(geoLocation);
        if (isFragmentActive()) return;

        if (productList != null) {
            productList.clear();
        }

        unregisterFragment(SellerShopFragment.class.getSimpleName());
    }

    /**
     * Must be implemented by the host activity; onAttach throws otherwise.
     */
    public interface InteractionListener {
        void navigateToProductDetails(ExtraParams extraParams, long productId);
    }

    //**************** Fragment Life Cycle Methods **************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so productList, the adapters and
        // the requests survive, and onViewCreated reuses the existing adapters.
        setRetainInstance(true);

        if (getArguments() != null) {
            mSource = getArguments().getString(ARG_PARAM_SOURCE);
            mParam1 = getArguments().getString(ARG_PARAM1);
            getArguments().getParcelable(ARG_PARAM2);
            originalRequest = getArguments().getParcelable(ARG_PARAM3);
        }

        // Without a request argument, request stays null until load() makes an empty one, and
        // filter apply and clear return early because originalRequest is null.
        if (originalRequest != null) {
            request = originalRequest.makeClone();
        }

        mTitle = "Seller Shop";
        //Send GTM Event
        Bundle bundle = new Bundle();
        bundle.putString("event_category", "Seller Shop");
        bundle.putString("screen_name", "Seller Shop");
        bundle.putString("page_source", mSource);
        GTMUtils.sendGTMEvent(getActivity(), "page_view", bundle, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar shows the plain title until seller info arrives and the app bar offset
        // listener switches it.
        setToolbarTitle(mTitle, false, true, true, true);
        View fragmentView = inflater.inflate(R.layout.fragment_seller_shop, container, false);

        collapsingToolbarLayout = fragmentView.findViewById(R.id.collapsingToolbar);

        String deviceDensity = DensityUtil.getDeviceDensity();
        Log.e(TAG, "Device Density:" + deviceDensity);

        //Set the Height of Collapsing Toolbar
        try {
            if (collapsingToolbarLayout != null) {
                if (collapsingToolbarLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
                    if (DensityUtil.isXXhdpi() || DensityUtil.isXXXhdpi()) {
                        params.height = Methods.dpToPx(180);
                    } else {
                        params.height = Methods.dpToPx(170);
                    }
                    collapsingToolbarLayout.setLayoutParams(params);
                    collapsingToolbarLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return fragmentView;
    }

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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept across view recreation, since the instance is retained.
        if (viewDragHelper == null) {
            //Make the viewDragHelper only if the parentView is instance of CoordinatorLayout
            //To avoid unnecessary NPE in Bottom Sheet
            if (view instanceof CoordinatorLayout) {
                viewDragHelper = ViewDragHelper.create((CoordinatorLayout) view, mDragCallback);
            }

        }

        //Initialize View
        this.mainAppbar = (AppBarLayout) view.findViewById(R.id.mainAppbar);
        this.sellerDetailsLayout = view.findViewById(R.id.sellerDetailsLayout);
        this.sellerNameTV = (TextView) view.findViewById(R.id.sellerNameTV);
        this.profileTypeTV = (TextView) view.findViewById(R.id.profileTypeTV);
        this.locationTV = (TextView) view.findViewById(R.id.locationTV);
        this.moqInfoTV = (TextView) view.findViewById(R.id.moqInfoTV);
        this.productCountTV = (TextView) view.findViewById(R.id.productCountTV);
        this.headerIV = (ImageView) view.findViewById(R.id.headerIV);

        //Brand Filter used to Show/Hide the Tag View
        //Make it Gone initially
        this.brandsFilterContainer = view.findViewById(R.id.brandsFilterContainer);
        // The brand tag row starts hidden; populateFilters shows it only for a brand filter with
        // more than one tag.
        this.brandsFilterContainer.setVisibility(View.GONE);

        tagRecyclerView = (RecyclerView) view.findViewById(R.id.tagRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);

        // Each tag gets a left gap of the horizontal_tag_item_space dimension in pixels.
        final int tagItemSpace = getResources().getDimensionPixelSize(R.dimen.horizontal_tag_item_space);
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = tagItemSpace;
            }
        });

        //Setup the Recycler View
        mRecyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.recyclerView);
        // Turns off multi-touch splitting, so touches go to one child at a time and two product
        // cards can't be pressed together.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        // The adapter is made once and bound to the shared productList; a recreated view reuses it
        // with the products already loaded.
        if (productAdapter == null) {
            //Show Favourite on the products
            productAdapter = new SkProductAdapter(getActivity(), productList, R.layout.product_card_linear_style_single_item)
                    .showFavourite(true);
        }


        mRecyclerView.setAdapter(productAdapter);

        // The load-more listener is attached only when products already exist, so paging can't
        // start before the first page; otherwise processResponseData attaches it.
        if (!productList.isEmpty()) {
            mRecyclerView.setLoadMoreListener(this);
        }

        this.bottomSheetContainer = (LinearLayout) view.findViewById(R.id.bottom_sheet);

        // init the bottom sheet behavior
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);

        // change the state of the bottom sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The sheet can't be hidden, only collapsed or expanded.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Returns while the fragment is inactive, before getActivity() is used.
                if (!isFragmentActive()) return;
                //Check if any edit text is focused
                View view = getActivity().getCurrentFocus();

                //Hide the Keyboard if it is open
                if (view instanceof EditText) {
                    // When an EditText has focus and the sheet is dragged or collapses, the
                    // keyboard is hidden once; hidingKeyboardIfVisible blocks repeats until
                    // onActionCompleted.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING
                            || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (!hidingKeyboardIfVisible) {
                            hidingKeyboardIfVisible = true;
                            Methods.hideSoftKeyboard(getActivity(), SellerShopFragment.this );
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The filter adapter is made once over the shared filterList and reused after view
        // recreation; the callback is reset each time.
        if (mFilterAdapter == null) {
            mFilterAdapter = new FilterViewPagerAdapter(getActivity(), filterList);
        }
        mFilterAdapter.setFilterCallback(this);

        //Make the Tab Layout
        mTabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.tablayout);

        filterProgressBar = view.findViewById(R.id.filterProgressBar);
        // The filter spinner shows until filters arrive or their request fails.
        filterProgressBar.setVisibility(View.VISIBLE);
        reloadFilterBT = (Button) view.findViewById(R.id.reloadFilterBT);
        reloadFilterBT.setVisibility(View.GONE);

        mViewPager.setAdapter(mFilterAdapter);

        resetFilterBT = view.findViewById(R.id.resetFilterBT);
        resetFilterBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset passes null, which onClearFilter ignores.
                onClearFilter(null);
            }
        });

        this.reloadFilterBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the filter fetch after a failure; loadFilters itself returns early if
                // filters exist or a call is in flight.
                loadFilters();
            }
        });

        //Initialize Seller Details View and setup listeners
        this.sellerDetailsBT = view.findViewById(R.id.sellerDetailsBT);

        discountContainer = view.findViewById(R.id.discountContainer);
        discountsMessage = (TextView) view.findViewById(R.id.discountsMessage);

        discountContainer.setVisibility(View.GONE);

        // The sheet height is set to the pixel value Methods.calcPercentageHeightInPixel returns
        // for 60, then the layout is requested.
        int c = Methods.calcPercentageHeightInPixel(getActivity(), 60);
        bottomSheetContainer.getLayoutParams().height = c;
        bottomSheetContainer.requestLayout();

        //Init Views
        init(false);

        //Handle the Collapsing Title
        AppBarLayout appBarLayout = view.findViewById(R.id.mainAppbar);

        // totalScrollRange is cached on the first callback. When the offset reaches minus that
        // range (range 300, offset -300 sums to 0) the plain title is set; any other offset sets
        // the company name with the MOQ info as subtitle once, until that point is reached again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public int totalScrollRange = -1;
            public boolean shouldUpdateTitle = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                if ((totalScrollRange + verticalOffset) == 0) {
                    setToolbarTitle(mTitle, false, true, true, true);
                    shouldUpdateTitle = true;
                } else {
                    if (shouldUpdateTitle) {
                        //Show the shop name and MOQ info
                        String title = mTitle;
                        String subTitle = null;
                        if (sellerInfo != null) {
                            title = sellerInfo.getCompanyName();
                            subTitle = sellerInfo.getMoqInfo();
                        }
                        setToolbarTitleAndSubtitle(title, subTitle, false,
                                true, true, true);
                        shouldUpdateTitle = false;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details button is wired only while resumed; onPause removes the listener.
        sellerDetailsBT.setOnClickListener(this);

        // The first resume loads, later ones reload only when a reload is flagged, and otherwise
        // restore the scroll position and refresh the loaded products.
        if (initialLoadPending) {
            initialLoadPending = false;
            loadProductsIfConnected();
        } else {
            if (isReloadRequired()) {
                setReloadRequired(false);
                loadProductsIfConnected();
            } else {
                if(scrollToLastPositionRequired
                        && lastScrollPosition > 0
                        && lastScrollPosition < productList.size()){
                    mRecyclerView.getLayoutManager().scrollToPosition(lastScrollPosition);
                    scrollToLastPositionRequired = false;
                }
                refreshLoadedProducts();
            }
        }

        // The tap listener is set on each resume and cleared in onPause, so no callbacks arrive
        // while paused.
        productAdapter.setListener(new SkProductAdapter.ProductTapListener<SkVariant>() {
            @Override
            public void onUpdateFavourite(final SkVariant item, final int position) {
                SKUser user = SKUser.getCurrentUser();

                // Favourites need a logged-in user with a valid session token; otherwise a
                // RegisterRequestEvent with this screen's title is posted on the EventBus.
                if (user != null && user.isLogin() && Methods.valid(user.getSessionToken())) {
                    ApiInterface apiInterface = ApiClient.getApiInterface();
                    UpdateFavRequest req = new UpdateFavRequest();
                    req.setVariantId(item.getId());
                    // The request carries only the variant id; the item takes whatever favourite
                    // status the server returns.
                    Call<UpdateFavResponse> call = apiInterface.updateFavouriteV6(req);

                    if(call.request().tag() instanceof RequestTag){
                        ((RequestTag) call.request().tag()).setSource("updateFavRequest");
                    }

                    call.enqueue(new retrofit2.Callback<UpdateFavResponse>() {
                        @Override
                        public void onResponse(Call<UpdateFavResponse> call, Response<UpdateFavResponse> response) {
                            //Check if the fragment is active
                            if (!isFragmentActive()) return;
                            if (response == null && response.body() == null) {
                                return;
                            }

                            UpdateFavResponse res = response.body();
                            //Update the favourite status

                            if (res != null) {
                                if (item != null) {
                                    item.setFavourite(res.isFavouriteStatus());
                                    Toast.makeText(getActivity(), res.isFavouriteStatus()
                                            ? "Marked favourite" : "Unmarked favourite", Toast.LENGTH_SHORT).show();

                                    //Send GTM Event
                                    Bundle bundle = new Bundle();
                                    bundle.putString("event_category", "Seller Shop");
                                    bundle.putString("event_action", res.isFavouriteStatus() ?
                                            "favourite_click" : "un_favourite_click");
                                    bundle.putString("event_label", item.getTitle());
                                    GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true); //Fire GTM Event

                                    // A new favourite is also tracked through WebEngageData and
                                    // added to the wish list; an unfavourite removes it from the
                                    // wish list.
                                    if (res.isFavouriteStatus()) {
                                        //Favourited
                                        Map<String, Object> bindings = new HashMap<>();
                                        bindings.put("event_category", "Seller Shop");
                                        bindings.put("event_action", !res.isFavouriteStatus() ?
                                                "un_favourite_click" : "favourite_click");
                                        bindings.put("event_label", item.getTitle());
                                        bindings.put("variant_id", item.getId());
                                        bindings.put("seller_id", item.getSellerId());
                                        WebEngageData.trackMarkFavourite(bindings); //Track WebEngage Event
                                        addVariantToWishList(item.getId());
                                    } else {
                                        removeVariantFromWishList(item.getId());
                                    }
                                }

                                //Update the Product Item in List
                                if (productAdapter != null && productList != null && position < productList.size()) {
                                    productAdapter.notifyItemChanged(position);
                                }

                            } else {
                                Toast.makeText(getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateFavResponse> call, Throwable t) {
                            if (!isFragmentActive()) return;
                            Toast.makeText(getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    // User is not logged in or session token is null
                    // Fire Register Request Event
                    EventBus.getInstance().post(new RegisterRequestEvent(mTitle));
                }

            }

            @Override
            public void onItemTap(SkVariant item) {
                launchProDetails(item);
                // indexOf gives the 0-based row, so the fifth product (index 4) yields action
                // "list_click5"; an item not in the list gives -1 and "list_click0".
                final int indexOf = productList.indexOf(item);
                scrollToLastPositionRequired = true;
                if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // With a linear layout manager, the first visible row is remembered rather
                    // than the tapped row, so returning restores the same view.
                    lastScrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }else {
                    lastScrollPosition = indexOf;
                }

                //Send GTM Event
                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Seller Shop");
                bundle.putString("event_action", "list_click" + (indexOf + 1));
                bundle.putString("event_label", item.getTitle());

                if (sellerInfo != null) {
                    bundle.putString("title", sellerInfo.getCompanyName());
                }


                GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true); //Fire GTM Event
            }

            @Override
            public void onItemTap(String title, SkVariant item) {

                // Same handling as the single-argument tap; the title argument is not used.
                launchProDetails(item);
                final int indexOf = productList.indexOf(item);
                scrollToLastPositionRequired = true;
                if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    lastScrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }else {
                    lastScrollPosition = indexOf;
                }

                //Send GTM Event
                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Seller Shop");
                bundle.putString("event_action", "list_click"+ (indexOf + 1));
                bundle.putString("event_label", item.getTitle());

                if (sellerInfo != null) {
                    bundle.putString("title", sellerInfo.getCompanyName());
                }


                GTMUtils.sendGTMEvent(getActivity(), "event_sellershop", bundle, true); //Fire GTM Event
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hides the keyboard, detaches the button and product listeners, and collapses the
        // filter sheet.
        Methods.hideSoftKeyboard(getActivity());
        sellerDetailsBT.setOnClickListener( null);

        if (productAdapter != null) {
            productAdapter.setListener(null);
        }

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop Called");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so launchProDetails does nothing while detached.
        mListener = null;
    }

}

/*
 * Shows the details screen for one product variant and keeps it in step with the server. onResume
 * calls load(), which sends the details request. onResponse is the single Retrofit callback for
 * that request and for the seller-products, recommended-products and pincode requests, and it
 * branches on the runtime subtype of each response. A details payload is stored in productDetails
 * and drawn by renderData, and only then are the seller and recommended requests sent; their
 * results fill shared lists that back two horizontal carousels. targetObjectId holds the variant
 * that load() asks for, and colour picks, carousel taps and a serviceable pincode either change it
 * or call load() again. onFailure reads the RequestTag source stamped on each request to decide
 * whether to retry, hide a spinner or close the pincode dialog.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.PinchZoomProductDetailsActivity;
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter;
import com.britetro.bizcrum.adapters.generic.ColorListAdapter;
import com.britetro.bizcrum.adapters.generic.DescriptionAdapter;
import com.britetro.bizcrum.adapters.generic.ProductAchievementsAdapter;
import com.britetro.bizcrum.adapters.generic.ProductPackagingInfoAdapter;
import com.britetro.bizcrum.adapters.generic.ReturnPolicyAdapter;
import com.britetro.bizcrum.adapters.generic.SetSizeAdapter;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.adapters.generic.SkVariantImageAdapter;
import com.britetro.bizcrum.adapters.generic.VariantColorImageAdapter;
import com.britetro.bizcrum.adapters.generic.VariantPriceImageAdapter;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.adapters.others.ImagesViewPagerAdapter;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.analytics.WebEngageData;
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper;
import com.britetro.bizcrum.analytics.branch_io.ShareBean;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.ProductDetailRequest;
import com.britetro.bizcrum.api.models.ProductDetailsResponse;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RecommendedListResponse;
import com.britetro.bizcrum.api.models.RecommendedProductsRequest;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.ReturnPolicyInfo;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.models.StateCityByPinResponse;
import com.britetro.bizcrum.api.models.UpdateFavRequest;
import com.britetro.bizcrum.api.models.UpdateFavResponse;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.api.utils.BaseApiClient;
import com.britetro.bizcrum.api.utils.CdnApiClient;
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.GenericEvent;
import com.britetro.bizcrum.event.RegisterRequestEvent;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.AchievementInfo;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.ColorInfo;
import com.britetro.bizcrum.models.ColorItem;
import com.britetro.bizcrum.models.Delivery;
import com.britetro.bizcrum.models.Description;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.InternalUtm;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.ProductDetails;
import com.britetro.bizcrum.models.PromoItem;
import com.britetro.bizcrum.models.Rating;
import com.britetro.bizcrum.models.SizeInfo;
import com.britetro.bizcrum.models.SkSeller;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.SpecialDiscountInfo;
import com.britetro.bizcrum.models.VariantColor;
import com.britetro.bizcrum.models.VideoHelper;
import com.britetro.bizcrum.pagerindicator.LinePageIndicator;
import com.britetro.bizcrum.tools.Methods;
import com.tooltip.Tooltip;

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
 * The fragment is its own listener for Retrofit results, colour picks, clicks, pager changes,
 * image taps, description taps, set-size list visibility, scroll changes and return-policy taps,
 * so most UI wiring passes `this`. Each interface method below is one entry point into the shared
 * state held in the fields.
 */
public class ProductDetailsFragment extends BaseProductFragment
        implements Callback<BaseApiResponse>, VariantColorImageAdapter.Callback, View.OnClickListener, ViewPager.OnPageChangeListener,
        ImagesViewPagerAdapter.Callback, TapListener<Description>,
        SetSizeAdapter.VisibilityControlListener, ViewTreeObserver.OnScrollChangedListener,
        ReturnPolicyAdapter.PolicyItemTapListener, ImageFragment.ItemActionCallback {

    private final static String TAG = ProductDetailsFragment.class.getSimpleName();
    /**
     * ARG_PARAM1 carries the variant id and ARG_PARAM2 the source string. newInstance writes both
     * and onCreate reads them back, so the two keys must stay in step.
     */
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    /**
     * Also used in renderData as the delay, in milliseconds, before the promo thumbnail is loaded
     * into its ImageView.
     */
    private final static int ALPHA_ANIMATIONS_DURATION = 200;
    private final static String ARG_SOURCE = "source";
    /**
     * The variant id that load() puts into the request. It starts as the argument read in onCreate
     * (0 if missing) and is overwritten by onColorSelected and loadVariantWithDelay. The favourite
     * click in onClick acts only when the selected colour's id equals this value.
     */
    private long targetObjectId = 0;
    private String mParam2;

    /**
     * Set in onAttach from the host activity or the parent fragment and cleared in onDetach. Every
     * navigation call checks it for null first, because a callback can arrive after the fragment
     * has been detached.
     */
    private InteractionListener mListener;
    private GenericFragmentAdapter genericFragmentAdapter;
    private VariantColorImageAdapter colorImageAdapter;
    private SetSizeAdapter mSetSizeAdapter;

    /**
     * Payload of the last successful details response; it stays null until the first one arrives.
     * renderData, the click handlers and the analytics bundles all read from it, and onViewCreated
     * redraws from it when the view is recreated.
     */
    private ProductDetails productDetails;
    /**
     * load() resets it to false, and renderData sets it to true when any colour in the payload
     * reports isSelected.
     */
    private boolean isEdit;

    private BranchIoHelper branchIoHelper;

    /**
     * Lets onResume tell the first resume, which always loads, from later resumes, which load only
     * when the reload-required flag has been set.
     */
    public boolean firstResume = true;
    /**
     * Created once and reused by every load(). The state, zip, city and TTL fields are overwritten
     * only when a valid preferred location exists, so otherwise the values from an earlier load
     * stay in the request.
     */
    private ProductDetailRequest productDetailRequest;
    private TextView skPriceTV, mrpTV, priceInfoTV, moqPairsTV, marginInfoTV, bulkPriceTV,
            leadTimeTV, taxInfoTV;
    private ImageView isFavouriteIV;
    private View isCartonIV, isLeatherIV, mrpBox, bulkPriceContainer, shareBT;
    private SkVariantImageAdapter imageAdapter;
    private ViewPager viewPager;
    private LinePageIndicator circlePageIndicator;
    private RelativeLayout viewpagerLayout;
    private TextView titleTV, categoryTV, mainCategoryTV, soldByTV;
    private View rootView;
    private RecyclerView variantColorRV;
    private RatingBar ratingBar;
    private TextView ratingDetailsTV;
    private View ratingContainerView, viewMoreSetSizesContainer, recommendedProContainer;
    private TextView viewMoreSetSizesTV;
    private TextView sellerShopNameTV, sellerShopMOQTV, sellerShopProCountTV, sellerRatingTV,
            setSizeSubTitleTV, returnPolicyTitleTV, descriptionTitleTV, productDescriptionTV;
    private TextView setSizeTitleTV;
    private RecyclerView setSizeRecyclerView, descriptionRecyclerView, returnPolicyRV,
            recommendedProductsRV, sellerProductsRV, achievementRecyclerView, packagingInfoRecyclerView;
    private View sellerPanel, visitShopBT, buyBT, recommendedPB, achievementContainer,
            packagingInfoContainer, discountContainer, productDescriptionContainer;
    private NestedScrollView nestedScrollView;
    private Rect scrollBounds = new Rect();
    private View promoImageContainer;
    private ImageView promoThumbnailIV, promoPlayButtonIV;
    private TextView promoTitleTV, promoSubtitleTV, discountsMessage, colorHyperlinkTV, colorInfoTV;
    private View promoInfoContainer, colorInfoContainer;
    private View returnPolicyInfoContainer;
    private Button viewPolicyBT, changePinCodeBT;
    private DescriptionAdapter mDescriptionAdapter;
    private SkProductAdapter mRecommendedProAdapter;
    /**
     * Created once by renderSellerProUi over sellersTopProductList. Later seller responses refill
     * that same list and notify this adapter instead of replacing it.
     */
    public VariantPriceImageAdapter sellerProductAdapter;
    /**
     * Replaced by each recommended-products response. onResponse then nulls mRecommendedProAdapter
     * so that a new adapter is built around the new list.
     */
    private List<SkVariant> recommendedProductList;
    /**
     * Allocated in onCreate and never reassigned, so the seller adapter and onResponse always work
     * on the same instance. hideSellerProductUi empties it and the product-list response refills
     * it.
     */
    private List<SkVariant> sellersTopProductList;

    private TextView deliveryLocationTV; // Delivery Location
    private TextView expDeliveryDateTV;
    private TextView imageDisclaimerTV;

    /**
     * The colour whose images, sizes, rating and favourite state are on screen. It is set by
     * renderData for the colour matching targetObjectId and by onColorSelected.
     */
    private VariantColor selectedVariantColor;
    /**
     * Holds the pincode dialog after openPinCodeDialog runs. onResponse and onFailure look it up
     * to update its progress and error views or to dismiss it.
     */
    private Dialog dialog;
    /**
     * Holds the last pincode submitted from the dialog, once the 250 ms post-keyboard delay has
     * passed.
     */
    private String enteredPinCode;

    private int imagesListSize = 0;


    /**
     * Packs the variant id, the source and the ExtraParams into the arguments Bundle. Use this
     * factory so that onCreate finds the variant id under ARG_PARAM1.
     */
    public static ProductDetailsFragment newInstance(ExtraParams extraParams, long variantId, String source) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, variantId);
        args.putString(ARG_PARAM2, source);
        args.putParcelable("extraParams", extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    public ProductDetailsFragment() {
    }

    /**
     * Reads the arguments and sends a page_view GTM event. Because setRetainInstance keeps this
     * object across configuration changes, productDetails survives and onViewCreated can redraw
     * without a new request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            // If the arguments lack a variant id it defaults to 0. renderData then never marks any
            // colour as checked, because it matches only ids above 0.
            targetObjectId = getArguments().getLong(ARG_PARAM1, 0);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        sellersTopProductList = new ArrayList<>();
        i0("Product Details");
        // The page_source value comes from getTitle(), so it reflects whatever title the base
        // class holds at creation time.
        Bundle bundle = new Bundle();
        bundle.putString("event_category", "Product Detail");
        bundle.putString("screen_name", "Product Detail");
        bundle.putString("page_source", getTitle());
        GTMUtils.sendGTMEvent(getActivity(), "page_view", bundle, true);
    }

    /**
     * Checks connectivity before loading. When offline it shows the no-internet state, and its
     * retry calls load() directly without checking connectivity again.
     */
    public void loadIfConnected() {
        if (Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(true, getContext().getResources()
                    .getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    load();
                }
            });
        }
    }

    /**
     * Builds and sends the details request for targetObjectId. The response arrives in onResponse
     * as a ProductDetailsResponse and goes to processResponseData.
     */
    private void load() {
        // Reset here so that isEdit reflects only the payload about to arrive; renderData sets it
        // again from the colours' isSelected flags.
        isEdit = false;
        if (productDetailRequest == null) {
            productDetailRequest = new ProductDetailRequest();
        }
        productDetailRequest.setVariantId(targetObjectId);

        // The location is copied only when it is valid. An invalid or missing location leaves any
        // earlier state, zip, city and TTL in the reused request unchanged.
        PreferredGeoLocation location = PreferredGeoLocation.getInstance();
        if (location != null && location.isValidGeoLocation()) {
            productDetailRequest.setState(location.getState());
            productDetailRequest.setZipCode(location.getZipCode());
            productDetailRequest.setCity(location.getCity());
            productDetailRequest.setTtl(location.getTTL());
        }

        Log.e(TAG, "Loading Product Details");
        final ApiInterface apiInterface = ApiClient.getApiInterface();
        SKUser currentUser = SKUser.getCurrentUser();
        // Without a current user no request is sent. A non-fatal NullPointerException holding the
        // screen, method, variant id and page source is recorded in Crashlytics so the case can be
        // traced.
        if (currentUser == null) {
            Toast.makeText(getActivity(), "Invalid User Session, Please try again...", Toast.LENGTH_SHORT).show();
            String message = "Screen: " + "Product Details" +
                    ", Method : load()"+
                    ", Target Object Id: " + targetObjectId +
                    ", Source: " + getPageSource();
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException(message));
            return;
        }
        // The session token and device id go with the request as separate arguments, beside the
        // request body.
        final Call call = apiInterface
                .loadProductDetails(currentUser.getSessionToken(),
                        Methods.getUniqueDeviceID(getActivity()),
                        productDetailRequest);
        // The source "productDetails" stamped on the tag is what onFailure switches on to offer a
        // retry that calls load().
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("productDetails");
            ((RequestTag) call.request().tag()).setRequestInfo("variantId: " + targetObjectId);
        }
        // The waiting state shown here is cleared by hideWaiting in onResponse or onFailure,
        // whichever runs first for this call.
        showWaiting(null);
        h0("productDetails", call);
        call.enqueue(this);

    }

    /**
     * Handles a details response: it stores the payload, draws it, then starts the two follow-up
     * requests that depend on it.
     */
    private void processResponseData(ProductDetailsResponse productDetailsResponse) {
        Log.e(TAG, "handling Product Details response");
        // A response that lands after the fragment has left the screen is dropped, so no view is
        // touched.
        if (!isFragmentActive()) {
            return;
        }
        // On an API error or an empty payload the no-data state is shown, and its retry closes the
        // screen instead of calling load() again.
        if (productDetailsResponse == null ||
                productDetailsResponse.isApiError() ||
                productDetailsResponse.getPayload() == null) {
            // Show No Data
            notifyUser(true, productDetailsResponse.getMessage(),
                    productDetailsResponse.getDescription(),
                    R.drawable.no_data_generic_icon,
                    new RetryCallback() {
                        @Override
                        public void onRetry() {
                            closeSelf();
                        }
                    });
            return;
        }
        // This must be set before renderData and the follow-up loads, because all of them read
        // from the field rather than from the response.
        productDetails = productDetailsResponse.getPayload();
        // Clearing the adapter makes updateSetSizeAdapter build a new one during renderData, so
        // the span count is chosen again for this product.
        mSetSizeAdapter = null;
        Log.d("message", String.valueOf(productDetailsResponse.getMessage()));
        Log.d("Status", String.valueOf(productDetailsResponse.getStatus()));
        // true makes renderData send the page-load analytics. onViewCreated passes false when it
        // redraws retained data, so the analytics are not sent twice.
        renderData(true);

        // Both follow-up requests need the freshly stored payload: the seller request uses the
        // seller's target request, and the recommended request uses targetObjectId.
        loadSellerTopProducts();
        loadRecommended();
    }

    /**
     * Fetches the seller's other products. The seller's targetRequest JSON is parsed into a
     * ProductListRequest and sent through the CDN client or the normal client. The result arrives
     * in onResponse as a ProductListResponse.
     */
    private void loadSellerTopProducts() {
        String logStr = "Loading Seller Top Products called";
        Log.d(TAG, logStr);

        BaseItem sellerItem = null;
        sellerItem = productDetails.getSeller();

        // A missing seller, a missing target request or an unparseable one each empty the carousel
        // and stop, so products from a previously viewed seller are not left on screen.
        if (sellerItem == null) {
            hideSellerProductUi();
            return;
        } else if (sellerItem.getTargetRequest() == null) {
            logStr = "Target is Missing";
            Log.d(TAG, logStr);
            hideSellerProductUi();
            return;
        }
        Gson gson = new Gson();
        // If the JSON is not a valid ProductListRequest, Gson throws instead of returning null. An
        // empty string returns null, which the next check handles.
        ProductListRequest productListRequest = gson.fromJson(sellerItem.getTargetRequest(), ProductListRequest.class);
        if (productListRequest == null) {
            hideSellerProductUi();
            return;
        }
        Call call = null;
        // On the CDN path the request is sent as Gson JSON, encoded as UTF-8 bytes and then as
        // URL-safe Base64, so it can be passed as a single string argument. Any exception in that
        // encoding is only logged.
        if (BaseApiClient.isCdnEnabled()) {
            try {
                String cdnRequest = gson.toJson(productListRequest);
                String encodedRequest = Base64.encodeToString(cdnRequest.getBytes("UTF-8"), Base64.URL_SAFE);
                call = CdnApiClient.getApiInterface().loadAllProductsV6(encodedRequest);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        } else {
            call = ApiClient.getApiInterface().loadAllProductsV6(productListRequest);
        }
        // The source "loadProductList" is not one of the cases in onFailure's switch, so a
        // connection failure here shows the generic no-internet message with no retry callback.
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("loadProductList");
            ((RequestTag) call.request().tag()).setRequestInfo(productListRequest.toString());
        }
        // The carousel is emptied while the new request is in flight. The ProductListResponse
        // branch of onResponse then fills it again.
        hideSellerProductUi();
        h0("loadProductList", call);
        call.enqueue(this);
    }

    /**
     * Empties the shared seller list and tells the adapter, if one exists yet, to redraw. Before
     * renderSellerProUi first runs there is no adapter, so only the list is cleared.
     */
    private void hideSellerProductUi() {
        if (sellersTopProductList != null && !sellersTopProductList.isEmpty()) {
            sellersTopProductList.clear();
        }
        if (sellerProductAdapter != null) {
            sellerProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests products related to targetObjectId and shows the spinner in the recommended section
     * until onResponse or onFailure hides it.
     */
    private void loadRecommended() {
        Log.e(TAG, "Loading Recommended Products");
        // This follows the same session guard as load(): with no user, a toast is shown, a
        // non-fatal report is recorded and no request is sent.
        if (SKUser.getCurrentUser() == null) {
            Toast.makeText(getActivity(), "Invalid User Session, Please try again...", Toast.LENGTH_SHORT).show();
            String message = "Screen: " + "Product Details" +
                    ", Method : loadRecommended()" +
                    ", Target Object Id: " + targetObjectId +
                    ", Source: " + getPageSource();
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException(message));
            return;
        }
        final RecommendedProductsRequest request = new RecommendedProductsRequest();
        request.setVariantId(targetObjectId);
        // The request is sent as category-agnostic, so the server is not asked to limit results to
        // this product's category.
        request.setCategoryAgnostic(true);
        Call call = null;

        if (BaseApiClient.isCdnEnabled()) {
            try {
                Gson gson = new Gson();
                PreferredGeoLocation geoLocation = PreferredGeoLocation.getInstance();
                // The pincode is added only on the CDN path, and only when a valid location
                // exists. The non-CDN request carries just the variant id and the category flag.
                if (geoLocation != null && geoLocation.isValidGeoLocation()) {
                    request.setPinCode(geoLocation.getZipCode());
                }
                String cdnRequest = gson.toJson(request);
                String encodedRequest = Base64.encodeToString(cdnRequest.getBytes("UTF-8"), Base64.URL_SAFE);
                call = CdnApiClient.getApiInterface().loadRecommendedProducts(encodedRequest);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        } else {
            call = ApiClient.getApiInterface().loadRecommendedProducts(request);
        }

        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("recommendedList");
            ((RequestTag) call.request().tag()).setRequestInfo("variantId: " + targetObjectId);
        }
        // The spinner stays visible until a RecommendedListResponse arrives, a connection failure
        // with source "recommendedList" hides it, or renderRecommendedProUi finds an empty list.
        recommendedPB.setVisibility(View.VISIBLE);
        h0("recommendedList", call);
        call.enqueue(this);
    }

    /**
     * Draws every section of the page from productDetails: title, category chips, prices, colours,
     * delivery, descriptions, packaging, achievements, return policy, seller panel, disclaimer and
     * discount. The two carousels are drawn last. The colour loop is what picks the images, sizes,
     * favourite icon and rating for targetObjectId.
     */
    private void renderData(boolean trackPageLoad) {
        //GTM Analytics

        if (trackPageLoad) {
            // WebEngage Analytics
            Map<String, Object> eventDataMap = new HashMap<>();
            eventDataMap.put("event_category", "Product Detail");
            eventDataMap.put("event_action", "page_load");
            eventDataMap.put("event_label", productDetails.getTitle() + " "
                    + productDetails.getBrandCounter());
            eventDataMap.put("main_category", productDetails.getCategory());
            eventDataMap.put("sub_category", productDetails.getSubcategory());
            eventDataMap.put("sells_type", getSellType());
            eventDataMap.put("is_leather", Methods.booleanToString(productDetails.isLeather()));
            eventDataMap.put("is_singleColor", Methods.booleanToString(!productDetails.isMultiColor()));
            eventDataMap.put("title", productDetails.getSellerName());
            eventDataMap.put("page_source", getPageSource());
            eventDataMap.put("mrp", productDetails.getMrp());
            eventDataMap.put("sk_price", productDetails.getSkPrice());
            eventDataMap.put("lead_time", productDetails.getLeadTime());
            eventDataMap.put("product_moq", String.valueOf(productDetails.getMoq()));
            WebEngageData.trackProductView(eventDataMap);

            // The screen-view metadata carries the canonical title and the product id, while the
            // product-view map above uses title plus brand counter as its label.
            Map<String, String> metaData = new HashMap<String, String>();
            metaData.put("name", productDetails.getCanonicalTitle());
            metaData.put("id", String.valueOf(productDetails.getId()));
            WebEngageData.trackScreen("Product Detail", metaData);

            Bundle bundle = new Bundle();
            bundle.putString("event_category", "Product Detail");
            bundle.putString("event_action", "page_load");
            bundle.putString("event_label", productDetails.getTitle()
                    + " " + productDetails.getBrandCounter());
            bundle.putString("main_category", productDetails.getCategory());
            bundle.putString("sub_category", productDetails.getSubcategory());
            bundle.putString("sells_type", getSellType());
            bundle.putString("is_leather", Methods.booleanToString(productDetails.isLeather()));
            bundle.putString("is_singleColor", Methods.booleanToString(!productDetails.isMultiColor()));
            bundle.putString("title", productDetails.getSellerName());
            bundle.putString("page_source", getPageSource());
            bundle.putString("mrp", String.valueOf(productDetails.getMrp()));
            bundle.putString("sk_price", String.valueOf(productDetails.getSkPrice()));
            bundle.putString("lead_time", productDetails.getLeadTime());
            bundle.putString("product_moq", String.valueOf(productDetails.getMoq()));
            GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);
        }
        // The alpha animation runs on the whole root view before the fields are filled, so new
        // content appears as part of it.
        Methods.setAlphaAnimation(rootView);
        titleTV.setText(productDetails.getCanonicalTitle());
        // Right-side compound drawables are cleared explicitly in the else branch, because the
        // same TextView is reused when another variant loads.
        if (productDetails.isNew()) {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.new_product_icon, 0);
        } else {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // INVISIBLE rather than GONE keeps the space of the "Sold By" line when there is no
        // seller, so the layout below does not shift.
        if(productDetails.getSeller()!=null){
            soldByTV.setText("Sold By: "+productDetails.getSeller().getTitle());
            soldByTV.setVisibility(View.VISIBLE);
        }else{
            soldByTV.setVisibility(View.INVISIBLE);
        }
        String categoryLabel;
        int mainCategoryBackground;
        int categoryBackground;
        // For example, category "Men" with subcategory "Formal" puts "Men" in mainCategoryTV and
        // "Men/Formal" in categoryTV. With no valid subcategory, both show just the category.
        if (Methods.valid(productDetails.getCategory())) {
            categoryLabel = productDetails.getCategory();
            mainCategoryTV.setText(categoryLabel);
            if (Methods.valid(productDetails.getSubcategory())) {
                categoryLabel += "/" + productDetails.getSubcategory();
            }
            categoryTV.setText(categoryLabel);
            final int STROKE_WIDTH = getResources().getDimensionPixelSize(R.dimen.dimen_6);
            // The switch runs on the trimmed, lowercased category, so " Women " still matches. Any
            // category other than men, women or kids gets the men background.
            switch (productDetails.getCategory().toLowerCase().trim()) {
                case "men":
                    mainCategoryBackground = categoryBackground = R.drawable.category_men_background;
                    break;
                case "women":
                    mainCategoryBackground =  categoryBackground = R.drawable.category_women_background;
                    break;
                case "kids":
                    mainCategoryBackground = categoryBackground = R.drawable.category_kids_background;
                    break;
                default:
                    mainCategoryBackground = categoryBackground = R.drawable.category_men_background;
                    break;
            }
            categoryTV.setBackgroundResource(categoryBackground);
            mainCategoryTV.setBackgroundResource(mainCategoryBackground);
        } else {
            categoryTV.setText(null);
            mainCategoryTV.setText(null);
        }
        // sell type 2 is carton, 1 is lot
        isCartonIV.setVisibility(productDetails.getSellType() == 2 ? View.VISIBLE : View.GONE);
        isLeatherIV.setVisibility(productDetails.isLeather() ? View.VISIBLE : View.GONE);
        // The price text is the R.string.rs resource followed by the rounded price. MRP and bulk
        // price below use the same prefix with their values as they come.
        skPriceTV.setText(getActivity().getResources().getString(R.string.rs) + productDetails.getRoundedSkPrice());
        // An MRP of 0 or less hides the whole MRP box instead of showing a zero price.
        if (productDetails.getMrp() > 0) {
            mrpTV.setText("MRP " + getString(R.string.rs) + productDetails.getMrp());
            mrpBox.setVisibility(View.VISIBLE);
        } else {
            mrpTV.setText(null);
            mrpBox.setVisibility(View.GONE);
        }

        // Sell type 1 labels the minimum order as MOQ and every other type as CARTON. For example,
        // a carton product with moq 12 and unit "pairs" shows "CARTON: 12 pairs".
        if (productDetails.getSellType() == 1) {
            Methods.validateAndSetText(moqPairsTV, "MOQ: " + productDetails.getMoq() + " " + productDetails.getMoqUnit(), true);
        } else {
            Methods.validateAndSetText(moqPairsTV, "CARTON: " + productDetails.getMoq() + " " + productDetails.getMoqUnit(), true);
        }
        Methods.validateAndSetText(marginInfoTV, productDetails.getRetailMargin(), true, true);
        Methods.validateAndSetText(priceInfoTV, productDetails.getPriceDescription(), true);
        // The description section is hidden when the text is not valid, so stale text from a
        // previous variant cannot stay on screen.
        if (Methods.valid(productDetails.getProductDescription())) {
            productDescriptionContainer.setVisibility(View.VISIBLE);
            productDescriptionTV.setText(productDetails.getProductDescription());
        }else {
            productDescriptionContainer.setVisibility(View.GONE);
        }
        // For example, a bulk MOQ of 10 and a bulk price of 450 give "10 & above @ " plus the
        // R.string.rs prefix and "450". A bulk price of 0 hides the row.
        if (productDetails.getBulkSKPrice() > 0) {
            bulkPriceTV.setText(productDetails.getBulkMOQ() + " & " + "above" + " @ " + getActivity().getResources().getString(R.string.rs) + productDetails.getBulkSKPrice());
            bulkPriceContainer.setVisibility(View.VISIBLE);
        } else {
            bulkPriceTV.setText(null);
            bulkPriceContainer.setVisibility(View.GONE);
        }
        // For each non-null colour, the loop sets isEdit from isSelected. The colour whose id
        // equals targetObjectId is checked, drives the images, sizes, favourite and rating
        // sections, becomes selectedVariantColor and fires its pdp_view UTM event.
        if (productDetails.getColors() != null
                && !productDetails.getColors().isEmpty()) {
            // The colour adapter is kept across renders. Only its callback and contents are set
            // again, and onPause and onResume detach and reattach the callback.
            if (colorImageAdapter == null) {
                colorImageAdapter = new VariantColorImageAdapter(getContext());
                colorImageAdapter.setShowCheck(true);
            }
            variantColorRV.setAdapter(colorImageAdapter);
            colorImageAdapter.setCallback(this);
            for (int i = 0; i < productDetails.getColors().size(); i++) {
                VariantColor variantColor = productDetails.getColors().get(i);
                if (variantColor == null) {
                    continue;
                }
                if(variantColor.isSelected()) {
                    Log.d(TAG, "*** Variant = " + variantColor.getId() + " has Already  in Truck ");
                    isEdit = true;
                }
                // With targetObjectId at 0, or with no colour whose id matches, no colour is
                // checked. The image pager, the size list and the favourite and rating views then
                // keep their previous state.
                if (targetObjectId > 0 && targetObjectId == variantColor.getId()) {
                    variantColor.setChecked(true);
                    initImagesAdapter(variantColor.getImages(), variantColor.getVideoUrl());
                    updateSetSizeAdapter(variantColor, trackPageLoad);
                    selectedVariantColor = variantColor;
                    updateFavouriteUI(variantColor);
                    updateRatingUI(variantColor);

                    fireUtmEventForPdpView(variantColor);
                }
            }
            // The comparator ranks a checked colour before an unchecked one, so the checked swatch
            // sorts to the front before the list goes to the adapter.
            Collections.sort(productDetails.getColors(), new Comparator<VariantColor>() {
                    @Override
                    public int compare(VariantColor o1, VariantColor o2) {
                        if (o1.isChecked() && o2.isChecked()) {
                            return 0;
                        } else if (o1.isChecked() && !o2.isChecked()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                });
            colorImageAdapter.addAll(productDetails.getColors(), true, true);
            // The colour strip is shown only when there are at least two colours; a single colour
            // is drawn but its row stays hidden.
            variantColorRV.setVisibility(productDetails.getColors().size() > 1 ? View.VISIBLE : View.GONE);
        } else {
            // With no colours, the pager is hidden and the size list is cleared through the null
            // colour. An adapter is still created so that it can be cleared.
            initImagesAdapter(null, null);
            updateSetSizeAdapter(null, trackPageLoad);
            if (colorImageAdapter == null) {
                colorImageAdapter = new VariantColorImageAdapter(getContext());
            }
            colorImageAdapter.clear(true);
        }

        final ColorInfo colorInfo = productDetails.getColorInfo();
        // The colour summary appears only for set configuration 2 that is not a combo. The "View N
        // Colors" link is set only when the colour info has a list; for example, 5 colour details
        // give "View 5 Colors".
        if (productDetails.getSetConfiguration() == 2 && productDetails.getIsCombo() == 0 && colorInfo != null) {
            colorInfoContainer.setVisibility(View.VISIBLE);
            colorInfoTV.setText(colorInfo.getColorName());
            if (colorInfo.hasColorList()) {
                colorHyperlinkTV.setText("View " + colorInfo.getColorDetails().size() + " Colors");
                colorHyperlinkTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showColorListDialog("Colors", colorInfo.getColorDetails());
                    }
                });
            }
        } else {
            colorInfoContainer.setVisibility(View.GONE);
        }

        if (productDetails.getDelivery() != null) {
            final Delivery delivery = productDetails.getDelivery();
            // When the server flags a TTL update, the new TTL is saved for zip validation and
            // pushed into the preferred location. The location is updated only if it is already
            // valid.
            if (delivery.isTtlUpdate() && Methods.valid(delivery.getTtl())) {
                Methods.saveZipValidationTTL(getActivity(), delivery.getTtl());
                // Update PreferredGeoLocation
                PreferredGeoLocation location = PreferredGeoLocation.getInstance();
                if (location != null && location.isValidGeoLocation()) {
                    location.setTTL(delivery.getTtl());
                    location.updateInstance(false);
                }
            }
            // Status 1 means the delivery estimate is available: the location shows as "zip, city"
            // and the expected date is parsed as HTML. Any other status shows "city, zip" with the
            // server message in the error colour.
            if (delivery.getStatus() == 1) {
                deliveryLocationTV.setText(delivery.getZipCode() + ", " + delivery.getCity());
                deliveryLocationTV.setTextColor(getActivity().getResources().getColor(R.color.textColorDark));
                String expDeliveryText = "Expected Delivery: " + delivery.getExpDeliveryDate();
                expDeliveryDateTV.setText(Html.fromHtml(expDeliveryText));
                expDeliveryDateTV.setTextColor(getActivity().getResources().getColor(R.color.tooltipBackground));
                deliveryLocationTV.setVisibility(View.VISIBLE);
                changePinCodeBT.setText("Change");
                expDeliveryDateTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fast_truck_icon, 0, R.drawable.info_yellow, 0);
                // Tooltip with the delivery details
                if (delivery.getDeliveryTextInfo() != null) {
                    expDeliveryDateTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String info = delivery.getDeliveryTextInfo();
                            new Tooltip.Builder(view)
                                    .setDismissOnClick(true)
                                    .setGravity(Gravity.BOTTOM)
                                    .setText(Html.fromHtml(info))
                                    .setCornerRadius(10f)
                                    .setTextColor(view.getContext().getResources().getColor(R.color.appWhite))
                                    .setBackgroundColor(view.getContext().getResources().getColor(R.color.tooltipBackground))
                                    .setCancelable(true)
                                    .show();
                        }
                    });
                }
            } else {
                // Pin code not Serviceable or some issues
                deliveryLocationTV.setText(delivery.getCity() + ", " + delivery.getZipCode());
                deliveryLocationTV.setVisibility(View.VISIBLE);
                deliveryLocationTV.setTextColor(getActivity().getResources().getColor(R.color.textColorDark));
                // In this branch the server's delivery message replaces the expected date, and an
                // alert icon replaces the truck and info icons.
                expDeliveryDateTV.setText(delivery.getMessage());
                expDeliveryDateTV.setTextColor(getActivity().getResources().getColor(R.color.appErrorColor));
                changePinCodeBT.setText("Change");
                expDeliveryDateTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alert_icon, 0, 0, 0);
            }
        } else {
            // With no delivery block at all, both texts prompt for a pincode and the button reads
            // "Enter Pincode" instead of "Change".
            expDeliveryDateTV.setText("Enter Pincode to check Delivery Time");
            expDeliveryDateTV.setTextColor(getActivity().getResources().getColor(R.color.appErrorColor));
            expDeliveryDateTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alert_icon, 0, 0, 0);
            changePinCodeBT.setText("Enter Pincode");
            deliveryLocationTV.setText("Enter Your Pincode");
            deliveryLocationTV.setTextColor(getActivity().getResources().getColor(R.color.appMediumGrey));
            deliveryLocationTV.setVisibility(View.VISIBLE);
        }
        // The description adapter is created once and refilled on each render. A null description
        // list leaves whatever the adapter already shows.
        if (productDetails.getDescription() != null) {
            if (mDescriptionAdapter == null) {
                mDescriptionAdapter = new DescriptionAdapter(getActivity());
            }
            mDescriptionAdapter.setTapListener(this);
            descriptionRecyclerView.setAdapter(mDescriptionAdapter);
            mDescriptionAdapter.addAll(productDetails.getDescription(), true, true);
        }

        // A new packaging adapter is made on each render. When the list is empty the adapter is
        // cleared as well as the container hidden, so no old rows remain.
        if (productDetails.getPackagingInfoList() != null &&
                !productDetails.getPackagingInfoList().isEmpty()) {
            packagingInfoContainer.setVisibility(View.VISIBLE);
            packagingInfoRecyclerView.setAdapter(new ProductPackagingInfoAdapter(getActivity(),
                    productDetails.getPackagingInfoList()));
        } else {
            packagingInfoRecyclerView.setAdapter(null);
            packagingInfoContainer.setVisibility(View.GONE);
        }

        final AchievementInfo achievementInfo = productDetails.getAchievementInfo();
        // Achievements are drawn only when the info reports that it has data; the horizontal list
        // gets a fresh adapter each time.
        if (achievementInfo != null && achievementInfo.hasData()) {
            achievementContainer.setVisibility(View.VISIBLE);
            achievementRecyclerView.setAdapter(new ProductAchievementsAdapter(getActivity(),
                    achievementInfo.getList()));
        } else {
            achievementRecyclerView.setAdapter(null);
            achievementContainer.setVisibility(View.GONE);
        }

        // The ReturnPolicyInfo is stored as the tag on both the button and the container. onClick
        // reads that tag back and passes it to the listener, so the tag must be set whenever the
        // listeners are.
        final ReturnPolicyInfo returnPolicyInfo = productDetails.getReturnPolicyInfo();
        if (returnPolicyInfo != null && returnPolicyInfo.hasItems()) {
            returnPolicyInfoContainer.setVisibility(View.VISIBLE);
            returnPolicyTitleTV.setText(returnPolicyInfo.getTitle());
            final ReturnPolicyAdapter returnPolicyAdapter = new ReturnPolicyAdapter(getActivity(), returnPolicyInfo.getList());
            returnPolicyAdapter.setListener(this);
            returnPolicyRV.setAdapter(returnPolicyAdapter);
            viewPolicyBT.setOnClickListener(this);
            viewPolicyBT.setTag(returnPolicyInfo);
            returnPolicyInfoContainer.setOnClickListener(this);
            returnPolicyInfoContainer.setTag(returnPolicyInfo);
        } else {
            returnPolicyInfoContainer.setVisibility(View.GONE);
            returnPolicyRV.setAdapter(null);
            returnPolicyInfoContainer.setOnClickListener(null);
            returnPolicyInfoContainer.setTag(null);
        }

        // The promo block and the seller panel are both drawn from the seller object. Without a
        // seller, the panel is hidden and the promo container keeps its last visibility.
        if (productDetails.getSeller() != null) {
            //Promo Info
            final PromoItem promoInfo = productDetails.getSeller().getPromoInfo();
            if (promoInfo != null && promoInfo.hasValidPromoInfo()) {
                promoInfoContainer.setVisibility(View.VISIBLE);
                final int CORNER = getResources().getDimensionPixelSize(R.dimen.dimen_6);
                promoPlayButtonIV.setVisibility(View.GONE);
                // The thumbnail URL is the promo image URL when it is valid. Otherwise it is built
                // from the video id taken from the promo's target content.
                if (promoInfo.hasYoutubeVideoUrl() || promoInfo.hasValidImageUrl()) {
                    promoImageContainer.setVisibility(View.VISIBLE);
                    String imageUrl = promoInfo.getImageUrl();
                    if (!Methods.valid(imageUrl)) {
                        String videoId = VideoHelper.extractYoutubeVideoId(promoInfo.getTargetContent());
                        String thumbnailUrl = VideoHelper.getThumbnailUrl(videoId, true);
                        imageUrl = thumbnailUrl;
                    }
                    promoThumbnailIV.setVisibility(View.VISIBLE);
                    final String IMAGE_URL = imageUrl;
                    // The image load waits ALPHA_ANIMATIONS_DURATION milliseconds and is skipped
                    // if the fragment has lost its activity by then, so Glide is never handed a
                    // null activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ProductDetailsFragment.this.getActivity() == null) {
                                return;
                            }
                            Glide.with(ProductDetailsFragment.this.getActivity())
                                    .load(IMAGE_URL)
                                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                                            CORNER,
                                            0,
                                            RoundedCornersTransformation.CornerType.ALL)))
                                    .into(promoThumbnailIV);
                        }
                    }, ALPHA_ANIMATIONS_DURATION);
                    // A video promo shows the play button. Both the video and the image case send
                    // the same promo item to mListener.onItemTap when the container is tapped.
                    if (promoInfo.hasYoutubeVideoUrl()) {
                        promoPlayButtonIV.setVisibility(View.VISIBLE);
                        promoInfoContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onItemTap(getTitle(), promoInfo);
                                }
                            }
                        });
                    } else if (promoInfo.hasValidImageUrl()) {
                        promoInfoContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onItemTap(getTitle(), promoInfo);
                                }
                            }
                        });
                    }
                } else {
                    // With neither a video nor an image the thumbnail area is hidden, and the tap
                    // listener is attached to that hidden image container rather than to
                    // promoInfoContainer.
                    promoImageContainer.setVisibility(View.GONE);
                    promoImageContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                mListener.onItemTap(getTitle(), promoInfo);
                            }
                        }
                    });
                }
                // The promo title and subtitle are set through validateAndSetText, whichever
                // thumbnail branch was taken.
                Methods.validateAndSetText(promoTitleTV, promoInfo.getTitle(), true, true);
                Methods.validateAndSetText(promoSubtitleTV, promoInfo.getSubTitle(), true, true);
            } else {
                promoInfoContainer.setVisibility(View.GONE);
            }

            sellerPanel.setVisibility(View.VISIBLE);
            SkSeller seller = productDetails.getSeller();
            sellerShopNameTV.setText(seller.getTitle());
            sellerShopMOQTV.setText(seller.getSubTitle());
            sellerShopProCountTV.setText(seller.getDescription());
            // Marquee scrolling of a TextView runs only when the view is selected and single-line,
            // which is why setSelected(true) and setSingleLine(true) follow the ellipsize setting.
            sellerShopNameTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            sellerShopNameTV.setMarqueeRepeatLimit(5);
            sellerShopNameTV.setSelected(true);
            sellerShopNameTV.setSingleLine(true);
            // The rating chip background uses the seller's rating colour, with
            // R.color.appTextColor_op_40 as the fallback resource.
            Methods.setBackgroundColor(getActivity(), sellerRatingTV, seller.getRatingColor(), R.color.appTextColor_op_40);
            Methods.validateAndSetText(sellerRatingTV, seller.getRating(), true, true);
        } else {
            sellerPanel.setVisibility(View.GONE);
        }
        if (Methods.valid(productDetails.getImageDisclaimer())) {
            imageDisclaimerTV.setVisibility(View.VISIBLE);
            imageDisclaimerTV.setText(productDetails.getImageDisclaimer());
        } else {
            imageDisclaimerTV.setVisibility(View.GONE);
        }
        // A discount info object shows the container even when its message is null; in that case
        // the text is set to an empty string.
        SpecialDiscountInfo specialDiscountInfo = productDetails.getSpecialDiscountInfo();
        if (specialDiscountInfo != null) {
            discountContainer.setVisibility(View.VISIBLE);
            String message = specialDiscountInfo.getMessage();
            discountsMessage.setText(message != null ? Html.fromHtml(message) : "", TextView.BufferType.SPANNABLE);
        } else {
            discountContainer.setVisibility(View.GONE);
        }

        // The carousels are drawn from whatever lists are already held. On a first load they are
        // still empty, and onResponse redraws them when their own responses arrive.
        renderRecommendedProUi();
        renderSellerProUi();
    }

    /**
     * Posts one pdp_view UTM event per VariantColor object. The colour's fired flag is set before
     * posting, so re-renders and repeated selection of the same object do not post again.
     */
    private void fireUtmEventForPdpView(VariantColor color) {
        if (color == null) {
            return;
        }
        // The event also needs productDetails, because the attributes read the product id, title,
        // category, prices, lot size, style and sole from it.
        if (!color.isEventFired() && productDetails != null) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("productId", productDetails.getProductId());
            attributes.put("variantId", color.getId());
            attributes.put("productName", productDetails.getTitle()
                    + " " + productDetails.getBrandCounter());
            attributes.put("mainCategory", productDetails.getCategory());
            attributes.put("subCategory", productDetails.getSubcategory());
            attributes.put("isLeather", productDetails.isLeather());
            attributes.put("sellerName", productDetails.getSellerName());
            attributes.put("pageSource", getPageSource());
            attributes.put("mrp", productDetails.getMrp());
            attributes.put("skPrice", productDetails.getSkPrice());
            attributes.put("lotSize", productDetails.getLotSize());
            attributes.put("style", productDetails.findStyle());
            attributes.put("sole", productDetails.findSole());

            // The item rating and the seller rating and id are added only when that data exists,
            // so those keys may be missing from the event.
            if (color.hasRatingInfo()) {
                attributes.put("productItemRating", color.getRatingInfo().getRating());
            }
            if (productDetails.hasSellerInfo()) {
                SkSeller seller = productDetails.getSeller();
                attributes.put("sellerRating", seller.getRating());
                attributes.put("sellerId", seller.getId());
            }

            UtmEvent utmEvent = UtmEvent
                    .builder("pdp_view")
                    .setAttributes(attributes)
                    .build();
            // The internal UTM set by a previous carousel tap supplies brand, terms and content
            // for this event.
            InternalUtm internalUtm = getInternalUtm();
            if (internalUtm != null) {
                utmEvent.setUtmBrand(internalUtm.getUtmBrand());
                utmEvent.setUtmTerms(internalUtm.getUtmTerms());
                utmEvent.setUtmContent(internalUtm.getUtmContent());
            }
            color.setEventFired(true);
            EventBus.getInstance().post(utmEvent);
            Log.i(TAG, "UTM { pdp_view } has been fired for variantId:" + color.getId());
        }
    }

    /**
     * Shows the star rating and title for the given colour. The section is hidden when the colour
     * is null or has no rating info.
     */
    private void updateRatingUI(VariantColor color) {
        if (color == null) {
            ratingContainerView.setVisibility(View.GONE);
            return;
        }
        final View CONTAINER = ratingContainerView;

        if (color.hasRatingInfo()) {
            Rating ratingInfo = color.getRatingInfo();
            ratingBar.setRating(ratingInfo.getRating());
            // Setting the bar as an indicator makes it display-only, so taps cannot change the
            // shown rating.
            ratingBar.setIsIndicator(true);
            ratingDetailsTV.setText(ratingInfo.getTitle());
            CONTAINER.setVisibility(View.VISIBLE);
        } else {
            CONTAINER.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the seller carousel adapter on the first call; later calls only reattach or refresh
     * it. A tap stores an InternalUtm made from the shop name, "product-details" and the variant
     * id, posts a container_click event, then reloads the page for that variant after 150 ms.
     */
    private void renderSellerProUi() {
        if (sellerProductAdapter == null) {
            sellerProductAdapter = new VariantPriceImageAdapter(getActivity(), sellersTopProductList);
            sellerProductAdapter.setAllowTap(true);
            sellerProductsRV.setAdapter(sellerProductAdapter);
            sellerProductAdapter.setListener(new TapListener<SkVariant>() {
                @Override
                public void onItemTap(SkVariant data) {
                    if (data != null) {
                        // loadVariantWithDelay scrolls to the top and changes targetObjectId
                        // straight away, while the request itself waits 150 ms.
                        loadVariantWithDelay(true, data.getId(), 150);
                        InternalUtm internalUtm = new InternalUtm(sellerShopNameTV.getText().toString(),
                                "product-details", String.valueOf(data.getId()));
                        setInternalUtm(internalUtm);
                        UtmEvent utmEvent = UtmEvent.builder("container_click")
                                .utmTerms(internalUtm.getUtmTerms())
                                .utmContent(internalUtm.getUtmContent())
                                .utmBrand(internalUtm.getUtmBrand())
                                .build();
                        EventBus.getInstance().post(utmEvent);
                    }
                }

                @Override
                public void onItemTap(String title, SkVariant data) {
                    if (data != null) {
                        loadVariantWithDelay(true, data.getId(), 150);
                        InternalUtm internalUtm = new InternalUtm(sellerShopNameTV.getText().toString(),
                                "product-details", String.valueOf(data.getId()));
                        setInternalUtm(internalUtm);
                        UtmEvent utmEvent = UtmEvent.builder("container_click")
                                .utmTerms(internalUtm.getUtmTerms())
                                .utmContent(internalUtm.getUtmContent())
                                .utmBrand(internalUtm.getUtmBrand())
                                .build();
                        EventBus.getInstance().post(utmEvent);
                    }
                }
            });
        } else if (sellerProductsRV.getAdapter() == null) {
            // The adapter can exist while the RecyclerView has none, for example after the view is
            // rebuilt for a retained fragment, so it is attached again here.
            sellerProductsRV.setAdapter(sellerProductAdapter);
        } else {
            sellerProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws the recommended carousel when the list has items; otherwise it only hides the spinner.
     * The adapter is built when it is null, which onResponse forces for each new list; otherwise
     * it is notified.
     */
    private void renderRecommendedProUi() {
        if (recommendedProductList != null && !recommendedProductList.isEmpty()) {

            int screenWidth = (int) DynamicHomeActivity.SCREEN_WIDTH_IN_PX;

            // Each card is 55% of the screen width, computed in whole pixels. For example, a 1080
            // px screen gives (1080 * 55) / 100 = 594 px per card.
            int targetMultiColumnWidth = (screenWidth * 55) / 100;
            int targetCardWidth = targetMultiColumnWidth;

            if (mRecommendedProAdapter == null) {

                mRecommendedProAdapter = new SkProductAdapter(getActivity(), recommendedProductList,
                        R.layout.product_card_grid_style_single_item, targetCardWidth);
                mRecommendedProAdapter.setShowSubcategory(true);
                mRecommendedProAdapter.disableCardRecycling(true);
                // The source passed to the adapter is the page title with "/Recommended" appended,
                // and taps use "Recommended Products" as the UTM brand.
                mRecommendedProAdapter.setSource(getTitle() + "/Recommended");
                mRecommendedProAdapter.setListener(new SkProductAdapter.ProductTapListener<SkVariant>() {
                    @Override
                    public void onItemTap(SkVariant data) {
                        if (data != null) {
                            loadVariantWithDelay(true, data.getId(), 150);
                            InternalUtm internalUtm = new InternalUtm("Recommended Products", "product-details",
                                    String.valueOf(data.getId()));
                            setInternalUtm(internalUtm);
                            UtmEvent utmEvent = UtmEvent.builder("container_click")
                                    .utmTerms(internalUtm.getUtmTerms())
                                    .utmContent(internalUtm.getUtmContent())
                                    .utmBrand(internalUtm.getUtmBrand())
                                    .build();
                            EventBus.getInstance().post(utmEvent);
                        }
                    }

                    // Favourite changes from the recommended cards are ignored here, so this
                    // screen does nothing when a card's favourite is tapped.
                    @Override
                    public void onUpdateFavourite(SkVariant data, int position) {

                    }

                    @Override
                    public void onItemTap(String title, SkVariant data) {
                        if (data != null) {
                            loadVariantWithDelay(true, data.getId(), 150);
                            InternalUtm internalUtm = new InternalUtm("Recommended Products", "product-details",
                                    String.valueOf(data.getId()));
                            setInternalUtm(internalUtm);
                            UtmEvent utmEvent = UtmEvent.builder("container_click")
                                    .utmTerms(internalUtm.getUtmTerms())
                                    .utmContent(internalUtm.getUtmContent())
                                    .utmBrand(internalUtm.getUtmBrand())
                                    .build();
                            EventBus.getInstance().post(utmEvent);
                        }
                    }
                });
            } else {
                mRecommendedProAdapter.notifyDataSetChanged();
            }
            // The adapter is set on every non-empty render, so a newly built adapter replaces the
            // old one on the RecyclerView.
            recommendedProductsRV.setAdapter(mRecommendedProAdapter);
        } else {
            // handle Empty Case
            recommendedPB.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the entered pincode to updateBuyerAddByPincode and logs a check_pin_code_click GTM
     * event. The reply reaches onResponse as a StateCityByPinResponse, which is handled only while
     * the pincode dialog is showing.
     */
    private void checkZipCode(String zipCode) {
        final Call call;
        SKUser currentUser = SKUser.getCurrentUser();
        // With no current user, only a toast is shown; the dialog's progress bar, already made
        // visible by the caller, is left as it is.
        if (currentUser == null) {
            Toast.makeText(getActivity(), "Invalid User Session, Please try again...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The source "updateBuyerAddByPincode" on the tag lets onFailure close the pincode dialog
        // when the connection fails.
        call = ApiClient.getApiInterface().updateBuyerAddByPincode(currentUser.getSessionToken(), Methods.getUniqueDeviceID(getActivity()), zipCode);
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("updateBuyerAddByPincode");
        }
        call.enqueue(this);

        Bundle bundle = new Bundle();
        bundle.putString("event_category", "Product Detail");
        bundle.putString("event_action", "check_pin_code_click");
        bundle.putString("event_label", zipCode);
        GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);

    }

    /**
     * Builds the pincode dialog and stores it in the shared dialog field, which onResponse and
     * onFailure read. The soft keyboard opens with it, and it can be closed only through its
     * cancel icon.
     */
    private void openPinCodeDialog(String pinCode) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.address_pincode_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both cancel paths are disabled, so the dialog closes only through the cancel icon or the
        // code that handles the response.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText zipCodeET = (EditText) dialog.findViewById(R.id.zipCodeET);
        final TextView errorMessageTV = (TextView) dialog.findViewById(R.id.errorMessageTV);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        zipCodeET.setText(pinCode);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancelTV);
        Button action = (Button) dialog.findViewById(R.id.doneBT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.hideSoftKeyboard(zipCodeET.getContext(), zipCodeET);
                // Each button first hides the keyboard, then waits 250 ms before acting, which
                // gives the keyboard time to close before the dialog changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                }, 250);
            }
        });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editedText = zipCodeET.getText().toString();
                // Any text that is not exactly 6 characters is rejected. For example, "56001"
                // shows "Please enter a valid Pincode" and no request is sent; length is the only
                // check.
                if (editedText == null || editedText.length() != 6) {
                    errorMessageTV.setVisibility(View.VISIBLE);
                    errorMessageTV.setText("Please enter a valid Pincode");
                    return;
                }
                errorMessageTV.setVisibility(View.GONE);
                errorMessageTV.setText(null);
                Methods.hideSoftKeyboard(zipCodeET.getContext(), zipCodeET);
                final String zipCode = editedText;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar shown here is hidden again by the
                        // StateCityByPinResponse branch of onResponse.
                        enteredPinCode = zipCode;
                        progressBar.setVisibility(View.VISIBLE);
                        checkZipCode(zipCode);
                    }
                }, 250);
            }
        });
        dialog.show();
    }

    /**
     * Starts the purchase flow. If the user is not logged in, it marks the page for reload and
     * asks for registration. Otherwise it asks the listener to open the add-to-truck screen for
     * the checked variant.
     */
    private void triggerBuy() {
        if (productDetails == null) {
            return;
        }
        // The buy_now_click GTM event is sent only when the product has a seller.
        if(productDetails.getSeller()!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("event_category", "Product Detail");
            bundle.putString("event_action", "buy_now_click");
            bundle.putString("event_label", productDetails.getTitle() + " " + productDetails.getBrandCounter());
            bundle.putString("title", productDetails.getSellerName());
            bundle.putString("page_source", getPageSource());
            GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);
        }
        // A missing user, an invalid session or a logged-out user all go to registration. Setting
        // reload-required first makes onResume load the page again once the user is back.
        SKUser currentUser = SKUser.getCurrentUser();
        if (currentUser == null
                || currentUser.isValidLoginSession() == false
                || currentUser.isLogin() == false) {
            // Present Register Screen
            setReloadRequired(true);
            EventBus.getInstance().post(new RegisterRequestEvent(getTitle()));
        } else {
            if (mListener != null) {
                ExtraParams extraParams = new ExtraParams();
                extraParams.setTitle(getTitle());
                extraParams.setInternalUtm(getInternalUtm());
                // The checked colour's id is preferred. If no colour is checked,
                // productDetails.getId() is sent as the variant id instead.
                VariantColor checkedColor = productDetails.findCheckedVariant();
                if(checkedColor != null){
                    mListener.navigateToATTFragment(extraParams, productDetails.getProductId(), checkedColor.getId());
                }else{
                    mListener.navigateToATTFragment(extraParams, productDetails.getProductId(), productDetails.getId());
                }

            }
        }
    }

    /**
     * Shows the given colour items in a list dialog titled with the title argument. A null list
     * shows nothing; an empty list still opens the dialog.
     */
    private void showColorListDialog(final String title, final List<ColorItem> colorItems) {
        if (colorItems == null) {
            return;
        }
        // This local dialog shadows the field, so opening the colour list never replaces the
        // pincode dialog that onResponse reads.
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.DialogThemeWidth90);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_list_recycler_view_dialog_white_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter also gets the product's MOQ unit.
        recyclerView.setAdapter(new ColorListAdapter(getActivity(), colorItems,
                productDetails.getMoqUnit()));
        TextView titleTV = (TextView) dialog.findViewById(R.id.titleTV);
        titleTV.setText(title);
        dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reloads the page for another variant. targetObjectId changes at once, so a favourite tap in
     * the meantime refers to the new id.
     */
    private void loadVariantWithDelay(boolean scrollPageToTop, final long variantId, long delay) {
        if (scrollPageToTop && nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
        targetObjectId = variantId;
        // A delay of 0 or less calls load() immediately. Otherwise load() runs on a main-thread
        // Handler after the given number of milliseconds.
        if (delay <= 0) {
            load();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, delay);
        }
    }

    /**
     * The listener is taken from the activity first, then from the parent fragment. If neither
     * implements InteractionListener, attaching throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else if (getParentFragment() instanceof InteractionListener) {
            mListener = (InteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }
    }

    /**
     * Switches the page to another colour of the same product without a network call. It updates
     * targetObjectId, the pager, the sizes, the favourite and the rating, sends a color_click GTM
     * event and fires that colour's pdp_view UTM event once.
     */
    @Override
    public void onColorSelected(VariantColor item) {
        Log.d(TAG, "Color Selected: " + item);
        if (item == null) {
            return;
        }
        // targetObjectId follows the picked colour so that the favourite click in onClick, which
        // compares ids, acts on it and a later load() asks for it.
        targetObjectId = item.getId();
        selectedVariantColor = item;
        initImagesAdapter(item.getImages(), item.getVideoUrl());
        // Passing true makes an existing size adapter collapse back to its short list before the
        // new colour's sizes are added.
        updateSetSizeAdapter(item, true);
        updateFavouriteUI(item);
        updateRatingUI(item);

        //"Analytics Tracking"
        Bundle bundle = new Bundle();
        bundle.putString("event_category", "Product Detail");
        bundle.putString("event_action", "color_click");
        bundle.putString("event_label", item.getColorName());
        bundle.putString("product_name", productDetails.getTitle()
                + " " + productDetails.getBrandCounter());
        bundle.putString("title", productDetails.getSellerName());
        GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);
        fireUtmEventForPdpView(item);
    }

    /**
     * Initializes the images adapter for the given List of images
     */
    private void initImagesAdapter(List<String> imageUrls, String videoUrl) {
        // A null or empty list hides the pager and returns. The previous adapter stays attached to
        // the hidden pager.
        if (imageUrls == null || imageUrls.size() <= 0) {
            viewpagerLayout.setVisibility(View.GONE);
            return;
        }
        // A new adapter is created on each call, backed by the child fragment manager, so the
        // pages are fragments owned by this fragment.
        genericFragmentAdapter = new GenericFragmentAdapter(getChildFragmentManager());
        // Removing before adding keeps this fragment registered only once, however many times the
        // images are rebuilt.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        for (int i = 0; i < imageUrls.size(); i++) {
            // With a valid video URL, a player page for the first image is added before that
            // image's own page. For example, 3 images and a video give 4 pages: player, image 0,
            // image 1, image 2. Each ImageFragment receives its index in the image list, not its
            // page number.
            if (Methods.isValidUrl(videoUrl) && i == 0) {
                genericFragmentAdapter.addFragment(PlayerFragment.newInstance(videoUrl, imageUrls.get(i), i), "");
                genericFragmentAdapter.addFragment(ImageFragment.newInstance(imageUrls.get(i), i), "");
            } else {
                genericFragmentAdapter.addFragment(ImageFragment.newInstance(imageUrls.get(i), i), "");
            }
        }
        viewPager.setAdapter(genericFragmentAdapter);
        // The offscreen limit equals the page count, so every page fragment stays alive instead of
        // being rebuilt while the user swipes.
        viewPager.setOffscreenPageLimit(genericFragmentAdapter.getCount());
        // The indicator is told whether a video page is present, then bound to the pager.
        circlePageIndicator.setUseDrawableAsIndicator(Methods.isValidUrl(videoUrl));
        circlePageIndicator.setViewPager(viewPager);
        viewpagerLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_card);
        viewPager.startAnimation(animation);
        viewPager.setCurrentItem(0);
        circlePageIndicator.notifyDataSetChanged();
    }

    /**
     * Maps sell type 1 to "Lot" and 2 to "Carton" for the analytics bundles. Any other value, or a
     * null productDetails, gives null.
     */
    private String getSellType() {
        if (productDetails != null) {
            if (productDetails.getSellType() == 1) {
                return "Lot";
            } else if (productDetails.getSellType() == 2) {
                return "Carton";
            }
        }
        return null;
    }

    private void updateSetSizeAdapter(VariantColor selectedColor, boolean wasSelected) {
        int spanCount = 1;
        // The span count is chosen only when the adapter is created, and each details response
        // creates it again. Configuration 1 gives 1 (non-combo) or 3 (combo); configuration 2
        // gives 2 (non-combo) or 4 (combo); anything else gives 1. Colour switches keep that value.
        if (mSetSizeAdapter == null) {
            if (productDetails.getSetConfiguration() == 1
                    && productDetails.getIsCombo() == 0) {
                spanCount = 1;
            } else if (productDetails.getSetConfiguration() == 1
                    && productDetails.getIsCombo() == 1) {
                spanCount = 3;
            } else if (productDetails.getSetConfiguration() == 2
                    && productDetails.getIsCombo() == 0) {
                spanCount = 2;
            } else if (productDetails.getSetConfiguration() == 2
                    && productDetails.getIsCombo() == 1) {
                spanCount = 4;
            }
            mSetSizeAdapter = new SetSizeAdapter(getActivity(), false, false, spanCount);
            mSetSizeAdapter.setListener(this);
        } else {
            // When the adapter is reused and wasSelected is true, the list collapses before new
            // data arrives. renderData passes its trackPageLoad value here, so a redraw of
            // retained data does not collapse it.
            if (wasSelected) {
                mSetSizeAdapter.setShowAll(false, false);
            }
        }
        // The adapter is set even when there are no sizes, so the clear below takes effect on what
        // is shown.
        setSizeRecyclerView.setAdapter(mSetSizeAdapter);
        if (selectedColor == null
                || selectedColor.getSizeInfo() == null) {
            mSetSizeAdapter.clear(true);
            return;
        }
        SizeInfo sizeInfo = selectedColor.getSizeInfo();
        setSizeTitleTV.setText(sizeInfo.getTitle());
        Methods.validateAndSetText(setSizeSubTitleTV, sizeInfo.getSubTitle(), true, true);
        // When the colour info has a list, the size adapter gets a view-more label; for example, a
        // colour count of 5 gives "View 5 colors". Otherwise the label is cleared.
        if (productDetails.getColorInfo() != null
                && productDetails.getColorInfo().hasColorList()) {
            mSetSizeAdapter.setViewMoreText("View " + productDetails.getColorInfo().getColorCount() + " colors");
        } else {
            mSetSizeAdapter.setViewMoreText(null);
        }
        // A size info without a list clears the adapter, while the title and subtitle set above
        // stay visible.
        if (sizeInfo.hasSizeList()) {
            mSetSizeAdapter.addAll(sizeInfo.getList(), true, true);
        } else {
            mSetSizeAdapter.clear(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        q0(getTitle(), false, true, true, true);
        return inflater.inflate(R.layout.fragment_product_details, container, false);
    }

    /**
     * Finds every view once, sets up the layout managers and item spacing, and hides the optional
     * sections until renderData decides whether to show them. If a retained productDetails exists,
     * it redraws right away without sending analytics.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.rootView);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        // Removing first keeps a single scroll listener registered when the view is created again
        // for the same retained fragment.
        nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        viewPager = view.findViewById(R.id.pager);
        viewpagerLayout = view.findViewById(R.id.viewpagerLayout);
        circlePageIndicator = view.findViewById(R.id.circlePageIndicator);
        // When m0() is true and the pager sits in a FrameLayout, the pager height is forced to 200
        // dp.
        if (viewpagerLayout != null && m0() &&
                viewpagerLayout.getLayoutParams() != null && viewpagerLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewpagerLayout.getLayoutParams();
            lp.height = Methods.dpToPx(200);
            viewpagerLayout.setLayoutParams(lp);
        }
        titleTV = (TextView) view.findViewById(R.id.titleTV);
        soldByTV = (TextView) view.findViewById(R.id.soldByTV);
        categoryTV = (TextView) view.findViewById(R.id.categoryTV);
        mainCategoryTV = (TextView) view.findViewById(R.id.mainCategoryTV);
        skPriceTV = (TextView) view.findViewById(R.id.skPriceTV);
        mrpBox = view.findViewById(R.id.mrpBox);
        mrpTV = (TextView) view.findViewById(R.id.mrpTV);
        priceInfoTV = (TextView) view.findViewById(R.id.priceInfoTV);
        shareBT = view.findViewById(R.id.shareBT);

        ratingContainerView = view.findViewById(R.id.ratingContainerView);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        ratingDetailsTV = (TextView) view.findViewById(R.id.ratingDetailsTV);

        isLeatherIV = view.findViewById(R.id.isLeatherIV);
        isCartonIV = view.findViewById(R.id.isCartonIV);

        isFavouriteIV = (ImageView) view.findViewById(R.id.isFavouriteIV);

        bulkPriceContainer = view.findViewById(R.id.bulkPriceContainer);
        bulkPriceTV = (TextView) view.findViewById(R.id.bulkPriceTV);
        moqPairsTV = (TextView) view.findViewById(R.id.moqPairsTV);
        leadTimeTV = (TextView) view.findViewById(R.id.leadTimeTV);
        taxInfoTV = (TextView) view.findViewById(R.id.taxInfoTV);
        marginInfoTV = (TextView) view.findViewById(R.id.marginInfoTV);

        sellerShopNameTV = (TextView) view.findViewById(R.id.sellerShopNameTV);
        sellerShopMOQTV = (TextView) view.findViewById(R.id.sellerShopMOQTV);
        sellerShopProCountTV = (TextView) view.findViewById(R.id.sellerShopProCountTV);
        sellerRatingTV = (TextView) view.findViewById(R.id.sellerRatingTV);
        variantColorRV = (RecyclerView) view.findViewById(R.id.variantColorRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        variantColorRV.setHasFixedSize(false);
        variantColorRV.setNestedScrollingEnabled(false);
        variantColorRV.setLayoutManager(layoutManager);

        viewMoreSetSizesContainer = view.findViewById(R.id.viewMoreSetSizesContainer);
        viewMoreSetSizesContainer.setVisibility(View.GONE);
        viewMoreSetSizesTV = (TextView) view.findViewById(R.id.viewMoreSetSizesTV);
        setSizeRecyclerView = (RecyclerView) view.findViewById(R.id.setSizeRecyclerView);
        setSizeRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setSizeRecyclerView.setLayoutManager(linearLayoutManager);

        setSizeTitleTV = (TextView) view.findViewById(R.id.setSizeTitleTV);
        setSizeSubTitleTV = (TextView) view.findViewById(R.id.setSizeSubTitleTV);

        descriptionRecyclerView = (RecyclerView) view.findViewById(R.id.descriptionRecyclerView);
        descriptionRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager descriptionLM = new LinearLayoutManager(getActivity());
        descriptionLM.setOrientation(LinearLayoutManager.VERTICAL);
        descriptionRecyclerView.setLayoutManager(descriptionLM);
        descriptionTitleTV = (TextView) view.findViewById(R.id.descriptionTitleTV);

        packagingInfoContainer = view.findViewById(R.id.packagingInfoContainer);
        packagingInfoRecyclerView = (RecyclerView)view.findViewById(R.id.packagingInfoRecyclerView);
        packagingInfoRecyclerView.setNestedScrollingEnabled(false);
        packagingInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        final int ITEM_SPACING = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        // The first packaging row gets no top gap and every later row gets the dimen_10 pixel
        // size, so the spacing shows only between rows.
        packagingInfoRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = ITEM_SPACING;
                }
            }
        });

        achievementContainer = view.findViewById(R.id.achievementContainer);
        productDescriptionTV = (TextView)view.findViewById(R.id.productDescriptionTV);
        productDescriptionContainer = view.findViewById(R.id.productDescriptionContainer);
        productDescriptionContainer.setVisibility(View.GONE);
        achievementRecyclerView = (RecyclerView)view.findViewById(R.id.achievementRecyclerView);
        achievementRecyclerView.setNestedScrollingEnabled(false);
        achievementRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.HORIZONTAL, false));
        final int ACHIEVEMENT_ITEM_SPACING = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        // The same pattern is applied horizontally: the first achievement has no left gap and each
        // later one gets the dimen_16 spacing.
        achievementRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = ACHIEVEMENT_ITEM_SPACING;
                }
            }
        });

        returnPolicyInfoContainer = view.findViewById(R.id.returnPolicyInfoContainer);
        returnPolicyTitleTV = (TextView) view.findViewById(R.id.returnPolicyTitleTV);
        returnPolicyRV = (RecyclerView) view.findViewById(R.id.returnPolicyRV);
        viewPolicyBT = (Button) view.findViewById(R.id.viewPolicyBT);
        // Return-policy items are laid out in a three-column grid.
        returnPolicyRV.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        sellerPanel = view.findViewById(R.id.sellerPanel);
        sellerPanel.setVisibility(View.GONE);
        visitShopBT = view.findViewById(R.id.visitShopBT);
        sellerProductsRV = (RecyclerView) view.findViewById(R.id.sellerProductsRV);
        sellerProductsRV.setNestedScrollingEnabled(false);
        int spaceItem = getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
        sellerProductsRV.addItemDecoration(new SpacesBrandsItemDecoration(spaceItem));
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        sellerProductsRV.setLayoutManager(layoutManager1);

        buyBT = view.findViewById(R.id.buyBT);

        recommendedProContainer = view.findViewById(R.id.recommendedProContainer);
        recommendedProductsRV = (RecyclerView) view.findViewById(R.id.recommendedProductsRV);
        recommendedPB = view.findViewById(R.id.recommendedPB);
        // INVISIBLE keeps the spinner's space in the layout; loadRecommended makes it visible when
        // a request starts.
        recommendedPB.setVisibility(View.INVISIBLE);
        recommendedProductsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recommendedProductsRV.addItemDecoration(new SpacesBrandsItemDecoration(view.getResources()
                .getDimensionPixelSize(R.dimen.home_top_brand_item_space)));

        changePinCodeBT = (Button) view.findViewById(R.id.changePinCodeBT);
        deliveryLocationTV = (TextView) view.findViewById(R.id.deliveryLocationTV);
        expDeliveryDateTV = (TextView) view.findViewById(R.id.expDeliveryDateTV);
        imageDisclaimerTV = (TextView) view.findViewById(R.id.imageDisclaimerTV);
        imageDisclaimerTV.setVisibility(View.GONE);
        discountContainer = view.findViewById(R.id.discountContainer);
        discountsMessage = (TextView) view.findViewById(R.id.discountsMessage);
        discountContainer.setVisibility(View.GONE);

        promoInfoContainer = view.findViewById(R.id.promoInfoContainer);
        promoTitleTV = (TextView) view.findViewById(R.id.promoTitleTV);
        promoSubtitleTV = (TextView) view.findViewById(R.id.promoSubtitleTV);
        promoImageContainer = view.findViewById(R.id.promoImageContainer);
        promoThumbnailIV = (ImageView) view.findViewById(R.id.promoThumbnailIV);
        promoPlayButtonIV = (ImageView) view.findViewById(R.id.promoPlayButton);
        promoInfoContainer.setVisibility(View.GONE);
        colorInfoTV = (TextView) view.findViewById(R.id.colorInfoTV);
        colorHyperlinkTV = (TextView) view.findViewById(R.id.colorHyperlinkTV);
        colorInfoContainer = view.findViewById(R.id.colorInfoContainer);
        colorInfoContainer.setVisibility(View.GONE);
        // For a retained instance the response data outlives the old view, so it is drawn into the
        // new views. false keeps the page-load analytics from being sent again.
        if (productDetails != null) {
            renderData(false);
        }
        // The share button is wired here once. The buy, visit-shop and pincode buttons are wired
        // in onResume and cleared in onPause.
        shareBT.setOnClickListener(this);
    }

    /**
     * The adapter calls this with visibility counts, and this screen takes no action on it.
     */
    @Override
    public void onVisibilityChangeSetSizesList(int minVisibility, int currentMaxVisibility, int itemCount) {
    }

    /**
     * Shows the collapsed-state label with a down chevron. The click listener goes on the label
     * itself, whose id onClick handles by toggling show-all.
     */
    @Override
    public void collapseSetSizeListUI(String action) {
        viewMoreSetSizesContainer.setVisibility(View.VISIBLE);
        viewMoreSetSizesTV.setText(action);
        viewMoreSetSizesTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down_blue, 0);
        viewMoreSetSizesTV.setOnClickListener(this);
    }

    /**
     * Shows the expanded-state label with an up chevron. Here the click listener is set on the
     * container rather than on the label.
     */
    @Override
    public void expandSetSizeListUI(String action) {
        viewMoreSetSizesContainer.setVisibility(View.VISIBLE);
        viewMoreSetSizesTV.setText(action);
        viewMoreSetSizesTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_up_blue, 0);
        viewMoreSetSizesContainer.setOnClickListener(this);
    }

    /**
     * Clears the label and hides the view-more row when the adapter reports there is nothing to
     * expand.
     */
    @Override
    public void hideShowMoreSizeSetUI() {
        viewMoreSetSizesTV.setText(null);
        viewMoreSetSizesContainer.setVisibility(View.GONE);
    }

    /**
     * Routes every click wired to this fragment by view id: pincode dialog, return policy, buy,
     * favourite, share, visit shop and set-size expansion. Ids not listed fall to the default case
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog opens empty. The GTM label is the button's current text, "Change" or
            // "Enter Pincode", as set by renderData.
            case R.id.changePinCodeBT:
                openPinCodeDialog(null);
                //GTM Analytics
                if (changePinCodeBT != null) {
                    String changePinCodeText = changePinCodeBT.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("event_category", "Product Detail");
                    bundle.putString("event_action", "pin_code_click");
                    bundle.putString("event_label", changePinCodeText);
                    GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);

                }
                break;
            // The container and the button share one case; both carry the ReturnPolicyInfo as
            // their tag, and nothing happens if the tag is not a BaseItem.
            case R.id.returnPolicyInfoContainer:
            case R.id.viewPolicyBT:
                if (v.getTag() instanceof BaseItem) {
                    BaseItem item = (BaseItem) v.getTag();
                    if (mListener != null) {
                        mListener.onItemTap(getTitle(), item);
                    }
                }
                break;
            case R.id.buyBT:
                triggerBuy();
                break;
            case R.id.isFavouriteIV:
                // The favourite toggle is sent only when the selected colour is the one
                // targetObjectId points to.
                if (selectedVariantColor != null
                        && selectedVariantColor.getId() == targetObjectId) {
                    updateFavourite(selectedVariantColor);
                }
                break;
            // Builds a deep link from the product id, image, title and description, adds a web
            // fallback built from the title and id, and opens the share sheet with a fixed list of
            // preferred channels. The share_click event is sent as soon as the sheet is requested,
            // whatever the user then does.
            case R.id.shareBT:
                if (productDetails == null) {
                    return;
                }
                if (branchIoHelper == null) {
                    branchIoHelper = new BranchIoHelper();
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setCanonicalIdentifier(String.valueOf(productDetails.getId()));
                shareBean.setImageUrl(productDetails.getImageUrl());
                String title = productDetails.getTitle() + " " + productDetails.getBrandCounter();
                shareBean.setTitle(title);
                // For example, MOQ 24 and bulk price 450 give "Buy Bulk Online | Get Cash on
                // Delivery | 24 | Bulk Price - 450". With a bulk price of 0 the last part is left
                // off.
                String desc = "Buy Bulk Online | Get Cash on Delivery | " + productDetails.getMoq();
                if (productDetails.getBulkSKPrice() > 0) {
                    desc += " | Bulk Price - " + productDetails.getBulkSKPrice();
                }
                shareBean.setDescription(desc);

                shareBean.setNid(String.valueOf(productDetails.getId()));
                shareBean.setType("product-details");
                // The helper is created lazily on the first share and reused after that.
                LinkProperties linkProperties = branchIoHelper.createBranchLink(getActivity(), shareBean);
                String fallbackUrl = "https://www.shop.example/product/" + productDetails.getTitle() + "/" + productDetails.getId() + "/";
                linkProperties.addControlParameter("$fallback_url", fallbackUrl);
                TextView tv = new TextView(getActivity());
                tv.setTextColor(Color.parseColor("#1e88e5"));
                tv.setText("Share Item");
                tv.setTextSize(18);
                tv.setPadding(25, 15, 10, 25);
                tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                Drawable shareIcon = getActivity().getResources().getDrawable(R.drawable.more_option_icon);
                // The share sheet uses the same title and description as the link, a custom "Share
                // Item" header view and the more-options icon for the "more..." entry.
                ShareSheetStyle shareSheetStyle = new ShareSheetStyle(getActivity(), title, desc)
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
                        .setMoreOptionStyle(shareIcon, "more...")
                        .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                        .setSharingTitle(tv);

                branchIoHelper.share(shareSheetStyle,
                        linkProperties, getActivity(), new Branch.BranchLinkShareListener() {
                            @Override
                            public void onShareLinkDialogLaunched() {

                            }

                            @Override
                            public void onShareLinkDialogDismissed() {

                            }

                            @Override
                            public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                                // A share is tracked with the chosen channel as the action only
                                // when there is no error and the product is still loaded.
                                Log.e(TAG, "Branch.io Product Details Shared via: " + sharedChannel);
                                // Track Share for Not Empty Cases
                                if (error == null && productDetails != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("event_category", "Product Detail");
                                    bundle.putString("event_action", "" + sharedChannel);
                                    bundle.putString("event_label", productDetails.getCanonicalTitle());
                                    bundle.putString("title", productDetails.getSellerName());
                                    GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);
                                }
                            }

                            @Override
                            public void onChannelSelected(String channelName) {

                            }
                        });
                // GTM Analytics for share click
                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Product Detail");
                bundle.putString("event_action", "share_click");
                bundle.putString("event_label", productDetails.getCanonicalTitle());
                bundle.putString("title", productDetails.getSellerName());
                GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle, true);
                break;
            // Sends a visit_seller_shop GTM event, tags the seller with UTM terms, content and
            // brand, then asks the listener to open the seller.
            case R.id.visitShopBT:
                if (productDetails == null) {
                    return;
                }
                // For Seller Item
                if (mListener != null && productDetails.getSeller() != null) {
                    //GTM Analytics
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("event_category", "Product Detail");
                    bundle2.putString("event_action", "visit_seller_shop");
                    bundle2.putString("event_label",
                            productDetails.getTitle() + " " + productDetails.getBrandCounter());
                    bundle2.putString("title", productDetails.getSellerName());
                    // The seller MOQ text is reduced to its digits before parsing. For example,
                    // "MOQ 120 pairs" becomes 120. Text with no digits, or digits too large for an
                    // int, fail to parse and give 0.
                    int moqInt = 0;
                    if (productDetails.getSellerMOQ() != null) {
                        String moqStr = productDetails.getSellerMOQ();
                        moqStr = moqStr.replaceAll("[^0-9]", "");
                        try {
                            moqInt = Integer.valueOf(moqStr);
                        } catch (Exception e) {
                            moqInt = 0;
                        }
                    }
                    bundle2.putString("seller_moq", String.valueOf(moqInt));
                    GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle2, true);

                    // The seller object itself is changed, so the UTM fields and the container
                    // flag go with it to the listener.
                    SkSeller seller = productDetails.getSeller();
                    seller.setUtmTerms(getTitle());
                    seller.setUtmContent("seller-shop");
                    seller.setUtmBrand(String.valueOf(seller.getId()));
                    seller.setFromContainer(true);
                    mListener.onItemTap(getTitle(), productDetails.getSeller());
                }
                break;
            // Flips the size list between full and short. It does nothing before the first size
            // adapter exists.
            case R.id.viewMoreSetSizesTV:
                if (mSetSizeAdapter != null) {
                    mSetSizeAdapter.setShowAll(!mSetSizeAdapter.isShowAll(), true);
                }
                break;
            default:
                // Do nothing
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * The selected page is only logged; the indicator follows the pager on its own after
     * setViewPager.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "Selected View Pager Page:" + position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    // callbacks for retrofit
    @Override
    public void onResponse(Call<BaseApiResponse> loadCall, Response<BaseApiResponse> response) {
        // A response that arrives after the fragment is inactive is dropped before hideWaiting, so
        // no view is touched.
        if (isFragmentActive() == false) {
            return;
        }
        hideWaiting();
        BaseApiResponse baseApiResponse = null;
        if (response != null) {
            baseApiResponse = response.body();
        }
        // A null body, such as from an HTTP error, is only logged. The waiting state has already
        // been hidden, and no error is shown.
        if (baseApiResponse == null) {
            Log.e(TAG, "Response is NULL");
            return;
        }
        // Dispatch is by the response's runtime type, so each request's Call must produce its own
        // BaseApiResponse subclass for the right branch to run.
        if (baseApiResponse instanceof ProductDetailsResponse) {
            ProductDetailsResponse productDetailsResponse = (ProductDetailsResponse) baseApiResponse;
            processResponseData(productDetailsResponse);
        } else if (baseApiResponse instanceof RecommendedListResponse) {
            // The new list replaces the old one and the adapter is dropped, so
            // renderRecommendedProUi builds a new adapter around the new list.
            recommendedProductList = ((RecommendedListResponse) baseApiResponse).getPayload();
            mRecommendedProAdapter = null;
            renderRecommendedProUi();
            recommendedPB.setVisibility(View.GONE);
        } else if (baseApiResponse instanceof ProductListResponse) {
            ProductListResponse responseStruct = (ProductListResponse) baseApiResponse;
            // The list that was handed to the seller adapter is cleared and refilled; a null
            // payload leaves it empty.
            sellersTopProductList.clear();
            if (responseStruct.getPayload() != null) {
                sellersTopProductList.addAll(responseStruct.getPayload());
            }
            renderSellerProUi();
        } else if (baseApiResponse instanceof StateCityByPinResponse) {
            try {
                StateCityByPinResponse pinCodeResponse = (StateCityByPinResponse) baseApiResponse;
                StateCityByPinResponse.Serviceability serviceability = pinCodeResponse.getServiceability();
                // The pincode reply is handled only while the dialog is showing. A reply after the
                // dialog closes is ignored.
                if (dialog != null && dialog.isShowing()) {
                    final TextView errorMessageTV = (TextView) dialog.findViewById(R.id.errorMessageTV);
                    final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // A request status of 1 with serviceability data is needed before the city and
                    // state are checked.
                    if (pinCodeResponse.getStatus() == 1
                            && serviceability != null) {
                        // A blank city or state shows a toast and keeps the dialog open with its
                        // progress bar already hidden.
                        if (!Methods.valid(pinCodeResponse.getCity())
                                || Methods.valid(pinCodeResponse.getState()) == false) {
                            Toast.makeText(getActivity(), "Invalid City or State on this pin code", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A serviceable pincode closes the dialog, saves the city, state and zip
                        // into the preferred location, then reloads so that load() sends the new
                        // location with the request.
                        if (serviceability.getStatus() == 1) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            PreferredGeoLocation location = PreferredGeoLocation.getInstance();
                            if (location != null) {
                                location.setCity(pinCodeResponse.getCity());
                                location.setState(pinCodeResponse.getState());
                                location.setZipCode(pinCodeResponse.getZipCode());
                                location.updateInstance();
                            }
                            load();
                        } else {
                            if (errorMessageTV != null) {
                                errorMessageTV.setText(serviceability.getMessage());
                                errorMessageTV.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(getActivity(), serviceability.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (errorMessageTV != null) {
                            // When serviceability is missing the fallback message is shown;
                            // otherwise the server's message appears in the dialog.
                            errorMessageTV.setText(serviceability != null ? serviceability.getMessage() : "Delivery not available on this pincode");
                            errorMessageTV.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), "Delivery not available on this pincode", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    @Override
    public void onFailure(Call<BaseApiResponse> loadCall, Throwable t) {
        // g0 is passed only non-cancelled failures. The checks below still run for cancelled
        // calls.
        if (loadCall.isCanceled() == false) {
            super.g0(TAG, loadCall, t);
        }
        if (isFragmentActive() == false) {
            return;
        }
        boolean internetIssue = false;
        RetryCallback retryCallback = null;
        hideWaiting();
        Log.e(TAG, t.toString());
        // A cancelled call closes the screen through the activity's back press.
        if (loadCall.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return;
        } else if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            internetIssue = true;
            showNoInternet(internetIssue,
                    getContext().getResources().getString(R.string.internet_is_slow_or_server_not_responding), null);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            internetIssue = true;
            boolean applyShowInternet = true;
            String requestSource = null;
            if (loadCall.request().tag() instanceof RequestTag) {
                requestSource = ((RequestTag)loadCall.request().tag()).getSource();
            }
            // The RequestTag source decides the handling. productDetails gets a retry that calls
            // load(); recommendedList hides its spinner and skips the no-internet screen;
            // updateBuyerAddByPincode dismisses the dialog and then shows the no-internet screen.
            switch (requestSource) {
                case "productDetails":
                    retryCallback = new RetryCallback() {
                        @Override
                        public void onRetry() {
                            load();
                        }
                    };
                    break;
                case "recommendedList":
                    recommendedPB.setVisibility(View.GONE);
                    applyShowInternet = false;
                    break;
                case "updateBuyerAddByPincode":
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                    }
                    break;
            }
            // Every other source, including the seller list, falls through to the no-internet
            // message, and its retryCallback is null.
            if (applyShowInternet) {
                showNoInternet(internetIssue,
                        getContext().getResources().getString(R.string.please_check_your_internet_connection), retryCallback);
            }
        }
    }

    /**
     * Forwards the update to the base class first. d0 is called with ProductListFragment's simple
     * name only when this fragment is inactive.
     */
    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation location) {
        super.onPreferredGeoLocationUpdate(location);
        if (!isFragmentActive()) {
            d0(ProductListFragment.class.getSimpleName());
            return;
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "OnDestroy Called");
        // Clearing the waiting state here means a request still in flight when the fragment is
        // destroyed cannot leave it showing.
        hideWaiting();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late callbacks, which all check for null, do not call into a detached
        // host.
        mListener = null;
    }

    /**
     * Loads on the first resume; later resumes reload only when the reload-required flag was set,
     * as triggerBuy does before registration. It then rewires the colour callback and the three
     * buttons that onPause unwired.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            firstResume = false;
            loadIfConnected();
        } else if (isReloadRequired()) {
            setReloadRequired(false);
            loadIfConnected();
        }
        // The colour adapter's callback is reattached here because onPause sets it to null.
        if (colorImageAdapter != null) {
            colorImageAdapter.setCallback(this);
        }
        // These buttons take clicks only while the fragment is resumed, because onPause removes
        // their listeners.
        buyBT.setOnClickListener(this);
        visitShopBT.setOnClickListener(this);
        changePinCodeBT.setOnClickListener(this);
    }

    /**
     * Detaches the colour callback and the buy, visit-shop and pincode listeners, so taps while
     * paused do nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (colorImageAdapter != null) {
            colorImageAdapter.setCallback(null);
        }
        buyBT.setOnClickListener(null);
        visitShopBT.setOnClickListener(null);
        changePinCodeBT.setOnClickListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens the pinch-zoom screen with the checked colour's images, starting at the tapped
     * position. If no colour is checked, nothing opens.
     */
    @Override
    public void onImageItemClick(int position) {

        List<String> imageList = null;
        // The loop breaks only after the image_click event, which is sent only when there is a
        // seller. Without a seller it keeps scanning, and the last checked colour's images are
        // used.
        for (int i = 0; i < productDetails.getColors().size(); i++) {
            VariantColor variantColor = productDetails.getColors().get(i);
            if (variantColor == null) {
                continue;
            }
            if (variantColor.isChecked()) {
                imageList = variantColor.getImages();
                //GTM Analytics
                if (productDetails.getSeller() != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("event_category", "Product Detail");
                    bundle2.putString("event_action", "image_click");
                    bundle2.putString("event_label", productDetails.getTitle()
                            + " " + productDetails.getBrandCounter());
                    bundle2.putString("title", productDetails.getSellerName());
                    GTMUtils.sendGTMEvent(getActivity(), "event_productdetail", bundle2, true);
                    break;
                }
            }
        }
        if (imageList == null) {
            return;
        }
        // The list is passed as an ArrayList extra under "imagesList", and the start index goes
        // under "itemPosition".
        Intent intent = new Intent(getActivity(), PinchZoomProductDetailsActivity.class);
        intent.putExtra("itemPosition", position);
        intent.putExtra("imagesList", (ArrayList) imageList);
        startActivity(intent);
    }

    @Override
    public void onScrollChanged() {
    }

    /**
     * Passes a tapped return-policy item to the listener, but only while the fragment is active.
     */
    @Override
    public void onReturnPolicyItemTap(BaseItem item) {
        if (item == null) {
            return;
        }
        if (!isFragmentActive()) {
            return;
        }
        if (mListener != null) {
            mListener.onItemTap(getTitle(), item);
        }
    }

    /**
     * Shows the product's full colour list when the size adapter's view-more row is tapped. It
     * does nothing before a payload is loaded.
     */
    @Override
    public void onViewMoreTap() {
        // Show ColorInfo List
        if (productDetails == null) {
            return;
        }
        showColorListDialog("Colors", productDetails.getColorInfo().getColorDetails());
    }

    /**
     * Image taps from ImageFragment go to onImageItemClick with the same position.
     */
    @Override
    public void onItemTap(int position) {
        onImageItemClick(position);
    }

    /**
     * A description tap is posted on the event bus as a GenericEvent, with the page title as its
     * source.
     */
    @Override
    public void onItemTap(Description item) {
        if (item == null) {
            return;
        }
        final EventBus eventBus = EventBus.getInstance();
        eventBus.post(new GenericEvent(item).setSource(getTitle()));
    }

    @Override
    public void onItemTap(String title, Description data) {

    }

    /**
     * Navigation calls this screen makes on its host. Here only the productId/variantId form of
     * navigateToATTFragment is called, from triggerBuy.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        void navigateToATTFragment(ExtraParams extraParams, ProductDetails productDetails, boolean isEdit);
        void navigateToATTFragment(ExtraParams extraParams, long productId, long variantId);
        void playVideoInDialog(BaseItem videoItem, ImageView seekButton);
        void navigateToSearch(ExtraParams extraParams, String title);
    }

    /**
     * Toggles the favourite state of a variant on the server. The server's returned status is
     * applied to the colour and shown in a toast. Users who are not logged in are sent to
     * registration instead.
     */
    private void updateFavourite(final VariantColor variantColor) {
        if (variantColor == null) {
            return;
        }
        SKUser currentUser = SKUser.getCurrentUser();
        // A request is sent only for a logged-in user with a valid session token; everyone else
        // falls through to the RegisterRequestEvent at the end.
        if (currentUser != null && currentUser.isLogin()
                && Methods.valid(currentUser.getSessionToken())) {
            ApiInterface apiInterface = ApiClient.getApiInterface();

            final UpdateFavRequest requestStruct = new UpdateFavRequest();
            requestStruct.setVariantId(variantColor.getId());

            // Unlike the other requests, this one has its own anonymous callback, so onResponse
            // and onFailure of the fragment never see UpdateFavResponse.
            Call<UpdateFavResponse> call = apiInterface.updateFavouriteV6(requestStruct);
            if (call.request().tag() instanceof RequestTag) {
                ((RequestTag) call.request().tag()).setSource("updateFavRequest");
            }
            call.enqueue(new Callback<UpdateFavResponse>() {
                @Override
                public void onResponse(Call<UpdateFavResponse> call, Response<UpdateFavResponse> response) {
                    if (isFragmentActive() == false) {
                        return;
                    }
                    if (response != null || response.body() != null) {
                        UpdateFavResponse responseStruct = response.body();
                        if (responseStruct != null) {
                            if (variantColor != null) {
                                // The server's status becomes the colour's state, so the UI
                                // follows the server rather than simply flipping locally.
                                variantColor.setFavourite(responseStruct.isFavouriteStatus());
                                // The icon is redrawn only if that colour is still the checked
                                // one, since the user may have switched colours while the request
                                // was in flight.
                                if (variantColor.isChecked()) {
                                    updateFavouriteUI(variantColor);
                                }
                                String info = responseStruct.isFavouriteStatus() ? "Marked favourite" : "Unmarked favourite";
                                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                //WebEngage Analytics
                                if(responseStruct.isFavouriteStatus()) {
                                    // The WebEngageData favourite event and r0 run only when the
                                    // new status is favourite; an unfavourite calls t0 with the
                                    // variant id instead.
                                    Map<String, Object> eventDataMap = new HashMap<String, Object>();
                                    eventDataMap.put("event_category", "Product Detail");
                                    eventDataMap.put("event_action", responseStruct.isFavouriteStatus() ? "favourite_click" : "un_favourite_click");
                                    eventDataMap.put("variant_id", variantColor.getId());
                                    if (productDetails != null) {
                                        eventDataMap.put("event_label", productDetails.getCanonicalTitle());
                                        if (productDetails.getSeller() != null) {
                                            eventDataMap.put("seller_id", productDetails.getSeller().getId());
                                        }
                                    }
                                    WebEngageData.trackMarkFavourite(eventDataMap);
                                    ProductDetailsFragment.super.r0(variantColor.getId());
                                } else {
                                    ProductDetailsFragment.super.t0(variantColor.getId());
                                }
                            }
                            return;
                        }
                    }
                    Toast.makeText(getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
                }

                // A failed call shows no message; the icon keeps its previous state.
                @Override
                public void onFailure(Call<UpdateFavResponse> call, Throwable t) {
                    if (isFragmentActive() == false) {
                        return;
                    }
                }
            });
            // This return keeps logged-in users from also triggering the registration request
            // below.
            return;
        }
        final EventBus EVENT_BUS = EventBus.getInstance();
        EVENT_BUS.post(new RegisterRequestEvent(getTitle()));
    }

    /**
     * Shows the favourite icon for the given colour, or hides it when there is none. The click
     * listener is attached here rather than in onViewCreated, so the icon becomes tappable only
     * once a colour is shown.
     */
    private void updateFavouriteUI(VariantColor color) {
        if (color == null) {
            isFavouriteIV.setVisibility(View.GONE);
            return;
        }
        isFavouriteIV.setVisibility(View.VISIBLE);
        // The drawable comes from the colour's local favourite flag, which updateFavourite
        // overwrites with the server's answer.
        isFavouriteIV.setImageResource(color.isFavourite() ? R.drawable._favourite_on_big : R.drawable._favourite_off_big);
        isFavouriteIV.setOnClickListener(this);
    }
}

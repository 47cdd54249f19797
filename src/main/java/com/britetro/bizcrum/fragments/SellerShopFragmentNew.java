/*
 * Shows one seller's shop: a collapsing header with the seller's details, promo, marketing banner,
 * brand, deals-in and category strips, a discount strip, and a paged list of product containers
 * below it. When the view is created it requests seller info and seller discounts at the same
 * time. The seller info response fills the header, builds the container adapter and asks for the
 * first container page; further pages are requested as the list scrolls. All requests share this
 * fragment as their Retrofit callback, and pendingRequestCount keeps the progress bar up until
 * every in-flight request has finished. Taps are cloned, relabelled with the seller name and
 * passed to the host's InteractionListener.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.SpecialDiscountAdapter;
import com.britetro.bizcrum.adapters.generic.FeedbackItemsAdapter;
import com.britetro.bizcrum.adapters.generic.GenericImageTextAdapter;
import com.britetro.bizcrum.adapters.generic.SellerRatingBlockAdapter;
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter;
import com.britetro.bizcrum.adapters.home.SkInfoImageWithTimerAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper;
import com.britetro.bizcrum.analytics.branch_io.ShareBean;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.ProductDetailBestPriceResponse;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SellerContainerResponse;
import com.britetro.bizcrum.api.models.SellerInfoRequest;
import com.britetro.bizcrum.api.models.SellerInfoResponseV2;
import com.britetro.bizcrum.api.models.ShareInfo;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.BaseProductListContainer;
import com.britetro.bizcrum.models.Coupon;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FeedbackInfo;
import com.britetro.bizcrum.models.FeedbackItem;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.MarketingBanner;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.PromoItem;
import com.britetro.bizcrum.models.RatingInfo;
import com.britetro.bizcrum.models.RatingItem;
import com.britetro.bizcrum.models.SellerInfoV2;
import com.britetro.bizcrum.models.ShippingInfo;
import com.britetro.bizcrum.models.SpecialDiscountInfo;
import com.britetro.bizcrum.models.VideoHelper;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.DensityUtil;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the one Retrofit callback for every request it makes. onResponse tells the results
 * apart by body type, and onFailure tells them apart by the RequestTag source set before each
 * call. The instance is retained across configuration changes (see onCreate), so sellerInfo,
 * containerList and containerAdapter outlive the views they were first bound to.
 */
public class SellerShopFragmentNew extends BaseHomeFragment implements View.OnClickListener,
        Callback<BaseApiResponse>, ManualResumable, AutoLoadRecyclerView.ExtendedLoadMoreListener,
        TapListener<BaseItem>, MasterHomeAdapter.Callback {


    /**
     * Bundle keys written by createBundle. onCreate reads back ARG_PARAM2, ARG_PARAM3 and the
     * "extraParams" entry.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM_SOURCE = "source";
    private static final String TAG = "SellerShopFragmentNew";
    /**
     * Filter name looked up in the incoming ProductListRequest in onCreate to find which seller
     * this shop shows.
     */
    private static final String SELLER_FILTER_NAME = "Seller";
    private static final String TOP_LIST_FILTER_NAME = "Brand";
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Seller id sent with the seller info, container and discount requests. It keeps its default
     * of 0 unless onCreate finds exactly one Seller filter.
     */
    private long targetSellerId;
    /**
     * Container pages in arrival order. The same list object is handed to MasterHomeAdapter, so
     * adding to it and calling notifyDataSetChanged is how a new page appears. onLoadMore reads
     * entry index - 1 to find where the next page starts.
     */
    private ArrayList<HomeContainer> containerList;
    private InteractionListener mListener;
    private ProductListRequest originalRequest;
    private String[] skipFilter = new String[]{"Brand", "Seller"};

    private TextView sellerNameTV, locationTV, sellerRatingTV, priceRangeTV, promoSubtitleTV;
    private TextView productCountTV, dispatchInfoTV;
    private TextView productCount2TV, dispatchInfo2TV;
    private TextView minOrderValueTV;
    private View sellerRatingSection, extendedInfoContainer, showRatingActionTV;
    private View shareIV, sellerDetailsLayout;
    private AppBarLayout mainAppbar;
    private View promoInfoContainer, promoImageContainer;
    private TextView promoTitleTV;
    private ImageView promoThumbnailIV, promoPlayButtonIV;
    private NestedScrollView nestedScrollView;

    private View brandSection, dealsInSection, categorySection;
    private RecyclerView brandsRV, dealsInRV, categoryRV, discountRv;

    private RecyclerView marketingBannerRV;

    /**
     * Null until a seller info response is processed. The header UI, the tap handlers, sharing and
     * the rating popup all read it, and onViewCreated skips reloading when a retained instance
     * already holds it.
     */
    private SellerInfoV2 sellerInfo;

    /**
     * Comes from the first container page that carries share info. A later page replaces it only
     * while the held value has no image URL.
     */
    private ShareInfo sellerShareInfo;

    private AutoLoadRecyclerView containerRecyclerView;
    private BranchIoHelper branchIoHelper;
    /**
     * Set to the seller type plus "_SHOP" when seller info arrives, and overwritten by a container
     * page's "sellerType" JSON field when one is present. It is used as the app page source on
     * taps and "View All", and is sent with the discount request and the share bean.
     */
    private String sellerType;

    private LinearLayout freeShippingLayout;
    private TextView freeShippingTv;
    private ImageView freeShippingInfoIcon, freeShippingTruckImage;

    /**
     * Discount rows built from coupon titles in processDiscountContainer. Null until that first
     * runs; an empty list hides the strip.
     */
    private List<SpecialDiscountInfo> specialDiscountInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The plain title is shown at once, before seller info arrives. mTitle is already set
        // because onCreate runs before onCreateView.
        updateToolbarSimple(mTitle, false, false, true, true);
        View view = inflater.inflate(R.layout.fragment_seller_shop_new, container, false);
        collapsingToolbarLayout = view.findViewById(R.id.collapsingToolbar);
        extendedInfoContainer = view.findViewById(R.id.extendedInfoContainer);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        discountRv = view.findViewById(R.id.discount_rv);
        // Discount chips scroll sideways in a single row.
        discountRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        freeShippingLayout = (LinearLayout) view.findViewById(R.id.freeShippingLayout);
        freeShippingTv = view.findViewById(R.id.freeShippingTv);
        freeShippingInfoIcon = (ImageView) view.findViewById(R.id.freeShippingInfoIcon);
        freeShippingTruckImage = view.findViewById(R.id.freeShippingTruckImage);


        String density = DensityUtil.getDeviceDensity();
        // The density is only logged. The toolbar height below uses DensityUtil's own xxhdpi and
        // xxxhdpi checks.
        Log.e(TAG, "Device Density:" + density);

        try {
            // The instanceof test guards the cast. AppBarLayout.LayoutParams extends
            // LinearLayout.LayoutParams, so the assignment on the next statement compiles and
            // keeps the height field.
            if (collapsingToolbarLayout != null && collapsingToolbarLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();

                if (DensityUtil.isXXhdpi() || DensityUtil.isXXXhdpi()) {
                    // xxhdpi and xxxhdpi devices get a taller collapsing toolbar
                    layoutParams.height = Methods.dpToPx(150);
                } else {
                    layoutParams.height = Methods.dpToPx(130);
                }

                // The new height only takes effect once the params are set back on the view.
                collapsingToolbarLayout.setLayoutParams(layoutParams);
                // Both the toolbar and the extended info stay hidden until updateSellerUi gets a
                // non-null sellerInfo and shows them.
                collapsingToolbarLayout.setVisibility(View.GONE);
                extendedInfoContainer.setVisibility(View.GONE); // force hide the initial layout.
            }
        } catch (Exception e) {
            // A failure while sizing the toolbar is logged and reported to Crashlytics. The view
            // is still returned, so the screen opens with the layout's own toolbar height.
            Log.e(TAG, e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    public SellerShopFragmentNew() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with the given arguments.
     *
     * @return A new instance of SellerShopFragmentNew.
     */
    public static SellerShopFragmentNew newInstance(ExtraParams extraParams, String param1, BaseItem param2, ProductListRequest param3) {
        // Arguments go through setArguments, so they are still readable in onCreate after the
        // system recreates the fragment.
        SellerShopFragmentNew fragment = new SellerShopFragmentNew();
        Bundle args = createBundle(extraParams, param1, param2, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the arguments separately from the fragment, so a caller can reuse the same Bundle. A
     * null ExtraParams or request is stored as null, and onCreate checks for that.
     */
    public static Bundle createBundle(ExtraParams extraParams, String param1, BaseItem param2, ProductListRequest param3) {
        Bundle args = new Bundle();
        args.putParcelable("extraParams", extraParams);
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, param2);
        args.putParcelable(ARG_PARAM3, param3);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement InteractionListener, or attaching throws at once instead of
        // failing later on the first tap.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }
    }

    @Override
    public void onClick(View view) {

        // showRatingActionTV only gets this listener from the app bar offset listener, and only
        // while the bar is not fully collapsed. shareIV gets it in onViewCreated.
        switch (view.getId()) {
            case R.id.showRatingActionTV: {
                showRatingPopup();
                break;
            }

            case R.id.shareIV: {
                shareSeller();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its loaded data and pending counters, across configuration
        // changes. onViewCreated relies on this to redraw from a retained sellerInfo instead of
        // reloading.
        setRetainInstance(true);
        if (getArguments() != null) {
            BaseItem clickedItem = getArguments().getParcelable(ARG_PARAM2);
            originalRequest = getArguments().getParcelable(ARG_PARAM3);
            ExtraParams extraParams = getArguments().getParcelable("extraParams");
            // ctrInfo is only replaced when the arguments carry one. Otherwise it keeps whatever
            // value it already had.
            if (extraParams != null && extraParams.getCtrInfo() != null) {
                this.ctrInfo = extraParams.getCtrInfo();
            }
        }
        // Created once per instance. Because the instance is retained, pages survive a view
        // rebuild and are not loaded again.
        containerList = new ArrayList<>();

        // find the target store id from filter
        try {
            if (originalRequest != null) {
                List<GenericFilter> list = originalRequest.findFilterByName(SELLER_FILTER_NAME);
                // Only a single Seller filter counts. With none or several, targetSellerId stays
                // 0. A missing tag or other exception is logged and leaves it unchanged.
                if (list != null && list.size() == 1) {
                    targetSellerId = list.get(0).findTagAtPosition(0).getKey();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // Used as the toolbar title until the bar fully collapses. At that point the offset
        // listener shows the company name instead.
        mTitle = getString(R.string.fragment_seller_shop_title1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // Cancelled calls are not recorded as non-fatal, but every other failure is, even when the
        // fragment is no longer active.
        if (!call.isCanceled()){
            super.recordNonFatal(TAG, call, t);
        }
        // Nothing below touches views or counters once the fragment is inactive, so a late failure
        // leaves pendingRequestCount as it was.
        if (!isFragmentActive()) return;

        progressBar.setVisibility(View.GONE);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // Checked again because the progress bar and dialog handling above run first.
        if (!isFragmentActive()) return;
        boolean showNoInternet = true;
        String errorMessage = getString(R.string.app_some_error);

        // A cancelled call returns after the progress UI has been hidden but before the pending
        // count is lowered.
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        } else {
            Log.e(TAG, t.toString());
        }

        // Maps the error to a message. Timeouts and socket errors get the slow-network text;
        // unknown host and refused connection get the check-connection text; anything else keeps
        // the generic app_some_error.
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            errorMessage = getString(R.string.internet_is_slow_or_server_not_responding);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorMessage = getString(R.string.please_check_your_internet_connection);
        } else if (t instanceof JsonSyntaxException &&
                t.toString().equalsIgnoreCase
                        ("com.google.gson.JsonSyntaxException: Expected a com.google.gson.JsonObject but was com.google.gson.JsonNull")) {
            // A Gson error for a JSON null where an object was expected ends here silently, with
            // no message and no change to the pending count.
            return;
        }

        String tag = "";
        // Every load method sets a source on the RequestTag before enqueueing, so this recovers
        // "loadSellerInfo", "loadSellerContainer" or "sellerDiscounts". It stays empty if the tag
        // is of another type.
        if (call.request().tag() instanceof RequestTag) {
            RequestTag requestTag = (RequestTag) call.request().tag();
            tag = requestTag.getSource();

        }

        if (tag == null) tag = "";
        boolean showRetry = false;
        RetryCallback retryCallback = null;
        // A discount failure is not shown to the user. The rest of the shop is still usable
        // without discounts.
        if (tag.equals("sellerDiscounts")) {
            showNoInternet = false;
        }
        // Other requests lower the count but never below zero. For example, with 2 pending and a
        // container failure it drops to 1, and the progress bar stays visible.
        if (!tag.equals("loadSellerInfo") && pendingRequestCount > 0) {
            pendingRequestCount--;
        }
        // Without seller info nothing else can load, so the count resets to 0. The message offers
        // a retry that runs loadSellerInfo again, which also re-requests discounts.
        if (tag.equals("loadSellerInfo")) {
            showNoInternet = true;
            showRetry = true;
            pendingRequestCount = 0;
            progressBar.setVisibility(View.GONE);


            retryCallback = new RetryCallback() {
                @Override
                public void onRetry() {
                    loadSellerInfo();
                }
            };
        }

        // showNoInternet stays false only for discount failures. Every other tag, including an
        // empty one, shows the message.
        if (showNoInternet) {
            showNoInternet(showRetry, errorMessage, retryCallback);
        }
    }

    @Override
    public void onLoadMore(Object source) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide keyboard if any
        Methods.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation preferredGeoLocation) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation);
        // The reload is only requested while the fragment is inactive. It goes through the base
        // class using this class's simple name as the tag.
        if (!isFragmentActive()) {
            requestReloadByTag(SellerShopFragmentNew.class.getSimpleName());
        }
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {

        // A response that arrives after the fragment is inactive is dropped without lowering
        // pendingRequestCount.
        if (!isFragmentActive()) return;
        hideWaiting();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (response != null && response.body() != null) {
            BaseApiResponse apiResponse = response.body();
            // An API error lowers the pending count and returns.
            if (apiResponse.isApiError()) {
                // A geo policy error replaces the screen with a no-data state. Its retry button,
                // titled "continue shopping", calls the host's onContinueShopping instead of
                // retrying the request.
                if (apiResponse.isGeoPolicyError()) {
                    RetryCallback retryCallback = new RetryCallback() {
                        @Override
                        public void onRetry() {
                            if (mListener != null) {
                                mListener.onContinueShopping();
                            }
                        }
                    }.setTitle(getString(R.string.fragment_seller_shop_continue_shopping));
                    showNoData(true, apiResponse.getMessage() + "", retryCallback);
                } else {
                    Toast.makeText(getContext(), apiResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
                // Lowered without a floor, unlike in onFailure. The bar hides only on an exact
                // match with zero.
                pendingRequestCount--;
                if (pendingRequestCount == 0) progressBar.setVisibility(View.GONE);
                return;
            }

            if (apiResponse instanceof SellerInfoResponseV2) {
                SellerInfoResponseV2 sellerInfoResponse = (SellerInfoResponseV2) apiResponse;
                // Every load method raises the count by one before enqueueing. It is lowered here
                // for a body of one of the three known types, and also for API errors, empty
                // bodies and failed calls. The progress bar hides once it is back at zero.
                pendingRequestCount--;
                // processSellerInformation calls loadContainer(0), which raises the count again
                // before the zero check below. Example: seller info and discounts in flight makes
                // 2; seller info returns, 2 - 1 + 1 = 2; discounts return, 1; the first page
                // returns, 0 and the bar hides.
                processSellerInformation(sellerInfoResponse.getPayload());
            } else if (apiResponse instanceof SellerContainerResponse) {
                pendingRequestCount--;
                SellerContainerResponse sellerContainerResponse = (SellerContainerResponse) apiResponse;
                processContainerResponseData(sellerContainerResponse);
            } else if (apiResponse instanceof ProductDetailBestPriceResponse) {
                pendingRequestCount--;
                ProductDetailBestPriceResponse productDetailBestPriceResponse = (ProductDetailBestPriceResponse) apiResponse;
                processDiscountContainer(productDetailBestPriceResponse);
            }

            // A body of any other type leaves the count unchanged, and this check only hides the
            // bar if it was already zero.
            if (pendingRequestCount == 0) progressBar.setVisibility(View.GONE);
        } else {
            Log.e(TAG, "Response is NULL");
            // An empty body still counts as a finished request, so the bar cannot stay up forever
            // on a null response.
            pendingRequestCount--;
            if (pendingRequestCount == 0) progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object item) {
    }

    @Override
    public void onSingleItemTap(String source, Object item) {

        // The tapped item is cloned so that retitling it does not change the object the adapter
        // still displays.
        if (mListener != null) {
            if (item instanceof BaseItem) {
                BaseItem oldItem = (BaseItem) item;
                BaseItem newItem = oldItem.makeClone();

                if (ctrInfo != null) {
                    newItem.setCtrInfo(ctrInfo);
                }
                // With seller info loaded, the seller name becomes the title and the item's own
                // title moves to the subtitle. For example, an item "Sneakers" from seller "Shop
                // A" goes out titled "Shop A" with subtitle "Sneakers". Without seller info, the
                // subtitle is cleared.
                if (sellerInfo != null) {
                    String oldTitle = newItem.getTitle();
                    newItem.setTitle(sellerInfo.getCompanyName());
                    newItem.setSubTitle(oldTitle);
                    newItem.setUtmBrand(sellerInfo.getCompanyName());
                } else {
                    newItem.setSubTitle(null);
                }
                newItem.setUtmTerms("Item Click");
                newItem.setUtmContent("seller-shop");
                mListener.onItemTap(source, newItem, sellerInfo);
            } else {
                // Non-BaseItem objects are passed through unchanged, with no cloning and no UTM
                // fields.
                mListener.onItemTap(source, item, sellerInfo);
            }
        }
    }

    @Override
    public void onViewAll(String source, HomeContainer container) {
        if (mListener != null) {
            // "View All" turns the container into a BaseItem and gives it the same seller-name
            // title swap as a tap, plus the seller type so the next screen knows the shop context.
            BaseItem baseItem = container.toBaseItem();
            baseItem.setAppPageSource(sellerType);
            if (sellerInfo != null) {
                String oldTitle = baseItem.getTitle();
                baseItem.setTitle(sellerInfo.getCompanyName());
                baseItem.setSubTitle(oldTitle);
                baseItem.setUtmBrand(sellerInfo.getCompanyName());
            } else {
                baseItem.setSubTitle(null);
            }
            baseItem.setUtmTerms("View All");
            baseItem.setUtmContent("seller-shop");
            if (ctrInfo != null) {
                baseItem.setCtrInfo(ctrInfo);
            }
            baseItem.setSellerType(sellerType);
            mListener.onViewAllTap(source, baseItem, sellerInfo);

            // The analytics event reads sellerInfo directly, after the listener call has already
            // been made.
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_sellershop")
                    .setAction("viewmore_click")
                    .setLabel("Seller Shop")
                    .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                    .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                    .useCommonDimension()
                    .build()
                    .send();
        }
    }

    /**
     * Created on the first view creation whose root is a CoordinatorLayout. A retained instance
     * keeps it across later views.
     */
    ViewDragHelper dragHelper;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dragHelper == null && view instanceof CoordinatorLayout) {
            dragHelper = ViewDragHelper.create((ViewGroup) view, mDragCallback);
        }

        mainAppbar = view.findViewById(R.id.mainAppbar);
        // The whole header stays hidden until seller info arrives and updateSellerUi shows it.
        mainAppbar.setVisibility(View.GONE);

        sellerDetailsLayout = view.findViewById(R.id.sellerDetailsLayout);
        sellerNameTV = view.findViewById(R.id.sellerNameTV);
        locationTV = view.findViewById(R.id.locationTV);
        dispatchInfoTV = view.findViewById(R.id.dispatchInfoTV);
        productCountTV = view.findViewById(R.id.productCountTV);
        dispatchInfo2TV = view.findViewById(R.id.dispatchInfo2TV);
        productCount2TV = view.findViewById(R.id.productCount2TV);
        minOrderValueTV = view.findViewById(R.id.minOrderValueTV);
        sellerRatingTV = view.findViewById(R.id.sellerRatingTV);
        showRatingActionTV = view.findViewById(R.id.showRatingActionTV);
        priceRangeTV = view.findViewById(R.id.priceRangeTV);

        sellerRatingSection = view.findViewById(R.id.sellerRatingSection);
        // The rating section is shown again only when seller info carries rating info.
        sellerRatingSection.setVisibility(View.GONE);

        shareIV = view.findViewById(R.id.shareIV);
        // Sharing goes through onClick to shareSeller, which does nothing until sellerInfo is set.
        shareIV.setOnClickListener(this);

        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        marketingBannerRV = view.findViewById(R.id.marketingBannerRV);
        marketingBannerRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The inner lists have nested scrolling turned off, so their vertical motion scrolls the
        // outer NestedScrollView instead of the list itself.
        marketingBannerRV.setNestedScrollingEnabled(false);

        brandSection = view.findViewById(R.id.brandSection);
        dealsInSection = view.findViewById(R.id.dealsInSection);
        categorySection = view.findViewById(R.id.categorySection);

        // The three strips start hidden. updateSellerUi fades in each one that has items.
        brandSection.setVisibility(View.GONE);
        dealsInSection.setVisibility(View.GONE);
        categorySection.setVisibility(View.GONE);

        brandsRV = view.findViewById(R.id.brandsRV);
        brandsRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        brandsRV.setNestedScrollingEnabled(false);

        dealsInRV = view.findViewById(R.id.dealsInRV);
        dealsInRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        dealsInRV.setNestedScrollingEnabled(false);

        categoryRV = view.findViewById(R.id.categoryRV);
        categoryRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryRV.setNestedScrollingEnabled(false);

        containerRecyclerView = view.findViewById(R.id.containerRecyclerView);
        // Turns off motion event splitting so that touches go to only one container child at a
        // time.
        containerRecyclerView.setMotionEventSplittingEnabled(false);
        final int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16);
        // Adds dimen_16 of space above every container, including the first.
        containerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = padding;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        containerRecyclerView.setLayoutManager(layoutManager);
        containerRecyclerView.setNestedScrollingEnabled(false);

        promoInfoContainer = view.findViewById(R.id.promoInfoContainer);
        promoImageContainer = view.findViewById(R.id.promoImageContainer);
        promoThumbnailIV = view.findViewById(R.id.promoThumbnailIV);
        promoPlayButtonIV = view.findViewById(R.id.promoPlayButton);
        promoTitleTV = view.findViewById(R.id.promoTitleTV);
        promoSubtitleTV = view.findViewById(R.id.promoSubtitleTV);
        promoInfoContainer.setVisibility(View.GONE);
        promoImageContainer.setVisibility(View.GONE);

        // With no seller info this hides the header. A retained instance that already has
        // sellerInfo redraws the full header here and reattaches the existing adapter; because
        // firstTime is false, the page-load events do not fire again.
        updateSellerUi(false);

        final View ratingContainerView = view.findViewById(R.id.ratingContainerView);
        final View showRatingActionView = view.findViewById(R.id.showRatingActionTV);
        final View productCountLayout = view.findViewById(R.id.productCountLayout);
        final View sellerInfoStrip = view.findViewById(R.id.sellerInfoStrip);

        AppBarLayout appbar = view.findViewById(R.id.mainAppbar);
        // Drives the header animation from the app bar's vertical offset. The offset is 0 when
        // fully expanded and -range when fully collapsed.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int ratingActionHeight;
            int ratingContainerHeight;
            boolean toolbarCollapse = true;
            int range = -1;
            int previousOffset = 0;

            @Override
            public void onOffsetChanged(final AppBarLayout parent, final int offset) {
                // The scroll range is read once, on the first callback, and then cached for the
                // life of this listener.
                if (range == -1) range = parent.getTotalScrollRange();

                ratingContainerHeight = ratingContainerView.getMeasuredHeight();
                ratingActionHeight = showRatingActionView.getMeasuredHeight();
                // Percentage of the header still expanded. For example, with range 300 and offset
                // -150, (300 - 150) / 300 * 100 = 50; fully expanded gives 100 and fully collapsed
                // gives 0.
                float percentage = ((float) (range + offset)) / range * 100;

                // Half the gap between the rating container and the info strip, scaled by the
                // percentage. For example, heights 120 and 40 give 60 - 20 = 40, which is 20 at
                // 50%. The strip moves only when the seller has no rating info, so it settles into
                // the space the rating would use.
                int infoStripOffset = ((ratingContainerView.getMeasuredHeight() / 2) - sellerInfoStrip.getMeasuredHeight() / 2);
                infoStripOffset = (int) (percentage * infoStripOffset) / 100;
                if (sellerInfo != null && sellerInfo.getRatingInfo() == null) {
                    sellerInfoStrip.setTranslationY(infoStripOffset);
                }

                // Pushes the rating action down by the collapsed share of its height. With a
                // height of 48: 0 when expanded, 24 at 50%, and 48 when collapsed. Both branches
                // use the same formula whichever way the bar scrolls.
                int ratingActionOffset = ratingActionHeight;
                if (previousOffset > offset) {
                    ratingActionOffset = ratingActionHeight - (int) (percentage * ratingActionHeight) / 100;
                } else {
                    ratingActionOffset = ratingActionHeight - (int) (percentage * ratingActionHeight) / 100;
                }

                // The product count fades in as the header collapses: alpha 0 when fully expanded
                // and 1 when fully collapsed.
                float alpha = 1 - (percentage / 100);
                productCountLayout.setAlpha(alpha);
                showRatingActionView.setTranslationY(ratingActionOffset);
                previousOffset = offset;

                // When fully collapsed, the toolbar shows the company name (or mTitle before data
                // arrives) and the rating action stops taking clicks.
                if (range + offset == 0) {
                    String tag = mTitle;
                    if (sellerInfo != null) tag = sellerInfo.getCompanyName();
                    updateToolbarSimple(tag, false, false, true, true);

                    toolbarCollapse = true;
                    showRatingActionView.setOnClickListener(null);
                } else if (toolbarCollapse) {
                    String tag = mTitle;
                    updateToolbarWithSubtitle(tag, null, false, false, true, true);
                    toolbarCollapse = false;
                    showRatingActionView.setOnClickListener(SellerShopFragmentNew.this);
                }
            }
        });

        // Only loads when nothing is retained. A rebuilt view of a retained instance reuses the
        // seller info it already has.
        if (sellerInfo == null) loadSellerInfo();
    }

    private void loadSellerInfo() {
        // Raises the count before enqueueing so that the response or failure can lower it. The
        // request tag source "loadSellerInfo" is what onFailure checks to offer a retry and reset
        // the count.
        containerRecyclerView.setLoading();
        progressBar.setVisibility(View.VISIBLE);

        pendingRequestCount++;
        SellerInfoRequest request = new SellerInfoRequest();
        request.setSellerId(targetSellerId);
        request.setCategoryAgnostic(true);
        PreferredGeoLocation location = PreferredGeoLocation.getInstance();
        // City and state are added only for a valid preferred location. Otherwise the request is
        // sent without them.
        if (location != null && location.isValidGeoLocation()) {
            request.setCity(location.getCity());
            request.setState(location.getState());
        }

        Call call = ApiClient.getApiInterface().getSellerInfoV2(request);
        // The source is written onto the tag the call carries, so the same object is there when
        // the callback inspects call.request().tag().
        if (call.request().tag() instanceof RequestTag) {
            RequestTag requestTag = (RequestTag) call.request().tag();
            requestTag.setSource("loadSellerInfo");
        }
        showWaiting(null);
        call.enqueue(this);


        // call for getting discount on this seller
        loadSellerDiscount();
    }

    /**
     * Requests one container page beginning at start (0 for the first page, then each container's
     * own start value from onLoadMore). The response is appended in processContainerResponseData.
     */
    private void loadContainer(int start) {
        progressBar.setVisibility(View.VISIBLE);

        pendingRequestCount++;
        SellerInfoRequest request = new SellerInfoRequest();
        request.setStart(start);
        request.setSellerId(targetSellerId);
        request.setCategoryAgnostic(true);
        PreferredGeoLocation instance = PreferredGeoLocation.getInstance();
        if (instance != null && instance.isValidGeoLocation()) {
            request.setCity(instance.getCity());
            request.setState(instance.getState());
        }
        Call homeListResponse = null;
        // This local sellerType is the seller's raw type, or an empty string before seller info
        // exists. It is not the "_SHOP" field value.
        String sellerType = "";
        if (sellerInfo != null) {
            sellerType = sellerInfo.getSellerType();
        }
        homeListResponse = ApiClient.getApiInterface().getSellerContainer(sellerType, request);

        if (homeListResponse.request().tag() instanceof RequestTag) {
            RequestTag requestTag = (RequestTag) homeListResponse.request().tag();
            requestTag.setSource("loadSellerContainer");
        }

        homeListResponse.enqueue(this);
    }

    private void loadSellerDiscount() {
        progressBar.setVisibility(View.VISIBLE);

        pendingRequestCount++;

        // The discount call passes the sellerType field together with the seller id. Its response
        // is handled by processDiscountContainer.
        Call call = ApiClient.getApiInterface().getSellerDiscount(sellerType, targetSellerId);
        if (call.request().tag() instanceof RequestTag) {
            RequestTag requestTag = (RequestTag) call.request().tag();
            requestTag.setSource("sellerDiscounts");
        }

        call.enqueue(this);
    }

    /**
     * Built only once by initContainerAdapter. It stays with the retained instance and is attached
     * to each new RecyclerView.
     */
    MasterHomeAdapter containerAdapter = null;

    private void initContainerAdapter() {
        if (containerAdapter == null) {
            // The adapter holds the same containerList object, so later appends become visible
            // through notifyDataSetChanged.
            containerAdapter = new MasterHomeAdapter(getActivity(), containerList);
            containerAdapter.setSharedViewModel(getSharedViewModel());
            // Only called from updateSellerUi after sellerInfo is non-null. The page source
            // becomes the seller type plus "_SHOP" when a type is present.
            String src = sellerInfo.getSellerType();
            if (src != null) {
                containerAdapter.setAppPageSource(src + "_SHOP");
            }
            containerAdapter.setPageSource("Seller Shop/");
        }
        // The listeners and the adapter are set on every call, which rebinds a retained adapter to
        // the current fragment and RecyclerView.
        containerAdapter.setmListener(SellerShopFragmentNew.this);
        containerAdapter.setCallback(this);
        containerRecyclerView.setAdapter(containerAdapter);
        containerRecyclerView.setLoadMoreListener(this);
        containerRecyclerView.setLoaded();
    }

    private void updateContainerAdapter() {
        // A no-op until initContainerAdapter has run. Container requests start only after
        // updateSellerUi has created the adapter, so pages are not dropped here.
        if (containerAdapter == null) return;
        containerAdapter.setmListener(this);
        containerRecyclerView.setAdapter(containerAdapter);
        containerAdapter.notifyDataSetChanged();
    }

    private void processContainerResponseData(SellerContainerResponse sellerContainerResponse) {
        HomeContainer container = null;
        try {
            // The payload is parsed with HomePayloadDeserializer into whatever HomeContainer
            // subtype it describes.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
            container = gsonBuilder.create().fromJson(sellerContainerResponse.getPayload(), HomeContainer.class);

            // read the seller type from the payload
            if (sellerContainerResponse.getPayload() != null && sellerContainerResponse.getPayload().has("sellerType")) {
                sellerType = sellerContainerResponse.getPayload().getAsJsonObject().get("sellerType").getAsString();
            }

            // Share info is adopted from the first page that has it. A later page replaces it only
            // when the held one lacks an image URL, so sharing ends up with a picture when any
            // page provides one.
            if (container.getShareInfo() != null) {
                if (sellerShareInfo == null) {
                    sellerShareInfo = container.getShareInfo();
                } else if (sellerShareInfo.getImageUrl() == null || sellerShareInfo.getImageUrl().isEmpty()) {
                    sellerShareInfo = container.getShareInfo();
                }
            }
        } catch (Exception e) {
            // A parse failure is logged. The page is skipped below, but the pending count has
            // already been lowered in onResponse.
            Log.e(TAG, e.getLocalizedMessage() + "", e);
        }

        if (container == null) return;

        containerList.add(container);
        updateContainerAdapter();

        // If the server reports more pages, the load-more listener is reattached and the list is
        // marked loaded so it can trigger again. Otherwise the listener is removed, which stops
        // paging.
        if (container.getNext()) {
            if (containerRecyclerView.loadMoreListener == null) {
                containerRecyclerView.setLoadMoreListener(this);
            }
            containerRecyclerView.setLoaded();
        } else {
            containerRecyclerView.setLoadMoreListener(null);
        }

    }

    /**
     * Number of in-flight requests that keep the progress bar visible. Each load method raises it,
     * onResponse and onFailure lower it per finished request, and a failed seller info load resets
     * it to 0.
     */
    int pendingRequestCount = 0;

    /**
     * index is used 1-based, so the container before it supplies the start of the next page. An
     * index of 0 or one past the end throws and is only logged.
     */
    @Override
    public void onLoadMore(Object sourceTitle, int index, int totalItemsCount) {

        try {
            HomeContainer container = containerList.get(index - 1);
            if (container.getNext()) {
                loadContainer(container.getStart());
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onItemTap(BaseItem baseItem) {
        if (mListener != null && baseItem != null) {

            // Cloned before relabelling, with the same title swap and UTM fields as
            // onSingleItemTap.
            BaseItem clonedItem = baseItem.makeClone();

            if (ctrInfo != null) {
                clonedItem.setCtrInfo(ctrInfo);
            }

            if (sellerInfo != null) {
                String oldTitle = clonedItem.getTitle();
                clonedItem.setTitle(sellerInfo.getCompanyName());
                clonedItem.setSubTitle(oldTitle);
                clonedItem.setUtmBrand(sellerInfo.getCompanyName());
            } else {
                clonedItem.setSubTitle(null);
            }
            clonedItem.setUtmTerms("Item Click");
            clonedItem.setUtmContent("seller-shop");
            mListener.onItemTap(clonedItem, sellerInfo);
        }
    }

    @Override
    public void onItemTap(String sourceTitle, BaseItem baseItem) {

        // This variant passes the fragment's pageSource to the listener instead of the sourceTitle
        // argument it receives.
        if (mListener != null && baseItem != null) {

            BaseItem clonedItem = baseItem.makeClone();

            if (ctrInfo != null) {
                clonedItem.setCtrInfo(ctrInfo);
            }

            if (sellerInfo != null) {
                String oldTitle = clonedItem.getTitle();
                clonedItem.setTitle(sellerInfo.getCompanyName());
                clonedItem.setSubTitle(oldTitle);
                clonedItem.setUtmBrand(sellerInfo.getCompanyName());
            } else {
                clonedItem.setSubTitle(null);
            }
            clonedItem.setUtmTerms("Item Click");
            clonedItem.setUtmContent("seller-shop");
            mListener.onItemTap(pageSource, clonedItem, sellerInfo);
        }
    }

    @Override
    public void onSliderTap(String baseItemLabel, BaseItem baseItem) {
        // Slider items are not cloned. ctrInfo is set on the tapped item itself, with no title
        // swap or UTM fields.
        if (mListener != null) {
            if (ctrInfo != null) {
                baseItem.setCtrInfo(ctrInfo);
            }
            mListener.onItemTap(baseItemLabel, baseItem, sellerInfo);
        }
    }

    @Override
    public void onCancelContainer(String sourceTitle, HomeContainer container) {

    }

    /**
     * Rebuilds the discount list from scratch on each response, keeping only each coupon's title.
     * A null or empty coupon list leaves an empty list, which hides the strip.
     */
    private void processDiscountContainer(ProductDetailBestPriceResponse productDetailBestPriceResponse) {

        if (productDetailBestPriceResponse != null) {
            specialDiscountInfo = new ArrayList<>();
            List<Coupon> data = productDetailBestPriceResponse.getData();
            if (data != null && !data.isEmpty()) {
                for (Coupon coupon : data) {
                    String displayTitle = coupon.getTitle();
                    SpecialDiscountInfo info = new SpecialDiscountInfo();
                    info.setTitle(displayTitle);
                    specialDiscountInfo.add(info);
                }
            }
        }
        // Called here and from updateSellerUi, so the strip shows whichever of the discount and
        // seller info responses arrives last.
        updateDiscountContainer();

    }

    private void processSellerInformation(SellerInfoV2 payload) {
        // A null payload is ignored, and so is a response for a fragment that is no longer active.
        if (payload == null) return;
        if (!isFragmentActive()) return;
        sellerInfo = payload;
        // String concatenation: a type of "RETAIL" gives "RETAIL_SHOP", and a null type gives
        // "null_SHOP".
        sellerType = sellerInfo.getSellerType() + "_SHOP";
        // The UI is built before the first page is requested. This makes sure initContainerAdapter
        // has created the adapter before any container response reaches updateContainerAdapter.
        updateSellerUi(true);
        //for containers
        loadContainer(0);

        // log the regular segment event
        shootShopViewedEvent(sellerInfo);
    }

    /**
     * Fills the header from sellerInfo or hides it when there is none. firstTime is true only from
     * processSellerInformation, so page-load analytics fire once per loaded seller and not on view
     * rebuilds.
     */
    private void updateSellerUi(boolean firstTime) {
        if (sellerInfo == null) {
            mainAppbar.setVisibility(View.GONE);
            sellerDetailsLayout.setVisibility(View.GONE);
            extendedInfoContainer.setVisibility(View.GONE);
            marketingBannerRV.setVisibility(View.GONE);
        } else {
            mainAppbar.setVisibility(View.VISIBLE);
            collapsingToolbarLayout.setVisibility(View.VISIBLE);
            extendedInfoContainer.setVisibility(View.VISIBLE);

            sellerNameTV.setText(sellerInfo.getCompanyName());
            locationTV.setText(sellerInfo.getCity());
            productCountTV.setText(sellerInfo.getProductInfo());
            dispatchInfoTV.setText(sellerInfo.getDispatchTime());
            productCount2TV.setText(sellerInfo.getProductInfo());
            dispatchInfo2TV.setText(sellerInfo.getDispatchTime());
            minOrderValueTV.setText(sellerInfo.getSellerMOV());
            sellerRatingTV.setText(sellerInfo.getSellerRating());
            priceRangeTV.setText(sellerInfo.getPriceRange());

            collapsingToolbarLayout.setVisibility(View.VISIBLE);
            updateDiscountContainer();

            // The rating section, and its colour from the rating info's subtitle colour, appear
            // only when rating info exists.
            if (sellerInfo.getRatingInfo() != null) {
                sellerRatingSection.setVisibility(View.VISIBLE);
                showRatingActionTV.setVisibility(View.VISIBLE);

                Methods.setTextColor(getActivity(), sellerRatingTV, sellerInfo.getRatingInfo().getSubTitleColor(), R.color.appTextColor_op_80);
            } else {
                sellerRatingSection.setVisibility(View.GONE);
                showRatingActionTV.setVisibility(View.GONE);
            }
            // enable disable free delivery info on Top
            if (sellerInfo.getShippingInfo() != null) {
                ShippingInfo shippingInfo = sellerInfo.getShippingInfo();
                // The free-shipping row shows only for a non-empty title. If shipping info is
                // present but has no title, the row's visibility is left as it was. The info icon
                // appears only when a description exists.
                if (shippingInfo.getTitle() != null && !shippingInfo.getTitle().isEmpty()) {

                    freeShippingLayout.setVisibility(View.VISIBLE);
                    freeShippingTv.setText(sellerInfo.getShippingInfo().getTitle());
                    freeShippingLayout.setOnClickListener(view -> {
                        showShippingInfoDialog(sellerInfo.getShippingInfo());
                    });
                    if (shippingInfo.hasDescription()) {
                        freeShippingInfoIcon.setVisibility(View.VISIBLE);
                    } else {
                        freeShippingInfoIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                freeShippingLayout.setVisibility(View.GONE);
            }

            // The details fade in over one second. The layout becomes visible when the animation
            // starts, so it is not shown at full opacity first.
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(1000);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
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
            sellerDetailsLayout.startAnimation(fadeIn);

            final PromoItem promoItem = sellerInfo.getPromoInfo();
            // A promo is shown only when hasValidPromoInfo holds. It starts with the info icon and
            // no play button, and these are replaced below according to the media type.
            if (promoItem != null && promoItem.hasValidPromoInfo()) {

                promoInfoContainer.setVisibility(View.VISIBLE);
                final int radius = getResources().getDimensionPixelSize(R.dimen.dimen_6);
                promoPlayButtonIV.setVisibility(View.GONE);
                promoTitleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_blue_small, 0, 0, 0);

                if (promoItem.hasYoutubeVideoUrl() || promoItem.hasValidImageUrl()) {
                    promoImageContainer.setVisibility(View.VISIBLE);
                    String thumb = promoItem.getImageUrl();


                    // A valid image URL is preferred as the thumbnail. Without one, the thumbnail
                    // comes from the YouTube video id taken from the promo's target content.
                    if (Methods.valid(thumb)) {
                        // promo image
                        promoTitleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_thumb, 0, 0, 0);
                    } else {
                        // video thumb
                        String videoId = VideoHelper.extractYoutubeVideoId(promoItem.getTargetContent());
                        thumb = VideoHelper.getThumbnailUrl(videoId, true);
                        promoTitleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_camera_icon, 0, 0, 0);
                    }
                    promoThumbnailIV.setVisibility(View.VISIBLE);
                    String finalThumb = thumb;
                    // The thumbnail load is delayed by 200 ms, and skipped if the activity is gone
                    // or destroyed by then, so Glide is never given a dead activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isDestroyed()) return;
                            Glide.with(getActivity())
                                    .load(finalThumb)
                                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
                                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                                    .into(promoThumbnailIV);
                        }
                    }, 200L);

                    // An image promo is only clickable when it has a valid image URL. A video
                    // promo also gets the play button and is always clickable. Both hand the promo
                    // item to the host.
                    if (!promoItem.hasYoutubeVideoUrl()) {

                        // image promo
                        if (promoItem.hasValidImageUrl()) {
                            promoInfoContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mListener != null) {
                                        mListener.onItemTap(getTitle(), promoItem);
                                    }
                                }
                            });
                        }
                    } else {
                        // video promo with play button
                        promoTitleTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_camera_icon, 0, 0, 0);
                        promoPlayButtonIV.setVisibility(View.VISIBLE);
                        promoInfoContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mListener != null) {
                                    mListener.onItemTap(getTitle(), promoItem);
                                }
                            }
                        });
                    }

                } else {
                    // A promo with neither image nor video hides the image area but stays
                    // clickable as text.
                    promoImageContainer.setVisibility(View.GONE);
                    // promo without image or video
                    promoInfoContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                mListener.onItemTap(getTitle(), promoItem);
                            }
                        }
                    });
                }

                // Title and subtitle go through Methods.validateAndSetText in every promo case.
                Methods.validateAndSetText(promoTitleTV, promoItem.getTitle(), true, true);
                Methods.validateAndSetText(promoSubtitleTV, promoItem.getSubTitle(), true, true);

            } else {
                promoInfoContainer.setVisibility(View.GONE);
            }
            //Marketing Info in UI

            MarketingBanner marketingBanner = sellerInfo.getMarketingInfo();
            // The banner is as wide as the screen minus 16 dp on each side. For example, a 1080 px
            // screen where 16 dp is 48 px gives 1080 - 96 = 984 px.
            if (marketingBanner != null) {
                List<MarketingBanner> list = new ArrayList<>();
                list.add(marketingBanner);

                int margin = Methods.dpToPx(16);
                int width = (int) DynamicHomeActivity.SCREEN_WIDTH_IN_PX - (margin * 2);
                SkInfoImageWithTimerAdapter adapter = new SkInfoImageWithTimerAdapter(getActivity(), list, width);
                adapter.setSource(pageSource);
                marketingBannerRV.setAdapter(adapter);

                showWithAnimation(marketingBannerRV, 1000L);
            } else {
                marketingBannerRV.setAdapter(null);
                marketingBannerRV.setVisibility(View.GONE);
            }


            // brands
            if (sellerInfo.getBrands() != null && !sellerInfo.getBrands().isEmpty()) {
                // Each brand tile is at least (screen width - 200) / 3 pixels wide, using integer
                // division. For example, 1080 px gives 880 / 3 = 293.
                int dimen = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX - 200);
                dimen = dimen / 3;
                GenericImageTextAdapter adapter = new GenericImageTextAdapter(getActivity(), sellerInfo.getBrands(), R.layout.brand_image_single_item);
                adapter.setMinWidth(dimen);
                adapter.setUseTextAsImage(true);

                brandsRV.setAdapter(adapter);
                adapter.setListener(new TapListener<BaseItem>() {
                    @Override
                    public void onItemTap(BaseItem baseItem) {
                        // The page source is set on the tapped item before the analytics event.
                        // The call then goes through the fragment's own onItemTap, which clones
                        // and relabels the item.
                        baseItem.setAppPageSource(sellerType);
                        new CleverTapEvent.Builder()
                                .createEvent(SellerShopFragmentNew.this.getActivity(), "event_sellershop")
                                .setAction("brandname_click")
                                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                                .addCustomDimension("brand_name", baseItem.getTitle())
                                .useCommonDimension()
                                .build()
                                .send();
                        SellerShopFragmentNew.this.onItemTap(baseItem);
                    }

                    @Override
                    public void onItemTap(String source, BaseItem baseItem) {
                        baseItem.setAppPageSource(sellerType);
                        new CleverTapEvent.Builder()
                                .createEvent(SellerShopFragmentNew.this.getActivity(), "event_sellershop")
                                .setAction("brandname_click")
                                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                                .addCustomDimension("brand_name", baseItem.getTitle())
                                .useCommonDimension()
                                .build()
                                .send();
                        // The two-argument form is routed to the fragment's two-argument
                        // onItemTap, which forwards pageSource instead of this source.
                        SellerShopFragmentNew.this.onItemTap(source, baseItem);
                    }
                });
                showWithAnimation(brandSection, 1000L);
            } else {
                brandsRV.setAdapter(null);
                // A seller with no brands clears the adapter and hides both the list and its
                // section, so a rebuilt header does not show an earlier adapter.
                brandsRV.setVisibility(View.GONE);
                brandSection.setVisibility(View.GONE);
            }

            // deals in
            if (sellerInfo.getDealsIn() != null && !sellerInfo.getDealsIn().isEmpty()) {
                // Uses the same tile width rule as the brand strip. Taps send a "dealsin_click"
                // event and then go through the fragment's tap handlers.
                int dimen = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX - 200);
                dimen = dimen / 3;
                GenericImageTextAdapter adapter = new GenericImageTextAdapter(getActivity(), sellerInfo.getDealsIn(), R.layout.deals_in_single_item);
                adapter.setMinWidth(dimen);

                dealsInRV.setAdapter(adapter);
                adapter.setListener(new TapListener<BaseItem>() {
                    @Override
                    public void onItemTap(BaseItem baseItem) {
                        baseItem.setAppPageSource(sellerType);
                        new CleverTapEvent.Builder()
                                .createEvent(SellerShopFragmentNew.this.getActivity(), "event_sellershop")
                                .setAction("dealsin_click")
                                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                                .useCommonDimension()
                                .build()
                                .send();
                        SellerShopFragmentNew.this.onItemTap(baseItem);
                    }

                    @Override
                    public void onItemTap(String source, BaseItem baseItem) {
                        baseItem.setAppPageSource(sellerType);
                        new CleverTapEvent.Builder()
                                .createEvent(SellerShopFragmentNew.this.getActivity(), "event_sellershop")
                                .setAction("dealsin_click")
                                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                                .useCommonDimension()
                                .build()
                                .send();
                        SellerShopFragmentNew.this.onItemTap(source, baseItem);
                    }
                });
                showWithAnimation(dealsInSection, 1000L);
            } else {
                dealsInRV.setAdapter(null);
                dealsInRV.setVisibility(View.GONE);
                dealsInSection.setVisibility(View.GONE);
            }

            // category
            if (sellerInfo.getCategories() != null && !sellerInfo.getCategories().isEmpty()) {
                // Uses the same tile width and tap routing as the other strips. This section fades
                // in over two seconds instead of one.
                int dimen = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX - 200);
                dimen = dimen / 3;
                GenericImageTextAdapter adapter = new GenericImageTextAdapter(getActivity(), sellerInfo.getCategories(), R.layout.generic_category_single_item);
                adapter.setMinWidth(dimen);

                categoryRV.setAdapter(adapter);
                adapter.setListener(new TapListener<BaseItem>() {
                    @Override
                    public void onItemTap(BaseItem baseItem) {
                        baseItem.setAppPageSource(sellerType);
                        new CleverTapEvent.Builder()
                                .createEvent(SellerShopFragmentNew.this.getActivity(), "event_sellershop")
                                .setAction("category_click")
                                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                                .useCommonDimension()
                                .build()
                                .send();
                        SellerShopFragmentNew.this.onItemTap(baseItem);
                    }

                    @Override
                    public void onItemTap(String source, BaseItem baseItem) {
                        baseItem.setAppPageSource(sellerType);
                        new CleverTapEvent.Builder()
                                .createEvent(SellerShopFragmentNew.this.getActivity(), "event_sellershop")
                                .setAction("category_click")
                                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                                .useCommonDimension()
                                .build()
                                .send();
                        SellerShopFragmentNew.this.onItemTap(source, baseItem);
                    }
                });
                showWithAnimation(categorySection, 2000L);
            } else {
                categoryRV.setAdapter(null);
                categoryRV.setVisibility(View.GONE);
                categorySection.setVisibility(View.GONE);
            }

            // set up the container list
            initContainerAdapter();

            // record first time data loaded event
            if (firstTime) {
                // Page-load analytics and the UTM shop-view event fire only on the first load of
                // seller data.
                new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_sellershop")
                        .setAction("page_load")
                        .setLabel("Seller Shop")
                        .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                        .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                        .addCustomDimension("product_count", sellerInfo.getProductInfo())
                        .addCustomDimension("mov", sellerInfo.getSellerMOV())
                        .addCustomDimension("dispatch_time", sellerInfo.getDispatchTime())
                        .addCustomDimension("page_source", pageSource)
                        .addCustomDimension("seller_type", sellerInfo.getSellerType())
                        .useCommonDimension()
                        .build()
                        .send();

                fireUtmEventForSellerShopView();

            }
        }

    }

    private void updateDiscountContainer() {
        // A new adapter is created on every call. A null or empty list hides the strip.
        if (specialDiscountInfo != null && !specialDiscountInfo.isEmpty()) {
            discountRv.setVisibility(View.VISIBLE);
            SpecialDiscountAdapter adapter = new SpecialDiscountAdapter(requireContext(), specialDiscountInfo);
            discountRv.setAdapter(adapter);
        } else {
            discountRv.setVisibility(View.GONE);
        }
    }

    private void fireUtmEventForSellerShopView() {
        // Builds a "sellershop_view" UTM event with seller name, id and, when rating info exists,
        // the rating. It carries the incoming internal UTM fields when the fragment has them, and
        // is posted on the app EventBus.
        if (sellerInfo == null) return;

        Map<String, Object> stringStringMap = new HashMap<>();
        if (sellerInfo.getRatingInfo() != null) {
            stringStringMap.put("sellerRating", sellerInfo.getRatingInfo().getRating());
        }
        stringStringMap.put("sellerName", sellerInfo.getCompanyName());
        stringStringMap.put("sellerId", sellerInfo.getUserIdAsString());

        UtmEvent shopViewEvent = UtmEvent
                .builder("sellershop_view")
                .setAttributes(stringStringMap)
                .build();

        // attaching Internal Utm
        if (internalUtm != null) {
            shopViewEvent.setUtmBrand(internalUtm.getUtmBrand());
            shopViewEvent.setUtmTerms(internalUtm.getUtmTerms());
            shopViewEvent.setUtmContent(internalUtm.getUtmContent());
        }

        EventBus.getInstance().post(shopViewEvent);
        Log.i(TAG, "UTM { sellershop_view } has been fired for seller" + sellerInfo.getCompanyName());
    }

    /**
     * Share Seller
     */
    private void shareSeller() {

        // Sharing needs seller info and does nothing before it loads. The Branch helper is created
        // on first use and reused afterwards.
        if (sellerInfo == null) return;

        if (branchIoHelper == null) branchIoHelper = new BranchIoHelper();

        BranchIoHelper.BranchListener branchListener = new BranchIoHelper.BranchListener() {
            @Override
            public void onComplete(String sharedLink) {
                Log.e(TAG, sharedLink + "");
            }
        };

        String title = "", description = "";

        ShareBean shareBean = new ShareBean();

        shareBean.canonicalIdentifier = String.valueOf(sellerInfo.getUserId());
        String imageToShare = "";
        // The share image comes from the container pages' share info, or else from the first
        // product of the first page, which may still be null.
        if (sellerShareInfo != null && sellerShareInfo.getImageUrl() != null) {
            imageToShare = sellerShareInfo.getImageUrl();
        } else {
            imageToShare = findProductImageToShare();
        }

        shareBean.imageUrl = imageToShare;

        if (sellerShareInfo != null && sellerShareInfo.getTitle() != null) {
            title = sellerShareInfo.getTitle();
        } else {
            // Share info text is preferred. Otherwise a fixed sentence is built around the company
            // name and product info, with each "Products " (including its trailing space) removed;
            // for example, "Products 250+" becomes "250+".
            String productInfo = sellerInfo.getProductInfo();
            if (productInfo != null && productInfo.contains("Products"))
                productInfo = productInfo.replace("Products ", "");

            title = "Source from Tradezy! Buy Directly from "  + sellerInfo.getCompanyName() + " | " + productInfo + " Designs Available | " +"100% Assured Quality | Cash on Delivery";
        }

        if (sellerShareInfo != null && sellerShareInfo.getMessage() != null) {
            description = sellerShareInfo.getMessage();
        } else {
            String productInfo = sellerInfo.getProductInfo();
            if (productInfo != null && productInfo.contains("Products"))
                productInfo = productInfo.replace("Products ", "");

            description = "Source from Tradezy! Buy Directly from "  + sellerInfo.getCompanyName() + " | " + productInfo + " Designs Available | " +"100% Assured Quality | Cash on Delivery";
        }


        shareBean.sellerType = sellerType;

        if (sellerInfo.getCompanyName() != null && !sellerInfo.getCompanyName().isEmpty()) {
            // The bean's description is the company name, or "Seller Shop" when the name is null
            // or empty. This is separate from the sheet description built above.
            shareBean.description = sellerInfo.getCompanyName();
        } else {
            shareBean.description = "Seller Shop";
        }

        if (sellerInfo != null) {
            shareBean.nid = String.valueOf(sellerInfo.getUserId());
        }

        shareBean.type = "seller-shop";
        // Link properties from the helper get fixed channel, campaign and feature control
        // parameters before the sheet opens.
        LinkProperties linkProperties = branchIoHelper.createBranchLink(getActivity(), shareBean);

        String locationName = sellerInfo.getCompanyName();

        String locationId = sellerInfo.getUserId() + "";

        linkProperties.addControlParameter("~channel", "Buyer_App");
        linkProperties.addControlParameter("~campaign", "Seller Shop");
        linkProperties.addControlParameter("~feature", "Link_Share");


        // A custom blue heading view is used as the share sheet's title.
        TextView title2 = new TextView(getActivity());
        title2.setTextColor(Color.parseColor("#1e88e5"));
        title2.setText("" + getString(R.string.fragment_seller_shop_retailer_share_msg));
        title2.setTextSize(18);
        title2.setPadding(25, 15, 10, 25);
        title2.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        Drawable copyIcon = getActivity().getResources().getDrawable(R.drawable.more_option_icon);
        // Preferred targets are listed in the order shown, followed by a "more..." option that
        // uses the more-options icon.
        ShareSheetStyle ss = new ShareSheetStyle(getActivity(), title, description)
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
                .setMoreOptionStyle(copyIcon, "more...")
                .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                .setSharingTitle(title2);

        // The share callbacks only log the chosen channel. A share_click analytics event is sent
        // as soon as the sheet is requested.
        branchIoHelper.share(ss, linkProperties, getActivity(), new Branch.BranchLinkShareListener() {
            @Override
            public void onShareLinkDialogLaunched() {
            }

            @Override
            public void onShareLinkDialogDismissed() {
            }

            @Override
            public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                Log.e(TAG, "Branch.io Brand Shared via: " + sharedChannel);
            }

            @Override
            public void onChannelSelected(String channelName) {

            }
        });

        // clever tap events
        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_sellershop")
                .setAction("share_click")
                .useCommonDimension()
                .build()
                .send();
    }

    private String findProductImageToShare() {
        // Looks only at the first container, and only when it is a product list container. Any
        // other case returns null.
        if (containerList == null || containerList.isEmpty()) return null;

        HomeContainer containerHere = containerList.get(0);
        if (containerHere instanceof BaseProductListContainer) {
            BaseProductListContainer container = (BaseProductListContainer) containerHere;
            BaseItem item = container.getFirstObject();
            if (item != null) {
                return item.getImageUrl();
            }
        }
        return null;
    }

    boolean isEnabled = true;
    /**
     * Allows the drag helper to capture any child view.
     */
    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }
    };


    private AppBarLayout mAppBarLayout;
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private LinearLayout mTitleContainer;
    private String mTitle;

    private void showWithAnimation(View v, long duration) {
        // A null view or a duration of zero or less leaves the view unchanged. Otherwise the view
        // starts fully transparent and fades in; the listener is cleared so an earlier one on the
        // same animator does not fire.
        if (v == null || duration <= 0) return;
        v.setAlpha(0f);
        v.setVisibility(View.VISIBLE);

        v.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null);
    }

    @Override
    public void updateToolbar() {
        // Restores the plain title whenever the base class asks for the toolbar to be refreshed.
        updateToolbarSimple(mTitle, false, false, true, true);
    }

    private void showShippingInfoDialog(final ShippingInfo shippingInfo) {
        Context mContext = getContext();
        // Without a context no dialog is built. This can happen when the tap arrives after the
        // fragment has detached.
        if (mContext == null) return;

        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeWidth90);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The dialog closes with back or the close icon, but not with an outside touch.
        dialog.setCanceledOnTouchOutside(false);
        ListView infoListView = dialog.findViewById(R.id.shipping_list);
        View closeIV = dialog.findViewById(R.id.close_iv);


        TextView titleTV = dialog.findViewById(R.id.title_tv);
        titleTV.setText(getString(R.string.shipping));
        if (shippingInfo.getDescription() != null && !shippingInfo.getDescription().isEmpty()) {
            // Each line of the description becomes one list row. For example, "Free above 500\nCOD
            // available" gives two rows. An empty description leaves the list without an adapter.
            String[] shippingInfoArray = shippingInfo.getDescription().split("\\n");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_list_item_1, shippingInfoArray);
            infoListView.setAdapter(adapter);
        }
        closeIV.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    private void showRatingPopup() {

        // The popup needs rating info. The rating action is only made visible when rating info
        // exists, but the check also covers a click that arrives first.
        if (sellerInfo == null || sellerInfo.getRatingInfo() == null) return;

        RatingInfo ratingInfo = sellerInfo.getRatingInfo();

        final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeWidth90);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_details_popup_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView title = dialog.findViewById(R.id.titleTV);
        TextView ratingTV = dialog.findViewById(R.id.ratingTV);
        TextView subTitle = dialog.findViewById(R.id.subTitleTV);
        TextView description = dialog.findViewById(R.id.descriptionTV);
        View feedbackLayout = dialog.findViewById(R.id.feedbackLayout);
        View positiveFeedbackView = dialog.findViewById(R.id.positiveFeedbackView);
        View negativeFeedbackView = dialog.findViewById(R.id.negativeFeedbackView);
        TextView pFeedbackTitleTV = dialog.findViewById(R.id.pFeedbackTitleTV);
        TextView pFeedbackSubtitleTV = dialog.findViewById(R.id.pFeedbackSubtitleTV);
        TextView nFeedbackTitleTV = dialog.findViewById(R.id.nFeedbackTitleTV);
        TextView nFeedbackSubtitleTV = dialog.findViewById(R.id.nFeedbackSubtitleTV);
        View splitterView = dialog.findViewById(R.id.negativeFeedSplitterView);
        RecyclerView pFeedbackRecyclerView = dialog.findViewById(R.id.pFeedbackRecyclerView);
        RecyclerView nFeedbackRecyclerView = dialog.findViewById(R.id.nFeedbackRecyclerView);

        String title_, ratingStr, subTitle_, desc_;
        // Null fields become empty strings so that Html.fromHtml always gets a string to parse.
        title_ = ratingInfo.getTitle() != null ? ratingInfo.getTitle() : "";
        ratingStr = ratingInfo.getRating() != null ? ratingInfo.getRating() : "";
        subTitle_ = ratingInfo.getSubTitle() != null ? ratingInfo.getSubTitle() : "";
        desc_ = ratingInfo.getDescription() != null ? ratingInfo.getDescription() : "";

        title.setText(Html.fromHtml(title_));
        ratingTV.setText(Html.fromHtml(ratingStr));
        Methods.setTextColor(getActivity(), title, ratingInfo.getTitleColor(), R.color.appTextColor_op_100);
        Methods.setTextColor(getActivity(), ratingTV, ratingInfo.getSubTitleColor(), R.color.appTextColor_op_80);
        subTitle.setText(Html.fromHtml(subTitle_));
        description.setText(Html.fromHtml(desc_));

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        final int spacing = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_8);
        // Every rating block gets spacing above and below. Even positions get right spacing and
        // odd positions get left spacing, so two side-by-side blocks are separated by twice the
        // spacing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing;
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        List<RatingItem> list = ratingInfo.getList();
        // In the two-column grid, an odd count makes the last block span both columns. For
        // example, with 5 items, indexes 0 to 3 sit in pairs and index 4 takes the full row.
        if (list != null && list.size() % 2 != 0) {
            final int lastIndex = list.size() - 1;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == lastIndex) {
                        return 2;
                    }
                    return 1;
                }
            });
        }
        recyclerView.setLayoutManager(gridLayoutManager);

        SellerRatingBlockAdapter sellerRatingBlockAdapter = new SellerRatingBlockAdapter(getActivity(), list);
        recyclerView.setAdapter(sellerRatingBlockAdapter);

        // feedback related data
        FeedbackInfo feedbackInfo = sellerInfo.getFeedbackInfo();
        // The feedback area shows only when hasAnyFeedbackInfo holds. Each of the like and dislike
        // parts appears only if it has valid info.
        if (feedbackInfo != null && feedbackInfo.hasAnyFeedbackInfo()) {
            feedbackLayout.setVisibility(View.VISIBLE);
            FeedbackItem likeItem = feedbackInfo.getLikeInfo();
            FeedbackItem dislikeItem = feedbackInfo.getDislikeInfo();
            if (likeItem != null && likeItem.hasValidInfo()) {
                pFeedbackTitleTV.setText(likeItem.getTitle());
                pFeedbackSubtitleTV.setText(likeItem.getSubtitle());
                positiveFeedbackView.setVisibility(View.VISIBLE);
                pFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                pFeedbackRecyclerView.setAdapter(new FeedbackItemsAdapter(getActivity(), likeItem.getList()));
            } else {
                positiveFeedbackView.setVisibility(View.GONE);
            }

            // The splitter between the two parts is shown only when the like part is also present.
            if (dislikeItem != null && dislikeItem.hasValidInfo()) {
                if (likeItem != null && likeItem.hasValidInfo())
                    splitterView.setVisibility(View.VISIBLE);
                else
                    splitterView.setVisibility(View.GONE);
                nFeedbackTitleTV.setText(dislikeItem.getTitle());
                nFeedbackSubtitleTV.setText(dislikeItem.getSubtitle());
                negativeFeedbackView.setVisibility(View.VISIBLE);
                nFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                nFeedbackRecyclerView.setAdapter(new FeedbackItemsAdapter(getActivity(), dislikeItem.getList()));
            } else {
                negativeFeedbackView.setVisibility(View.GONE);
            }
        } else {
            feedbackLayout.setVisibility(View.GONE);
        }

        final View closeBtn = dialog.findViewById(R.id.cancelTV);
        // Closing through the cancel view sends "hiderating_click". An outside touch or back
        // dismisses the dialog without that event.
        closeBtn.setOnClickListener(view -> {
            dialog.dismiss();
            // clever tap events
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_sellershop")
                    .setAction("hiderating_click")
                    .setLabel("Seller Shop")
                    .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                    .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                    .useCommonDimension()
                    .build()
                    .send();
        });

        // The "showrating_click" event is sent after the dialog is shown.
        dialog.show();
        // showing button click for CleverTap Events
        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_sellershop")
                .setAction("showrating_click")
                .setLabel("Seller Shop")
                .addCustomDimension("seller_name", sellerInfo.getCompanyName())
                .addCustomDimension("seller_id", sellerInfo.getUserIdAsString())
                .useCommonDimension()
                .build()
                .send();
    }

    private void shootShopViewedEvent(SellerInfoV2 sellerInfo) {
        // Skipped when the company name is missing or empty, so no "Shop Viewed" event goes out
        // without a name.
        if (sellerInfo == null || sellerInfo.getCompanyName() == null || sellerInfo.getCompanyName().isEmpty())
            return;

        Properties props = new Properties();
        props.put("seller_name", sellerInfo.getCompanyName());
        props.put("seller_id", sellerInfo.getUserIdAsString());
        props.put("seller_type", sellerInfo.getSellerType());
        props.put("source", pageSource);
        props.put("source_title", getTitle());

        // Funnel fields are added only when ctrInfo has a funnel id. The source funnel id is added
        // only when it is present too.
        if (ctrInfo != null && ctrInfo.getFunnelId() != null) {
            props.put("funnel_id", ctrInfo.getFunnelId());
            props.put("funnel_type", ctrInfo.getFunnelType());
            if (ctrInfo.getSourceFunnelId() != null) {
                props.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
        }
        SegmentHandlerV2.sendEvent(getActivity(), "Shop Viewed", props, true);
    }

    /**
     * Host contract checked in onAttach. onContinueShopping is called from the geo-policy error's
     * retry button; the inherited tap methods receive the cloned, relabelled items.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        void navigateToProductDetails(ExtraParams extraParams, long categoryId, int subCategoryId);

        void playVideoInDialog(BaseItem promoItem, ImageView promoPlayButton);
        void onContinueShopping();
    }


}

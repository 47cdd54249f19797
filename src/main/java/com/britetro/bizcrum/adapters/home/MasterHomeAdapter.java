package com.britetro.bizcrum.adapters.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.TypeProductListContainer;
import com.britetro.bizcrum.api.models.RMVisitRequest;
import com.britetro.bizcrum.api.models.RMVisitRequestedResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.chat.conversation.ConversationsViewModel;
import com.britetro.bizcrum.chat.model.data.Conversation;
import com.britetro.bizcrum.customwidgets.CODOptionDisabledBottomSheet;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterYoutubeVideoPlayerBinding;
import com.britetro.bizcrum.databinding.ViewholderConnectWithRmBinding;
import com.britetro.bizcrum.fragments.BaseProductListFragment;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.interfaces.BrandMallListener;
import com.britetro.bizcrum.interfaces.DynamicHomeHeaderListener;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.ConnectWithRMContainer;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.InternalUtm;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.TypeHomeDashboardContainer;
import com.britetro.bizcrum.models.ndr.NdrOrdersData;
import com.britetro.bizcrum.models.ndr.TypeNdrContainer;
import com.britetro.bizcrum.models.userRating.TypeRatingContainer;
import com.britetro.bizcrum.adapters.others.RescheduleDeliveryPagerAdapter;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.JsonElementConverter;
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel;
import com.britetro.bizcrum.viewmodels.InfiniteHybridPLPViewModel;
import com.britetro.bizcrum.viewmodels.MasterHomeVM;
import com.britetro.bizcrum.viewmodels.SharedViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import android.app.Dialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.PlpContainerAdapter;
import com.britetro.bizcrum.adapters.SellerShopBrandsAdapter;
import com.britetro.bizcrum.adapters.SellerShopCategoryAdapter;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData;
import com.britetro.bizcrum.api.models.qualities.v2.Type410Container;
import com.britetro.bizcrum.api.models.qualities.v2.Type412Container;
import com.britetro.bizcrum.api.models.sellerInfo.BrandCategoryData;
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandCategoryHCData;
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandsContainerData;
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryContainerData;
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryHCData;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.databinding.ContainerSellerShopBrandsAndCategoriesBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityInfoBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityVideoBinding;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.Type3Container;
import com.britetro.bizcrum.models.Type40Container;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import com.britetro.bizcrum.adapters.BuyAgainContainerAdapter;
import com.britetro.bizcrum.adapters.ds.SkFilterBasedProductAdapter;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.databinding.ContainerBuyAgainBinding;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.models.Type26Container;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.util.FontCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation;
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedContainerBinding;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecorationV2;
import com.britetro.bizcrum.api.models.sellerInfo.Data;
import com.britetro.bizcrum.api.models.sellerInfo.RatingInfo;
import com.britetro.bizcrum.models.PositionInfo;
import com.britetro.bizcrum.models.SkMarketInfoItem;
import android.view.ViewGroup;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.databinding.AmountToBePaidHomeLayoutBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallBrandsCountBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallCardBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallExploreBrandsBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallPlpHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBrandShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerClusterShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataAfterFilterApplicationBinding;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopSellerDiscountBinding;
import com.britetro.bizcrum.databinding.ContainerTypeDeliveryLocationBinding;
import com.britetro.bizcrum.databinding.HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductListTopFilterViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductListViewBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterMyAccountBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterNoProductsAdapterBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType29SingleItemBinding;
import com.britetro.bizcrum.databinding.RescheduleDeliveryHomeAdapterRvLayoutBinding;
import com.britetro.bizcrum.databinding.SubcatHeaderContainerBinding;
import com.britetro.bizcrum.databinding.Type28HomeAdapterSingleItemBinding;
import com.britetro.bizcrum.databinding.ViewholderCodDisableBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityMaterialBinding;
import com.britetro.bizcrum.databinding.ViewholderHomepageHeaderBinding;
import com.britetro.bizcrum.databinding.ViewholderIndicatorInsideCarouselBinding;
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpClusterFilterBinding;
import com.britetro.bizcrum.databinding.ViewholderPriceUnlockContainerBinding;
import android.view.Gravity;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.home.entities.HomePageEntity;
import com.britetro.bizcrum.models.home.entities.Payload;
import com.tooltip.Tooltip;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import org.jetbrains.annotations.NotNull;
import android.widget.Button;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.britetro.bizcrum.models.Type1Container;
import com.britetro.bizcrum.models.VideoHelper;
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.britetro.bizcrum.models.Type6Container;
import com.britetro.bizcrum.api.models.TypeHomeContainerAutoVideoPlayer;
import com.britetro.bizcrum.models.wallet.walletDetail.WalletDetails;
import com.britetro.bizcrum.adapters.helpers.Type9ItemDecoration;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.britetro.bizcrum.adapters.helpers.SpacesItemDecoration;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import androidx.compose.ui.platform.ComposeView;
import com.britetro.bizcrum.adapters.helpers.GridInfoSpacesItemDecoration;
import com.britetro.bizcrum.composecomponents.ComposeContent;
import com.britetro.bizcrum.models.TypeExpertContainer;
import com.britetro.bizcrum.databinding.HomeAdapterProductViewBinding;

/**
 * Besides adapting the list, the class plays three other roles. It is the View.OnClickListener for
 * views whose tag holds an item, such as the app update button. It is the OnSliderClickListener
 * for every slide built in bindSlider. Through isHeader, it is the StickyHeaderInterface that
 * tells the sticky header decoration which rows stick.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface{

    /**
     * Log tag; other classes in the package read it through getLogTag.
     */
    private static final String TAG = "MasterHomeAdapter";

    /**
     * Host hooks that receive a source string built from the page source and a container. In the
     * code here, onSliderClick calls onSliderTap with pageSource + " Slider". AbstractViewHolder's
     * close button calls onCancelContainer with "pageSource/title" and the container that the
     * holder carries.
     */
    public interface Callback{

        void onSingleItemTap(String containerName, Object baseItem);

        void onViewAll(String containerName, HomeContainer homeContainer);

        void onCancelContainer(String containerName, HomeContainer homeContainer);

        void onSliderTap(String containerName, BaseItem baseItem);
    }

    /**
     * Lifecycle relay: the adapter's onStart, onPause, onStop and onResume each call the matching
     * method of lifeCycleCallback when one is set. Type1ViewHolder implements it to start and stop
     * its slider's auto-cycle on start and stop; its pause and resume methods do nothing.
     */
    public interface LifeCycleCallback {
        void onStart();
        void onPause();
        void onStop();

        void onResume();
    }

    /**
     * Back-navigation hook, stored through setGenericCallBack.
     */
    public interface GenricCallback {
        void goBack();
    }

    /**
     * Host receiver for the reschedule-delivery card. onBindViewHolder wires
     * RescheduleDeliveryPagerAdapter so that each button tap arrives here as a category string
     * plus the NdrOrdersData of that card. This happens only when a listener was set through
     * setListener; otherwise taps are dropped.
     */
    public interface MasterHomeAdapterInteractionListener{
        void onNdrButtonTap(String category, NdrOrdersData ndrOrdersData);
    }

    /**
     * Product-level hooks of the host. bindProductRail passes favourite toggles to
     * onUpdateFavourite only when a callback is set. The recommended rail calls onUpdateFavourite
     * and setInternalUtmData with no null check, so setProductCallback must run before that rail
     * can be tapped.
     */
    public interface ProductListCallback {
        void onUpdateFavourite(SkVariant productList, int productListPosition, boolean isUpdateFav);

        void userUnAuthorised(Boolean status, String message, String uid);

        void noInternet(boolean status, String uidll, RetryCallback errorHandler );

        void setInternalUtmData(InternalUtm internalUtmData);
    }

    /**
     * Products of the buy-again rail. renderBuyAgainContainerUi gives this same list object to
     * BuyAgainContainerAdapter, both at construction and again through setData.
     */
    ArrayList<SkVariant> skVariantList = new ArrayList<>();

    /**
     * Product-list host listener, set through setPlpListner and null until then. The following go
     * through it: product grid rows, the filter pills, the generic filter sheet, and the "unlock
     * more" highlight. setupObjectList passes it to SkMarketInfoAdapter only for containers whose
     * data source is "price_ranges"; other containers get null.
     */
    DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener = null;

    private DynamicHomeHeaderListener headerListener;
    /**
     * Rows shown by the adapter, one container per position, owned and passed in by the caller.
     * The adapter reads it by index and edits it in place in clearPlpList and removeRatingCard.
     * Neither of those calls a notify method, so the caller has to tell the RecyclerView about the
     * change afterwards.
     */
    private final ArrayList<HomeContainer> list;
    private final Context mContext;
    private SuperCategoriesRailAdapter _adapter;
    /**
     * Receives each item tap this adapter forwards, with a source string such as pageSource + "/"
     * + container title; set through setmListener. Most handlers check it for null first. The
     * recommended rail and the "unlock more" click handlers call it without a check, so it has to
     * be set before those rows can be tapped.
     */
    private TapListener mListener;

    /**
     * Prefix of the source strings sent to mListener and of the Callback names. getPageSource
     * returns it, and setPageSource replaces the "Home/" default. With pageSource "Shop" and a
     * container titled "Brands", a tap in that object list reports "Shop/Brands".
     */
    private String pageSource = "Home/";
    /**
     * Label copied onto tapped items as their app page source. renderCategoryList falls back to
     * "HOME" when it is null, and onBuyAgainViewMoreTap passes it as the tap source. A tap in the
     * recommended rail overwrites it with the recommended-products page source before tagging the
     * product.
     */
    private String appPageSource;
    /**
     * FragmentActivity used by ExpertVisitViewHolder and by the "event_categories" event. It is
     * set only through setAppCompactActivity, not by the constructors that take an activity,
     * because those only pass it on as the context.
     */
    private FragmentActivity activity;
    private Callback callback;
    /**
     * Lifecycle owner for each LiveData observer this adapter registers; the activity constructors
     * supply it. Observers added at bind time stay active until this owner is destroyed, so with a
     * fragment's view lifecycle they end when the fragment's view goes.
     */
    private LifecycleOwner viewLifecycleOwner;
    /**
     * One shared RecycledViewPool per view type, created by the main constructor for keys 1 to
     * 205. getRecycledPool returns null for any other key, so nested lists of types 303, 501 and
     * 503 keep their own pools even though onCreateViewHolder asks for shared ones.
     */
    private final Map<Integer, RecyclerView.RecycledViewPool> poolMap;
    /**
     * Listener given to each HomeRatingsAdapter created for a rating row; set through
     * setHomeRatingActionListener.
     */
    private HomeRatingsAdapter.HomeRatingActionListener closeActionListener;
    private boolean isMenuExpanded = true;

    /**
     * Products of the recommended rail (view type 303). renderRecommendedProUi reads this at bind
     * time; null or empty only hides the rail's shimmer. The tap handlers use it to work out the
     * 1-based position of a tapped product.
     */
    private List<SkVariant> recommendedProductList;

    /**
     * Dashboard view model, given only by the constructors that take one. The offer and wallet
     * cards, the seller brand and category cards and Type40 chip loading skip their work when it
     * is null. populateFilterList reads it with no check.
     */
    @Nullable
    private HomeDashboardViewModel viewModel;
    /**
     * Seller type set through setSellerType. It keys the dynamic home page headers and the
     * container product loads of masterHomeVM, and is sent as "seller_type" in navigation
     * analytics.
     */
    private String sellerType;
    /**
     * Used only to call notifyFragment after a Type41 chip's products arrive, or after its failure
     * flag turns false; given by the second activity constructor.
     */
    private InfiniteHybridPLPViewModel infiniteViewmodel;

    TopInlineFiltersAdapter topInlineFiltersAdapter;
    TopInlineFilterTagsAdapter filterTagsAdapter;
    /**
     * Player last handed over by a row's onReady callback; null until the first player is ready.
     * It is shared by all rows: the play, mute and unmute buttons, the quality video tap, onPause
     * and each holder detach all act on whichever player arrived last.
     */
    YouTubePlayer youTubePlayer;
    /**
     * Preferences holding a view counter per auto-video URL; assigned each time an auto video
     * holder attaches to the window.
     */
    SharedPreferences sharedPreferences;

    /**
     * Filter-list listener, set through setProductListCallback (not setProductCallback). Other
     * classes read it through getFilterListUpdateListener.
     */
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;

    /**
     * Whether the cards bound by bindProductRail show the favourite control. setShowFavourite
     * changes it for rails bound afterwards.
     */
    private boolean showFavourite = false;
    /**
     * Product count text shown by the generic filter sheet that openGenericFilterSheet opens.
     * Other classes change it through setTotalProds; it starts as "10,000".
     */
    private String totalProds = "10,000";
    private String oldTotalProds = "10,000";
    /**
     * Set through setIsCalledOnHomePage; other classes read it through isDynamicHomepage(adapter).
     */
    private boolean isDynamicHomepage = false;
    private LifecycleOwner homeFragmentViewOwner;

    private boolean isPageLocked = false;
    private BrandMallListener mBrandMallListener;
    /**
     * Host callback for favourites and internal UTM data, set through setProductCallback; see
     * ProductListCallback for where a null check is made.
     */
    private ProductListCallback productListCallback;
    /**
     * Click-tracking funnel info shared by all taps of this adapter. The first tap handler that
     * finds it null creates one with its own funnel type, and later taps reuse that one. The
     * category list uses "object"; object lists and filter-based product lists use "container".
     * onUnlockedCategorySelected replaces it with a "navigation" one.
     */
    private CtrInfo ctrInfo;
    /**
     * Held for other classes in the package, which read and write it through the static accessors.
     */
    private String hardSelectedPillsPos = null;
    /**
     * When false, getRecycledPool returns null and each nested list keeps its own pool.
     * useRecyclerViewPool(boolean) changes it; the change only affects holders created after it.
     */
    private boolean useRecyclerViewPool = true;
    /**
     * Set when the adapter is detached from its RecyclerView. The next attach of an auto video
     * holder then restarts playback from 0, counts one more view of that URL, and clears the flag.
     */
    private boolean fromDifferentScreen;
    /**
     * Source of Type41 chip products and their saved lists, given by the three-model constructor
     * or by setMasterViewModel. When it is null, selectType41Chip only scrolls the two lists.
     */
    private MasterHomeVM masterHomeVM;
    private ConversationsViewModel conversationsViewModel;
    /**
     * Boxed on purpose: it is null until a pause or detach first records the state. onResume
     * leaves the video alone while it is null.
     */
    private Boolean isPlaying;
    /**
     * Last recorded playback position of videoView in milliseconds. Resume and reattach both seek
     * to this value plus 1.
     */
    private int videoPosition;
    /**
     * One VideoView for the whole adapter. Each TypeAutoVideoPlayerViewHolder constructor assigns
     * its own view here, so the holder created most recently is the one that bindAutoVideo and the
     * lifecycle methods drive.
     */
    private VideoView videoView;
    private GenricCallback genericCallBack;
    private LifeCycleCallback lifeCycleCallback;
    private int rotationVal = 180;
    /**
     * Receiver for reschedule-delivery taps, set through the fluent setListener.
     */
    private MasterHomeAdapterInteractionListener homeAdapterInteractionListener;

    /**
     * Set through setSharedViewModel. The category list, the object list, the analytics helpers
     * and onUnlockedCategorySelected read it without null checks, so it must be set before those
     * rows are bound or tapped.
     */
    private SharedViewModel sharedViewModel;

    /**
     * Adapter without a Callback; chains to the three-argument constructor, which also builds the
     * shared pools.
     */
    public MasterHomeAdapter(Context mContext, ArrayList<HomeContainer> list) {
        this(mContext, list, null);
    }

    /**
     * Returns the shared pool for a view type. It returns null when pooling is turned off or no
     * pool exists for that key; callers then leave the nested list with its own pool.
     */
    private RecyclerView.RecycledViewPool getRecycledPool(int key){
        if(useRecyclerViewPool && poolMap != null){
            if (poolMap.containsKey(key)) {
                return poolMap.get(key);
            }
        }
        return null;
    }

    /**
     * Hides the given view; a null view is ignored.
     */
    private void handleNoData(View empty){
        if(empty == null) return;
        empty.setVisibility(View.GONE);

        handleNoData(null, null);
    }

    /**
     * Stops the shimmer effect and takes it out of layout. A null layout is ignored here, while
     * showShimmer has no such check.
     */
    private void hideShimmer(ShimmerFrameLayout shimmer) {
        if(shimmer == null){
            return;
        }else {
            shimmer.hideShimmer();
            shimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the view to GONE; the view must not be null.
     */
    private void hideView(View  view){
        view.setVisibility(View.GONE);
    }

    /**
     * Holder for the connect-with-expert card, view type 609. It is an inner class so
     * requestRmVisit can restyle its binding directly. onBindViewHolder reaches the binding
     * through getBinding.
     */
    public class ConnectWithRMViewholder extends AbstractViewHolder {
        private final ViewholderConnectWithRmBinding binding;
        // The status text's colours as the layout gives them, for a card that isn't requested.
        final ColorStateList layoutStatusColors;

        public ConnectWithRMViewholder(@NonNull ViewholderConnectWithRmBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Read at construction, before any bind recolours the text. Binds of a card that is
            // not requested can then put the layout's colours back on a recycled holder.
            this.layoutStatusColors = binding.rmStatusTv.getTextColors();
        }

        static ViewholderConnectWithRmBinding getBinding(ConnectWithRMViewholder viewholder) {
            return viewholder.binding;
        }
    }

    /**
     * Opens the dialer with the card's mobile number filled in as a tel: URI. ACTION_DIAL only
     * prefills the number; the user still presses call, so no call permission is needed. mContext
     * starts the activity.
     */
    private void dialRmNumber(ConnectWithRMContainer item, View view){
        Long rmNumber = item.getMobile();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rmNumber));
        mContext.startActivity(intent);
    }

    /**
     * Opens a chat with the card's RM. The target request is read as a ProductListRequest to reach
     * its RM Conversation. A conversation with a valid peer JID becomes a "chat-to-expert"
     * BaseItem that is sent to mListener. An absent target request, absent conversation, invalid
     * JID or parse exception all show the same "Invalid chat id" toast.
     */
    private void openRmChat(ConnectWithRMContainer item, View view){
        if (item.getTargetRequest() != null) {
            try {
                // Gson reads the target request as it is and keeps only its RM details. Malformed
                // input throws, and the catch turns that into the toast plus an error log.
                ProductListRequest productListRequest = new Gson().fromJson(item.getTargetRequest(), ProductListRequest.class);
                Conversation conversationResponse = productListRequest.getRmDetails();

                if (mListener != null && conversationResponse != null && Methods.valid(conversationResponse.getPeerJid())) {
                    BaseItem baseItem = new BaseItem();
                    baseItem.setTarget("chat-to-expert");
                    // The conversation becomes the chat item's target request: Gson writes it to a
                    // string, and JsonElementConverter turns that string into a JSON element.
                    baseItem.setTargetRequest(JsonElementConverter.INSTANCE.fromStringToJson(new Gson().toJson(conversationResponse)));

                    mListener.onItemTap(baseItem);
                } else {
                    Toast.makeText(mContext, "Invalid chat id", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception exception) {
                Toast.makeText(mContext, "Invalid chat id", Toast.LENGTH_SHORT).show();
                Log.e(TAG, exception.getLocalizedMessage());
            }
        } else {
            Toast.makeText(mContext, "Invalid chat id", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends an RM visit request for the current user's id, the card's group category ids and the
     * user's zip code, through an asynchronous Retrofit call. On success the item is marked
     * requested, a dialog shows the server's title and subtitle, and the holder is restyled in
     * place. Retrofit on Android delivers these callbacks on the main thread, so touching the
     * views there is allowed.
     */
    private void requestRmVisit(ConnectWithRMContainer item, ConnectWithRMViewholder holder, View view){

        // A card already marked requested (1) sends nothing, so repeated taps after a success make
        // no second request.
        if(item.isRequested() == 1){
            return;
        }

        // BUser.getCurrentUser() must return a signed-in user here; its id and zip code go into
        // the request body.
        RMVisitRequest request = new RMVisitRequest(BUser.getCurrentUser().getObjectIdAsLong(), item.getGroupCatIds(), BUser.getCurrentUser().getZipCode());
        Call<RMVisitRequestedResponse> requester = ApiClient.getApiInterface().requestRMVisit(request);
        requester.enqueue(new retrofit2.Callback<RMVisitRequestedResponse>(){
            @Override
            public void onResponse(Call<RMVisitRequestedResponse> call, Response<RMVisitRequestedResponse> response){
                // Retrofit gives a null body for non-2xx responses, so HTTP errors and empty
                // bodies both end in the generic toast.
                if (response.body() != null){
                    RMVisitRequestedResponse myResponse = response.body();
                    if(myResponse.getData() != null){

                        // These defaults are kept unless the server's title and subtitle are valid
                        // strings; an empty description leaves the dialog's subtitle blank.
                        String title = "Visit Requested successfully";

                        if (Methods.isValidString(myResponse.getData().getTitle())){
                            title = myResponse.getData().getTitle();
                        }

                        String description = "";
                        if (Methods.isValidString(myResponse.getData().getSubtitle())){
                            description = myResponse.getData().getSubtitle();
                        }

                        // The item's flag is set here so later binds of this item keep the
                        // requested state. The lines below restyle this holder directly, without
                        // notifying the adapter, and only while the holder still shows this item.
                        item.setRequested(1);
                        MasterHomeAdapter.displayRMVisitRequestedDialog(MasterHomeAdapter.this, mContext, title, description);

                        // NO_POSITION means the holder has left the adapter. The size check keeps
                        // list.get within range. The == test compares identity, so a holder
                        // recycled to another row during the call keeps that row's look.
                        int boundPosition = holder.getBindingAdapterPosition();
                        if (boundPosition != RecyclerView.NO_POSITION && boundPosition < list.size() && list.get(boundPosition) == item) {
                            holder.binding.rmStatusLl.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2EC885")));
                            holder.binding.rmStatusTv.setTextColor(Color.parseColor("#FFFFFF"));
                            holder.binding.rmStatusTv.setText("Expert visit requested");
                            holder.binding.rmStatusTickIv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The response had a body but no data: the server's message is shown as it
                        // is.
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<RMVisitRequestedResponse> call, Throwable t) {
                Toast.makeText(mContext, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holder for type 40 chip grids. It keeps the observers it last registered on the view model,
     * so that a new chip selection can remove them before adding new ones.
     */
    public static class Type40ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;
        Observer<List<BaseItem>> listObserver;
        Observer<Boolean> failedObserver;
        public Type40ViewHolder(MasterHomeAdapterType40SingleItemBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Stores the prepared MediaPlayer in the one-element array shared with the mute toggle. Until
     * the video is prepared, the slot is null and the mute button does nothing.
     */
    private static void onAutoVideoPrepared(MediaPlayer[] players, MediaPlayer player) {
        players[0] = player;
    }

    /**
     * Flips the shared videoView between playing and paused, and keeps isPaused and the play icon
     * in step. isPaused starts from the container's autoPlay value in bindAutoVideo, so with
     * autoPlay off the first tap starts playback.
     */
    private void toggleAutoVideoPlayback(AtomicBoolean isPaused, TypeAutoVideoPlayerViewHolder holder, View view) {
        if (isPaused.get()) {
            holder.playIcon.setVisibility(View.GONE);
            videoView.start();
            isPaused.set(false);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
            videoView.pause();
            isPaused.set(true);
        }
    }

    /**
     * Sets both channels to full (1.0) or silent (0.0) and swaps the icon to match. isMuted starts
     * false, so the first tap mutes. Taps before the player is prepared are ignored.
     */
    private static void toggleAutoVideoMute(MediaPlayer[] players, AtomicBoolean isMuted,
            TypeAutoVideoPlayerViewHolder holder, View view) {
        if (players[0] == null) {
            return;
        }
        if (isMuted.get()) {
            players[0].setVolume(1.0F, 1.0F);
            holder.volumeIcon.setImageResource(com.britetro.bizcrum.R.drawable.baseline_volume_up_24);
            isMuted.set(false);
        } else {
            players[0].setVolume(0.0F, 0.0F);
            holder.volumeIcon.setImageResource(com.britetro.bizcrum.R.drawable.baseline_volume_off_24);
            isMuted.set(true);
        }
    }

    /**
     * Tap on the video surface. It decides from videoView.isPlaying() rather than the isPaused
     * flag used by the play icon, and it shows the play icon whenever it pauses.
     */
    private void onAutoVideoTap(TypeAutoVideoPlayerViewHolder holder, View view) {
        if (videoView.isPlaying()) {
            holder.playIcon.setVisibility(View.VISIBLE);
            videoView.pause();
        } else {
            holder.playIcon.setVisibility(View.GONE);
            videoView.start();
        }
    }

    /**
     * At the end of playback the thumbnail and play icon come back, so the row looks the way it
     * did before playback started.
     */
    private static void onAutoVideoCompleted(TypeAutoVideoPlayerViewHolder holder, MediaPlayer player) {
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
    }

    // Shows the loader while buffering and hides the overlays once frames render.
    private static boolean onAutoVideoInfo(TypeAutoVideoPlayerViewHolder holder, MediaPlayer player, int what,
            int extra) {
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            holder.loader.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
        }
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            holder.loader.setVisibility(View.VISIBLE);
        }
        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            holder.loader.setVisibility(View.GONE);
        }
        // Returning false means the info event is not marked as handled.
        return false;
    }

    /**
     * Only unsupported-format errors bring the thumbnail back over the blank video; other error
     * codes change nothing here. Returning false leaves the error unhandled, so VideoView carries
     * on with its own error handling.
     */
    private static boolean onAutoVideoError(TypeAutoVideoPlayerViewHolder holder, MediaPlayer player, int what,
            int extra) {
        if (MediaPlayer.MEDIA_ERROR_UNSUPPORTED == what) {
            holder.thumbnail.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Result of an offer load. The shimmer goes away in every case. A null value means the load
     * failed: the reload button and "--" appear only when the container asks for reload, and
     * otherwise the old text stays. A value is shown and the reload button is hidden.
     */
    private static void onOfferValueLoaded(TypeOfferViewHolder holder, TypeHomeDashboardContainer container,
            String value) {
        holder.shimmerLayout.setVisibility(View.GONE);
        holder.shimmerLayout.stopShimmer();
        if (value == null) {
            if (container.getReloadRequire()) {
                holder.reloadView.setVisibility(View.VISIBLE);
                holder.valueText.setText("--");
            }
            Log.e(TAG, "Api not found or server is not responding");
        } else {
            holder.reloadView.setVisibility(View.GONE);
            holder.valueText.setText(value);
        }
    }

    /**
     * Forwards a dashboard card tap to mListener as its BaseItem; does nothing without a listener.
     */
    private void onDashboardItemTap(BaseItem item) {
        if (mListener != null) {
            mListener.onItemTap(item);
        }
    }

    /**
     * Opens the COD-disabled bottom sheet for this container. mContext must be a
     * DynamicHomeActivity here, because its fragment manager hosts the sheet.
     */
    private void showCodOptionDisabledSheet(HomeContainer container, View view) {
        new CODOptionDisabledBottomSheet(container)
                .show(((DynamicHomeActivity) mContext).getSupportFragmentManager(), "COD_OPTION_DISABLED");
    }

    /**
     * Hides the thumbnail and play button, then plays youTubePlayer. That is the player most
     * recently handed over by an onReady callback.
     */
    private void playYoutubeVideo(MasterHomeAdapterYoutubeVideoPlayerBinding binding, View view) {
        binding.thumbnail.setVisibility(View.GONE);
        binding.playBt.setVisibility(View.GONE);

        youTubePlayer.play();
    }

    /**
     * Silences the shared player and swaps the sound button for the sound-off button, so the next
     * tap unmutes.
     */
    private void muteYoutubeVideo(MasterHomeAdapterYoutubeVideoPlayerBinding binding, View view) {
        youTubePlayer.setVolume(0);
        binding.soundOffBt.setVisibility(View.VISIBLE);
        binding.soundBt.setVisibility(View.GONE);
    }

    /**
     * Sets the shared player's volume to 100 and swaps the buttons back.
     */
    private void unmuteYoutubeVideo(MasterHomeAdapterYoutubeVideoPlayerBinding binding, View view) {
        youTubePlayer.setVolume(100);
        binding.soundBt.setVisibility(View.VISIBLE);
        binding.soundOffBt.setVisibility(View.GONE);
    }

    /**
     * Observer of the API failure flag for one Type40 chip. False means the load ended without
     * failure: the grid takes the saved list for that chip id, appears, and loses its shimmer.
     * True leaves the shimmer running.
     */
    private void onType40ListFailureChanged(Type40InnerAdapter adapter, long chipId, Type40ViewHolder holder, Boolean failed){
        if(!failed) {
            adapter.setData(viewModel.getSavedList().get(chipId));
            holder.binding.subRecyclerView.setVisibility(View.VISIBLE);
            hideShimmer(holder.binding.shimmer);
        }
    }

    /**
     * Shows a shimmer, asks viewModel to load the chip's structure, then fills the grid. If the
     * chip id is already in the saved lists, the grid is filled at once. Otherwise new observers
     * are registered for the list and the failure flag. This holder's previous observers are
     * removed first, so an older chip's result cannot overwrite the grid. Finally the chip row
     * scrolls to the chosen chip and the grid to its top.
     */
    private void selectType40Chip(MasterHomeAdapter.Type40ViewHolder item, Type40InnerAdapter adapter, BaseItem object, long id, int position) {
        if (viewModel != null) {
            item.binding.subRecyclerView.setVisibility(View.GONE);
            showShimmer(item.binding.shimmer);
            // The load is requested before the cache check, so a cached chip also triggers a
            // request; the observers are what decide whether its result reaches the grid.
            viewModel.loadHomeStructure(object, id);
            if (item.listObserver != null) {
                viewModel.getList().removeObserver(item.listObserver);
            }
            if (item.failedObserver != null) {
                viewModel.getApiResponseFailed().removeObserver(item.failedObserver);
            }
            // Cache hit: the saved list is shown at once and no observer is registered for this
            // selection.
            if (viewModel.getSavedList().containsKey(id)) {
                adapter.setData(viewModel.getSavedList().get(id));
                item.binding.subRecyclerView.setVisibility(View.VISIBLE);
                hideShimmer(item.binding.shimmer);
            } else {
                // Each emission replaces the grid content, reveals it, and nudges both lists by 1
                // px, as the end of this method also does.
                item.listObserver = new Observer<List<BaseItem>>() {
                    @Override
                    public void onChanged(List<BaseItem> baseItems) {
                        adapter.setData(baseItems);
                        item.binding.subRecyclerView.setVisibility(View.VISIBLE);
                        hideShimmer(item.binding.shimmer);
                        item.binding.subRecyclerView.smoothScrollBy(0, 1);
                        item.binding.recyclerView.smoothScrollBy(0, 1);
                    }
                };
                viewModel.getList().observe(viewLifecycleOwner, item.listObserver);

                // Each holder keeps one observer on each LiveData, all bound to
                // viewLifecycleOwner, so they stop when that owner is destroyed.
                item.failedObserver = aBoolean -> onType40ListFailureChanged(adapter, id, item, aBoolean);
                viewModel.getApiResponseFailed().observe(viewLifecycleOwner, item.failedObserver);
            }
        }
        // Runs with or without a view model: the chip row shows the chosen chip and the grid
        // restarts at its first row, then both lists are nudged by 1 px.
        item.binding.recyclerView.scrollToPosition(position);
        item.binding.subRecyclerView.scrollToPosition(0);
        item.binding.subRecyclerView.scrollToPosition(0);

        item.binding.subRecyclerView.smoothScrollBy(0, 1);
        item.binding.recyclerView.smoothScrollBy(0, 1);
    }

    /**
     * Observer of a chip's saved product list. It shows and fills the product row, hides the
     * shimmer, calls notifyFragment on whichever view models are present, and nudges both lists by
     * 1 px.
     */
    private void onType41ListLoaded(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, List list) {
        item.binding.subRecyclerView.setVisibility(View.VISIBLE);
        plpContainerAdapter.setData(list);
        hideShimmer(item.binding.plpShimmer);
        if (viewModel != null) {
            viewModel.notifyFragment();
        }
        if (infiniteViewmodel != null) {
            infiniteViewmodel.notifyFragment();
        }

        item.binding.subRecyclerView.smoothScrollBy(0, 1);
        item.binding.recyclerView.smoothScrollBy(0, 1);
    }

    /**
     * Observer of the shared PLP failure flag. False fills the product row from masterHomeVM's
     * saved list for this chip id and calls notifyFragment; true leaves the shimmer running.
     */
    private void onType41ListFailureChanged(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, long id, Boolean aBoolean) {
        if (!aBoolean) {
            item.binding.subRecyclerView.setVisibility(View.VISIBLE);
            plpContainerAdapter.setData(masterHomeVM.getSavedList(id).getValue());
            hideShimmer(item.binding.plpShimmer);
            if (viewModel != null) {
                viewModel.notifyFragment();
            }
            if (infiniteViewmodel != null) {
                infiniteViewmodel.notifyFragment();
            }
        }
    }

    /**
     * Product-row counterpart of selectType40Chip, backed by masterHomeVM. A chip whose id is
     * already in the saved container PLP map is shown from that LiveData's current value; a null
     * value leaves the shimmer on. Otherwise the PLP load starts, a saved-list slot for the id is
     * created, and observers for the list and the failure flag are added with viewLifecycleOwner.
     */
    private void selectType41Chip(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, BaseItem object, long id, int position) {
        if (masterHomeVM != null) {
            item.binding.subRecyclerView.setVisibility(View.GONE);
            showShimmer(item.binding.plpShimmer);
            if (masterHomeVM.getSavedContainerPlpList().containsKey(id)) {
                List<SkVariant> savedProdList = masterHomeVM.getSavedList(id).getValue();
                if (savedProdList != null) {
                    item.binding.subRecyclerView.setVisibility(View.VISIBLE);
                    plpContainerAdapter.setData(savedProdList);
                    hideShimmer(item.binding.plpShimmer);
                }
            } else {
                // The load uses the current seller type and the SelectedSuperCategory singleton,
                // together with the chip and its id.
                masterHomeVM.loadContainerPlp(sellerType, SelectedSuperCategory.getInstance(), object, id);
                masterHomeVM.initializeSavedList(id);

                // The saved-list slot is initialised just before this, so getSavedList(id) has a
                // LiveData to observe.
                masterHomeVM.getSavedList(id).observe(viewLifecycleOwner, list -> {
                    onType41ListLoaded(item, plpContainerAdapter, list);
                });

                masterHomeVM.getPlpApiResponseFailed().observe(viewLifecycleOwner, aBoolean -> {
                    onType41ListFailureChanged(item, plpContainerAdapter, id, aBoolean);
                });
            }
        }
        item.binding.recyclerView.scrollToPosition(position);
        item.binding.subRecyclerView.scrollToPosition(0);
        item.binding.subRecyclerView.smoothScrollBy(0, 1);
        item.binding.recyclerView.smoothScrollBy(0, 1);
    }

    /**
     * Same as onType41ListLoaded, but without the 1 px scroll nudge.
     */
    private void onType41ContainerListLoaded(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, List list) {
        item.binding.subRecyclerView.setVisibility(View.VISIBLE);
        plpContainerAdapter.setData(list);
        hideShimmer(item.binding.plpShimmer);
        if (viewModel != null) {
            viewModel.notifyFragment();
        }
        if (infiniteViewmodel != null) {
            infiniteViewmodel.notifyFragment();
        }

    }

    /**
     * Container-keyed form of onType41ListFailureChanged: the saved list is looked up by the
     * container's id instead of a chip id.
     */
    private void onType41ContainerListFailureChanged(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, Type40Container container, Boolean aBoolean) {
        if (!aBoolean) {
            item.binding.subRecyclerView.setVisibility(View.VISIBLE);
            plpContainerAdapter.setData(masterHomeVM.getSavedList(container.getId()).getValue());
            hideShimmer(item.binding.plpShimmer);
            if (viewModel != null) {
                viewModel.notifyFragment();
            }
            if (infiniteViewmodel != null) {
                infiniteViewmodel.notifyFragment();
            }

        }
    }

    /**
     * Flips the saved state of a quality and restyles its button right away. It also reports the
     * change to mListener as a "hybrid-series-upsert" item whose target content is the catalog id.
     * A null isSaved counts as not saved, so the first tap saves. Unsaving restyles before
     * reporting, and saving reports before restyling; both end in the same state.
     */
    private void toggleQualitySaved(QualitiesInfoData qualitiesInfoData, MasterHomeAdapter.ContainerQualityInfo containerQualityInfo, Type410Container c, View v) {
        if (qualitiesInfoData.isSaved() != null && qualitiesInfoData.isSaved()) {
            qualitiesInfoData.setSaved(false);
            containerQualityInfo.binding.saveQualityBtn.setText("Save Quality");
            containerQualityInfo.binding.saveQualityBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_grey_border_grey_fill));
            containerQualityInfo.binding.saveQualityBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_grey, 0, 0, 0);
            if (mListener != null) {
                BaseItem item = new BaseItem();
                item.setTarget("hybrid-series-upsert");
                item.setAutoPlay(false); // false while unsaving the quality
                item.setTargetContent(c.getData().getCatalogId());
                mListener.onItemTap(item);
            }
        } else {
            qualitiesInfoData.setSaved(true);

            if (mListener != null) {
                BaseItem item = new BaseItem();
                item.setTarget("hybrid-series-upsert");
                item.setAutoPlay(true); // true while saving the quality
                item.setTargetContent(c.getData().getCatalogId());
                mListener.onItemTap(item);
            }

            containerQualityInfo.binding.saveQualityBtn.setText("Saved");
            containerQualityInfo.binding.saveQualityBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_border_empty_shape_grey_bg_accent));
            containerQualityInfo.binding.saveQualityBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_blue, 0, 0, 0);
        }
    }

    /**
     * Acts only after a youTubePlayer has reported ready: hides the still image and its thumbnail,
     * shows the player view and plays. It then sends "Catalog Video Played" with the catalog id
     * and video link. Without a player the tap does nothing, not even the analytics event.
     */
    private void playQualityVideo(MasterHomeAdapter.ContainerQualityVideo containerQualityVideo, Type412Container type412Container, View v) {
        if (youTubePlayer != null) {
            containerQualityVideo.binding.qualityVideoIv.setVisibility(View.GONE);
            containerQualityVideo.binding.qualityVideoThumbIv.setVisibility(View.GONE);
            containerQualityVideo.binding.qualityVideoYoutubeYPV.setVisibility(View.VISIBLE);
            youTubePlayer.play();
            Properties properties = new Properties();
            properties.put("catalog_id", type412Container.getCatalogId());
            properties.put("video_url", type412Container.getData().getVideoLink());
            SegmentHandlerV2.sendEvent(mContext, "Catalog Video Played", properties, true);
        }
    }

    /**
     * Asks the host to highlight the "unlock more" row of a main category holder.
     * productTapListener must be set; onBindViewHolder checks that before posting this.
     */
    private void highlightUnlockMoreCategories(MasterHomeAdapter.TypeMainCategoryViewHolder holder) {
        productTapListener.highlightView(MasterHomeAdapter.TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder), "Explore more categories from here");
    }

    /**
     * Sends the tapped brand to mListener under "Seller_Shop", with the adapter's CtrInfo when
     * there is one. It then reports a container click built from a clone of the container's
     * BaseItem, with the subtitle cleared and utm terms and content set for the seller shop.
     */
    private void onSellerBrandTap(HomeContainer containerItem, BrandCategoryData brandCategoryData) {
        // here this represents MasterHomeAdapter.this
        if (mListener != null) {
            BaseItem baseItem = brandCategoryData.toBaseItem();
            if (getCtrInfo() != null)
                baseItem.setCtrInfo(getCtrInfo());

            mListener.onItemTap("Seller_Shop", baseItem);

            // now send segment event
            BaseItem baseItemIncontainer = containerItem.toBaseItem().makeClone();
            baseItemIncontainer.setSubTitle(null);
            baseItemIncontainer.setUtmTerms("Item Click");
            baseItemIncontainer.setUtmContent("seller-shop");
            sendSegmentContainerClickEvent(baseItemIncontainer);
        }
    }

    /**
     * Renders one state of the seller-brands LiveData. Loading hides the card. Success with at
     * least one brand shows a horizontal list titled "Brands" whose taps go to onSellerBrandTap.
     * Success with no brands, or an API error, hides it. A null state leaves the card as it is.
     */
    private void renderSellerBrands(@NonNull MasterHomeAdapter.AbstractViewHolder holder, HomeContainer containerItem, SellerBrandsContainerData brandsData) {
        if (brandsData != null) {
            ContainerSellerShopBrandsAndCategoriesBinding binding = ((TypeSellerShopSellerBrandsContainerViewHolder) holder).binding;
            // The container is hidden while loading, so a rebound holder does not show an old
            // brand list until the new state arrives.
            if (brandsData.isLoading()) {
                hideView(binding.container);
            } else if (brandsData.isApiSuccess()) {
                SellerBrandCategoryHCData sbhc = brandsData.toHomeContainer();
                if (sbhc != null && !sbhc.getData().isEmpty()) {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.sellerShopTitleTv.setText("Brands");
                    binding.sellerShopRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    binding.sellerShopRv.setAdapter(new SellerShopBrandsAdapter(mContext, sbhc.getData(), brandCategoryData -> onSellerBrandTap(containerItem, brandCategoryData)));
                } else {
                    hideView(binding.container, true);
                }
            } else if (brandsData.isApiError()) {
                hideView(binding.container, true);
            }
        }
    }

    /**
     * Sends the tapped category container to mListener under "Seller_Shop". It then reports a
     * container click from a clone of the enclosing container's BaseItem, carrying the adapter's
     * CtrInfo and seller-shop utm values.
     */
    private void onSellerCategoryTap(HomeContainer containerItem, HomeContainer _homeContainer) {
        if (mListener != null) {
            mListener.onItemTap("Seller_Shop", _homeContainer);

            // now do the segment event
            BaseItem baseItem = containerItem.toBaseItem().makeClone();
            if (getCtrInfo() != null)
                baseItem.setCtrInfo(getCtrInfo());

            baseItem.setSubTitle(null);
            baseItem.setUtmTerms("Item Click");
            baseItem.setUtmContent("seller-shop");
            sendSegmentContainerClickEvent(baseItem);
        }
    }

    /**
     * Category counterpart of renderSellerBrands. It uses the same loading, success, empty and
     * error rules, but shows a vertical list titled "Categories".
     */
    private void renderSellerCategories(@NonNull MasterHomeAdapter.AbstractViewHolder holder, HomeContainer containerItem, SellerCategoryContainerData categoryData) {
        if (categoryData != null) {
            ContainerSellerShopBrandsAndCategoriesBinding binding = ((TypeSellerShopSellerCategoriesContainerViewHolder) holder).binding;
            if (categoryData.isLoading()) {
                hideView(binding.container);
            } else if (categoryData.isApiSuccess()) {
                SellerCategoryHCData sch = categoryData.toHomeContainer();
                if (sch != null && !sch.getData().isEmpty()) {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.sellerShopTitleTv.setText("Categories");
                    binding.sellerShopRv.setLayoutManager(new LinearLayoutManager(mContext));
                    binding.sellerShopRv.setAdapter(new SellerShopCategoryAdapter(mContext, sch.getData(), _homeContainer -> onSellerCategoryTap(containerItem, _homeContainer)));
                } else {
                    hideView(binding.container, true);
                }
            } else if (categoryData.isApiError()) {
                hideView(binding.container, true);
            }
        }
    }

    /**
     * "View more" on the buy-again rail: the container's BaseItem gets shop type "BUY_AGAIN" and
     * goes to mListener under the app page source.
     */
    private void onBuyAgainViewMoreTap(HomeContainer containerItem, View v) {
        if (mListener != null) {
            BaseItem item = containerItem.toBaseItem();
            item.setShopType("BUY_AGAIN");
            mListener.onItemTap(appPageSource, item);
        }
    }

    /**
     * "View more" of an object list: the container's BaseItem goes to mListener with source
     * pageSource + "/" + title.
     */
    private void onObjectListViewMoreTap(Type3Container objectItem, View v) {
        if (mListener != null) {
            BaseItem item = objectItem.toBaseItem();
            mListener.onItemTap((getPageSource()) + "/" + objectItem.getTitle(), item);
        }
    }

    private static void dismissRatingDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Opens the generic filter sheet through productTapListener, with the filter icon, the current
     * totalProds text and the universal filter source; productTapListener must be set.
     */
    private void openGenericFilterSheet(View v) {
        productTapListener.showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS, R.drawable.ic_filters, totalProds, null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
    }

    /**
     * Holder for view type 410. onBindViewHolder wires its save button to toggleQualitySaved.
     */
    public static class ContainerQualityInfo extends AbstractViewHolder {
        public ViewholderContainerQualityInfoBinding binding;

        public ContainerQualityInfo(ViewholderContainerQualityInfoBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 412. Its thumbnail frame starts the shared player through
     * playQualityVideo.
     */
    public static class ContainerQualityVideo extends AbstractViewHolder {
        public ViewholderContainerQualityVideoBinding binding;

        public ContainerQualityVideo(ViewholderContainerQualityVideoBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 509. It shares its binding class with the categories holder;
     * renderSellerBrands sets the title and list.
     */
    public static class TypeSellerShopSellerBrandsContainerViewHolder extends AbstractViewHolder {
        public ContainerSellerShopBrandsAndCategoriesBinding binding;

        public TypeSellerShopSellerBrandsContainerViewHolder(@NonNull ContainerSellerShopBrandsAndCategoriesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Holder for view type 510, filled by renderSellerCategories.
     */
    public static class TypeSellerShopSellerCategoriesContainerViewHolder extends AbstractViewHolder {
        public ContainerSellerShopBrandsAndCategoriesBinding binding;

        public TypeSellerShopSellerCategoriesContainerViewHolder(@NonNull ContainerSellerShopBrandsAndCategoriesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Holder for view type 41. It reuses the Type40 layout binding, but its product row is driven
     * through masterHomeVM rather than viewModel.
     */
    public static class Type41ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;

        public Type41ViewHolder(MasterHomeAdapterType40SingleItemBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Builds the buy-again rail over skVariantList. The background is a two-stop gradient taken
     * from the container's colours, and a progress bar follows how far the rail has been scrolled.
     * Product taps go to mListener as "BUY_AGAIN_CONTAINER" with the variant; null variants and a
     * null listener are ignored.
     */
    private void renderBuyAgainContainerUi(ContainerBuyAgainBinding binding, HomeContainer container) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        BuyAgainContainerAdapter adapter = new BuyAgainContainerAdapter(mContext, skVariantList, new BuyAgainContainerAdapter.BuyAgainContainerClickedListener() {
            @Override
            public void onProductSelected(@Nullable SkVariant variant) {
                if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null && variant != null)
                    MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("BUY_AGAIN_CONTAINER", variant);
            }
        });
        // One colour fills both gradient stops, so one entry gives a flat colour. With two or more
        // entries, only the first two are used.
        if (container.getBackgroundColor() != null && !container.getBackgroundColor().isEmpty()) {
            GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.buy_again_gradient);
            int[] allcolors = new int[2];

            // Color.parseColor throws on a malformed string; the catch logs it and leaves the
            // layout's own background.
            try {
                allcolors[0] = Color.parseColor(container.getBackgroundColor().get(0));
                if (container.getBackgroundColor().size() > 1) {
                    allcolors[1] = Color.parseColor(container.getBackgroundColor().get(1));
                } else {
                    allcolors[1] = Color.parseColor(container.getBackgroundColor().get(0));
                }

                gradientDrawable.setColors(allcolors);
                binding.mainContainer.setBackground(gradientDrawable);
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }

        }
        // The "view more" link appears only when the container has a target; otherwise it is
        // hidden, so a recycled holder does not keep an old link.
        if (container.getTarget() != null) {
            binding.viewMoreTv.setVisibility(View.VISIBLE);
            binding.viewMoreTv.setOnClickListener(v -> {
                onBuyAgainViewMoreTap(container, v);
            });
        } else {
            binding.viewMoreTv.setVisibility(View.GONE);
        }
        binding.titleTv.setText(container.getTitle());
        binding.buyAgainRv.setLayoutManager(layoutManager);
        binding.buyAgainRv.setAdapter(adapter);
        adapter.setData(skVariantList);
        binding.mainContainer.setVisibility(View.VISIBLE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.buyAgainRv.setVisibility(View.VISIBLE);
        // Listeners are cleared first, so rebinding the same holder keeps exactly one progress
        // listener.
        binding.buyAgainRv.clearOnScrollListeners();
        binding.buyAgainRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Progress is (last visible index + 1) / item count. Example: 20 items with index
                // 4 last visible gives 5 / 20 = 0.25, so the bar shows 25. With no items, 0 / 0.0
                // is NaN and the int cast gives 0.
                int totItems = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                float percentScrolled = (lastVisibleItem + 1) / (float) totItems;
                int percentScrolledInt = (int) ((percentScrolled) * 100);
                binding.progressBar.setProgress(percentScrolledInt);
            }
        });
    }

    /**
     * Binds a main category container (view type 205). The title is styled from the container
     * config. The object list goes into a SkGenericAdapter laid out as a grid of gridCount
     * columns, or as a horizontal row when gridCount is absent or 0. Taps are tagged, get CtrInfo,
     * are reported, and are forwarded to mListener.
     */
    private void renderCategoryList(Type26Container thisContainer, HomeContainer container, TypeMainCategoryViewHolder holder) {
        if (Methods.valid(container.getTitle())) {
            Methods.validateAndSetText(TypeMainCategoryViewHolder.getHeadingTV(holder), container.getTitle(), true);
            Methods.setTextColor(TypeMainCategoryViewHolder.getHeadingTV(holder).getContext(),TypeMainCategoryViewHolder.getHeadingTV(holder), container.getTitleColor(), R.color.titleColor);
            // With no container config the title keeps its layout alignment, size and font. With a
            // config, alignment defaults to "LEFT" and size to getPx(6) unless valid values are
            // given.
            if(container.getContainerConfig()!=null) {
                if(container.getContainerConfig().hasValidTitleAlignment()){
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setGravity(Methods.getAlignment(container.getContainerConfig().getTitleAlignment()));
                }else{
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setGravity(Methods.getAlignment("LEFT"));
                }
                if(container.getContainerConfig().hasValidFontSize()){
                    int sp=ExtensionFunctionsKt.getPx(container.getContainerConfig().getFontSize());
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setTextSize(sp);
                }else{
                    int sp=ExtensionFunctionsKt.getPx(6);
                    TypeMainCategoryViewHolder.getHeadingTV(holder).setTextSize(sp);
                }
                if(container.getContainerConfig().hasValidFontFamily()){
                    try {
                        Typeface typeface = FontCache.INSTANCE.getTypeface(mContext, container.getContainerConfig().getFontFamily());
                        if (typeface != null)
                            TypeMainCategoryViewHolder.getHeadingTV(holder).setTypeface(typeface);
                    } catch (Exception e) {
                        Log.e("ERROR : ", e.getMessage());
                    }
                }

            }
        } else {
            TypeMainCategoryViewHolder.getHeadingTV(holder).setText(null);
            TypeMainCategoryViewHolder.getHeadingTV(holder).setVisibility(View.GONE);
        }
        if (thisContainer.getObjectList() != null) {
            // A null grid count is treated as 0, which selects the horizontal row.
            int gridCount = thisContainer.getGridCount() != null ? thisContainer.getGridCount() : 0;
            if (gridCount > 0) {
                TypeMainCategoryViewHolder.getSubRecyclerView(holder).setLayoutManager(new GridLayoutManager(mContext, gridCount));
            } else {
                TypeMainCategoryViewHolder.getSubRecyclerView(holder).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }

            // The second argument is 250 for a locked container on a dark-store pincode and 50
            // otherwise. The item layout is R.layout.dashboard_category_view.
            SkGenericAdapter adapter = new SkGenericAdapter(mContext, sharedViewModel.isDarkStorePincode() && container.isLocked() ? 250 : 50, thisContainer.getObjectList(), new TapListener() {
                @Override
                public void onItemTap(Object mainObject) {
                    if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                        if (mainObject instanceof BaseItem) {
                            BaseItem tapModel = (BaseItem) mainObject;
                            if (MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this) != null) {
                                tapModel.setAppPageSource(MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this));
                            } else {
                                tapModel.setAppPageSource("HOME");
                            }

                            // Reuses the adapter's CtrInfo, or creates one with funnel type
                            // "object" and stores it, so later taps of any row share it.
                            if (getCtrInfo() != null) {
                                tapModel.setCtrInfo(getCtrInfo());
                            } else {
                                //CtrInfo tracker to track all products click on home screen
                                CtrInfo ctrInfo = new CtrInfo();
                                ctrInfo.setFunnelType("object");
                                setCtrInfo(ctrInfo);
                                tapModel.setCtrInfo(ctrInfo);
                            }
                            // On a dark-store pincode, taps in a "group_categories" list send the
                            // navigation event, which also replaces ctrInfo with a "navigation"
                            // one; other taps send a container click event. Either way the tap
                            // then goes to mListener.
                            if (MasterHomeAdapter.getSharedViewModel(MasterHomeAdapter.this).isDarkStorePincode() && "group_categories".equals(thisContainer.getDataSource())) {
                                onUnlockedCategorySelected(tapModel, Methods.getIndexOfItem(thisContainer.getObjectList(), tapModel));
                            } else {
                                MasterHomeAdapter.fireContainerClickEvent(MasterHomeAdapter.this, tapModel);
                            }
                            // Source string example: pageSource "Home/" and title "Shop by
                            // Category" give "Entity Home//Shop by Category".
                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), tapModel);

                        } else
                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), mainObject);

                        // Every tap in this branch, BaseItem or not, also posts a
                        // "container_click" UtmEvent with this container's utm terms, content and
                        // brand on the app EventBus.
                        UtmEvent utmEvent=UtmEvent.builder("container_click")
                                .utmTerms(thisContainer.getUtmTerms())
                                .utmContent(thisContainer.getUtmContent())
                                .utmBrand(thisContainer.getUtmBrand())
                                .build();
                        EventBus.getInstance().post(utmEvent);
                    }
                }


                // Two-argument taps only tag and forward: no CtrInfo is created, no analytics
                // event is sent and no UtmEvent is posted.
                @Override
                public void onItemTap(String actionType, Object object) {
                    if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                        if (object instanceof BaseItem) {
                            BaseItem tapModel = (BaseItem) object;
                            if (MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this) != null) {
                                tapModel.setAppPageSource(MasterHomeAdapter.getAppPageSourceOf(MasterHomeAdapter.this));
                            } else {
                                tapModel.setAppPageSource("HOME");
                            }
                            if (getCtrInfo() != null) {
                                tapModel.setCtrInfo(getCtrInfo());
                            }

                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), tapModel);
                        } else
                            MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), object);
                    }

                }
            }, R.layout.dashboard_category_view);
            TypeMainCategoryViewHolder.getSubRecyclerView(holder).setAdapter(adapter);
            // The nested list is indented by 10 px on the left only.
            TypeMainCategoryViewHolder.getSubRecyclerView(holder).setPadding(10, 0, 0, 0);

            // The "unlock more" row shows only for a locked container on a dark-store pincode. Its
            // tap sends a bare "ds-category" item to mListener. In every other case it is hidden.
            if (sharedViewModel.isDarkStorePincode() && container.isLocked()) {
                TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.VISIBLE);
                TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseItem baseItem = new BaseItem();
                        baseItem.setTarget("ds-category");
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + thisContainer.getTitle(), baseItem);
                    }
                });
            } else {
                TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.GONE);
            }
        } else {
            // No object list: the adapter is removed, so a recycled holder shows no items from an
            // earlier row.
            TypeMainCategoryViewHolder.getSubRecyclerView(holder).setAdapter(null);
        }
    }

    /**
     * Fills a Type41 row with filter-based product cards, each 40% of the screen wide. Object taps
     * are tagged with "CONTAINER" unless they already have a page source, carry the container's
     * _id and CtrInfo, go to mListener, and are then reported as container clicks.
     */
    private void renderFilterBasePlp(Type41ViewHolder holder, Type40Container thisContainer, List<SkVariant> skVariantList) {
        // The cast applies to the screen width before the integer maths: 1080 px gives 1080 * 40 /
        // 100 = 432 px.
        int itemWidth = (int) DynamicHomeActivity.SCREEN_WIDTH_IN_PX * 40 / 100;
        holder.binding.subRecyclerView.setAdapter(new SkFilterBasedProductAdapter(mContext, skVariantList, new TapListener() {
            @Override
            public void onItemTap(Object mainObject) {
                if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                    if (mainObject instanceof BaseItem) {
                        BaseItem tapModel = (BaseItem) mainObject;
                        if (tapModel.getAppPageSource() == null) {
                            tapModel.setAppPageSource("CONTAINER");
                        }
                        // The tapped item's _id is overwritten with the container's;
                        // sendSegmentContainerClickEvent reports it as source_id_new.
                        tapModel.set_id(thisContainer.get_id());
                        if (getCtrInfo() != null) {
                            tapModel.setCtrInfo(getCtrInfo());
                        } else {
                            //CtrInfo tracker to track all products click on home screen
                            CtrInfo ctrInfo = new CtrInfo();
                            ctrInfo.setFunnelType("container");
                            setCtrInfo(ctrInfo);
                            tapModel.setCtrInfo(ctrInfo);
                        }
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), tapModel);
                        MasterHomeAdapter.fireContainerClickEvent(MasterHomeAdapter.this, tapModel);
                    } else
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), mainObject);
                }
            }

            // Two-argument taps are only tagged and forwarded, without CtrInfo or analytics.
            @Override
            public void onItemTap(String actionType, Object object) {
                if (MasterHomeAdapter.getListener(MasterHomeAdapter.this) != null) {
                    if (object instanceof BaseItem) {
                        BaseItem tapModel = (BaseItem) object;
                        if (tapModel.getAppPageSource() == null) {
                            tapModel.setAppPageSource("CONTAINER");
                        }
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), tapModel);
                    } else
                        MasterHomeAdapter.getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + thisContainer.getTitle(), object);
                }
            }
        }, itemWidth));
    }

    /**
     * Applies vertical spacing from the container config to three views. The card gets the outer
     * top and bottom margins, the nested list gets the list margins, and the main layout gets the
     * title margins. Defaults through getPx: title 5 top and 0 bottom, list 10 top and 0 bottom,
     * card 6 top and 6 bottom. Each configured value replaces only its own default.
     */
    private void setupMargins(Type32ViewHolder holder, Type3Container container) {
        HomeContainer.ContainerConfig containerConfig = container.getContainerConfig();
        
        // Default values
        int titleMarginTop = ExtensionFunctionsKt.getPx(5);
        int titleMarginBottom = ExtensionFunctionsKt.getPx(0);
        int listTopMargin = ExtensionFunctionsKt.getPx(10);
        int listBottomMargin = ExtensionFunctionsKt.getPx(0);
        int topMargin = ExtensionFunctionsKt.getPx(6);
        int bottomMargin = ExtensionFunctionsKt.getPx(6);
        
        // Without a valid config, all six defaults apply. With one, each margin is replaced only
        // when its own hasValid check passes.
        if (container.hasValidContainerConfig()) {
            if (containerConfig.hasValidTitleMarginTop()) {
                titleMarginTop = ExtensionFunctionsKt.getPx(containerConfig.getTitleMarginTop());
            }
            if (containerConfig.hasValidTitleMarginBottom()) {
                titleMarginBottom = ExtensionFunctionsKt.getPx(containerConfig.getTitleMarginBottom());
            }
            if (containerConfig.hasValidListMarginTop()) {
                listTopMargin = ExtensionFunctionsKt.getPx(containerConfig.getListTopMargin());
            }
            if (containerConfig.hasValidListMarginBottom()) {
                listBottomMargin = ExtensionFunctionsKt.getPx(containerConfig.getListBottomMargin());
            }
            if (containerConfig.hasValidMarginTop()) {
                topMargin = ExtensionFunctionsKt.getPx(containerConfig.getTopMargin());
            }
            if (containerConfig.hasValidMarginBottom()) {
                bottomMargin = ExtensionFunctionsKt.getPx(containerConfig.getBottomMargin());
            }
        }
        
        // Apply margins to respective views
        RecyclerView.LayoutParams cardViewParams = (RecyclerView.LayoutParams) Type32ViewHolder.getCardView(holder).getLayoutParams();
        // The card's params are RecyclerView.LayoutParams, so the card must be the row's root
        // view. The nested list and main layout sit in a ConstraintLayout; another layout shape
        // would make these casts throw.
        ConstraintLayout.LayoutParams subRecyclerParams = (ConstraintLayout.LayoutParams) Type32ViewHolder.getSubRecyclerView(holder).getLayoutParams();
        ConstraintLayout.LayoutParams mainLayoutParams = (ConstraintLayout.LayoutParams) Type32ViewHolder.getMainLayout(holder).getLayoutParams();
        
        // Only top and bottom change; the left and right margins keep their layout values.
        cardViewParams.setMargins(
            cardViewParams.leftMargin, topMargin,
            cardViewParams.rightMargin, bottomMargin
        );
        
        subRecyclerParams.setMargins(
            subRecyclerParams.leftMargin, listTopMargin,
            subRecyclerParams.rightMargin, listBottomMargin
        );
        
        mainLayoutParams.setMargins(
            mainLayoutParams.leftMargin, titleMarginTop,
            mainLayoutParams.rightMargin, titleMarginBottom
        );
        
        // The params are set back so that each view requests a new layout with the changed
        // margins.
        Type32ViewHolder.getCardView(holder).setLayoutParams(cardViewParams);
        Type32ViewHolder.getSubRecyclerView(holder).setLayoutParams(subRecyclerParams);
        Type32ViewHolder.getMainLayout(holder).setLayoutParams(mainLayoutParams);
    }

    /**
     * Binds the recommended rail from recommendedProductList. It is horizontal, with grid-style
     * cards 47% of the screen wide and favourites shown. Taps send a CleverTapEvent, set the app
     * page source, go to mListener, report an InternalUtm to the host, post a UtmEvent, and send
     * "Product Clicked" with the product's details.
     */
    private void renderRecommendedProUi(LayoutProductDetailRecommendedContainerBinding binding) {
        List<SkVariant> recommendedProductList = this.recommendedProductList;
        // With no products only the shimmer is hidden; the list keeps whatever adapter it had.
        if (recommendedProductList == null || recommendedProductList.isEmpty()) {
            hideShimmer(binding.progress.shimmer);
        } else {
            // Set up RecyclerView
            binding.recommendedProductsRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            
            // The width is rounded first, then integer maths applies: 1080 px gives 1080 * 47 /
            // 100 = 507 px.
            int width = Math.round(DynamicHomeActivity.SCREEN_WIDTH_IN_PX) * 47 / 100;
            SkProductAdapter adapter = new SkProductAdapter(mContext, this.recommendedProductList, com.britetro.bizcrum.R.layout.product_card_grid_style_single_item_v3, width)
                    .showFavourite(true);
            
            adapter.setShowSubcategory(true);
            adapter.setSource("$title/Recommended");
            
            adapter.listener = new SkProductAdapter.ProductTapListener<SkVariant>() {
                
                @Override
                public void onUpdateFavourite(SkVariant object, int position, boolean isFavourite) {
                    // Favourite changes go straight to productListCallback, which must be set.
                    getProductListCallback(MasterHomeAdapter.this).onUpdateFavourite(object, position, isFavourite);
                }
                
                // Tap with a title. The title is not used; the CleverTapEvent carries the product
                // title with its brand and the seller name.
                @Override
                public void onItemTap(@Nullable String title, SkVariant object) {
                    if (object != null) {
                        new CleverTapEvent.Builder().createEvent(getMContext(MasterHomeAdapter.this), "event_productdetail").setAction("recommendedproducts_click").setLabel("Product Detail").useCommonDimension().addCustomDimension("product_title", object.getTitle() + " " + object.getBrandName()).addCustomDimension("seller_name", object.getSellerName()).build().send();
                        
                        // Set the app page source before clicking the item
                        setAppPageSourceOf(MasterHomeAdapter.this, SegmentHandlerV2.PAGE_SOURCE.RECOMMENDED_PRODUCTS_SEARCH_PAGE.toString());
                        
                        // 1-based position in the rail: the third product reports 3. A product not
                        // found by indexOf reports 0, as does a rail whose list is null.
                        int position =  0;
                        if(getRecommendedProductList(MasterHomeAdapter.this) != null){
                            position = getRecommendedProductList(MasterHomeAdapter.this).indexOf(object)+1;
                        }
                        
                        object.setAppPageSource(getAppPageSourceOf(MasterHomeAdapter.this));
                        // mListener must be set; it receives the product after its app page source
                        // has been replaced.
                        getListener(MasterHomeAdapter.this).onItemTap(object);
                        
                        // The InternalUtm names the recommended products container, the
                        // product-details content and the variant id; the UtmEvent below reuses
                        // its three fields.
                        InternalUtm utm = new InternalUtm("Recommended Products", "product-details", String.valueOf(object.getId()));
                        getProductListCallback(MasterHomeAdapter.this).setInternalUtmData(utm);
                        
                        // Post event to bus
                        UtmEvent event = UtmEvent.builder("container_click").utmTerms(utm.getUtmTerms()).utmContent(utm.getUtmContent()).utmBrand(utm.getUtmBrand()).build();
                        EventBus.getInstance().post(event);
                        
                        // Log product clicked event
                        Properties properties = new Properties();
                        properties.put("product_id", String.valueOf(object.getProductId()));
                        properties.put("variant_id", String.valueOf(object.getId())); // Variant id
                        properties.put("price", object.getSkPrice()); // Selling price of the product
                        properties.put("mrp", object.getMrp()); // MRP of the product
                        try {
                            // The MOQ text is reduced to its digits by Methods.extractInt and
                            // parsed; any failure reports moq as null instead of dropping the
                            // event.
                            properties.put("moq", Integer.parseInt(Methods.extractInt(object.getMoq()))); // Minimum order quantity of the product
                        } catch (Exception e) {
                            properties.put("moq", null); // Minimum order quantity of the product
                        }
                        properties.put("position", position); // Index of the product where it is shown. 1-based index
                        properties.put("category", object.getCategory());
                        properties.put("sub_category", object.getSubCategory());
                        properties.put("image_url", object.getImageUrl());
                        properties.put("name", object.getTitle());
                        properties.put("brand", object.getBrandName());
                        properties.put("seller", object.extractSellerNameIfHasAnyPrefix()); // Seller name
                        properties.put("variant_count", object.getvCount());
                        properties.put("variant_tag", object.getVariantTag());
                        properties.put("source", SegmentHandlerV2.PDP_PAGE_SOURCE.RECOMMENDED_PRODUCTS_PDP.toString()); // Page from where the product is clicked
                        properties.put("source_title", "Search"); // Page from where the product is clicked
                        properties.put("l3category_id", object.getSubCategoryId());
                        
                        properties.put("darkStoreId", getSharedViewModel(MasterHomeAdapter.this).getDarkStoreSellerId());
                        SegmentHandlerV2.sendEvent(getMContext(MasterHomeAdapter.this), "Product Clicked", properties, true);
                    }
                }
                
                // Tap without a title. It does the same work as the titled tap, but its
                // CleverTapEvent carries the dark-store id instead of product and seller names.
                @Override
                public void onItemTap(SkVariant object) {
                    if (object != null) {
                        new CleverTapEvent.Builder().createEvent(getMContext(MasterHomeAdapter.this), "event_productdetail").setAction("recommendedproducts_click").setLabel("Product Detail").useCommonDimension().addCustomDimension("DarkStoreId", getSharedViewModel(MasterHomeAdapter.this).getDarkStoreSellerId()).build().send();
                        
                        // Set the app page source before clicking the item
                        setAppPageSourceOf(MasterHomeAdapter.this, SegmentHandlerV2.PAGE_SOURCE.RECOMMENDED_PRODUCTS_SEARCH_PAGE.toString());
                        
                        int position = 0;
                        if(getRecommendedProductList(MasterHomeAdapter.this) != null){
                            position = getRecommendedProductList(MasterHomeAdapter.this).indexOf(object)+1;
                        }
                        
                        object.setAppPageSource(getAppPageSourceOf(MasterHomeAdapter.this));
                        getListener(MasterHomeAdapter.this).onItemTap(object);
                        
                        InternalUtm utm = new InternalUtm("Recommended Products", "product-details", String.valueOf(object.getId()));
                        getProductListCallback(MasterHomeAdapter.this).setInternalUtmData(utm);
                        
                        // Post event to bus
                        UtmEvent event = UtmEvent.builder("container_click").utmTerms(utm.getUtmTerms()).utmContent(utm.getUtmContent()).utmBrand(utm.getUtmBrand()).build();
                        EventBus.getInstance().post(event);
                        
                        // Log product clicked event
                        Properties properties = new Properties();
                        properties.put("product_id", String.valueOf(object.getProductId()));
                        properties.put("variant_id", String.valueOf(object.getId())); // Variant id
                        properties.put("price", object.getSkPrice()); // Selling price of the product
                        properties.put("mrp", object.getMrp()); // MRP of the product
                        try {
                            properties.put("moq", Integer.parseInt(Methods.extractInt(object.getMoq()))); // Minimum order quantity of the product
                        } catch (Exception e) {
                            properties.put("moq", null); // Minimum order quantity of the product
                        }
                        properties.put("position", position); // Index of the product where it is shown. 1-based index
                        properties.put("category", object.getCategory());
                        properties.put("sub_category", object.getSubCategory());
                        properties.put("image_url", object.getImageUrl());
                        properties.put("name", object.getTitle());
                        properties.put("brand", object.getBrandName());
                        properties.put("seller", object.extractSellerNameIfHasAnyPrefix()); // Seller name
                        properties.put("variant_count", object.getvCount());
                        properties.put("variant_tag", object.getVariantTag());
                        properties.put("source", SegmentHandlerV2.PDP_PAGE_SOURCE.RECOMMENDED_PRODUCTS_PDP.toString()); // Page from where the product is clicked
                        properties.put("source_title", "Search"); // Page from where the product is clicked
                        properties.put("l3category_id", object.getSubCategoryId());
                        
                        properties.put("darkStoreId", getSharedViewModel(MasterHomeAdapter.this).getDarkStoreSellerId());
                        SegmentHandlerV2.sendEvent(getMContext(MasterHomeAdapter.this), "Product Clicked", properties, true);
                    }
                }
            };
            
            binding.recommendedProductsRV.setAdapter(adapter);
        }
    }

    /**
     * Package-level entry to renderRecommendedProUi for classes that hold a binding of the
     * recommended layout.
     */
    static void callRenderRecommendedProUi(MasterHomeAdapter adapter, LayoutProductDetailRecommendedContainerBinding binding) {
        adapter.renderRecommendedProUi(binding);
    }

    /**
     * Sends "Container Clicked" for a tapped item. source_type is set only for "object" or
     * "structure", compared case-insensitively. source_id is the id when positive, else the entity
     * id: id 0 and entity id 57 report 57. source_id_new prefers a non-empty string _id over the
     * numeric id. Funnel fields come from the item's CtrInfo when it has a funnel id, else from
     * the adapter's, else from a new "container" one.
     */
    private void sendSegmentContainerClickEvent(BaseItem item) {
        if (item == null) return;
        
        Properties properties = new Properties();
        if ("object".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "object");
        } else if ("structure".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "structure");
        }
        // source_id number (Unique identifier for the container that was clicked)
        properties.put("source_id", item.getId() > 0 ? item.getId() : item.getEntityId());
        
        // An empty _id counts as absent, so the numeric id is reported instead.
        if (item.get_id() != null && !item.get_id().isEmpty()) {
            properties.put("source_id_new", item.get_id());
        } else {
            properties.put("source_id_new", item.getId());
        }

        properties.put("entity_id", item.getEntityId());
        // entity_type key - container
        properties.put("entity_type", item.getEntityType());
        // priority of the container, as per the position in the array of the structure object
        properties.put("priority", item.getPriority());
        // The item's own CtrInfo wins only when it has a funnel id; a CtrInfo with a null funnel
        // id falls through to the adapter's.
        if(item.getCtrInfo() != null && item.getCtrInfo().getFunnelId() != null) {
            properties.put("funnel_id", item.getCtrInfo().getFunnelId());
            properties.put("funnel_type", item.getCtrInfo().getFunnelType());
            
            if(item.getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", item.getCtrInfo().getSourceFunnelId());
            }
        } else if(getCtrInfo() != null) {
            properties.put("funnel_id", getCtrInfo().getFunnelId());
            properties.put("funnel_type", getCtrInfo().getFunnelType());
            
            if(getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", getCtrInfo().getSourceFunnelId());
            }
        } else {
            // This new CtrInfo exists only for this event; unlike the tap handlers, it is not
            // stored in ctrInfo, so the next event without funnel info creates another one.
            CtrInfo ctrInfo = new CtrInfo();
            ctrInfo.setFunnelType("container");
            properties.put("funnel_id", ctrInfo.getFunnelId());
            properties.put("funnel_type", ctrInfo.getFunnelType());
            
            if(ctrInfo.getSourceFunnelId() != null) {
                properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
        }
        
        if (Methods.valid(item.getShopType())) {
            properties.put("shop_type", item.getShopType());
        }
        
        properties.put("utm_terms", item.getUtmTerms());
        properties.put("utm_brand", item.getUtmBrand());
        properties.put("utm_content", item.getUtmContent());
        
        // The dark-store id comes from sharedViewModel, which must be set.
        properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(mContext, "Container Clicked", properties, true);
    }

    /**
     * Menu counterpart of the container click event. It uses the same source_type, source_id_new
     * and funnel rules, and adds source, object_clicked and a 1-based position. Unlike
     * sendSegmentContainerClickEvent, source_id is the raw id with no entity-id fallback, and
     * there is no entity_type or shop_type.
     */
    private void sendSegmentMenuItemClickEvent(BaseItem item, String source, String objectClicked, int position) {
        if (item == null) return;
        
        Properties properties = new Properties();
        if ("object".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "object");
        } else if ("structure".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "structure");
        }
        
        if (item.get_id() != null && !item.get_id().isEmpty()) {
            properties.put("source_id_new", item.get_id());
        } else {
            properties.put("source_id_new", item.getId());
        }
        properties.put("entity_id", item.getEntityId());
        
        // priority of the container, as per the position in the array of the structure object
        properties.put("priority", item.getPriority());
        if(item.getCtrInfo() != null && item.getCtrInfo().getFunnelId() != null) {
            properties.put("funnel_id", item.getCtrInfo().getFunnelId());
            properties.put("funnel_type", item.getCtrInfo().getFunnelType());
            
            if(item.getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", item.getCtrInfo().getSourceFunnelId());
            }
        } else if(getCtrInfo() != null) {
            properties.put("funnel_id", getCtrInfo().getFunnelId());
            properties.put("funnel_type", getCtrInfo().getFunnelType());
            
            if(getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", getCtrInfo().getSourceFunnelId());
            }
        } else {
            CtrInfo ctrInfo = new CtrInfo();
            ctrInfo.setFunnelType("container");
            properties.put("funnel_id", ctrInfo.getFunnelId());
            properties.put("funnel_type", ctrInfo.getFunnelType());
            
            if(ctrInfo.getSourceFunnelId() != null) {
                properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
        }
        
        properties.put("utm_terms", item.getUtmTerms());
        properties.put("utm_brand", item.getUtmBrand());
        properties.put("utm_content", item.getUtmContent());
        // The raw id is reported even when it is 0.
        properties.put("source_id", item.getId());
        properties.put("source", source);
        properties.put("object_clicked", objectClicked);
        // Callers pass a 0-based index: the first menu entry reports position 1.
        properties.put("position", position + 1);
        
        properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(mContext, "Container Clicked", properties, true);
    }

    /**
     * Sets up the background image if available
     */
    private void setupBackgroundImage(Type32ViewHolder viewHolder, Type3Container container) {
        // Shows the image only when the URL is valid and the layout has a background image view.
        // Glide loads a 10% thumbnail first, with the same placeholder and error drawable, through
        // RoundedCornersTransformation(1, 0, ALL).
        if (Methods.isValidUrl(container.getBgImageUrl()) && viewHolder.hasBackgroundImage()) {
            viewHolder.backgroundImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(container.getBgImageUrl()).thumbnail(0.1f).apply(RequestOptions.placeholderOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big)).apply(RequestOptions.errorOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(1, 0, RoundedCornersTransformation.CornerType.ALL))).into(viewHolder.backgroundImage);
        } else {
            viewHolder.backgroundImage.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the background color/gradient
     */
    private void setupCardBackground(Type32ViewHolder viewHolder, Type3Container container) {
        // Clear previous background
        Type32ViewHolder.getCardView(viewHolder).setBackgroundResource(0);
        // Both resets run first, so a recycled holder does not keep the previous container's
        // background.
        Type32ViewHolder.getCardView(viewHolder).setBackgroundColor(0);
        
        // A colour list is drawn by Methods.setBackgroundColor with the container's direction, and
        // with the config's corner radius when the config is valid (0 otherwise).
        if (container.getBackgroundColor() != null) {
            float radius = 0;
            if (container.hasValidContainerConfig()) {
                radius = container.getContainerConfig().getCornerRadius();
            }
            
            Methods.setBackgroundColor(mContext, Type32ViewHolder.getCardView(viewHolder), container.getBackgroundColor(), container.getBackgroundDirection(), radius);
        } else {
            Type32ViewHolder.getCardView(viewHolder).setBackground(null);
            Type32ViewHolder.getCardView(viewHolder).setBackgroundColor(0);
        }
    }

    /**
     * Sets up the Lottie animation if URL is valid
     */
    private void setupLottieAnimation(Type32ViewHolder viewHolder, Type3Container container) {
        // The layout may have no Lottie view, and then nothing happens. Otherwise the animation
        // loads from a valid URL, or the view is hidden.
        if (Type32ViewHolder.getLottieAnimationView(viewHolder) != null) {
            if (Methods.valid(container.getLottieUrl())) {
                Type32ViewHolder.getLottieAnimationView(viewHolder).setVisibility(View.VISIBLE);
                Type32ViewHolder.getLottieAnimationView(viewHolder).setAnimationFromUrl(container.getLottieUrl());
            } else {
                Type32ViewHolder.getLottieAnimationView(viewHolder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky header rule for StickyHeaderItemDecorator: rows of type 603, 604 or 607 stick, as
     * does any row whose makeSticky is TRUE. A position past the end of the list is never a
     * header.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        return list.size() > itemPosition &&
                (list.get(itemPosition).getType() == 603 ||
                        (list.get(itemPosition).getMakeSticky() != null && Boolean.TRUE.equals(list.get(itemPosition).getMakeSticky())) ||
                        list.get(itemPosition).getType() == 604 || list.get(itemPosition).getType() == 607);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Returns the container's own type number, which onCreateViewHolder maps to a holder; numbers
     * it does not list get an EmptyViewHolder. Out-of-range positions fall back to the base class
     * value, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= getItemCount()) return super.getItemViewType(position);

        if (list != null && !list.isEmpty() && position < list.size())
            return list.get(position).getType();

        return super.getItemViewType(position);
    }

    /**
     * Row count is the list size; list must not be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * Lays out a Type3 container's objects. With gridCount > 0 it builds a grid of that many
     * columns, each item screen/grid minus spacing wide. Otherwise it builds a linear list: with a
     * widthRatio the list is horizontal and items are screen/ratio minus spacing/ratio wide;
     * without one it is vertical and full width. Height is width times heightRatio when that is
     * positive, plus pixels for the first item's visible title and subtitle.
     */
    private void setupObjectList(Type32ViewHolder holder, final Type3Container container, int containerPosition) {
        if (container.getObjectList() != null) {
            HomeContainer.ContainerConfig containerConfig = container.getContainerConfig();

            double containerWidthCoefficient;
            // Spacing defaults to the home_type_2_item_space dimension, unless the config gives
            // one; the branches below pick it again for their own layouts.
            int itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            if (containerConfig != null && containerConfig.getItemSpacing() != null) {
                itemSpacing = containerConfig.getItemSpacing();
            }

            //clear all item decorations while configuring container
            while (Type32ViewHolder.getSubRecyclerView(holder).getItemDecorationCount() > 0) {
                Type32ViewHolder.getSubRecyclerView(holder).removeItemDecorationAt(0);
            }

            int grid = 2;
            if (container.getGridCount() != null && container.getGridCount() > 0) {
                grid = container.getGridCount();
            }

            if (container.getObjectList() != null) {

                int screenWidth = (int) DynamicHomeActivity.SCREEN_WIDTH_IN_PX;

                double containerHeight = 0;
                double entityItemWidth;
                double entityItemHeight;
                boolean isHorizontalList;

                RecyclerView.LayoutManager layoutManager;

                // Grid example: screen 1080 px, gridCount 3 and spacing 12 give items 1080 / 3 -
                // 12 = 348 px wide.
                if (container.getGridCount() != null && container.getGridCount() > 0) {
                    itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
                    if (containerConfig != null && containerConfig.getItemSpacing() != null) {
                        itemSpacing = containerConfig.getItemSpacing();
                    }

                    //clear all item decorations while configuring container
                    while (Type32ViewHolder.getSubRecyclerView(holder).getItemDecorationCount() > 0) {
                        Type32ViewHolder.getSubRecyclerView(holder).removeItemDecorationAt(0);
                    }

                    layoutManager = new GridLayoutManager(mContext, grid);
                    Type32ViewHolder.getSubRecyclerView(holder).setLayoutManager(layoutManager);
                    Type32ViewHolder.getSubRecyclerView(holder).addItemDecoration(new GridSpacingItemDecoration(grid, itemSpacing, true));
                    entityItemWidth = ((double) (screenWidth / (double) grid) - itemSpacing);
                } else {
                    itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.home_type_item_space);
                    if (containerConfig != null && containerConfig.getItemSpacing() != null) {
                        itemSpacing = containerConfig.getItemSpacing();
                    }

                    //clear all item decorations while configuring container
                    while (Type32ViewHolder.getSubRecyclerView(holder).getItemDecorationCount() > 0) {
                        Type32ViewHolder.getSubRecyclerView(holder).removeItemDecorationAt(0);
                    }

                    // Linear example: widthRatio 2.5 and spacing 12 give 1080 / 2.5 = 432. Spacing
                    // becomes (int) (12 / 2.5) = 4, so after the subtraction below the items are
                    // 428 px wide.
                    if (containerConfig != null && containerConfig.getWidthRatio() != null) {
                        containerWidthCoefficient = containerConfig.getWidthRatio();
                        isHorizontalList = false;
                    } else {
                        containerWidthCoefficient = 1.0;
                        isHorizontalList = true;
                    }
                    // A ratio of 0 or less falls back to 65% of the screen (1080 px gives 702),
                    // and the spacing is not scaled.
                    if (containerWidthCoefficient > 0.0) {
                        entityItemWidth = (screenWidth / containerWidthCoefficient);
                        itemSpacing = (int) (itemSpacing / containerWidthCoefficient);
                    } else {
                        entityItemWidth = (screenWidth * 65 / 100);
                    }

                    // Rows of products use a fixed gap of 20 between items instead of the computed
                    // spacing.
                    if (container.getHasProducts()) {
                        Type32ViewHolder.getSubRecyclerView(holder).addItemDecoration(new SpacesBrandsItemDecorationV2(20, container.getObjectList().size()));
                    } else {
                        Type32ViewHolder.getSubRecyclerView(holder).addItemDecoration(new SpacesBrandsItemDecorationV2(itemSpacing, container.getObjectList().size()));

                    }

                    // A widthRatio gives a HORIZONTAL list and no ratio gives a VERTICAL one; the
                    // flag's name reads the other way.
                    layoutManager = new LinearLayoutManager(mContext);
                    ((LinearLayoutManager) layoutManager).setOrientation(!isHorizontalList
                            ? LinearLayoutManager.HORIZONTAL
                            : LinearLayoutManager.VERTICAL);

                    Type32ViewHolder.getSubRecyclerView(holder).setLayoutManager(layoutManager);
                    entityItemWidth -= itemSpacing;
                }

                // A width of 0 leaves the container height at 0.
                if (entityItemWidth != 0.0)
                    if (containerConfig != null && containerConfig.getHeightRatio() != null &&
                            containerConfig.getHeightRatio() > 0) {
                        double containerHeightCoefficient = containerConfig.getHeightRatio();

                        entityItemHeight = entityItemWidth;
                        containerHeight = entityItemHeight * containerHeightCoefficient;
                    } else {
                        entityItemHeight = entityItemWidth;
                        containerHeight = entityItemHeight;
                    }

                // Only the first object decides the extra height: 18 px for a non-empty title and
                // 12 px for a non-empty subtitle, each skipped when its colour is exactly
                // "#00000000". Example: width 428, heightRatio 1.5, both texts shown gives 642 +
                // 18 + 12 = 672. The cast requires every object to be a SkMarketInfoItem.
                if (container.getObjectList() != null && !container.getObjectList().isEmpty()) {
                    if (((SkMarketInfoItem) container.getObjectList().get(0)).getTitle() != null
                            && !((SkMarketInfoItem) container.getObjectList().get(0)).getTitle().isEmpty()
                            & !"#00000000".equals(((SkMarketInfoItem) container.getObjectList().get(0)).getTitleColor()))
                        containerHeight += 18; //px

                    if (((SkMarketInfoItem) container.getObjectList().get(0)).getSubTitle() != null
                            && !((SkMarketInfoItem) container.getObjectList().get(0)).getSubTitle().isEmpty()
                            & !"#00000000".equals(((SkMarketInfoItem) container.getObjectList().get(0)).getSubTitleColor()))
                        containerHeight += 12; //px
                }

                // "View more" needs a valid target, a target request, and a container that is not
                // locked.
                if (Methods.valid(container.getTarget()) && container.getTargetRequest() != null && !container.isLocked()) {
                    Type32ViewHolder.getViewMoreTv(holder).setVisibility(View.VISIBLE);

                    Type32ViewHolder.getViewMoreTv(holder).setOnClickListener(view -> onObjectListViewMoreTap(container, view));
                } else {
                    Type32ViewHolder.getViewMoreTv(holder).setVisibility(View.GONE);
                }

                int layoutId = R.layout.master_home_adapter_entity_empty_item_v2;
                // Product rows override the computed width with 40% of the screen (1080 px gives
                // 432) and use the v3 item layout; the height computed above is kept.
                if (container.getHasProducts()) {
                    entityItemWidth = screenWidth * 40 / 100;
                    layoutId = R.layout.master_home_adapter_entity_empty_item_v3;
                }
                List objectList = container.getObjectList();
                int plpItemIndex = 0;
                // Each object records its row and index: the third object of the container at
                // position 4 gets (4, 2).
                for (SkMarketInfoItem info : (List<SkMarketInfoItem>) objectList) {
                    info.setPositionInfo(new PositionInfo(containerPosition, plpItemIndex));
                    plpItemIndex++;
                }
                // One-argument taps get "CONTAINER" as page source when they have none, the
                // container's _id, and CtrInfo, and then go to mListener. After that, dark-store
                // "group_categories" taps send the navigation event, and the rest send a container
                // click.
                Type32ViewHolder.getSubRecyclerView(holder).setAdapter(new SkMarketInfoAdapter(mContext, objectList,
                        new TapListener() {
                            @Override
                            public void onItemTap(Object item) {
                                if (getListener(MasterHomeAdapter.this) != null) {
                                    if (item instanceof BaseItem) {
                                        BaseItem baseItem = ((BaseItem) item);
                                        if (baseItem.getAppPageSource() == null) {
                                            baseItem.setAppPageSource("CONTAINER");
                                        }
                                        baseItem.set_id(container.get_id());
                                        if (MasterHomeAdapter.this.getCtrInfo() != null) {
                                            baseItem.setCtrInfo(MasterHomeAdapter.this.getCtrInfo());
                                        } else {
                                            CtrInfo ctrInfo = new CtrInfo();
                                            ctrInfo.setFunnelType("container");
                                            MasterHomeAdapter.this.setCtrInfo(ctrInfo);
                                            baseItem.setCtrInfo(ctrInfo);
                                        }
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), baseItem);
                                        if (getSharedViewModel(MasterHomeAdapter.this).isDarkStorePincode() &&
                                                "group_categories".equals(container.getDataSource())) {
                                            onUnlockedCategorySelected(baseItem, Methods.getIndexOfItem(objectList, baseItem));
                                        } else {
                                            MasterHomeAdapter.this.sendSegmentContainerClickEvent(baseItem);
                                        }
                                    } else {
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), item);
                                    }
                                }
                            }

                            // Two-argument taps are only tagged and forwarded, without CtrInfo or
                            // analytics.
                            @Override
                            public void onItemTap(String source, Object item) {
                                if (getListener(MasterHomeAdapter.this) != null) {
                                    if (item instanceof BaseItem) {
                                        BaseItem baseItem = ((BaseItem) item);
                                        if (baseItem.getAppPageSource() == null) {
                                            baseItem.setAppPageSource("CONTAINER");
                                        }
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), baseItem);
                                    } else {
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), item);
                                    }
                                }
                            }
                        }, entityItemWidth, containerHeight, container.getHasProducts(), layoutId,
                        "price_ranges".equals(container.getDataSource()) ? productTapListener : null));

                // Same "unlock more" rule as the category list: shown only for a locked container
                // on a dark-store pincode, and its tap sends "ds-category" to mListener.
                if (sharedViewModel.isDarkStorePincode() && container.isLocked()) {
                    Type32ViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.VISIBLE);
                    Type32ViewHolder.getUnlockMoreCategoryLayout(holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseItem item = new BaseItem();
                            item.setTarget("ds-category");
                            getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + container.getTitle(), item);
                        }
                    });
                } else {
                    Type32ViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.GONE);
                }
            } else {
                Type32ViewHolder.getSubRecyclerView(holder).setAdapter(null);
            }
        }
    }

    /**
     * Top and bottom padding default to getPx(0) and come from the config only when each value is
     * valid; left and right padding keep their layout values.
     */
    private void setupPadding(Type32ViewHolder holder, Type3Container container) {
        int paddingTop = ExtensionFunctionsKt.getPx(0);
        int paddingBottom = ExtensionFunctionsKt.getPx(0);

        if (container.hasValidContainerConfig()) {

            if (container.getContainerConfig().hasValidPaddingTop())
                paddingTop = ExtensionFunctionsKt.getPx(container.getContainerConfig().getTopPadding());

            if (container.getContainerConfig().hasValidPaddingBottom())
                paddingBottom = ExtensionFunctionsKt.getPx(container.getContainerConfig().getBottomPadding());
        }

        Type32ViewHolder.getMainLayout(holder).setPadding(
                Type32ViewHolder.getMainLayout(holder).getPaddingLeft(),
                paddingTop,
                Type32ViewHolder.getMainLayout(holder).getPaddingRight(),
                paddingBottom);
    }

    /**
     * The subtitle appears when getAppropriateSubtitle is valid, and is otherwise cleared and
     * hidden. With a config, it follows the title alignment (default "LEFT"), sub font size
     * (default getPx(3)) and font family. A font that fails to load is logged, and the default
     * typeface stays.
     */
    private void setupSubtitle(Type32ViewHolder holder, Type3Container container) {
        if (Methods.valid(container.getAppropriateSubtitle())) {

            Type32ViewHolder.getSubHeadingTV(holder).setText(container.getAppropriateSubtitle());
            Methods.setTextColor(Type32ViewHolder.getSubHeadingTV(holder).getContext(),
                    Type32ViewHolder.getSubHeadingTV(holder), container.getSubTitleColor(), R.color.subTitleColor);
            Type32ViewHolder.getSubHeadingTV(holder).setVisibility(View.VISIBLE);

            //Subtitle supported configs
            HomeContainer.ContainerConfig config = container.getContainerConfig();
            // Without a config the subtitle keeps its layout alignment, size and typeface.
            if (config != null) {
                // Horizontal alignment
                Type32ViewHolder.getSubHeadingTV(holder).setGravity(Methods.getAlignment(config.hasValidTitleAlignment() ? config.getTitleAlignment() : "LEFT"));
                // Font Size
                Type32ViewHolder.getSubHeadingTV(holder).setTextSize(ExtensionFunctionsKt.getPx(config.hasValidSubFontSize() ? config.getSubFontSize() : 3));
                if (config.hasValidFontFamily()) {
                    try {
                        Typeface customFont = FontCache.INSTANCE.getTypeface(mContext, config.getFontFamily());
                        if (customFont != null)
                            Type32ViewHolder.getSubHeadingTV(holder).setTypeface(customFont);
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage());
                    }
                }
            }
        } else {
            Type32ViewHolder.getSubHeadingTV(holder).setText(null);
            Type32ViewHolder.getSubHeadingTV(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setupSubtitle, for the title: a default size of getPx(6), and its own font
     * size check.
     */
    private void setupTitle(Type32ViewHolder holder, Type3Container container) {
        if (Methods.valid(container.getTitle())) {

            Type32ViewHolder.getHeadingTV(holder).setText(container.getTitle());
            Methods.setTextColor(Type32ViewHolder.getHeadingTV(holder).getContext(),
                    Type32ViewHolder.getHeadingTV(holder), container.getTitleColor(), R.color.titleColor);
            Type32ViewHolder.getHeadingTV(holder).setVisibility(View.VISIBLE);

            //Title supported configs
            HomeContainer.ContainerConfig config = container.getContainerConfig();
            // Without a config the title keeps its layout alignment, size and typeface.
            if (config != null) {
                // Horizontal alignment
                Type32ViewHolder.getHeadingTV(holder).setGravity(Methods.getAlignment(config.hasValidTitleAlignment() ? config.getTitleAlignment() : "LEFT"));
                // Font Size
                Type32ViewHolder.getHeadingTV(holder).setTextSize(ExtensionFunctionsKt.getPx(config.hasValidFontSize() ? config.getFontSize() : 6));
                if (config.hasValidFontFamily()) {
                    try {
                        Typeface customFont = FontCache.INSTANCE.getTypeface(mContext, config.getFontFamily());
                        if (customFont != null)
                            Type32ViewHolder.getHeadingTV(holder).setTypeface(customFont);
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage());
                    }
                }
            }
        } else {
            Type32ViewHolder.getHeadingTV(holder).setText(null);
            Type32ViewHolder.getHeadingTV(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the RM visit success dialog with the given title and message. The window background is
     * made transparent so only the inflated layout's own shape shows. The context must be able to
     * host a window, such as an Activity.
     */
    private void showRMVisitRequestedDialog(Context context, String title, String message) {
        Dialog dialog = new Dialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_rm_request_success, null);
        dialog.setContentView(v);  // set view to dialog here...

        TextView titleTv = v.findViewById(R.id.tvTitle);
        TextView subtitleTv = v.findViewById(R.id.tvSubtitle);
        titleTv.setText(title);
        subtitleTv.setText(message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the seller rating dialog: the rating value, HTML title and description, and a
     * two-column list of rating entries that cannot be tapped. An absent context or an empty list
     * shows nothing.
     */
    private void showRatingDialog(Data data) {
        if (null == mContext || data.getRatingInfo().getList() == null || data.getRatingInfo().getList().isEmpty()) {
            return;
        }
        RatingInfo ratingInfo = data.getRatingInfo();

        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_seller_rating);
        dialog.findViewById(R.id.hideRatingDialog).setOnClickListener(v -> dismissRatingDialog(dialog, v));
        TextView sellerRatingTv = dialog.findViewById(R.id.sellerRatingTv);
        sellerRatingTv.setText(ratingInfo.getRating() + "");
        TextView titleTv = dialog.findViewById(R.id.ratingDialogTitleTv);
        TextView subTitleTv = dialog.findViewById(R.id.ratingDialogSubtitleTv);
        titleTv.setText(Html.fromHtml(ratingInfo.getSubTitle()));
        subTitleTv.setText(Html.fromHtml(ratingInfo.getDescription()));
        RecyclerView ratingRv = dialog.findViewById(R.id.ratingRv);

        ratingRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        ratingRv.setAdapter(new SellerRatingInfoAdapter(mContext, ratingInfo.getList()));

        ratingRv.setClickable(false);
        ratingRv.setEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dim behind the dialog is turned off, and the window then takes the full screen with
        // a transparent background.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Turns the shimmer on, starts it and shows its layout; the argument must not be null.
     */
    private void showShimmer(ShimmerFrameLayout shimmerFrameLayout) {
        shimmerFrameLayout.showShimmer(true);
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // Static helpers that forward to the private members above.
    static void fireContainerClickEvent(MasterHomeAdapter adapter, BaseItem item) {
        adapter.sendSegmentContainerClickEvent(item);
    }

    static void fireMenuItemClickEvent(MasterHomeAdapter adapter, BaseItem item, String source, String title, int position) {
        adapter.sendSegmentMenuItemClickEvent(item, source, title, position);
    }

    static void displayRMVisitRequestedDialog(MasterHomeAdapter adapter, Context context, String title, String message) {
        adapter.showRMVisitRequestedDialog(context, title, message);
    }

    static void displayShimmer(MasterHomeAdapter adapter, ShimmerFrameLayout shimmerFrameLayout) {
        adapter.showShimmer(shimmerFrameLayout);
    }

    static void makeVisible(MasterHomeAdapter adapter, View view) {
        adapter.showView(view);
    }

    /**
     * Returns the raw listener; callers make their own null checks.
     */
    static TapListener getListener(MasterHomeAdapter adapter) {
        return adapter.mListener;
    }

    static Context getMContext(MasterHomeAdapter adapter) {
        return adapter.mContext;
    }

    static FragmentActivity getActivity(MasterHomeAdapter adapter) {
        return adapter.activity;
    }

    static SharedViewModel getSharedViewModel(MasterHomeAdapter adapter) {
        return adapter.sharedViewModel;
    }

    static HomeDashboardViewModel getViewModel(MasterHomeAdapter adapter) {
        return adapter.viewModel;
    }

    /**
     * Returns the list field itself, not a copy; the recommended rail uses it for 1-based tap
     * positions.
     */
    static List<SkVariant> getRecommendedProductList(MasterHomeAdapter adapter) {
        return adapter.recommendedProductList;
    }

    static ProductListCallback getProductListCallback(MasterHomeAdapter adapter) {
        return adapter.productListCallback;
    }

    static BaseProductListFragment.FilterListUpdateListener getFilterListUpdateListener(MasterHomeAdapter adapter) {
        return adapter.filterListUpdateListener;
    }

    static String getAppPageSourceOf(MasterHomeAdapter adapter) {
        return adapter.appPageSource;
    }

    /**
     * Replaces the app page source for all later taps of this adapter, not just the current one.
     */
    static void setAppPageSourceOf(MasterHomeAdapter adapter, String appPageSource) {
        adapter.appPageSource = appPageSource;
    }

    static String getHardSelectedPillsPos(MasterHomeAdapter adapter) {
        return adapter.hardSelectedPillsPos;
    }

    static void setHardSelectedPillsPos(MasterHomeAdapter adapter, String hardSelectedPillsPos) {
        adapter.hardSelectedPillsPos = hardSelectedPillsPos;
    }

    static String getTotalProds(MasterHomeAdapter adapter) {
        return adapter.totalProds;
    }

    static void setTotalProds(MasterHomeAdapter adapter, String totalProds) {
        adapter.totalProds = totalProds;
    }

    static boolean isDynamicHomepage(MasterHomeAdapter adapter) {
        return adapter.isDynamicHomepage;
    }

    static String getLogTag() {
        return TAG;
    }

    // Removes every container from the given position to the end of the list.
    public void clearPlpList(int index) {
        // Truncates the list in place: clearPlpList(3) on seven rows keeps rows 0 to 2. An index
        // equal to the size removes nothing, and a negative or larger index is ignored. The caller
        // must notify the RecyclerView afterwards.
        if (index >= 0 && index <= this.list.size()) {
            ArrayList<HomeContainer> list = this.list;
            list.subList(index, list.size()).clear();
        }
    }

    public String getAppPageSource() {
        return appPageSource;
    }

    public CtrInfo getCtrInfo() {
        return ctrInfo;
    }

    public void clusterFilterApplied(){
    }

    public String getPageSource() {
        return pageSource;
    }

    /**
     * Holder for view type -1, a loader row at the end of an infinite list.
     */
    public static class InfiniteLoaderViewHolder extends AbstractViewHolder {
        public InfiniteLoaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for view type 102. Its download button carries the container as its tag and uses the
     * adapter as click listener, so a tap reaches onClick.
     */
    public static class AppUpdateBannerViewHolder extends AbstractViewHolder {
        private final TextView downloadBT;

        public AppUpdateBannerViewHolder(View mainView) {
            super(mainView);
            this.titleTV = mainView.findViewById(R.id.titleTV);
            this.descriptionTV = mainView.findViewById(R.id.descriptionTV);
            this.downloadBT = mainView.findViewById(R.id.downloadBT);
        }

        static TextView getDescriptionTV(AppUpdateBannerViewHolder holder) {
            return holder.descriptionTV;
        }

        static TextView getDownloadBT(AppUpdateBannerViewHolder holder) {
            return holder.downloadBT;
        }

        static TextView getTitleTV(AppUpdateBannerViewHolder holder) {
            return holder.titleTV;
        }

        private final TextView titleTV;

        private final TextView descriptionTV;
    }

    /*Product Detail*/
    public static class RecommendedViewHolder extends AbstractViewHolder {
        public LayoutProductDetailRecommendedContainerBinding recommendedBinding;

        /**
         * Spacing is added once here, so rebinding the holder does not stack decorations.
         */
        public RecommendedViewHolder(LayoutProductDetailRecommendedContainerBinding recommendedBinding) {
            super(recommendedBinding.getRoot());
            this.recommendedBinding = recommendedBinding;
            RecyclerView recyclerView = recommendedBinding.recommendedProductsRV;
            SpacesBrandsItemDecoration spacesItemDecoration = new SpacesBrandsItemDecoration(recyclerView.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space));
            recyclerView.addItemDecoration(spacesItemDecoration);
        }
    }

    /**
     * Holder for view type 104, with its nested list set horizontal at creation.
     */
    public static class EntityFilledViewHolder extends AbstractViewHolder {
        private final TextView titleTV;
        private final RecyclerView recyclerView;

        public EntityFilledViewHolder(Context context, View view) {
            super(view);
            titleTV = view.findViewById(R.id.titleTV);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        static RecyclerView getRecyclerView(EntityFilledViewHolder holder) {
            return holder.recyclerView;
        }

        static TextView getTitleTV(EntityFilledViewHolder holder) {
            return holder.titleTV;
        }
    }

    /**
     * Holder for view type 69, the homepage header layout.
     */
    public static class Type69HomepageHeader extends AbstractViewHolder {
        ViewholderHomepageHeaderBinding binding;

        public Type69HomepageHeader(ViewholderHomepageHeaderBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Holder for view type 26; bindGrid gives its nested list a grid layout at each bind.
     */
    public static class Type26ViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final TextView headingTV;
        private final RecyclerView subRecyclerView;

        public Type26ViewHolder(View mainViwe) {
            super(mainViwe);
            this.mainViwe = mainViwe;
            this.headingTV = mainViwe.findViewById(R.id.headingTV);
            this.subRecyclerView = mainViwe.findViewById(R.id.subRecyclerView);
        }

        static TextView getHeadingTV(Type26ViewHolder holder) {
            return holder.headingTV;
        }

        static View getMainViwe(Type26ViewHolder holder) {
            return holder.mainViwe;
        }

        static RecyclerView getSubRecyclerView(Type26ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 27, bound from a Type26Container in the same way as Type26ViewHolder.
     */
    public static class Type27ViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final TextView headingTV;
        private final RecyclerView subRecyclerView;

        public Type27ViewHolder(View mainViwe) {
            super(mainViwe);
            this.mainViwe = mainViwe;
            this.headingTV = mainViwe.findViewById(R.id.headingTV);
            this.subRecyclerView = mainViwe.findViewById(R.id.subRecyclerView);
        }

        static TextView getHeadingTV(Type27ViewHolder holder) {
            return holder.headingTV;
        }

        static View getMainViwe(Type27ViewHolder holder) {
            return holder.mainViwe;
        }

        static RecyclerView getSubRecyclerView(Type27ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Fallback holder for view types that onCreateViewHolder does not list.
     */
    public static class EmptyViewHolder extends AbstractViewHolder {
        public EmptyViewHolder(View binding) {
            super(binding);
        }
    }

    /**
     * Maps each view type number to a layout and holder. Several types share a layout: 3, 32, 24
     * and 205 all inflate the market info item; 40 and 41 the Type40 binding; 501 and 503 the
     * brand mall header. Nested lists of pooled types get the shared pool for their number. Any
     * type not listed, such as 9, gets an empty row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is used as the infinite-loader type, outside the range of container types.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_infinite_loader, parent, false);
            return new InfiniteLoaderViewHolder(view);
        }
        else if(viewType==608){
            // 608 inflates the compose view layout into DailyUseViewholder, an inner class.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_compose_view, parent, false);
            return new DailyUseViewholder(view);
        }
        else if(viewType==609){
            return new ConnectWithRMViewholder(ViewholderConnectWithRmBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
        else if (viewType == 102) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_app_update_header_item, parent, false);
            return new AppUpdateBannerViewHolder(view);
        }
        /*Product Detail*/
        else if (viewType == 303) {
            RecommendedViewHolder recommendedViewHolder = new RecommendedViewHolder(LayoutProductDetailRecommendedContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // 303 is above 205, so with the constructor's pools getRecycledPool returns null and
            // the recommended list keeps its own pool.
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                recommendedViewHolder.recommendedBinding.recommendedProductsRV.setRecycledViewPool(pool);
            return recommendedViewHolder;
        }
        else if (viewType == 104) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_entity_filled_item, parent, false);
            // The adapter context, not the parent's, builds the horizontal layout manager here.
            return new EntityFilledViewHolder(mContext, view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type1_adapter_single_item, parent, false);
            return new Type1ViewHolder(view);
        }
        else if (viewType == 69) {
            return new Type69HomepageHeader(ViewholderHomepageHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }
        else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_skinfo_single_item, parent, false);
            Type2ViewHolder type2ViewHolder = new Type2ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type2ViewHolder.getSubRecyclerView(type2ViewHolder).setRecycledViewPool(pool);
            return type2ViewHolder;
        }
        else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            // 3, 32, 24 and 205 share the same layout, but each gets a different holder class and
            // its own pool key.
            Type3ViewHolder type3ViewHolder = new Type3ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type3ViewHolder.getSubRecyclerView(type3ViewHolder).setRecycledViewPool(pool);
            return type3ViewHolder;
        }
        else if (viewType == 32) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            Type32ViewHolder type32ViewHolder = new Type32ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type32ViewHolder.getSubRecyclerView(type32ViewHolder).setRecycledViewPool(pool);
            return type32ViewHolder;
        }
        else if (viewType == 24) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            Type24ViewHolder type24ViewHolder = new Type24ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type24ViewHolder.getSubRecyclerView(type24ViewHolder).setRecycledViewPool(pool);
            return type24ViewHolder;
        }
        else if (viewType == 205) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            TypeMainCategoryViewHolder type24ViewHolder = new TypeMainCategoryViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                TypeMainCategoryViewHolder.getSubRecyclerView(type24ViewHolder).setRecycledViewPool(pool);
            return type24ViewHolder;
        }
        else if (viewType == 26) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_series_info, parent, false);
            Type26ViewHolder type26ViewHolder = new Type26ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type26ViewHolder.getSubRecyclerView(type26ViewHolder).setRecycledViewPool(pool);
            return type26ViewHolder;
        }
        else if (viewType == 27) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_grade_info, parent, false);
            Type27ViewHolder type27ViewHolder = new Type27ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type27ViewHolder.getSubRecyclerView(type27ViewHolder).setRecycledViewPool(pool);
            return type27ViewHolder;
        }
        else if (viewType == 29) {
            // Type 29 uses view binding; its nested list takes the type 29 pool.
            Type29ViewHolder type29ViewHolder = new Type29ViewHolder(MasterHomeAdapterType29SingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type29ViewHolder.binding.subRecyclerView.setRecycledViewPool(pool);
            return type29ViewHolder;
        }
        else if (viewType == 501 || viewType == 503) {
            // 501 and 503 share the brand mall header holder; both keys are above 205, so no
            // shared pool is found.
            TypeBrandMallHeaderViewHolder type502 = new TypeBrandMallHeaderViewHolder(ContainerBrandMallHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type502.binding.subRecyclerView.setRecycledViewPool(pool);
            return type502;
        }
        else if (viewType == 502) {
            return new TypeBrandMallExploreViewHolder(ContainerBrandMallExploreBrandsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 504) {
            return new TypeBrandMallBrandsCountViewHolder(ContainerBrandMallBrandsCountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 505) {
            return new TypeBrandMallBrandCardViewHolder(ContainerBrandMallCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 506) {
            return new TypeBrandMallPlpHeaderViewHolder(ContainerBrandMallPlpHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 507) {
            return new TypeSellerShopHeaderViewHolder(ContainerSellerShopHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 701) {
            return new TypeBrandShopHeaderViewHolder(ContainerBrandShopHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 611) {
            return new TypePriceUnlockViewHolder(ViewholderPriceUnlockContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 1000) {
            return new TypeNoPlpDataViewHolder(ContainerPlpNoDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 1001) {
            return new TypeNoPlpDataAfterFilterApplicationViewHolder(ContainerPlpNoDataAfterFilterApplicationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 601) {
            return new TypeClusterShopHeaderViewHolder(ContainerClusterShopHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 600) {
            // 600 is the buy-again rail, rebuilt on each bind by renderBuyAgainContainerUi.
            return new TypeBuyAgainContainerViewHolder(ContainerBuyAgainBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 508) {
            return new TypeSellerShopSellerDiscountViewHolder(ContainerSellerShopSellerDiscountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 509) {
            return new TypeSellerShopSellerBrandsContainerViewHolder(ContainerSellerShopBrandsAndCategoriesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 510) {
            return new TypeSellerShopSellerCategoriesContainerViewHolder(ContainerSellerShopBrandsAndCategoriesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /*Menu*/
        else if (viewType == 201) {
            // 201 is the menu holder, with its nested list on the pool for 201.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_menu, parent, false);
            TypeMenuViewHolder menuViewHolder = new TypeMenuViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                TypeMenuViewHolder.getSubRecyclerView(menuViewHolder).setRecycledViewPool(pool);
            return menuViewHolder;
        }
        else if (viewType == 202) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_wallet, parent, false);
            return new TypeWalletViewHolder(view);
        }
        else if (viewType == 203) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_offer, parent, false);
            // 203 and 202 build the offer and wallet cards that bindOffer and bindWallet fill from
            // viewModel.
            return new TypeOfferViewHolder(view);
        }
        else if (viewType == 204) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_video_player_new, parent, false);
            // Creating this holder assigns the adapter-wide videoView to the holder's own
            // VideoView.
            return new TypeAutoVideoPlayerViewHolder(view);
        }
        else if (viewType == 25) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_promo_video, parent, false);
            return new Type25ViewHolder(view);
        }
        /********** Type 4************************/
        else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_top_seller_single_item, parent, false);
            Type4ViewHolder type4ViewHolder = new Type4ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type4ViewHolder.getSubRecyclerView(type4ViewHolder).setRecycledViewPool(pool);
            return type4ViewHolder;
        }
        /********** Type 5************************/
        else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_show_all_single_item, parent, false);
            return new Type5ViewHolder(view);
        }
        /********** Type 6************************/
        else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_variant_view_single_item, parent, false);
            Type6ViewHolder type6ViewHolder = new Type6ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type6ViewHolder.getSubRecyclerView(type6ViewHolder).setRecycledViewPool(pool);
            return type6ViewHolder;
        }
        /********** Type 7************************/
        else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_top_brands_view_single_item, parent, false);
            Type7ViewHolder type7ViewHolder = new Type7ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type7ViewHolder.getSubRecyclerView(type7ViewHolder).setRecycledViewPool(pool);
            return type7ViewHolder;
        }
        /********** Type 8************************/
        else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_type_8_single_item, parent, false);
            // Type 8 is built with a 4-column grid; the horizontal layout is never requested here.
            Type8ViewHolder type8ViewHolder = new Type8ViewHolder(view, false);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type8ViewHolder.getSubRecyclerView(type8ViewHolder).setRecycledViewPool(pool);
            return type8ViewHolder;
        }
        /********** Type 10************************/
        else if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_top_seller_single_item, parent, false);
            Type10ViewHolder type10ViewHolder = new Type10ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type10ViewHolder.getSubRecyclerView(type10ViewHolder).setRecycledViewPool(pool);
            return type10ViewHolder;
        }
        /********** Type 11************************/
        else if (viewType == 11) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_skinfo_single_item, parent, false);
            Type11ViewHolder type11ViewHolder = new Type11ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type11ViewHolder.getSubRecyclerView(type11ViewHolder).setRecycledViewPool(pool);
            return type11ViewHolder;
        }
        /********** Type 12************************/
        else if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_grid_info_view_single_item, parent, false);
            Type12ViewHolder type12ViewHolder = new Type12ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type12ViewHolder.getSubRecyclerView(type12ViewHolder).setRecycledViewPool(pool);
            return type12ViewHolder;
        }
        /********** Type 13************************/
        else if (viewType == 13) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_view_all_single_item, parent, false);
            return new Type13ViewHolder(view);
        }
        /********** Type 14************************/
        else if (viewType == 14) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_14_home_adapter_single_item, parent, false);
            Type14ViewHolder type14ViewHolder = new Type14ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type14ViewHolder.getSubRecyclerView(type14ViewHolder).setRecycledViewPool(pool);
            return type14ViewHolder;
        }
        /********** Type 17************************/
        else if (viewType == 17) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_static_slider_item, parent, false);
            // The numbers and class names are crossed: type 17 gets the static slider layout with
            // Type16ViewHolder, and type 16 gets the type17 layout with Type17ViewHolder.
            return new Type16ViewHolder(view);
        }
        /********** Type 16************************/
        else if (viewType == 16) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_type17_single_item, parent, false);
            Type17ViewHolder type17ViewHolder = new Type17ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type17ViewHolder.getSubRecyclerView(type17ViewHolder).setRecycledViewPool(pool);
            return type17ViewHolder;
        }
        /********** Type 20************************/
        else if (viewType == 20) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_type20_single_item, parent, false);
            return new Type20ViewHolder(view);
        }
        /********** Type 28************************/
        else if (viewType == 28) {
            // 28 uses its own binding and has no pool.
            return new Type28ViewHolder(Type28HomeAdapterSingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Indicator Inside Carousel************************/
        else if (viewType == 207) {
            return new IndicatorInsideCarouselViewHolder(ViewholderIndicatorInsideCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 108) {
            return new TypeAmountToBePaidViewHolder(AmountToBePaidHomeLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Location************************/
        else if (viewType == 208) {
            return new TypeDeliveryLocationViewHolder(ContainerTypeDeliveryLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Order Rating************************/
        else if (viewType == 106) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_selection_home_adapter_rv_layout, parent, false);
            return new OrdersRatingViewHolder(view);
        }
        /********** Reschedule Delivery************************/
        else if (viewType == 107) {
            return new RescheduleDeliveryViewHolder(RescheduleDeliveryHomeAdapterRvLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Youtube Video Player ************************/
        else if (viewType == 209) {
            return new TypeYoutubePlayerViewHolder(MasterHomeAdapterYoutubeVideoPlayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Subcat Header************************/
        else if (viewType == 206) {
            return new TypeSubcatHeaderContainerViewHolder(SubcatHeaderContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** COD Disable Alert************************/
        else if (viewType == 405) {
            return new CODDisableAlertViewholder(ViewholderCodDisableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Container Quality ************************/
        else if (viewType == 410) {
            return new ContainerQualityInfo(ViewholderContainerQualityInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }
        else if (viewType == 411) {
            return new ContainerQualityMaterial(ViewholderContainerQualityMaterialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 412) {
            return new ContainerQualityVideo(ViewholderContainerQualityVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /************My Account**********/
        else if (viewType == 401) {
            return new TypeMyAccountViewHolder(MasterHomeAdapterMyAccountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 404) {
            return new TypeNoProductsFoundViewHolder(MasterHomeAdapterNoProductsAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        else if (viewType == 40) {
            // 40 and 41 share the Type40 layout binding. Only the chip row gets the shared pool;
            // the grid or product row keeps its own.
            Type40ViewHolder type40ViewHolder = new Type40ViewHolder(MasterHomeAdapterType40SingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type40ViewHolder.binding.recyclerView.setRecycledViewPool(pool);
            return type40ViewHolder;
        }
        else if (viewType == 41) {
            Type41ViewHolder type41ViewHolder = new Type41ViewHolder(MasterHomeAdapterType40SingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type41ViewHolder.binding.recyclerView.setRecycledViewPool(pool);
            return type41ViewHolder;
        }
        else if (viewType == 42) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_visit_card, parent, false);
            // 42 is the expert visit card, hosting a ComposeView.
            return new ExpertVisitViewHolder(view);
        }
        /*************************PLP Related Viewholders*****************************/
        else if (viewType == 606) {
            // 606 is one product-grid row holding up to two products.
            return new ProductGridViewHolder(HomeAdapterProductListViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 603) {
            // 603, 604 and 607 are the filter header rows that isHeader makes sticky; each gets
            // mContext for its horizontal filter lists.
            return new PlpTopFilterViewHolder(HomeAdapterProductListTopFilterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }
        else if (viewType == 604) {
            return new PlpTopFilterInfiniteHomeViewHolder(HomeAdapterProductListTopFilterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }
        else if (viewType == 607) {
            return new PlpTopFilterWithMultipleCombinationsViewHolder(HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }
        else if (viewType == 610) {
            return new PlpClusterFilterWithMultipleCombinationsViewHolder(ViewholderInfinitePlpClusterFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }

        else {
            // Any other type gets the empty item layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_empty_item, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Binds a container to its holder. The per-type work lives in the render/setup helpers and in
     * the handlers given to nested lists; a holder type with no branch of its own only
     * gets the container title on its heading. Taps on the nested items go to mListener with the
     * page source and container title, like the other handlers here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeContainer containerItem = list.get(position);
        // Each branch checks both the holder class and the container class. A mismatch falls
        // through to later branches, and in the end to the heading-only default.
        if (holder instanceof Type32ViewHolder && containerItem instanceof Type3Container) {
            Type32ViewHolder type32 = (Type32ViewHolder) holder;
            Type3Container type3 = (Type3Container) containerItem;
            setupMargins(type32, type3);
            setupPadding(type32, type3);
            setupBackgroundImage(type32, type3);
            setupCardBackground(type32, type3);
            setupLottieAnimation(type32, type3);
            setupTitle(type32, type3);
            setupSubtitle(type32, type3);
            setupObjectList(type32, type3, position);
        } else if (holder instanceof TypeMainCategoryViewHolder && containerItem instanceof Type26Container) {
            TypeMainCategoryViewHolder mainCategory = (TypeMainCategoryViewHolder) holder;
            // The same container is passed twice, once as Type26Container and once as
            // HomeContainer, so the helper can read both kinds of fields.
            renderCategoryList((Type26Container) containerItem, containerItem, mainCategory);
            // The home guide points at the "unlock more" row once it is laid out.
            if (productTapListener != null && TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(mainCategory).getVisibility() == View.VISIBLE) {
                holder.itemView.post(() -> highlightUnlockMoreCategories(mainCategory));
            }
        } else if (holder instanceof Type1ViewHolder && containerItem instanceof Type1Container) {
            // The slider is rebuilt from the container's objects on each bind.
            bindSlider((Type1ViewHolder) holder, (Type1Container) containerItem);
        } else if (holder instanceof Type6ViewHolder && containerItem instanceof Type6Container) {
            Type6ViewHolder type6 = (Type6ViewHolder) holder;
            Methods.validateAndSetText(type6.headingTV, containerItem.getTitle(), true);
            Methods.validateAndSetText(type6.subHeadingTV, containerItem.getSubTitle(), true);
            // Type6ViewHolder set a 2-column grid at creation; bindProductRail replaces it with a
            // horizontal rail, or removes the adapter when there are no products.
            bindProductRail(type6.subRecyclerView, containerItem, ((Type6Container) containerItem).getObjectList());
        } else if (holder instanceof Type26ViewHolder && containerItem instanceof Type26Container) {
            Type26ViewHolder type26 = (Type26ViewHolder) holder;
            Methods.validateAndSetText(type26.headingTV, containerItem.getTitle(), true);
            // Type 26 and 27 holders both render a Type26Container as a grid of series cards.
            bindGrid(type26.subRecyclerView, containerItem, ((Type26Container) containerItem).getObjectList());
        } else if (holder instanceof Type27ViewHolder && containerItem instanceof Type26Container) {
            Type27ViewHolder type27 = (Type27ViewHolder) holder;
            Methods.validateAndSetText(type27.headingTV, containerItem.getTitle(), true);
            bindGrid(type27.subRecyclerView, containerItem, ((Type26Container) containerItem).getObjectList());
        } else if (holder instanceof Type40ViewHolder && containerItem instanceof Type40Container) {
            bindType40((Type40ViewHolder) holder, (Type40Container) containerItem);
        } else if (holder instanceof Type41ViewHolder && containerItem instanceof Type40Container) {
            bindType41((Type41ViewHolder) holder, (Type40Container) containerItem);
        } else if (holder instanceof TypeBuyAgainContainerViewHolder) {
            // The buy-again branch does not check the container class; any container bound to this
            // holder renders the rail.
            renderBuyAgainContainerUi(((TypeBuyAgainContainerViewHolder) holder).binding, containerItem);
        } else if (holder instanceof RecommendedViewHolder) {
            // The recommended rail reads recommendedProductList, not the container.
            renderRecommendedProUi(((RecommendedViewHolder) holder).recommendedBinding);
        } else if (holder instanceof TypeOfferViewHolder && containerItem instanceof TypeHomeDashboardContainer) {
            // Offer, wallet and auto video rows are filled from view models or the shared player;
            // see their bind helpers.
            bindOffer((TypeOfferViewHolder) holder, (TypeHomeDashboardContainer) containerItem);
        } else if (holder instanceof TypeWalletViewHolder) {
            bindWallet((TypeWalletViewHolder) holder, containerItem);
        } else if (holder instanceof TypeAutoVideoPlayerViewHolder && containerItem instanceof TypeHomeContainerAutoVideoPlayer) {
            bindAutoVideo((TypeAutoVideoPlayerViewHolder) holder, (TypeHomeContainerAutoVideoPlayer) containerItem);
        } else if (holder instanceof TypeYoutubePlayerViewHolder) {
            MasterHomeAdapterYoutubeVideoPlayerBinding binding = ((TypeYoutubePlayerViewHolder) holder).binding;
            Methods.validateAndSetText(binding.headingTV, containerItem.getTitle(), true);
            Methods.validateAndSetText(binding.subHeadingTV, containerItem.getSubTitle(), true);
            // The player arrives when the view is ready; until then the buttons do nothing.
            String videoId = containerItem instanceof TypeHomeContainerAutoVideoPlayer
                    ? VideoHelper.INSTANCE.extractYoutubeVideoId(((TypeHomeContainerAutoVideoPlayer) containerItem).getVideoUrl()) : null;
            TypeYoutubePlayerViewHolder youtubeHolder = (TypeYoutubePlayerViewHolder) holder;
            // The old listener is removed before a new one is added, so a rebound holder does not
            // cue a previous row's video when its player becomes ready.
            if (youtubeHolder.playerListener != null) {
                binding.youtubePlayerView.removeYouTubePlayerListener(youtubeHolder.playerListener);
            }
            youtubeHolder.playerListener = new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer player) {
                    // youTubePlayer is shared by the adapter: the last row whose player becomes
                    // ready is the one driven by every row's buttons, by onPause and by detach.
                    youTubePlayer = player;
                    if (videoId != null) {
                        player.cueVideo(videoId, 0f);
                    }
                }
            };
            binding.youtubePlayerView.addYouTubePlayerListener(youtubeHolder.playerListener);
            // Each button checks for a player at click time, so taps before onReady do nothing.
            binding.playBt.setOnClickListener(v -> { if (youTubePlayer != null) playYoutubeVideo(binding, v); });
            binding.soundBt.setOnClickListener(v -> { if (youTubePlayer != null) muteYoutubeVideo(binding, v); });
            binding.soundOffBt.setOnClickListener(v -> { if (youTubePlayer != null) unmuteYoutubeVideo(binding, v); });
        } else if (holder instanceof ProductGridViewHolder && containerItem instanceof TypeProductListContainer) {
            ((ProductGridViewHolder) holder).bind((TypeProductListContainer) containerItem, position, productTapListener);
        } else if (holder instanceof ConnectWithRMViewholder && containerItem instanceof ConnectWithRMContainer) {
            ConnectWithRMViewholder rmHolder = (ConnectWithRMViewholder) holder;
            ConnectWithRMContainer rmContainer = (ConnectWithRMContainer) containerItem;
            ViewholderConnectWithRmBinding binding = ConnectWithRMViewholder.getBinding(rmHolder);
            // A status of 1 means requested: the text reads "Expert visit requested" and the tick
            // shows; any other value shows the card's CTA text and hides the tick.
            binding.rmStatusTv.setText(rmContainer.isRequested() == 1 ? "Expert visit requested" : rmContainer.getCtaText());
            binding.rmStatusTickIv.setVisibility(rmContainer.isRequested() == 1 ? View.VISIBLE : View.GONE);
            // A requested card has the look that requestRmVisit gives it; a recycled holder gets the layout's back.
            binding.rmStatusLl.setBackgroundTintList(rmContainer.isRequested() == 1 ? ColorStateList.valueOf(Color.parseColor("#2EC885")) : null);
            binding.rmStatusTv.setTextColor(rmContainer.isRequested() == 1 ? ColorStateList.valueOf(Color.parseColor("#FFFFFF")) : rmHolder.layoutStatusColors);
            // The holder goes along with the item so that requestRmVisit can restyle this row when
            // its call returns.
            binding.rmStatusLl.setOnClickListener(v -> requestRmVisit(rmContainer, rmHolder, v));
            Methods.validateAndSetText(rmHolder.itemView.findViewById(R.id.headingTV), rmContainer.getTitle(), true);
            Methods.validateAndSetText(rmHolder.itemView.findViewById(R.id.subHeadingTV), rmContainer.getSubTitle(), true);
            // Call and chat are found by id on each bind and rewired to the current container.
            rmHolder.itemView.findViewById(R.id.rmCallTv).setOnClickListener(v -> dialRmNumber(rmContainer, v));
            rmHolder.itemView.findViewById(R.id.rmChatTv).setOnClickListener(v -> openRmChat(rmContainer, v));
        } else if (holder instanceof ContainerQualityInfo && containerItem instanceof Type410Container) {
            ContainerQualityInfo qualityInfo = (ContainerQualityInfo) holder;
            Type410Container type410 = (Type410Container) containerItem;
            QualitiesInfoData data = type410.getData();
            if (data != null) {
                // A null isSaved counts as not saved. Only the button text is set here; the
                // button's background and icon change when toggleQualitySaved runs.
                boolean saved = data.isSaved() != null && data.isSaved();
                qualityInfo.binding.saveQualityBtn.setText(saved ? "Saved" : "Save Quality");
                qualityInfo.binding.saveQualityBtn.setOnClickListener(v -> toggleQualitySaved(data, qualityInfo, type410, v));
            }
        } else if (holder instanceof ContainerQualityVideo && containerItem instanceof Type412Container) {
            ContainerQualityVideo qualityVideo = (ContainerQualityVideo) holder;
            Type412Container type412 = (Type412Container) containerItem;
            if (type412.getData() != null) {
                // The thumbnail loads only when the container has data; the tap handler is set
                // either way.
                Glide.with(mContext).load(type412.getData().getThumbnail()).into(qualityVideo.binding.qualityVideoThumbIv);
            }
            qualityVideo.binding.viewThumbFl.setOnClickListener(v -> playQualityVideo(qualityVideo, type412, v));
        } else if (holder instanceof TypeSellerShopSellerBrandsContainerViewHolder && viewModel != null && viewLifecycleOwner != null) {
            // The card renders from the seller-brands LiveData through an observer added at this
            // bind and tied to viewLifecycleOwner. If viewModel or the owner is absent, the holder
            // falls to the next branches.
            viewModel.getSellerBrandsCard().observe(viewLifecycleOwner, data -> renderSellerBrands((AbstractViewHolder) holder, containerItem, data));
        } else if (holder instanceof TypeSellerShopSellerCategoriesContainerViewHolder && viewModel != null && viewLifecycleOwner != null) {
            // Same LiveData pattern for the seller categories card.
            viewModel.getSellerCategoriesCard().observe(viewLifecycleOwner, data -> renderSellerCategories((AbstractViewHolder) holder, containerItem, data));
        } else if (holder instanceof AppUpdateBannerViewHolder) {
            AppUpdateBannerViewHolder update = (AppUpdateBannerViewHolder) holder;
            Methods.validateAndSetText(AppUpdateBannerViewHolder.getTitleTV(update), containerItem.getTitle(), true);
            Methods.validateAndSetText(AppUpdateBannerViewHolder.getDescriptionTV(update), containerItem.getDescription(), true);
            // The container is the tag that onClick reads; a HomeContainer tag is converted to its
            // BaseItem before reaching mListener.
            AppUpdateBannerViewHolder.getDownloadBT(update).setTag(containerItem);
            AppUpdateBannerViewHolder.getDownloadBT(update).setOnClickListener(this);
        } else if (holder instanceof OrdersRatingViewHolder && containerItem instanceof TypeRatingContainer) {
            // The delivered items to rate, one card each; a rated one leaves the list.
            ((OrdersRatingViewHolder) holder).ratingRecyclerView.setAdapter(new HomeRatingsAdapter(mContext,
                    ((TypeRatingContainer) containerItem).getOrdersToRate().getData().getItemsToRate()).setHomeRatingActionListener(closeActionListener));
        } else if (holder instanceof RescheduleDeliveryViewHolder && containerItem instanceof TypeNdrContainer) {
            // The reschedule list is found by id and gets a new pager adapter over the container's
            // data on each bind.
            RecyclerView ndrRv = holder.itemView.findViewById(R.id.recyclerView);
            ndrRv.setAdapter(new RescheduleDeliveryPagerAdapter(mContext, ((TypeNdrContainer) containerItem).getData())
                    .setListener((source, data) -> { if (homeAdapterInteractionListener != null) homeAdapterInteractionListener.onNdrButtonTap(source, data); }));
        } else if (holder instanceof CODDisableAlertViewholder) {
            // The heading comes from the container's COD data, and is treated as absent when there
            // is none. The whole row opens the COD-disabled sheet.
            Methods.validateAndSetText(holder.itemView.findViewById(R.id.headingTV), containerItem.getCodData() != null ? containerItem.getCodData().getTitle() : null, true);
            Methods.validateAndSetText(holder.itemView.findViewById(R.id.subHeadingTV), containerItem.getSubTitle(), true);
            holder.itemView.setOnClickListener(v -> showCodOptionDisabledSheet(containerItem, v));
        } else if (holder instanceof TypeNoProductsFoundViewHolder) {
            // The no-result entry that the product list puts first: its message (HTML), colour and image.
            MasterHomeAdapterNoProductsAdapterBinding noProducts = ((TypeNoProductsFoundViewHolder) holder).binding;
            Methods.validateAndSetText(noProducts.noDataTv, containerItem.getTitle(), true, true);
            // The colour string must parse with Color.parseColor; a malformed value throws here.
            if (Methods.isValidString(containerItem.getTitleColor())) noProducts.noDataTv.setTextColor(Color.parseColor(containerItem.getTitleColor()));
            if (containerItem.getImageId() != null) noProducts.noSearchIv.setImageResource(containerItem.getImageId());
        } else {
            // Default for holders without a branch: fill a headingTV if the layout has one, and do
            // nothing else.
            TextView heading = holder.itemView.findViewById(R.id.headingTV);
            if (heading != null) {
                Methods.validateAndSetText(heading, containerItem.getTitle(), true);
            }
        }
    }

    /**
     * Views that use the adapter itself as their click listener carry their item in the tag; it
     * goes to the listener under the page source.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Without a listener the tap is dropped; tags of other types are ignored.
        if (mListener == null) {
            return;
        }
        if (tag instanceof BaseItem) {
            mListener.onItemTap(getPageSource(), tag);
        } else if (tag instanceof HomeContainer) {
            mListener.onItemTap(getPageSource(), ((HomeContainer) tag).toBaseItem());
        }
    }

    /**
     * Clears the slider and adds one DefaultSliderView per object. Each slide shows the item's
     * image with center crop, carries the item as its bundle for onSliderClick, and uses the
     * adapter as its click listener. Then the holder's indicator is attached and auto-cycling
     * starts. A null object list leaves the slider empty and stopped.
     */
    private void bindSlider(Type1ViewHolder holder, Type1Container container) {
        SliderLayout slider = Type1ViewHolder.getDemoSlider(holder);
        // Slides from a previous container are removed first, so a recycled holder never shows
        // them.
        slider.removeAllSliders();
        List<BaseItem> items = container.getObjectList();
        if (items == null) {
            return;
        }
        for (BaseItem item : items) {
            slider.addSlider(new DefaultSliderView(mContext, true, ImageView.ScaleType.CENTER_CROP)
                    .image(item.getImageUrl()).bundle(item).setOnSliderClickListener(this));
        }
        slider.setCustomIndicator(holder.pagerIndicator);
        // Auto-cycling also restarts on attach to the window and stops on detach.
        slider.startAutoCycle();
    }

    /**
     * A horizontal product rail, each card 40% of the screen wide. Favourite toggles go to the
     * product list callback when one is set.
     */
    private void bindProductRail(RecyclerView recyclerView, HomeContainer container, List<SkVariant> products) {
        if (products == null || products.isEmpty()) {
            recyclerView.setAdapter(null);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Example: a 1080 px screen gives cards 1080 * 40 / 100 = 432 px wide.
        int width = Math.round(DynamicHomeActivity.SCREEN_WIDTH_IN_PX) * 40 / 100;
        SkProductAdapter adapter = new SkProductAdapter(mContext, products, R.layout.product_card_grid_style_single_item_v3, width)
                .showFavourite(showFavourite);
        adapter.listener = new SkProductAdapter.ProductTapListener<SkVariant>() {
            @Override
            public void onUpdateFavourite(SkVariant variant, int position, boolean isFavourite) {
                if (productListCallback != null) {
                    productListCallback.onUpdateFavourite(variant, position, isFavourite);
                }
            }

            @Override
            public void onItemTap(@Nullable String source, SkVariant variant) {
                // The titled tap ignores its source and takes the same path as the plain tap.
                onItemTap(variant);
            }

            @Override
            public void onItemTap(SkVariant variant) {
                if (mListener != null && variant != null) {
                    mListener.onItemTap(getPageSource() + "/" + container.getTitle(), variant);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * A grid of entity cards, cardWidthToScreen percent wide each (two to a row by default).
     */
    private void bindGrid(RecyclerView recyclerView, HomeContainer container, List<BaseItem> items) {
        if (items == null || items.isEmpty()) {
            recyclerView.setAdapter(null);
            return;
        }
        // Without a positive cardWidthToScreen the grid has two columns.
        int gridCount = 2;
        if (container instanceof Type26Container && ((Type26Container) container).getCardWidthToScreen() != null
                && ((Type26Container) container).getCardWidthToScreen() > 0) {
            // Columns are 100 divided by the card percentage: 30 gives 3, 60 gives 1, and 150
            // gives 0, which max raises to 1.
            gridCount = Math.max(1, 100 / ((Type26Container) container).getCardWidthToScreen());
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, gridCount));
        // The column count also goes to SkSeriesInfoAdapter; every tap goes to mListener as
        // pageSource + "/" + title.
        recyclerView.setAdapter(new SkSeriesInfoAdapter(mContext, items, new TapListener() {
            @Override
            public void onItemTap(Object item) {
                if (mListener != null) {
                    mListener.onItemTap(getPageSource() + "/" + container.getTitle(), item);
                }
            }

            @Override
            public void onItemTap(String source, Object item) {
                onItemTap(item);
            }
        }, gridCount));
    }

    /**
     * The chip row on top picks which list fills the grid below; the first selected chip (or the
     * first chip) is loaded on bind.
     */
    private void bindType40(Type40ViewHolder holder, Type40Container container) {
        Methods.validateAndSetText(holder.binding.headingTV, container.getTitle(), true);
        List<BaseItem> chips = container.getObjectList();
        if (chips == null || chips.isEmpty()) {
            return;
        }
        // The grid adapter starts empty; the chip selected below fills it from the cache or
        // through the observers.
        Type40InnerAdapter innerAdapter = new Type40InnerAdapter(mContext, new ArrayList<>(), mListener);
        holder.binding.subRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        holder.binding.subRecyclerView.setAdapter(innerAdapter);
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        Type40Adapter chipAdapter = new Type40Adapter(mContext, chips);
        chipAdapter.setListener(new TapListener() {
            @Override
            public void onItemTap(Object item) {
                if (item instanceof BaseItem) {
                    BaseItem chip = (BaseItem) item;
                    // The chip's id keys the cache and the load, and its index is where the chip
                    // row scrolls.
                    selectType40Chip(holder, innerAdapter, chip, chip.getId(), chips.indexOf(chip));
                }
            }

            @Override
            public void onItemTap(String source, Object item) {
                onItemTap(item);
            }
        });
        holder.binding.recyclerView.setAdapter(chipAdapter);
        // The chip already marked selected is loaded on bind, or else the first chip, which
        // selectedOrFirst marks selected.
        BaseItem first = selectedOrFirst(chips);
        selectType40Chip(holder, innerAdapter, first, first.getId(), chips.indexOf(first));
    }

    /**
     * Like Type40, but the grid holds products of the chosen chip, loaded through masterHomeVM.
     */
    private void bindType41(Type41ViewHolder holder, Type40Container container) {
        Methods.validateAndSetText(holder.binding.headingTV, container.getTitle(), true);
        List<BaseItem> chips = container.getObjectList();
        if (chips == null || chips.isEmpty()) {
            return;
        }
        // Product taps in the row go to mListener as pageSource + "/" + title; null variants are
        // ignored.
        PlpContainerAdapter plpContainerAdapter = new PlpContainerAdapter(mContext, new ArrayList<>(), variant -> {
            if (mListener != null && variant != null) {
                mListener.onItemTap(getPageSource() + "/" + container.getTitle(), variant);
            }
        });
        holder.binding.subRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.binding.subRecyclerView.setAdapter(plpContainerAdapter);
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        Type40Adapter chipAdapter = new Type40Adapter(mContext, chips);
        chipAdapter.setListener(new TapListener() {
            @Override
            public void onItemTap(Object item) {
                if (item instanceof BaseItem) {
                    BaseItem chip = (BaseItem) item;
                    selectType41Chip(holder, plpContainerAdapter, chip, chip.getId(), chips.indexOf(chip));
                }
            }

            @Override
            public void onItemTap(String source, Object item) {
                onItemTap(item);
            }
        });
        holder.binding.recyclerView.setAdapter(chipAdapter);
        BaseItem first = selectedOrFirst(chips);
        // Same first-load rule as bindType40, but through masterHomeVM.
        selectType41Chip(holder, plpContainerAdapter, first, first.getId(), chips.indexOf(first));
    }

    /**
     * Returns the first chip marked selected. When none is, it marks the first chip selected and
     * returns it, so the list itself changes. The list must not be empty; both callers return
     * earlier on empty lists.
     */
    private static BaseItem selectedOrFirst(List<BaseItem> items) {
        for (BaseItem item : items) {
            if (item.isSelected()) {
                return item;
            }
        }
        items.get(0).setSelected(true);
        return items.get(0);
    }

    /**
     * Shows the shimmer and asks the view model for the offer text; the reload button asks again.
     */
    private void bindOffer(TypeOfferViewHolder holder, TypeHomeDashboardContainer container) {
        holder.mainViwe.setOnClickListener(v -> onDashboardItemTap(container.toBaseItem()));
        // The whole card stays tappable, but without a view model, an owner or a request there is
        // no loading and no shimmer.
        if (viewModel == null || viewLifecycleOwner == null || container.getRequest() == null) {
            return;
        }
        holder.shimmerLayout.setVisibility(View.VISIBLE);
        holder.shimmerLayout.startShimmer();
        // Each bind adds an observer with viewLifecycleOwner; each offer result goes through
        // onOfferValueLoaded into this holder.
        viewModel.getOfferApiResponse().observe(viewLifecycleOwner, value -> onOfferValueLoaded(holder, container, value));
        viewModel.checkAndLoadOfferDetail(mContext, container.getRequest());
        // Reload shows the shimmer again and repeats the same request; onOfferValueLoaded hides
        // the shimmer when the result comes.
        holder.reloadView.setOnClickListener(v -> {
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            holder.shimmerLayout.startShimmer();
            viewModel.checkAndLoadOfferDetail(mContext, container.getRequest());
        });
    }

    /**
     * Loads the wallet through the view model and shows the total balance.
     */
    private void bindWallet(TypeWalletViewHolder holder, HomeContainer container) {
        holder.mainViwe.setOnClickListener(v -> onDashboardItemTap(container.toBaseItem()));
        // Without a view model or an owner the card only forwards taps.
        if (viewModel == null || viewLifecycleOwner == null) {
            return;
        }
        // Only a WalletDetails with data replaces the shimmer with the wallet balance; other
        // responses leave the shimmer running.
        viewModel.getWalletDetail().observe(viewLifecycleOwner, response -> {
            if (response instanceof WalletDetails && ((WalletDetails) response).getData() != null) {
                holder.shimmerWalletBalance.setVisibility(View.GONE);
                holder.tvWalletBalance.setText(((WalletDetails) response).getData().getWalletBalance());
            }
        });
        // Reload asks the view model again; the observer above shows the new balance.
        holder.ibReload.setOnClickListener(v -> viewModel.checkAndLoadWalletDetail(mContext));
        viewModel.checkAndLoadWalletDetail(mContext);
    }

    /**
     * Plays the container's video muted-off in the adapter-wide videoView; the overlays follow the
     * player through the onAutoVideo* handlers.
     */
    private void bindAutoVideo(TypeAutoVideoPlayerViewHolder holder, TypeHomeContainerAutoVideoPlayer container) {
        Methods.validateAndSetText(holder.titleTV, container.getTitle(), true);
        Methods.validateAndSetText(holder.subtitleTV, container.getSubTitle(), true);
        // The URL is stored on the holder so that onViewAttachedToWindow can count views of it.
        holder.setVideoUrl(container.getVideoUrl());
        if (videoView == null || !Methods.valid(container.getVideoUrl())) {
            return;
        }
        // Per-bind state read by the listeners below: the prepared player slot, the pause flag and
        // the mute flag.
        MediaPlayer[] players = new MediaPlayer[1];
        // autoPlay TRUE starts not paused and plays at once; null or FALSE starts paused, and the
        // play icon starts playback.
        AtomicBoolean isPaused = new AtomicBoolean(!Boolean.TRUE.equals(container.getAutoPlay()));
        AtomicBoolean isMuted = new AtomicBoolean(false);
        videoView.setVideoURI(Uri.parse(container.getVideoUrl()));
        // The listeners go on the adapter-wide videoView, so each bind replaces the listeners set
        // by a previous one.
        videoView.setOnPreparedListener(player -> onAutoVideoPrepared(players, player));
        videoView.setOnCompletionListener(player -> onAutoVideoCompleted(holder, player));
        videoView.setOnInfoListener((player, what, extra) -> onAutoVideoInfo(holder, player, what, extra));
        videoView.setOnErrorListener((player, what, extra) -> onAutoVideoError(holder, player, what, extra));
        videoView.setOnClickListener(v -> onAutoVideoTap(holder, v));
        holder.playIcon.setOnClickListener(v -> toggleAutoVideoPlayback(isPaused, holder, v));
        holder.volumeIcon.setOnClickListener(v -> toggleAutoVideoMute(players, isMuted, holder, v));
        // Playback starts only for auto-play containers; others wait for a tap on the play icon or
        // the video.
        if (!isPaused.get()) {
            videoView.start();
        }
    }

    /**
     * The next attach of an auto video holder sees this flag, restarts at 0 and counts one more
     * view.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        fromDifferentScreen = true;
    }

    /**
     * For the host to call when it pauses: it relays to lifeCycleCallback, pauses the shared
     * player, and saves the video's playing state and position before pausing it.
     */
    public void onPause() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onPause();

        if(youTubePlayer != null){
            youTubePlayer.pause();
        }

        if (videoView != null) {
            // Saved before pausing; after the pause, isPlaying would always read false.
            isPlaying = videoView.isPlaying();
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }

    }

    /**
     * For the host to call when it resumes. The video seeks to the saved position plus 1 ms and
     * then plays or stays paused as it was: paused at 12000 ms resumes from 12001 ms. Before any
     * pause was recorded, the video is left alone.
     */
    public void onResume() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onResume();
        if (videoView != null && isPlaying != null) {
            if(isPlaying){
                videoView.seekTo(videoPosition + 1);
                videoView.start();
            }else{
                videoView.seekTo(videoPosition + 1);
                videoView.pause();
            }

        }
    }

    /**
     * Main constructor. It stores the context, the caller's list and the callback, then creates
     * the shared pools.
     */
    public MasterHomeAdapter(Context mContext, ArrayList<HomeContainer> list, Callback callback) {
        this.mContext = mContext;
        this.list = list;
        this.callback = callback;
        poolMap = new HashMap<>();
        // Pools are created up front for every key from 1 to 205, so a lookup for any view type in
        // that range finds one.
        for (int i = 1; i <= 205; i++) {
            poolMap.put(i, new RecyclerView.RecycledViewPool());
        }
    }

    /**
     * Dashboard constructor. The activity only becomes the adapter's context; the activity field
     * still needs setAppCompactActivity.
     */
    public MasterHomeAdapter(@Nullable FragmentActivity activity, ArrayList<HomeContainer> list, @NotNull LifecycleOwner viewLifecycleOwner, HomeDashboardViewModel viewModel) {
        this(activity, list);
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.viewModel = viewModel;
    }

    /**
     * Infinite product-list constructor: the same as the dashboard one, with
     * InfiniteHybridPLPViewModel instead.
     */
    public MasterHomeAdapter(@Nullable FragmentActivity activity, ArrayList<HomeContainer> list, @NotNull LifecycleOwner viewLifecycleOwner, InfiniteHybridPLPViewModel infiniteViewmodel) {
        this(activity, list);
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.infiniteViewmodel = infiniteViewmodel;
    }

    /**
     * Master home constructor. The owner is stored twice, as homeFragmentViewOwner and as the
     * owner for observers.
     */
    public MasterHomeAdapter(@Nullable FragmentActivity activity, ArrayList<HomeContainer> list, @NotNull LifecycleOwner viewLifecycleOwner, MasterHomeVM masterHomeVM, HomeDashboardViewModel viewModel) {
        this(activity, list);
        this.homeFragmentViewOwner = viewLifecycleOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.masterHomeVM = masterHomeVM;
        this.viewModel = viewModel;
    }

    /**
     * Fluent setter; the shared view model must be set before the rows that read it are bound.
     */
    public MasterHomeAdapter setSharedViewModel(SharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setConversationsViewModel(ConversationsViewModel conversationsViewModel) {
        this.conversationsViewModel = conversationsViewModel;
    }

    public void setHeaderListener(DynamicHomeHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    /**
     * Removes only the first row of type 106. It does not notify, so the caller must tell the
     * RecyclerView which row went.
     */
    public void removeRatingCard() {
        for (int i = 0; i < list.size(); i++) {

            HomeContainer item = list.get(i);
            // 106 is the rating card view type
            if (item.getType() == 106) {
                // The loop stops at once, because the removal shifts later indexes.
                list.remove(i);
                break;
            }
        }
    }

    /**
     * Slide tap: the slide's bundle must be a BaseItem. It gets the adapter's CtrInfo when there
     * is one and goes to callback, not mListener, named pageSource + " Slider". Without a callback
     * nothing happens.
     */
    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

        if (baseSliderView != null) {
            if (baseSliderView.getBundle() != null) {
                if (callback != null) {
                    BaseItem baseItem = (BaseItem) baseSliderView.getBundle();
                    if (getCtrInfo() != null)
                        baseItem.setCtrInfo(getCtrInfo());
                    callback.onSliderTap(getPageSource() + " Slider", (BaseItem) baseSliderView.getBundle());
                }

            }
        }
    }

    /**
     * Reports a group-category tap with "Navigation Clicked" and a CleverTapEvent
     * "event_categories" page_load. A non-null item gets a new CtrInfo with its title as phrase
     * and funnel type "navigation". That CtrInfo also becomes the adapter's ctrInfo for later
     * taps. super_category comes from the first selected entity of the header payload for
     * sellerType.
     */
    public void onUnlockedCategorySelected(@Nullable BaseItem item, int position) {
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        HomePageEntity selectedEntity = null;
        if (item != null) {
            CtrInfo info = new CtrInfo();
            info.setPhrase(item.getTitle());
            info.setFunnelType("navigation");
            // Replaces the shared ctrInfo, so the next object or container tap reuses this
            // navigation funnel instead of creating its own.
            ctrInfo = info;
            item.setCtrInfo(info);
            properties.put("funnel_id", ctrInfo.getFunnelId());
            properties.put("funnel_type", ctrInfo.getFunnelType());
            if (ctrInfo.getSourceFunnelId() != null) {
                properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
            properties.put("group_cat_selected", item.getTitle());
        } else {
            properties.put("group_cat_selected", null);
        }
        properties.put("main_category", item != null ? item.getMainCatName() : null);
        // The headers are looked up by sellerType; a null payload, no entities, or no selected
        // entity leaves super_category out.
        Payload dynamicHomePageHeaders = sharedViewModel.getDynamicHomePageHeaders(sellerType);
        if (dynamicHomePageHeaders != null) {
            List<HomePageEntity> entities = dynamicHomePageHeaders.getEntities();
            if (entities != null && !entities.isEmpty()) {
                for (HomePageEntity entity : dynamicHomePageHeaders.getEntities()) {
                    if (entity.isSelected() == 1) {
                        selectedEntity = entity;
                        break;
                    }
                }
                if (selectedEntity != null) {
                    properties.put("super_category", selectedEntity.getSuperCategoryName());
                }
            }
        }
        properties.put("seller_type", sellerType);
        if (pageSource != null) {
            properties.put("source", pageSource);
        }
        properties.put("darkStoreId", Long.valueOf(sharedViewModel.getDarkStoreSellerId()));
        // A null item reports locked and group_cat_selected as null instead of leaving them out.
        properties.put("locked", item != null ? Boolean.valueOf(item.isLocked()) : null);
        properties.put("priority", Integer.valueOf(position));
        SegmentHandlerV2.sendEvent(mContext, "Navigation Clicked", properties, true);
        new CleverTapEvent.Builder().createEvent(activity, "event_categories").setAction("page_load")
                .setLabel("Categories").addCustomDimension("seller_type", sellerType)
                .addCustomDimension("super_category", SelectedSuperCategory.getInstance().getCategoryName())
                .addCustomDimension("main_category", item != null ? item.getTitle() : null)
                .addCustomDimension("product_is_locked", item != null ? Boolean.valueOf(item.isLocked()) : null)
                .useCommonDimension().build()
                .send();
    }

    /**
     * Despite its name, this stores the filter list listener; setProductCallback is the one that
     * stores ProductListCallback.
     */
    public void setProductListCallback(BaseProductListFragment.FilterListUpdateListener filterListUpdateListener) {
        this.filterListUpdateListener = filterListUpdateListener;
    }

    public void setProductCallback(ProductListCallback productListCallback) {
        this.productListCallback = productListCallback;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setCtrInfo(CtrInfo ctrInfo) {
        this.ctrInfo = ctrInfo;
    }

    public void setHomeRatingActionListener(HomeRatingsAdapter.HomeRatingActionListener closeActionListener) {
        this.closeActionListener = closeActionListener;
    }

    public void onStart() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onStart();
    }

    public void onStop() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onStop();
    }

    public void setSellerType(String type) {
        this.sellerType = type;
    }

    public void setFilterApplied(boolean condition) {

    }

    public void setFilterLoading(boolean loading) {

    }

    /**
     * Sets the activity that ExpertVisitViewHolder and the categories event use; the constructors
     * do not set it.
     */
    public void setAppCompactActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the listener for every forwarded item tap; see the field for which handlers check it
     * for null.
     */
    public void setmListener(TapListener mListener) {
        this.mListener = mListener;
    }

    public void setmBrandMallListener(BrandMallListener mBrandMallListener) {
        this.mBrandMallListener = mBrandMallListener;
    }

    public void setMasterViewModel(MasterHomeVM masterHomeVM) {
        this.masterHomeVM = masterHomeVM;
    }

    public void setGenericCallBack(GenricCallback genericCallBack) {
        this.genericCallBack = genericCallBack;
    }

    /**
     * On attach of an auto video holder: coming back from another screen restarts at 0 and adds 1
     * to the view counter stored under the holder's URL. Otherwise playback resumes at the saved
     * position plus 1 ms and plays only if it was playing. Slider holders restart auto-cycling.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (videoView != null && holder instanceof TypeAutoVideoPlayerViewHolder) {
            sharedPreferences = Methods.getSharedPreferences(BriteTroApplication.getAppContext(),
                    BriteTroApplication.getAppContext().getPackageName(),  0);

            // The counter goes up only when the adapter was detached in between; scrolling the row
            // back into view uses the else branch.
            if (fromDifferentScreen) {
                videoView.seekTo(0);
                fromDifferentScreen = false;
                // Count how many times this video has been shown
                String url = ((TypeAutoVideoPlayerViewHolder) holder).getVideoUrl();
                // Preferences are opened through Methods.getSharedPreferences with the package
                // name and 0. A URL seen twice before reads 2 and is stored as 3.
                int value = sharedPreferences.getInt(url, 0);
                value++;
                sharedPreferences.edit().putInt(url, value).apply();

            } else {
                // Before any pause or detach was recorded, isPlaying is null and the video only
                // seeks.
                videoView.seekTo(videoPosition + 1);
                if (isPlaying != null && isPlaying) {
                    videoView.start();
                }
            }

        }
        if (holder instanceof Type1ViewHolder) {
            Type1ViewHolder.getDemoSlider((Type1ViewHolder) holder).startAutoCycle();
        }
    }

    /**
     * On detach of an auto video holder, its position and playing state are saved and it pauses.
     * The shared youTubePlayer pauses whichever holder leaves, and sliders stop auto-cycling.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (videoView != null && holder instanceof TypeAutoVideoPlayerViewHolder) {
            videoPosition = videoView.getCurrentPosition();
            isPlaying = videoView.isPlaying();
            videoView.pause();
        }

        // This runs for every detached holder, not only video rows.
        if(youTubePlayer != null){
            youTubePlayer.pause();
        }
         if (holder instanceof Type1ViewHolder) {
            Type1ViewHolder.getDemoSlider((Type1ViewHolder) holder).stopAutoCycle();
        }
    }

    /**
     * Fluent setter for the reschedule-delivery receiver.
     */
    public MasterHomeAdapter setListener(MasterHomeAdapterInteractionListener homeAdapterInteractionListener) {
        this.homeAdapterInteractionListener = homeAdapterInteractionListener;
        return this;
    }

    /**
     * Shows msg as a long toast when given. When given a view, it makes taps on that view show a
     * tooltip below it asking for a correct pincode.
     */
    private void handleNoData(String msg, View view) {
        if (msg != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View ve) {
                    new Tooltip.Builder(view).setDismissOnClick(true).setGravity(Gravity.BOTTOM)
                            .setText("Something went wrong, enter correct pincode and try again.")
                            .setTextColor(view.getContext().getResources().getColor(R.color.appWhite))
                            .setBackgroundColor(view.getContext().getResources().getColor(R.color.tooltipBackground)).setCancelable(true).show();
                }
            });
        }
    }

    private void hideView(View progress, boolean flag) {

            progress.setVisibility(View.GONE);

    }

    /**
     * Builds the top filter pills. Filters with showTop true and more than one tag are sorted by
     * showTopPriority. Those with a selected tag are then moved to the front. The pills adapter is
     * replaced only when called from home or when the list has none yet; the filter button always
     * opens the generic sheet.
     */
    public void updateFilterUI(List<GenericFilter> filters, boolean isCalledFromHome, HomeAdapterProductListTopFilterViewBinding binding) {
        if (filters != null && !filters.isEmpty()) {
            List<GenericFilter> filtersWithShowPriority = new ArrayList<>();
            for (GenericFilter filter : filters) {
                Boolean showTop = false;
                // A null filter or a null showTop counts as false, so null entries never reach the
                // tag check.
                if (filter != null && filter.getShowTop() != null)
                    showTop = filter.getShowTop();
                if (showTop && (filter.getTags() != null && filter.getTags().size() > 1)) {
                    filtersWithShowPriority.add(filter);
                }
            }

            if (!filtersWithShowPriority.isEmpty()) {
                // Sorted ascending: priorities 1, 2, 3 keep the order A, B, C.
                Collections.sort(filtersWithShowPriority, Comparator.comparing(GenericFilter::getShowTopPriority));
            }

            // Outside home, a pills adapter that already exists is kept, so tapping pills does not
            // rebuild the row.
            if (isCalledFromHome || binding.filtersRv.getAdapter() == null) {
                if (!filtersWithShowPriority.isEmpty()) {

                    // Selected filters are moved to the front
                    ArrayList<GenericFilter> tempFilters = new ArrayList<>(filtersWithShowPriority);
                    // Each selected filter is moved to index 0 in turn. With A, B, C sorted and B
                    // and C selected, the result is C, B, A, so selected filters end up in reverse
                    // priority order ahead of the others.
                    for (GenericFilter filter : filtersWithShowPriority) {
                        if (filter.isAnyFilterTagSelected()) {
                            tempFilters.remove(filter);
                            tempFilters.add(0, filter);
                        }
                    }

                    PLPTopOnPageFiltersAdapter adapter = new PLPTopOnPageFiltersAdapter(mContext, tempFilters);
                    adapter.setPillsListener(new PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener() {
                        @Override
                        public void onFilterSelected(@androidx.annotation.Nullable GenericFilter filters) {
                            // Pill choices go to productTapListener, which must be set.
                            productTapListener.onFilterSelectedUi(filters);
                        }
                    });
                    binding.filtersRv.setAdapter(adapter);
                }
            }
            // The button listener is set whenever the filter list is not empty, even when the
            // pills are not rebuilt.
            binding.filterTablet.setOnClickListener(this::openGenericFilterSheet);
        }
    }

    /**
     * Sets the product-list host listener; see the field for what uses it.
     */
    public void setPlpListner(DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener) {
        this.productTapListener = productTapListener;
    }

    /**
     * Clears the caller's filters list and refills it with the shown, named filters from
     * viewModel's PLP filter response for source, in response order. It then rebuilds the pills
     * through updateFilterUI as if called from home. A null list returns at once. viewModel must
     * be set.
     */
    void populateFilterList(List<GenericFilter> filters, int id, HomeAdapterProductListTopFilterViewBinding binding, String source) {
        if (filters == null) {
            return;
        }
        if (binding.filterLLayout != null) {
            binding.filterLLayout.setVisibility(View.VISIBLE);
        }
        List<GenericFilter> filterNew = new ArrayList<>();


        // Without a response, or with an empty payload, the caller's list ends up empty and
        // updateFilterUI draws nothing.
        if (viewModel.getPlpFilterResponseForEntity(source) != null && viewModel.getPlpFilterResponseForEntity(source).getValue() != null && viewModel.getPlpFilterResponseForEntity(source).getValue().getPayload() != null && !viewModel.getPlpFilterResponseForEntity(source).getValue().getPayload().isEmpty()) {
            filterNew.addAll(viewModel.getPlpFilterResponseForEntity(source).getValue().getPayload());
        }

        // The caller's list is cleared in place, so anything holding it sees the new contents.
        filters.clear();
        List<GenericFilter> filtersWithInlinePriority = new ArrayList<>();

        for (int i = 0; i < filterNew.size(); i++) {
            GenericFilter filter = filterNew.get(i);
            if (filter != null) {
                // Filters must have show set and a non-null name to be kept.
                if (filter.getShow() && filter.getName() != null) {
                    filters.add(filter);
                    Boolean inline = false;
                    if (filter != null && filter.getInline() != null)
                        inline = filter.getInline();
                    if (inline && (filter.getTags() != null && filter.getTags().size() > 1)) {
                        filtersWithInlinePriority.add(filter);
                    }
                    if (filter.isCluster() != null) {
                        boolean isCluster = filter.isCluster() == 1;
                    }
                }
            }
        }

        if (!filtersWithInlinePriority.isEmpty()) {
            Collections.sort(filtersWithInlinePriority, Comparator.comparing(GenericFilter::getInlinePriority));
        }

        // The second argument is true, so the pills adapter is always rebuilt from this refill.
        updateFilterUI(filters, true, binding);
    }

    public void setShowFavourite(boolean showFavourite) {
        this.showFavourite = showFavourite;
    }

    public void setIsPageLocked(boolean isPageLocked) {
        this.isPageLocked = isPageLocked;
    }

    /**
     * Sets the flag that other classes read through isDynamicHomepage.
     */
    public void setIsCalledOnHomePage(boolean isCalledOnHomePage) {
        isDynamicHomepage = isCalledOnHomePage;
    }

    /**
     * Resets the dashboard view model, when there is one.
     */
    public void resetApi() {
        if (viewModel != null)
            viewModel.resetViewModel();
    }

    public void setAppPageSource(String pageSource) {
        this.appPageSource = pageSource;
    }

    /**
     * Changes pooling for holders created afterwards; holders already created keep the pool they
     * were given.
     */
    public void useRecyclerViewPool(boolean useRecyclerPool) {
        this.useRecyclerViewPool = useRecyclerPool;
    }

    /**
     * Holder for view type 608, an inner class that looks up its button, texts and colour
     * container by id.
     */
    public class DailyUseViewholder extends AbstractViewHolder {

        private final Button dailyBtnBtn;
        private final TextView titleTv;
        private final TextView subtitleTv;
        private final LinearLayout colorContainer;

        public DailyUseViewholder(@NonNull View itemView) {
            super(itemView);

            dailyBtnBtn = itemView.findViewById(R.id.dailyBtnBtn);
            titleTv = itemView.findViewById(R.id.titleTv);
            subtitleTv = itemView.findViewById(R.id.subtitleTv);
            colorContainer = itemView.findViewById(R.id.colorContainer);
        }
    }

    /**
     * Holder for view type 1, an auto-cycling image slider with a custom indicator. It implements
     * LifeCycleCallback so that start and stop can drive auto-cycling.
     */
    public static class Type1ViewHolder extends AbstractViewHolder implements LifeCycleCallback {

        private final SliderLayout mDemoSlider;
        private final ConstraintLayout mainView;
        private final PagerIndicator pagerIndicator;

        public Type1ViewHolder(View view) {
            super(view);
            mDemoSlider = view.findViewById(R.id.slider);
            pagerIndicator = view.findViewById(R.id.custom_indicator);

            mDemoSlider.setCustomIndicator(pagerIndicator);
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);

            mainView = view.findViewById(R.id.mainView);

            ViewGroup.LayoutParams layoutParams = mDemoSlider.getLayoutParams();
            // Height is the screen width divided by 1.50246: a 1080 px screen gives (int) 718.8 =
            // 718 px.
            layoutParams.height = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX / 1.50246);
            mDemoSlider.setLayoutParams(layoutParams);

        }

        /**
         * Restarts auto-cycling; attach to the window does the same.
         */
        public void onStart() {
            if (this.mDemoSlider != null){
                this.mDemoSlider.startAutoCycle();
            }
        }

        /**
         * Stops auto-cycling; detach from the window does the same.
         */
        public void onStop() {
            if (this.mDemoSlider != null){
                this.mDemoSlider.stopAutoCycle();
            }
        }

        public void onPause() {

        }

        public void onResume() {

        }

        static SliderLayout getDemoSlider(Type1ViewHolder holder) {
            return holder.mDemoSlider;
        }
    }

    /**
     * Holder for view type 2: a horizontal nested list with Type9ItemDecoration spacing from
     * home_type_2_item_space, set once at creation.
     */
    public static class Type2ViewHolder extends AbstractViewHolder {

        private final RecyclerView subRecyclerView;
        private final TextView headingTV;
        private final ConstraintLayout cardView;

        public Type2ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);

            int spaceInPx = (int) view.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            subRecyclerView.addItemDecoration(new Type9ItemDecoration(spaceInPx));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.subRecyclerView.setLayoutManager(linearLayoutManager);
        }


        static RecyclerView getSubRecyclerView(Type2ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 24: a 3-column grid with dimen_8 spacing, set once at creation.
     */
    public static class Type24ViewHolder extends AbstractViewHolder {

        private final RecyclerView subRecyclerView;
        private final TextView headingTV;
        private final ConstraintLayout cardView;

        public Type24ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);

            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            int spaceInPx = (int) view.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            subRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,spaceInPx,true));
        }


        static RecyclerView getSubRecyclerView(Type24ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 3: a 2-column grid with Type9ItemDecoration spacing.
     */
    public static class Type3ViewHolder extends AbstractViewHolder {

        private final RecyclerView subRecyclerView;
        private final TextView headingTV;
        private final ConstraintLayout cardView;
        private final ViewGroup mainLayout;

        public Type3ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            mainLayout = (ViewGroup) view.findViewById(R.id.mainLayout);
            int spaceInPx = (int) view.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            subRecyclerView.addItemDecoration(new Type9ItemDecoration(spaceInPx));

        }


        static RecyclerView getSubRecyclerView(Type3ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 205, bound by renderCategoryList; the layout manager is chosen at each
     * bind.
     */
    public static class TypeMainCategoryViewHolder extends AbstractViewHolder {

        private final LinearLayout unlockMoreCategoryLayout;
        private final RecyclerView subRecyclerView;
        private final TextView subHeadingTV;
        private final ConstraintLayout cardView;
        private final TextView headingTV;
        private final LottieAnimationView lottieAnimationView;

        public TypeMainCategoryViewHolder(View view) {
            super(view);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);
            lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
            unlockMoreCategoryLayout = view.findViewById(R.id.unlockMoreCategoryLayout);
        }


        static TextView getHeadingTV(TypeMainCategoryViewHolder holder) {
            return holder.headingTV;
        }
        static RecyclerView getSubRecyclerView(TypeMainCategoryViewHolder holder) {
            return holder.subRecyclerView;
        }
        static LinearLayout getUnlockMoreCategoryLayout(TypeMainCategoryViewHolder holder) {
            return holder.unlockMoreCategoryLayout;
        }
    }

    /**
     * Holder for view type 32. No layout manager or decoration is set here; setupObjectList sets
     * both at each bind.
     */
    public static class Type32ViewHolder extends AbstractViewHolder {
        private final LinearLayout unlockMoreCategoryLayout;
        private final RecyclerView subRecyclerView;
        private final TextView subHeadingTV;
        private final ConstraintLayout cardView;
        private final TextView headingTV;
        private final LottieAnimationView lottieAnimationView;
        private final TextView viewMoreTv;
        private final ViewGroup mainLayout;

        public Type32ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
            unlockMoreCategoryLayout = view.findViewById(R.id.unlockMoreCategoryLayout);
            viewMoreTv = view.findViewById(R.id.viewMoreTv);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            mainLayout = (ViewGroup) view.findViewById(R.id.mainLayout);
            cardView = view.findViewById(R.id.cardView);
        }

        static RecyclerView getSubRecyclerView(Type32ViewHolder holder) {
            return holder.subRecyclerView;
        }
        static TextView getHeadingTV(Type32ViewHolder holder) {
            return holder.headingTV;
        }
        static TextView getSubHeadingTV(Type32ViewHolder holder) {
            return holder.subHeadingTV;
        }
        static ConstraintLayout getCardView(Type32ViewHolder holder) {
            return holder.cardView;
        }
        static LottieAnimationView getLottieAnimationView(Type32ViewHolder holder) {
            return holder.lottieAnimationView;
        }
        static ViewGroup getMainLayout(Type32ViewHolder holder) {
            return holder.mainLayout;
        }
        static LinearLayout getUnlockMoreCategoryLayout(Type32ViewHolder holder) {
            return holder.unlockMoreCategoryLayout;
        }
        static TextView getViewMoreTv(Type32ViewHolder holder) {
            return holder.viewMoreTv;
        }
    }

    /**
     * Holder for view types 501 and 503, the brand mall header.
     */
    public static class TypeBrandMallHeaderViewHolder extends AbstractViewHolder{

        public  ContainerBrandMallHeaderBinding binding;

      public TypeBrandMallHeaderViewHolder (ContainerBrandMallHeaderBinding container){
          super(container.getRoot());

          this.binding = container;

      }


    }

    public static class TypeBrandMallExploreViewHolder extends AbstractViewHolder{

        public  ContainerBrandMallExploreBrandsBinding binding;

        public TypeBrandMallExploreViewHolder (ContainerBrandMallExploreBrandsBinding container){
            super(container.getRoot());
            this.binding = container;
        }
    }

    public static class TypeBrandMallBrandsCountViewHolder extends AbstractViewHolder{

        public  ContainerBrandMallBrandsCountBinding binding;

        public TypeBrandMallBrandsCountViewHolder (ContainerBrandMallBrandsCountBinding container){
            super(container.getRoot());
            this.binding = container;
        }
    }

    public static class TypeBrandMallBrandCardViewHolder extends AbstractViewHolder {

        public ContainerBrandMallCardBinding binding;

        public TypeBrandMallBrandCardViewHolder(ContainerBrandMallCardBinding containerBrandMallCardBinding){
            super(containerBrandMallCardBinding.getRoot());
            this.binding = containerBrandMallCardBinding;
        }

    }

    public static class TypeBrandMallPlpHeaderViewHolder extends AbstractViewHolder {

        public ContainerBrandMallPlpHeaderBinding binding;

        public TypeBrandMallPlpHeaderViewHolder(ContainerBrandMallPlpHeaderBinding containerBrandMallPlpHeaderBinding){
            super(containerBrandMallPlpHeaderBinding.getRoot());
            this.binding = containerBrandMallPlpHeaderBinding;
        }
    }

    /**
     * Holder for view type 507. The 3-column grid spacing of its list is added once at creation.
     */
    public static class TypeSellerShopHeaderViewHolder extends AbstractViewHolder {

        public ContainerSellerShopHeaderBinding binding;

        public TypeSellerShopHeaderViewHolder(ContainerSellerShopHeaderBinding containerBrandMallPlpHeaderBinding){
            super(containerBrandMallPlpHeaderBinding.getRoot());
            this.binding = containerBrandMallPlpHeaderBinding;

            // dimen_8 sets the spacing of the 3-column decoration.
            int spaceInPx = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,spaceInPx,true));
        }
    }

    /**
     * Holder for view type 29, whose nested list takes the type 29 pool.
     */
    public static class Type29ViewHolder extends AbstractViewHolder {

        public MasterHomeAdapterType29SingleItemBinding binding;

        public Type29ViewHolder(MasterHomeAdapterType29SingleItemBinding container) {
            super(container.getRoot());
            binding = container;
        }
    }

    /**
     * Holder for view type 202. bindWallet uses the main view, the reload button, the wallet
     * balance text and its shimmer.
     */
    public static class TypeWalletViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final ConstraintLayout clBijCoinBalance;
        private final TextView tvBijCoinBalance;
        private final ConstraintLayout clBijCashBalance;
        private final TextView tvBijCashBalance;
        private final ConstraintLayout clWalletBalance;
        private final ImageButton ibReload;
        private final TextView tvWalletBalance;
        private final ShimmerFrameLayout shimmerBijCoinBalance;
        private final ShimmerFrameLayout shimmerBijCashBalance;
        private final ShimmerFrameLayout shimmerWalletBalance;

        public TypeWalletViewHolder(View view) {
            super(view);
            mainViwe = view;
            ibReload = view.findViewById(R.id.ibReload);
            clBijCoinBalance=view.findViewById(R.id.clBijCoinBalance);
            tvBijCoinBalance=view.findViewById(R.id.tvBijCoinBalance);

            clBijCashBalance=view.findViewById(R.id.clBijCashBalance);
            tvBijCashBalance=view.findViewById(R.id.tvBijCashBalance);

            clWalletBalance=view.findViewById(R.id.clWalletBalance);
            tvWalletBalance=view.findViewById(R.id.tvWalletBalance);

            shimmerBijCoinBalance = view.findViewById(R.id.shimmerBijCoinBalance);
            shimmerBijCashBalance = view.findViewById(R.id.shimmerBijCashBalance);
            shimmerWalletBalance = view.findViewById(R.id.shimmerWalletBalance);

        }
    }

    /**
     * Holder for view type 203. The reload button is the layout's ibReload, and the shimmer covers
     * the offer amount.
     */
    public static class TypeOfferViewHolder extends AbstractViewHolder {
        private RelativeLayout rlCoupon;
        private final View mainViwe;
        private final ImageButton reloadView;

        private final TextView valueText;
        private final ShimmerFrameLayout shimmerLayout;

        public TypeOfferViewHolder(View view) {
            super(view);
            mainViwe = view;
            reloadView = view.findViewById(R.id.ibReload);
            valueText=view.findViewById(R.id.text_coupon_heading);
            shimmerLayout=view.findViewById(R.id.shimmerOfferAmount);

        }
    }

    /**
     * Holder for view type 201, the menu, with its nested list on the pool for 201.
     */
    public static class TypeMenuViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final ImageButton ibExpandButton;
        private final RecyclerView subRecyclerView;
        public TypeMenuViewHolder(View view) {
            super(view);
            mainViwe = view;
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            ibExpandButton = (ImageButton) view.findViewById(R.id.ibExpandButton);

        }

        static RecyclerView getSubRecyclerView(TypeMenuViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 204. It is an inner class so that its constructor can hand its
     * VideoView to the adapter; videoUrl is set at bind for the attach counter.
     */
    public class TypeAutoVideoPlayerViewHolder extends AbstractViewHolder {
        private final TextView titleTV;
        private final TextView subtitleTV;
        ImageView volumeIcon, playIcon, thumbnail;
        private final FrameLayout videoGroup;
        ProgressBar loader;
        View divider;
        String videoUrl;

        public TypeAutoVideoPlayerViewHolder(View view) {
            super(view);
            titleTV = (TextView) view.findViewById(R.id.headingTV);
            subtitleTV = (TextView) view.findViewById(R.id.subHeadingTV);
            // Assigns the adapter-wide field, not a holder field; the newest holder's VideoView is
            // the one that bindAutoVideo and the lifecycle methods drive.
            videoView = (VideoView) view.findViewById(R.id.videoView);
            volumeIcon = view.findViewById(R.id.sound);
            playIcon = view.findViewById(R.id.play);
            thumbnail = view.findViewById(R.id.thumbnail);
            videoGroup = view.findViewById(R.id.videoGroup);
            loader = view.findViewById(R.id.progress_bar);
            divider = view.findViewById(R.id.view);

        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Holder for view type 25, a promo image with title and subtitle.
     */
    public static class Type25ViewHolder extends AbstractViewHolder {
        private final TextView promoTitleTV;
        private final TextView promoSubtitleTV;
        private final ImageView promoThumbnailIV;
        private final FrameLayout clickableParent;

        public Type25ViewHolder(View view) {
            super(view);
            promoTitleTV = (TextView) view.findViewById(R.id.promoTitleTV);
            promoSubtitleTV = (TextView) view.findViewById(R.id.promoSubtitleTV);
            promoThumbnailIV = (ImageView) view.findViewById(R.id.promoThumbnailIV);
            clickableParent = view.findViewById(R.id.promoImageContainer);
        }
    }

    /**
     * Holder for view type 4, a vertical nested list whose size may change with its content.
     */
    public static class Type4ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;
        private final RecyclerView subRecyclerView;


        public Type4ViewHolder(View view) {
            super(view);


            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            subRecyclerView.setHasFixedSize(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            subRecyclerView.setLayoutManager(linearLayoutManager);
        }

        static RecyclerView getSubRecyclerView(Type4ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 5: image, heading, subheading and description views.
     */
    public static class Type5ViewHolder extends AbstractViewHolder {
        private final ImageView containerIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final View containerView;

        public Type5ViewHolder(View view) {
            super(view);

            containerView = view.findViewById(R.id.cardView);
            containerIV = (ImageView) view.findViewById(R.id.containerIV);
            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subHeadingTV = (TextView) view.findViewById(R.id.subHeadingTV);
            descriptionTV = (TextView) view.findViewById(R.id.descTV);
        }
    }

    /**
     * Holder for view type 6. Its spacing decoration stays, while bindProductRail replaces the
     * 2-column grid with a horizontal rail.
     */
    public static class Type6ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final AppCompatTextView footerTV;
        private final AppCompatImageView subHeadingIV;
        private final AppCompatImageView rightImgIV;
        private final RecyclerView subRecyclerView;
        private final View footerContainer;

        public Type6ViewHolder(View view) {
            super(view);

            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subHeadingTV = (TextView) view.findViewById(R.id.subHeadingTV);
            subHeadingIV = view.findViewById(R.id.subHeadingIV);
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            footerTV = view.findViewById(R.id.footerTV);
            rightImgIV = view.findViewById(R.id.rightImgIV);
            footerContainer = view.findViewById(R.id.footerContainer);
            subRecyclerView.setHasFixedSize(false);
            int spacesInPixels = view.getResources().getDimensionPixelSize(R.dimen.grid_item_space);
            subRecyclerView.addItemDecoration(new SpacesItemDecoration(spacesInPixels));
            // Initial 2-column grid; bindProductRail sets its own layout manager at each bind with
            // products.
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        }

        static RecyclerView getSubRecyclerView(Type6ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 7, a horizontal brand list with brand spacing.
     */
    public static class Type7ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descTV;
        private final AppCompatImageView rightImgIV;
        private final ConstraintLayout cardView;
        private final View containerView;
        private final RecyclerView subRecyclerView;

        public Type7ViewHolder(View view) {
            super(view);

            cardView = (ConstraintLayout) view.findViewById(R.id.cardView);
            containerView = view.findViewById(R.id.containerView);
            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subHeadingTV = (TextView) view.findViewById(R.id.subHeadingTV);
            descTV = (TextView) view.findViewById(R.id.descTV);
            rightImgIV = view.findViewById(R.id.rightImgIV);
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            subRecyclerView.setHasFixedSize(false);
            int spacesInPixels = view.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
            subRecyclerView.addItemDecoration(new SpacesBrandsItemDecoration(spacesInPixels));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(linearLayoutManager);
        }

        static RecyclerView getSubRecyclerView(Type7ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    public static class TypeSellerShopSellerDiscountViewHolder extends AbstractViewHolder {

        public ContainerSellerShopSellerDiscountBinding binding;

        public TypeSellerShopSellerDiscountViewHolder(ContainerSellerShopSellerDiscountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Holder for view type 600, filled at each bind by renderBuyAgainContainerUi.
     */
    public static class TypeBuyAgainContainerViewHolder extends AbstractViewHolder {
        public ContainerBuyAgainBinding binding;

        public TypeBuyAgainContainerViewHolder(ContainerBuyAgainBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 601, the cluster shop header.
     */
    public static class TypeClusterShopHeaderViewHolder extends AbstractViewHolder {
        public ContainerClusterShopHeaderBinding binding;

        public TypeClusterShopHeaderViewHolder(ContainerClusterShopHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);

        }
    }

    /**
     * Holder for view type 1001, shown when applied filters leave no products.
     */
    public static class TypeNoPlpDataAfterFilterApplicationViewHolder extends AbstractViewHolder {
        public ContainerPlpNoDataAfterFilterApplicationBinding binding;

        public TypeNoPlpDataAfterFilterApplicationViewHolder(ContainerPlpNoDataAfterFilterApplicationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Holder for view type 1000, shown when a product list has no data.
     */
    public static class TypeNoPlpDataViewHolder extends AbstractViewHolder {
        public ContainerPlpNoDataBinding binding;

        public TypeNoPlpDataViewHolder(ContainerPlpNoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Holder for view type 611, the price unlock card.
     */
    public static class TypePriceUnlockViewHolder extends AbstractViewHolder {
        public ViewholderPriceUnlockContainerBinding binding;

        public TypePriceUnlockViewHolder(ViewholderPriceUnlockContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);

        }
    }

    /**
     * Holder for view type 701. The 3-column spacing of its list is added once at creation.
     */
    public static class TypeBrandShopHeaderViewHolder extends AbstractViewHolder {
        public ContainerBrandShopHeaderBinding binding;

        public TypeBrandShopHeaderViewHolder(ContainerBrandShopHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            int spacesInPixels = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacesInPixels, true));

        }
    }

    /**
     * Holder for view type 8. The flag picks a horizontal list or a 4-column grid;
     * onCreateViewHolder passes false, so a grid is built.
     */
    public static class Type8ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final RecyclerView subRecyclerView;

        public Type8ViewHolder(View view, boolean horizontalRecyclerView) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);

            subRecyclerView.setHasFixedSize(false);

            if (horizontalRecyclerView) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                subRecyclerView.setLayoutManager(layoutManager);
            } else {
                subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            }
        }

        static TextView getHeadingTV(Type8ViewHolder holder) {
            return holder.headingTV;
        }

        static TextView getSubHeadingTV(Type8ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type8ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 10, a vertical nested list.
     */
    public static class Type10ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;

        private final RecyclerView subRecyclerView;

        public Type10ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);

            subRecyclerView = view.findViewById(R.id.subRecyclerView);

            subRecyclerView.setHasFixedSize(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static TextView getHeadingTV(Type10ViewHolder holder) {
            return holder.headingTV;
        }

        static RecyclerView getSubRecyclerView(Type10ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 11, a horizontal list with custom edge spacing.
     */
    public static class Type11ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;

        private final RecyclerView subRecyclerView;

        public Type11ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);


            int itemSpace = view.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            subRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

                    // The first item gets the full space on its left and half on its right; the
                    // others get half on each side. With a 16 px space: first item 16 and 8,
                    // others 8 and 8, so each gap between items is 16 px.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.right = outRect.left = itemSpace;
                        outRect.right /= 2;

                    } else {
                        outRect.left = itemSpace / 2;
                        outRect.right = itemSpace / 2;
                    }

                }
            });


            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static TextView getHeadingTV(Type11ViewHolder holder) {
            return holder.headingTV;
        }

        static RecyclerView getSubRecyclerView(Type11ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 12, a 2-column grid with GridInfoSpacesItemDecoration.
     */
    public static class Type12ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final RecyclerView subRecyclerView;

        public Type12ViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.containerView);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);

            subRecyclerView.setHasFixedSize(false);

            int spacingInPixels = view.getResources().getDimensionPixelSize(R.dimen.home_grid_info_item_space);
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            subRecyclerView.addItemDecoration(new GridInfoSpacesItemDecoration(spacingInPixels));
        }

        static View getContainerView(Type12ViewHolder holder) {
            return holder.containerView;
        }

        static TextView getHeadingTV(Type12ViewHolder holder) {
            return holder.headingTV;
        }

        static TextView getSubHeadingTV(Type12ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type12ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 13: image, indicator, heading, subheading and description.
     */
    public static class Type13ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final ImageView containerIV;
        private final ImageView indicatorIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;


        public Type13ViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            containerIV = itemView.findViewById(R.id.containerIV);
            indicatorIV = itemView.findViewById(R.id.indicatorIV);
            headingTV = itemView.findViewById(R.id.headingTV);
            subHeadingTV = itemView.findViewById(R.id.subHeadingTV);
            descriptionTV = itemView.findViewById(R.id.descTV);
        }

        static View getContainerView(Type13ViewHolder holder) {
            return holder.containerView;
        }

        static TextView getDescriptionTV(Type13ViewHolder holder) {
            return holder.descriptionTV;
        }

        static TextView getHeadingTV(Type13ViewHolder holder) {
            return holder.headingTV;
        }

        static ImageView getIndicatorIV(Type13ViewHolder holder) {
            return holder.indicatorIV;
        }

        static TextView getSubHeadingTV(Type13ViewHolder holder) {
            return holder.subHeadingTV;
        }
    }

    /**
     * Holder for view type 14, a horizontal list with brand spacing and a title icon.
     */
    public static class Type14ViewHolder extends AbstractViewHolder {
        private final View containerView;
        private final ImageView containerIV;
        private final ImageView titleIconIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final RecyclerView subRecyclerView;

        public Type14ViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.containerView);
            containerIV = itemView.findViewById(R.id.containerIV);
            titleIconIV = itemView.findViewById(R.id.titleIconIV);
            headingTV = itemView.findViewById(R.id.headingTV);
            subHeadingTV = itemView.findViewById(R.id.subHeadingTV);
            descriptionTV = itemView.findViewById(R.id.descTV);
            subRecyclerView = itemView.findViewById(R.id.subRecyclerView);

            int spacingInPixels = itemView.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
            subRecyclerView.addItemDecoration(new SpacesBrandsItemDecoration(spacingInPixels));
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static View getContainerView(Type14ViewHolder holder) {
            return holder.containerView;
        }

        static TextView getHeadingTV(Type14ViewHolder holder) {
            return holder.headingTV;
        }

        static TextView getSubHeadingTV(Type14ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type14ViewHolder holder) {
            return holder.subRecyclerView;
        }

        static ImageView getTitleIconIV(Type14ViewHolder holder) {
            return holder.titleIconIV;
        }
    }

    /**
     * Holder created for view type 17: an image card whose height follows the screen width.
     */
    public static class Type16ViewHolder extends AbstractViewHolder {
        private final View clickableParent;
        private final LinearLayout cardView;
        private final ImageView imageIV;
        private final View descriptionLayout;
        private final TextView titleTV;
        private final TextView descriptionTV;


        public Type16ViewHolder(View itemView) {
            super(itemView);

            clickableParent = itemView.findViewById(R.id.clickableParent);
            cardView = itemView.findViewById(R.id.cardView);
            imageIV = itemView.findViewById(R.id.imageIV);
            descriptionLayout = itemView.findViewById(R.id.descriptionLayout);
            titleTV = itemView.findViewById(R.id.titleTV);
            descriptionTV = itemView.findViewById(R.id.descriptionTV);

            ViewGroup.LayoutParams layoutParams = imageIV.getLayoutParams();
            // Height is the screen width divided by 1.9254: a 1080 px screen gives (int) 560.9 =
            // 560 px.
            layoutParams.height = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX / 1.9254);
            imageIV.setLayoutParams(layoutParams);
        }

        static View getClickableParent(Type16ViewHolder holder) {
            return holder.clickableParent;
        }

        static TextView getDescriptionTV(Type16ViewHolder holder) {
            return holder.descriptionTV;
        }

        static ImageView getImageIV(Type16ViewHolder holder) {
            return holder.imageIV;
        }

        static TextView getTitleTV(Type16ViewHolder holder) {
            return holder.titleTV;
        }
    }

    /**
     * Holder created for view type 16: a horizontal nested list with heading and subheading.
     */
    public static class Type17ViewHolder extends AbstractViewHolder {
        private final RecyclerView subRecyclerView;
        private final RelativeLayout mainLayout;
        private final TextView headingTV;
        private final TextView subHeadingTV;

        public Type17ViewHolder(View view) {
            super(view);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            mainLayout = view.findViewById(R.id.mainLayout);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

        static TextView getHeadingTV(Type17ViewHolder holder) {
            return holder.headingTV;
        }

        static RelativeLayout getMainLayout(Type17ViewHolder holder) {
            return holder.mainLayout;
        }

        static TextView getSubHeadingTV(Type17ViewHolder holder) {
            return holder.subHeadingTV;
        }

        static RecyclerView getSubRecyclerView(Type17ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 20, with a single heading.
     */
    public static class Type20ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;

        public Type20ViewHolder(View itemView) {
            super(itemView);
            headingTV = itemView.findViewById(R.id.headingTV);
        }

        static TextView getHeadingTV(Type20ViewHolder holder) {
            return holder.headingTV;
        }
    }

    /**
     * Holder for view type 28, built from its view binding.
     */
    public static class Type28ViewHolder extends AbstractViewHolder {
        public Type28HomeAdapterSingleItemBinding binding;

        public Type28ViewHolder(Type28HomeAdapterSingleItemBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 108, the amount-to-be-paid card.
     */
    public static class TypeAmountToBePaidViewHolder extends AbstractViewHolder {
        public AmountToBePaidHomeLayoutBinding binding;

        public TypeAmountToBePaidViewHolder(AmountToBePaidHomeLayoutBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 208, the delivery location card.
     */
    public static class TypeDeliveryLocationViewHolder extends AbstractViewHolder {
        public ContainerTypeDeliveryLocationBinding binding;

        public TypeDeliveryLocationViewHolder(ContainerTypeDeliveryLocationBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 106. Its list gets a new HomeRatingsAdapter at each bind.
     */
    public static class OrdersRatingViewHolder extends AbstractViewHolder {
        RecyclerView ratingRecyclerView;

        public OrdersRatingViewHolder(View view) {
            super(view);
            ratingRecyclerView = view.findViewById(R.id.rating_selection_home_adapter_rv);
        }
    }

    /**
     * Holder for view type 107; onBindViewHolder finds its list by id.
     */
    public static class RescheduleDeliveryViewHolder extends AbstractViewHolder {
        public RescheduleDeliveryHomeAdapterRvLayoutBinding binding;

        public RescheduleDeliveryViewHolder(RescheduleDeliveryHomeAdapterRvLayoutBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 209. It keeps the player listener it last added, so the next bind can
     * remove it first.
     */
    public static class TypeYoutubePlayerViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterYoutubeVideoPlayerBinding binding;
        AbstractYouTubePlayerListener playerListener;

        public TypeYoutubePlayerViewHolder(MasterHomeAdapterYoutubeVideoPlayerBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 206, the subcategory header.
     */
    public static class TypeSubcatHeaderContainerViewHolder extends AbstractViewHolder {
        public SubcatHeaderContainerBinding binding;

        public TypeSubcatHeaderContainerViewHolder(SubcatHeaderContainerBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 405. Tapping the whole row opens the COD-disabled sheet.
     */
    public static class CODDisableAlertViewholder extends AbstractViewHolder {
        public ViewholderCodDisableBinding binding;

        public CODDisableAlertViewholder(ViewholderCodDisableBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 411, the quality material card.
     */
    public static class ContainerQualityMaterial extends AbstractViewHolder {
        public ViewholderContainerQualityMaterialBinding binding;

        public ContainerQualityMaterial(ViewholderContainerQualityMaterialBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 207, a carousel with its indicator inside.
     */
    private static class IndicatorInsideCarouselViewHolder extends AbstractViewHolder {
        public ViewholderIndicatorInsideCarouselBinding binding;

        public IndicatorInsideCarouselViewHolder(ViewholderIndicatorInsideCarouselBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 401, the account card.
     */
    public static class TypeMyAccountViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterMyAccountBinding binding;

        public TypeMyAccountViewHolder(MasterHomeAdapterMyAccountBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 404, filled with the no-result message, its colour and image.
     */
    public static class TypeNoProductsFoundViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterNoProductsAdapterBinding binding;

        public TypeNoProductsFoundViewHolder(MasterHomeAdapterNoProductsAdapterBinding convertView) {
            super(convertView.getRoot());
            this.binding = convertView;
        }
    }

    /**
     * Holder for view type 42. It is an inner class so bind can reach the adapter's activity and
     * context.
     */
    public class ExpertVisitViewHolder extends AbstractViewHolder {

        public ComposeView composeView;


        public ExpertVisitViewHolder(@NonNull  View itemView) {
            super(itemView);
            composeView = itemView.findViewById(R.id.compose_view);

        }


        /**
         * Renders the expert card with Compose. Nothing is rendered unless the adapter's activity
         * was set through setAppCompactActivity. The card's click shows a short toast.
         */
        public void bind(TypeExpertContainer expert,TapListener tapListener,Context mContext) {
            composeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    composeView.isAttachedToWindow();
                }
            });



            // A null activity ends the bind and leaves the compose view empty.
            if(getActivity(MasterHomeAdapter.this)==null){
                return;
            }else{
                // The expert data and the click action go to ComposeContent, which sets the
                // content for the given activity.
                ComposeContent.INSTANCE.setContentExpertFromJavaActivity(getActivity(MasterHomeAdapter.this), expert.getExpert(),()->{
                    ExtensionFunctionsKt.toastIt("I am clicked from container",getMContext(MasterHomeAdapter.this));
                    return null;
                });
            }

        }

    }

    /**
     * Base of every holder in this adapter. It looks up the close button, background image, card
     * view and main layout by id, and each may be null when the layout lacks that view. The close
     * button calls the holder's own Callback with "pageSource/title" and the container set on the
     * holder. The adapter's Callback and pageSource are not used here.
     */
    public abstract static class AbstractViewHolder extends RecyclerView.ViewHolder {

        private HomeContainer container;
        private String pageSource;
        protected ImageView backgroundImage;
        ViewGroup mainLayout;
        ViewGroup cardView;
        protected ImageButton closeButton;
        private MasterHomeAdapter.Callback callback;

        public AbstractViewHolder(View view) {
            super(view);
            // Initialize close button
            this.closeButton = view.findViewById(R.id.closeIB);
            // The click handler reads callback, pageSource and container when the tap happens, so
            // setCallback, setPageSource and setContainer after construction take effect.
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            String category = getPageSource() + "/" + container.getTitle();
                            callback.onCancelContainer(category, container);
                        }
                    }
                });
            }
            // backgroundImage stays null in layouts without backgroundImageView;
            // hasBackgroundImage reports that.
            backgroundImage = view.findViewById(R.id.backgroundImageView);
            cardView = view.findViewById(R.id.cardView);
            mainLayout = view.findViewById(R.id.mainLayout);
            if(container != null && container.getShowFullWidth() != null && Boolean.FALSE.equals(container.getShowFullWidth())){
                cardView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        }

        /**
         * setupBackgroundImage uses this to skip layouts without the image view.
         */
        protected boolean hasBackgroundImage() {
            return backgroundImage != null;
        }

        /**
         * Does nothing in layouts without a close button.
         */
        protected void setCloseVisible(boolean isVisible) {
            if (closeButton == null) {
                return;
            }
            closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        public HomeContainer getContainer() {
            return container;
        }

        public String getPageSource() {
            return pageSource;
        }

        /**
         * Sets the callback that the close button uses; it is separate from the adapter's
         * Callback.
         */
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setContainer(HomeContainer container) {
            this.container = container;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }
    }

    // Product Viewholder
    public static class ProductViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductViewBinding binding;

        /**
         * Holder for a single product view binding.
         */
        public ProductViewHolder(HomeAdapterProductViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    // Productlist viewholder
    public static class ProductGridViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductListViewBinding binding;

        /**
         * Holder for view type 606: a row of up to two products, filled by bind.
         */
        public ProductGridViewHolder(HomeAdapterProductListViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Hides the second product view
            binding.product2.setVisibility(View.GONE);
        }

        /** A row of the product grid: its first product, and the second when the row has one. */
        void bind(TypeProductListContainer row, int position, DynamicHomeFragmentV2.ProductTapListener<SkVariant> listener) {
            // Each row holds two products, so row 3 shows products 6 and 7 of the list.
            binding.product1.setData(row.getVariant1(), 2 * position, true, listener);
            SkVariant second = row.getVariant2();
            // A null second variant, or one with id 0, means the row has only one product, and the
            // second slot is hidden.
            boolean hasSecond = second != null && second.getId() != 0;
            binding.product2.setVisibility(hasSecond ? View.VISIBLE : View.GONE);
            if (hasSecond) binding.product2.setData(second, 2 * position + 1, true, listener);
        }

    }

    // Productlisttopfilter viewholder
    public static class PlpTopFilterViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductListTopFilterViewBinding binding;

        /**
         * Holder for view type 603. The filter shimmer shows from creation, and updateFilterUI
         * fills the horizontal pills list.
         */
        public PlpTopFilterViewHolder(HomeAdapterProductListTopFilterViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            binding.shimmerFilter.setVisibility(View.VISIBLE);
            binding.filtersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

    }

    // PlpTopFilterInfiniteHomeViewHolder viewholder
    public static class PlpTopFilterInfiniteHomeViewHolder extends AbstractViewHolder {

        private final HomeAdapterProductListTopFilterViewBinding binding;

        /**
         * Holder for view type 604, set up the same way as the 603 filter holder.
         */
        public PlpTopFilterInfiniteHomeViewHolder(HomeAdapterProductListTopFilterViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            binding.shimmerFilter.setVisibility(View.VISIBLE);
            binding.filtersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

    }

    // Productlisttopfilter viewholder
    public static class PlpTopFilterWithMultipleCombinationsViewHolder extends AbstractViewHolder {

        private final HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding binding;

        /**
         * Holder for view type 607. It starts with the shimmer showing and the inline filters list
         * hidden; both filter lists are horizontal.
         */
        public PlpTopFilterWithMultipleCombinationsViewHolder(HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            binding.shimmerFilter.setVisibility(View.VISIBLE);
            binding.filtersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.inlineFiltersRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Inline filters start hidden.
            binding.inlineFiltersRv.setVisibility(View.GONE);
        }


        static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding getBinding(PlpTopFilterWithMultipleCombinationsViewHolder holder) {
            return holder.binding;
        }
    }

    // Cluster filter viewholder
    public static class PlpClusterFilterWithMultipleCombinationsViewHolder extends AbstractViewHolder {

        private final ViewholderInfinitePlpClusterFilterBinding binding;

        /**
         * Holder for view type 610, the cluster filter row; its context parameter is not used
         * here.
         */
        public PlpClusterFilterWithMultipleCombinationsViewHolder(ViewholderInfinitePlpClusterFilterBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    // DeliveryLocationViewHolder viewholder
    public static class DeliveryLocationViewHolder extends AbstractViewHolder {

        private final TextView titleTV;
        private final TextView subtitleTV;

        /**
         * Holder with a title and a subtitle text, looked up by id.
         */
        public DeliveryLocationViewHolder(View binding) {
            super(binding);
            titleTV=binding.findViewById(R.id.titleTV);
            subtitleTV=binding.findViewById(R.id.subTitleTV);
        }

    }

    public static class SliderViewHolder extends AbstractViewHolder {

        /**
         * Holder that only keeps the base lookups of AbstractViewHolder.
         */
        public SliderViewHolder(View binding) {
            super(binding);
        }

    }

    public static class Type21ViewHolder extends AbstractViewHolder {

        private final View containerView;
        private final ImageView containerIV;
        private final ImageView titleIconIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final RecyclerView subRecyclerView;

        /**
         * Horizontal list holder with brand spacing, icon and texts, set up once at creation.
         */
        public Type21ViewHolder(View binding) {
            super(binding);
            containerView = binding.findViewById(R.id.containerView);
            containerIV = binding.findViewById(R.id.containerIV);
            titleIconIV = binding.findViewById(R.id.titleIconIV);
            headingTV = binding.findViewById(R.id.headingTV);
            subHeadingTV = binding.findViewById(R.id.subHeadingTV);
            descriptionTV = binding.findViewById(R.id.descTV);
            subRecyclerView = binding.findViewById(R.id.subRecyclerView);
            subRecyclerView.setHasFixedSize(false);
            int space = binding.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
            subRecyclerView.addItemDecoration(new SpacesBrandsItemDecoration(space));
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subRecyclerView.setLayoutManager(layoutManager);
        }

    }

    public static class Type22ViewHolder extends AbstractViewHolder {

        private final View containerView;
        private final ImageView containerIV;
        private final ImageView titleIconIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final RecyclerView subRecyclerView;

        /**
         * Holder with a 2-column grid and icon and texts, set up once at creation.
         */
        public Type22ViewHolder(View binding) {
            super(binding);
            containerView = binding.findViewById(R.id.containerView);
            containerIV = binding.findViewById(R.id.containerIV);
            titleIconIV = binding.findViewById(R.id.titleIconIV);
            headingTV = binding.findViewById(R.id.headingTV);
            subHeadingTV = binding.findViewById(R.id.subHeadingTV);
            descriptionTV = binding.findViewById(R.id.descTV);
            subRecyclerView = binding.findViewById(R.id.subRecyclerView);
            GridLayoutManager  layoutManager = new GridLayoutManager(binding.getContext(), 2);
            subRecyclerView.setHasFixedSize(false);
            subRecyclerView.setLayoutManager(layoutManager);
        }

    }
}

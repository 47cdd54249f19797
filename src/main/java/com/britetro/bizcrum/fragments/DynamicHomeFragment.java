/*
 * Renders a scrollable home page made of server-built containers for one seller type, under a
 * header with a super-category rail, delivery or address details and support and truck icons. A
 * load runs from onResume or an event, through onCategorySwitched or loadTopContainers, to
 * checkAndLoad and loadHomeStructure. The Retrofit callback then passes through
 * processHomeResponseData into processResponse, which appends to the list that MasterHomeAdapter
 * renders. When the structure runs out and the selected entity carries a product request, the page
 * switches to an endless product list paged by loadPlp, with filters from loadFilters and a filter
 * bottom sheet. The shared flags isLoading, canLoadPlp, hasMoreData and plpStart decide which of
 * the two loaders a scroll to the end triggers. The two small classes at the end handle the reply
 * to a favourite request and the snackbar's add-to-collection action.
 */
package com.britetro.bizcrum.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter;
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter;
import com.britetro.bizcrum.adapters.home.StickyHeaderItemDecorator;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.Address;
import com.britetro.bizcrum.api.models.ApiConfig;
import com.britetro.bizcrum.api.models.ApiConfigHandler;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.DarkStoreInfo;
import com.britetro.bizcrum.api.models.EntityHomeRequest;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.models.HomeStructRequest;
import com.britetro.bizcrum.api.models.NdrInfo;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SelectedSuperCategoryData;
import com.britetro.bizcrum.api.models.SuperCategoryData;
import com.britetro.bizcrum.api.models.TypeProductListContainer;
import com.britetro.bizcrum.api.models.TypeProductListTopFilterContainer;
import com.britetro.bizcrum.api.models.UpdateInfo;
import com.britetro.bizcrum.api.models.UpdateUserPrefResponse;
import com.britetro.bizcrum.api.models.UserPreference;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer;
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.customwidgets.NdrBottomSheet;
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.InjectDynamicContainers;
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler;
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.EntityItem;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.RmRequestCallbackResponse;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SkSeller;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.SkVariantV2;
import com.britetro.bizcrum.models.Type10Container;
import com.britetro.bizcrum.models.Type14Container;
import com.britetro.bizcrum.models.Type4Container;
import com.britetro.bizcrum.models.Type6Container;
import com.britetro.bizcrum.models.Type7Container;
import com.britetro.bizcrum.models.TypeEntityContainer;
import com.britetro.bizcrum.models.home.entities.DeliveryInfo;
import com.britetro.bizcrum.models.home.entities.HomePageEntity;
import com.britetro.bizcrum.models.home.entities.Payload;
import com.britetro.bizcrum.models.ndr.NdrOrdersData;
import com.britetro.bizcrum.models.singletone.ThemeConfig;
import com.britetro.bizcrum.models.userRating.ordersToRate.ItemsToRate;
import com.britetro.bizcrum.models.userRating.ordersToRate.Option__1;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel;
import com.britetro.bizcrum.viewmodels.MasterHomeVM;
import com.squareup.otto.Subscribe;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.widget.Toast;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.interfaces.AddToCollectionCallback;

/**
 * The fragment is itself the Retrofit Callback<BaseApiResponse> for both the home-structure
 * request and the filter request, so onResponse and onFailure tell the two apart by the runtime
 * type of the body and by comparing the call with filterCall. The adapter, rating, NDR,
 * address-sheet and super-category-rail listener roles also come back into this one object, so
 * most user actions end in a method of this class.
 */
public class DynamicHomeFragment extends BaseProductListFragment implements ManualResumable, MasterHomeAdapter.Callback, Callback<BaseApiResponse>, View.OnClickListener, TapListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler, HomeRatingsAdapter.HomeRatingActionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener, SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener, SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener {

    /**
     * Keys for the Bundle built by the newInstance factories; onCreate reads back ARG_PARAM1,
     * ARG_PARAM2 and ARG_PARAM3, and the seller type stored under ARG_PARAM3 chooses the API path,
     * the theme containers and the screen event name.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "sellerType";
    /**
     * Passed to navigateToSearch as the search source, and with a trailing slash as the adapter's
     * page source.
     */
    private static final String SOURCE_NAME = "Home";
    private static final String ARG_PAYLOAD_ENTITIES = "payload-entities";
    private static final int REQUEST_CODE_SPEECH_INPUT = 1;
    private static final String TAG = "DynamicHomeFragment";
    /**
     * Taken around some clears and removals of list (the reload branch in onResume,
     * homeRatingCloseTap, onSuccessNdrFeedback); the other code paths change list without holding
     * it.
     */
    final transient Object listLock = new Object();
    private final Boolean isMicTapped = false;
    private final boolean hasInlineFilter = false;
    private String mParam1;
    private String mParam2;
    private String sellerType;
    private InteractionListener mListener;
    private MasterHomeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout searchContainer;
    private RecyclerView mRecyclerView;
    private ImageView searchVoiceBT;
    private HomeDashboardViewModel viewModel;
    int pendingCounter;
    private LottieAnimationView headerLottie;
    private LinearLayout searchLl;
    private ImageView supportIcon;
    private View backgroundView;
    private ImageView proxySupportIcon;
    private TextView fragTruckCountTv;
    private TextView proxyFragTruckCountTv;
    private TextView visitBadge;
    private ImageView truckIcon;
    private ImageView proxyTruckIcon;
    private LinearLayout proxyIconsLl;
    private MotionLayout motionLayout;
    /**
     * Single backing list handed to MasterHomeAdapter; every load, injection, removal and retype
     * is done in place on this list and followed by a notify call, so the adapter's row positions
     * follow the list's indexes.
     */
    private ArrayList<HomeContainer> list;
    private LinearLayout darkStoreLayout;
    private RecyclerView superCategoriesRv;
    private SuperCategoriesRailAdapter superCategoriesAdapter;
    private ImageView darkStoreLogo;
    private LinearLayout pincodeAddressSelectorLl;
    private TextView darkStoreTitle, darkStoreSubtitle;
    /**
     * Ids of containers the user dismissed, saved with Methods.saveSkipIds and reloaded in
     * refilterAndUpdateList; any container whose id is in this list is retyped to -1 rather than
     * removed.
     */
    private ArrayList<String> skipConatinerIdsList;
    /**
     * Header payload for this seller type from the shared view model; it supplies the delivery
     * info, the tab orientation and the entity list that fills the super-category rail.
     */
    private Payload entitiesPayload;
    /**
     * Each request object is created once and reused, so later pages change only the start offset
     * (and, for the entity request, the entity id).
     */
    EntityHomeRequest entityHomeRequest;
    private HomeStructRequest homeStructRequest;
    private GenericFilter clusterFilter;
    private FilterDialog filterDialog;
    private boolean isFilterRequired;
    /**
     * Parsed from the selected entity's infinite product-list JSON; while it is null the
     * product-list mode never starts, because loadPlp, onClearFilter and onApplyFilter all return
     * early without it.
     */
    private ProductListRequest originalRequest = null;
    /**
     * canLoadPlp is true once product-list mode has begun and no product page is in flight; the
     * scroll listener then asks for plpStart + 20, so after pages at 0 and 20 the next request
     * starts at 40.
     */
    private boolean canLoadPlp = false;
    private int plpStart = 0;
    /**
     * Index of the last structure container at the moment product-list mode began; onClearFilter
     * and onApplyFilter pass it to clearPlpList when the product rows are reset.
     */
    private int lastContainerIndex;
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;
    private boolean isFilterApplied = false;
    private boolean isDarkStoreVisible = true;
    private View masterView;
    private View bottomProgressBar;
    /**
     * Guards loadHomeStructure against overlapping requests. onResponse and onFailure reset it,
     * processResponse clears it on any non-empty batch, and the filter methods set it while the
     * product list reloads.
     */
    private boolean isLoading = false;
    private int filterCount = 0;
    private ProductListRequest request = null;
    private ProductListRequest appliedRequest = null;
    /**
     * The first price filter applied is kept in appliedPriceFilter and substituted for the price
     * entry each time the request is rebuilt; onClearFilter resets wasPriceFilterApplied so the
     * next price filter is taken afresh.
     */
    private boolean wasPriceFilterApplied = false;
    private GenericFilter appliedPriceFilter = null;
    /**
     * Product count shown in the filter dialog until a filter response gives the real total;
     * oldTotalProds keeps the value before the last change so closing the dialog can put it back.
     */
    private String totalProds = "10,000";
    private String oldTotalProds = "10,000";
    /**
     * Set by onApplyFilter and cleared by onClearFilter; the filter observer registered in
     * onViewCreated scrolls to the last row when it is true.
     */
    private boolean scrollToLastPositionRequired = false;
    private boolean isSortByFilter;
    /**
     * Both flags are rewritten in onScrolled from the first and last visible rows and read by
     * toggleShowFilterUI.
     */
    private boolean canShowFilterLayout = false;
    private boolean isProductListVisible = false;
    HomePageEntity selectedEntity;
    /**
     * Cleared when a product page comes back empty, which stops the end-of-list check from loading
     * more; processResponse sets it again whenever a batch has rows.
     */
    private boolean hasMoreData = true;
    private String selectedTextColor = "#000000";
    /**
     * isLoadingFilter blocks a second filter request; filterCall keeps the call in flight so the
     * shared callbacks can tell a filter reply from a structure reply.
     */
    private boolean isLoadingFilter = false;
    private Call filterCall;
    private ImageView scrollToTopLl;
    /**
     * Kept so toggleShowFilterUI can remove the previous listener before adding a new one on each
     * resume; without that, every resume would stack another listener and each scroll would
     * trigger the loaders several times.
     */
    private RecyclerView.OnScrollListener homeScrollListener;
    int tabOrientation = 0;
    boolean pendingFlag = false;
    /**
     * The first onResume picks the selected entity and starts the loads; later resumes choose
     * between a reload, a full rebuild and a header refresh.
     */
    boolean isFirstLoad = true;
    ThemeConfig themeConfig = ThemeConfig.getInstance();
    /**
     * Number of containers the activity injected at the last addInjectableContainers call;
     * processResponse compares list.size() with it to tell whether the list still holds nothing
     * but injected containers.
     */
    int injectedCount = 0;
    /**
     * Adapter-position threshold for the scroll-to-top button in product-list mode; positions
     * count container rows as well as product rows.
     */
    private final int SHOW_TOP_AFTER_PRODUCTS = 20;
    int categoryPosition = 0;

    /**
     * Snapshot of the filter list restored when the filter dialog closes with a pills filter;
     * being static, it is shared by every instance of this fragment.
     */
    public static List<GenericFilter> oldFilterList = new ArrayList<>();

    /**
     * Puts the two optional strings and the seller type in the argument Bundle that onCreate reads
     * back.
     */
    public static DynamicHomeFragment newInstance(@Nullable String param1, @Nullable String param2, String sellerType) {
        DynamicHomeFragment fragment = new DynamicHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, sellerType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the header payload as a Parcelable plus the seller type in the argument Bundle.
     */
    public static DynamicHomeFragment newInstance(Payload payload, String sellerType) {
        DynamicHomeFragment fragment = new DynamicHomeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAYLOAD_ENTITIES, payload);
        args.putString(ARG_PARAM3, sellerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            sellerType = getArguments().getString(ARG_PARAM3);
        }
        skipConatinerIdsList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_home, container, false);
        BaseHomeActivity.ToolbarOptionBuilder optionBuilder = new BaseHomeActivity.ToolbarOptionBuilder();

        // The sampling tag follows the "displaySampling" flag in the app's package-named shared
        // preferences, defaulting to false; updateToolbar reads the same flag.
        boolean displaySampling = Methods.getSharedPreferences(BriteTroApplication.getAppContext(), BriteTroApplication.getAppContext().getPackageName(), 0).getBoolean("displaySampling", false);
        optionBuilder
                .setTitle("").setShowCall(true).setShowBottomNavigation(true)
                .setShowTruck(true)
                .setShowSearch(false)
                .setShowSamplingTag(displaySampling);
        applyToolbarOptions(optionBuilder);
        Log.d(TAG, "On Create View called");
        Properties propScreen = new Properties();
        if (SelectedSuperCategory.getInstance() != null) {
            propScreen.put("super_category", SelectedSuperCategory.getInstance().getCategoryName());
        }
        // Only the BRAND and BRAND_AGGREGATOR seller types send a screen event; any other value
        // sends none.
        if ("BRAND".equals(sellerType)) {
            SegmentHandlerV2.sendScreen(requireContext(), "Acme Brands Home", propScreen, true);
        } else if ("BRAND_AGGREGATOR".equals(sellerType)) {
            SegmentHandlerV2.sendScreen(requireContext(), "Acme Factory Home", propScreen, true);
        }
        return view;
    }

    /**
     * Injects the activity's containers, then adds theme-configured containers for the seller
     * type, and finally starts a structure load. For example, with the selected super category 5,
     * only configured containers whose super category id is 5 and whose type is not yet in the
     * list are added.
     */
    private void loadTopContainers() {
        addInjectableContainers(new InjectDynamicContainers());
        if ("BRAND".equals(sellerType)) {
            if (themeConfig.getBrandContainers() != null) {
                if (themeConfig.getBrandContainers().getContainers() != null) {
                    List<?> data = themeConfig.getBrandContainers().getContainers();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // The custom deserializer picks the concrete HomeContainer subclass for each
                    // JSON element, the same way the home response is decoded.
                    gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
                    Gson gson = gsonBuilder.create();
                    for (int i = 0; i < data.size(); i++) {
                        HomeContainer element = gson.fromJson((JsonElement) data.get(i), HomeContainer.class);
                        // Containers without a super category id, or while no category is
                        // selected, are skipped.
                        if (element.getSuperCategoryId() != null && SelectedSuperCategory.getInstance().getCategoryId() != null && element.getSuperCategoryId().equals(SelectedSuperCategory.getInstance().getCategoryId())) {
                            HomeContainer container = null;
                            // At most one container per type: a configured container is dropped
                            // when any container of the same type is already in the list.
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getType() == element.getType()) {
                                    container = list.get(j);
                                    break;
                                }
                            }
                            if (container == null) {
                                list.add(element);
                            }
                        }
                    }
                }
            }
        } else if ("BRAND_AGGREGATOR".equals(sellerType)) {
            if (themeConfig.getFactoryContainers() != null) {
                if (themeConfig.getFactoryContainers().getContainers() != null) {
                    List<?> data = themeConfig.getFactoryContainers().getContainers();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
                    Gson gson = gsonBuilder.create();
                    for (int i = 0; i < data.size(); i++) {
                        HomeContainer element = gson.fromJson((JsonElement) data.get(i), HomeContainer.class);
                        if (element.getSuperCategoryId() != null && SelectedSuperCategory.getInstance().getCategoryId() != null && element.getSuperCategoryId().equals(SelectedSuperCategory.getInstance().getCategoryId())) {
                            HomeContainer container = null;
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getType() == element.getType()) {
                                    container = list.get(j);
                                    break;
                                }
                            }
                            if (container == null) {
                                list.add(element);
                            }
                        }
                    }
                }
            }
        }
        // When onCategorySwitched has already started a load, this call reaches loadHomeStructure
        // while isLoading is true and returns without a second request.
        checkAndLoad();
    }

    @Subscribe
    public void addInjectableContainers(InjectDynamicContainers event) {
        if (!isFragmentActive()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!getSharedViewModel().getShowInjectableContainerOnHomePage()) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // Walks backwards so removing a type 106 or 107 entry does not shift the index of entries
        // still to be checked.
        for (int i = this.list.size() - 1; i >= 0; i--) {
            if (this.list.get(i).getType() == 106) {
                this.list.remove(i);
            } else if (this.list.get(i).getType() == 107) {
                this.list.remove(i);
            }
        }
        if (getActivity() == null) {
            return;
        }
        // The injectable list comes from the host activity, so with any other host the old entries
        // are removed and nothing new is added.
        if (!(getActivity() instanceof DynamicHomeActivity)) {
            return;
        }
        List<HomeContainer> containers = ((DynamicHomeActivity) getActivity()).getInjectableList();
        injectedCount = containers.size();
        for (HomeContainer eachContainer : containers) {
            if (!list.contains(eachContainer)) {
                // With a local structure list of size 3, a container goes in at index 3 when the
                // list has more than 3 entries, or is appended otherwise. Each container goes in
                // at the same index, so A then B end up as B, A.
                if (selectedEntity != null && selectedEntity.getStructureList() != null && !selectedEntity.getStructureList().isJsonNull()) {
                    int size = selectedEntity.getStructureList().size();
                    if (list.size() > size) {
                        list.add(size, eachContainer);
                    } else {
                        list.add(eachContainer);
                    }
                } else {
                    // Without a structure list, containers go in at index 1, right behind the
                    // first row; two containers A and B end up as first, B, A.
                    if (list.size() > 1) {
                        list.add(1, eachContainer);
                    } else {
                        list.add(eachContainer);
                    }
                }
            }
        }
        // Builds the adapter here if the event arrives before onViewCreated has made it; it is
        // attached to the RecyclerView only when the view exists, and onViewCreated attaches it
        // later otherwise.
        if (this.mAdapter == null) {
            this.mAdapter = new MasterHomeAdapter(getActivity(), list, this, new ViewModelProvider(getActivity()).get(MasterHomeVM.class), viewModel).setListener(new MasterHomeAdapter.MasterHomeAdapterInteractionListener() {
                @Override
                public void onNdrButtonTap(String source, NdrOrdersData ndrOrdersData) {
                    NdrInfo ndrInfo = new NdrInfo();
                    ndrInfo.setConsignmentId(ndrOrdersData.getConsignmentId());
                    ndrInfo.setButtonText(ndrOrdersData.getButtonText());
                    ndrInfo.setOrderId(ndrOrdersData.getOrderId());
                    ndrInfo.setSkOrderId(ndrOrdersData.getSkOrderId());
                    ndrInfo.setPopupOptions(ndrOrdersData.getPopupOptions());
                    ndrInfo.setCompanyName(ndrOrdersData.getCompanyName());
                    ndrInfo.setNdrDate(ndrOrdersData.getNdrDate());
                    ndrInfo.setNetAmount(ndrOrdersData.getNetAmount());
                    ndrInfo.setUnits(ndrOrdersData.getUnits());
                    // The NDR bottom sheet opens only when the order data carries popup options;
                    // otherwise the tap does nothing.
                    if (ndrInfo.getPopupOptions() != null) {
                        NdrBottomSheet
                                .newInstance(source, ndrInfo)
                                .show(DynamicHomeFragment.this.getChildFragmentManager(), "TAG");
                    }
                }
            });
            this.mAdapter.setSharedViewModel(this.getSharedViewModel());
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(mAdapter);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void sharePageDetails() {
    }

    /**
     * Saves the chosen super category as the user's preference on the server; only a reply with
     * status 1 moves the shared view model's selected header entity, and a failure is ignored.
     */
    public void categorySelected(SuperCategoryData data) {
        ApiInterface apiInterface = ApiClient.getApiInterface();
        UserPreference userPref = new UserPreference();
        // A missing id is sent as 0.
        userPref.setSelectedSuperCategory(new SelectedSuperCategoryData(data.getId() != null ? data.getId().longValue() : 0L, data.getTitle(), data.getIconUrl()));
        apiInterface.updateUserPreference(userPref).enqueue(new Callback<UpdateUserPrefResponse>() {
            @Override
            public void onResponse(Call<UpdateUserPrefResponse> call, Response<UpdateUserPrefResponse> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    getSharedViewModel().updateDynamicHOmePageHeadersSelectedEntity(sellerType, data.getId());
                }
            }

            @Override
            public void onFailure(Call<UpdateUserPrefResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterDialog = new FilterDialog();
        masterView = view.findViewById(R.id.masterView);
        headerLottie = view.findViewById(R.id.headerLottie);
        searchLl = view.findViewById(R.id.searchLl);
        supportIcon = view.findViewById(R.id.ic_support_iv);
        backgroundView = view.findViewById(R.id.backgroundView);
        proxySupportIcon = view.findViewById(R.id.proxy_support_iv);
        fragTruckCountTv = view.findViewById(R.id.fragTruckCountTv);
        proxyFragTruckCountTv = view.findViewById(R.id.proxyFragTruckCountTv);
        visitBadge = view.findViewById(R.id.visitBadge);
        truckIcon = view.findViewById(R.id.ic_truck_iv);
        proxyTruckIcon = view.findViewById(R.id.proxy_truck_iv);
        proxyIconsLl = view.findViewById(R.id.proxyIconsLl);
        motionLayout = view.findViewById(R.id.motionLayout);
        darkStoreLayout = view.findViewById(R.id.darkStoreLayout);
        superCategoriesRv = view.findViewById(R.id.superCategoriesRv);
        darkStoreLogo = view.findViewById(R.id.darkStoreLogo);
        darkStoreTitle = view.findViewById(R.id.darkStoreTitle);
        pincodeAddressSelectorLl = view.findViewById(R.id.pincodeAddressSelectorLl);
        darkStoreSubtitle = view.findViewById(R.id.darkStoreSubtitle);
        scrollToTopLl = view.findViewById(R.id.scrollToTopLl);
        // Read before the header is built, so the rail shows whatever entities the shared view
        // model held at this moment.
        entitiesPayload = getSharedViewModel().getDynamicHomePageHeaders(sellerType);

        // Both support icons send a BaseItem with target "support" to the host.
        supportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseItem baseItem = new BaseItem();
                baseItem.setTarget("support");
                mListener.onItemTap(baseItem);
            }
        });
        proxySupportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseItem baseItem = new BaseItem();
                baseItem.setTarget("support");
                mListener.onItemTap(baseItem);
            }
        });
        truckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wholesalers get a web-view item with the user id appended for creating a
                // purchase order; every other user gets the "my-truck" target.
                if (BUser.isWholesaler()) {
                    BaseItem baseItem = new BaseItem();
                    baseItem.setTitle(getString(R.string.creat_purchase_order));
                    baseItem.setAppendUserId(true);
                    baseItem.setTarget("web-view");
                    baseItem.setTargetContent("https://www.store.example/create-estimate/");
                    mListener.onItemTap(baseItem);
                } else {
                    BaseItem baseItem = new BaseItem();
                    baseItem.setTarget("my-truck");
                    mListener.onItemTap(baseItem);
                }
            }
        });
        proxyTruckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseItem baseItem = new BaseItem();
                baseItem.setTarget("my-truck");
                mListener.onItemTap(baseItem);
            }
        });
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        bottomProgressBar.setVisibility(View.GONE);
        searchContainer = view.findViewById(R.id.searchContainer);
        searchVoiceBT = view.findViewById(R.id.searchVoiceBT);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // Turning splitting off means a multi-touch gesture goes to a single child view instead of
        // being split across rows.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        darkStoreLayout.setVisibility(View.VISIBLE);
        if (entitiesPayload != null) {
            if (entitiesPayload.getDeliveryInfo() != null) {
                DeliveryInfo deliveryInfo = entitiesPayload.getDeliveryInfo();
                darkStoreTitle.setText(Html.fromHtml(deliveryInfo.getValidHeaderText()));
                darkStoreSubtitle.setText(Html.fromHtml(deliveryInfo.getValidSubtitleText()));
                Glide.with(this).load(deliveryInfo.getDeliveryIcon())
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .into(darkStoreLogo);
            }
            if (entitiesPayload.getEntities() != null && !entitiesPayload.getEntities().isEmpty()) {
                if (entitiesPayload.getTabOrientation() != null) {
                    tabOrientation = entitiesPayload.getTabOrientation();
                }
                // With up to three entities the rail is a grid with one column per entity, so the
                // tabs share the width; with four or more it becomes a horizontal scroller.
                if (entitiesPayload.getEntities().size() <= 3) {
                    int size = entitiesPayload.getEntities().size();
                    superCategoriesRv.setLayoutManager(new GridLayoutManager(getContext(), size));
                } else {
                    superCategoriesRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                }
                superCategoriesAdapter = new SuperCategoriesRailAdapter(getContext(), sellerType, viewModel, entitiesPayload.getEntities(), tabOrientation, selectedTextColor, this, getSharedViewModel());
                superCategoriesRv.setAdapter(superCategoriesAdapter);
            }
        } else {
            DarkStoreInfo info = getSharedViewModel().getDarkStoreData();
            if (info != null) {
                darkStoreLayout.setVisibility(View.VISIBLE);
                darkStoreLogo.setPadding(0, 0, 0, 0);
                Glide.with(this).load(info.getDarkStoreDeliveryLogo())
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .into(darkStoreLogo);
                darkStoreTitle.setText(Html.fromHtml(info.getDarkStoreDeliveryTimeText()));
                // Falls back to "zip, city" when the saved location has no complete address, and
                // to "No Selected Address" when there is no valid location; for zip 110001 and
                // city X this shows "110001, X".
                String addressText = "No Selected Address";
                PreferredGeoLocation preLoc = PreferredGeoLocation.getInstance();
                if (preLoc != null && preLoc.isValidGeoLocation()) {
                    if (preLoc.getCompleteAddress().isEmpty()) {
                        addressText = preLoc.getZipCode() + ", " + preLoc.getCity();
                    } else {
                        addressText = preLoc.getCompleteAddress();
                    }
                }
                darkStoreSubtitle.setText(Html.fromHtml(addressText));
            } else {
                darkStoreLayout.setVisibility(View.VISIBLE);
                // With neither a payload nor dark-store data, the header shows a location icon,
                // padded to fit, over a "Deliver To" title.
                darkStoreLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_td_location));
                darkStoreLogo.setPadding(10, 20, 10, 20);
                darkStoreTitle.setText("Deliver To");
                darkStoreSubtitle.setVisibility(View.VISIBLE);
                String addressText = "No Selected Address";
                PreferredGeoLocation preLoc = PreferredGeoLocation.getInstance();
                if (preLoc != null && preLoc.isValidGeoLocation()) {
                    if (preLoc.getCompleteAddress().isEmpty()) {
                        addressText = preLoc.getZipCode() + ", " + preLoc.getCity();
                    } else {
                        addressText = preLoc.getCompleteAddress();
                    }
                }
                darkStoreSubtitle.setText(Html.fromHtml(addressText));
            }
        }
        // sellerType is read here without a null check, so the fragment has to be created with a
        // seller type.
        if (sellerType.equalsIgnoreCase("BRAND")) {
            searchContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_brands));
        } else {
            searchContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_factory));
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // The view model, its filter observers and the adapter are built only while mAdapter is
        // null, so a recreated view reuses the adapter from the previous view.
        if (mAdapter == null) {
            viewModel = new ViewModelProvider(this).get(HomeDashboardViewModel.class);

            ((MutableLiveData<BaseApiResponse>) viewModel.getMapOfPlpFilterListResponses().get("")).observe(getViewLifecycleOwner(), new Observer<BaseApiResponse>() {
                @Override
                public void onChanged(@Nullable BaseApiResponse response) {
                    Log.d("getPlpFilterResponse : ", response.toString());
                    if (!response.isLoading()) {
                        if (response.isApiSuccess()) {
                            if (response instanceof FilterListResponse) {
                                FilterListResponse filterListResponse = (FilterListResponse) response;
                                filterList = (ArrayList<GenericFilter>) filterListResponse.getPayload();
                            }
                        } else {
                            response.isApiError();
                        }
                    }

                }
            });

            mAdapter = new MasterHomeAdapter(getActivity(), list, this, new ViewModelProvider(getActivity()).get(MasterHomeVM.class), viewModel).setListener(new MasterHomeAdapter.MasterHomeAdapterInteractionListener() {
                @Override
                public void onNdrButtonTap(String source, NdrOrdersData ndrOrdersData) {
                    NdrInfo ndrInfo = new NdrInfo();
                    ndrInfo.setConsignmentId(ndrOrdersData.getConsignmentId());
                    ndrInfo.setButtonText(ndrOrdersData.getButtonText());
                    ndrInfo.setOrderId(ndrOrdersData.getOrderId());
                    ndrInfo.setSkOrderId(ndrOrdersData.getSkOrderId());
                    ndrInfo.setPopupOptions(ndrOrdersData.getPopupOptions());
                    ndrInfo.setCompanyName(ndrOrdersData.getCompanyName());
                    ndrInfo.setNdrDate(ndrOrdersData.getNdrDate());
                    ndrInfo.setNetAmount(ndrOrdersData.getNetAmount());
                    ndrInfo.setUnits(ndrOrdersData.getUnits());
                    if (ndrInfo.getPopupOptions() != null) {
                        NdrBottomSheet
                                .newInstance(source, ndrInfo)
                                .show(DynamicHomeFragment.this.getChildFragmentManager(), "TAG");
                    }
                }
            });
            mAdapter.setSharedViewModel(this.getSharedViewModel());
            mAdapter.setShowFavourite(true);
            mAdapter.setProductListCallback(this.filterListUpdateListener);
        }
        setVisitTag(false);
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        // Registered only while no filters are loaded; a successful reply replaces filterList and,
        // after an applied filter, first scrolls to the last row.
        if (viewModel != null && filterList.isEmpty()) {
            ((MutableLiveData<BaseApiResponse>) viewModel.getMapOfPlpFilterListResponses().get("none")).observe(getViewLifecycleOwner(), new Observer<BaseApiResponse>() {
                @Override
                public void onChanged(@Nullable BaseApiResponse response) {
                    Log.d("getPlpFilterResponse : ", response.toString());
                    if (!response.isLoading()) {
                        if (response.isApiSuccess()) {
                            if (response instanceof FilterListResponse) {
                                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0 && scrollToLastPositionRequired) {
                                    mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
                                }
                                FilterListResponse filterListResponse = (FilterListResponse) response;
                                filterList = (ArrayList<GenericFilter>) filterListResponse.getPayload();
                            }
                        } else {
                            response.isApiError();
                        }
                    }
                }
            });
        }
        // The address sheet reports back through onAddressUpdated, because this fragment is set as
        // its listener.
        pincodeAddressSelectorLl.setOnClickListener(view1 -> {
            AddressSelectionBottomsheet addressSelectionBottomsheet = new AddressSelectionBottomsheet(getSharedViewModel());
            addressSelectionBottomsheet.setListener(DynamicHomeFragment.this);
            addressSelectionBottomsheet.show(getActivity().getSupportFragmentManager(), "AddressSelectionBottomsheet");
        });
        // Routes product-row events from the adapter: favourite toggles go to the base class,
        // filter events open the filter sheet, and taps open product details.
        mAdapter.setPlpListner(new ProductTapListener<SkVariant>() {
            @Override
            public void onFavouriteToggle(SkVariant item, String source, String productPosition) {
                if (item != null) {
                    DynamicHomeFragment.super.toggleFavourite(item.getId());
                }
            }

            @Override
            public void showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE viewType, int drawableId, String totalProducts, GenericFilter genericFilter, String API_FILTER_SOURCE) {
                DynamicHomeFragment.this.showFilterBottomSheet(viewType, drawableId, totalProducts, genericFilter, API_FILTER_SOURCE);

            }

            @Override
            public void onFilterSelectedUi(GenericFilter genericFilter) {
                onFilterSelected(genericFilter);

            }

            @Override
            public void onTap(SkVariant item, int position) {
                launchProDetails(item, position);

            }
        });
        mAdapter.useRecyclerViewPool(true);
        mAdapter.setPageSource(SOURCE_NAME + "/");
        // A layout manager is set only once per RecyclerView, so returning to a kept view does not
        // replace the manager the scroll code reads.
        if (mRecyclerView.getLayoutManager() == null) {
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        }

        mRecyclerView.setAdapter(mAdapter);
        // Built after the adapter is set, since the decorator is attached with both the adapter
        // and the RecyclerView.
        initStickyItemDecorator();
        scrollToTopLl.setVisibility(View.GONE);
        scrollToTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Tells the host the view is ready; this is the last step, so the host sees a fully wired
        // list.
        mListener.onFragmentViewCreated();
    }

    StickyHeaderItemDecorator stickyDecorator;

    /**
     * Releases the old decorator's references before making a new one, so a decorator from an
     * earlier view does not keep that view alive.
     */
    private void initStickyItemDecorator() {
        if (stickyDecorator != null) {
            stickyDecorator.clearReferences();
            stickyDecorator = null;
        }

        stickyDecorator = new StickyHeaderItemDecorator();
        stickyDecorator.attachRecyclerView(mAdapter, mRecyclerView, mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAdapter != null) {
            mAdapter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "On resume called:" + isVisible());
        if (mAdapter != null) {
            mAdapter.setCallback(this);
            mAdapter.setmListener(this);
        }
        // Both truck counters show the shared count whenever it changes.
        getSharedViewModel().getTruckCount().observe(getViewLifecycleOwner(), (Observer<Integer>) integer -> {
            fragTruckCountTv.setText(String.valueOf(integer));
            proxyFragTruckCountTv.setText(String.valueOf(integer));
        });


        // The first resume picks the selected entity (the one already held, or the header entity
        // flagged 1) and switches to it, then loads the top containers.
        if (isFirstLoad) {
            isFirstLoad = false;
            if (selectedEntity != null) {
                if (selectedEntity.getTextColor() != null) {
                    selectedTextColor = selectedEntity.getTextColor();
                }
                onCategorySwitched(selectedEntity, categoryPosition);
            } else {
                Payload pageHeaders = getSharedViewModel().getDynamicHomePageHeaders(sellerType);
                if (pageHeaders != null && pageHeaders.getEntities() != null && !pageHeaders.getEntities().isEmpty()) {
                    for (HomePageEntity eachEntity : pageHeaders.getEntities()) {
                        if (eachEntity.isSelected() == 1) {
                            selectedEntity = eachEntity;
                            if (selectedEntity.getTextColor() != null) {
                                selectedTextColor = selectedEntity.getTextColor();
                            }
                            onCategorySwitched(selectedEntity, categoryPosition);
                            break;
                        }
                    }
                }
            }
            loadTopContainers();
        } else if (list.isEmpty() && !isLoading) {
            onReloadDynamicContainers(new ReloadDynamicContainersEvent());
        } else if (isReloadRequired() && !isLoading) {
            setReloadRequired(false);
            synchronized (listLock) {
                if (list != null) {
                    list.clear();
                }
            }
            loadTopContainers();
        } else if (selectedEntity != null) {
            updateHeaderUi(selectedEntity);
        }
        if (mAdapter != null) {
            mAdapter.onResume();
        }
        searchContainer.setOnClickListener(this);
        searchVoiceBT.setOnClickListener(this);
        updateSearchTerm(sellerType);
        toggleShowFilterUI();
        // When the activity reports a context switch, its bottom navigation is updated 200 ms
        // later; the activity is checked again because the fragment may have detached by then.
        if (getActivity() != null && ((DynamicHomeActivity) getActivity()).isContextSwitched()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        ((DynamicHomeActivity) getActivity()).updateBottomNavigationContext();
                }
            }, 200);

        }
    }

    /**
     * Refreshes the filter UI when allowed, then replaces the scroll listener that drives
     * pagination, the collapsing header and the scroll-to-top button.
     */
    private void toggleShowFilterUI() {
        if (canShowFilterLayout) {
            if (filterList != null && !filterList.isEmpty() && isProductListVisible) {
                updateFilterUi();
            }
        }
        if (homeScrollListener != null) {
            mRecyclerView.removeOnScrollListener(homeScrollListener);
        }
        homeScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any open dialog from the base class is dismissed as soon as the user starts
                // dragging or the list is settling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }


                int totalChildCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // With 8 rows on screen, the first at position 92 and 100 rows in all, 8 + 92 >=
                // 100, so the next page loads: a product page in product-list mode, otherwise more
                // structure.
                if (hasMoreData && !isLoading && (totalChildCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
                    if (canLoadPlp) {
                        loadPlp(plpStart + 20);
                    } else {
                        checkAndLoad();
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollRange = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();

                if (scrollRange > 0) {
                    // Header progress moves twenty times faster than the share of the list
                    // scrolled: with a range of 4000 px, a 100 px scroll adds 0.5, and the result
                    // is clamped to 0..1.
                    float scrollPercentage = Math.max(0, Math.min(1, motionLayout.getProgress() + ((float) dy / scrollRange * 20)));
                    motionLayout.setProgress(scrollPercentage);
                }

                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Reaching the first row always resets the header to fully expanded.
                if (firstVisibleItemPosition == 0) {
                    motionLayout.setProgress(0f);
                }
                // 603 is the type given to the top-filter row in loadFilters and 606 the type
                // given to product-pair rows in loadPlp; the flags record whether that row is at
                // the top or on screen.
                canShowFilterLayout = mAdapter.getItemViewType(firstVisibleItemPosition) != 603;
                isProductListVisible = mAdapter.getItemViewType(firstVisibleItemPosition) == 606 || mAdapter.getItemViewType(lastVisibleItemPosition) == 606;
                handleScrollToTopVisibility(lastVisibleItemPosition);
            }
        };
        mRecyclerView.addOnScrollListener(homeScrollListener);
    }

    /**
     * Runs the same end-of-list check as the scroll listener, without waiting for a scroll event.
     */
    private void handlePagination() {
        int totalChildCount = mLayoutManager.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (hasMoreData && !isLoading && totalChildCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            if (canLoadPlp) {
                loadPlp(plpStart + 20);
            } else {
                checkAndLoad();
            }
        }
    }

    /**
     * Works only in product-list mode: the button appears once the last visible position passes 20
     * and hides below 20; at exactly 20 it keeps its state.
     */
    private void handleScrollToTopVisibility(int lastVisibleItemPosition) {
        boolean showScrollToTop = true;
        if (scrollToTopLl.getVisibility() == View.VISIBLE) {
            showScrollToTop = false;
        } else {
            showScrollToTop = true;
        }
        if (canLoadPlp) {
            if (lastVisibleItemPosition > SHOW_TOP_AFTER_PRODUCTS && showScrollToTop) {
                scrollToTopLl.setVisibility(View.VISIBLE);
            } else if (lastVisibleItemPosition < SHOW_TOP_AFTER_PRODUCTS) {
                scrollToTopLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear search over the dismissed ids; null entries never match.
     */
    private boolean containsSkipId(String pId) {
        boolean idFound = false;
        String dismissedId;
        for (int index = 0; index < skipConatinerIdsList.size(); index++) {
            dismissedId = skipConatinerIdsList.get(index);
            if (dismissedId != null && dismissedId.equals(pId)) {
                idFound = true;
                break;
            }
        }
        return idFound;
    }

    /**
     * Detects whether the top-filter row (type 603) is already in the list, so loadFilters adds it
     * only once.
     */
    private boolean containsTopFilterRow() {
        for (HomeContainer container : list) {
            if (container != null && container.getType() == 603) {
                return true;
            }
        }
        return false;
    }

    /**
     * When offline, shows the no-internet state, with a flag for whether the list is empty; its
     * retry calls loadHomeStructure directly without checking the connection again.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            loadHomeStructure();
        } else {
            showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    loadHomeStructure();
                }
            });
        }
    }

    /**
     * Offline, it also marks the filter dialog if it is showing, and its retry repeats this whole
     * check.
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
                    checkAndLoadFilters();
                }
            });
        }
    }

    /**
     * Starts one page of the home structure unless a load is already running. The reply arrives in
     * onResponse or onFailure on this fragment, which clear isLoading.
     */
    private void loadHomeStructure() {
        Log.i(TAG, "Home Structure Loading started");
        if (isLoading) {
            return;
        }
        isLoading = true;
        Call call;
        // Promotion entities load through the entity endpoint with their entity id; every other
        // case uses the seller-type endpoint.
        boolean usesEntityRequest = selectedEntity != null && selectedEntity.getEntityType() != null && selectedEntity.getEntityType().equalsIgnoreCase("promotion");
        if (usesEntityRequest) {
            if (entityHomeRequest == null) {
                entityHomeRequest = new EntityHomeRequest();
            }
            // The start offset counts only server-sent containers already in the list, so
            // injected, banner and local structure rows do not shift paging.
            entityHomeRequest.setStart(getListSizeForLoadMore());
            if (selectedEntity.getEntityId() != null) {
                entityHomeRequest.setEntityId(selectedEntity.getEntityId().intValue());
            }
            call = ApiClient.getApiInterface().loadEntityHomeStructure(entityHomeRequest);
        } else {
            if (homeStructRequest == null) {
                homeStructRequest = new HomeStructRequest();
            }
            homeStructRequest.setStart(getListSizeForLoadMore());
            call = ApiClient.getApiInterface().loadHomeStructure(sellerType, homeStructRequest);
        }
        // A start of 0 is a fresh page, so product-list mode is reset and the scroll-to-top button
        // hidden; any later page shows the bottom progress bar instead.
        if (!usesEntityRequest && homeStructRequest != null && homeStructRequest.getStart() == 0) {
            canLoadPlp = false;
            plpStart = 0;
            scrollToTopLl.setVisibility(View.GONE);
        } else if (usesEntityRequest && entityHomeRequest != null && entityHomeRequest.getStart() == 0) {
            canLoadPlp = false;
            plpStart = 0;
            scrollToTopLl.setVisibility(View.GONE);
        } else {
            bottomProgressBar.setVisibility(View.VISIBLE);
        }
        call.enqueue(this);
    }

    /**
     * Sends a filter request built from the current product request, adding the top-filter row on
     * the first run. It returns without a request while a filter call is in flight, or when no
     * product request exists.
     */
    private void loadFilters() {
        Log.d(TAG, "Filters Loading Api called");
        // The adapter is put into its loading state before the guards, including when the method
        // returns early.
        mAdapter.setFilterLoading(true);
        if (isLoadingFilter) {
            return;
        }
        if (request == null) {
            return;
        }
        // The request is made category-agnostic, but the selected super category is added as a
        // filter when the request lacks one, and the city and state of a valid saved location are
        // set.
        request.setCategoryAgnostic(true);
        SelectedSuperCategory sl = SelectedSuperCategory.getInstance();
        if (sl != null) {
            if (!request.hasSuperCategoryFilter()) {
                request.addOrUpdateFilter(sl.getSuperCategoryFilter());
            }
        }
        PreferredGeoLocation defaultLocation = PreferredGeoLocation.getInstance();
        if (defaultLocation != null && defaultLocation.isValidGeoLocation()) {
            request.setCity(defaultLocation.getCity());
            request.setState(defaultLocation.getState());
        }
        ApiConfig filterAPI = getFiltersApiConfig();
        filterDialog.hideProgressLayout();
        if (filterAPI != null) {
            TypeProductListTopFilterContainer topFilterContainer = new TypeProductListTopFilterContainer();
            topFilterContainer.setType(603);
            // The top-filter row (603) goes at the end of the list, and containsTopFilterRow stops
            // it from being added twice.
            if (list != null && !containsTopFilterRow()) {
                list.add(topFilterContainer);
            }
            String endPoint = "https://api.store.example/g/" + filterAPI.getPath();
            Call call = ApiClient.getApiInterface().loadProductFiltersV6(sellerType, endPoint, request);
            // The request tag records its source and request data; this happens only when the tag
            // is a RequestTag.
            if (call.request().tag() != null && call.request().tag() instanceof RequestTag) {
                if (call.request().tag() != null) {
                    ((RequestTag) call.request().tag()).setSource("loadProductFilter");
                    ((RequestTag) call.request().tag()).setRequestInfo(call.request().tag().toString());
                }
            }
            // The call is kept so the shared callbacks can match it and clear isLoadingFilter.
            isLoadingFilter = true;
            filterCall = call;
            call.enqueue(this);
        } else {
            Log.e(TAG, "Filters Api not configured");
        }
    }

    private CtrInfo infinitePlpCtrInfo;

    /**
     * Loads one page of products from the given start offset and turns them into rows of two. It
     * needs originalRequest and a configured product-list API; otherwise it returns without a
     * request.
     */
    private void loadPlp(int start) {
        if (originalRequest == null) {
            return;
        }
        // One funnel record is created per fragment and reused for every page and for
        // product-detail navigation.
        if (infinitePlpCtrInfo == null) {
            infinitePlpCtrInfo = new CtrInfo();
            infinitePlpCtrInfo.setFunnelType("InfinitePlp");
        }
        this.plpStart = start;
        // Clearing canLoadPlp while the page is in flight stops the scroll listener from asking
        // for the same page again; a successful reply sets it back.
        canLoadPlp = false;
        // The clone is made only when needed, so filters already applied to request stay in effect
        // for later pages.
        if (request == null) {
            request = originalRequest.makeClone();
        }
        request.setStart(start);
        request.setCategoryAgnostic(true);
        PreferredGeoLocation defaultLocation = PreferredGeoLocation.getInstance();
        if (defaultLocation != null && defaultLocation.isValidGeoLocation()) {
            request.setCity(defaultLocation.getCity());
            request.setState(defaultLocation.getState());
        }
        // Without an API config handler, canLoadPlp stays false, so the next end-of-list scroll
        // goes to checkAndLoad instead.
        if (ApiConfigHandler.getInstance() == null) {
            return;
        }
        ApiConfig config = ApiConfigHandler.getInstance().getApiConfig(ProductListDynamicConfigurationFragment.Companion.getLIST_API_TAG_NAME());
        if (config != null) {
            bottomProgressBar.setVisibility(View.VISIBLE);
            String endPoint = "https://api.store.example/g/ba/" + config.getPath();
            Call<ProductListResponse> call = ApiClient.getApiInterface().loadAllProductsV6(sellerType, "webp", endPoint, request);
            if (call.request().tag() != null && call.request().tag() instanceof RequestTag) {
                if (call.request().tag() != null) {
                    ((RequestTag) call.request().tag()).setSource("loadProductList");
                    ((RequestTag) call.request().tag()).setRequestInfo(request.toString());
                    ((RequestTag) call.request().tag()).setFiltersReloadRequired(false);
                }
            }
            call.enqueue(new Callback<ProductListResponse>() {

                @Override
                public void onFailure(Call<ProductListResponse> call, Throwable t) {
                    bottomProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                    ProductListResponse productListResponse = response.body();
                    bottomProgressBar.setVisibility(View.GONE);
                    // A non-empty page sends a "Product List Viewed" analytics event describing
                    // every product, then adds the product rows.
                    if (productListResponse != null && productListResponse.getPayload() != null && productListResponse.getPayload().size() > 0) {
                        hasMoreData = true;
                        List<HomeContainer> containers = new ArrayList<>();
                        int size = productListResponse.getPayload().size();
                        List<SkVariant> list = productListResponse.getPayload();
                        Properties.Product[] productArray = null;
                        int count = 0;
                        for (int i = 0; i < size; i++) {
                            SkVariant skVariant = list.get(i);
                            if (productArray == null) {
                                productArray = new Properties.Product[productListResponse.getPayload().size()];
                            }
                            Properties.Product product = new Properties.Product(String.valueOf(skVariant.getProductId()), String.valueOf(skVariant.getId()), skVariant.getSkPrice());
                            Properties seller = new Properties();
                            seller.put("seller_name", skVariant.getSellerName());
                            seller.put("seller_id", skVariant.getSellerId());
                            seller.put("seller_type", skVariant.getFactoryType());
                            product.put("seller", seller);
                            product.put("product_id", skVariant.getProductId());
                            product.put("product_score", skVariant.getProductScore());
                            if (skVariant.getSizeSet() != null) {
                                product.put("size_set", skVariant.getSizeSet());
                            }
                            product.put("group", skVariant.getSubCategory());
                            product.put("variant_count", skVariant.getvCount());
                            product.put("variant_tag", skVariant.getVariantTag());
                            product.put("variant_color", skVariant.getColorName());
                            product.put("variant_id", skVariant.getId());

                            Properties priceBreakup = new Properties();
                            priceBreakup.put("total_price", skVariant.getTotalPrice());
                            priceBreakup.put("surge", skVariant.getSurgePrice());
                            priceBreakup.put("is_geo_pricing_applicable", skVariant.getGeoPricing());
                            priceBreakup.put("discount", skVariant.getDiscountAmount());
                            priceBreakup.put("base_price", skVariant.getBasePrice());
                            // mrp is only added to the price breakup when it is positive.
                            if (skVariant.getMrp() > 0) {
                                priceBreakup.put("mrp", skVariant.getMrp() > 0 ? skVariant.getMrp() : null);
                            }
                            product.put("price_breakup", priceBreakup);
                            product.put("brand", skVariant.getBrandName());
                            product.put("image_url", skVariant.getImageUrl());
                            product.put("name", skVariant.getTitle());
                            product.put("position", i);
                            if (skVariant.getStockMessage() != null && !skVariant.getStockMessage().isEmpty()) {
                                product.put("stock_message", skVariant.getStockMessage());
                            }
                            // moq is parsed from the digits Methods.extractInt pulls out of the
                            // text; when that fails, the entry is null.
                            try {
                                product.put("moq", Integer.parseInt(Methods.extractInt(skVariant.getMoq())));
                            } catch (Exception exception) {
                                product.put("moq", null);
                            }
                            product.put("category", skVariant.getCategory());
                            product.put("sub_category", skVariant.getSubCategory());
                            productArray[count++] = product;
                        }
                        Properties eventParams = new Properties();
                        // The list id joins title and subtitle, so a missing subtitle leaves a
                        // trailing space.
                        eventParams.put("list_id", getTitle() + " " + (getSubtitle() != null ? getSubtitle() : ""));
                        if (productArray != null) {
                            eventParams.putProducts(productArray);
                        }
                        eventParams.put("result_count", productListResponse.getResultCount());
                        eventParams.put("source", "INFINITE_PLP");
                        if (infinitePlpCtrInfo != null) {
                            if (infinitePlpCtrInfo.getFunnelId() != null) {
                                eventParams.put("funnel_id", infinitePlpCtrInfo.getFunnelId());
                                eventParams.put("funnel_type", infinitePlpCtrInfo.getFunnelType());
                                if (infinitePlpCtrInfo.getSourceFunnelId() != null) {
                                    eventParams.put("source_funnel_id", infinitePlpCtrInfo.getSourceFunnelId());
                                }
                            }
                        }
                        eventParams.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
                        SegmentHandlerV2.sendEvent(getActivity(), "Product List Viewed", eventParams, true);
                        canLoadPlp = true;
                        // two variants per row
                        for (int i = 0; i < size; i += 2) {
                            SkVariant skVariant = list.get(i);
                            // Products are paired in order; with 5 products the rows are (0,1),
                            // (2,3) and (4, null).
                            SkVariant skVariant1 = (i + 1) < size ? list.get(i + 1) : null;
                            HomeContainer container = new TypeProductListContainer(skVariant, skVariant1);
                            container.setType(606);
                            containers.add(container);
                        }
                        // processResponse appends the rows and, since the batch is not empty,
                        // clears isLoading and refreshes the adapter.
                        processResponse(containers);
                    } else {
                        // An empty page ends pagination until a later load sets hasMoreData again.
                        hasMoreData = false;
                    }
                }
            });
        }
    }

    /**
     * Opens product details for a tapped variant; a null variant or a missing host listener does
     * nothing, and the funnel data is attached once any product page has loaded.
     */
    private void launchProDetails(SkVariant variant, int position) {
        if (variant == null) {
            return;
        }
        if (mListener != null) {
            ExtraParams extraParams = new ExtraParams();
            extraParams.setTitle(getTitle());
            extraParams.setSource("product-listing");
            extraParams.setInternalUtm(internalUtm);
            extraParams.setAppPageSource(String.valueOf(SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST));
            extraParams.setSegmentSourceTitle(getTitle());
            if (infinitePlpCtrInfo != null) {
                extraParams.setCtrInfo(infinitePlpCtrInfo);
            }
            mListener.navigateToProductDetails(extraParams, variant.getId(), variant.getProductScore(), position);
        }
    }

    /**
     * Counts server-sent containers: entries that were not injected locally and are neither type
     * 102 nor 104, minus the size of the local structure list, and never below zero. For example,
     * 3 structure rows, 10 server rows and one 102 banner give 13 - 3 = 10.
     */
    private int getListSizeForLoadMore() {
        int realSize = 0;
        if (list != null && !list.isEmpty()) {

            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).getType();
                if (!list.get(i).isDynamicallyInjected()) { //excluding containers injected locally.
                    if (type != 102) {
                        if (type != 104) {
                            realSize++;
                        }
                    }
                }
            }
        }
        if (selectedEntity != null && selectedEntity.getStructureList() != null && selectedEntity.getStructureList().size() > 0) {
            realSize = realSize - selectedEntity.getStructureList().size();
        }
        if (realSize < 0) {
            realSize = 0;
        }
        return realSize;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "On Pause called");
        if (mAdapter != null) {
            mAdapter.setCallback(null);
            mAdapter.setmListener(null);
        }

        if (mAdapter != null) {
            mAdapter.onPause();
        }

        searchContainer.setOnClickListener(null);
        searchVoiceBT.setOnClickListener(null);

    }

    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation location) {
        super.onPreferredGeoLocationUpdate(location);
        if (isFragmentActive()) {
            if (list != null) {
                list.clear();
            }
            setReloadRequired(true);
        } else {
            if (list != null) {
                list.clear();
            }
            setReloadRequired(true);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance().getTempSeller() != null) {
            if (SelectedSuperCategory.getInstance().getTempSeller().equals(sellerType)) {
                SelectedSuperCategory.getInstance().resetTempId();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
            Log.d(TAG, "On Attach called");
        } else {
            throw new RuntimeException(context + " must implement InteractionListener");
        }
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        Log.d(TAG, "On detached");
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchContainer:
                Properties properties = new Properties();
                properties.put("search_mode", "text");
                properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
                SegmentHandlerV2.sendEvent(getActivity(), "Search Tapped", properties, true);
                if (mListener != null) {
                    mListener.navigateToSearch(SOURCE_NAME, null);
                }
                break;
            case R.id.searchVoiceBT:
                if (mListener != null) {
                    mListener.onSearchVoiceButtonTap();
                }
                break;
        }
    }

    /**
     * Decodes the home payload into containers. Each element is decoded on its own, so a malformed
     * one is logged and skipped instead of dropping the whole page; a missing or empty payload is
     * passed on as null.
     */
    private void processHomeResponseData(HomeResponse homeResponse) {
        if (homeResponse.getPayload() != null && !homeResponse.getPayload().isJsonNull() && homeResponse.getPayload().size() > 0) {
            List<HomeContainer> data = new ArrayList<>();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
            Gson gson = gsonBuilder.create();
            for (int i = 0; i < homeResponse.getPayload().size(); i++) {
                try {
                    data.add(gson.fromJson(homeResponse.getPayload().get(i), HomeContainer.class));
                } catch (Exception exception) {
                    Log.e(TAG, "" + exception.getLocalizedMessage(), exception);
                }
            }
            processResponse(data);
        } else {
            processResponse(null);
        }
    }

    /**
     * Merges one batch of containers into the list and decides what comes next. A non-empty batch
     * is tagged, positioned and reported; an empty or missing batch moves to product-list mode
     * when the entity has a product request; in every case dismissed containers are retyped
     * afterwards.
     */
    private void processResponse(@Nullable List<HomeContainer> response) {
        if (response == null) {
            Log.e(TAG, "API Response is NUll");
        }
        // An empty batch reopens both loaders; the branches below then decide which one runs.
        if (response != null && response.isEmpty()) {
            Log.e(TAG, "API Response is EMPTY");
            canLoadPlp = true;
            hasMoreData = true;
        }
        if (response != null && !response.isEmpty()) {
            // A first batch is one that arrives while the list holds only injected containers:
            // with injectedCount 2 and two rows, 2 - 2 = 0 < 1. Only then are the update banner
            // and the page-load event handled here.
            if (list.isEmpty() || ((list.size() - injectedCount) < 1)) {
                if (updateInfo != null) {
                    HomeContainer container = null;
                    // Scans for a 102 banner already present so that a second one is not inserted.
                    for (int i = 0; i < list.size(); i++) {
                        HomeContainer container1 = list.get(i);
                        if (container1.getType() == 102) {
                            container = container1;
                        }
                    }
                    if (container == null) {
                        container = new HomeContainer();
                        container.setType(102);
                        container.setTitle(updateInfo.getTitle());
                        container.setDescription(updateInfo.getMessage());
                        container.setTarget(updateInfo.isForceUpdate() ? "trigger-force-app-update" : "trigger-flexible-app-update");
                        container.setCancellable(true);
                        if (!list.contains(container)) {
                            // The banner goes in at index 2 when the list has at least two rows,
                            // otherwise at index 0 or 1, whichever the list size allows.
                            if (list.size() > 1) {
                                list.add(2, container);
                            } else {
                                list.add(Math.min(1, list.size()), container);
                            }
                        }
                    }
                }
                if (!response.isEmpty()) {
                    firePageLoadEvent();
                } else {
                    return;
                }
            }

            Properties eventParams = new Properties();
            List<Properties> containers = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                HomeContainer container = response.get(i);
                if (container != null) {
                    // Items in each container get tracking fields from the container: the
                    // container title as terms, the item's own target as content and its id as
                    // brand, but only where the item has no valid tracking of its own.
                    if (container instanceof Type4Container) {
                        Type4Container type4Container = (Type4Container) container;
                        List<SkSeller> sellerList = type4Container.getObjectList();
                        if (list != null) {
                            for (int j = 0; j < sellerList.size(); j++) {
                                SkSeller entity = sellerList.get(j);
                                if (entity != null && entity.getVariantList() != null) {
                                    entity.setFromContainer(true);
                                    if (!entity.hasValidInternalUtm()) {
                                        entity.setUtmTerms(container.getTitle());
                                        entity.setUtmContent(entity.getTarget());
                                        entity.setUtmBrand(String.valueOf(entity.getId()));
                                    }
                                    List<SkVariantV2> variants = entity.getVariantList();
                                    for (int k = 0; k < variants.size(); k++) {
                                        SkVariantV2 variant = variants.get(k);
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
                    } else if (container instanceof Type10Container) {
                        Type10Container type10Container = (Type10Container) container;
                        List<?> sellerList = type10Container.getObjectList();
                        if (list != null) {
                            for (int j = 0; j < sellerList.size(); j++) {
                                SkSeller entity = (SkSeller) sellerList.get(j);
                                if (entity != null && entity.getVariantList() != null) {
                                    entity.setFromContainer(true);
                                    if (!entity.hasValidInternalUtm()) {
                                        entity.setUtmTerms(container.getTitle());
                                        entity.setUtmContent(entity.getTarget());
                                        entity.setUtmBrand(String.valueOf(entity.getId()));
                                    }
                                    List<SkVariantV2> variants = entity.getVariantList();
                                    for (int k = 0; k < variants.size(); k++) {
                                        SkVariantV2 variant = variants.get(k);
                                        if (variant != null && !variant.hasValidInternalUtm()) {
                                            variant.setFromContainer(true);
                                            variant.setUtmTerms(container.getTitle());
                                            variant.setUtmContent(variant.getTarget());
                                            variant.setUtmBrand(String.valueOf(variant.getId()));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (container instanceof Type6Container) {
                        // The container itself is tagged with its title, its target and "Home" as
                        // brand, regardless of existing values.
                        Type6Container type6Container = (Type6Container) container;
                        type6Container.setFromContainer(true);
                        type6Container.setUtmTerms(container.getTitle());
                        type6Container.setUtmContent(container.getTarget());
                        type6Container.setUtmBrand("Home");
                        List<SkVariant> variants = type6Container.getObjectList();
                        if (variants != null) {
                            for (int j = 0; j < variants.size(); j++) {
                                SkVariant variant = variants.get(j);
                                if (variant != null && !variant.hasValidInternalUtm()) {
                                    variant.setFromContainer(true);
                                    variant.setUtmTerms(container.getTitle());
                                    variant.setUtmContent(variant.getTarget());
                                    variant.setUtmBrand(String.valueOf(variant.getId()));
                                }
                            }
                        }
                    } else if (container instanceof Type7Container) {
                        Type7Container type7Container = (Type7Container) container;
                        type7Container.setFromContainer(true);
                        type7Container.setUtmTerms(type7Container.getTitle());
                        type7Container.setUtmContent(type7Container.getTarget());
                        type7Container.setUtmBrand("Home");
                        List<BaseItem> categories = type7Container.getObjectList();
                        if (categories != null) {
                            for (int k = 0; k < categories.size(); k++) {
                                BaseItem baseItem = categories.get(k);
                                if (baseItem != null && !baseItem.hasValidInternalUtm()) {
                                    baseItem.setFromContainer(true);
                                    baseItem.setUtmTerms(container.getTitle());
                                    baseItem.setUtmContent(baseItem.getTarget());
                                    baseItem.setUtmBrand(String.valueOf(baseItem.getId()));
                                }
                            }
                        }
                    } else if (container instanceof Type14Container) {
                        Type14Container type14Container = (Type14Container) container;
                        type14Container.setFromContainer(true);
                        type14Container.setUtmTerms(container.getTitle());
                        type14Container.setUtmContent(type14Container.getTarget());
                        type14Container.setUtmBrand("Home");
                        List<SkVariant> variants = type14Container.getObjectList();
                        if (variants != null) {
                            for (int l = 0; l < variants.size(); l++) {
                                SkVariant variant = variants.get(l);
                                if (variant != null && !variant.hasValidInternalUtm()) {
                                    variant.setFromContainer(true);
                                    variant.setUtmTerms(container.getTitle());
                                    variant.setUtmContent(variant.getTarget());
                                    variant.setUtmBrand(String.valueOf(variant.getId()));
                                }
                            }
                        }
                    } else if (container instanceof TypeEntityContainer) {
                        TypeEntityContainer typeEntityContainer = (TypeEntityContainer) container;
                        typeEntityContainer.setFromContainer(true);
                        typeEntityContainer.setUtmTerms(typeEntityContainer.getTitle());
                        typeEntityContainer.setUtmContent(typeEntityContainer.getTarget());
                        typeEntityContainer.setUtmBrand("Home");
                        List<EntityItem> items = typeEntityContainer.getObjectList();
                        if (items != null) {
                            for (int k = 0; k < items.size(); k++) {
                                BaseItem baseItem = items.get(k);
                                if (baseItem != null && !baseItem.hasValidInternalUtm()) {
                                    baseItem.setFromContainer(true);
                                    // Entity items combine the container and item titles as
                                    // "container_item" and use "Home" as brand.
                                    baseItem.setUtmTerms(typeEntityContainer.getTitle() + "_" + baseItem.getTitle());
                                    baseItem.setUtmContent(baseItem.getTarget());
                                    baseItem.setUtmBrand("Home");
                                }
                            }
                        }
                    }
                    // A negative inject position appends; an index inside the list inserts there;
                    // anything past the end appends. With position 3 a container goes to index 3
                    // in a list of 10, but is appended to a list of 2.
                    int injectPosition = container.getInjectPosition();
                    if (injectPosition <= -1) {
                        list.add(container);
                    } else {
                        if (injectPosition < list.size()) {
                            list.add(injectPosition, container);
                        } else {
                            list.add(container);
                        }
                    }
                    Properties properties = new Properties();
                    // source_type is sent only for the values "object" and "structure", in any
                    // case.
                    if ("object".equalsIgnoreCase(container.getSourceType())) {
                        properties.put("source_type", "object");
                    } else if ("structure".equalsIgnoreCase(container.getSourceType())) {
                        properties.put("source_type", "structure");
                    }
                    properties.put("source_id", container.getId());
                    // source_id_new prefers the string _id and falls back to the numeric id.
                    if (container.get_id() != null && !container.get_id().isEmpty()) {
                        properties.put("source_id_new", container.get_id());
                    } else {
                        properties.put("source_id_new", container.getId());
                    }
                    properties.put("id", container.getId());
                    properties.put("priority", container.getPriority());
                    properties.put("entity_id", container.getEntityId());
                    properties.put("title", container.getTitle());
                    properties.put("super_category", SelectedSuperCategory.getInstance().getCategoryName());
                    containers.add(properties);
                }
            }
            eventParams.put("entity_type", "Home");
            eventParams.put("entity_type_id", 0);
            eventParams.put("container", containers);
            eventParams.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
            SegmentHandlerV2.sendEvent(getActivity(), "Container Viewed", eventParams, true);
        } else if (list.isEmpty() || (list.size() == injectedCount)) {
            if (updateInfo != null) {
                HomeContainer container = new HomeContainer();
                container.setType(102);
                container.setTitle(updateInfo.getTitle());
                container.setDescription(updateInfo.getMessage());
                container.setTarget(updateInfo.isForceUpdate() ? "trigger-force-app-update" : "trigger-flexible-app-update");
                container.setCancellable(true);
                list.add(Math.min(1, list.size()), container);
            }
            if (originalRequest != null) {
                canLoadPlp = true;
                // hasMoreData is cleared here; loadPlp sets it again once a page arrives.
                this.lastContainerIndex = list.size() - 1;
                hasMoreData = false;
                checkAndLoadFilters();
                loadPlp(0);
            }
            firePageLoadEvent();
        } else {
            if (originalRequest != null) {
                canLoadPlp = true;
                this.lastContainerIndex = list.size() - 1;
                hasMoreData = false;
                if (filterList == null || filterList.isEmpty()) {
                    checkAndLoadFilters();
                }
                loadPlp(plpStart);
                firePageLoadEvent();
            }
        }
        bottomProgressBar.setVisibility(View.GONE);
        // Only a non-empty batch clears isLoading and refreshes the whole adapter here.
        if (response != null && !response.isEmpty()) {
            hasMoreData = true;
            isLoading = false;
            mAdapter.notifyDataSetChanged();
        }
        refilterAndUpdateList();
    }

    /**
     * Reloads the saved dismissed ids and retypes every matching container to -1 in place, so list
     * positions and indexes stay the same. The adapter is refreshed when something was retyped or
     * product-list mode is on.
     */
    private void refilterAndUpdateList() {
        if (mAdapter == null) {
            return;
        }
        boolean hasDiscarded = false;
        ArrayList<String> incomingDiscardedList = Methods.readSkipIds(getActivity());
        if (incomingDiscardedList != null) {
            skipConatinerIdsList.clear();
            skipConatinerIdsList.addAll(incomingDiscardedList);
        }
        for (int listLoop = 0; listLoop < list.size(); listLoop++) {
            HomeContainer container = list.get(listLoop);
            if (containsSkipId(String.valueOf(container.getId()))) {
                container.setType(-1);
                hasDiscarded = true;
            }
        }
        if (hasDiscarded || canLoadPlp) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelContainer(String pageSource, HomeContainer homeContainer) {
        if (homeContainer == null) {
            return;
        }
        if (homeContainer.getType() == 102) {
            if (list != null) {
                // The index is read before removal so notifyItemRemoved reports the row's old
                // position.
                int position = list.indexOf(homeContainer);
                list.remove(homeContainer);
                if (mAdapter != null) {
                    mAdapter.notifyItemRemoved(position);
                }
                new CleverTapEvent.Builder().createEvent(getActivity(), "event_home")
                        .setAction("update_close_click").setLabel("Close").addCustomDimension("page_source", "Home")
                        .useCommonDimension().build().send();
            }
            return;
        }
        // An id already dismissed is not saved a second time.
        if (containsSkipId(String.valueOf(homeContainer.getId()))) {
            return;
        }
        skipConatinerIdsList.add(String.valueOf(homeContainer.getId()));
        Methods.saveSkipIds(getActivity(), skipConatinerIdsList);
        refilterAndUpdateList();
    }

    @Override
    public void onViewAll(String pageSource, HomeContainer homeContainer) {
        if (homeContainer != null && homeContainer.getType() == 102) {
            if (list != null) {
                int position = list.indexOf(homeContainer);
                list.remove(homeContainer);
                if (mAdapter != null) {
                    mAdapter.notifyItemRemoved(position);
                }
                if (mListener != null) {
                    mListener.destroyUpdateInfo();
                }
            }
            new CleverTapEvent.Builder().createEvent(getActivity(), "event_home")
                    .setAction("download_now_click").setLabel("Inapp download").addCustomDimension("page_source", pageSource)
                    .useCommonDimension().build().send();
        }
        if (mListener != null) {
            mListener.onViewAllTap(pageSource, homeContainer);
        }
    }

    /**
     * Sends the page-load event with the base page source, the selected super category and the
     * seller type.
     */
    private void firePageLoadEvent() {
        new CleverTapEvent.Builder().createEvent(getActivity(), "event_home")
                .setScreenName("Home")
                .setAction("page_load")
                .addCustomDimension("page_source", super.pageSource)
                .addCustomDimension("current_supercat", SelectedSuperCategory.getInstance().getCategoryName())
                .addCustomDimension("seller_type", sellerType)
                .useCommonDimension().build().send();
    }

    @Override
    public void onSingleItemTap(String tag, Object data) {
        if (mListener != null) {
            mListener.onItemTap(tag, data);
        }
    }

    @Override
    public void onSliderTap(String tag, BaseItem baseItem) {
        if (mListener != null) {
            mListener.onItemTap(tag, baseItem);
        }
    }

    @Override
    public void onItemTap(Object data) {
        if (mListener != null) {
            mListener.onItemTap("", data);
        }
    }

    @Override
    public void onItemTap(String tag, Object data) {
        if (mListener != null) {
            mListener.onItemTap(tag, data);
        }
    }

    @Override
    public void onFilterSelected(GenericFilter filter) {
        oldTotalProds = totalProds;
        String filterName = filter.getName();
        // The passed filter is swapped for the same-named entry in filterList, compared
        // case-insensitively with the last match kept, so the sheet edits the loaded copy.
        for (GenericFilter consolidatedFilter : filterList) {
            if (consolidatedFilter != null && consolidatedFilter.getName() != null && consolidatedFilter.getName().equalsIgnoreCase(filterName)) {
                filter = consolidatedFilter;
            }
        }
        if (filterName == null) {
            filterName = "na";
        }
        switch (filterName) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, filter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_price_range, totalProds, filter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }

    @Override
    public void openFilters(@NonNull GenericFilter filter) {
        String type = filter.getName();
        if (type == null) {
            type = "na";
        }
        switch (type) {
            case "Sort By":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            case "Price":
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_filters, totalProds, filter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;
        }
    }

    @Override
    public void onResponse(@NonNull Call<BaseApiResponse> call, @NonNull Response<BaseApiResponse> response) {
        isLoading = false;
        if (call == filterCall) {
            isLoadingFilter = false;
        }
        bottomProgressBar.setVisibility(View.GONE);
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            return;
        }
        BaseApiResponse apiResponse = response.body();
        if (!isFragmentActive()) {
            return;
        }
        if (apiResponse instanceof HomeResponse) {
            processHomeResponseData((HomeResponse) apiResponse);
        } else if (apiResponse instanceof FilterListResponse) {
            isLoadingFilter = false;
            FilterListResponse filterListResponse = (FilterListResponse) apiResponse;
            if (filterListResponse.getPayload() != null && !filterListResponse.getPayload().isEmpty()) {
                // The filter list contents are replaced in place, and the top-filter UI is
                // refreshed.
                if (filterList != null && !filterList.isEmpty()) {
                    filterList.clear();
                } else {
                    filterList = new ArrayList<>();
                }
                filterList.addAll(filterListResponse.getPayload());
                updateFilterUi();
            }
            // While the filter dialog is open the new product count goes to its listener;
            // otherwise it is stored, and the old count kept for restoring later.
            if (filterListUpdateListener != null) {
                String totalProds = filterListResponse.getTotalProductCount();
                filterListUpdateListener.onNewListLoaded(totalProds);
            } else {
                oldTotalProds = DynamicHomeFragment.this.totalProds;
                this.totalProds = filterListResponse.getTotalProductCount();
            }
        }
    }

    @Subscribe
    public void onReloadDynamicContainers(ReloadDynamicContainersEvent event) {

        Log.d(TAG, "Reload Dynamic Container requested");
        if (!isFragmentActive()) {
            return;
        }
        updateSearchTerm(sellerType);
        if (!list.isEmpty()) {
            list.clear();
        }
        if (filterList != null && !filterList.isEmpty()) {
            filterList.clear();
        }
        entitiesPayload = getSharedViewModel().getDynamicHomePageHeaders(sellerType);
        // The entity is used straight away, so the shared view model must return one for this
        // seller type.
        selectedEntity = getSharedViewModel().getSelectedEntity(sellerType);
        plpStart = 0;
        canLoadPlp = false;
        if (selectedEntity.getInfinitePlpTargetRequest() != null) {
            // A product request that fails to parse is logged, and the previous originalRequest
            // and request stay in place.
            try {
                originalRequest = new Gson().fromJson(selectedEntity.getInfinitePlpTargetRequest(), ProductListRequest.class);
                request = originalRequest.makeClone();
            } catch (Exception exception) {
                Log.d("TGT_EXCEPTION", exception.getMessage());
            }
        } else {
            originalRequest = null;
            request = null;
        }
        if (selectedEntity != null && selectedEntity.getStructureList() != null && !selectedEntity.getStructureList().isJsonNull()) {
            List<HomeContainer> data = new ArrayList<>();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
            Gson gson = gsonBuilder.create();
            for (int i = 0; i < selectedEntity.getStructureList().size(); i++) {
                try {
                    data.add(gson.fromJson(selectedEntity.getStructureList().get(i), HomeContainer.class));
                } catch (Exception exception) {
                    Log.e(TAG, "" + exception.getLocalizedMessage(), exception);
                }
            }
            // The entity's local structure rows are put at the front, and only when the list does
            // not already hold them all.
            if (!data.isEmpty() && !list.containsAll(data)) {
                if (list.isEmpty()) {
                    list.addAll(data);
                } else {
                    list.addAll(0, data);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        if (superCategoriesAdapter != null) {
            if (selectedEntity.getTextColor() != null && Methods.isValidColorCode(selectedEntity.getTextColor())) {
                superCategoriesAdapter.updateTextColors(selectedEntity.getTextColor());
            } else {
                superCategoriesAdapter.updateTextColors("#000000");
            }
            superCategoriesAdapter.updateEntities(entitiesPayload.getEntities());
            superCategoriesAdapter.notifyDataSetChanged();
        }
        // The title, subtitle, icons and chevron take the entity's text colour only when it is a
        // valid colour code.
        if (selectedEntity.getTextColor() != null && Methods.isValidColorCode(selectedEntity.getTextColor())) {
            String textColor = selectedEntity.getTextColor();
            if (Methods.isValidColorCode(textColor)) {
                darkStoreTitle.setTextColor(Color.parseColor(textColor));
                darkStoreSubtitle.setTextColor(Color.parseColor(textColor));
                supportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
                proxySupportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
                truckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
                proxyTruckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
                Drawable drawableUp = ContextCompat.getDrawable(getContext(), R.drawable.chevron_down);
                if (drawableUp != null) {
                    drawableUp.setTint(Color.parseColor(textColor));
                }
                darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
            } else {
                darkStoreTitle.setTextColor(Color.parseColor("#000000"));
                darkStoreSubtitle.setTextColor(Color.parseColor("#000000"));
                supportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                proxySupportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                truckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                proxyTruckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                Drawable drawableUp = ContextCompat.getDrawable(getContext(), R.drawable.chevron_down);
                if (drawableUp != null) {
                    drawableUp.setTint(Color.parseColor("#000000"));
                }
                darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
            }
        }
        loadTopContainers();
    }

    @Override
    public void onFailure(@NonNull Call<BaseApiResponse> call, @NonNull Throwable t) {
        isLoading = false;
        if (call == filterCall) {
            isLoadingFilter = false;
        }
        if (!call.isCanceled()) {
            super.recordNonFatal(TAG, call, t);
        }
        Log.e(TAG, t.toString(), t);
        if (!isFragmentActive()) {
            return;
        }
        processResponse(null);
        bottomProgressBar.setVisibility(View.GONE);

        // Timeouts and socket errors show the slow-server message, and unknown-host or connect
        // errors the no-connection one; both retry the structure load. Any other error shows a
        // generic message with no retry.
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            showNoInternet(list.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), new RetryCallback() {
                @Override
                public void onRetry() {
                    loadHomeStructure();
                }
            });
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {

            showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    loadHomeStructure();
                }
            });
        } else {
            showNoInternet(false, getString(R.string.some_error_occurred), null);
        }


    }


    @Override
    public void homeRatingSubmitTap(String skOrderId, int userRating) {

    }

    @Override
    public void onCategorySwitched(@Nullable HomePageEntity selectedEntity, int categoryPosition) {
        if (filterList != null && !filterList.isEmpty()) {
            filterList.clear();
        }
        // The header is reset to fully expanded for the new category.
        motionLayout.setProgress(0f);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.isEmpty()) {
            list.clear();
        }
        if (selectedEntity.getTextColor() != null) {
            selectedTextColor = selectedEntity.getTextColor();
        } else {
            selectedTextColor = "#000000";
        }
        // The adapter is told about the cleared list before any new rows are added.
        mAdapter.notifyDataSetChanged();
        // The shared category singleton takes the entity's id, name and icon and is flagged for
        // reload.
        SelectedSuperCategory sl = SelectedSuperCategory.getInstance();
        String oldSupercat = sl.getCategoryName();
        sl.setCategoryId(selectedEntity.getHeaderSuperCatId());
        sl.setCategoryName(selectedEntity.getDisplayName());
        sl.setCategoryIconUrl(selectedEntity.getSelectedIconUrl());
        sl.setReloadRequire(true);
        sl.updatePreferredCategory(false);
        // The preference is also saved on the current user object in the background, on top of the
        // server call made by categorySelected.
        BUser user = BUser.getCurrentUser();
        if (user != null) {
            user.setPreference(new UserPreference(new SelectedSuperCategoryData(selectedEntity.getHeaderSuperCatId(), selectedEntity.getDisplayName(), selectedEntity.getSelectedIconUrl())));
            user.saveInBackground();
        }
        this.categoryPosition = categoryPosition;
        this.selectedEntity = selectedEntity;
        // Product-list paging starts again from 0 for the new entity.
        plpStart = 0;
        canLoadPlp = false;

        if (selectedEntity.getInfinitePlpTargetRequest() != null) {
            try {
                originalRequest = new Gson().fromJson(selectedEntity.getInfinitePlpTargetRequest(), ProductListRequest.class);
                request = originalRequest.makeClone();
            } catch (Exception exception) {
                Log.d("TGT_EXCEPTION", exception.getMessage());
            }
        } else {
            originalRequest = null;
            request = null;
        }
        new CleverTapEvent.Builder().createEvent(getContext(), "event_home")
                .setAction("supercat_toggle_click").setLabel(selectedEntity.getDisplayName()).useCommonDimension().build().send();
        Properties properties = new Properties();
        if (oldSupercat != null && !oldSupercat.isEmpty()) {
            properties.put("old_super_cat", oldSupercat.toUpperCase());
        }
        if (selectedEntity.getDisplayName() != null && !selectedEntity.getDisplayName().isEmpty()) {
            properties.put("new_super_cat", selectedEntity.getDisplayName().toUpperCase());
        }
        SegmentHandlerV2.sendEvent(getActivity(), "Super Category Updated", properties, true);
        SuperCategoryData data = new SuperCategoryData();
        data.setTitle(selectedEntity.getDisplayName());
        data.setId(selectedEntity.getHeaderSuperCatId());
        categorySelected(data);
        updateColorCotainerColor(selectedEntity.getBackgroundColor());
        try {
            // A missing or invalid Lottie URL hides the header animation; a running animation is
            // cleared before the new one loads. Errors here are only logged, so they never block
            // loading.
            if (selectedEntity.getLottieUrl() == null || selectedEntity.getLottieUrl().isEmpty()) {
                headerLottie.setVisibility(View.GONE);
            } else {
                if (ExtensionFunctionsKt.isValidLottieFileUrl(selectedEntity.getLottieUrl())) {
                    headerLottie.setVisibility(View.VISIBLE);
                    if (headerLottie.getFrame() > 0) {
                        headerLottie.clearAnimation();
                    }
                    headerLottie.setAnimationFromUrl(selectedEntity.getLottieUrl());
                    headerLottie.playAnimation();
                } else {
                    headerLottie.setVisibility(View.GONE);
                }
            }
        } catch (Exception exception) {
            Log.d(TAG, exception.getMessage());
        }
        // Same local-structure prepend as in onReloadDynamicContainers, run against the entity
        // just stored.
        if (this.selectedEntity != null && this.selectedEntity.getStructureList() != null && this.selectedEntity.getStructureList().size() > 0) {
            List<HomeContainer> data1 = new ArrayList<>();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
            Gson gson = gsonBuilder.create();
            for (int i = 0; i < this.selectedEntity.getStructureList().size(); i++) {
                try {
                    data1.add(gson.fromJson(this.selectedEntity.getStructureList().get(i), HomeContainer.class));
                } catch (Exception exception) {
                    Log.e(TAG, "" + exception.getLocalizedMessage(), exception);
                }
            }
            if (!data1.isEmpty() && !list.containsAll(data1)) {
                if (list.isEmpty()) {
                    list.addAll(data1);
                } else {
                    list.addAll(0, data1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        String textColor = selectedEntity.getTextColor();
        if (Methods.isValidColorCode(textColor)) {
            darkStoreTitle.setTextColor(Color.parseColor(textColor));
            darkStoreSubtitle.setTextColor(Color.parseColor(textColor));
            supportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            proxySupportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            truckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            proxyTruckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            Drawable drawableUp = ContextCompat.getDrawable(getContext(), R.drawable.chevron_down);
            if (drawableUp != null) {
                drawableUp.setTint(Color.parseColor(textColor));
            }
            darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
        } else {
            darkStoreTitle.setTextColor(Color.parseColor("#000000"));
            darkStoreSubtitle.setTextColor(Color.parseColor("#000000"));
            supportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            proxySupportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            truckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            proxyTruckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            Drawable drawableUp = ContextCompat.getDrawable(getContext(), R.drawable.chevron_down);
            if (drawableUp != null) {
                drawableUp.setTint(Color.parseColor("#000000"));
            }
            darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
        }
        if (superCategoriesAdapter != null) {
            if (Methods.isValidColorCode(selectedEntity.getTextColor())) {
                superCategoriesAdapter.updateTextColors(selectedEntity.getTextColor());
            } else {
                superCategoriesAdapter.updateTextColors("#000000");
            }
        }
        // Starts the structure load for the new category; loadTopContainers, when called right
        // after, reaches the isLoading guard.
        checkAndLoad();
    }

    @Override
    public void homeRatingDispositionItemTap(ItemsToRate product, Option__1 selectedDisposition) {

    }

    @Override
    public void homeRatingCloseTap() {
        synchronized (listLock) {
            if (list != null) {
                HomeContainer container;
                int i = 0;
                // The index moves on only when nothing was removed, so two adjacent 106 rows are
                // both caught.
                while (i < list.size()) {
                    container = list.get(i);
                    if (container != null && container.getType() == 106) {
                        list.remove(container);
                        continue;
                    }
                    i++;
                }
            }
            refilterAndUpdateList();
        }
    }

    @Override
    public void homeRatingInputTap(ItemsToRate product, int rating) {

    }

    /**
     * Resets the product request to a fresh clone of the original plus the selected super
     * category, clears the product rows and reloads filters and the first product page. It needs
     * an original request and loaded filters.
     */
    public void onClearFilter(GenericFilter filter) {
        Log.d(TAG, "onClearFilter");
        if (originalRequest == null) {
            return;
        }
        if (filterList == null || filterList.isEmpty()) {
            return;
        }
        scrollToLastPositionRequired = false;
        isFilterApplied = true;
        request = null;
        wasPriceFilterApplied = false;
        request = originalRequest.makeClone();
        filterCount = 0;
        String action = "clear_all";
        SelectedSuperCategory sl = SelectedSuperCategory.getInstance();
        if (sl != null) {
            if (!request.hasSuperCategoryFilter()) {
                request.addOrUpdateFilter(sl.getSuperCategoryFilter());
            }
        }
        isLoading = true;
        variantList.clear();
        // Product rows after lastContainerIndex are cleared before the reload, so old results do
        // not mix with the new ones.
        mAdapter.clearPlpList(lastContainerIndex);
        mAdapter.setFilterApplied(false);
        mAdapter.notifyDataSetChanged();
        isFilterRequired = false;
        checkAndLoadFilters();
        loadPlp(0);
        if (originalRequest != null && originalRequest.hasValidQuery()) {
            new CleverTapEvent.Builder().createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear").setLabel(filter != null ? "clear_filter" : action)
                    .useCommonDimension().build().send();
        } else {
            new CleverTapEvent.Builder().createEvent(getActivity(), "event_filter")
                    .setAction("filter_clear").setLabel(filter != null ? "clear_filter" : action)
                    .useCommonDimension().build().send();
        }
    }

    /**
     * Rebuilds the product request from a fresh clone of the original plus every current selection
     * in filterList, then reloads filters and, when applied, the first product page. It needs an
     * original request, loaded filters and a context.
     */
    public void onApplyFilter(GenericFilter applied_price_filter, boolean isFilterApplied, String filterLabel, String source) {
        Log.d(TAG, "onApplyFilter");
        if (originalRequest == null) {
            return;
        }
        if (filterList == null || filterList.isEmpty()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // A price filter that reports no change leaves everything as it is.
        if (applied_price_filter != null && !applied_price_filter.isChanged()) {
            return;
        }
        scrollToLastPositionRequired = true;
        // With the filter dialog open and no connection, the dialog shows the issue and nothing is
        // applied.
        if (filterDialog != null && filterDialog.isVisible()) {
            if (Methods.isInternetConnected(requireContext())) {
                filterDialog.removeNoInternetIssue();
            } else {
                filterDialog.showNoInternetIssue();
                return;
            }
        }
        // Starting from a clone means filters the user removed are not carried over from the
        // previous request.
        request = null;
        request = originalRequest.makeClone();
        this.isFilterApplied = isFilterApplied;
        mAdapter.setFilterApplied(true);
        if (isFilterApplied) {
            if (applied_price_filter != null) {
                if (applied_price_filter.isPriceFilter()) {
                    // Only the first applied price filter is stored; later price filters do not
                    // replace it until onClearFilter.
                    if (!wasPriceFilterApplied) {
                        wasPriceFilterApplied = true;
                        appliedPriceFilter = applied_price_filter;
                    }
                }
            }
        }
        if (filterLabel != null) {
            request.setSelectedFilter(filterLabel);
        }
        SelectedSuperCategory sl = SelectedSuperCategory.getInstance();
        if (sl != null) {
            if (!request.hasSuperCategoryFilter()) {
                request.addOrUpdateFilter(sl.getSuperCategoryFilter());
            }
        }
        HashMap<String, List<String>> filterEventMap = new HashMap<>();
        List<Properties> filterProperties = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            GenericFilter filter = filterList.get(i);
            if (filter != null) {
                GenericFilter currentSelectedFilter = filter.deepCloneSelectedFilters();
                //Do Not consider price filters, if price filter is not yet applied
                if (currentSelectedFilter != null && currentSelectedFilter.isPriceFilter() && wasPriceFilterApplied) {
                    currentSelectedFilter = appliedPriceFilter.deepCloneAllFilters();
                }
                if (currentSelectedFilter != null && currentSelectedFilter.getTags() != null) {
                    List<String> selectedTags = new ArrayList<>();
                    for (int j = 0; j < currentSelectedFilter.getTags().size(); j++) {
                        FilterTag tag = (FilterTag) currentSelectedFilter.getTags().get(j);
                        // Price-filter tags are reported only once a price filter has been
                        // applied; tags of other filters are always reported.
                        if (tag != null && !currentSelectedFilter.isPriceFilter()) {
                            selectedTags.add(tag.getValue());
                        } else if (tag != null && currentSelectedFilter.isPriceFilter() && wasPriceFilterApplied) {
                            selectedTags.add(tag.getValue());
                        }
                    }
                    filterEventMap.put(currentSelectedFilter.getName(), selectedTags);
                    request.addOrUpdateFilter(currentSelectedFilter);
                } else if (currentSelectedFilter != null && currentSelectedFilter.getTags() == null) {
                    filterEventMap.remove(currentSelectedFilter.getName());
                    //Remove the filter from request body, if all the tags are being unselected
                    if (request.getAppliedFilters() != null && request.getAppliedFilters().contains(currentSelectedFilter)) {
                        request.removeFilter(currentSelectedFilter);
                    }
                }
            }
        }
        // The filter passed in is applied last, so its selection replaces any same-named entry
        // built from filterList.
        if (applied_price_filter != null) {
            GenericFilter newPriceFilter = applied_price_filter.deepCloneSelectedFilters();
            if (newPriceFilter != null) {
                filterEventMap.remove(newPriceFilter.getName());
            }
            if (newPriceFilter != null && newPriceFilter.getTags() != null) {
                if (!filterEventMap.containsKey(newPriceFilter.getName())) {
                    List<String> selectedTags = new ArrayList<>();
                    for (int i = 0; i < newPriceFilter.getTags().size(); i++) {
                        FilterTag tag = (FilterTag) newPriceFilter.getTags().get(i);
                        if (tag != null && tag.isSelected()) {
                            selectedTags.add(tag.getValue());
                        }
                        if (tag != null && tag.isSelected()) {
                            Properties filter = new Properties();
                            filter.put("type", newPriceFilter.getName());
                            filter.put("value", tag.getValue());
                            filterProperties.add(filter);
                        }
                    }
                    filterEventMap.put(newPriceFilter.getName(), selectedTags);
                    request.addOrUpdateFilter(newPriceFilter);
                }
            } else if (newPriceFilter != null && newPriceFilter.getTags() == null) {
                filterEventMap.remove(newPriceFilter.getName());
                //Remove the filter from request body, if all the tags are being unselected
                if (request.getAppliedFilters() != null) {
                    for (int i = 0; i < request.getAppliedFilters().size(); i++) {
                        GenericFilter filter = (GenericFilter) request.getAppliedFilters().get(i);
                        if (filter.getName().equalsIgnoreCase(newPriceFilter.getName())) {
                            request.removeFilter(newPriceFilter);
                        }
                    }
                }
            }
        }
        // The applied-filter count is updated only for a passed filter that is not a sort.
        if (applied_price_filter != null && !isSortByFilter) {
            filterCount = request.getAppliedFiltersCount();
        }
        isLoading = true;
        isFilterRequired = false;
        // When a filter is applied, the product rows are cleared so the next page starts a fresh
        // list.
        if (isFilterApplied) {
            variantList.clear();
            mAdapter.clearPlpList(lastContainerIndex);
            mAdapter.notifyDataSetChanged();
        }
        // Filters are reloaded even when nothing is applied, so the counts follow the new request.
        checkAndLoadFilters();
        if (isFilterApplied) {
            appliedRequest = request;
            loadPlp(0);
            if (originalRequest != null && originalRequest.hasValidQuery()) {
                new CleverTapEvent.Builder().createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply").setLabel(filterEventMap.toString())
                        .addCustomDimension("page_source", super.pageSource)
                        .addCustomDimension("filter_source", source)
                        .useCommonDimension().build().send();
            } else {
                new CleverTapEvent.Builder().createEvent(getActivity(), "event_filter")
                        .setAction("filter_apply").setLabel(filterEventMap.toString())
                        .addCustomDimension("page_source", super.pageSource)
                        .addCustomDimension("filter_source", source)
                        .useCommonDimension().build().send();
            }
            Properties filterAppliedEventParams = new Properties();
            filterAppliedEventParams.put("filter", filterProperties);
            filterAppliedEventParams.put("source", source);
            SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", filterAppliedEventParams, true);
        }
    }

    /**
     * The host activity has to implement this; onAttach fails for any other host.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        void navigateToSearch(String searchSource, String searchTerm);

        void onSearchVoiceButtonTap();

        void handleAddToCollection(SkVariant variant, int position);

        void navigateToProductDetails(ExtraParams extraParams, long variantId, double score, int position);

        void navigateToProductListing(ExtraParams extraParams, ProductListRequest productListRequest);

        void onFragmentViewCreated();

        void onContinueShopping();

        void destroyUpdateInfo();

        void onPageScrolled(int position);

    }

    /**
     * The visit badge is shown when there is no request data and hidden when there is.
     */
    private void handleRmRequestResponse(@Nullable RmRequestCallbackResponse.Data rmData) {
        if (rmData == null) {
            setVisitTag(true);
        } else {
            setVisitTag(false);
        }
    }

    /**
     * Returns at once when the shared view model has a dark store seller id above zero.
     */
    private void updateSearchTerm(String sellerType) {
        if (sharedViewModel.getDarkStoreSellerId() > 0) {
            return;
        }
        "BRAND".equals(sellerType);
    }

    /**
     * Returns the selected entity's search hints, or a single default hint when it has none;
     * selectedEntity must be set.
     */
    private List<String> getListOfText(String searchHints) {
        if (selectedEntity.getSearchHints() != null && !selectedEntity.getSearchHints().isEmpty()) {
            return selectedEntity.getSearchHints();
        }
        return Arrays.asList(new String[]{ "Search for Products" });
    }

    private void setVisitTag(boolean visible) {
        if (!visible) {
            visitBadge.setVisibility(View.GONE);
        } else {
            visitBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessNdrFeedback() {
        synchronized (listLock) {
            if (list != null) {
                list.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        checkAndLoad();
    }

    @Override
    public void onNdrFeedbackDialogDismiss() {
        Methods.hideSoftKeyboard(getActivity());
    }

    @Override
    public void updateToolbar() {
        BaseHomeActivity.ToolbarOptionBuilder optionBuilder = new BaseHomeActivity.ToolbarOptionBuilder();
        boolean displaySampling = Methods.getSharedPreferences(BriteTroApplication.getAppContext(), BriteTroApplication.getAppContext().getPackageName(), 0).getBoolean("displaySampling", false);
        optionBuilder
                .setTitle("").setShowCall(true)
                .setShowBottomNavigation(true)
                .setShowTruck(true)
                .setShowSearch(false)
                .setShowSamplingTag(displaySampling);
        applyToolbarOptions(optionBuilder);
    }

    /**
     * Each counter is checked for null, so this can run before the view exists.
     */
    public void updateTruckCount(String count) {
        if (fragTruckCountTv != null) {
            fragTruckCountTv.setText(count);
        }
        if (proxyFragTruckCountTv != null) {
            proxyFragTruckCountTv.setText(count);
        }
    }

    /**
     * Opens the shared filter dialog with the current filters, request and product count. It
     * returns when the dialog is visible, being removed or already added, since showing the same
     * dialog instance twice fails. request is read without a check, so a product request has to
     * exist.
     */
    private void showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE viewType, @DrawableRes int iconInt, String totalProducts, GenericFilter genericFilter, String source) {
        if (filterDialog == null) {
            filterDialog = new FilterDialog();
        }
        if (filterDialog != null && (filterDialog.isRemoving() || filterDialog.isVisible())) {
            return;
        }
        if (filterDialog != null && filterDialog.isAdded()) {
            return;
        }
        filterDialog.setGenericFilterList(filterList);
        filterDialog.setViewType(viewType);
        filterDialog.setRequest(request.toString());
        filterDialog.setSelectedPillsFilter(genericFilter);
        filterDialog.setTotalProducts(totalProducts);
        // The dialog's count listener is kept so filter replies can update its count while it is
        // open; apply, close and reset each clear it.
        filterListUpdateListener = filterDialog.getFilterListUpdateListener();
        filterDialog.setDialogActionListener(new FilterDialog.FilterDialogActionListener() {
            @Override
            public void onApplyGenericFilter(GenericFilter applied_price_filter, boolean isFilterApplied, String appliedFilter, boolean isSortByFilter_ref) {
                // An applied filter drops the count listener before the new request runs, so the
                // reply's total is stored locally.
                if (isFilterApplied) {
                    filterListUpdateListener = null;
                }
                isSortByFilter = isSortByFilter_ref;
                DynamicHomeFragment.this.onApplyFilter(applied_price_filter, isFilterApplied, appliedFilter, source);
            }

            @Override
            public void onCloseFilterDialog(GenericFilter selectedPillsFilter) {
                // Closing with a pills filter unmarks it, restores the filter list from the static
                // snapshot when one exists, and puts back the earlier product count.
                if (selectedPillsFilter != null) {
                    selectedPillsFilter.setMark(false);
                    if (oldFilterList != null && !oldFilterList.isEmpty()) {
                        filterList.clear();
                        filterList.addAll(oldFilterList);
                    }
                    updateFilterUIOnCloseOrReset();
                }
                filterListUpdateListener = null;
            }

            @Override
            public void onResetGenericFilter() {
                // Reset clears all filters through onClearFilter with no single filter.
                filterListUpdateListener = null;
                onClearFilter(null);
            }

        });
        filterDialog.show(getActivity().getSupportFragmentManager(), "BottomSheetFilter");
    }

    private void updateFilterUIOnCloseOrReset() {
        totalProds = oldTotalProds;
    }

    /**
     * Picks filters flagged to show on top that have more than one tag, and sorts them by their
     * top priority.
     */
    private void updateFilterUi() {
        if (filterList != null && !filterList.isEmpty()) {
            List<GenericFilter> topFilters = new ArrayList<>();
            for (GenericFilter filter : filterList) {
                if (filter != null && filter.getShowTop() != null && filter.getShowTop() && filter.getTags() != null && filter.getTags().size() > 1) {
                    topFilters.add(filter);
                }
            }
            if (!topFilters.isEmpty()) {
                Collections.sort(topFilters, Comparator.comparing(GenericFilter::getShowTopPriority));
            }
        }
    }

    /**
     * Reapplies the entity's header Lottie animation, rail text colour, background gradient and
     * icon colours without reloading any content.
     */
    private void updateHeaderUi(HomePageEntity selectedHomePageEntity) {
        try {
            if (selectedHomePageEntity.getLottieUrl() != null && !selectedHomePageEntity.getLottieUrl().isEmpty()
                    && ExtensionFunctionsKt.isValidLottieFileUrl(selectedHomePageEntity.getLottieUrl())) {
                headerLottie.setVisibility(View.VISIBLE);
                if (headerLottie.getFrame() > 0) {
                    headerLottie.clearAnimation();
                }
                headerLottie.setAnimationFromUrl(selectedHomePageEntity.getLottieUrl());
                headerLottie.playAnimation();
            } else {
                headerLottie.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
        if (superCategoriesAdapter != null) {
            if (Methods.isValidColorCode(selectedHomePageEntity.getTextColor())) {
                superCategoriesAdapter.updateTextColors(selectedHomePageEntity.getTextColor());
            } else {
                superCategoriesAdapter.updateTextColors("#000000");
            }
        }
        updateColorCotainerColor(selectedHomePageEntity.getBackgroundColor());
        String textColor = selectedHomePageEntity.getTextColor();
        if (Methods.isValidColorCode(textColor)) {
            darkStoreTitle.setTextColor(Color.parseColor(textColor));
            darkStoreSubtitle.setTextColor(Color.parseColor(textColor));
            supportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            proxySupportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            truckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            proxyTruckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(textColor)));
            Drawable drawableUp = ContextCompat.getDrawable(getContext(), R.drawable.chevron_down);
            if (drawableUp != null) {
                drawableUp.setTint(Color.parseColor(textColor));
            }
            darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
        } else {
            darkStoreTitle.setTextColor(Color.parseColor("#000000"));
            darkStoreSubtitle.setTextColor(Color.parseColor("#000000"));
            supportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            proxySupportIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            truckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            proxyTruckIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
            Drawable drawableUp = ContextCompat.getDrawable(getContext(), R.drawable.chevron_down);
            if (drawableUp != null) {
                drawableUp.setTint(Color.parseColor("#000000"));
            }
            darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
        }
    }

    /**
     * Paints the header background as a top-to-bottom gradient of the entity colours and sets the
     * status bar to the first colour. With no colours it uses the primary colour, and when
     * anything fails it uses the light brand colour.
     */
    private void updateColorCotainerColor(@Nullable List<String> colors) {
        if (getContext() == null) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            try {
                // A single colour is added twice, since the gradient needs two stops; a one-entry
                // list of X becomes X, X.
                if (colors.size() < 2) {
                    colors.add(colors.get(0));
                }
                int[] gradientColors = new int[colors.size()];
                for (int i = 0; i < colors.size(); i++) {
                    if (i == 0) {
                        Window window = getActivity().getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(colors.get(0)));
                    }
                    gradientColors[i] = Color.parseColor(colors.get(i));
                }
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                backgroundView.setBackground(gradient);
            } catch (Exception e) {
                backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBrandLight));
            }
        } else {
            backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void showReloadUI(boolean reloadApp) {

    }

    @Override
    public void showBannerOnUpdateAvailable(UpdateInfo updateInfo) {
        if (!isFragmentActive()) {
            return;
        }
        this.updateInfo = updateInfo;
        injectUpdateBanner();
    }

    /**
     * Adds one update banner (type 102) at index 1 once the list has content and no banner exists;
     * the non-empty check keeps index 1 within range.
     */
    private void injectUpdateBanner() {
        if (updateInfo == null) {
            return;
        }
        if (this.list == null || this.list.isEmpty()) {
            return;
        }
        HomeContainer containerToSearch = null;
        for (int i = 0; i < this.list.size(); i++) {
            HomeContainer container = this.list.get(i);
            if (container.getType() == 102) {
                containerToSearch = container;
            }
        }
        if (containerToSearch == null) {
            HomeContainer container = new HomeContainer();
            container.setType(102);
            container.setTitle(updateInfo.getTitle());
            container.setDescription(updateInfo.getMessage());
            container.setTarget(updateInfo.isForceUpdate() ? "trigger-force-app-update" : "trigger-flexible-app-update");
            container.setCancellable(true);
            list.add(1, container);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set by showBannerOnUpdateAvailable and read by processResponse and injectUpdateBanner when
     * they build the banner.
     */
    private UpdateInfo updateInfo;

    @Override
    public void onAddressUpdated(Address address) {
        // With a first line, the subtitle reads "Line1, Line2, City, State - Zip", leaving out
        // Line2 when missing; otherwise "City, State - Zip".
        if (address != null) {
            if (address.getLine1() != null) {
                String addressText = address.getLine1() + ", " + (address.getLine2() != null ? address.getLine2() + ", " : "") + address.getCity() + ", " + address.getState() + " - " + address.getZipCode();
                darkStoreSubtitle.setText(addressText);
            } else {
                String addressText = address.getCity() + ", " + address.getState() + " - " + address.getZipCode();
                darkStoreSubtitle.setText(addressText);
            }
            // The host activity is finished and restarted with its own intent, so the whole page
            // reloads for the new address.
            if (getActivity() != null) {
                Intent intent = getActivity().getIntent();
                (getActivity()).finish();
                startActivity(intent);
            }
        } else {
            // A null address only shows a toast, and the page stays as it is.
            ExtensionFunctionsKt.toastIt("Invalid Pincode or Address", requireContext());
        }
    }

    /**
     * Extends the product tap listener with the two filter callbacks that the adapter routes back
     * to this fragment.
     */
    public interface ProductTapListener<T> extends SkProductAdapter.ProductTapListener<T> {
        void showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE viewType, @DrawableRes int iconRes, String totalProds, GenericFilter data, String filterSource);

        void onFilterSelectedUi(GenericFilter data);
    }


    @Override
    public void onVariantMarkedUnFavourite(long variantId, int productPosition) {
        // The position has to be valid in variantList. The whole adapter is refreshed, since its
        // rows also count containers and pair products.
        if (mAdapter != null && variantList != null && productPosition < variantList.size()
                && productPosition >= 0 && productPosition >= 0
                && variantList.size() > productPosition
                && variantList.get(productPosition) != null) {
            variantList.get(productPosition).setFavourite(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApplyInPageFilter(GenericFilter appliedFilter, String source) {
        onApplyFilter(appliedFilter, true, appliedFilter.getName(), source);
    }

    @Override
    public void clusterFilterApplied(GenericFilter tagFilter) {
        tagFilter.setIsGenericFilterChanged(true);
        mAdapter.clusterFilterApplied();
        onApplyFilter(tagFilter, true, tagFilter.getName(), "quick_filter");
    }

}

/**
 * Handles the server reply to a favourite request: on success it marks the variant, refreshes its
 * row, shows a snackbar offering to add it to a collection, and sends analytics events.
 */
class HomeFavouriteUpdateCallback implements Callback<AddToCollectionResponse> {
    final ProductTapHandler handler;
    final SkVariant variant;
    final int position;

    HomeFavouriteUpdateCallback(ProductTapHandler productTapHandler, SkVariant variant, int position) {
        this.handler = productTapHandler;
        this.variant = variant;
        this.position = position;
    }

    @Override
    public void onResponse(Call<AddToCollectionResponse> call, Response<AddToCollectionResponse> response) {
        // Replies after the fragment is no longer active are dropped.
        if (!handler.fragment.isFragmentActive()) {
            return;
        }
        if (response != null || response.body() != null) {
            AddToCollectionResponse serverResponse = response.body();
            if (serverResponse != null) {
                if (variant != null) {
                    // The variant is marked favourite, and only its own row at the stored position
                    // is refreshed.
                    variant.setFavourite(true);
                    DynamicHomeFragment.getProductAdapter(handler.fragment).notifyItemChanged(position);
                    // The snackbar stays 2000 ms; its action calls back into
                    // AddToCollectionOptionCallback with this callback's variant and position.
                    Methods.showFavouriteBlackSnackBarWithBottomMargin(true, handler.fragment.getString(R.string.fragment_seller_shop_mark_fav), handler.view, 2000, new AddToCollectionOptionCallback(this));
                    new CleverTapEvent.Builder()
                            .createEvent(handler.fragment.getActivity(), "event_productlist")
                            .setAction("favourite_click")
                            .setLabel(variant.getTitle())
                            .addCustomDimension("product_score", Double.valueOf(variant.getProductScore()))
                            .useCommonDimension()
                            .build()
                            .send();
                    // The fragment's favourite counter is updated with the variant id before the
                    // wishlist analytics event is sent.
                    handler.fragment.updateFavCounter(variant.getId());
                    Properties properties = new Properties();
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
                    properties.put("source", SegmentHandlerV2.SOURCE.PRODUCT_LIST);
                    properties.put("seller", variant.extractSellerNameIfHasAnyPrefix());
                    properties.put("position", position);
                    properties.put("category", variant.getCategory());
                    properties.put("sub_category", variant.getSubCategory());
                    properties.put("name", variant.getTitle());
                    properties.put("image_url", variant.getImageUrl());
                    properties.put("product_score", variant.getProductScore() > 0 ? variant.getProductScore() : null);
                    SegmentHandlerV2.sendEvent(handler.fragment.getActivity(), "Product Added to Wishlist", properties, true);
                }
            } else {
                // A reply with no body shows an error toast, and the variant stays as it was.
                Toast.makeText(handler.fragment.getActivity(),
                        "Error while Update Favourite",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            return;
        }
    }

    @Override
    public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
        if (!handler.fragment.isFragmentActive()) {
            return;
        }
    }
}

/**
 * Snackbar action that hands the variant and position of the favourite just added to the
 * fragment's interaction listener, so the host can offer a collection.
 */
class AddToCollectionOptionCallback extends AddToCollectionCallback {

    private final HomeFavouriteUpdateCallback callback;

    AddToCollectionOptionCallback(HomeFavouriteUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAddToCollectionOptionSelected() {
        DynamicHomeFragment.getInteractionListener(callback.handler.fragment).handleAddToCollection(callback.variant, callback.position);
    }
}

/*
 * Builds a paged home feed of containers for one seller type and handles the user's actions on it.
 * On resume, loadTopContainers adds theme-configured containers for BRAND or BRAND_AGGREGATOR
 * sellers, and checkAndLoad then requests the structure through Retrofit with this fragment as the
 * callback. onResponse or onFailure reaches processResponse, which tags items with UTM fields,
 * places the containers into the shared list, reports them to analytics and calls
 * refilterAndUpdateList to hide dismissed containers. The list also gets entries the server never
 * sent: a location row, an app-update banner and the theme containers. These are excluded from the
 * start offset sent with each next page, and the isLoading flag keeps a second page request from
 * starting while one is in flight.
 */
package com.britetro.bizcrum.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter;
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.api.models.HomeStructRequest;
import com.britetro.bizcrum.api.models.NdrInfo;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.TypeDeliveryLocationContainer;
import com.britetro.bizcrum.api.models.UpdateInfo;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.HomePayloadDeserializer;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.NdrBottomSheet;
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.EntityItem;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.PreferredGeoLocation;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home feed screen for a single seller type; its host activity must implement InteractionListener,
 * or onAttach throws.
 */
public class HybridHomeFragment extends BaseHomeFragment implements
        MasterHomeAdapter.Callback, Callback<BaseApiResponse>, View.OnClickListener, TapListener,
        AutoLoadRecyclerView.LoadMoreListener, UpdateBannerUiHandler, HomeRatingsAdapter.HomeRatingActionListener,
        NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener {

    private static final String TAG = HybridHomeFragment.class.getSimpleName();
    private static final String SOURCE_NAME = "Home";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Argument key under which newInstance stores the seller type that onCreate reads back into
     * sellerType.
     */
    private static final String ARG_PARAM3 = "sellerType";
    private static final int REQUEST_CODE_SPEECH_INPUT = 1;
    private String mParam1;
    private String mParam2;
    private String sellerType;
    private AutoLoadRecyclerView mRecyclerView;
    private MasterHomeAdapter mAdapter;
    /**
     * Backing list for the adapter. It mixes server containers with injected rows and is kept
     * across view recreation, because onViewCreated only creates it when it is null.
     */
    private ArrayList<HomeContainer> list;
    private View progressBar;
    private View bottomProgressBar;
    private RelativeLayout searchContainer;
    private ImageView searchVoiceBT;
    /**
     * Reused across pages, so only its start offset is reset on each request and any other fields
     * set on it stay in place.
     */
    private HomeStructRequest homeStructRequest;
    /**
     * Ids of containers the user dismissed, reloaded from persisted storage by
     * refilterAndUpdateList and extended by onCancelContainer; entries are compared as strings.
     */
    private ArrayList<String> skipConatinerIdsList;
    private InteractionListener mListener;
    private View masterView;
    /**
     * Monitor held while the list is cleared or rating containers are removed, in onResume,
     * homeRatingCloseTap and onSuccessNdrFeedback.
     */
    final transient Object lock = new Object();
    /**
     * True until the first onResume, which always loads top containers whatever the list or reload
     * state is.
     */
    boolean firstResume = true;
    ThemeConfig themeConfig = ThemeConfig.getInstance();
    private ConstraintLayout searchLl;
    private TextView searchTv;
    private Boolean isMicTapped = false;
    /**
     * Set when a structure request is sent and cleared in onResponse and onFailure; onLoadMore and
     * the reload branches of onResume ignore calls while it is true.
     */
    private boolean isLoading = false;
    /**
     * Latest update details passed to showBannerOnUpdateAvailable; when set, an update banner is
     * inserted either at once or on the first page.
     */
    private UpdateInfo updateInfo;

    public HybridHomeFragment() {
    }

    /**
     * Factory that packs the two params and the seller type into the arguments bundle, so they
     * come back in onCreate after the fragment is recreated.
     */
    public static HybridHomeFragment newInstance(String param1, String param2, String sellerTp) {
        HybridHomeFragment fragment = new HybridHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, sellerTp);
        fragment.setArguments(args);
        return fragment;
    }

    private void firePageLoadEvent() {
        // Builds an event_home page_load event carrying the page source, the selected super
        // category name and this fragment's seller type, plus the common dimensions.
        CleverTapEvent event = new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_home")
                .setScreenName("Home")
                .setAction("page_load")
                .addCustomDimension("page_source", pageSource)
                .addCustomDimension("current_supercat", SelectedSuperCategory.getInstance()
                        .getCategoryName())
                .addCustomDimension("seller_type", sellerType)
                .useCommonDimension().build();
        event.send();
    }


    /**
     * Linear scan of the skip list with a null-safe comparison, so a null entry never matches;
     * callers pass String.valueOf(getId()), which makes the match textual.
     */
    private boolean containsSkipId(String id) {
        for (int i = 0; i < skipConatinerIdsList.size(); i++) {
            String skipId = skipConatinerIdsList.get(i);
            if (skipId != null && skipId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the containers that came from the server, giving the start offset of the next page.
     * Dynamically injected rows, the update banner and type 104 are skipped. For a list of a
     * location row, a banner and 10 fetched containers the result is 10. Containers hidden by
     * refilterAndUpdateList keep counting, because their type only changes to -1.
     */
    private int getListSizeForLoadMore() {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).getType();
                if (list.get(i).isDynamicallyInjected() || type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER || type == 104) {
                    continue;
                }
                count++;
            }
        }
        return count;
    }

    /**
     * Does nothing when updateInfo is null or the list is empty; in that case processResponse
     * inserts the banner itself once the first page arrives.
     */
    private void injectUpdateBanner() {
        if (updateInfo != null) {
            if (list != null && !list.isEmpty()) {
                HomeContainer alreadyUpdateContainer = null;
                // Scans the whole list so that a banner anywhere in it prevents a second one from
                // being added.
                for (int i = 0; i < list.size(); i++) {
                    final HomeContainer container = list.get(i);
                    if (container.getType() == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
                        alreadyUpdateContainer = container;
                    }
                }

                if (alreadyUpdateContainer == null) {
                    HomeContainer homeContainer = new HomeContainer();
                    homeContainer.setType(HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER);
                    homeContainer.setTitle(updateInfo.getTitle());
                    // Gets a random 8-digit id, and that id also feeds containsSkipId checks and
                    // the adapter.
                    homeContainer.setId(Methods.randomIntegerUUID(8));
                    homeContainer.setDescription(updateInfo.getMessage());
                    // The target string tells the adapter and its listener whether to start a
                    // forced or a flexible update.
                    homeContainer.setTarget(updateInfo.isForceUpdate() ? "trigger-force-app-update" : "trigger-flexible-app-update");
                    homeContainer.setCancellable(true);
                    // Index 1 is within range here, since the list was checked as non-empty above,
                    // so the banner sits second.
                    list.add(1, homeContainer);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    /**
     * Sends one page request. The start offset comes from getListSizeForLoadMore, so injected rows
     * never shift paging. Start 0 shows the full-screen progress bar and later pages show the
     * bottom one. The result comes back to onResponse or onFailure.
     */
    private void loadHomeStructure() {
        Log.i(TAG, "Home Structure Loading started");
        isLoading = true;
        // Marks the auto-loading recycler as busy; onResponse and onFailure later call setLoaded.
        mRecyclerView.setLoading();
        if (homeStructRequest == null) {
            homeStructRequest = new HomeStructRequest();
        }
        homeStructRequest.setStart(getListSizeForLoadMore());
        // The seller type picks the feed on the server, and the same request object carries the
        // offset.
        Call call = ApiClient.getApiInterface().loadHomeStructure(sellerType, homeStructRequest);
        if (homeStructRequest.getStart() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            bottomProgressBar.setVisibility(View.VISIBLE);
        }
        call.enqueue(this);
    }

    /**
     * Adds containers configured in ThemeConfig before the server structure is requested. BRAND
     * uses the brand containers and BRAND_AGGREGATOR the factory ones, and any other seller type
     * goes straight to checkAndLoad.
     */
    private void loadTopContainers() {
        if ("BRAND".equals(sellerType)) {
            if (themeConfig.getBrandContainers() != null && themeConfig.getBrandContainers().getContainers() != null) {
                List<JsonElement> containers = themeConfig.getBrandContainers().getContainers();
                GsonBuilder gsonBuilder = new GsonBuilder();
                // HomePayloadDeserializer is registered so that each JSON element is turned into
                // the right HomeContainer subtype, the same way as server payloads.
                gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
                Gson gson = gsonBuilder.create();
                for (int i = 0; i < containers.size(); i++) {
                    HomeContainer tempContainer = gson.fromJson(containers.get(i), HomeContainer.class);
                    // Marked as injected so that getListSizeForLoadMore leaves it out of the page
                    // offset.
                    tempContainer.setDynamicallyInjected(true);
                    // Only containers whose super category id equals the selected one are used,
                    // and a null id on either side drops the container.
                    if (tempContainer.getSuperCategoryId() != null && SelectedSuperCategory.getInstance()
                            .getCategoryId() != null && tempContainer.getSuperCategoryId().equals(SelectedSuperCategory
                            .getInstance().getCategoryId())) {
                        HomeContainer alreadyPresentContainer = null;
                        for (int j = 0; j < list.size(); j++) {
                            // Deduplicates by container type rather than id, so a type already in
                            // the list, from any source, blocks the theme container.
                            if (list.get(j).getType() == tempContainer.getType()) {
                                alreadyPresentContainer = list.get(j);
                                break;
                            }
                        }
                        if (alreadyPresentContainer == null) {
                            list.add(tempContainer);
                        }
                    }
                }
            }
        } else if ("BRAND_AGGREGATOR".equals(sellerType)) {
            if (themeConfig.getFactoryContainers() != null && themeConfig.getFactoryContainers().getContainers() != null) {
                List<JsonElement> containers = themeConfig.getFactoryContainers().getContainers();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
                Gson gson = gsonBuilder.create();
                for (int i = 0; i < containers.size(); i++) {
                    HomeContainer tempContainer = gson.fromJson(containers.get(i), HomeContainer.class);
                    tempContainer.setDynamicallyInjected(true);
                    if (tempContainer.getSuperCategoryId() != null && SelectedSuperCategory.getInstance()
                            .getCategoryId() != null && tempContainer.getSuperCategoryId().equals(SelectedSuperCategory
                            .getInstance().getCategoryId())) {
                        HomeContainer alreadyPresentContainer = null;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getType() == tempContainer.getType()) {
                                alreadyPresentContainer = list.get(j);
                                break;
                            }
                        }
                        if (alreadyPresentContainer == null) {
                            list.add(tempContainer);
                        }
                    }
                }
            }
        }
        // The structure request always follows, whether or not any theme container was added.
        checkAndLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException, since every tap and navigation is forwarded to
        // mListener.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }
        Log.d(TAG, "On Attach called");
        // Registered here and unregistered in onDetach, so onReloadDynamicContainers events only
        // arrive while attached.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            sellerType = getArguments().getString(ARG_PARAM3);
        }
        // Created here rather than with the view, so the skip list lives as long as the fragment
        // instance.
        skipConatinerIdsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_home, container, false);
        final BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();

        // Reads the displaySampling flag from the app-private preferences named after the package;
        // a missing key means no sampling tag.
        SharedPreferences preferences =
                Methods.getSharedPreferences(BriteTroApplication.getAppContext(), BriteTroApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        boolean showBadge = preferences.getBoolean("displaySampling", false);

        builder
                .setTitle("")
                .setShowCall(true)
                .setShowBottomNavigation(true)
                .setShowTruck(true)
                .setShowSearch(false)
                .setShowSamplingTag(showBadge);
        applyToolbarOptions(builder);
        Log.d(TAG, "On Create View called");


        Properties properties = new Properties();
        if (SelectedSuperCategory.getInstance() != null) {
            properties.put("super_category", SelectedSuperCategory.getInstance().getCategoryName());
        }

        // Seller types other than BRAND and BRAND_AGGREGATOR send no screen event.
        if ("BRAND".equals(sellerType)) {
            SegmentHandlerV2.sendScreen(requireContext(), "Bijnis Brands Home", properties, true);
        } else if ("BRAND_AGGREGATOR".equals(sellerType)) {
            SegmentHandlerV2.sendScreen(requireContext(), "Bijnis Factory Home", properties, true);
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the temporary selection in SelectedSuperCategory only when it belongs to this
        // fragment's seller type, which leaves another seller type's selection alone.
        if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance().getTempSeller() !=
                null && SelectedSuperCategory.getInstance().getTempSeller().equals(sellerType)) {
            SelectedSuperCategory.getInstance().resetTempId();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener means the null checks in the tap handlers turn late callbacks into
        // no-ops.
        mListener = null;
        if (mRecyclerView != null) {
            // Detaches the adapter from the view so the view no longer refers to it.
            mRecyclerView.setAdapter(null);
        }
        Log.d(TAG, "On detached");
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {

        // Reset before the active check, so a failed request never leaves further page loads
        // blocked.
        isLoading = false;
        // Cancelled calls are not recorded as non-fatal errors.
        if (!call.isCanceled()) {
            super.recordNonFatal(TAG, call, t);
        }

        Log.e(TAG, t.toString(), t);

        if (!isFragmentActive()) return;

        // Passing null adds nothing to the list; it only hides both progress bars and reruns the
        // skip filter.
        processResponse(null);
        progressBar.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        }
        // Timeouts and socket errors get the slow-connection message, and failures to resolve or
        // connect get the check-connection message; both offer a retry through loadHomeStructure.
        // For any other error a generic message is shown without a retry callback.
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            // The first argument is true only when nothing is shown yet, for example on a first
            // page that failed.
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
        // Only ends the loading state when paging is enabled; processHomeResponseData can turn
        // paging off by clearing the listener.
        if (mRecyclerView.loadMoreListener != null) {
            mRecyclerView.setLoaded();
        }
    }

    @Override
    public void onItemTap(Object object) {
        if (mListener != null) {
            mListener.onItemTap("", object);
        }
    }

    @Override
    public void onItemTap(String tapData, Object object) {
        if (mListener != null) {
            mListener.onItemTap(tapData, object);
        }
    }

    @Override
    public void onLoadMore(Object product) {
        if (!isLoading) {
            checkAndLoad();
        }
    }

    @Override
    public void onNdrFeedbackDialogDismiss() {
        Methods.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "On Pause called");
        // Removes the adapter callbacks and, below, the click listeners; onResume sets them again,
        // so no taps reach the fragment while it is paused.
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
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation preferredGeoLocation) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation);
        // Both branches clear the list and set the reload flag; the emptied list makes the next
        // onResume reload, since the list-empty branch comes before the reload-flag branch.
        if (isFragmentActive()) {
            if (list != null)
                list.clear();
            setReloadRequired(true);
        } else {
            if (list != null)
                list.clear();
            setReloadRequired(true);
        }
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object object) {

    }

    @Subscribe
    public void onReloadDynamicContainers(ReloadDynamicContainersEvent event) {
        Log.d(TAG, "Reload Dynamic Container requested");
        if (!isFragmentActive()) return;
        updateSearchTerm(sellerType);
        list.clear();
        loadTopContainers();
    }

    @Override
    public void homeRatingCloseTap() {
        synchronized (lock) {
            if (list != null) {
                //Remove existing rating container
                int i = 0;
                // The index only advances when nothing is removed, so several rating containers in
                // a row are all dropped. For types [R, R, X], i stays 0 twice and then moves past
                // X.
                while (i < list.size()) {
                    HomeContainer homeContainer = list.get(i);
                    if (homeContainer != null && homeContainer.getType() == HomeContainer.CONTAINER_TYPE_ORDER_RATINGS) {
                        list.remove(homeContainer);
                    } else {
                        i++;
                    }
                }
            }
            // Notifies the adapter of the removals together with a fresh skip filter, still under
            // the lock.
            refilterAndUpdateList();
        }
    }

    @Override
    public void homeRatingDispositionItemTap(ItemsToRate itemsToRate, Option__1 option) {

    }

    @Override
    public void homeRatingInputTap(ItemsToRate itemsToRate, int optionId) {

    }

    @Override
    public void homeRatingSubmitTap(String remarks, int optionId) {

    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);

        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            return;
        }

        BaseApiResponse baseApiResponse = response.body();

        // Results that arrive after the fragment stops being active are dropped.
        if (!isFragmentActive()) return;

        // Only HomeResponse bodies carry containers; other response types are ignored.
        if (baseApiResponse instanceof HomeResponse) {
            processHomeResponseData((HomeResponse) baseApiResponse);
        }
    }

    /**
     * Entry point for loading a page, used by loadTopContainers, load-more and NDR feedback
     * success. When offline it shows the no-internet view with a retry that calls
     * loadHomeStructure directly.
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
     * Turns the response payload into containers. A status of 0 clears the load-more listener,
     * although processResponse sets it again when the payload held containers.
     */
    private void processHomeResponseData(HomeResponse homeResponse) {
        if (homeResponse.getStatus() == 0) {
            mRecyclerView.setLoadMoreListener(null);
        }
        List<HomeContainer> containers = null;
        if (homeResponse.getPayload() != null && !homeResponse.getPayload().isJsonNull()) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(HomeContainer.class, new HomePayloadDeserializer());
            Gson gson = gsonBuilder.create();
            containers = new ArrayList<>();
            // Each element is deserialized on its own; a failing one is logged and skipped, so one
            // bad container does not lose the rest of the page.
            for (int i = 0; i < homeResponse.getPayload().size(); i++) {
                try {
                    containers.add(gson.fromJson(homeResponse.getPayload().get(i), HomeContainer.class));
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getLocalizedMessage(), e);
                }
            }
        }
        processResponse(containers);
    }

    /**
     * Merges one page of containers into the list and refreshes the adapter. A null or empty page
     * only hides the progress bars, reruns the skip filter and leaves paging off.
     */
    private void processResponse(List<HomeContainer> containers) {

        if (containers == null) {
            Log.e(TAG, "API Response is NUll");
        }

        if (containers != null && containers.isEmpty()) {
            Log.e(TAG, "API Response is EMPTY");
        }

        if (containers != null && !containers.isEmpty()) {

            // A list with no fetched containers means this is the first page, so the page-level
            // extras are added once: the location row and the page-load event.
            if (getListSizeForLoadMore() == 0) {
                final PreferredGeoLocation loc = PreferredGeoLocation.getInstance();
                if (updateInfo != null) {
                    HomeContainer alreadyUpdateContainer = null;
                    for (int i = 0; i < list.size(); i++) {
                        final HomeContainer container = list.get(i);
                        if (container.getType() == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
                            alreadyUpdateContainer = container;
                        }
                    }

                    if (alreadyUpdateContainer == null) {
                        HomeContainer homeContainer = new HomeContainer();
                        homeContainer.setType(HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER);
                        homeContainer.setTitle(updateInfo.getTitle());
                        homeContainer.setId(Methods.randomIntegerUUID(8));
                        homeContainer.setDescription(updateInfo.getMessage());
                        homeContainer.setTarget(updateInfo.isForceUpdate() ? "trigger-force-app-update" : "trigger-flexible-app-update");
                        homeContainer.setCancellable(true);
                        // Puts the banner third when the list already has at least two rows, and
                        // otherwise at min(1, size). For sizes 0, 1 and 3 the index is 0, 1 and 2.
                        if (list.size() > 1) {
                            list.add(2, homeContainer);
                        } else {
                            list.add(Math.min(1, list.size()), homeContainer);
                        }
                    }

                }


                // Label used when there is no valid preferred location; a valid one gives zip code
                // and city, for example "110001, Delhi".
                String location = "No Selected Address";

                if (loc != null && loc.isValidGeoLocation()) {
                    location = loc.getZipCode() + ", " + loc.getCity();
                }


                if (containers.isEmpty()) {
                    return;
                }

                final TypeDeliveryLocationContainer locInfoContainer = new TypeDeliveryLocationContainer();
                locInfoContainer.setType(HomeContainer.CONTAINER_TYPE_DELIVERY_LOCATION);
                // Injected, like the theme containers, so the location row does not count toward
                // the page offset.
                locInfoContainer.setDynamicallyInjected(true);
                locInfoContainer.setId(Methods.randomIntegerUUID(8));
                locInfoContainer.setPinAndCity(location);
                list.add(locInfoContainer);

                // Sent only with the first page, because this block runs only while the list holds
                // no fetched containers.
                firePageLoadEvent();
            }

            // Holds one ValueMap per container, collected for a single Container Viewed event sent
            // after the loop.
            Properties properties = new Properties();
            List<ValueMap> list1 = new ArrayList<>();
            for (int i = 0; i < containers.size(); i++) {
                HomeContainer c = containers.get(i);
                if (c != null) {
                    // Tags the items of each known container type with UTM fields before it enters
                    // the list. An item that already has a valid internal UTM keeps its values,
                    // and only missing ones are filled in.
                    if (c instanceof Type4Container) {

                        List<SkSeller> objectList = ((Type4Container) c).getObjectList();
                        if (objectList != null) {

                            for (int k = 0; k < objectList.size(); k++) {
                                SkSeller seller = objectList.get(k);
                                if (seller != null && seller.getVariantList() != null) {
                                    // fromContainer is set on every seller that has a variant
                                    // list, even when its UTM values are kept; sellers with a null
                                    // variant list are skipped entirely.
                                    seller.setFromContainer(true);
                                    if (!seller.hasValidInternalUtm()) {
                                        // Terms come from the container title, content from the
                                        // seller's own target and brand from its id in string
                                        // form.
                                        seller.setUtmTerms(c.getTitle());
                                        seller.setUtmContent(seller.getTarget());
                                        seller.setUtmBrand(String.valueOf(seller.getId()));
                                    }
                                    List<SkVariantV2> variants = seller.getVariantList();

                                    for (int j = 0; j < variants.size(); j++) {
                                        SkVariantV2 variantV2 = variants.get(j);
                                        if (!variantV2.hasValidInternalUtm()) {
                                            variantV2.setFromContainer(true);
                                            variantV2.setUtmTerms(c.getTitle());
                                            variantV2.setUtmContent(variantV2.getTarget());
                                            variantV2.setUtmBrand(String.valueOf(variantV2.getId()));
                                        }

                                    }

                                }
                            }
                        }
                    } else if (c instanceof Type10Container) {
                        // The wildcard list is cast element by element to SkSeller, and after that
                        // it is tagged the same way as the Type4 sellers.
                        List<?> objectList = ((Type10Container) c).getObjectList();
                        if (objectList != null) {
                            for (int k = 0; k < objectList.size(); k++) {
                                SkSeller seller = (SkSeller) objectList.get(k);
                                if (seller != null && seller.getVariantList() != null) {
                                    seller.setFromContainer(true);
                                    if (!seller.hasValidInternalUtm()) {
                                        seller.setUtmTerms(c.getTitle());
                                        seller.setUtmContent(seller.getTarget());
                                        seller.setUtmBrand(String.valueOf(seller.getId()));
                                    }
                                    List<SkVariantV2> variants = seller.getVariantList();
                                    for (int j = 0; j < variants.size(); j++) {
                                        SkVariantV2 variantV2 = variants.get(j);
                                        if (variantV2 != null && !variantV2.hasValidInternalUtm()) {

                                            variantV2.setFromContainer(true);
                                            variantV2.setUtmTerms(c.getTitle());
                                            variantV2.setUtmContent(variantV2.getTarget());
                                            variantV2.setUtmBrand(String.valueOf(variantV2.getId()));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (c instanceof Type6Container) {
                        Type6Container container = (Type6Container) c;
                        // The container itself is always re-tagged with the brand "Home", while
                        // its variants are tagged only when they have no valid UTM.
                        container.setFromContainer(true);
                        container.setUtmTerms(c.getTitle());
                        container.setUtmContent(c.getTarget());
                        container.setUtmBrand(SOURCE_NAME);
                        List<SkVariant> objectList = container.getObjectList();
                        if (objectList != null) {
                            for (int j = 0; j < objectList.size(); j++) {
                                SkVariant variant = objectList.get(j);
                                if (variant != null && !variant.hasValidInternalUtm()) {
                                    variant.setFromContainer(true);
                                    variant.setUtmTerms(c.getTitle());
                                    variant.setUtmContent(variant.getTarget());
                                    variant.setUtmBrand(String.valueOf(variant.getId()));
                                }
                            }
                        }
                    } else if (c instanceof Type7Container) {
                        // Same scheme as the Type6 container, but over BaseItem entries.
                        Type7Container container = (Type7Container) c;
                        container.setFromContainer(true);
                        container.setUtmTerms(container.getTitle());
                        container.setUtmContent(container.getTarget());
                        container.setUtmBrand(SOURCE_NAME);
                        List<BaseItem> objectList = container.getObjectList();
                        if (objectList != null) {
                            for (int j = 0; j < objectList.size(); j++) {
                                BaseItem item = objectList.get(j);
                                if (item != null && !item.hasValidInternalUtm()) {
                                    item.setFromContainer(true);
                                    item.setUtmTerms(c.getTitle());
                                    item.setUtmContent(item.getTarget());
                                    item.setUtmBrand(String.valueOf(item.getId()));
                                }
                            }
                        }
                    } else if (c instanceof Type14Container) {
                        Type14Container container = (Type14Container) c;
                        container.setFromContainer(true);
                        container.setUtmTerms(c.getTitle());
                        container.setUtmContent(container.getTarget());
                        container.setUtmBrand(SOURCE_NAME);
                        List<SkVariant> objectList = container.getObjectList();
                        if (objectList != null) {
                            for (int j = 0; j < objectList.size(); j++) {
                                SkVariant variant = objectList.get(j);
                                if (variant != null && !variant.hasValidInternalUtm()) {
                                    variant.setFromContainer(true);
                                    variant.setUtmTerms(c.getTitle());
                                    variant.setUtmContent(variant.getTarget());
                                    variant.setUtmBrand(String.valueOf(variant.getId()));
                                }
                            }
                        }
                    } else if (c instanceof TypeEntityContainer) {
                        TypeEntityContainer container = (TypeEntityContainer) c;
                        container.setFromContainer(true);
                        container.setUtmTerms(container.getTitle());
                        container.setUtmContent(container.getTarget());
                        container.setUtmBrand(SOURCE_NAME);
                        List<EntityItem> objectList = container.getObjectList();
                        if (objectList != null) {
                            for (int j = 0; j < objectList.size(); j++) {
                                BaseItem item = objectList.get(j);
                                if (item != null && !item.hasValidInternalUtm()) {
                                    item.setFromContainer(true);
                                    // Entity items combine the container and item titles. A
                                    // container "Top Picks" with an item "Shoes" gives "Top
                                    // Picks_Shoes", and the brand is "Home" instead of the item
                                    // id.
                                    item.setUtmTerms(container.getTitle() + "_" + item.getTitle());
                                    item.setUtmContent(item.getTarget());
                                    item.setUtmBrand(SOURCE_NAME);
                                }
                            }
                        }
                    }
                    // A negative inject position appends. A position inside the list inserts there
                    // and pushes later rows down, and a position past the end appends. With 5
                    // rows, position 3 inserts at index 3 and position 7 appends.
                    if (c.getInjectPosition() <= -1) {
                        list.add(c);
                    } else {
                        int injectPosition = c.getInjectPosition();
                        if (injectPosition < list.size()) {
                            list.add(injectPosition, c);
                        } else {
                            list.add(c);
                        }
                    }


                    ValueMap valueMap = new Properties();
                    // Source type is recorded only for "object" or "structure", matched
                    // case-insensitively; any other value leaves the key out.
                    if ("object".equalsIgnoreCase(c.getSourceType())) {
                        valueMap.put("source_type", "object");
                    } else if ("structure".equalsIgnoreCase(c.getSourceType())) {
                        valueMap.put("source_type", "structure");
                    }
                    valueMap.put("source_id", c.getId());
                    // Falls back to the numeric id when _id is null or empty, so source_id_new is
                    // always present.
                    if (c.get_id() != null && !c.get_id().isEmpty()) {
                        valueMap.put("source_id_new", c.get_id());
                    } else {
                        valueMap.put("source_id_new", c.getId());
                    }
                    valueMap.put("id", c.getId());
                    valueMap.put("priority", c.getPriority());
                    valueMap.put("entity_id", c.getEntityId());
                    valueMap.put("title", c.getTitle());
                    valueMap.put("super_category", SelectedSuperCategory.getInstance()
                            .getCategoryName());
                    list1.add(valueMap);


                }

            }

            properties.put("entity_type", "Home");
            properties.put("entity_type_id", 0);
            properties.put("container", list1);
            // The dark store seller id comes from the shared view model held by the base fragment.
            properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
            SegmentHandlerV2.sendEvent(getActivity(), "Container Viewed", properties, true);
        }
        progressBar.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);

        if (containers != null && !containers.isEmpty()) {
            // Turns paging back on once a page has content, including after
            // processHomeResponseData cleared the listener.
            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = this;
            }
            mRecyclerView.setLoaded();

        }
        refilterAndUpdateList();
    }

    /**
     * Applies the persisted dismissals and refreshes the adapter. Matching containers get type -1
     * instead of being removed, so their positions and the page offset stay unchanged. Without an
     * adapter the call returns before the skip list is refreshed.
     */
    private void refilterAndUpdateList() {
        if (mAdapter == null) {
            return;
        }

        ArrayList<String> cards = Methods.readSkipIds(getActivity());

        // A null result from storage keeps the skip list already in memory.
        if (cards != null) {
            skipConatinerIdsList.clear();
            skipConatinerIdsList.addAll(cards);

        }

        for (int i = 0; i < list.size(); i++) {
            HomeContainer homeContainer = list.get(i);

            if (containsSkipId(String.valueOf(homeContainer.getId()))) {
                homeContainer.setType(-1);
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Sets the adapter callbacks cleared in onPause, then chooses whether to reload. Loading
        // is forced on the first resume, and otherwise happens when the list is empty or a reload
        // was flagged, provided no request is already in flight.
        super.onResume();
        Log.d(TAG, "On resume called:" + isVisible());
        if (mAdapter != null) {
            mAdapter.setCallback(this);
            mAdapter.setmListener(this);

        }

        if (firstResume) {
            firstResume = false;
            loadTopContainers();
        } else if (list.isEmpty() && !isLoading) {
            loadTopContainers();
        } else if (isReloadRequired() && !isLoading) {
            // The flag is cleared before reloading, so one location update leads to one reload.
            setReloadRequired(false);
            synchronized (lock) {
                if (list != null) {
                    list.clear();
                }
            }

            loadTopContainers();
        }


        if (mAdapter != null) {
            mAdapter.onResume();
        }

        // Click listeners cleared in onPause are set again here, so search only responds while
        // resumed.
        searchContainer.setOnClickListener(this);
        searchVoiceBT.setOnClickListener(this);
        updateSearchTerm(sellerType);

        if (getActivity() != null && getActivity() instanceof DynamicHomeActivity) {

            // The color comes from the host activity's theme, so the search background matches the
            // current context.
            int colorCode = ((DynamicHomeActivity) getActivity()).getThemeColorCode(true, false);
            searchLl.setBackgroundColor(ContextCompat.getColor(requireContext(), colorCode));
        }

        if ((DynamicHomeActivity) getActivity() != null && ((DynamicHomeActivity) getActivity()).isContextSwitched()) {
            // Updates the bottom navigation 200 ms later when the activity reports a context
            // switch. The activity is checked again inside because the fragment may be detached by
            // then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((DynamicHomeActivity) getActivity() != null)
                        ((DynamicHomeActivity) getActivity()).updateBottomNavigationContext();
                }
            }, 200);

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards onStart and onStop to the adapter so it can follow the fragment lifecycle.
        if (mAdapter != null) {
            mAdapter.onStart();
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
    public void onSuccessNdrFeedback() {
        synchronized (lock) {
            if (list != null) {
                list.clear();
            }
        }
        checkAndLoad();
    }

    @Override
    public void onViewAll(String sourceCategory, HomeContainer container) {
        if (container != null && container.getType() == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
            if (list != null) {
                // The index is taken before removal because notifyItemRemoved needs the old
                // position.
                int indexToRemove = list.indexOf(container);
                list.remove(container);
                if (mAdapter != null) {
                    mAdapter.notifyItemRemoved(indexToRemove);
                }
                if (mListener != null) {
                    // Tells the host to drop its stored update info.
                    mListener.destroyUpdateInfo();
                }
            }
            CleverTapEvent event = new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_home")
                    .setAction("download_now_click")
                    .setLabel("Inapp download")
                    .addCustomDimension("page_source", sourceCategory)
                    .useCommonDimension().build();

            event.send();
        }
        if (mListener != null) {
            mListener.onViewAllTap(sourceCategory, container);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds views and sets up the recycler and adapter once per view. The list and adapter are
        // created only when missing, so a recreated view reuses them and keeps the loaded rows.
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "On View Created called");
        masterView = view.findViewById(R.id.masterView);

        searchLl = view.findViewById(R.id.searchLl);
        searchTv = view.findViewById(R.id.search_tv);
        progressBar = view.findViewById(R.id.progressBar);
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        progressBar.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
        searchContainer = (RelativeLayout) view.findViewById(R.id.searchContainer);
        searchVoiceBT = (ImageView) view.findViewById(R.id.searchVoiceBT);

        mRecyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        // A visible threshold of 4 means load-more fires when the user comes within four rows of
        // the end.
        mRecyclerView.setVisibleThreshold(4);
        // BRAND sellers get the brand rounded background; any other seller type gets the factory
        // one.
        if (sellerType.equalsIgnoreCase("BRAND")) {

            searchContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_brands));
        } else {
            searchContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_factory));
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        // @formatter:off
        if (mAdapter == null) {
            // The adapter gets the activity-scoped view models, so they are shared with the
            // activity and other fragments using that scope.
            mAdapter = new MasterHomeAdapter(getActivity(), list, getViewLifecycleOwner(),
                    new ViewModelProvider(getActivity()).get(MasterHomeVM.class),
                    new ViewModelProvider(getActivity()).get(HomeDashboardViewModel.class))
                    .setListener(new MasterHomeAdapter.MasterHomeAdapterInteractionListener() {
                        @Override
                        public void onNdrButtonTap(String sectionType, NdrOrdersData ndrInfo) {
                            // Copies the NDR order fields into an NdrInfo for the bottom sheet,
                            // which is shown only when popup options exist.
                            NdrInfo obj = new NdrInfo();
                            obj.setConsignmentId(ndrInfo.getConsignmentId());
                            obj.setButtonText(ndrInfo.getButtonText());
                            obj.setOrderId(ndrInfo.getOrderId());
                            obj.setSkOrderId(ndrInfo.getSkOrderId());
                            obj.setPopupOptions(ndrInfo.getPopupOptions());
                            obj.setCompanyName(ndrInfo.getCompanyName());
                            obj.setNdrDate(ndrInfo.getNdrDate());
                            obj.setNetAmount(ndrInfo.getNetAmount());
                            obj.setUnits(ndrInfo.getUnits());
                            if (obj.getPopupOptions() != null) {
                                NdrBottomSheet.newInstance(sectionType, obj).show(getChildFragmentManager(), "TAG");
                            }
                        }
                    }).setSharedViewModel(getSharedViewModel());
        }
        // Settings applied on every view creation, including to an adapter kept from before.
        mAdapter.useRecyclerViewPool(true);
        mAdapter.setPageSource("Home/");
        // A layout manager is created only when the recycler has none, which prevents replacing
        // one already set.
        if (mRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearLayout);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        mRecyclerView.setAdapter(mAdapter);
        // Items already present (e.g. view recreated): enable load-more right away
        if (!list.isEmpty()) {
            mRecyclerView.loadMoreListener = this;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.searchContainer:
                // Text search sends a Search Tapped event with mode "text" and the dark store id,
                // then asks the host to open search from the "Home" source.
                final Properties properties = new Properties();
                properties.put("search_mode", "text");
                properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
                SegmentHandlerV2.sendEvent(getActivity(), "Search Tapped", properties, true);
                if (mListener != null)
                    mListener.navigateToSearch(SOURCE_NAME, null);
                break;
            case R.id.searchVoiceBT:
                if (mListener != null) {
                    mListener.onSearchVoiceButtonTap();
                }
                break;
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void updateSearchTerm(String sellerType) {

        // BRAND gives "Search in branded products..", and any other value, null included, gives
        // the factory wording; the text is animated into searchTv.
        final String sellerPlaceholder = "BRAND".equals(sellerType) ? "branded" : "factory";
        final String searchTerm = "Search in " + sellerPlaceholder + " products..";

        ExtensionFunctionsKt.typingEffect(searchTv, searchTerm);


    }

    @Override
    public void showBannerOnUpdateAvailable(UpdateInfo updateInfo) {
        // Updates that arrive while the fragment is inactive are dropped without being stored, so
        // no banner appears for them later.
        if (!isFragmentActive()) return;
        this.updateInfo = updateInfo;
        injectUpdateBanner();
    }

    @Override
    public void onCancelContainer(String sourceCategory, HomeContainer container) {
        if (container == null) {
            return;
        }

        if (container.getType() == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
            if (list != null) {
                int indexToRemove = list.indexOf(container);
                list.remove(container);
                if (mAdapter != null) {
                    mAdapter.notifyItemRemoved(indexToRemove);
                }
                CleverTapEvent event = new CleverTapEvent.Builder()
                        .createEvent(getActivity(), "event_home")
                        .setAction("update_close_click")
                        .setLabel("Close")
                        .addCustomDimension("page_source", SOURCE_NAME)
                        .useCommonDimension().build();

                event.send();
            }
            return;
        }
        if (containsSkipId(String.valueOf(container.getId()))) {
            return;
        }
        skipConatinerIdsList.add(String.valueOf(container.getId()));
        // Persisting the list makes the dismissal outlast the fragment, since
        // refilterAndUpdateList reads the ids back from storage.
        Methods.saveSkipIds(getActivity(), skipConatinerIdsList);
        refilterAndUpdateList();
    }

    @Override
    public void onSingleItemTap(String tapData, final Object obj) {
        if (mListener != null) {
            mListener.onItemTap(tapData, obj);
        }
    }

    @Override
    public void onSliderTap(String tapData, BaseItem baseItem) {
        if (mListener != null) {
            mListener.onItemTap(tapData, baseItem);
        }
    }

    /**
     * Callbacks the host activity must provide for navigation, voice search and clearing update
     * info, on top of the base fragment interaction listener.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {

        void navigateToProductListing(ExtraParams params, ProductListRequest productListRequest);

        void navigateToSearch(String source, final String searchTerm);

        void onSearchVoiceButtonTap();

        void onPageScrolled(int scrollOffset);

        void destroyUpdateInfo();
    }
}

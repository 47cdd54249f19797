/*
 * Shows a paged list of sellers and a row of filter pills above it, both loaded by asynchronous
 * API calls that report back to this fragment's single response and failure callbacks, which tell
 * seller pages and filter lists apart by response type. Each list request is a clone of the
 * request passed in at creation, with the current location and an offset equal to the number of
 * sellers already shown. The first non-empty seller page triggers the filter load. Picking a pill
 * or the filter button opens a bottom-sheet dialog, and applying or resetting there rebuilds the
 * working request from the original one, then reloads filters and, when asked, the list from
 * offset zero. Taps on sellers are tagged, forwarded to the host activity and logged as analytics
 * events.
 */
package com.britetro.bizcrum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.adapters.home.SellerListAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.ApiConfig;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SellerListRequest;
import com.britetro.bizcrum.api.models.SellerListResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.customwidgets.PagerSlidingTabStrip;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.SkSeller;
import com.britetro.bizcrum.models.SkVariantV2;
import com.britetro.bizcrum.tools.Methods;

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
 * A fragment representing a list of sellers.
 * <p/>
 * Activities containing this fragment MUST implement the {@link InteractionListener}
 * interface.
 */
public class SellerListFragment extends SellerListConfigurationFragment implements Callback<BaseApiResponse>,
        AutoLoadRecyclerView.LoadMoreListener, ManualResumable, TapListener<SkSeller>
,        PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {

    private static final String TAG = SellerListFragment.class.getSimpleName();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_SOURCE = "source";
    private PagerSlidingTabStrip mTabLayout;

    private InteractionListener mListener;
    private AutoLoadRecyclerView mRecyclerView;
    private SellerListAdapter mAdapter;
    private List<SkSeller> list;
    private ExtraParams extraParams;
    private SellerListRequest originalRequest;
    private FilterDialog filterDialog;
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;
    private LinearLayout filterLLayout;
    private LinearLayout filterTablet;
    private RecyclerView filtersRv;

    private SellerListRequest request;
    protected List<GenericFilter> filterList;
    private boolean isSortByFilter;
    private GenericFilter sortByFilter;
    protected List<GenericFilter> savedFilters = new ArrayList<>();
    private boolean isFirst = true;
    private String sellerType;
    private boolean isFilterApplied = true;
    /**
     * Keeps at most one filter request in flight. It is cleared when the filter call gets a
     * response or fails.
     */
    private boolean isLoadingFilter = false;
    /**
     * Remembers the last filter call so the shared callbacks can tell it apart from list calls and
     * clear isLoadingFilter for it alone.
     */
    private Call filterCall;


    /**
     * Total product count from the latest filter response, passed to the filter dialog and to its
     * update listener.
     */
    private String totalProds;

    /**
     * Number of sellers in the first non-empty page, used as the page size for analytics page
     * numbers; it stays 0 until such a page arrives.
     */
    private int pageContentSize = 0;

    /**
     * Called from load() right after a page request is queued, so list.size() still counts only
     * the earlier pages. Page number is list.size() / pageContentSize + 1; for example 40 sellers
     * with a page size of 20 gives 3 and an "on_scroll" event with page_no 3. An empty list or an
     * unset page size gives page 1 and a "page_load" event.
     */
    private void firePageScrollGTMEvent() {
        int i;
        if (pageContentSize > 0 && !list.isEmpty()) {
            i = list.size() / pageContentSize;
        } else {
            i = 0;
        }
        i = i + 1;
        if (i == 1) {
            //Fire for first page load
            new CleverTapEvent.Builder().createEvent(getActivity(), "event_sellerlist")
                    .setAction("page_load")
                    .setLabel(getTitle()).addCustomDimension("page_source", pageSource).build().send();
        } else {
            //Fire for successive page load on scroll
            new CleverTapEvent.Builder().createEvent(getActivity(), "event_sellerlist")
                    .setAction("on_scroll")
                    .setLabel(getTitle())
                    .addCustomDimension("page_no", String.valueOf(i)).build().send();
        }
    }

    /**
     * Set on every seller tap together with scrollPosition.
     */
    private boolean scrollToLastPositionRequired = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SellerListFragment.
     */
    public static SellerListFragment newInstance(ExtraParams param1, SellerListRequest param2) {
        // The extra params go under "extraParams" and the request under ARG_PARAM3, the same keys
        // onCreate reads back.
        SellerListFragment fragment = new SellerListFragment();
        Bundle args = new Bundle();
        args.putParcelable("extraParams", param1);
        args.putParcelable(ARG_PARAM3, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * First visible row when a seller was last tapped, or that seller's index if the layout
     * manager is not linear.
     */
    int scrollPosition;

    public SellerListFragment() {
        // Required empty public constructor
    }

    @Override
    public void updateToolbar() {
        // Same toolbar setup as onCreateView, so the title and subtitle are restored whenever the
        // toolbar is refreshed.
        updateToolbarWithSubtitle(getTitle(), getSubtitle(), false, true, true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            originalRequest = getArguments().getParcelable(ARG_PARAM3);
            extraParams = getArguments().getParcelable("extraParams");
            // extraParams is dereferenced directly, so callers must pass non-null extra params
            // through newInstance.
            sellerType = extraParams.getSellerType();

            // Falls back to the default seller-listing title only when no valid title was set
            // before.
            if (!Methods.valid(getTitle())) {
                setTitle(getString(R.string.fragment_seller_listing_title));
            }
        }

        filterDialog = new FilterDialog();

        list = new ArrayList<>();

        filterList = new ArrayList<>();
        if (originalRequest != null) {
            // Works on a clone so filter changes never touch originalRequest, which stays the
            // baseline for apply and reset. With no request argument, load() builds an empty
            // request.
            request = originalRequest.makeClone();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        updateToolbarWithSubtitle(getTitle(), getSubtitle(), false, true, true, true);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_seller_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        filterLLayout = view.findViewById(R.id.filterLLayout);
        filterLLayout.setVisibility(View.VISIBLE);

        filterTablet = view.findViewById(R.id.filter_tablet);
        filtersRv = view.findViewById(R.id.filtersRv);
        // Horizontal row that holds the filter pills built in updateFilterUI.
        filtersRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Turning off motion event splitting stops two rows from taking touches at the same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The adapter shares the fragment's list instance, so adding to or clearing list followed
        // by a notify is all that refreshes rows.
        mAdapter = new SellerListAdapter(getActivity(), list);
        mAdapter.setSource(getTitle());
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // List is only non-empty here when the view is rebuilt after pages were loaded; otherwise
        // processResponseData attaches the load-more listener once the first response arrives.
        if (!list.isEmpty()) {
            mRecyclerView.loadMoreListener = this;
        }

        mTabLayout = view.findViewById(R.id.tablayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that lacks InteractionListener fails fast, so mListener is
        // non-null from attach until detach.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume Called");

        // The first resume always loads; later resumes load again only when a reload was flagged,
        // and the flag is cleared before loading.
        if (isFirst) {
            isFirst = false;
            checkAndLoad();
        } else if (isReloadRequired()) {
            setReloadRequired(false);
            checkAndLoad();
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause Called");
    }



    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        // Matching the exact Call object clears the in-flight flag only for the filter request,
        // not for seller-list requests that share this callback.
        if (call == filterCall)
            isLoadingFilter = false;
        if (response != null && response.body() != null) {
            BaseApiResponse baseApiResponse = response.body();
            // Responses that arrive after the fragment is no longer active are dropped, but only
            // after the filter flag has been cleared.
            if (!isFragmentActive()) return;

            if (baseApiResponse instanceof SellerListResponse) {
                SellerListResponse sellerListResponse = (SellerListResponse) baseApiResponse;
                processResponseData(sellerListResponse);
            } else if (baseApiResponse instanceof FilterListResponse) {
                isLoadingFilter = false;
                FilterListResponse filterListResponse = (FilterListResponse) baseApiResponse;
                if (filterListResponse.getPayload() != null && !filterListResponse.getPayload().isEmpty()) {
                    // An empty or missing payload keeps the current filters and pills; the product
                    // count is still updated below.
                    populateFilters(filterListResponse.getPayload());
                    updateFilterUI();
                }

                totalProds = filterListResponse.getTotalProductCount();

                // Non-null only while a filter dialog opened by this fragment is listening, so the
                // dialog can show the new count.
                if (filterListUpdateListener != null)
                    filterListUpdateListener.onNewListLoaded(totalProds);
            }
        } else
            Log.e(TAG, "Response is NULL");
    }

    /**
     * Appends one page of sellers to the shared list and updates the filter row, the empty or
     * progress state and the load-more wiring.
     */
    private void processResponseData(SellerListResponse sellerListResponse) {
        Log.d(TAG, "Seller list:" + sellerListResponse);

        if (!isFragmentActive()) return;

        if (sellerListResponse.getPayload() != null) {
            // Page size is taken only from the first successful, non-empty page, when nothing is
            // in the list yet.
            if (sellerListResponse.getStatus() == 1 && sellerListResponse.getPayload().size() > 0 && list.isEmpty())
                pageContentSize = sellerListResponse.getPayload().size();

            for (SkSeller skSeller : sellerListResponse.getPayload()) {
                // Each variant is marked as coming from a container and given the listing title, a
                // fixed content tag and its own id for tracking before the seller is added.
                if (skSeller != null && skSeller.getVariantList() != null) {
                    List<SkVariantV2> variantList = skSeller.getVariantList();
                    for (int i = 0; i < variantList.size(); i++) {
                        SkVariantV2 variant = variantList.get(i);
                        if (variant != null) {
                            variant.setFromContainer(true);
                            variant.setUtmTerms(getTitle()); // GTM support
                            variant.setUtmContent("product-details");
                            variant.setUtmBrand(String.valueOf(variant.getId()));

                        }
                    }
                }
                list.add(skSeller);
            }

        }


        // Filters are fetched the first time a successful response leaves sellers in the list; an
        // empty list with status 0 hides the filter row instead. Any other case leaves the row as
        // it is.
        if (filterList.isEmpty() && !list.isEmpty()
                && sellerListResponse.getStatus() == 1) {
            filterLLayout.setVisibility(View.VISIBLE);
            loadFilters();
        } else if (filterList.isEmpty() && list.isEmpty()
                && sellerListResponse.getStatus() == 0) {
            filterLLayout.setVisibility(View.GONE);
        }

        if (list.isEmpty()) {
            mAdapter.setShowNoData(true, false);
        } else {
            mAdapter.setShowProgress(mRecyclerView, false, false);
        }

        // Rows are refreshed only while resumed. The first such response attaches the load-more
        // listener; later non-empty pages call setLoaded, and an empty page does not.
        if (isResumed()) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = SellerListFragment.this;
            } else if (sellerListResponse.getPayload() != null && !sellerListResponse.getPayload().isEmpty())
                mRecyclerView.setLoaded();
        }
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        if (call == filterCall)
            isLoadingFilter = false;
        // Cancelled calls are not recorded as non-fatal errors and return before setLoaded.
        if (!call.isCanceled())
            super.recordNonFatal(TAG, call, t);

        if (!isFragmentActive()) return;

        Log.e(TAG, t.toString());

        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        } else {

            // Timeouts and socket errors show a message with no retry action, while unknown-host
            // and connection errors offer a retry that calls load(). Other errors show nothing.
            // The first argument makes the message full-screen only when no sellers are shown yet.
            if (t instanceof SocketTimeoutException || t instanceof SocketException) {
                showNoInternet(list.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
            } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
                showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load();
                    }
                });
            }
        }

        // Ends the loading state so the list can ask for more later; this only happens once the
        // load-more listener has been attached.
        if (mRecyclerView.loadMoreListener != null)
            mRecyclerView.setLoaded();

    }


    @Override
    public void onLoadMore(Object anObject) {
        Log.d(TAG, "OnLoad More Called");
        checkAndLoad();
    }

    /**
     * Shared entry point for the first load, reloads and load-more; when offline it shows a retry
     * prompt instead of sending a request.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    load();
                }
            });

        }
    }

    /**
     * Sends one page request. The offset is list.size(), so with 40 sellers shown the next page
     * starts at 40, and a cleared list starts again at 0.
     */
    private void load() {
        Log.d(TAG, "Loading Api called");

        if (request == null) {
            request = new SellerListRequest();
        }

        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        // A valid preferred location overrides the request's city and state on every page, so a
        // location change takes effect on the next call.
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
            request.setCity(preferredGeoLocation.getCity());
            request.setState(preferredGeoLocation.getState());
        }
        request.setStart(list.size());


        ApiConfig apiConfig = getSellerListApiConfig();

        if (apiConfig != null) {
            String url = "https://api.marketplace.example/g/ba/" + apiConfig.getPath();

            Call cartListResponseCall = ApiClient.getApiInterface().loadSellersV6(url, request);
            // Progress is shown before the call is queued so the footer is visible while the page
            // loads.
            mAdapter.setShowProgress(mRecyclerView,true,true);
            cartListResponseCall.enqueue(this);

            firePageScrollGTMEvent();
        } else {
            // With no list API configured, the retry button hands control back to the host
            // activity through onContinueShopping.
            showNoData(false, "Api not configured, Retry", new RetryCallback() {
                @Override
                public void onRetry() {
                    if (mListener != null)
                        mListener.onContinueShopping();
                }
            });
        }
    }

    /**
     * Fetches the filter list for the current request, including its applied filters. It returns
     * early while a filter call is in flight or before any request exists.
     */
    private void loadFilters() {
        Log.d(TAG, "Loading Api called");
        if (isLoadingFilter)
            return;

        if (request == null) {
            return;
        }

        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation()) {
            request.setCity(preferredGeoLocation.getCity());
            request.setState(preferredGeoLocation.getState());
        }

        // Hide the dialog's progress layout
        if (filterDialog != null)
            filterDialog.hideProgressLayout();

        ApiConfig apiConfig = getFiltersApiConfig();
        if (apiConfig != null) {

            // Load URL
            String url = "https://api.marketplace.example/g/ba/" + apiConfig.getPath();

            // Call Api
            Call filterResponseCall = ApiClient.getApiInterface().loadSellerFiltersV6(sellerType,url, request);

            // Marks the request's tag with a source name when it is a RequestTag, leaving other
            // tags alone.
            if (filterResponseCall.request().tag() instanceof RequestTag) {
                ((RequestTag) filterResponseCall.request().tag()).setSource("loadProductFilter");
            }

            // The flag and filterCall are set before enqueue, so the callbacks always see them for
            // this call.
            isLoadingFilter = true;
            filterCall = filterResponseCall;
            filterResponseCall.enqueue(this);


        } else
            Log.e(TAG, "Filters Api not configured");
    }

    /**
     * The parameter shadows the seller list field, so inside this method list means the new
     * filters.
     */
    private void populateFilters(List<GenericFilter> list) {

        if (list == null) return;
        // savedFilters becomes a snapshot of the previous filters, which the dialog's close
        // handler restores if the user backs out.
        savedFilters.clear();

        boolean existingFilters = (filterList != null);


        if (existingFilters & !filterList.isEmpty())
            //  need to make sure our filters stays unaffected
            savedFilters.addAll(filterList);
        filterList.clear();

        for (int i = 0; i < list.size(); i++) {
            GenericFilter filter = list.get(i);
            // A hidden "Sort By" filter, matched ignoring case, is kept as sortByFilter and added
            // even though it is not shown. A visible one goes through the normal path below.
            if (filter != null && "Sort By".equalsIgnoreCase(filter.getName())) {
                if (!filter.getShow()) {
                    sortByFilter = filter;
                    filterList.add(filter);
                }
            }

            // Visible filters are skipped when a filter with the same name, ignoring case, is
            // already applied in the original request; price filters are never skipped. For
            // example, an original request with "Brand" applied drops a returned "brand" filter
            // but keeps "Price".
            if (filter != null && filter.getShow() && filter.getName() != null) {
                boolean alreadyExists = false;
                for (int j = 0; j < (originalRequest != null && originalRequest.getAppliedFilters() != null
                        && !originalRequest.getAppliedFilters().isEmpty() ? originalRequest.getAppliedFilters().size() : 0); j++) {
                    GenericFilter genericFilter = (GenericFilter) originalRequest.getAppliedFilters().get(j);

                    if (!filter.isPriceFilter() && filter.getName().toLowerCase().equals(genericFilter.getName().toLowerCase())) {
                        alreadyExists = true;
                        break;
                    }
                }
                if (!alreadyExists)
                    filterList.add(filter);
            }
        }
    }

    /**
     * Opens the filter bottom sheet in the given mode. It returns if the dialog is already added,
     * visible or being removed, so only one sheet can be open.
     */
    private void showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE sort_by, @DrawableRes int drawableResId, String totalProds, GenericFilter genericFilter, String source) {
        if (filterDialog == null)
            filterDialog = new FilterDialog();

        if (filterDialog != null && (filterDialog.isRemoving() || filterDialog.isVisible()))
            return;

        if (filterDialog != null && filterDialog.isAdded())
            return;
        filterDialog.setGenericFilterList(this.filterList);
        filterDialog.setViewType(sort_by);
        // The dialog receives the request only as a string.
        filterDialog.setRequest(request.toString());
        filterDialog.setSelectedPillsFilter(genericFilter);
        filterDialog.setTotalProducts(totalProds);

        // While the sheet is open, filter responses pass the new product count to the dialog
        // through this listener.
        filterListUpdateListener = filterDialog.getFilterListUpdateListener();

        filterDialog.hideTotalProdsView(true);


        filterDialog.setDialogActionListener(new FilterDialog.FilterDialogActionListener() {
            @Override
            public void onApplyGenericFilter(GenericFilter genericFilter, boolean sortByApplied, String selectedFilter, boolean sortBySelected) {
                // Applying a sort detaches the count listener, so the sort is applied without
                // count updates to the dialog. sortByApplied is also passed as showOnPills, which
                // decides whether the list reloads.
                if (sortByApplied)
                    filterListUpdateListener = null;

                isSortByFilter = sortBySelected;
                onApplyFilter(sortByApplied, source, selectedFilter);
            }

            @Override
            public void onCloseFilterDialog(GenericFilter genericFilter) {
                // Closing on a pill filter unmarks it and restores the filters saved before the
                // last filter load, so edits not applied are dropped.
                if (genericFilter != null) {
                    genericFilter.setMark(false);
                    if (savedFilters != null && !savedFilters.isEmpty()) {
                        filterList.clear();
                        filterList.addAll(savedFilters);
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
     * This method updates the filter UI.
     * Priority of sorting of filter is decided by api , by showTopPriority
     */
    private void updateFilterUI() {
        // Builds the pill row from the current filters and wires the filter button; with no
        // filters the pills and the button are left as they are.
        if (filterList == null || filterList.isEmpty()) return;

        if (filterDialog != null)
            filterDialog.hideProgressLayout();

        List<GenericFilter> filtersToShow = new ArrayList<>();

        for (GenericFilter filter : filterList) {
            // A pill is shown only for filters flagged showTop that have more than one tag.
            if (filter != null && filter.getShowTop() != null && filter.getShowTop()
                    && filter.getTags() != null && filter.getTags().size() > 1) {
                filtersToShow.add(filter);
            }
        }

        // The sort filter is put first when there is one and it is not already first, so it is in
        // the pill list before the sort.
        if (sortByFilter != null && (filtersToShow.isEmpty() ||
                !filtersToShow.get(0).getName().equalsIgnoreCase("Sort By"))) {
            filtersToShow.add(0, sortByFilter);
        }


        // Pills are ordered by the API's showTopPriority. The sort is stable, so pills with equal
        // priority keep the order above.
        if (!filtersToShow.isEmpty())
            Collections.sort(filtersToShow, Comparator.comparing(GenericFilter::getShowTopPriority));

        // pills are rebuilt only after a filter change or when no adapter is set yet
        if ((isFilterApplied || filtersRv.getAdapter() == null) && !filtersToShow.isEmpty()) {
            // filters with a selected tag are pushed to the front
            ArrayList<GenericFilter> filtersOrder = new ArrayList<>(filtersToShow);
            // Each selected filter is moved to index 0 in sorted order, so the last selected one
            // ends up first. For example, sorted [A, B, C] with A and C selected becomes [C, A,
            // B].
            for (GenericFilter filter : filtersToShow) {

                if (filter.isAnyFilterTagSelected()) {
                    filtersOrder.remove(filter);
                    filtersOrder.add(0, filter);
                }
            }


            PLPTopOnPageFiltersAdapter plpTopOnPageFiltersAdapter =
                    new PLPTopOnPageFiltersAdapter(requireContext(), filtersOrder);

            plpTopOnPageFiltersAdapter.setPillsListener(this);
            filtersRv.setAdapter(plpTopOnPageFiltersAdapter);
            // After a rebuild the flag is cleared, so later filter responses leave the pills alone
            // until a filter is applied or cleared.
            if (!filtersOrder.isEmpty()) {
                isFilterApplied = false;
            }
        }

        // The listener is set again on every update and always opens the full filter sheet with
        // the latest product count.
        filterTablet.setOnClickListener(view -> {
            showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS, R.drawable.ic_filters,
                    totalProds, null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
        });
    }

    /**
     * Apply filter on seller list and reload it
     *
     * @param showOnPills whether the pills should be rebuilt and the list reloaded
     * @param source      filter source
     * @param sortedBy    selected filter, if any
     */
    public void onApplyFilter(boolean showOnPills, String source, String sortedBy) {
        Log.d(TAG, "onApplyFilter");
        // Without an original request there is no baseline to rebuild from, and with no filters
        // there is nothing to apply, so both cases do nothing.
        if (originalRequest == null) {
            return;
        }
        if (filterList != null && !filterList.isEmpty()) {

            // When the sheet is visible and the device is offline, the sheet shows a no-internet
            // notice and the filter is not applied.
            if (filterDialog != null && filterDialog.isVisible()) {
                if (Methods.isInternetConnected(requireContext())) {
                    filterDialog.removeNoInternetIssue();
                } else {
                    filterDialog.showNoInternetIssue();
                    return;
                }
            }

            request = null;
            // Applied filters are added to a fresh clone of the original request, so earlier
            // selections are never carried over twice.
            request = originalRequest.makeClone();

            Map<String, List<String>> stringListMap = new HashMap<>();

            for (int i = 0; i < filterList.size(); i++) {
                GenericFilter genericFilter = filterList.get(i);
                if (genericFilter != null) {

                    // Only the selected tags of each filter are cloned into the request; filters
                    // with no clone or no tags are left out.
                    GenericFilter clone = genericFilter.deepCloneSelectedFilters();

                    if (clone != null && clone.getTags() != null) {

                        List<String> appliedTagValues = new ArrayList<>();
                        for (int j = 0; j < clone.getTags().size(); j++) {
                            FilterTag filterTag = (FilterTag) clone.getTags().get(j);

                            if (filterTag!=null) {
                                appliedTagValues.add(filterTag.getValue());
                            }
                        }
                        stringListMap.put(clone.getName(), appliedTagValues);


                        request.addFilter(clone);
                    }
                }
            }


            if (sortedBy != null && !sortedBy.isEmpty()) {
                request.setSelectedFilter(sortedBy);
            }

            // Also gates the pill rebuild in updateFilterUI. When it is false, the list is kept
            // and only the filters are reloaded here.
            isFilterApplied = showOnPills;
            updateResetFilterVisibility();

            // Clearing the list before load() resets the page offset to 0, so the filtered list
            // starts at its first page.
            if (isFilterApplied) {
                //Show Load View
                mRecyclerView.setLoading();
                list.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    // This reload runs only when the adapter exists.
                    load();
                }

            }

            //Load Filter
            loadFilters();
        }
    }


    /**
     * Clear all filters on seller list and reload it
     *
     * @param genericFilter unused
     */
    public void onClearFilter(GenericFilter genericFilter) {
        Log.d(TAG, "onClearFilter");
        if (originalRequest == null) {
            return;
        }

        // Resetting always reloads from the first page, but only when filters have been loaded.
        if (filterList != null && !filterList.isEmpty()) {
            isFilterApplied = true;
            request = null;
            // The working request goes back to a plain clone of the original, dropping every
            // applied filter and sort.
            request = originalRequest.makeClone();


            updateResetFilterVisibility();

            //Show Load View
            mRecyclerView.setLoading();
            // Clearing the list makes the next load() start at offset 0.
            list.clear();
            mAdapter.notifyDataSetChanged();

            //Load Filter
            loadFilters();

            //Load data too
            load();
        }
    }

    private void updateResetFilterVisibility() {
    }

    /**
     * This method is to update filter UI Layout on close/back press of filter.
     */
    private void updateFilterUIOnCloseOrReset() {
        // Restores the product count saved when the pill was tapped, so the row shows the count
        // from before the dialog was opened.
        totalProds = savedTotalProds;
        updateFilterUI();
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object anObject) {

    }

    /**
     * Product count saved when a pill is tapped, restored when the dialog is closed without
     * applying.
     */
    String savedTotalProds = "";

    @Override
    public void onFilterSelected(@Nullable GenericFilter genericFilter) {
        // Saves the current count so it can be restored if the dialog is closed.
        savedTotalProds = totalProds;
        String filterName = genericFilter.getName();
        GenericFilter realGenericFilter = null;
        // Looks up this fragment's own filter with the same name, ignoring case, so the dialog
        // edits the instance used to build requests. The last match wins, and the tapped pill's
        // filter is used if none match.
        for(GenericFilter filter:filterList) {
            if (filter!=null && filter.getName() != null && filter.getName().equalsIgnoreCase(filterName)){
                realGenericFilter = filter;}
        }

        if (realGenericFilter ==null) {
            realGenericFilter = genericFilter;

        }
        // The switch matches exact names, with case. A null name becomes "na" and, like any other
        // name, opens the pills view for the chosen filter.
        switch (filterName == null ? "na" : filterName) {
            case "Sort By":

                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);

                break;
            case "Price":

                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, R.drawable.ic_price_range, totalProds, realGenericFilter, FilterDialog.FILTER_SOURCE_EXPOSED);


                break;


            case "Time":

                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.TIME, R.drawable.ic_sort_by, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED);


                break;
            default:
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, R.drawable.ic_price_range, totalProds, realGenericFilter, FilterDialog.FILTER_SOURCE_EXPOSED);
                break;

        }


    }

    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation preferredGeoLocation) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation);
        // Only while the fragment is not active, the list is cleared so the next load starts from
        // offset 0, and a reload is requested by this class's tag. While active, only the parent
        // class handles the update.
        if (!isFragmentActive()) {
            if (list != null) {
                list.clear();
            }
            requestReloadByTag(SellerListFragment.class.getSimpleName());
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        /**
         * Used by the retry action when the seller list API is not configured.
         */
        void onContinueShopping();
    }

    @Override
    public void onItemTap(SkSeller skSeller) {

        if (mListener != null) {
            // Tags the seller with the listing title, its target and its id before passing it on
            // to the host.
            skSeller.setUtmTerms(getTitle()); // GTM support
            skSeller.setUtmContent(skSeller.getTarget());
            skSeller.setUtmBrand(String.valueOf(skSeller.getId()));
            skSeller.setFromContainer(true);

            mListener.onItemTap(getTitle(), skSeller);

            // A seller not in the list gives -1, which is logged as "list_click_0".
            int position = list.indexOf(skSeller);

            scrollToLastPositionRequired = true;

            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // The first visible row is used in place of the tapped index so the list can go
                // back to where it was scrolled.
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else {
                scrollPosition = position;
            }

            new CleverTapEvent.Builder().createEvent(getActivity(), "event_sellerlist")
                    .setAction("list_click_" + (position + 1))
                    .setLabel(getTitle())
                    .addCustomDimension("seller_name", skSeller.getTitle())
                    .addCustomDimension("seller_id", skSeller.getId()).
                    useCommonDimension().build().send();
        }
    }

    /**
     * Works like the one-argument version but passes the caller's source to the host in place of
     * the listing title; the analytics label is still the title.
     */
    @Override
    public void onItemTap(String source, SkSeller skSeller) {

        if (mListener != null) {
            skSeller.setUtmTerms(getTitle()); // GTM support
            skSeller.setUtmContent(skSeller.getTarget());
            skSeller.setUtmBrand(String.valueOf(skSeller.getId()));
            skSeller.setFromContainer(true);

            mListener.onItemTap(source, skSeller);

            int position = list.indexOf(skSeller);

            scrollToLastPositionRequired = true;

            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else {
                scrollPosition = position;
            }

            new CleverTapEvent.Builder().createEvent(getActivity(), "event_sellerlist")
                    .setAction("list_click_" + (position + 1))
                    .setLabel(getTitle())
                    .addCustomDimension("seller_name", skSeller.getTitle())
                    .addCustomDimension("seller_id", skSeller.getId()).
                    useCommonDimension().build().send();
        }

    }



}

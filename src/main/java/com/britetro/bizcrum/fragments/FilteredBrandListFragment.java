/*
 * Shows brands from a filtered-brands endpoint as a paged list or a three-column grid, adding each
 * page to one list that the adapter draws. onResume starts the first load and any flagged reload.
 * checkAndLoad checks connectivity, then load sends the request with its start offset set to the
 * current list size. The Retrofit callbacks pass results to processResponseData or show an error
 * screen. Reaching the end of the list calls onLoadMore, which repeats the cycle until a page
 * comes back empty. A tap sends an analytics event and posts the tapped brand on the event bus.
 */
package com.britetro.bizcrum.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.BaseBrandListAdapter;
import com.britetro.bizcrum.adapters.others.OtherBrandsAdapter;
import com.britetro.bizcrum.adapters.others.PopularBrandsAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.BrandListResponse;
import com.britetro.bizcrum.api.models.FilteredBrandListRequest;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.GenericEvent;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BrandItem;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.tools.Methods;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilteredBrandListFragment extends BaseHomeFragment implements
        ManualResumable, AutoLoadRecyclerView.LoadMoreListener, Callback<BaseApiResponse>, TapListener<BrandItem> {
    /**
     * Any stored display style other than 0 falls to the grid branches in onViewCreated.
     */
    private static final int DISPLAY_TYPE_LIST = 0;
    private static final int DISPLAY_TYPE_GRID = 1;
    private static final String TAG = "FilteredBrandListFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_SOURCE = "source";

    /**
     * Created once in onCreate and handed to the adapter, so the adapter shows every item appended
     * here; its size is also the paging offset.
     */
    private List<BrandItem> list;
    private FilteredBrandListRequest request;
    private AutoLoadRecyclerView recyclerView;
    private BaseBrandListAdapter mAdapter;
    /**
     * Makes onResume load only on the first resume; later resumes load only when a reload has been
     * flagged.
     */
    private boolean isFirstTime = true;
    private boolean isLoading = false;
    private int displayStyle = DISPLAY_TYPE_LIST;
    private static final int GRID_COLUMNS = 3;
    /**
     * Length of the first successful non-empty page, used as the page size when working out the
     * analytics page number; 0 until that page arrives.
     */
    private int pageContentSize = 0;

    public FilteredBrandListFragment() {
        // Required empty public constructor
    }

    /**
     * extraParams must be non-null, because its title and subtitle are read here and set on the
     * fragment directly rather than through the arguments bundle.
     */
    public static FilteredBrandListFragment newInstance(ExtraParams extraParams, String requestTag, int displayStyle, FilteredBrandListRequest request) {
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, requestTag);
        args.putInt(ARG_PARAM1, displayStyle);
        args.putParcelable(FilteredBrandListRequest.class.getSimpleName(), request);
        args.putParcelable("extraParams", extraParams);
        FilteredBrandListFragment fragment = new FilteredBrandListFragment();
        fragment.setTitle(extraParams.getTitle());
        fragment.setSubtitle(extraParams.getSubTitle());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            pageSource = getArguments().getString(ARG_SOURCE);
            // A missing style falls back to the list layout; a missing request stays null and load
            // builds a default one.
            displayStyle = getArguments().getInt(ARG_PARAM1, DISPLAY_TYPE_LIST);
            request = getArguments().getParcelable(FilteredBrandListRequest.class.getSimpleName());
        }

        list = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        updateToolbarWithSubtitle(getTitle(), getSubtitle(), false, true, true, true);
        return inflater.inflate(R.layout.fragment_other_brands, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);

        RecyclerView.LayoutManager layoutManager;
        if(displayStyle == DISPLAY_TYPE_LIST) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // Starts with one span while the list is empty; processResponseData switches to three
            // columns once items arrive.
            layoutManager = new GridLayoutManager(getActivity(), list.isEmpty() ? 1 : GRID_COLUMNS);
            recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter survives view recreation, so items already loaded reappear without a new
        // request.
        if(mAdapter == null) {
            if(displayStyle == DISPLAY_TYPE_LIST) {
                mAdapter = new OtherBrandsAdapter(getActivity(), list);
            } else {
                mAdapter = new PopularBrandsAdapter(getActivity(), list);
            }
            mAdapter.setTapListener(this);
        }
        recyclerView.setAdapter(mAdapter);
        // With items already present, scrolling can page at once; for an empty list the listener
        // is attached by processResponseData after the first non-empty page.
        if(list != null &&!list.isEmpty()) {
            recyclerView.loadMoreListener = this;
        }
    }

    @Override
    public void updateToolbar() {
        updateToolbarWithSubtitle(getTitle(), getSubtitle(), false, true, true, true);
    }

    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation updatedLoc) {
        super.onPreferredGeoLocationUpdate(updatedLoc);
        // Only an inactive fragment reacts here: it clears its items and asks for a reload through
        // its class-name tag, while an active one keeps what it shows.
        if (!isFragmentActive()) {
            if (list != null)
                list.clear();
            requestReloadByTag(FilteredBrandListFragment.class.getSimpleName());
        }
    }

    /**
     * When offline, the no-internet screen takes the whole view only if nothing is loaded yet, and
     * retry runs this same check again.
     */
    void checkAndLoad() {
        if(Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(list.isEmpty(),
                    getString(R.string.please_check_your_internet_connection),
                    new RetryCallback() {
                        @Override
                        public void onRetry() {
                            checkAndLoad();
                        }
                    });
        }
    }

    /**
     * The offset is the number of items held, so after two pages of 20 the next request asks for
     * start 40. setLoading runs first so the scroll listener does not start a second load
     * meanwhile.
     */
    private void load() {
        recyclerView.setLoading();
        ApiInterface apiInterface = ApiClient.getApiInterface();
        if(this.request == null)
            this.request = new FilteredBrandListRequest(false, "", null);
        this.request.setStart(list.size());
        // The response arrives asynchronously on the callback methods of this fragment.
        Call call = apiInterface.getFilteredBrands(this.request);
        // The progress row is shown before the call is queued, and processResponseData or
        // onResponse hides it.
        mAdapter.setShowProgress(recyclerView, true, true);
        call.enqueue(this);
        // The analytics page number is worked out from the list size before this page's items are
        // added.
        firePageScrollGTMEvent();
    }

    /**
     * Lets the retry callback in onFailure start a load directly, skipping the connectivity check.
     */
    static void triggerLoad(FilteredBrandListFragment fragment) {
        fragment.load();
    }

    private void processResponseData(BrandListResponse response) {
        Log.d(TAG, "Brands data:" + response);
        if(response.getPayload() != null) {
            // The page size is only recorded while the list is empty, so later pages never change
            // it.
            if(response.getStatus() == 1 && response.getPayload().size() > 0 && list.isEmpty())
                pageContentSize = response.getPayload().size();
            for(BrandItem item : response.getPayload()) {
                list.add(item);
            }
        }

        // An empty result shows the no-data row. Otherwise a grid gets its three columns back and
        // the progress row is hidden.
        if(list.isEmpty()) {
            mAdapter.setShowNoData(true, false);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager)
                ((GridLayoutManager)layoutManager).setSpanCount(GRID_COLUMNS);
            mAdapter.setShowProgress(recyclerView, false, false);
        }

        // The new items are already in the list even when the fragment is not resumed; only the
        // redraw and the paging state wait.
        if(isResumed()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // A non-empty page re-attaches paging and clears the loading flag; an empty page
            // removes the listener, so scrolling stops asking for more.
            if (response.getPayload() != null && !response.getPayload().isEmpty()) {
                if (recyclerView.loadMoreListener == null)
                    recyclerView.loadMoreListener = this;
                recyclerView.setLoaded();
            } else {
                recyclerView.setLoadMoreListener(null);
            }
        }
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object tag) {

    }

    @Override
    public void onLoadMore(Object tag) {
        checkAndLoad();
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        // A missing body hides the progress row and clears the loading state before returning.
        if (response == null || response.body() == null)
        {
            Log.e(TAG, "Response is NULL");
            if (isFragmentActive()) {
                mAdapter.setShowProgress(recyclerView, false, false);
                if (recyclerView.loadMoreListener != null) {
                    recyclerView.setLoaded();
                }
            }
            return;
        }

        BaseApiResponse baseApiResponse = response.body();

        // Results for a fragment that is no longer active are dropped without touching the views.
        if (!isFragmentActive()) {
            return;
        }

        // Bodies of any other response type are ignored.
        if(baseApiResponse instanceof BrandListResponse) {
            processResponseData((BrandListResponse) baseApiResponse);
        }

    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {

        // Every failure except a cancelled call is recorded, even after the fragment has become
        // inactive.
        if(!call.isCanceled())
            super.recordNonFatal(TAG, call, t);

        if (!isFragmentActive()) {
            return;
        }

        Log.e(TAG, t.toString());
        if(call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else {
            // Timeouts and socket errors show a message with no retry, while unknown-host and
            // connect errors offer a retry that calls load. Any other exception shows nothing but
            // still clears the loading state below.
            if(t instanceof SocketTimeoutException || t instanceof SocketException) {
                showNoInternet(false, getString(R.string.internet_is_slow_or_server_not_responding), null);
            } else if(t instanceof UnknownHostException || t instanceof ConnectException) {
                showNoInternet(false, getString(R.string.please_check_your_internet_connection),
                        new RetryCallback() {
                            @Override
                            public void onRetry() {
                                triggerLoad(FilteredBrandListFragment.this);
                            }
                        });
            }
        }
        if (recyclerView.loadMoreListener != null) {
            recyclerView.setLoaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always loads; later resumes load only if a reload was flagged, clearing
        // the flag first.
        if(isFirstTime) {
            isFirstTime = false;
            checkAndLoad();
        } else if(isReloadRequired()){
            setReloadRequired(false);
            checkAndLoad();
        }
    }

    /**
     * The page number is list size divided by first-page length, plus one. With pages of 20 and 40
     * items held, the page is 3 and is sent as on_scroll with label "3". Page 1, which includes
     * any case with an empty list or no recorded page size, is sent as page_load with the title
     * and page source.
     */
    private void firePageScrollGTMEvent() {
        int pageNo = 1;
        if (pageContentSize > 0 && !list.isEmpty()) {
            pageNo = list.size() / pageContentSize + 1;
        }
        if (pageNo == 1) {
            //event_filteredbrands
            CleverTapEvent.Builder cleverTapBuilder = new CleverTapEvent.Builder();
            CleverTapEvent cte = cleverTapBuilder.createEvent(getActivity(), "event_filteredbrands")
                    .setAction("page_load")
                    .setLabel(getTitle())
                    .addCustomDimension("page_source", pageSource)
                    .useCommonDimension()
                    .build();
            cte.send();
        } else {
            CleverTapEvent.Builder cleverTapBuilder = new CleverTapEvent.Builder();
            CleverTapEvent cte = cleverTapBuilder.createEvent(getActivity(), "event_filteredbrands")
                    .setAction("on_scroll")
                    .setLabel(String.valueOf(pageNo))
                    .useCommonDimension()
                    .build();
            cte.send();
        }
    }

    @Override
    public void onItemTap(BrandItem item) {
        if (item == null) return;
        int positionClicked = list.indexOf(item);
        //event_filteredbrands action: list_click + positionClicked
        CleverTapEvent.Builder cleverTapBuilder = new CleverTapEvent.Builder();
        CleverTapEvent cte = cleverTapBuilder.createEvent(getActivity(), "event_filteredbrands")
                .setAction("list_click" + String.valueOf(positionClicked + 1))
                .setLabel(item.getTitle())
                .useCommonDimension()
                .build();
        cte.send();

        item.setUtmTerms(getTitle());
        item.setUtmContent(item.getTarget());
        item.setUtmBrand(String.valueOf(item.getId()));
        item.setFromContainer(true);
        EventBus.getInstance().post(new GenericEvent(item));
    }

    @Override
    public void onItemTap(String action, BrandItem item) {
        if (item == null) return;
        int positionClicked = list.indexOf(item);
        //event_filteredbrands action: list_click + positionClicked
        CleverTapEvent.Builder cleverTapBuilder = new CleverTapEvent.Builder();
        CleverTapEvent cte = cleverTapBuilder.createEvent(getActivity(), "event_filteredbrands")
                .setAction("list_click" + String.valueOf(positionClicked + 1))
                .setLabel(item.getTitle())
                .useCommonDimension()
                .build();
        cte.send();

        item.setUtmTerms(getTitle());
        item.setUtmContent(item.getTarget());
        item.setUtmBrand(String.valueOf(item.getId()));
        item.setFromContainer(true);
        EventBus.getInstance().post(new GenericEvent(item));
    }
}

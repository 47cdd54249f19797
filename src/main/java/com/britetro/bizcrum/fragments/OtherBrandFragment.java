/*
 * Shows a paged list of brands fetched by posting a BrandHomeRequest to a URL built from a
 * configured path, adding each page to one list that the adapter draws. Loading starts on the
 * first onVisible or on a flagged reload. checkAndLoad checks connectivity, then load sets the
 * request fields and queues the call, and the Retrofit callbacks pass results to
 * processResponseData. The first page also reports popular and other counts to the host listener
 * found in onAttach. The fragment listens for location changes from onCreate until onDestroy; a
 * change clears the list and either reloads at once or flags a reload.
 */
package com.britetro.bizcrum.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.OtherBrandsAdapter;
import com.britetro.bizcrum.api.models.ApiConfig;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.BrandHomeRequest;
import com.britetro.bizcrum.api.models.BrandListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.GenericEvent;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BrandItem;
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

public class OtherBrandFragment extends BrandListConfigurationFragment implements
        AutoLoadRecyclerView.LoadMoreListener, Callback<BaseApiResponse>, TapListener<BrandItem>, PreferredGeoLocation.GeoLocationUpdateListener {
    private static final String TAG = "OtherBrandFragment";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_SOURCE = "source";

    /**
     * Set in onAttach to the parent fragment if there is one, otherwise to the activity. onAttach
     * throws if neither implements the interface, so this is non-null once attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Created once in onCreate and shared with the adapter; its size is the paging offset and its
     * emptiness marks the first page.
     */
    private List<BrandItem> list;
    private BrandHomeRequest request;
    private AutoLoadRecyclerView recyclerView;
    private OtherBrandsAdapter mAdapter;
    private boolean isFirstTime = true;
    private boolean isLoading = false;

    /**
     * Length of the first successful non-empty page; stays 0 until one arrives.
     */
    private int pageContentSize = 0;
    public OtherBrandFragment() {
        // Required empty public constructor
    }

    public static OtherBrandFragment newInstance(String requestTag, BrandHomeRequest brandHomeRequest) {
        OtherBrandFragment fragment = new OtherBrandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, requestTag);
        args.putParcelable(ARG_PARAM1, brandHomeRequest);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            pageSource = getArguments().getString(ARG_SOURCE);
            try {
                // Any exception while reading the argument leaves request null.
                request = getArguments().getParcelable(ARG_PARAM1);
            } catch (Exception ex) {
                // A default request is created in load()
            }
        }

        list = new ArrayList<>();
        setTitle(getString(R.string.fragment_other_brands_title));
        // Registers for location changes; a change clears the list and reloads it, or flags a
        // reload for the next onVisible when the fragment is inactive.
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if(preferredGeoLocation != null)
            preferredGeoLocation.addGeoLocationListener(this);
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreate so location changes no longer reach a destroyed
        // fragment.
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if(preferredGeoLocation != null)
            preferredGeoLocation.removeGeoLocationListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_other_brands, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);

        // This fragment always uses a single-column list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Reused when the view is recreated, so loaded items reappear without a new request.
        if(mAdapter == null) {
            mAdapter = new OtherBrandsAdapter(getActivity(), list);
            mAdapter.setTapListener(this);
        }

        recyclerView.setAdapter(mAdapter);
        // With items already present, paging is live at once; otherwise processResponseData
        // attaches the listener after the first non-empty page.
        if(list != null &&!list.isEmpty()) {
            recyclerView.loadMoreListener = this;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes priority and must implement the interface or attaching fails.
        // Without a parent, the context must be an activity that implements it, or a
        // RuntimeException carrying the context's string is thrown.
        if (getParentFragment() != null && getParentFragment() instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) getParentFragment();
        } else if(getParentFragment() != null) {
            throw new RuntimeException(getParentFragment().toString()
                    + " must implement OnFragmentInteractionListener");
        } else if(context instanceof Activity && context instanceof OnFragmentInteractionListener){
            // Yes attached to activity directly
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString());
        }
    }

    /**
     * Both branches clear the list; an active fragment reloads at once, otherwise a reload is
     * flagged for the next onVisible.
     */
    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation updatedLoc) {
        if (isFragmentActive()) {
            if (list != null)
                list.clear();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            checkAndLoad();
        } else {
            if (list != null)
                list.clear();
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            setReloadRequired(true);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The first visibility always loads; later ones load only when a reload was flagged, for
        // example by a location change while inactive.
        if (isFirstTime) {
            isFirstTime = false;
            checkAndLoad();
        }
        else if (isReloadRequired()) {
            setReloadRequired(false);
            checkAndLoad();
        }

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    /**
     * When offline, the no-internet screen is full-view only if the list is empty, and retry
     * repeats this check.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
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
     * The same request object is reused, so type, offset and category-agnostic are set again on
     * every call; after 20 items the start is 20.
     */
    private void load() {

        recyclerView.setLoading();

        if (this.request == null) {
            this.request = new BrandHomeRequest();
        }
        request.setType(2);
        request.setStart(list.size());
        request.setCategoryAgnostic(true);

        String nextPage = "g/ba/";
        // Without an API config no call is made, and the no-data screen's retry asks the host to
        // continue shopping rather than reloading.
        ApiConfig config = getBrandListApiConfig();
        if (config != null) {
            String pageNum = config.getPath();
            // The configured path is appended to the fixed path prefix, and the result goes after
            // the base address.
            nextPage = nextPage + pageNum;

            String url = "https://api.marketplace.example/" + nextPage;
            Call call = ApiClient.getApiInterface().getBrandList(url, request);
            mAdapter.setShowProgress(recyclerView, true, true);
            // The request tag is cast to RequestTag and labelled with a source name before the
            // call is queued.
            RequestTag rt = (RequestTag) call.request().tag();
            rt.setSource("getOtherBrandList");
            call.enqueue(this);

            firePageScrollGTMEvent();
        } else {
            showNoData(false, "Api not configured, Retry", new RetryCallback() {
                @Override
                public void onRetry() {
                    if (mListener != null) {
                        mListener.onContinueShopping();
                    }
                }});
        }
    }

    /**
     * The page number is list size divided by first-page length, for example 40 / 20 = 2; the
     * value stays local to this method.
     */
    private void firePageScrollGTMEvent() {
        if (pageContentSize > 0 && !list.isEmpty()) {
            int pageNo = list.size() / pageContentSize;
        }
    }



    /**
     * Tapping sends no analytics event here; it sets the item's tracking fields and posts it on
     * the event bus.
     */
    @Override
    public void onItemTap(BrandItem item) {
        if (item == null) return;
        list.indexOf(item);

        item.setUtmTerms(getTitle());
        item.setUtmContent(item.getTarget());
        item.setUtmBrand(String.valueOf(item.getId()));
        item.setFromContainer(true);
        EventBus.getInstance().post(new GenericEvent(item));
    }

    @Override
    public void onItemTap(String action, BrandItem item) {
        if (item == null) return;
        list.indexOf(item);

        item.setUtmTerms(getTitle());
        item.setUtmContent(item.getTarget());
        item.setUtmBrand(String.valueOf(item.getId()));
        item.setFromContainer(true);
        EventBus.getInstance().post(new GenericEvent(item));
    }

    /**
     * Implemented by the parent fragment or activity. Filter id 0 gets the popular count and 1
     * gets the other count.
     */
    public interface OnFragmentInteractionListener {
        void onContinueShopping();

        void updateNotificationCount(int filterId, int count);
    }

    private void processResponseData(BrandListResponse response) {
        Log.d(TAG, "Brands data:" + response);


        // The counts are reported only while the list is empty, which means on the first page or
        // after a location change has cleared it.
        if(mListener != null && list.isEmpty()) {// First time only
            mListener.updateNotificationCount(0, response.getPopularCount());
            mListener.updateNotificationCount(1, response.getOtherCount());
        }

        if(response.getPayload() != null) {
            // The page size is taken only from a successful non-empty first page, so later pages
            // never change it.
            if(response.getStatus() == 1 && response.getPayload().size() > 0 && list.isEmpty())
                pageContentSize = response.getPayload().size();
            for(BrandItem item : response.getPayload()) {
                list.add(item);
            }
        }

        // An empty result shows the no-data row; otherwise the progress row is hidden.
        if(list.isEmpty()) {
            mAdapter.setShowNoData(true, false);
        } else {
            mAdapter.setShowProgress(recyclerView, false, false);
        }

        // The items are appended even when the fragment is not resumed; only the redraw and the
        // paging state wait until then.
        if (isResumed()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // A non-empty page keeps paging live and clears the loading flag; an empty page
            // removes the listener, which ends paging.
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
        // A missing body clears the progress row and loading state, then returns early.
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            if (isFragmentActive()) {
                mAdapter.setShowProgress(recyclerView, false, true);
                if (recyclerView.loadMoreListener != null) {
                    recyclerView.setLoaded();
                }
            }
            return;
        }

        BaseApiResponse baseApiResponse = response.body();

        // Results that arrive after the fragment became inactive are dropped.
        if (!isFragmentActive()) {
            return;
        }

        // Bodies of any other response type are ignored.
        if (baseApiResponse instanceof BrandListResponse) {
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
            // connect errors offer a retry that calls load directly. Other exceptions show nothing
            // but still clear the loading state below.
            if(t instanceof SocketTimeoutException || t instanceof SocketException) {
                showNoInternet(false, getString(R.string.internet_is_slow_or_server_not_responding), null);
            } else if(t instanceof UnknownHostException || t instanceof ConnectException) {
                showNoInternet(false, getString(R.string.please_check_your_internet_connection),
                        new RetryCallback() {
                            @Override
                            public void onRetry() {
                                triggerLoad(OtherBrandFragment.this);
                            }
                        });
            }
        }
        if (recyclerView.loadMoreListener != null) {
            recyclerView.setLoaded();
        }
    }

    /**
     * Lets the retry callback start a load without going through the connectivity check.
     */
    static void triggerLoad(OtherBrandFragment fragment) {
        fragment.load();
    }

    /**
     * Returns the host listener, which is null before onAttach has run.
     */
    static OnFragmentInteractionListener getListener(OtherBrandFragment fragment) {
        return fragment.mListener;
    }
}

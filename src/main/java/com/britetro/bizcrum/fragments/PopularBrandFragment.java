/*
 * Shows a paged grid of brands fetched from a remote brand-list API, appending each page to one
 * list that survives configuration changes. The first load runs on first visibility. Later pages
 * load when the recycler view reports scroll-to-end. A location change clears the list and
 * reloads. Each request is enqueued with this fragment as its Retrofit callback, so results arrive
 * in onResponse or onFailure. processResponseData appends items, switches the grid from one to
 * three columns and re-arms or removes the load-more listener. Taps tag the item and post it on
 * the event bus, and page counts go to the parent or activity listener.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.PopularBrandsAdapter;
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

/**
 * The fragment is its own network callback, load-more listener, tap listener and location
 * listener, so each request it enqueues reports back to this same instance.
 */
public class PopularBrandFragment extends BrandListConfigurationFragment implements AutoLoadRecyclerView.LoadMoreListener, Callback<BaseApiResponse>, TapListener<BrandItem> , PreferredGeoLocation.GeoLocationUpdateListener {
    private static final String TAG = "PopularBrandFragment";
    private static final String ARG_SOURCE = "source";
    private static final String ARG_PARAM1 = "param1";
    private OnFragmentInteractionListener mListener;
    private AutoLoadRecyclerView recyclerView;
    private PopularBrandsAdapter mAdapter;
    private BrandHomeRequest request;
    /**
     * isFirstTime makes only the first onVisible start the initial load; later visits load only
     * when a reload was flagged.
     */
    private boolean isFirstTime = true, isLoading = false;
    /**
     * The one list shared with the adapter; its size is the start offset of the next request, so
     * clearing it restarts paging from zero.
     */
    private List<BrandItem> list;
/**
 * Size of the first non-empty page with status 1, recorded only while the list was still empty; it
 * stays 0 until then.
 */
private int pageContentSize = 0;

    public PopularBrandFragment() {
        // Required empty public constructor
    }

    // Computes the current page number; nothing is sent with it.
    private void firePageScrollGTMEvent(){
        if(pageContentSize > 0 && !list.isEmpty()){
            int pageCount = (list.size()/(pageContentSize));
        }
    }

    /**
     * Reuses the request from the arguments if there was one, overwriting type, start and category
     * flag on every call. For example, after two pages of 20 items the next request starts at 40.
     */
    private void load() {
        recyclerView.setLoading();
        if (request == null) {
            request = new BrandHomeRequest();
        }
        request.setType(1);
        request.setStart(list.size());
        request.setCategoryAgnostic(true);
        // With no config nothing is sent, and the no-data view's retry hands control to the
        // listener instead of retrying here.
        ApiConfig apiConfig = getBrandListApiConfig();
        if (apiConfig != null) {
            Call api = ApiClient.getApiInterface().getBrandList("https://api.brands.example/g/ba/" + apiConfig.getPath(), request);
            mAdapter.setShowProgress(recyclerView, true, true);
            ((RequestTag) api.request().tag()).setSource("getPopularBrandList");
            // Asynchronous: the method returns at once and the result comes back on the callback
            // methods below.
            api.enqueue(this);
            firePageScrollGTMEvent();
        }else{
            showNoData(false, "Api not configured, Retry", new RetryCallback() {
                @Override
                public void onRetry() {
                    if(mListener != null)
                        mListener.onContinueShopping();

                }
            });
        }
    }

    /**
     * The arguments are read back in onCreate; the request must be Parcelable to go in the bundle.
     */
    public static PopularBrandFragment newInstance(String source, BrandHomeRequest request) {
        Bundle b = new Bundle();
        b.putString(ARG_SOURCE, source);
        b.putParcelable(ARG_PARAM1, request);
        PopularBrandFragment fragment = new PopularBrandFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void processResponseData(BrandListResponse response) {
        Log.d(TAG, "Brands data:" + response);

        // Counts are sent only for the first page, while nothing is held yet; tab 0 gets the
        // popular count and tab 1 the other count.
        if (mListener != null && list.isEmpty()) {
            mListener.updateNotificationCount(0, response.getPopularCount());
            mListener.updateNotificationCount(1, response.getOtherCount());
        }


        if (response.getPayload() != null) {
            if (response.getStatus() == 1 && !response.getPayload().isEmpty() && list.isEmpty()) {
                pageContentSize = response.getPayload().size();
            }

            for (BrandItem item : response.getPayload()) {
                list.add(item);
            }
        }
        // An empty list after appending means even the first page had no items, so the adapter
        // shows its no-data row.
        if (list.isEmpty()) {
            mAdapter.setShowNoData(true, false);
        } else {
            mAdapter.setShowProgress(recyclerView, false, false);
            // One column while the list is empty, three once any item exists; onViewCreated makes
            // the same choice.
            gridLayoutManager.setSpanCount(3);
        }


        // The view is touched only while resumed; the items are already appended, so a later
        // rebuild still shows them.
        if (isResumed()) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // A missing or empty page ends paging by detaching the listener. Otherwise the
            // listener is re-attached if needed and setLoaded lets the next scroll-end fire again.
            if (response.getPayload() == null || response.getPayload().isEmpty()) {
                recyclerView.setLoadMoreListener(null);
            } else {
                if (recyclerView.loadMoreListener == null) {
                    recyclerView.loadMoreListener = this;
                }
                recyclerView.setLoaded();
            }
        }


    }

    GridLayoutManager gridLayoutManager;

    /**
     * The retry callback calls this method again, so every retry repeats the connectivity check
     * before loading.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    checkAndLoad();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes priority; the activity is used only when there is no parent, and
        // anything else throws.
        if (getParentFragment() != null && getParentFragment() instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) getParentFragment();
        } else if (getParentFragment() == null && context instanceof Activity && context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(getParentFragment() == null ? context.toString() : getParentFragment().toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, the list and request survive a configuration change.
        // onViewCreated rebuilds the view and its adapter around them instead of refetching.
        setRetainInstance(true);
        if (getArguments() != null) {
            pageSource = getArguments().getString(ARG_SOURCE);
            try {
                // When the arguments hold no request, load creates a fresh one.
                request = getArguments().getParcelable(ARG_PARAM1);
            } catch (Exception e) {
            }

        }
        // Created once per instance; because the instance is retained, onViewCreated can run again
        // on this same list.
        list = new ArrayList<>();
        setTitle(getString(R.string.fragment_popular_brand_title));
        // The registration is undone in onDestroy, so the singleton stops calling this fragment
        // after it is destroyed.
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if(preferredGeoLocation != null){
            preferredGeoLocation.addGeoLocationListener(this);
        }
    }

    @Override
    public void onDestroy() {
        PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
        if(preferredGeoLocation != null){
            preferredGeoLocation.removeGeoLocationListener(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular_brands, container, false);
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // Cancelled calls are not logged, and further down they return before any UI change.
        if (!call.isCanceled()) {
            super.logFailure(TAG, call, t);
        }
        if (!isFragmentActive()) {
            return;
        }
        Log.e(TAG, t.toString());
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        }
        // Timeouts show a message with no retry action. Unknown-host and connect errors offer a
        // retry that calls load directly, skipping the connectivity check. Other errors show
        // nothing.
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {

            showNoInternet(false, getString(R.string.internet_is_slow_or_server_not_responding),null);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {

            showNoInternet(false, getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    reload(PopularBrandFragment.this);
                }
            });
        }
        // The loading state is cleared only when paging is still armed.
        if (recyclerView.loadMoreListener != null) {
            recyclerView.setLoaded();

        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onLoadMore(Object extra) {


        // Each scroll-end goes through the connectivity check before the next page is requested.
        checkAndLoad();
    }

    @Override
    public void onPreferredGeoLocationUpdate(PreferredGeoLocation preferredGeoLocation) {
        // Either way the held brands are dropped. An active fragment reloads at once; otherwise a
        // reload is flagged for the next onVisible.
        if(isFragmentActive()){

            if(list != null){
                list.clear();
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            checkAndLoad();
        }else{
            if(list != null){
                list.clear();
            }
            setReloadRequired(true);
        }
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object extra) {

    }

    /**
     * Static helper the retry callback uses to reach load on the given fragment.
     */
    private static void reload(PopularBrandFragment fragment) {
        fragment.load();
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        // An inactive fragment drops the body. Only BrandListResponse bodies are processed; other
        // response types are ignored.
        if (response != null && response.body() != null) {
            BaseApiResponse data = response.body();
            if (!isFragmentActive()) {
                return;
            }
            if (data instanceof BrandListResponse) {
                processResponseData((BrandListResponse) data);
            }

        } else {
            Log.e(TAG, "Response is NULL");
            if (isFragmentActive()) {
                // Hides the progress row. The full no-internet view is used only when nothing has
                // been loaded yet.
                mAdapter.setShowProgress(recyclerView, false, true);
                showNoInternet(list.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), new RetryCallback() {
                    @Override
                    public void onRetry() {
                        checkAndLoad();
                    }
                });
                if (recyclerView.loadMoreListener != null) {
                    recyclerView.setLoaded();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(getActivity(), list.isEmpty()?1:3);

        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter wraps the same list instance, so items appended in processResponseData
        // appear after the notify.
        mAdapter = new PopularBrandsAdapter(getActivity(), list);
        mAdapter.setTapListener(this);
        recyclerView.setAdapter(mAdapter);
        // When the list is empty, the listener is attached later by the first non-empty response
        // instead of here.
        if (list != null && !list.isEmpty()) {
            recyclerView.loadMoreListener = this;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The first visit always loads. Later visits load only when a location change flagged a
        // reload while the fragment was inactive.
        if (isFirstTime) {
            isFirstTime = false;
           checkAndLoad();
        } else if (isReloadRequired()) {
            setReloadRequired(false);
            checkAndLoad();
        }
    }

    @Override
    public void onItemTap(BrandItem object) {
        if(object == null){
            return;
        }
        int position = this.list.indexOf(object);
        object.setUtmTerms(getTitle());
        object.setUtmContent(object.getTarget());
        object.setUtmBrand(String.valueOf(object.getId()));
        object.setFromContainer(true);
        EventBus.getInstance().post(new GenericEvent(object));
    }

    @Override
    public void onItemTap(String source, BrandItem object) {
        if(object == null){
            return;
        }
        int position = this.list.indexOf(object);
        object.setUtmTerms(getTitle());
        object.setUtmContent(object.getTarget());
        object.setUtmBrand(String.valueOf(object.getId()));
        object.setFromContainer(true);
        EventBus.getInstance().post(new GenericEvent(object));
    }

    /**
     * Implemented by the parent fragment or host activity, as checked in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onContinueShopping();

        void updateNotificationCount(int tabPos, int count);
    }
}

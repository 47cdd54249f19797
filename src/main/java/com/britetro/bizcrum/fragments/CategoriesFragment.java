/*
 * Shows a vertical list of categories fetched through a CategoryController and lets the user open
 * search from a search box. onCreate builds the controller with this fragment as its view and
 * sends page-view analytics. onCreateView sets the toolbar, inflates the list and attaches one
 * adapter bound to categoryList. onViewCreated registers the controller's status and internet
 * listeners, and onDestroyView clears them again. onResume decides whether to load; results arrive
 * in onGetList, which refills the list in place and refreshes the adapter, while failures go to
 * showNoInternet, usually with a retry that calls the controller again.
 */
package com.britetro.bizcrum.fragments;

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
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.adapters.others.CategoryListAdapter;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.analytics.WebEngageData;
import com.britetro.bizcrum.controllers.BaseController;
import com.britetro.bizcrum.controllers.home.CategoryController;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.CategoryItem;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.view.home.CategoriesView;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseHomeFragment implements CategoriesView, View.OnClickListener, BaseController.ApiStatusListener, BaseController.InternetIssueListener {
    private static final String TAG = CategoriesFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Used as the screen name and event category in analytics and as the source passed when
     * opening search.
     */
    private static final String SOURCE_NAME ="Categories" ;
    private String mParam1;
    private String mParam2;
    private CategoryListAdapter mAdapter;
    private View searchContainer;
    /**
     * Handed to the adapter when it is built; onGetList clears and refills this same object rather
     * than assigning a new list.
     */
    private List<CategoryItem> categoryList;
    private CategoryController mController;
    private View progressBar;

    private RecyclerView recyclerView;
    private InteractionListener mListener;
    /**
     * Set from outside and consumed once in onCreateView, which clears it before resetting the
     * items.
     */
    private boolean selectionResetRequired = false;
    /**
     * True until the first onResume, which always triggers a load regardless of the other
     * conditions.
     */
    public boolean initialLoadPending = true;
    private boolean isLoading = false;

    private int noDataLayout = R.layout.no_data_single_item;

    /**
     * Returns a new instance of this fragment with the given arguments.
     */
    public static CategoriesFragment newInstance(String param1, String param2) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessor used by the retry callbacks to reach the controller of the fragment they
     * were created in.
     */
    public static CategoryController getController(CategoriesFragment fragment) {
        return fragment.mController;
    }

    /**
     * By calling this method we are just marking this flag as true so that whenever the fragment is loaded,
     * the selection is reset inside {@link #onCreateView}
     */
    public void setSelectionResetRequired(boolean reset) {
        this.selectionResetRequired = reset;
    }

    /**
     * Resets the selection of every {@link CategoryItem} in the list.
     */
    private void resetSelection() {
        // A null list or null entries are skipped, so this is safe to call before any data has
        // loaded.
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                CategoryItem st = categoryList.get(i);
                if (st != null) {
                    st.resetSelection();
                }
            }
        }
    }

    public boolean isSelectionResetRequired() {
        return selectionResetRequired;
    }

    @Override
    public void onApiCallEnd() {
        // Controller callbacks can arrive after the fragment has stopped being active, so UI work
        // is skipped unless isFragmentActive reports true.
        if (!isFragmentActive()) return;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onApiCallStart() {
        if (!isFragmentActive()) return;
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement InteractionListener; otherwise attaching fails immediately with
        // a RuntimeException.
        if (context instanceof InteractionListener)
            mListener = (InteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement InteractionListener");
        Log.d(TAG, "On Attach called");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.searchContainer) {
            if (mListener != null) {
                mListener.navigateToSearch(SOURCE_NAME, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        i0(SOURCE_NAME);
        // An existing list is kept, so the adapter and any loaded items are not replaced.
        if (categoryList == null)
            categoryList = new ArrayList<>();

        mController = new CategoryController(getActivity(), this);

        Bundle bundle=new Bundle();
        bundle.putString("event_category", SOURCE_NAME);
        bundle.putString("screen_name", SOURCE_NAME);
        bundle.putString("page_source", getPageSource());
        // The page-view event is sent once per onCreate, not on every return to the screen.
        GTMUtils.sendGTMEvent(getActivity(), "page_view", bundle, true);
        WebEngageData.trackScreen(SOURCE_NAME);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
        builder.setTitle(getTitle())
                .setShowTruck(true)
                .setShowBottomNavigation(true)
                .setShowCall(false);
        o0(builder);
        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        // Hidden until onApiCallStart shows it.
        progressBar.setVisibility(View.GONE);

        searchContainer = view.findViewById(R.id.searchContainer);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(lm);

        // The flag is cleared before the reset so a pending reset is applied only to the next view
        // creation.
        if (selectionResetRequired) {
            selectionResetRequired = false;
            resetSelection();
        }

        // The adapter is created once and reattached to each new RecyclerView, so items already
        // loaded reappear without a new request.
        if (mAdapter == null)
            mAdapter = new CategoryListAdapter(getActivity(), categoryList, 1);
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchContainer.setOnClickListener(this);
        // Registered here and removed in onDestroyView, so the controller reports progress and
        // connection problems only while a view exists.
        mController.setInternetIssueListener(this);
        mController.setApiStatusListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mController.setApiStatusListener(null);
        mController.setInternetIssueListener(null);
    }

    @Override
    public void onErrorWhileGetList(Throwable error, String msg) {
        // Logged before the active check, so errors are recorded even when the UI is no longer
        // updated.
        if (error != null) {
            Log.e(TAG, error.toString(), error);
        }
        if (!isFragmentActive()) return;

        // Timeouts and socket errors get the slow-server message; the first argument tells
        // showNoInternet whether the list is currently empty.
        if (error instanceof SocketTimeoutException || error instanceof SocketException) {
            showNoInternet(categoryList.isEmpty(), getContext().getResources().getString(R.string.internet_is_slow_or_server_not_responding), new RetryCallback() {
                @Override
                public void onRetry() {
                    CategoriesFragment.getController(CategoriesFragment.this).getList();
                }
            });
        } else if (error instanceof UnknownHostException || error instanceof ConnectException) {
            showNoInternet(categoryList.isEmpty(), getContext().getResources().getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    CategoriesFragment.getController(CategoriesFragment.this).getList();
                }
            });
        } else {
            // Any other error shows a generic message with no retry callback and passes false
            // instead of the empty-list state.
            showNoInternet(false, getContext().getResources().getString(R.string.some_error_occurred), null);
        }
    }

    @Override
    public void onGetList(int status, String msg, List<CategoryItem> data) {
        if (!isFragmentActive()) return;
        // The old items are cleared before any check, so a failed or empty response leaves the
        // list empty.
        categoryList.clear();

        // Example: status 0 with three items shows the "No Data found" notice, yet the block below
        // still copies all three items and sends the analytics event.
        if (status == 0 || (data == null || data.isEmpty())) {
            notifyUser(true, "No Data found", R.drawable.no_data_generic_icon, new RetryCallback() {
                @Override
                public void onRetry() {
                    loadCategories();
                }
            });
        }

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                categoryList.add(data.get(i));
            }
            // Sent whenever data is non-null, even if it holds no items.
            Bundle bundle=new Bundle();
            bundle.putString("event_category", SOURCE_NAME);
            bundle.putString("event_action", "page_load");
            bundle.putString("event_label", getTitle());
            bundle.putString("page_source", getPageSource());
            GTMUtils.sendGTMEvent(getActivity(), "event_categories", bundle, true);
        }

        // Always called, so the cleared list is shown even when nothing was added.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInternetError() {
        if (!isFragmentActive()) return;
        showNoInternet(categoryList.isEmpty(), getContext().getResources().getString(R.string.internet_is_slow), new RetryCallback() {
            @Override
            public void onRetry() {
                CategoriesFragment.getController(CategoriesFragment.this).getList();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume always loads; later resumes reload when the list is empty or a reload
        // has been flagged, and only while isLoading is false.
        if (initialLoadPending) {
            initialLoadPending = false;
            loadCategories();
        } else if (categoryList.isEmpty() && !isLoading) {
            loadCategories();
        } else if (isReloadRequired() && !isLoading) {
            setReloadRequired(false);
            loadCategories();
        }
    }

    public void loadCategories() {
        // Connectivity is checked only here; the offline retry calls the controller directly
        // without checking again.
        boolean isInternet = Methods.isInternetConnected(getContext());
        if (isInternet) {
            mController.getList();
        } else {
            showNoInternet(categoryList.isEmpty(), getContext().getResources().getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    CategoriesFragment.getController(CategoriesFragment.this).getList();
                }
            });
        }
    }

    /**
     * Contract the host activity must fulfil, checked in onAttach; navigateToSearch is called with
     * this screen's source name and a null query.
     */
    public interface InteractionListener extends BaseInteractionListener {

        void navigateToSearch(String source, String query);
    }
}

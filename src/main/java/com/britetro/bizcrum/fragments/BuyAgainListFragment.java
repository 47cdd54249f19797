/*
 * Shows buy-again sellers as a paged list and forwards seller and view-all taps to the host
 * activity. A SellerViseListController built in onCreate fetches pages and reports back through
 * onGetList and onErrorWhileGetList. The fragment appends each page to one list shared with
 * BuyAgainSellerListAdapter and switches the adapter between its progress, no-data and view-all
 * states. The first load starts on the first onResume. Later pages start from
 * AutoLoadRecyclerView's load-more callback, which is attached only once items exist. Taps go to
 * the host's OnFragmentInteractionListener and are also reported as CleverTap events.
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

import com.google.gson.Gson;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.adapters.generic.BuyAgainSellerListAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.SellerListRequest;
import com.britetro.bizcrum.controllers.BaseController;
import com.britetro.bizcrum.controllers.buyagain.SellerViseListController;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.BuyAgain;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.view.buyagain.SellerViseListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BuyAgainListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BuyAgainListFragment extends BaseHomeFragment implements ManualResumable, SellerViseListView, BaseController.InternetIssueListener, BaseController.ApiStatusListener, AutoLoadRecyclerView.LoadMoreListener, BuyAgainSellerListAdapter.ItemActionListener {
    private static final String TAG = BuyAgainListFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Backing list handed to the adapter in onCreateView, so items appended in onGetList appear
     * after notifyDataSetChanged; its size is also the offset sent with each page request.
     */
    private List<BuyAgain> list;
    private OnFragmentInteractionListener mListener;
    /**
     * True until the first onResume, so the initial load runs once per fragment instance rather
     * than on every return to the screen.
     */
    private boolean isFirst = true;
    private ExtraParams extraParams;
    private String mParam2;
    private SellerViseListController controller;
    private BuyAgainSellerListAdapter mAdapter;
    private AutoLoadRecyclerView mRecyclerView;
    private String sellerType;
    /**
     * Whether the adapter shows its view-all call to action; recomputed in onGetList whenever the
     * accumulated list is non-empty and pushed to the adapter there.
     */
    private boolean showViewAll;

    public BuyAgainListFragment() {
        // Required empty public constructor
    }

    /**
     * Static entry point used by the retry callbacks built in onInternetError and
     * onErrorWhileGetList to restart loading on this fragment.
     */
    static void retryLoadList(BuyAgainListFragment fragment) {
        fragment.loadList();
    }

    /**
     * Returns quietly until onCreate has built the controller. Otherwise marks the recycler as
     * loading, shows the adapter's progress row and requests the next page with the current item
     * count, so with 10 items held the controller receives 10.
     */
    private void loadList() {
        if (controller == null) return;
        mRecyclerView.setLoading();
        mAdapter.setShowProgress(mRecyclerView, true, true);
        controller.getList(list.size());
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param extraParams Parameter 1.
     * @return A new instance of fragment BuyAgainListFragment.
     */
    public static BuyAgainListFragment newInstance(ExtraParams extraParams) {
        BuyAgainListFragment fragment = new BuyAgainListFragment();
        Bundle args = new Bundle();
        // The ExtraParams travel in the arguments bundle under ARG_PARAM1 and are read back in
        // onCreate, where their seller type is passed to the controller.
        args.putParcelable(ARG_PARAM1, extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onApiCallEnd() {

    }

    @Override
    public void onApiCallStart() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host fails
        // here at once because taps are forwarded only through mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extraParams = getArguments().getParcelable(ARG_PARAM1);
            sellerType = extraParams.getSellerType();
        }
        setTitle(getString(R.string.fragment_buy_again_title));

        list = new ArrayList<>();
        // The controller gets this fragment as its view, so its results arrive in onGetList and
        // onErrorWhileGetList; the screen tag and both listeners are set before onResume makes the
        // first request.
        controller = new SellerViseListController(getActivity(), this, sellerType);
        controller.setScreenTag(TAG);
        controller.setInternetIssueListener(this);
        controller.setApiStatusListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
        builder.setTitle(getTitle()).setShowCall(true).setShowReturnPolicy(false).setShowSearch(true)
                .setShowTruck(true);
        applyToolbarOptions(builder);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buy_again_list, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept across view recreation, so items already loaded into list are shown
        // again without being fetched a second time.
        if (mAdapter == null) {
            mAdapter = new BuyAgainSellerListAdapter(getContext(), list);
        }
        mRecyclerView.setVisibleThreshold(1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemActionListener(this);
        // Load-more is attached here only when items already exist, for example when the view is
        // recreated after pages were loaded; on a fresh view onGetList attaches it after the first
        // non-empty page, so an empty list never asks for more.
        if (list != null && !list.isEmpty()) {
            mRecyclerView.loadMoreListener = this;
        }

        return view;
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
    public void onErrorWhileGetList(Throwable t, String message) {
        // Callbacks that arrive after the fragment is no longer active are dropped so that views
        // are not touched.
        if (!isFragmentActive()) return;

        // Captured before any state changes so showNoInternet can tell a failure with nothing on
        // screen from a failure while loading a later page.
        boolean hasNoData = list.isEmpty();
        RetryCallback retryCallback = new RetryCallback() {
            @Override
            public void onRetry() {
                retryLoadList(BuyAgainListFragment.this);
            }
        };
        // The recycler's loading flag is cleared only once load-more is enabled. The adapter's
        // progress row is hidden in every case, so a retry can show it again.
        if (mRecyclerView.loadMoreListener != null) {
            // Hide the next-page loading view
            mRecyclerView.setLoaded();
        }
        if (mAdapter != null) {
            mAdapter.setShowProgress(mRecyclerView, false, false);
        }

        showNoInternet(hasNoData, message, retryCallback);
    }

    /**
     * The parameter list is the new page and this.list holds all items so far. Code 0 sets the
     * adapter's no-data title, subtitle and image. Code 1 sends the page_load event only while
     * nothing has been loaded yet, that is, for the first page.
     */
    @Override
    public void onGetList(@Nullable List<BuyAgain> list, @Nullable Integer integer, @Nullable String title, @Nullable String subTitle, @Nullable String imageUrl) {
        Log.i(TAG, "After APi data loaded");
        if (!isFragmentActive()) return;

        if (integer == 0) {
            Log.e(TAG, "" + title);
            if (mAdapter != null) {
                mAdapter.setNoDataMessage(title, subTitle);
                mAdapter.noDataImageUrl = imageUrl;
            }

        } else if (integer == 1) {
            if (this.list != null && this.list.isEmpty()){
                new CleverTapEvent.Builder().createEvent(getActivity(), "event_buyagain")
                        .setAction("page_load")
                        .setLabel("Buy Again")
                        .useCommonDimension()
                        .build().send();
            }
        }

        // New items are appended in order, load-more is enabled from now on, and the loading flag
        // is cleared so the next scroll can fetch again; a null or empty page adds nothing and
        // leaves the flag as it was.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                this.list.add(list.get(i));
            }
            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = this;
            }
            if (mRecyclerView.loadMoreListener != null) {
                //the loading has finished
                mRecyclerView.setLoaded();
            }
        }
        // With no items at all the adapter shows its no-data state; otherwise the progress row is
        // hidden.
        if (this.list.isEmpty()) {
            mAdapter.setShowNoData(true, true, false);
        } else {
            mAdapter.setShowProgress(mRecyclerView, false, false);
            // Worked cases: code 0 shows the view-all button; code 1 shows it with 3 items and
            // hides it with 4; any other code hides it.
            if (integer == 0 || (integer == 1 && this.list.size() <= 3)) {
                showViewAll = true;
            } else {
                showViewAll = false;
            }
        }
        if (mAdapter != null) {
            mAdapter.setShowViewAllCTA(showViewAll);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInternetError() {
        if (!isFragmentActive()) return;
        // Uses the same retry path as onErrorWhileGetList but with the fixed connectivity message,
        // and it leaves the recycler and adapter progress state unchanged.
        boolean hasNoData = list.isEmpty();
        RetryCallback retryCallback = new RetryCallback() {
            @Override
            public void onRetry() {
                retryLoadList(BuyAgainListFragment.this);
            }
        };
        showNoInternet(hasNoData, getString(R.string.please_check_your_internet_connection), retryCallback);
    }

    @Override
    public void onLoadMore(Object tag) {
        Log.d(TAG, "OnLoad More Called");
        loadList();
    }

    @Override
    public void onRecyclerScrollStateChanged(int dx, Object tag) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            Log.i(TAG, "Api call starting");
            loadList();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void updateToolbar() {
        // Builds the same toolbar options as onCreateView, so the two places must be changed
        // together.
        BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
        builder.setTitle(getTitle()).setShowCall(true).setShowReturnPolicy(false).setShowSearch(true)
                .setShowTruck(true);
        applyToolbarOptions(builder);
    }

    @Override
    public void onReBuyItemTap(int pos, BuyAgain item) {
        // The item is handed to the host with pos written into its type. The analytics action is
        // chosen from the same value: 1 gives boughtbyyou_click, 2 newlyadded_click, 3
        // pricereduced_click, and any other value viewproducts_click.
        if (item == null) return;
        if (mListener != null) {
            item.setType(pos);
            String title = getTitle();
            mListener.onItemTap(title, item);
            switch (pos) {
                case 1:
                    new CleverTapEvent.Builder().createEvent(getActivity(),
                            "event_buyagain")
                            .setAction("boughtbyyou_click")
                            .setLabel("Buy Again")
                            .addCustomDimension("page_source", getTitle())
                            .addCustomDimension("seller_name", item.getTitle())
                            .addCustomDimension("seller_id", item.getId())
                            .useCommonDimension()
                            .build().send();
                    break;
                case 2:
                    new CleverTapEvent.Builder().createEvent(getActivity(),
                            "event_buyagain")
                            .setAction("newlyadded_click")
                            .setLabel("Buy Again")
                            .addCustomDimension("page_source", getTitle())
                            .addCustomDimension("seller_name", item.getTitle())
                            .addCustomDimension("seller_id", item.getId())
                            .useCommonDimension()
                            .build().send();
                    break;
                case 3:
                    new CleverTapEvent.Builder().createEvent(getActivity(),
                            "event_buyagain")
                            .setAction("pricereduced_click")
                            .setLabel("Buy Again")
                            .addCustomDimension("page_source", getTitle())
                            .addCustomDimension("seller_name", item.getTitle())
                            .addCustomDimension("seller_id", item.getId())
                            .useCommonDimension()
                            .build().send();
                    break;
                default:
                    new CleverTapEvent.Builder().createEvent(getActivity(),
                            "event_buyagain")
                            .setAction("viewproducts_click")
                            .setLabel("Buy Again")
                            .addCustomDimension("page_source", getTitle())
                            .addCustomDimension("seller_name", item.getTitle())
                            .addCustomDimension("seller_id", item.getId())
                            .useCommonDimension()
                            .build().send();
                    break;
            }

        }
    }

    @Override
    public void onTapViewAllButton() {

        if (mListener != null) {
            try {
                // Describes a seller-listing target for the host: UTM fields, the seller_list
                // title, the container flag, and a default SellerListRequest that Gson serialises
                // into a JSON tree as the target request.
                BaseItem baseItem = new BaseItem();

                baseItem.setUtmContent("BuyAgainSellerListCTA");
                baseItem.setUtmTerms("BuyAgain");
                baseItem.setTitle(getString(R.string.seller_list));
                baseItem.setFromContainer(true);
                baseItem.setTarget("seller-listing");

                SellerListRequest sellerListRequest = new SellerListRequest();

                baseItem.setTgtRequest((new Gson()).toJsonTree(sellerListRequest));

                String title = getTitle();
                mListener.onItemTap(title, baseItem);
                new CleverTapEvent.Builder().createEvent(getActivity(),
                        "event_buyagain")
                        .setAction("viewtopsellers_click")
                        .setLabel("Buy Again")
                        .addCustomDimension("page_source", getTitle())
                        .useCommonDimension()
                        .build().send();
            } catch (Exception e) {
                // A failure while building or forwarding the item is only logged; if it happens
                // before the analytics call, the viewtopsellers_click event is not sent.
                Log.e(TAG, e.toString());
            }

        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener extends BaseFragment.BaseInteractionListener {
        void onTapSellers(ExtraParams params);

        void onContinueShopping();
    }
}

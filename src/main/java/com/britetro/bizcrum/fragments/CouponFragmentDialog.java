/*
 * Shows a full-screen dialog that lists coupons fetched page by page from the server and lets the
 * user pick one or type a code. The result goes back through CouponDialogInteractionListener.
 * onStart calls checkAndLoad, which either calls load or shows a no-internet view with a retry.
 * load requests coupons using the current list size as the offset and enqueues this fragment as
 * the Retrofit callback. onResponse and onFailure clear the progress bar, handle session, update
 * and network cases, and pass coupon data to processResponseData, which appends it to the
 * couponList shared with the adapter; after the first response, scrolling triggers further pages
 * through onLoadMore.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.adapters.others.CouponsAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CouponListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.Coupon;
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
 * Serves as its own network callback, coupon-row listener and load-more listener, so every
 * request, tap and scroll event ends up in methods of this class.
 */
public class CouponFragmentDialog extends BaseDialogFragment implements Callback<BaseApiResponse>, CouponsAdapter.CouponItemActionListener, AutoLoadRecyclerView.LoadMoreListener {
    private static final String TAG = "CouponFragmentDialog";
    private TextView title;
    private AutoLoadRecyclerView mRecyclerView;
    private CouponsAdapter mAdapter;
    /**
     * The adapter holds this same list, and its size is the offset sent with each request. It is
     * created in onCreate rather than onCreateView, so coupons already loaded stay in it if the
     * view is rebuilt.
     */
    private List<Coupon> couponList;
    private boolean isFirst = true;
    private Button applyBT;
    private EditText couponCodeET;
    private TextView errorMessageTV;
    private ProgressBar progressBar;
    /**
     * May be null; every call site checks it. The dialog never dismisses itself, so back and apply
     * actions only take effect through this listener.
     */
    private CouponDialogInteractionListener mListener;

    public CouponFragmentDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponList = new ArrayList<>();
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialogTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press is overridden without calling super, so the system back key does not dismiss
        // the dialog. It only forwards to the listener, and does nothing when no listener is set.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (mListener != null)
                    mListener.onBackPress(CouponFragmentDialog.this);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupon, container, false);
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.apply_coupon));
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the listener is told, so it does not stay open
                // over whatever the host shows next.
                Methods.hideSoftKeyboard(getActivity(), couponCodeET);
                if (mListener != null)
                    mListener.onBackPress(CouponFragmentDialog.this);
            }
        });
        applyBT = v.findViewById(R.id.applyBT);
        couponCodeET = v.findViewById(R.id.couponCodeET);
        errorMessageTV = v.findViewById(R.id.errorMessageTV);
        title = v.findViewById(R.id.title);
        progressBar = v.findViewById(R.id.progressBar);
        TextView couponCodeTv = v.findViewById(R.id.couponCodeTv);
        couponCodeTv.setText(getString(R.string.enter_coupons_code));
        couponCodeET.setHint(getString(R.string.enter_coupon_code_here));
        applyBT.setText(getString(R.string.app_apply));
        applyBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String couponCode = couponCodeET.getText().toString();
                // When Methods.valid rejects the typed text, an inline error appears and nothing
                // is sent to the listener.
                if (!Methods.valid(couponCode)) {
                    errorMessageTV.setText(getString(R.string.fragment_coupon_dialog_fill_cc));
                    errorMessageTV.setVisibility(View.VISIBLE);
                } else {
                    /**
                     * Clever Tap Event
                     * */
                    CleverTapEvent cleverTapEvent = new CleverTapEvent.Builder().createEvent(getActivity(), "event_applycoupon")
                            .setAction("applybutton_click")
                            .useCommonDimension()
                            .setLabel("Apply Coupon")
                            .addCustomDimension("coupon_count", couponList.size())
                            .build();

                    cleverTapEvent.send();
                    Methods.hideSoftKeyboard(getActivity(), couponCodeET);
                    errorMessageTV.setVisibility(View.GONE);
                    // The listener is called 200 ms after the keyboard hide is requested.
                    // mListener is read again inside the runnable, so a listener replaced or
                    // cleared during the delay is respected.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.onManualCouponApply(CouponFragmentDialog.this, couponCode);
                        }
                    }, 200);
                }
            }
        });
        mRecyclerView = v.findViewById(R.id.couponsRecyclerView);
        mRecyclerView.setVisibleThreshold(2);
        // The adapter is given couponList itself, so appending to couponList and then calling
        // notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new CouponsAdapter(couponList, getContext(), false);
        mAdapter.setCouponItemActionListener(this);
        mAdapter.noDataImageResource = R.drawable.ic_no_coupon_placeholder;
        mAdapter.setNoDataLayout(R.layout.no_data_single_item_coupons);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Arguments can pre-fill the code field. This only happens when couponStatus is 0 and the
        // code passes Methods.valid; for example, status 0 with code and message set fills the
        // field and shows the message as an error. A missing couponStatus defaults to -1, so
        // nothing is pre-filled.
        Bundle args = getArguments();
        if (args != null) {
            String couponCode = args.getString("couponCode", null);
            int couponStatus = args.getInt("couponStatus", -1);
            String statusMessage = args.getString("statusMessage", null);
            if (couponStatus == 0 && Methods.valid(couponCode)) {
                couponCodeET.setText(couponCode);
                errorMessageTV.setText(statusMessage);
                errorMessageTV.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first. For example, if the dialog restarts after 10
        // coupons are loaded, another request is sent with offset 10.
        checkAndLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void load() {
        Log.d(TAG, "Loading Api called");
        // The offset is the number of coupons already held, so the first call sends 0 and each
        // later call continues after the last appended item.
        Call call = ApiClient.getApiInterface().getCouponList(couponList.size());
        // Stores a source name on the request tag; onFailure reads it back to choose which retry
        // action to offer.
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("getCouponList");
        }
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if (response != null && response.body() != null) {
            BaseApiResponse apiResponse = response.body();

            // The reply can arrive after the fragment is no longer active, so views are not
            // touched in that case.
            if (!isFragmentActive()) return;
            progressBar.setVisibility(View.GONE);

            // An unauthorised or forbidden reply opens AuthHostActivity with session-reset extras
            // and finishes the host activity. The early return skips all coupon handling.
            if (apiResponse != null && (apiResponse.isUnAuthorisedAccess() || apiResponse.isForbidden())) {
                if (isFragmentActive()) {
                    Intent intent = new Intent(getActivity(), AuthHostActivity.class);
                    intent.putExtra("defaultTabIndex", 1);
                    intent.putExtra("resetSession", true);
                    intent.putExtra("showAlert", true);
                    intent.putExtra("errorMessage", apiResponse.getMessage());
                    intent.putExtra("errorDescription", apiResponse.getDescription());
                    startActivity(intent);
                    getActivity().finish();
                }
                return;
            }

            // Update and maintenance dialogs are shown without returning, so coupon data in the
            // same reply is still processed below.
            if (apiResponse.isServiceStatus()) {
                if (apiResponse.isForceUpdate()) {
                    /* Force Update */
                    Methods.showForceUpdateDialog(getActivity(), apiResponse.getMessage());
                } else if (apiResponse.isUnderMaintenance()) {
                    /* Under maintenance */
                    Methods.showMaintenanceDialog(getActivity(), apiResponse.getMessage(), new Fallback() {
                        @Override
                        public void onActionCompleted() {
                        }
                    });
                } else if (apiResponse.isSkippableUpdate()) {
                    /* Skippable Update - Just show message */
                    Methods.showServiceUpdateDialog(getActivity(), apiResponse.getMessage(), new Fallback() {
                        @Override
                        public void onActionCompleted() {

                        }
                    });
                }
            }

            // Only a CouponListResponse body changes the list; any other body type is left
            // unprocessed after the status checks.
            if (apiResponse instanceof CouponListResponse) {
                processResponseData((CouponListResponse) apiResponse);
            }
        } else {
            Log.e(TAG, "Response is NULL");
            if (!isFragmentActive()) return;
            progressBar.setVisibility(View.GONE);
            // setLoaded is only called once the load-more listener exists, which happens after the
            // first processed response.
            if (mRecyclerView.loadMoreListener != null) mRecyclerView.setLoaded();
            showNoInternet(couponList.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
        }
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // Cancelled calls are not reported through logNonFatal, but they still reach the UI
        // handling below.
        if (!call.isCanceled()) {
            logNonFatal(TAG, call, t);
        }

        if (!isFragmentActive()) return;

        progressBar.setVisibility(View.GONE);
        if (mRecyclerView.loadMoreListener != null) mRecyclerView.setLoaded();
        Log.e(TAG, t.toString());
        // A cancel only logs. Timeout or socket errors show the slow-server message without a
        // retry. Unknown-host or connect errors show the check-connection message with a retry.
        // Any other throwable only clears the progress bar and is logged.
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            showNoInternet(couponList.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            RetryCallback retryCallback = null;
            String source = call.request().tag() instanceof RequestTag ? ((RequestTag) call.request().tag()).getSource() : null;
            // Only requests tagged getCouponList get a retry, and it calls load directly.
            switch (source) {
                case "getCouponList":
                    retryCallback = new RetryCallback() {
                        @Override
                        public void onRetry() {
                            CouponFragmentDialog.this.load();
                        }
                    };
                    break;
            }
            showNoInternet(couponList.isEmpty(), getString(R.string.please_check_your_internet_connection), retryCallback);
        }
    }

    /* Handled response from server */
    private void processResponseData(CouponListResponse response) {
        // Each page is appended to couponList, and the adapter and load-more state are updated
        // afterwards.
        if (!isFragmentActive()) return;
        if (response == null) {
            return;
        }

        if (response.getData() != null) {
            CouponListResponse.Data couponListResponseData = response.getData();
            title.setText(couponListResponseData.getTitle());
            if (couponListResponseData.getList() != null) {
                // Items are appended rather than replacing the list, so pages accumulate in
                // request order and nothing filters duplicates.
                for (Coupon coupon : couponListResponseData.getList()) {
                    couponList.add(coupon);
                }
                // This checks the accumulated size, so the event also fires for a page with no new
                // items when earlier pages already added some.
                if(couponList.size() != 0){
                    Properties properties = new Properties();
                    properties.put("source", "checkout");
                    properties.put("page_name", "apply_coupons");
                    /** SEGMENT - COUPON LIST VIEWED*/
                    SegmentHandlerV2.sendEvent(getActivity(), "Coupon List Viewed", properties, true);
                }
            }
        } else if (response.isApiError() && couponList.isEmpty()) {
            // The server's error text is shown as the no-data view only when nothing has been
            // loaded; errors on later pages leave the existing rows in place.
            mAdapter.setShowNoData(true, true, false);
            mAdapter.setNoDataMessage(response.getMessage(), response.getDescription());
        }
        if (isFragmentActive()) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            // The first processed response attaches this fragment as load-more listener, so paging
            // starts only after one page has been handled. On later responses setLoaded is skipped
            // when the page has no valid list.
            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = this;
            } else {
                if (response.getData() != null && response.getData().hasValidList()) {
                    mRecyclerView.setLoaded();
                }
            }
        }

        /**
         * Clever Tap Event
         * */
        CleverTapEvent cleverTapEvent = new CleverTapEvent.Builder().createEvent(getActivity(), "event_applycoupon")
                .setAction("page_load")
                .useCommonDimension()
                .setLabel("Apply Coupon")
                .addCustomDimension("coupon_count", couponList.size())
                .build();

        // A page_load event is sent after every processed response, carrying the accumulated
        // coupon count rather than the page size.
        cleverTapEvent.send();
    }

    /**
     * Must be set by the host for back, coupon apply and manual apply to have any effect.
     */
    public void setCouponDialogInteractionListener(CouponDialogInteractionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Used by onStart and onLoadMore. When offline, the retry callback calls load directly without
     * checking connectivity again.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(couponList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    CouponFragmentDialog.this.load();
                }
            });
        }
    }

    @Override
    public void onLoadMore(Object sender) {
        Log.d(TAG, "OnLoad More Called");
        checkAndLoad();
    }

    @Override
    public void onCouponApplyTapped(Coupon coupon) {
        Methods.hideSoftKeyboard(getActivity(), couponCodeET);
        if (coupon == null) {
            return;
        }
        /**
         * Clever Tap Event
         * */
        CleverTapEvent cleverTapEvent = new CleverTapEvent.Builder().createEvent(getActivity(), "event_applycoupon")
                .setAction("applybutton_click")
                .useCommonDimension()
                .setLabel("Apply Coupon")
                .addCustomDimension("coupon_count", couponList.size())
                .build();

        cleverTapEvent.send();
        if (mListener != null) mListener.onCouponApply(this, coupon);
    }

    @Override
    public void onCouponApplyTappedDeepLinked(Coupon coupon) {

    }

    @Override
    public void onRecyclerScrollStateChanged(int state, Object sender) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the dialog pauses, so it does not remain over the next
        // screen.
        Methods.hideSoftKeyboard(getActivity(), couponCodeET);
    }

    /**
     * Each callback receives the dialog itself, so the host can dismiss it or keep it open after
     * handling back, a listed coupon or a typed code.
     */
    public interface CouponDialogInteractionListener {
        public void onBackPress(CouponFragmentDialog dialog);

        public void onCouponApply(CouponFragmentDialog dialog, Coupon coupon);

        public void onManualCouponApply(CouponFragmentDialog dialog, String couponCode);
    }
}

/*
 * Shows a paged list of the user's coupons fetched from the server and lets one be applied. On
 * view creation it first asks for the total coupon count, then, whether or not that succeeds,
 * starts page loads through checkAndLoad and load. Each page reply comes back to this fragment's
 * own onResponse or onFailure and is appended to couponList, which backs the adapter. Scrolling to
 * the end calls onLoadMore, which loads another page only while fewer items are held than the
 * reported count. Tapping apply closes the fragment and passes the coupon to the host through
 * CouponFragmentInteractionListener.
 */
package com.britetro.bizcrum.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.adapters.others.CouponsAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CouponCountResponse;
import com.britetro.bizcrum.api.models.CouponListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.Coupon;
import com.britetro.bizcrum.tools.Methods;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Callback<BaseApiResponse> so that every list request enqueued in load reports back to
 * onResponse and onFailure here.
 */
public class CouponFragment extends BaseHomeFragment implements
    ManualResumable, Callback<BaseApiResponse>,
    CouponsAdapter.CouponItemActionListener,
    AutoLoadRecyclerView.LoadMoreListener {

  private static final String TAG = CouponFragment.class.getSimpleName();
  /**
   * Bundle key for the source string, which is later sent as a property of the list-viewed
   * analytics event.
   */
  private static final String ARG_SOURCE = "source";

  private CouponFragmentInteractionListener mListener;
  private CouponsAdapter mAdapter;
  private AutoLoadRecyclerView mRecyclerView;
  private TextView applyBT;
  private EditText couponCodeET;
  private TextView errorMessageTV;
  private boolean isFirst = true;
  private LinearLayout enterCouponCodeLl;
  private ProgressBar progressBar;
  private TextView title;
  /**
   * Created in onCreate and handed to CouponsAdapter in onCreateView; processResponseData appends
   * to it and then notifies the adapter.
   */
  private List<Coupon> couponList;
  /**
   * Stays 0 unless the count request returns a non-zero count. With 0, onLoadMore's test size <=
   * -1 never passes, so no page after the first is requested.
   */
  private int couponCount = 0;
  /**
   * Zero-based index of the next page to request. It is incremented right after each enqueue and
   * decremented in onFailure when a list request cannot connect.
   */
  private int pageNo = 0;
  private String source;

  /**
   * Marks the recycler as loading, requests offset pageNo * 4 (pageNo 2 asks for offset 8) and
   * tags the request so onFailure can tell it is a list request.
   */
  private void load() {
    Log.d(TAG, "Loading Api called");
    mRecyclerView.setLoading();

    // Each page holds 4 coupons; the offset is derived from the page number
    Call call = ApiClient.getApiInterface().getCouponList(pageNo * 4);
    // The source is set only when the request carries a RequestTag; onFailure reads it back to
    // choose a retry.
    if (call.request().tag() instanceof RequestTag) {
      ((RequestTag) call.request().tag()).setSource("getCouponList");
    }
    progressBar.setVisibility(View.VISIBLE);
    call.enqueue(this);
    // The call is asynchronous, so advancing here makes the next load ask for the following offset
    // even before this reply arrives.
    pageNo++;
  }

  /**
   * Fetches the coupon count from start 0, keeps it only when non-zero, and sends a list-viewed
   * event. Both callbacks end in checkAndLoad, so the first page loads even when the count request
   * fails.
   */
  private void loadCouponCount() {
    ApiInterface service = ApiClient.getApiInterface();
    HashMap<String, Integer> queryMap = new HashMap<>();
    queryMap.put("start", 0);

    service.getCouponCount(0).enqueue(new Callback<CouponCountResponse>() {
      @Override
      public void onFailure(Call<CouponCountResponse> call, Throwable t) {
        // The reply can arrive after the fragment has left the screen; views and context must not
        // be touched then.
        if (!isFragmentActive()) {
          return;
        }
        checkAndLoad();
      }

      @Override
      public void onResponse(Call<CouponCountResponse> call, Response<CouponCountResponse> response) {
        CouponCountResponse couponCountResponse = response.body();
        if (!isFragmentActive()) {
          return;
        } else if (couponCountResponse != null) {
          int couponCount = couponCountResponse.getCount();
          if (couponCount != 0) {
            CouponFragment.this.couponCount = couponCountResponse.getCount();

            Properties properties = new Properties();
            properties.put("source", source);
            properties.put("page_name", "my_coupons");
            SegmentHandlerV2.sendEvent(getActivity(), "Coupon List Viewed", properties, true);

          }
        }
        checkAndLoad();
      }
    });
  }

  /**
   * onCreate reads the source back from these arguments, so the fragment expects to be built
   * through this method.
   */
  public static CouponFragment newInstance(String source) {
    Bundle args = new Bundle();
    args.putString(ARG_SOURCE, source);
    CouponFragment fragment = new CouponFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets the title and appends the page's coupons. The no-data view, with the server's message and
   * description, appears only for an API error while nothing has been loaded yet. It ends by
   * notifying the adapter and sending a page-load event with the number of coupons held so far.
   */
  private void processResponseData(CouponListResponse mCouponListResponse) {

    if (!isFragmentActive()) {
      return;
    }

    if (mCouponListResponse == null) {
      return;
    }

    if (mCouponListResponse.getData() != null) {
      CouponListResponse.Data d = mCouponListResponse.getData();
      title.setText(d.getTitle());
      if (d.getList() != null) {
        for (Coupon couponObj : d.getList()) {
          couponList.add(couponObj);
        }
        mRecyclerView.setLoaded();
      }
    } else {
      if (mCouponListResponse.isApiError() && couponList.isEmpty()) {
        mAdapter.setShowNoData(true, true, false);
        mAdapter.setNoDataMessage(mCouponListResponse.getMessage(), mCouponListResponse.getDescription());
      }
    }

    if (mCouponListResponse.getData() != null) {
      // When the data has no valid list, the load-more listener is put back if missing and the
      // loading state is cleared.
      if (!mCouponListResponse.getData().hasValidList()) {
        if (mRecyclerView.loadMoreListener == null) {
          mRecyclerView.loadMoreListener = this;
        }
        mRecyclerView.setLoaded();
      }
    }
    if (isFragmentActive()) {
      RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }

    new CleverTapEvent.Builder().createEvent(getActivity(), "event_applycoupon")
        .setAction("page_load")
        .useCommonDimension()
        .setLabel("My Coupon")
        .addCustomDimension("coupon_count", couponList.size())
        .build().send();
  }

  /**
   * When offline, shows the no-internet state with a retry that calls load directly, passing
   * whether the list is still empty.
   */
  void checkAndLoad() {
    if (Methods.isInternetConnected(getContext())) {
      load();
    } else {
      showNoInternet(couponList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
        @Override
        public void onRetry() {
          load();
        }
      });
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the host does not implement the listener, apply taps only close the fragment.
    if (context instanceof CouponFragmentInteractionListener)
      mListener = (CouponFragmentInteractionListener) context;
  }

  /**
   * Sends the apply-click event, closes the fragment, then hands the coupon to the host's normal
   * apply callback.
   */
  @Override
  public void onCouponApplyTapped(Coupon coupon) {
    if(coupon == null)
      return;

    new CleverTapEvent.Builder().createEvent(getActivity(), "event_applycoupon")
        .setAction("applybutton_click")
        .useCommonDimension()
        .setLabel("My Coupon")
        .addCustomDimension("coupon_count", couponList.size())
        .build().send();

    closeSelf();
    if (mListener != null) {
      mListener.onCouponApply(coupon);
    }
  }

  /**
   * Same steps as onCouponApplyTapped, but the host receives the deep-link apply callback instead.
   */
  @Override
  public void onCouponApplyTappedDeepLinked(Coupon coupon) {
    if(coupon == null)
      return;

    new CleverTapEvent.Builder().createEvent(getActivity(), "event_applycoupon")
        .setAction("applybutton_click")
        .useCommonDimension()
        .setLabel("My Coupon")
        .addCustomDimension("coupon_count", couponList.size())
        .build().send();

    closeSelf();
    if (mListener != null) {
      mListener.onCouponDeepLinkApply(coupon);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.fragment_checkout_apply_coupon));
    couponList = new ArrayList<>();
    // getArguments is dereferenced without a check, so the arguments bundle must be set before
    // onCreate.
    source = getArguments().getString(ARG_SOURCE);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    BaseHomeActivity.ToolbarOptionBuilder options = new BaseHomeActivity.ToolbarOptionBuilder();
    options.setTitle(getTitle());
    applyToolbarOptions(options);
    View view = inflater.inflate(R.layout.fragment_coupon, container, false);
    // The layout's own toolbar is hidden; the title is shown through the activity's toolbar
    // options set above.
    view.findViewById(R.id.toolbar).setVisibility(View.GONE);
    enterCouponCodeLl = (LinearLayout) view.findViewById(R.id.enter_coupon_code_ll);
    // The manual coupon-code entry row starts hidden.
    enterCouponCodeLl.setVisibility(View.GONE);
    applyBT = (TextView) view.findViewById(R.id.applyBT);
    couponCodeET = (EditText) view.findViewById(R.id.couponCodeET);
    errorMessageTV = (TextView) view.findViewById(R.id.errorMessageTV);
    errorMessageTV = (TextView) view.findViewById(R.id.errorMessageTV);
    title = (TextView) view.findViewById(R.id.title);
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

    TextView couponCodeTv = (TextView) view.findViewById(R.id.couponCodeTv);
    couponCodeTv.setText(getString(R.string.enter_coupons_code));

    couponCodeET.setHint(getString(R.string.enter_coupon_code_here));
    applyBT.setText(getString(R.string.app_apply));
    // Shows the fill-coupon error for an invalid entry and hides it otherwise.
    applyBT.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final String couponText = couponCodeET.getText().toString();
        if (!Methods.valid(couponText)) {
          errorMessageTV.setText(getString(R.string.fragment_coupon_fill_coupon));
          errorMessageTV.setVisibility(View.VISIBLE);
          return;
        } else
          errorMessageTV.setVisibility(View.GONE);
      }
    });
    mRecyclerView = ((AutoLoadRecyclerView) view.findViewById(R.id.couponsRecyclerView));
    // The recycler calls onLoadMore on this fragment when more items are needed.
    mRecyclerView.loadMoreListener = this;
    mAdapter = new CouponsAdapter(couponList, getContext(), true);
    mAdapter.setCouponItemActionListener(this);
    mAdapter.noDataImageResource = R.drawable.ic_no_coupon_placeholder;
    mAdapter.setNoDataLayout(R.layout.no_data_single_item_coupons);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    // Starts the loading chain; the first page is requested only after the count reply or failure.
    loadCouponCount();
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // On destroy, asks for a reload of whatever is registered under CheckoutFragment's simple
    // name.
    requestReloadByTag(CheckoutFragment.class.getSimpleName());
  }


  /**
   * Records a non-fatal error unless the call was cancelled. Timeouts and socket errors show a
   * slow-network message with no retry; unknown-host and connect errors show the no-internet
   * message, with a retry only for list requests.
   */
  @Override
  public void onFailure(Call<BaseApiResponse> call, Throwable t) {
    if (!call.isCanceled())
      recordNonFatal(TAG, call, t);

    if (!isFragmentActive()) {
      return;
    }
    progressBar.setVisibility(View.GONE);
    Log.e(TAG, t.toString());
    if (call.isCanceled()) {
      Log.e(TAG, "request was cancelled");
    } else {
      if (t instanceof SocketTimeoutException || t instanceof SocketException) {
        showNoInternet(couponList.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
      } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
        String src = null;
        if (call.request().tag() instanceof RequestTag) {
          src = ((RequestTag) call.request().tag()).getSource();
        }
        RetryCallback retryCallback = null;
        switch (src) {
          case "getCouponList": {
            // Undoes the increment from load so the retry asks for the same offset: a failed
            // request for page 1 left pageNo at 2, and this returns it to 1.
            pageNo--;
            retryCallback = new RetryCallback() {
              @Override
              public void onRetry() {
                load();
              }
            };
            break;
          }
        }
        showNoInternet(couponList.isEmpty(), getString(R.string.please_check_your_internet_connection), retryCallback);
      }
    }
  }

  @Override
  public void onLoadMore(Object data) {
    Log.d(TAG, "OnLoad More Called");
    // Loads only while fewer coupons are held than counted: with a count of 10, a size of 8 passes
    // (8 <= 9) and a size of 10 stops.
    if (couponList.size() <= couponCount - 1) {
      checkAndLoad();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    Methods.hideSoftKeyboard(getActivity());
  }

  @Override
  public void onRecyclerScrollStateChanged(int newState, Object data) {

  }

  /**
   * A missing body shows the slow-network message. Unauthorized or forbidden replies send the user
   * to the auth screen and finish the activity. Service-status flags show a dialog, and coupon
   * list replies are then processed.
   */
  @Override
  public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
    if (response == null || response.body() == null) {
      Log.e(TAG, "Response is NULL");
      if (isFragmentActive()) {
        progressBar.setVisibility(View.GONE);
        showNoInternet(couponList.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
      }
      return;
    }
    BaseApiResponse resp = response.body();
    if (!isFragmentActive()) {
      return;
    }
    progressBar.setVisibility(View.GONE);
    if (resp != null && (resp.isUnAuthorisedAccess() || resp.isForbidden())) {
      if (isFragmentActive()) {
        Intent intent = new Intent(getActivity(), AuthHostActivity.class);
        intent.putExtra("defaultTabIndex", 1);
        intent.putExtra("resetSession", true);
        // For forbidden replies the server decides whether to show an alert; unauthorized replies
        // always show one.
        intent.putExtra("showAlert", resp.isForbidden() ? resp.getShowAlert() : true);
        intent.putExtra("errorMessage", resp.getMessage());
        intent.putExtra("errorDescription", resp.getDescription());
        startActivity(intent);
        getActivity().finish();
      }
      return;
    }
    // These dialogs do not return, so a coupon list in the same reply is still processed below.
    if (resp.isServiceStatus()) {
      if (resp.isForceUpdate()) {
        Methods.showForceUpdateDialog(getActivity(), resp.getMessage());
      } else if (resp.isUnderMaintenance()) {
        Methods.showMaintenanceDialog(getActivity(), resp.getMessage(), new Fallback() {
          @Override
          public void onActionCompleted() {
          }
        });
      } else if (resp.isSkippableUpdate()) {
        Methods.showServiceUpdateDialog(getActivity(), resp.getMessage(), new Fallback() {
          @Override
          public void onActionCompleted() {
          }
        });
      }
    }
    // Only coupon list replies carry data for this screen; other response types stop here.
    if (resp instanceof CouponListResponse) {
      processResponseData((CouponListResponse) resp);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (isFirst || couponList.isEmpty()) {
      isFirst = false;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void updateToolbar() {
    BaseHomeActivity.ToolbarOptionBuilder options = new BaseHomeActivity.ToolbarOptionBuilder();
    options.setTitle(getTitle());
    applyToolbarOptions(options);
  }

  /**
   * Implemented by the host activity and picked up in onAttach; it receives the coupon chosen on
   * this screen.
   */
  public interface CouponFragmentInteractionListener {
    void onCouponApply(Coupon coupon);

    void onCouponDeepLinkApply(Coupon coupon);
  }

}

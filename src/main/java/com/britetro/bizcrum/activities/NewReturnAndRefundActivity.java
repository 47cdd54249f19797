/*
 * Shows the user's return and refund requests in a paged list, loading each page with an
 * asynchronous Retrofit call that reports back to this activity. onCreate wires the adapter to the
 * shared list and starts checkAndLoad. Each response appends its items to that list, and the
 * recycler's load-more callback calls checkAndLoad again until a page comes back empty. Item taps
 * open a detail or return screen, depending on the item's status. Menu actions open a web info
 * dialog, start a call, or go back home.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.generic.ReturnRefundStatusAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.RnRStatusResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.RnRStatusItem;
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
 * One instance acts as the network callback, the load-more listener and the adapter's item
 * listener, so every page request and tap comes back here.
 */
public class NewReturnAndRefundActivity extends BaseActivity implements Callback<BaseApiResponse>, AutoLoadRecyclerView.LoadMoreListener, ReturnRefundStatusAdapter.ReturnItemStatusListener {

  public static final int REQUEST_CODE = 666;
  private static final String TAG = NewReturnAndRefundActivity.class.getSimpleName();
  private AutoLoadRecyclerView mRecyclerView;
  /**
   * Backing list shared with the adapter. Its size is the paging value sent with the next request,
   * so it must only grow by appending pages.
   */
  private List<RnRStatusItem> list;
  private ReturnRefundStatusAdapter mAdapter;
  private String mTitle;
  /**
   * Taken from the M_SOURCE extra; it is sent as the page_source dimension of the first page-load
   * analytics event.
   */
  private String mSource;


  /**
   * Static entry point used by the anonymous retry callbacks, so they can restart loading on the
   * given activity.
   */
  static void retryLoad(NewReturnAndRefundActivity activity) {
    activity.load();
  }

  @Override
  public BaseActivity getActivity() {
    return this;
  }

  /**
   * Always goes to DynamicHomeActivity with CLEAR_TOP rather than popping back to the caller. The
   * toolbar home button routes here as well.
   */
  @Override
  public void onBackPressed() {
    Intent i = new Intent(this, DynamicHomeActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_return_and_refund);
    Toolbar toolbar = findViewById(R.id.toolbar);
    mTitle = getString(R.string.rnr_title);
    toolbar.setTitle(mTitle);
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mSource = getIntent().getStringExtra("M_SOURCE");
    mRecyclerView = findViewById(R.id.recyclerView);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    list = new ArrayList<>();

    mAdapter = new ReturnRefundStatusAdapter(this, list);
    mAdapter.setNoDataMessage(getString(R.string.no_return_msg));
    mAdapter.setListener(this);
    // The empty-state action does not reload. It returns RESULT_OK with extras asking the caller
    // to open its orders view at index 1, then closes.
    mAdapter.setRetryCallback(getString(R.string.click_here), new RetryCallback() {
      @Override
      public void onRetry() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("navigateToMyOrders", true);
        returnIntent.putExtra("defaultIndex", 1);
        setResult(RESULT_OK, returnIntent);
        finish();
      }
    });
    mAdapter.noDataImageResource = R.drawable.no_returns_found_icon;
    mRecyclerView.setAdapter(mAdapter);
    checkAndLoad();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.r_n_r_status_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Sends the current item count, so after a first page of 10 the next request carries 10. The
   * request tag's source is set to loadRefundStatus so onFailure can choose the retry path.
   */
  private void load() {

    Log.d(TAG, "Loading Api called");
    mRecyclerView.setLoading();
    Call call = ApiClient.getApiInterface().getReturnAndRefundStatusV6(list.size());


    if (call.request().tag() instanceof RequestTag) {
      ((RequestTag) call.request().tag()).setSource("loadRefundStatus");

    }

    // Shows the adapter's progress row before the call is queued. processResponse hides it, or
    // replaces it with the empty state.
    mAdapter.setShowProgress(mRecyclerView, true, true);
    call.enqueue(this);

  }

  /**
   * If checkConnectionAndLoad returns false, no request is made and its indefinite snackbar offers
   * a retry that goes through retryLoad.
   */
  void checkAndLoad() {

    if (!checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, new RetryCallback() {
      @Override
      public void onRetry() {
        NewReturnAndRefundActivity.retryLoad(NewReturnAndRefundActivity.this);
      }
    })) {
      return;
    }
    load();
  }

  /**
   * Errors are ignored once the activity is finishing or the call was cancelled. The message
   * starts generic and is narrowed by exception type.
   */
  @Override
  public void onFailure(Call<BaseApiResponse> call, Throwable t) {
    Log.e(TAG, toString(), t);
    if (isFinishing())
      return;
    if (call.isCanceled())
      return;
    String errorMessage = getString(R.string.app_some_error);

    // Timeouts and socket errors get the slow-connection message. Unknown host and connect
    // failures get the check-connection message.
    if (t instanceof SocketTimeoutException || t instanceof SocketException) {
      errorMessage = getString(R.string.internet_is_slow_or_server_not_responding);
    } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
      errorMessage = getString(R.string.please_check_your_internet_connection);
    }

    RetryCallback retry = null;
    String source = null;
    if (call.request().tag() instanceof RequestTag) {
      source = ((RequestTag) call.request().tag()).getSource();
    }

    // Whether anything has been loaded yet, passed on so showNoInternet can tell a first-page
    // failure from a later-page failure.
    boolean list_is_empty = this.list.isEmpty();

    switch (source) {
      // Only failures tagged by load get a retry callback and have the recycler's loading state
      // reset. Without setLoaded, later scrolls could not trigger another page.
      case "loadRefundStatus":
        retry = new RetryCallback() {
          @Override
          public void onRetry() {
            NewReturnAndRefundActivity.retryLoad(NewReturnAndRefundActivity.this);
          }
        };
        if (mRecyclerView.loadMoreListener != null) {
          mRecyclerView.setLoaded();
        }
        // A parse error gets its own message and is reported as if the list were not empty.
        if (t instanceof JsonSyntaxException) {
          errorMessage = getString(R.string.response_parsing_error);
          list_is_empty = false;
        }
        break;
    }
    showNoInternet(list_is_empty, errorMessage, retry);
  }

  /**
   * A null response or body is routed to onFailure with a plain Exception, which shows the generic
   * error message.
   */
  @Override
  public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
    if (isFinishing())
      return;
    if (response != null && response.body() != null) {
      BaseApiResponse baseApiResponse = response.body();

      // When the service status flag is set, the body is not treated as list data. At most one of
      // the force-update, maintenance or skippable-update dialogs is shown, then the method
      // returns.
      if (baseApiResponse.isServiceStatus()) {
        if (baseApiResponse.isForceUpdate()) {
          Methods.showForceUpdateDialog(getActivity(), baseApiResponse.getMessage());
        } else if (baseApiResponse.isUnderMaintenance()) {
          // Both the maintenance and skippable-update dialogs close this screen when their action
          // completes.
          Methods.showMaintenanceDialog(getActivity(), baseApiResponse.getMessage(), new Fallback() {
            @Override
            public void onActionCompleted() {
              NewReturnAndRefundActivity.this.finish();
            }
          });
        } else if (baseApiResponse.isSkippableUpdate()) {
          Methods.showServiceUpdateDialog(getActivity(), baseApiResponse.getMessage(), new Fallback() {
            @Override
            public void onActionCompleted() {
              NewReturnAndRefundActivity.this.finish();
            }
          });
        }
        return;
      }
      // Only an RnRStatusResponse body is processed. Any other body type is silently dropped.
      if (baseApiResponse instanceof RnRStatusResponse) {
        processResponse((RnRStatusResponse) baseApiResponse);
      }

    } else {
      onFailure(call, new Exception("Empty response body"));
    }

  }


  /**
   * Appends one page, updates the empty or progress state, then decides whether paging continues.
   */
  private void processResponse(RnRStatusResponse response) {
    if (response != null) {
      if (response.getPayload() != null) {
        // The page-load event fires only for a successful first page, while the list is still
        // empty.
        if (list.isEmpty() && response.isApiSuccess())
          new CleverTapEvent.Builder().createEvent(this, "event_returnsrefunds").setAction("page_load").setLabel("Return and Refund").addCustomDimension("page_source", mSource).useCommonDimension().build().send();


        list.addAll(response.getPayload());

      }
      // An empty list after appending shows the no-data view; otherwise the progress row is turned
      // off.
      if (list.isEmpty()) {
        mAdapter.setShowNoData(true, true, false);
      } else {
        mAdapter.setShowProgress(mRecyclerView, false, false);
      }
      if (mAdapter != null)
        mAdapter.notifyDataSetChanged();
      // A non-empty page re-registers this activity as load-more listener and marks loading done.
      // An empty or missing page detaches the listener, which ends paging.
      if ((response.getPayload() != null && !response.getPayload().isEmpty())) {
        if (mRecyclerView.loadMoreListener == null)
          mRecyclerView.loadMoreListener = this;
        mRecyclerView.setLoaded();
      } else {
        mRecyclerView.setLoadMoreListener(null);
      }

    }
  }

  /**
   * Called by AutoLoadRecyclerView when more rows are needed. It repeats the connectivity check
   * before requesting the next page.
   */
  @Override
  public void onLoadMore(Object args) {
    Log.d(TAG, "OnLoad More Called");
    checkAndLoad();
  }

  @Override
  public void onRecyclerScrollStateChanged(int newState, Object args) {

  }

  /**
   * Null items are ignored. Status 2 opens InitiateReturnActivity; any other status opens
   * RefundStatusDetailsActivity. Both receive the same bundle and this screen's title as source.
   */
  @Override
  public void onShowDetails(RnRStatusItem item) {

    if (item == null)
      return;
    if (item.getStatus() == 2) {
      Bundle bundle = new Bundle();
      bundle.putLong("ConsignmentId", item.getConsignmentID());
      bundle.putString("SkConsignmentId", item.getSkConsignmentID());
      bundle.putString("SellerName", item.getSellerName());
      Intent intent = new Intent(this, InitiateReturnActivity.class);
      intent.putExtra("BundleData", bundle);
      intent.putExtra("M_SOURCE", mTitle);
      startActivity(intent);
      new CleverTapEvent.Builder().createEvent(this, "event_returnsrefunds").setAction("return_status_edit").setLabel("Return and Refund").addCustomDimension("consignment_id", item.getSkConsignmentID()).build().send();
    } else {
      Bundle bundle = new Bundle();
      bundle.putLong("ConsignmentId", item.getConsignmentID());
      bundle.putString("SkConsignmentId", item.getSkConsignmentID());
      bundle.putString("SellerName", item.getSellerName());
      Intent intent = new Intent(this, RefundStatusDetailsActivity.class);
      intent.putExtra("BundleData", bundle);
      intent.putExtra("M_SOURCE", mTitle);
      startActivity(intent);
      new CleverTapEvent.Builder().createEvent(this, "event_returnsrefunds").setAction("return_status_view").setLabel("Return and Refund").addCustomDimension("consignment_id", item.getSkConsignmentID()).build().send();
    }
  }

  /**
   * The package dialog opens only when the status is 3 and the item reports valid package
   * information. Otherwise the tap does nothing.
   */
  @Override
  public void onShowPackageInformation(RnRStatusItem item) {

    if (item == null)
      return;
    if (item.getStatus() == 3 && item.isValidPackageInformation()) {
      showPackageInfoDialog(item);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();


    //noinspection SimplifiableIfStatement
    if (id == R.id.action_info) {
      refundInfoDialog(getString(R.string.return_and_refund));
      new CleverTapEvent.Builder().createEvent(this, "event_returnsrefunds").setAction("info_click").setLabel("Return and Refund").useCommonDimension().build().send();
      return true;
    }
    // The support number is picked from the dark-store or regular string resource, based on the
    // stored pincode flag.
    if (id == R.id.action_call) {
      boolean isDarkStore = Methods.getIsDarkStorePincode(this);
      final String message = this.getString(isDarkStore ? R.string.customer_care_contact_number_ds : R.string.customer_care_contact_number);

      Methods.requestForCall(this, message);
      new CleverTapEvent.Builder().createEvent(this, "event_returnsrefunds").setAction("call_us_click").setLabel("Return and Refund").build().send();
      return true;
    }
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Builds a full-screen-themed dialog with a WebView that loads the return policy page chosen by
   * the dark-store flag. It also records that the info dialog has been shown.
   */
  private void refundInfoDialog(String title) {
    final Dialog dialog = new Dialog(this, R.style.AppDialogThemeFullScreen);

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setContentView(R.layout.refund_info_dialog);
    dialog.setCancelable(true);
    boolean isDarkStore = Methods.getIsDarkStorePincode(this);

    String url = "https://www.store.example/" + (isDarkStore ? "policy/return-policyd-ds" : "accordian/return.html");
    Methods.saveFirstTimeReturnRefundInfoDialog(this, true);
    WebView showInfoWB = dialog.findViewById(R.id.showInfoWB);
    View cancelIV = dialog.findViewById(R.id.cancelIV);
    ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
    TextView titleTV = dialog.findViewById(R.id.titleTV);
    titleTV.setText(title);
    progressBar.setVisibility(View.GONE);
    cancelIV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    // Custom client so tel: links inside the policy page open the dialer instead of loading in the
    // WebView.
    showInfoWB.setWebViewClient(new MyWebViewClient());

    showInfoWB.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    showInfoWB.getSettings().setLoadsImagesAutomatically(true);
    showInfoWB.getSettings().setJavaScriptEnabled(true);
    showInfoWB.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    showInfoWB.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    showInfoWB.getSettings().setBuiltInZoomControls(false);
    showInfoWB.getSettings().setUseWideViewPort(false);
    showInfoWB.loadUrl(url);
    showInfoWB.requestFocus();

    try {
      // Sizes the dialog to 90% of the stored screen size, for example 1080 by 1920 px gives 972
      // by 1728. Any exception here leaves the default window size.
      dialog.getWindow().setLayout((int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX / 100.0f * 90),
          (int) (DynamicHomeActivity.SCREEN_HEIGHT_IN_PX / 100.0f * 90));
    } catch (Exception ignored) {
    }

    dialog.show();
  }

  /**
   * Shows the partner name, waybill number and return address for an item that passed the status 3
   * check.
   */
  private void showPackageInfoDialog(RnRStatusItem item) {
    final Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.show_package_information_dialog);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setCancelable(true);
    TextView partnerNameTV = dialog.findViewById(R.id.partnerNameTV);
    TextView waybillNoTV = dialog.findViewById(R.id.waybillNoTV);
    TextView addressTV = dialog.findViewById(R.id.addressTV);
    partnerNameTV.setText(item.getPartnerName());
    waybillNoTV.setText(item.getReturnWBN());
    // The return address is rendered with Html.fromHtml, so markup in it is shown as formatted
    // text.
    addressTV.setText(Html.fromHtml(item.getReturnAddress()));
    ImageView closeIV = dialog.findViewById(R.id.closeIV);
    closeIV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  private class MyWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (isFinishing())
        return;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

    }

    /**
     * Returning true consumes tel: URLs after handing them to ACTION_DIAL. Returning false lets
     * the WebView load every other URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("tel:")) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
            Uri.parse(url));
        startActivity(intent);
        return true;
      } else {
        return false;
      }
    }
  }
}

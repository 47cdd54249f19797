/*
 * Runs a two-page flow for starting a return on one consignment. onCreate reads the consignment
 * id, seller name and consignment number from the "BundleData" extra, builds a non-swipeable pager
 * with a select-items page and a preview page, then checks the connection and fetches the
 * consignment's returnable items through Retrofit, with this activity as the callback. A usable
 * response is stored and posted on the event bus. The fragments drive later steps through their
 * listener methods: changing pages, showing alerts, or reporting a started return, which opens a
 * success dialog. The progressDialog field is shared by load, onApiCallStart/onApiCallEnd and both
 * Retrofit callbacks, and each of them clears it after dismissing.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.ConsignmentIdRequest;
import com.britetro.bizcrum.api.models.InitiateReturnResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.StepperIndicator;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.GenericEvent;
import com.britetro.bizcrum.fragments.InitiateReturnFragment;
import com.britetro.bizcrum.fragments.RRBankDetailsFragment;
import com.britetro.bizcrum.fragments.ViewReturnItemsFragment;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.ReturnVariant;
import com.britetro.bizcrum.pagerindicator.NonSwipeableViewPager;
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

public class InitiateReturnActivity extends BaseActivity implements InitiateReturnFragment.InteractionListener,
        ViewReturnItemsFragment.InteractionListener, RRBankDetailsFragment.InteractionListener,
        Callback<BaseApiResponse> {

    private static final String TAG = "InitiateReturnActivity";
    private NonSwipeableViewPager mViewPager;
    private ViewPagerAdapter mAdapter;
    private String mSource;
    private String mTitle;
    private StepperIndicator stepperIndicator;
    /**
     * The intent's "BundleData" extra, passed unchanged to both fragments; it is null when the
     * extra is absent.
     */
    Bundle bundleData;
    /**
     * Built on the first load and reused by every retry, so the consignment id is read only once.
     */
    private ConsignmentIdRequest request;
    private ProgressDialog progressDialog;
    /**
     * Last InitiateReturnResponse handed to processResponse; it stays null until one arrives and
     * is exposed through getResponse.
     */
    private InitiateReturnResponse response;
    /**
     * Stays 0 when no bundle was supplied, and that 0 is then sent in the request.
     */
    private long consignmentId;

    private Dialog dialog;

    /**
     * Fragments reach the alert through this listener method. Closing the alert also calls
     * onBackPressed, so from the preview page it returns to page 0, and from page 0 it leaves the
     * activity.
     */
    @Override
    public void showReturnAlertDialog(String title, String msg) {
        showReturnAlert(title, msg);
    }

    private void showReturnAlert(String title, String msg) {
        // Each call builds a new Dialog and overwrites the field, and both click listeners dismiss
        // whatever the field holds when they run.
        dialog = new Dialog(getActivity(),R.style.DialogThemeWidth90);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.critical_alert_rounded_white_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With back-key cancel and outside taps both disabled, the close icon and the Okay button
        // are the only ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView imageView = dialog.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.warning_circle);

        TextView titleTV = dialog.findViewById(R.id.titleTV);
        TextView msgTV = dialog.findViewById(R.id.subtitleTV);

        titleTV.setText(title);
        msgTV.setText(msg);

        View closeIcon = dialog.findViewById(R.id.closeIV);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });

        Button btnOkay = dialog.findViewById(R.id.btn_okay);
        btnOkay.setText("Okay");

        btnOkay.setVisibility(View.VISIBLE);

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }


    /**
     * Fragments and titles are kept in parallel lists indexed by page position. getItem returns
     * the stored instances; after a recreation the pager shows the restored fragments instead, so
     * the activity reaches a page's fragment through mAdapter.instantiateItem().
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Opens a how-to-return help page in a WebView inside a dialog that uses the full-screen
     * theme. The back key can cancel it, and the cancel icon dismisses it.
     */
    private void howToReturnDialog(String title) {

        final Dialog dialogRefund = new Dialog(this, R.style.AppDialogThemeFullScreen);

        dialogRefund.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogRefund.setContentView(R.layout.refund_info_dialog);

        dialogRefund.setCancelable(true);

        WebView myWebView = dialogRefund.findViewById(R.id.showInfoWB);

        View dismiss = dialogRefund.findViewById(R.id.cancelIV);
        final ProgressBar progresswheel = dialogRefund
                .findViewById(R.id.progressBar);
        TextView titleTV = dialogRefund.findViewById(R.id.titleTV);
        titleTV.setText(title);
        // The progress bar is hidden here, and nothing in this class shows it again.
        progresswheel.setVisibility(View.GONE);
        dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogRefund.dismiss();
            }
        });

        // MyWebViewClient sends tel: links to the dialer and lets the WebView load every other URL
        // itself.
        myWebView.setWebViewClient(new MyWebViewClient());

        myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);


        myWebView.loadUrl("https://www.shoe-store.example/accordian/returnhowto.html");
        myWebView.requestFocus();

        try {
            // Sizes the window to 90% of the screen dimensions stored on DynamicHomeActivity; for
            // example, 1080 px becomes 1080 / 100 * 90 = 972 px. Any exception is swallowed, so
            // the dialog still appears at its theme's size.
            int width = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX / 100.0f * 90);
            int height = (int) (DynamicHomeActivity.SCREEN_HEIGHT_IN_PX / 100.0f * 90);

            dialogRefund.getWindow().setLayout(width, height);
        } catch (Exception e) {
            // do nothing
        }

        dialogRefund.show();
    }

    /**
     * Returning false from shouldOverrideUrlLoading for non-tel URLs keeps ordinary navigation
     * inside the WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isFinishing();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // phone links open the dialer instead of loading in the WebView
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse(url));
                startActivity(intent);

                return true;
            }
            return false;
        }
    }

    /**
     * Order matters here. The intent extras are read before the fragments are created because
     * newInstance receives bundleData and mSource. The fragments are added before setAdapter, and
     * the adapter must be set before the stepper is attached to the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_initiate_return);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        mTitle = getString(R.string.initiate_return_acitivty_title);
        toolbar.setTitle(mTitle);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSource = getIntent().getStringExtra("M_SOURCE");
        bundleData = getIntent().getBundleExtra("BundleData");

        TextView sellerNameTV = findViewById(R.id.sellerNameTV);
        TextView consignmentIdTV = findViewById(R.id.consignmentIdTV);

        // Without a bundle, the header TextViews keep their layout text and both fragments receive
        // a null bundle.
        if (bundleData != null) {
            consignmentId = bundleData.getLong("ConsignmentId");
            String consignmentNumber = bundleData.getString("SkConsignmentId");
            String sellerName = bundleData.getString("SellerName");
            sellerNameTV.setText(sellerName);
            consignmentIdTV.setText(consignmentNumber);
        }
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Page 0 collects the return items and page 1 previews them. onCompleteInitiate and
        // onBackPressed rely on these positions.
        mAdapter.addFragment(InitiateReturnFragment.newInstance(bundleData, mSource,
                getString(R.string.initiate_return_acitivty_upload_photo)),
                getString(R.string.initiate_return_acitivty_upload_photo));


        mAdapter.addFragment(ViewReturnItemsFragment.newInstance(bundleData, mSource,
                getString(R.string.initiate_return_acitivty_preview_items)),
                getString(R.string.initiate_return_acitivty_preview_items));

        mViewPager.setAdapter(mAdapter);

        stepperIndicator = findViewById(R.id.stepperIndicator);
        stepperIndicator.showLabels(true);
        stepperIndicator.setViewPager(mViewPager);

        // The second call passes the last page index, which is 2 - 1 = 1 with the two pages added
        // above.
        stepperIndicator.setViewPager(mViewPager, mViewPager.getAdapter().getCount() - 1);

        // The item fetch starts only after the pager and fragments exist.
        checkAndLoad();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.init_return_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle = new Bundle();

        // action_call dials one of two customer-care numbers, chosen by the dark-store pincode
        // flag. action_info opens the help dialog and logs an "info_click" analytics event. The
        // toolbar home arrow behaves like the back key.
        switch (item.getItemId()) {
            case R.id.action_call:
                Methods.requestForCall(this,
                        getString(Methods.getIsDarkStorePincode(this) ? R.string.customer_care_contact_number_ds : R.string.customer_care_contact_number));
                return true;

            case R.id.action_info:

                howToReturnDialog(getString(R.string.initiate_return_acitivty_book_return));

                new CleverTapEvent
                        .Builder()
                        .createEvent(this, "event_initiatereturn")
                        .setAction("info_click")
                        .setLabel("Initiate Return")
                        .useCommonDimension()
                        .build()
                        .send();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back steps through the pager before leaving. On page 1 it animates to page 0, and only on
     * page 0 does the default back handling run. The alert dialog, the service dialogs and the
     * home arrow all route through here.
     */
    @Override
    public void onBackPressed() {
        int position = mViewPager.getCurrentItem();

        if(position > 0) {
            mViewPager.setCurrentItem(position - 1, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null list is ignored, so the pager stays on page 0. instantiateItem returns the fragment
     * actually attached at position 1, and the pager moves only if that fragment is a
     * ViewReturnItemsFragment.
     */
    @Override
    public void onCompleteInitiate(@Nullable List<? extends ReturnVariant> returnItems) {
        if(null == returnItems) {
            return;
        }

        Fragment fragment = (Fragment) mAdapter.instantiateItem(mViewPager, 1);
        if(fragment instanceof ViewReturnItemsFragment) {
            ViewReturnItemsFragment viewReturnItemsFragment = (ViewReturnItemsFragment) fragment;
            viewReturnItemsFragment.setList(returnItems);
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPreviewDone() {
        // the bank details page is only present when a third fragment was added
        Fragment fragment = mAdapter.getCount() > 2 ? mAdapter.getItem(2) : null;
        if(fragment instanceof RRBankDetailsFragment) {
            RRBankDetailsFragment rrBankDetailsFragment= (RRBankDetailsFragment) fragment;
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onSubmitBankDetails() {
    }

    /**
     * A fragment reports the id of the started return, which is shown in the success dialog.
     */
    @Override
    public void onSuccessReturnInitiated(String id) {
        showReturnSuccessDialog(id);
    }

    /**
     * Returns the id read from the bundle, or 0 when none was given.
     */
    public long getConsignmentId() {
        return consignmentId;
    }

    public InitiateReturnResponse getResponse() {
        return response;
    }

    /**
     * Loads at once when checkConnectionAndLoad returns true. Otherwise the RetryCallback gives
     * BaseActivity a way to call load later. reloadInfo also goes through here.
     */
    void checkAndLoad() {
        if(checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, new RetryCallback() {
            @Override
            public void onRetry() {
                load();
            }

        })) {
            load();
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Lets callers outside this class show the shared progress dialog. onApiCallEnd dismisses it
     * and nulls it, so a second end call does nothing.
     */
    @Override
    public void onApiCallStart(String message, DialogInterface.OnCancelListener cancelListener) {
        progressDialog = Methods.setUpProgressDialog(this, message, false,
                cancelListener);
    }

    @Override
    public void onApiCallEnd() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Fetches the consignment's returnable items and shows a non-cancelable "please wait" dialog
     * until onResponse or onFailure dismisses it.
     */
    private void load() {
        Log.d(TAG, "Loading Api called");
        Call call;
        if(null == request) {
            request = new ConsignmentIdRequest();
            request.setConsignmentID(consignmentId);
        }

        call =  ApiClient.getApiInterface()
                .getConsignmentItemsForReturnV6(request);

        // Tags the call with a source name so onFailure can tell this request apart and offer a
        // retry that calls load again. The tag is set only when the request carries a RequestTag.
        if (call.request().tag() instanceof RequestTag){
            ((RequestTag) call.request().tag()).setSource("getConsignmentItems");
        }

        progressDialog = Methods.setUpProgressDialog(getActivity(), getString(R.string.app_please_wait), false, null);
        call.enqueue(this);
    }

    /**
     * The response is dropped if the activity is finishing. After the progress dialog is cleared,
     * a missing body ends handling silently.
     */
    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if(isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

        if (null == response || response.body() == null) {
            return;
        }

        BaseApiResponse baseApiResponse = response.body();

        // A true service status means a service-level notice rather than data. It shows the
        // force-update dialog, the maintenance dialog or the skippable-update dialog, checked in
        // that order. The body is then never processed, even when none of the three flags is set.
        // The maintenance and skippable-update dialogs call onBackPressed when their action
        // completes.
        if (baseApiResponse.isServiceStatus()){
            if(baseApiResponse.isForceUpdate()){
                Methods.showForceUpdateDialog(getActivity(),baseApiResponse.getMessage());
            }else if(baseApiResponse.isUnderMaintenance()){
                Methods.showMaintenanceDialog(getActivity(), baseApiResponse.getMessage(), new Fallback() {
                    @Override
                    public void onActionCompleted() {
                        onBackPressed();
                    }
                });
            }else if(baseApiResponse.isSkippableUpdate()){
                Methods.showServiceUpdateDialog(getActivity(), baseApiResponse.getMessage(), new Fallback() {
                    @Override
                    public void onActionCompleted() {
                        onBackPressed();
                    }
                });
            }
            return;
        }

        // A status of 0 with showAlert set stops here without further handling.
        if (baseApiResponse.getStatus() == 0) {
            if (baseApiResponse.getShowAlert()) {
                return;
            }
        }

        // Only bodies that are InitiateReturnResponse instances are processed; other
        // BaseApiResponse bodies are ignored.
        if (baseApiResponse instanceof InitiateReturnResponse) {
            processResponse((InitiateReturnResponse) baseApiResponse);
        }
    }

    /**
     * As in onResponse, a finishing activity is left alone, and the progress dialog is always
     * cleared before anything else. Cancelled calls end silently.
     */
    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        if(isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

        if(call.isCanceled()) {
            return;
        }

        String retryRequestFromSource = null;
        // Picks the message from the exception type. UnknownHostException or ConnectException asks
        // the user to check the connection. SocketTimeoutException or SocketException reports a
        // slow connection or server. Anything else gets the generic error.
        String message = getString(R.string.app_some_error);
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            message = getString(R.string.please_check_your_internet_connection);
        } else if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            message = getString(R.string.internet_is_slow_or_server_not_responding);
        }

        if (call.request().tag() instanceof RequestTag) {
            retryRequestFromSource = ((RequestTag) call.request().tag()).getSource();
        }

        // Only failures of the tagged item fetch get a retry callback. Any other failed call shows
        // the message with no retry.
        if (retryRequestFromSource != null && retryRequestFromSource.equals("getConsignmentItems")) {
            showNoInternet(false, message, new RetryCallback() {
                @Override
                public void onRetry() {
                    load();
                }
            });
        } else {
            showNoInternet(false, message, null);
        }
    }

    /**
     * The response is stored and posted as a GenericEvent even when isApiSuccess is false. The
     * "page_load" analytics event, carrying the page source and consignment id, is sent only on
     * success.
     */
    private void processResponse(InitiateReturnResponse response) {
        if(null == response) {
            return;
        }

        this.response = response;

        EventBus.getInstance().post(new GenericEvent(response));

        if (response.isApiSuccess()) {

            new CleverTapEvent
                    .Builder()
                    .createEvent(this, "event_initiatereturn")
                    .setAction("page_load")
                    .setLabel("Initiate Return")
                    .addCustomDimension("page_source", mSource)
                    .addCustomDimension("consignment_id", String.valueOf(consignmentId))
                    .useCommonDimension()
                    .build()
                    .send();
        }
    }

    /**
     * Repeats the connection check and item fetch; load reuses the request built on the first
     * load.
     */
    @Override
    public void reloadInfo() {
        checkAndLoad();
    }

    /**
     * Shown after a return is started and cannot be cancelled. button2 opens the return-and-refund
     * screen and button1 opens the home screen. Both use FLAG_ACTIVITY_CLEAR_TOP with
     * "reloadRequired" set to true, and both finish this activity.
     */
    private void showReturnSuccessDialog(String id) {
        final Dialog successDialog = new Dialog(this);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successDialog.setContentView(R.layout.custom_dialog_return_success_layout);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successDialog.setCancelable(false);

        Button mBtnButton1 = successDialog.findViewById(R.id.button1);
        Button mBtnButton2 = successDialog.findViewById(R.id.button2);
        mBtnButton2.setText(getString(R.string.initiate_return_acitivty_go_return_title));
        mBtnButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                InitiateReturnActivity.this.finish();
                Intent intent = new Intent(InitiateReturnActivity.this, NewReturnAndRefundActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("reloadRequired", true);
                startActivity(intent);
            }
        });

        mBtnButton1.setText(getString(R.string.initiate_return_acitivty_gotohome));
        mBtnButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                Intent i = new Intent(InitiateReturnActivity.this, DynamicHomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("reloadRequired", true);
                startActivity(i);
                InitiateReturnActivity.this.finish();
            }
        });

        successDialog.show();
    }



}

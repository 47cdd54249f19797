/*
 * Shows the details of one consignment whose numeric id comes from the launching Intent, and lets
 * the user track it, start a return, email the invoice or open it as a PDF. onCreate sets up the
 * toolbar, and initComponents binds the views, reads the extras, wires the click handlers and then
 * calls checkAndLoad to request the details. The activity is itself the Retrofit callback for both
 * the detail request and the invoice-download request. onResponse tells the two apart by the
 * runtime type of the body. Every request stores its dialog in the one progressDialog field, and
 * each callback dismisses and clears it before updating the screen, while emailing the invoice
 * uses its own anonymous callback.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.orders.ConsignmentVariantAdapter;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.ConsignmentIdRequest;
import com.britetro.bizcrum.api.models.ConsignmentVariant;
import com.britetro.bizcrum.api.models.DownloadInvoiceResponse;
import com.britetro.bizcrum.api.models.GeneralResponse;
import com.britetro.bizcrum.api.models.GetInvoiceRequest;
import com.britetro.bizcrum.api.models.MyConsignmentsDetailsResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.tools.Methods;
import com.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Because it implements Callback<BaseApiResponse>, the activity can pass itself to enqueue for
 * both getConsignmentDetail and downloadInvoice. The LoadMoreListener methods are empty and are
 * registered only after a detail response with status 1.
 */
public class ConsignmentDetailMasterActivity extends BaseActivity
        implements Callback<BaseApiResponse>, AutoLoadRecyclerView.LoadMoreListener {
    private static final String TAG = ConsignmentDetailMasterActivity.class.getSimpleName();
    /**
     * The recycler is put into its loading state by load(), and setLoaded is called after a
     * status-1 response or a non-cancelled failure once a listener exists.
     */
    private AutoLoadRecyclerView mRecyclerView;

    private TextView consignmentId;
    private TextView statusDate;
    private TextView sellerName;
    private TextView trackingNo;
    private TextView trackingStatus;
    private TextView trackingStatusDetail;
    private TextView cartons;
    private TextView totalPairs;
    private TextView amount;
    private TextView amountPayable;
    private TextView trackBtn;
    private Button returnStatusBT;
    private ImageView infoIV;
    private View invoiceOnEmailContainer, statusContainer, downloadInvoiceContainer;
    /**
     * Backs mAdapter. processResponseData appends each response's variants here and then notifies
     * or attaches the adapter.
     */
    private List<ConsignmentVariant> variantsList;
    private ConsignmentVariantAdapter mAdapter;
    private ApiInterface apiInterface;
    /**
     * Holds the dialog of whichever request was started last. Starting a new request overwrites
     * the reference, and each callback dismisses it and sets it back to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Built on the first load() and reused by later calls, such as the snackbar retry, so the
     * consignment id is set only once.
     */
    private ConsignmentIdRequest request;
    private String mTitle;
    /**
     * Both are filled from the detail response. trackingUrl is what the track button opens in
     * WebViewActivity.
     */
    private String trackingUrl, dispatchStatus;

    /**
     * Read from the "ConsignmentId" extra and defaults to 0 when it is absent. Both invoice
     * actions refuse any value that is not greater than 0.
     */
    private long consignmentIdValue;
    /**
     * Read from the "ConsignmentIdType" extra. Only a value equal to "DEL", ignoring case, lets
     * the return button appear.
     */
    private String consignmentIdType;
    /**
     * The tooltip most recently shown for the remarks icon. Each tap dismisses it before building
     * a new one.
     */
    private Tooltip mTooltip = null;

    public ConsignmentDetailMasterActivity() {
    }

    /**
     * Loads at once when connected. Otherwise it shows a snackbar that stays until dismissed, and
     * its retry calls load() directly without checking connectivity again.
     */
    void checkAndLoad() {
        if (Methods.isInternetConnected(this)) {
            load();
        } else {
            showSnackbar(getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_INDEFINITE
                    , new RetryCallback() {
                @Override
                public void onRetry() {
                    ConsignmentDetailMasterActivity.this.load();
                }
            });
        }
    }

    /**
     * Returns before creating a progress dialog when the connectivity check fails, so no dialog is
     * left open. The untyped Call is enqueued with this activity, so the result arrives in
     * onResponse as a DownloadInvoiceResponse.
     */
    private void downloadInvoice(long cosId) {
        if (!Methods.isInternetConnected(this, true)) return;

        ApiInterface apiInterface = ApiClient.getApiInterface();
        GetInvoiceRequest request = new GetInvoiceRequest();
        request.setConsignmentID(cosId);
        Call call = apiInterface.downloadInvoice(request);
        progressDialog = Methods.setUpProgressDialog(ConsignmentDetailMasterActivity.this,
                getString(R.string.app_generating_pdf), false, null);
        call.enqueue(ConsignmentDetailMasterActivity.this);
    }

    /**
     * Asks the server to mail the invoice for cosId to the given address. It is called from the
     * email dialog only after the address passes validation and the id is positive.
     */
    private void getYourInvoice(long cosId, String email) {
        if (!Methods.isInternetConnected(this, true)) return;

        Call<GeneralResponse> call = ApiClient.getApiInterface().getInvoiceOnMail(cosId, email);
        progressDialog = Methods.setUpProgressDialog(ConsignmentDetailMasterActivity.this,
                getString(R.string.app_please_wait), false, null);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Once the activity is finishing, the dialog and the toasts are skipped.
                if (isFinishing()) return;
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }

                GeneralResponse resp = response.body();
                // A status of 1 and any other non-null body both toast the server's message. Only
                // a missing body, such as on an HTTP error, falls back to the generic error
                // string.
                if (resp != null && resp.getStatus() == 1) {
                    Toast.makeText(getApplicationContext(), resp.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (resp != null) {
                    Toast.makeText(getApplicationContext(), resp.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.consignment_details_master_error_sending_invoice),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // The failure is logged before the isFinishing check, so it is recorded even when
                // the screen is closing. No toast is shown for a network failure.
                Log.e(TAG, t.toString(), t);
                if (isFinishing()) return;
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            }
        });
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initComponents, because every findViewById there depends
        // on this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myconsignment_detail);

        mTitle = getString(R.string.consignment_details_master_activity_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the toolbar before setSupportActionBar, so getSupportActionBar below
        // is not null.
        toolbar.setTitle(mTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initComponents();
        getIntent().getStringExtra("M_SOURCE");
    }

    /**
     * Reads the extras and creates the adapter before wiring listeners, and calls checkAndLoad
     * last. This way the views, consignmentIdValue and apiInterface all exist before any response
     * can arrive.
     */
    private void initComponents() {
        variantsList = new ArrayList<>();
        mRecyclerView = ((AutoLoadRecyclerView) findViewById(R.id.recyclerView));
        consignmentId = ((TextView) findViewById(R.id.consId));
        statusDate = ((TextView) findViewById(R.id.statusDate));
        sellerName = ((TextView) findViewById(R.id.sellerNameText));
        trackingNo = ((TextView) findViewById(R.id.trackingNo));
        trackingStatus = ((TextView) findViewById(R.id.statusTV));
        trackingStatusDetail = ((TextView) findViewById(R.id.remarkTV));
        cartons = ((TextView) findViewById(R.id.cartonValue));
        totalPairs = ((TextView) findViewById(R.id.totalPairsValue));
        amount = ((TextView) findViewById(R.id.amountValue));
        amountPayable = ((TextView) findViewById(R.id.amountPayable));
        returnStatusBT = (Button) findViewById(R.id.returnStatusBT);
        // Hidden until processResponseData decides, from the consignment type and status, whether
        // returns apply.
        returnStatusBT.setVisibility(View.GONE);

        infoIV = ((ImageView) findViewById(R.id.infoIV));
        trackBtn = ((TextView) findViewById(R.id.trackDetailsBtn));
        invoiceOnEmailContainer = findViewById(R.id.invoiceOnEmailContainer);
        downloadInvoiceContainer = findViewById(R.id.downloadInvoiceContainer);
        statusContainer = findViewById(R.id.statusContainer);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ConsignmentDetailMasterActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // A missing extra gives 0, which the invoice handlers reject with the valid-id toast.
        consignmentIdValue = getIntent().getLongExtra("ConsignmentId", 0);
        consignmentIdType = getIntent().getStringExtra("ConsignmentIdType");

        // The adapter is created once here but is only attached to the recycler when the first
        // detail response is processed.
        if (mAdapter == null) {
            mAdapter = new ConsignmentVariantAdapter(ConsignmentDetailMasterActivity.this, variantsList);
        }

        apiInterface = ApiClient.getApiInterface();

        trackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the tracking page only when a valid URL was received and the device is
                // online. Either failure shows the same toast.
                if (Methods.valid(trackingUrl)
                        && Methods.isInternetConnected(ConsignmentDetailMasterActivity.this, true)) {
                    Intent intent = new Intent(ConsignmentDetailMasterActivity.this, WebViewActivity.class);
                    intent.putExtra("WEB_URL", trackingUrl);
                    intent.putExtra("SCREEN_TITLE", getString(R.string.consignment_details_master_activity_ctracking_title));
                    startActivity(intent);
                } else {
                    Toast.makeText(ConsignmentDetailMasterActivity.this, getString(R.string.consignment_details_master_activity_cs_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        invoiceOnEmailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so text typed earlier is not kept.
                final Dialog dialog = new Dialog(ConsignmentDetailMasterActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.invoice_email_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                final EditText emailField = (EditText) dialog.findViewById(R.id.invoiceET);
                TextView sendView = (TextView) dialog.findViewById(R.id.sendInvoiceTV);
                // Prefills the current user's email when it is valid, then moves the cursor to the
                // end of the text so the user can edit it.
                if (Methods.valid(BUser.getCurrentUser().getEmailId())) {
                    emailField.setText(BUser.getCurrentUser().getEmailId());
                }
                Editable emailFieldEdittable = emailField.getText();
                Selection.setSelection(emailFieldEdittable, emailFieldEdittable.length());

                sendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String email = emailField.getText().toString();
                        // An invalid email keeps the dialog open with a toast. A valid one closes
                        // the dialog even when the consignment id is not positive and nothing is
                        // sent.
                        if (Methods.isValidEmail(email)) {
                            if (consignmentIdValue > 0) {
                                getYourInvoice(consignmentIdValue, email);
                            } else {
                                Toast.makeText(ConsignmentDetailMasterActivity.this,
                                        getString(R.string.consignment_details_master_activity_valid_cos_id),
                                        Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        } else {
                            Toast.makeText(ConsignmentDetailMasterActivity.this
                                    , getString(R.string.consignment_details_master_activity_valid_email),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                dialog.show();
            }
        });

        downloadInvoiceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a positive id, which is 0 when the Intent carried no "ConsignmentId"
                // extra.
                if (consignmentIdValue > 0) {
                    downloadInvoice(consignmentIdValue);
                } else {
                    Toast.makeText(ConsignmentDetailMasterActivity.this,
                            getString(R.string.consignment_details_master_activity_valid_cos_id),
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
        checkAndLoad();
    }

    /**
     * Marks the recycler as loading, reuses or builds the request, shows a non-cancellable wait
     * dialog, and enqueues with this activity so the result reaches onResponse or onFailure.
     */
    private void load() {
        Log.d(TAG, "Loading Api called");
        mRecyclerView.setLoading();

        if (request == null) {
            request = new ConsignmentIdRequest();
            request.setConsignmentID(consignmentIdValue);
        }

        Call call = apiInterface.getConsignmentDetail(request);
        progressDialog = Methods.setUpProgressDialog(ConsignmentDetailMasterActivity.this, getString(R.string.app_please_wait), false, null);
        call.enqueue(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like the back button, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // A cancelled call is not reported through logApiFailure(). It is only logged further down.
        if (!call.isCanceled()) {
            logApiFailure(TAG, call, t);
        }
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else {
            Log.e(TAG, t.toString(), t);
            if (mRecyclerView.loadMoreListener != null)
                mRecyclerView.setLoaded();
        }
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

        Log.e(TAG, "Consignments list:" + response);
        if (response != null && response.body() != null) {
            BaseApiResponse resp = response.body();
            if (resp instanceof MyConsignmentsDetailsResponse) {
                processResponseData((MyConsignmentsDetailsResponse) resp);
            } else if (resp instanceof DownloadInvoiceResponse) {
                DownloadInvoiceResponse downloadPdfResponse = (DownloadInvoiceResponse) resp;
                String invoiceURL = downloadPdfResponse.getInvoicePath();
                if (invoiceURL != null && (invoiceURL.startsWith("http://")
                        || invoiceURL.startsWith("https://"))) {
                    showDownloadedInvoice(invoiceURL);
                } else {
                    Toast.makeText(this, "Invalid Invoice Pdf Path", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e(TAG, "Response is NULL");
        }
    }

    /**
     * Copies the header fields, colours the status, sets up the track, return and remarks
     * controls, fills the amounts, and then appends the variants to the list. It is called only
     * from onResponse on a detail response.
     */
    private void processResponseData(final MyConsignmentsDetailsResponse response) {
        consignmentId.setText(getString(R.string.consignment_details_master_cos_id, response.getSkConsignmentId()));
        statusDate.setText(response.getConsignmentDate());
        sellerName.setText(response.getSellerName());
        trackingNo.setText(response.getConsignmentTrackingNumber());
        trackingStatus.setText(response.getConsignmentStatus());
        dispatchStatus = response.getConsignmentStatus();

        // The status string itself is handed to the Methods helpers as the colour source, with
        // light grey and dark grey as the fallbacks they receive.
        Methods.setBackgroundColor(statusContainer.getContext(), statusContainer, response.getConsignmentStatus(), R.color.appLightGrey);
        Methods.setTextColor(ConsignmentDetailMasterActivity.this, trackingStatusDetail, response.getConsignmentStatus(), R.color.appDarkGrey);

        // Tries the status text as a colour, such as "#FF0000". Text that Color.parseColor cannot
        // read, such as a plain word or null, throws, and the icon is tinted dark grey instead.
        try {
            int resColor = Color.parseColor(response.getConsignmentStatus());
            infoIV.setColorFilter(resColor, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            int resColor = ContextCompat.getColor(infoIV.getContext(), R.color.appDarkGrey);
            infoIV.setColorFilter(resColor, PorterDuff.Mode.SRC_IN);
        }


        trackingUrl = response.getConsignmentTrackingUrl();
        // The track button is shown only when the response carries a URL that Methods.valid
        // accepts.
        if (!Methods.valid(trackingUrl)) {
            trackBtn.setVisibility(View.GONE);
        } else {
            trackBtn.setVisibility(View.VISIBLE);
        }

        // For "DEL" consignments, status 0 shows a grey return button, status 1 shows a green one,
        // and status 2 shows a red "initiated" one. Any other status, or any other type, hides and
        // disables the button.
        if ("DEL".equalsIgnoreCase(consignmentIdType)) {
            if (response.getStatus() == 0) {
                returnStatusBT.setVisibility(View.VISIBLE);
                returnStatusBT.setEnabled(true);
                returnStatusBT.setText(getString(R.string.consignment_details_master_return_items));
                returnStatusBT.setBackgroundResource(R.drawable.circular_empty_grey);
            } else if (response.getStatus() == 1) {
                returnStatusBT.setVisibility(View.VISIBLE);
                returnStatusBT.setEnabled(true);
                returnStatusBT.setText(getString(R.string.consignment_details_master_return_items));
                returnStatusBT.setBackgroundResource(R.drawable.circular_bg_full_green);
            } else if (response.getStatus() == 2) {
                returnStatusBT.setVisibility(View.VISIBLE);
                returnStatusBT.setEnabled(true);
                returnStatusBT.setText(getString(R.string.consignment_details_master_return_initiated));
                returnStatusBT.setBackgroundResource(R.drawable.circular_bg_full_app_red);
            } else {
                returnStatusBT.setVisibility(View.GONE);
                returnStatusBT.setEnabled(false);
                returnStatusBT.setText(null);
            }
        } else {
            returnStatusBT.setVisibility(View.GONE);
            returnStatusBT.setEnabled(false);
            returnStatusBT.setText(null);
        }
        // The listener is set even when the button is hidden. On a tap, status 0 only toasts,
        // while status 1 or 2 opens InitiateReturnActivity with the ids and seller name in a
        // Bundle under "BundleData".
        returnStatusBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.getStatus() == 0) {
                    Toast.makeText(ConsignmentDetailMasterActivity.this,
                            getString(R.string.consignment_details_master_return_avail), Toast.LENGTH_SHORT).show();
                } else if (response.getStatus() == 1
                        || response.getStatus() == 2) {
                    Intent intent = new Intent(ConsignmentDetailMasterActivity.this, InitiateReturnActivity.class);
                    Bundle data = new Bundle();
                    data.putLong("ConsignmentId", consignmentIdValue);
                    data.putString("SkConsignmentId", response.getSkConsignmentId());
                    data.putString("SellerName", response.getSellerName());
                    intent.putExtra("BundleData", data);
                    startActivity(intent);
                }
            }
        });

        // When remarks exist, the detail text and icon take the status colour if it parses.
        // Otherwise the info icon is hidden.
        if (response.getConsignmentRemarks() != null) {
            trackingStatusDetail.setText(response.getConsignmentRemarks());
            try {
                int resColor = Color.parseColor(response.getConsignmentStatus());
                trackingStatusDetail.setTextColor(resColor);
                infoIV.setColorFilter(resColor, PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                int resColor = ContextCompat.getColor(infoIV.getContext(), R.color.appDarkGrey);
                infoIV.setColorFilter(resColor, PorterDuff.Mode.SRC_IN);
            }

            infoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous tooltip is dismissed first, so repeated taps never stack
                    // tooltips.
                    if (mTooltip != null) {
                        if (mTooltip.isShowing()) {
                            mTooltip.dismiss();
                        }
                        mTooltip = null;
                    }
                    mTooltip = new Tooltip.Builder(v)
                            .setDismissOnClick(true)
                            .setGravity(Gravity.BOTTOM)
                            .setText(Html.fromHtml(response.getConsignmentRemarks()))
                            .setCornerRadius(10f)
                            .setTextColor(v.getContext().getResources().getColor(R.color.appWhite))
                            .setBackgroundColor(v.getContext().getResources().getColor(R.color.semiTransparent))
                            .setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                            .setTextSize(R.dimen.text_size_12)
                            .setCancelable(true)
                            .show();
                }
            });
        } else {
            infoIV.setVisibility(View.GONE);
        }
        cartons.setText(response.getCartons());
        totalPairs.setText(response.getTotalPairs());
        amount.setText(response.getAmount());
        SpannableString spannableString = new SpannableString("Amount Payable   " + response.getPayableAmount());
        // Characters 0 to 14 cover exactly "Amount Payable" (6 + 1 + 7 characters), so only the
        // label is coloured and the spaces and amount keep the default colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ConsignmentDetailMasterActivity.this, R.color.text_color6)), 0, 14, 0);
        amountPayable.setText(spannableString);


        // Variants are appended to the shared list without clearing it first. A null list adds
        // nothing.
        if (response.getConsignmentVarients() != null) {
            Log.e(TAG, "My Consignment variant list");
            for (ConsignmentVariant variant : response.getConsignmentVarients()) {
                variantsList.add(variant);
            }
        }

        // On the first response the recycler has no adapter, so mAdapter is attached. Later
        // responses only notify it.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setAdapter(mAdapter);
        }


        // Status 0 removes the load-more listener. Status 1 registers this activity if none is set
        // and ends the loading state. Other statuses change neither.
        if (response.getStatus() == 0) {
            Log.e(TAG, response.getMessage() + "");
            mRecyclerView.setLoadMoreListener(null);
        } else if (response.getStatus() == 1) {
            if (mRecyclerView.loadMoreListener == null) {
                mRecyclerView.loadMoreListener = ConsignmentDetailMasterActivity.this;
            }
            mRecyclerView.setLoaded();
        }
    }

    private void showDownloadedInvoice(final String invoiceUrl) {
        // Runs on the main thread, where Retrofit on Android delivers callbacks, so the Handler
        // posts there. After 600 ms it opens the URL with ACTION_VIEW.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl));
                    // resolveActivity returns null when no installed app can view the URL, and in
                    // that case a toast is shown instead of starting the Intent.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    } else {
                        Log.d(TAG, "No Intent available to handle action");
                        Toast.makeText(getActivity(),
                                getString(R.string.consignment_details_master_activity_no_web_br),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception from parsing the URI or starting the activity is only logged.
                    Log.e(TAG, e.toString(), e);
                }
            }
        }, 600);
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object ob) {
    }

    @Override
    public void onLoadMore(Object ob) {
    }
}

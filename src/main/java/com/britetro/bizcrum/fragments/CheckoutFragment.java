/*
 * Drives the checkout screen for a set of cart items: it posts a CheckoutRequest through
 * checkoutV6 and redraws the address, delivery, coupon, payment, GST, document check and wallet
 * sections from each CheckoutResponse. One long-lived checkoutRequest is shared by every call
 * (first load, coupon apply or clear, wallet cash or coin toggles, lock release), so fields set by
 * one action stay in later requests unless overwritten. The fragment is the single Retrofit
 * callback for checkout, image upload and GST status calls, and onResponse routes each reply by
 * its runtime type. Placing an order checks address, payment option, GST and document in that
 * order, then passes the selected option and the request to the host activity. Click listeners are
 * attached in onResume and removed in onPause, so taps are handled only while the screen is
 * resumed.
 */
package com.britetro.bizcrum.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.AddressListActivity;
import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapter;
import com.britetro.bizcrum.adapters.generic.CheckoutPayOptionAdapter;
import com.britetro.bizcrum.adapters.generic.GenericSelectionAdapter;
import com.britetro.bizcrum.adapters.generic.PaymentOptionSummaryAdapter;
import com.britetro.bizcrum.adapters.generic.SellerDiscountListAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.CleverTapHandler;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CheckGstStatusResponse;
import com.britetro.bizcrum.api.models.CheckoutRequest;
import com.britetro.bizcrum.api.models.CheckoutResponse;
import com.britetro.bizcrum.api.models.ImageUploadResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.UtmData;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew;
import com.britetro.bizcrum.customwidgets.CODOptionDisabledBottomSheet;
import com.britetro.bizcrum.event.BottomBarNavUpdateEvent;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.BillItem;
import com.britetro.bizcrum.models.BillItemDetails;
import com.britetro.bizcrum.models.ColorConfiguration;
import com.britetro.bizcrum.models.Coupon;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.Gst;
import com.britetro.bizcrum.models.KeyValueItem;
import com.britetro.bizcrum.models.LockingInfo;
import com.britetro.bizcrum.models.Selectable;
import com.britetro.bizcrum.models.SelectableKeyValueItem;
import com.britetro.bizcrum.models.TruckItem;
import com.britetro.bizcrum.models.VerifyDoc;
import com.britetro.bizcrum.persistence.UtmBean;
import com.britetro.bizcrum.persistence.UtmRepository;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ImagePickerJv;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declared as Callback<BaseApiResponse> so that one onResponse/onFailure pair serves all three API
 * calls; the typed calls are cast to this raw callback when enqueued. It also receives payment
 * option selection, bill item info taps, view clicks and the GST details dialog's confirm and
 * close buttons.
 */
public class CheckoutFragment extends BaseHomeFragment implements ManualResumable, Callback<BaseApiResponse>, CheckoutPayOptionAdapter.PaymentOptionListener, View.OnClickListener, CheckoutBillDetailsAdapter.BillItemActionListener, GstDetailDialogClickListeners {
    private static final String TAG = CheckoutFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the truck items and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_SOURCE = "source";

    public static final String INTERNAL_SCREEN_NAME = "checkout";

    /**
     * Host activity, bound in onAttach (which throws if the host does not implement the interface)
     * and set to null in onDetach.
     */
    private InteractionListener mListener;

    /**
     * GST number input. Its enabled state is read by validateGst: when disabled the number counts
     * as verified or pending and is copied into the request; its tag holds the number the server
     * last returned, so edits can be detected.
     */
    private EditText gstNumberET;
    /**
     * Shown with the GST entry row when the user wants a GST invoice; each GST handler shows one
     * of this and notWantGstContainer and hides the other.
     */
    private View wantGstContainer;
    private View notWantGstContainer;
    private TextView gstInfoMessageTV;
    private RadioButton wantGstRB;
    private RadioButton notWantGstRB;

    /**
     * Holds the grand total and unit count; hidden while a request is in flight and shown again
     * once a payment option with a bill summary is selected.
     */
    private View billSummaryContainer;
    private RecyclerView recyclerView;
    /**
     * Lists the selected option's payment summary; its layout manager is reversed, so the last
     * entry, flagged as grand total, is drawn at the top.
     */
    private RecyclerView advancePayRV;
    private TextView grandTotalTV;
    private TextView totalPairsTV;
    private View checkoutPriceContainer;
    /**
     * Place-order button. It is disabled while a new GST number awaits verification and re-enabled
     * when GST is verified, pending or skipped; its label is the payment option prompt until an
     * option's checkout label replaces it.
     */
    private Button checkoutBT;

    private View addressContainer;
    private View addNewAddressBT;
    private View changeAddressBT;
    /**
     * Tapping this row toggles the use of wallet cash, but only after strictValidate passes.
     */
    private RelativeLayout bijnisCashLayout;
    /**
     * Visible only when the latest payload carries valid wallet cash info.
     */
    View applyBijCashLayout;
    TextView bijCashAmountTV;
    TextView bijCashTitleTV;
    ImageView bijCashCheckIV;
    /**
     * Hidden when the view is created and not shown again anywhere in this class.
     */
    private TextView bCoinsLeftTV;
    private TextView bCoinsTotalTV;
    private ImageView bCoinsIndicatorIV;
    View bCoinsActionLayout;
    TextView bCoinsTitleTV;
    /**
     * Apply or Remove button for coins; its current label also serves as a memory of the previous
     * render, which decides whether the coins-applied dialog is shown.
     */
    Button bCoinsActionButton;
    TextView contactUsTV;

    // Delivery message components
    private LinearLayout orderDeliveryLl;
    /**
     * Header and body of the first delivery message in the payload.
     */
    private TextView orderDeliveryTitleTv, orderDeliverySubTitleTv;


    /**
     * Holds the payment options from the latest response and the user's current choice, which
     * getSelectedPaymentOption reads.
     */
    private CheckoutPayOptionAdapter mPayOptionAdapter;
    /**
     * Progress dialog created only for document image uploads; onResponse and onFailure dismiss it
     * and set it back to null.
     */
    private ProgressDialog progressDialog;
    private TextView deliveryMessageTV;
    private CheckoutBillDetailsAdapter mBillDetailsAdapter;
    /**
     * Starts as the prompt to provide an address and is replaced by each response's delivery
     * message; strictValidate shows it when the address cannot take delivery.
     */
    private String deliveryErrorMessage;
    /**
     * Prompt to choose a payment option; it is shown when an action needs an option and none is
     * selected, and it also becomes the checkout button label whenever the bill is reset.
     */
    private String paymentOptionMessage;
    /**
     * Anchor view for the delivery error snackbar and the permission settings snackbar.
     */
    private ViewGroup topContainer;
    private RecyclerView payOptionRV;

    private PaymentOptionSummaryAdapter summaryAdapter;
    /**
     * Overlay shown when the response carries locking info; while shown, its touch listener
     * consumes every touch so the views beneath cannot be used.
     */
    private View pmtLockContainer;
    private TextView lockingTitleTV;
    private TextView lockingSubtitleTV;
    private TextView lockingDescriptionTV;
    /**
     * Parsed from the bill item whose key contains "Shipping Charges" whenever a payment option is
     * selected, and sent with checkout analytics events.
     */
    private double shippingAmmount;
    private ImageView couponRightActionIV;
    private TextView couponMessageTV;
    private View couponActionLayout;
    /**
     * Shows the coupon code, and its tag holds coupon state: a String tag means a coupon counts as
     * applied (the coupon amount after a successful response, or the clipboard code before the
     * first load), and null means none.
     */
    private TextView couponTitleTV;
    /**
     * Coupon code taken from the clipboard intent in onCreate; when non-null it also changes the
     * analytics page name from "apply_coupons" to "my_coupons".
     */
    private String copiedCoupon;
    private LinearLayout payOptionContainer;

    /**
     * Section for GST or document verification; hidden once the GST is verified or document
     * verification is marked done.
     */
    private View verificationContainer;
    private View verificationErrorContainer;
    private TextView verificationErrorTV;
    private String verificationErrorMeesage;

    /**
     * Shows HTML banner text from the response, or is hidden when there is none.
     */
    private TextView specialBannerTV;
    private TextView companyNameTV;
    private TextView completeAddressTV;
    /**
     * The one coupon failure dialog; keeping it in a field lets a new failure, a successful apply
     * or opening the coupon sheet dismiss the one already shown.
     */
    private Dialog dialog;

    private View cameraIV;
    private Button uploadImageBT;
    /**
     * Plain TextView used as a spinner; it opens the document type dialog, its text shows the
     * chosen type's key, and its tag holds the chosen item.
     */
    private TextView docSpinner;
    private View whyBT;
    private ImageView docImageIV;
    /**
     * Document type options from the latest response; setDocTypeInSpinner replaces its contents,
     * and the selection dialog lists only the enabled entries.
     */
    private List<SelectableKeyValueItem> docTypeList;
    private ArrayAdapter<KeyValueItem> docTypeSpinnerAdapter;

    /**
     * Used after a failed check to scroll to the section that needs attention.
     */
    private NestedScrollView nestedScrollView;
    private AppCompatButton updateGstBT;
    private AppCompatButton verifyGstBT;
    private LinearLayoutCompat gstVerifiedLL;
    private TextView gstVerifiedTV;
    private TextView tvGstSuspendedTitle;

    /**
     * Runs the GST status call only if the base activity's connection check passes; otherwise the
     * retry callback re-enters this method, so the check happens again before each attempt.
     */
    private void checkGstStatus() {
        if (getBaseActivity().checkConnectionAndLoad(-2, new RetryCallback() {
            @Override
            public void onRetry() {
                checkGstStatus();
            }
        })) {
            getGstStatus();
        }
    }

    /**
     * Sends the typed GST number for a status check. The reply comes back as a
     * CheckGstStatusResponse in onResponse, which either marks the field as an error or asks the
     * host to open the GST details dialog, whose confirm button leads to confirmButton.
     */
    private void getGstStatus() {
        Methods.hideSoftKeyboard(requireActivity());
        Editable editable = gstNumberET.getText();
        String gstNumber = editable.toString();

        // Show waiting dialog
        showWaiting(null);

        // Locale.ROOT keeps upper-casing the same on every device locale. The cast through the raw
        // Callback type lets this fragment take the typed reply, which onResponse picks out with
        // instanceof.
        ApiClient.getApiInterface().getGstStatus(gstNumber.toUpperCase(Locale.ROOT)).enqueue((Callback<CheckGstStatusResponse>) (Callback) this);
    }

    /**
     * GST details from the latest response; null when the payload has none.
     */
    private Gst gstBean;
    /**
     * One-shot flag: set by loadCheckoutAndReleaseLock, copied into the next request by load and
     * cleared there, so only that one request asks the server to release the lock.
     */
    private boolean forceReleaseLock;

    /**
     * Document verification details from the latest response, including the options for the
     * document type dialog.
     */
    private VerifyDoc verifyDocBean;
    /**
     * The one request object reused by every checkout call. Coupon, GST, document, wallet and UTM
     * fields persist between calls unless a method overwrites them. It is created lazily by load
     * or validateGst.
     */
    private CheckoutRequest checkoutRequest;
    /**
     * Cart items from the fragment arguments; every request rebuilds its order id lists from them
     * in the same order.
     */
    private List<TruckItem> truckItemList;
    private final String newDocumentImageUrl = null;
    /**
     * Lets onResume run the full load only on the first resume; later resumes load only when a
     * reload was requested.
     */
    boolean firstLoad = true;
    /**
     * Filled in tryToPlaceOrder with the chosen option's title, payable amount and grand total.
     */
    HashMap<String, Object> paymentData = new HashMap<>();
    boolean reloadPending = false;
    /**
     * True only when the response's address has a delivery entry with a non-zero status;
     * strictValidate blocks wallet toggles and order placement while it is false.
     */
    private boolean hasDeliverableAddress = false;
    /**
     * Makes the CleverTap checkout-started event fire once per fragment instance, on the first
     * response handled while resumed.
     */
    private boolean shouldSendCheckoutStartedEvent = true;
    /**
     * Set when a coupon is picked from the list; when the response confirms it (status 1) the host
     * shows the coupon toast and the flag is cleared, so manual entry and plain reloads show no
     * toast.
     */
    private boolean isCouponApplied = false;
    /**
     * Set when the user applies a coupon; when the server then rejects a code (status 0), this
     * decides whether the coupon sheet reopens with that code or the row quietly resets.
     * loadCheckoutAndReleaseLock clears it.
     */
    private boolean userInteraction = false;


    /**
     * Wallet from the latest response when its cash or coin info is valid; cleared at the start of
     * each response. tryToPlaceOrder checks it to decide whether a payable amount of zero or less
     * is allowed.
     */
    private CheckoutResponse.Payload.Wallet wallet;

    /**
     * Returns null before the adapter is created in onViewCreated; otherwise returns the adapter's
     * selected option. Every caller treats null as "no option chosen".
     */
    private CheckoutResponse.Payload.PaymentOption getSelectedPaymentOption() {
        if (mPayOptionAdapter != null) {
            return mPayOptionAdapter.getSelectedPaymentOption();
        }
        return null;
    }

    /**
     * Puts the cart items under ARG_PARAM1 for onCreate, and the extra params under the
     * "extraParams" key.
     */
    public static CheckoutFragment newInstance(ExtraParams extraParams, ArrayList<TruckItem> truckItemList) {
        CheckoutFragment fragment = new CheckoutFragment();
        Bundle args = new Bundle();
        args.putParcelable("extraParams", extraParams);
        args.putParcelableArrayList(ARG_PARAM1, truckItemList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the request from the cart items, the stored coupon state, the clipboard coupon, the
     * selected payment option and the lock flag, clears the bill views, and posts checkoutV6. It
     * does nothing when there are no cart items. The reply is handled by onResponse and then
     * processResponseData.
     */
    private void load() {
        Log.e(TAG, "Loading Checkout Details");
        if (truckItemList == null) {
            return;
        }
        ApiInterface apiInterface = ApiClient.getApiInterface();
        // The waiting indicator is hidden again in onResponse or onFailure.
        showWaiting(null);
        BUser user = BUser.getCurrentUser();
        // Two parallel lists, string ids and numeric ids, in the same order as the cart items.
        List<String> orderIdArray = new ArrayList<>();
        List<Long> integerOrderIdArray = new ArrayList<>();
        for (TruckItem truckItem : truckItemList) {
            orderIdArray.add(truckItem.getSkOrderID());
            integerOrderIdArray.add(truckItem.getOrderID());
        }
        // The request is created only once, so the saved UTM lookup runs only on the first load;
        // later loads keep whatever UTM data was set.
        if (checkoutRequest == null) {
            checkoutRequest = new CheckoutRequest();
            try {
                new UtmRepository(getActivity()).fetchAll(new UtmRepository.FetchCallback() {
                    @Override
                    public void onFetch(List<UtmBean> utmBeans) {
                        // Uses the first saved UTM record if it is not stale; every other branch
                        // sets an empty UtmData, so the request always gets some UtmData object
                        // from this callback.
                        if (utmBeans != null && !utmBeans.isEmpty()) {
                            UtmBean utmBean = utmBeans.get(0);
                            if (utmBean != null && !utmBean.isStale()) {
                                UtmData utmData = new UtmData();
                                utmData.setUtmSource(utmBean.getUtmSource());
                                utmData.setUtmCampaign(utmBean.getUtmCampaign());
                                utmData.setUtmMedium(utmBean.getUtmMedium());
                                checkoutRequest.setUtmData(utmData);
                            } else {
                                Log.e(TAG, "Saved UTM details not found");
                                UtmData utmData = new UtmData();
                                checkoutRequest.setUtmData(utmData);
                            }
                        } else {
                            UtmData utmData = new UtmData();
                            checkoutRequest.setUtmData(utmData);
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                UtmData utmData = new UtmData();
                checkoutRequest.setUtmData(utmData);

            }
        }
        checkoutRequest.setSkOrderId(orderIdArray);
        checkoutRequest.setOrderIdList(integerOrderIdArray);
        // The flag is cleared right after it is copied, so the next plain reload does not release
        // the lock again.
        checkoutRequest.setForceReleaseLock(forceReleaseLock);
        forceReleaseLock = false;
        // With no String tag there is no applied coupon, so the title goes back to the apply
        // prompt and its text is not sent as a code.
        if (!(couponTitleTV.getTag() instanceof String)) {
            couponTitleTV.setText(getString(R.string.apply_coupon));
        }
        // A String tag means a coupon is applied; its code, which the title shows, is sent again
        // so the coupon stays on the recomputed bill.
        if (couponTitleTV.getTag() != null && couponTitleTV.getTag() instanceof String) {
            checkoutRequest.setCouponCode(couponTitleTV.getText().toString());
        } else if (Methods.valid(copiedCoupon)) {
            couponTitleTV.setTag(copiedCoupon);
            couponTitleTV.setText(copiedCoupon);
            checkoutRequest.setCouponCode(couponTitleTV.getText().toString());

            // On API 28 and up, clearPrimaryClip is available and the clip is removed if it
            // carries a couponCode extra. Older versions overwrite the clip with an intent whose
            // couponCode is empty, so the copied code is not picked up again.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager.hasPrimaryClip()) {
                        Intent testIntent = clipboardManager.getPrimaryClip().getItemAt(0).getIntent();
                        if (testIntent != null && testIntent.getExtras().getString("couponCode", null) != null) {
                            //Intent exists clear clipboard
                            clipboardManager.clearPrimaryClip();
                        }
                    }
                } catch (Exception ex) {
                    Log.d(TAG, ex.getMessage());
                }
            } else {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    Intent testIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("couponCode", "");
                    testIntent.putExtras(bundle);
                    clipboardManager.setPrimaryClip(ClipData.newIntent("coupon", testIntent));
                } catch (Exception ex) {
                    Log.d(TAG, ex.getMessage());
                }
            }
        } else {
            // No applied or copied coupon: an empty code is sent.
            checkoutRequest.setCouponCode("");
        }

        // The title of the selected payment option is sent, or an empty string when nothing is
        // selected yet, which is the case on the first load.
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();
        String paymentTitle = "";
        if (selectedPaymentOption != null) {
            paymentTitle = selectedPaymentOption.getTitle();
        }
        checkoutRequest.setPaymentOption(paymentTitle);
        // Clears the totals and bill lists so figures from the previous response are not shown
        // while this request is in flight.
        resetBillingAdapter();
        Call<CheckoutResponse> call = apiInterface.checkoutV6(checkoutRequest);
        call.enqueue((Callback<CheckoutResponse>) (Callback) this);

    }

    /**
     * Lets the host open the add-address flow, then sends a CleverTap click event.
     */
    private void onAddNewAddress() {
        if (mListener != null) {
            mListener.onAddOrChangeAddressTap();
        }

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("addnewaddress_click")
                .setLabel("Checkout")
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Opens the address list with request code 11; onActivityResult answers RESULT_OK for that
     * code by asking the truck screen to reload and closing this screen.
     */
    private void onChangeAddress() {
        Intent intent = new Intent(getActivity(), AddressListActivity.class);
        intent.putExtra("allowEdit", true);
        intent.putExtra("pageSource", getTitle());
        startActivityForResult(intent, 11);

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("changeaddress_click")
                .setLabel("Checkout")
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Shows the GST entry. The place-order button stays disabled unless the request already
     * carries a required GST number or the verified row is visible. A server number that is
     * unverified, not suspended and passes the GSTIN check goes straight to the pending state.
     */
    private void onWantGstInvoiceTap() {
        notWantGstContainer.setVisibility(View.GONE);
        wantGstContainer.setVisibility(View.VISIBLE);
        checkoutBT.setEnabled(false);

        // Picks the error text: a suspended number shows the server's suspension title and
        // message; otherwise, if the document is already verified, the message says only GST is
        // missing.
        if (gstBean != null && gstBean.isGSTSuspended() > 0) {
            tvGstSuspendedTitle.setVisibility(View.VISIBLE);
            tvGstSuspendedTitle.setText(gstBean.isGSTSuspendedTitle());
            verificationErrorTV.setText(getString(R.string.gst_no_suspended));
        } else if (verifyDocBean != null && verifyDocBean.getOrderVerifyDone() > 0) {
            verificationErrorTV.setText(getString(R.string.doc_verify_but_gst_not_verify));
        }
        // Enough GST information is already present, so the error is hidden and the order can go
        // ahead.
        if((checkoutRequest!=null && checkoutRequest.getGstRequired() && Methods.valid(checkoutRequest.getGstNumber())) || gstVerifiedLL.getVisibility() == View.VISIBLE){
            //hide when gstNumber is available in checkout request or GST is already shown as verified
            verificationErrorContainer.setVisibility(View.GONE);
            checkoutBT.setEnabled(true);
        } else {
            verificationErrorContainer.setVisibility(View.VISIBLE);
        }
        // The server already holds a well-formed number that is neither verified nor suspended, so
        // the entry is locked in the pending state instead of asking for input.
        if (gstBean != null && gstBean.isGSTVerified() == 0 && gstBean.isGSTSuspended() == 0 && Methods.validGSTIN(gstBean.getTinNo())) {
            handleIsGstVerifyPending();
        }

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("gstinvoice_click")
                .setLabel("Checkout")
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Builds on the pending layout, then removes the "don't have GST" choice and shows the
     * verified label; the number stays locked, so validateGst keeps sending it.
     */
    private void handleIsGstVerified() {
        handleIsGstVerifyPending();
        notWantGstRB.setEnabled(false);
        gstVerifiedTV.setVisibility(View.VISIBLE);
        gstInfoMessageTV.setText(getString(R.string.gst_no_verified));
        verificationErrorContainer.setVisibility(View.GONE);
    }

    /**
     * Locks the GST number field in the pending state. Because the field is now disabled,
     * validateGst will copy its text into the request. The request's GST fields are cleared here
     * if both are set, and validateGst refills them from the field before the next send. Checkout
     * is enabled.
     */
    private void handleIsGstVerifyPending() {
        // Checks "want GST" only if needed, which also selects it when this runs from a response
        // rather than a tap.
        if(!wantGstRB.isChecked()){
            wantGstRB.setChecked(true);
        }
        notWantGstRB.setEnabled(true);
        notWantGstContainer.setVisibility(View.GONE);
        wantGstContainer.setVisibility(View.VISIBLE);
        gstNumberET.setEnabled(false);
        gstNumberET.setBackgroundResource(R.drawable.edit_bg_shape);
        gstVerifiedLL.setVisibility(View.VISIBLE);
        gstVerifiedTV.setVisibility(View.GONE);
        verifyGstBT.setVisibility(View.GONE);
        updateGstBT.setVisibility(View.GONE);
        verificationErrorContainer.setVisibility(View.GONE);
        tvGstSuspendedTitle.setVisibility(View.GONE);
        gstInfoMessageTV.setText(getString(R.string.gst_no_verify_pending));
        if (checkoutRequest != null) {
            if (checkoutRequest.getGstRequired() && Methods.valid(checkoutRequest.getGstNumber())) {
                checkoutRequest.setGstRequired(false);
                checkoutRequest.setGstNumber(null);
            }
        }
        gstInfoMessageTV.setTextColor(getResources().getColor(R.color.colorAccent));
        gstInfoMessageTV.setVisibility(View.VISIBLE);
        checkoutBT.setEnabled(true);
    }

    /**
     * A suspended number: the field is enabled for a replacement, handleValidGst switches to the
     * update button with a red outline, and checkout stays disabled until a new number is
     * verified.
     */
    private void handleIsGstSuspended() {
        tvGstSuspendedTitle.setVisibility(View.VISIBLE);
        if (gstBean != null) tvGstSuspendedTitle.setText(gstBean.isGSTSuspendedTitle());
        verificationErrorTV.setText(getString(R.string.gst_no_suspended));
        wantGstRB.setChecked(true);
        notWantGstContainer.setVisibility(View.GONE);
        wantGstContainer.setVisibility(View.VISIBLE);
        gstNumberET.setEnabled(true);
        handleValidGst();
        gstInfoMessageTV.setVisibility(View.GONE);
    }

    /**
     * Puts the entry into the waiting-for-verification state. A suspended number gets a red
     * outline, the update button and the error section; any other number gets a blue outline and
     * an enabled verify button. In both cases checkout is disabled until verification finishes.
     */
    private void handleValidGst() {
        gstInfoMessageTV.setTextColor(getResources().getColor(R.color.colorAccent));
        gstInfoMessageTV.setText(getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above));
        gstInfoMessageTV.setVisibility(View.VISIBLE);
        if(gstBean!=null && gstBean.isGSTSuspended() > 0){
            gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape);
            gstVerifiedLL.setVisibility(View.GONE);
            verifyGstBT.setVisibility(View.GONE);
            updateGstBT.setVisibility(View.VISIBLE);
            verificationErrorContainer.setVisibility(View.VISIBLE);
        } else {
            gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape);
            verifyGstBT.setEnabled(true);

        }

        checkoutBT.setEnabled(false);
    }

    /**
     * Choosing no GST enables checkout and shows the document section; the error stays hidden only
     * when document verification is already done.
     */
    private void onDoNotHaveGstTap() {
        checkoutBT.setEnabled(true);
        wantGstContainer.setVisibility(View.GONE);
        notWantGstContainer.setVisibility(View.VISIBLE);
        if (verifyDocBean != null && verifyDocBean.getOrderVerifyDone() > 0) {
            verificationErrorContainer.setVisibility(View.GONE);
        } else {
            verificationErrorContainer.setVisibility(View.VISIBLE);
        }
        tvGstSuspendedTitle.setVisibility(View.GONE);
        verificationErrorTV.setText(getString(R.string.doc_gst_both_not_verified));

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("nogst_click")
                .setLabel("Checkout")
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Shows a static dialog explaining verification; this local dialog is separate from the coupon
     * failure dialog field.
     */
    private void onWhyTap() {

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.verification_info_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView verificationTitleTV = (TextView) dialog.findViewById(R.id.verification_title);
        verificationTitleTV.setText(getString(R.string.why_verification));
        TextView cod1TV = (TextView) dialog.findViewById(R.id.cod1TV);
        cod1TV.setText(getString(R.string.verification));
        dialog.show();

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("why_click")
                .setLabel("Checkout")
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Opens the document type dialog and sends a CleverTap click event.
     */
    private void onChooseDocumentTap() {
        showDocTypeSelectionDialog("Choose Document");

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("choosedocument_click")
                .setLabel("Checkout")
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Lists only the enabled document types. Done requires a selection. It stores the item on the
     * spinner and writes its value to the request, unless it matches the type the server has
     * already verified, in which case the request type is set to null so it is not sent again.
     */
    private void showDocTypeSelectionDialog(String title) {
        Dialog docTypeDialog = new Dialog(getActivity(), R.style.DialogThemeWidth90);
        docTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        docTypeDialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout);
        Window window = docTypeDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        docTypeDialog.setCancelable(true);
        docTypeDialog.setCanceledOnTouchOutside(true);
        RecyclerView docTypeRV = (RecyclerView) docTypeDialog.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        docTypeRV.setLayoutManager(layoutManager);

        // only enabled document types can be chosen
        List enabledDocTypes = new ArrayList<>();
        for (int i = 0; i < docTypeList.size(); i++) {
            SelectableKeyValueItem docType = docTypeList.get(i);
            if (docType != null && docType.isEnabled()) {
                enabledDocTypes.add(docType);
            }
        }
        GenericSelectionAdapter adapter = new GenericSelectionAdapter(getActivity());
        docTypeRV.setAdapter(adapter);
        adapter.addAll(enabledDocTypes, true, true);

        ((TextView) docTypeDialog.findViewById(R.id.titleTV)).setText(title);
        Button cancelButton = (Button) docTypeDialog.findViewById(R.id.button1);
        Button doneButton = (Button) docTypeDialog.findViewById(R.id.button2);
        doneButton.setText(getString(R.string.app_done));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Selectable selectedItem = adapter.getSelectedItem();
                // With no selection the dialog stays open and a toast asks the user to choose.
                if (selectedItem == null) {
                    Toast.makeText(getActivity(), getString(R.string.fragment_checkout_choose_doc_ty), Toast.LENGTH_SHORT).show();
                    return;
                }
                docTypeDialog.dismiss();
                if (selectedItem instanceof SelectableKeyValueItem) {
                    SelectableKeyValueItem docType = (SelectableKeyValueItem) selectedItem;
                    docSpinner.setTag(docType);
                    docSpinner.setText(docType.getKey());
                    // Re-selecting the server's verified type clears the request field, so only a
                    // change of type is sent.
                    if (verifyDocBean != null && verifyDocBean.equalsDocType(docType.getValue())) {
                        checkoutRequest.setOrderVerifyType(null);
                    } else {
                        checkoutRequest.setOrderVerifyType(docType.getValue());
                    }

                    new CleverTapEvent.Builder()
                            .createEvent(getActivity(), "event_checkout")
                            .setAction("choosedocument_click")
                            .setLabel("Checkout")
                            .addCustomDimension("document_type", docType.getKey())
                            .useCommonDimension()
                            .build()
                            .send();
                }
            }
        });
        cancelButton.setText(getString(R.string.app_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                docTypeDialog.dismiss();
            }
        });
        docTypeDialog.show();
    }

    /**
     * Applies a code after passing four checks in order: a payment option is selected, the code is
     * non-empty, GST is valid and the document is valid. Each failure shows or scrolls to the
     * cause, records "Coupon Denied" with its reason plus a CleverTap failure, and returns. On
     * success checkoutV6 is posted with the code.
     */
    private void onApplyCoupon(String couponCode, CheckoutResponse.Payload.PaymentOption selectedPaymentOption) {
        // Set before any check, so even a failed attempt counts as user interaction when a later
        // response rejects a code.
        userInteraction = true;
        if (selectedPaymentOption == null) {
            if (getBaseActivity() != null) {
                getBaseActivity().showSnackbar(paymentOptionMessage, Snackbar.LENGTH_SHORT, null);
            } else {
                Toast.makeText(getActivity(), paymentOptionMessage, Toast.LENGTH_SHORT).show();
            }

            Properties properties = new Properties();
            properties.put("coupon_code", couponCode);
            properties.put("coupon_name", couponCode);
            // The page name records whether the coupon came from the clipboard ("my_coupons") or
            // the coupon list.
            properties.put("page_name", copiedCoupon == null ? "apply_coupons" : "my_coupons");
            List<ValueMap> truckHashList = new ArrayList<>();
            for (TruckItem item : truckItemList) {
                ValueMap truckMap = new Properties();
                truckMap.put("cart_id", item.getSkOrderID());
                truckHashList.add(truckMap);
            }
            properties.put("carts", truckHashList);
            properties.put("reason", paymentOptionMessage);
            SegmentHandlerV2.sendEvent(getActivity(), "Coupon Denied", properties, true);

            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_checkout")
                    .setAction("coupon_apply")
                    .setLabel("Coupon Failed")
                    .addCustomDimension("coupon_code", couponCode)
                    .useCommonDimension()
                    .build()
                    .send();

            return;
        }

        if (!Methods.valid(couponCode)) {
            //Prompt coupon code
            String errorMsg = getString(R.string.enter_valid_coupon_code);
            if (getBaseActivity() != null) {
                getBaseActivity().showSnackbar(errorMsg, Snackbar.LENGTH_SHORT, null);
            } else {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }


            Properties properties = new Properties();
            properties.put("coupon_code", couponCode);
            properties.put("coupon_name", couponCode);
            properties.put("page_name", copiedCoupon == null ? "apply_coupons" : "my_coupons");
            List<ValueMap> truckHashList = new ArrayList<>();
            for (TruckItem item : truckItemList) {
                ValueMap truckMap = new Properties();
                truckMap.put("cart_id", item.getSkOrderID());
                truckHashList.add(truckMap);
            }
            properties.put("carts", truckHashList);
            properties.put("reason", errorMsg);
            SegmentHandlerV2.sendEvent(getActivity(), "Coupon Denied", properties, true);

            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_checkout")
                    .setAction("coupon_apply")
                    .setLabel("Coupon Failed")
                    .addCustomDimension("coupon_code", couponCode)
                    .useCommonDimension()
                    .build()
                    .send();

            return;
        }
        // Order ids are rebuilt from the cart items because the request object is shared with
        // other actions.
        List<String> orderIdArray = new ArrayList<>();
        List<Long> integerOrderIdArray = new ArrayList<>();
        for (TruckItem truckItem : truckItemList) {
            orderIdArray.add(truckItem.getSkOrderID());
            integerOrderIdArray.add(truckItem.getOrderID());
        }
        checkoutRequest.setSkOrderId(orderIdArray);
        checkoutRequest.setOrderIdList(integerOrderIdArray);
        checkoutRequest.setCouponCode(couponCode);
        String paymentTitle = selectedPaymentOption.getTitle();
        checkoutRequest.setPaymentOption(paymentTitle);
        // validateGst also writes the GST fields into the request, so this check must run before
        // the request is sent.
        if (!validateGst(true)) {
            if (nestedScrollView != null) {
                // The scroll to the verification section and its 800 ms shake run 200 ms later on
                // the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }

            Properties properties = new Properties();
            properties.put("coupon_code", couponCode);
            properties.put("coupon_name", couponCode);
            properties.put("page_name", copiedCoupon == null ? "apply_coupons" : "my_coupons");
            List<ValueMap> truckHashList = new ArrayList<>();
            for (TruckItem item : truckItemList) {
                ValueMap truckMap = new Properties();
                truckMap.put("cart_id", item.getSkOrderID());
                truckHashList.add(truckMap);
            }
            properties.put("carts", truckHashList);
            properties.put("reason", "Gst validation failed");
            SegmentHandlerV2.sendEvent(getActivity(), "Coupon Denied", properties, true);

            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_checkout")
                    .setAction("coupon_apply")
                    .setLabel("Coupon Failed")
                    .addCustomDimension("coupon_code", couponCode)
                    .useCommonDimension()
                    .build()
                    .send();
            return;
        }

        // Document check: with "don't have GST" chosen, a document type and image must be given
        // together.
        if (!validateDocVerification()) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            Properties properties = new Properties();
            properties.put("coupon_code", couponCode);
            properties.put("coupon_name", couponCode);
            properties.put("page_name", copiedCoupon == null ? "apply_coupons" : "my_coupons");
            List<ValueMap> truckHashList = new ArrayList<>();
            for (TruckItem item : truckItemList) {
                ValueMap truckMap = new Properties();
                truckMap.put("cart_id", item.getSkOrderID());
                truckHashList.add(truckMap);
            }
            properties.put("carts", truckHashList);
            properties.put("reason", "Document validation failed");
            SegmentHandlerV2.sendEvent(getActivity(), "Coupon Denied", properties, true);

            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_checkout")
                    .setAction("coupon_apply")
                    .setLabel("Coupon Failed")
                    .addCustomDimension("coupon_code", couponCode)
                    .useCommonDimension()
                    .build()
                    .send();
            return;
        }

        ApiInterface apiInterface = ApiClient.getApiInterface();
        showWaiting(null);
        Call<CheckoutResponse> call = apiInterface.checkoutV6(checkoutRequest);
        call.enqueue((Callback<CheckoutResponse>) (Callback) this);
    }

    /**
     * Sends the request again with an empty coupon code and the selected payment title. It does
     * nothing when no option is selected. Only the string order ids are rebuilt here; the numeric
     * list keeps its value from earlier calls.
     */
    private void onClearCoupon(CheckoutResponse.Payload.PaymentOption selectedPaymentOption) {
        if (selectedPaymentOption == null) {
            return;
        }
        String couponCode = couponTitleTV.getText().toString();
        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("coupon_clear")
                .setLabel("Checkout")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build()
                .send();
        ApiInterface apiInterface = ApiClient.getApiInterface();
        showWaiting(null);
        List<String> orderIdArray = new ArrayList<>();
        for (TruckItem truckItem : truckItemList) {
            orderIdArray.add(truckItem.getSkOrderID());
        }
        checkoutRequest.setSkOrderId(orderIdArray);
        checkoutRequest.setCouponCode("");
        checkoutRequest.setPaymentOption(selectedPaymentOption.getTitle());
        Call<CheckoutResponse> call = apiInterface.checkoutV6(checkoutRequest);
        call.enqueue((Callback<CheckoutResponse>) (Callback) this);
    }

    /**
     * Records "Coupon Removed" and then clears the coupon. Each cart map gets the discount parsed
     * as a double; a null or non-numeric discount throws inside the try, so that key is left out
     * (for example "150.5" gives 150.5, "abc" gives nothing). No event is sent for a null discount
     * or "0".
     */
    private void triggerClearCouponCode(String couponCode, int couponId, String discount) {
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();
        Properties properties = new Properties();
        properties.put("coupon_code", couponCode);
        properties.put("coupon_id", couponId);
        properties.put("coupon_name", couponCode);
        List<ValueMap> truckHashList = new ArrayList<>();
        for (TruckItem item : truckItemList) {
            ValueMap truckMap = new Properties();
            truckMap.put("cart_id", item.getSkOrderID());
            try {
                truckMap.put("discount", Double.parseDouble(discount));
            } catch (Exception ex) {}
            truckHashList.add(truckMap);
        }
        properties.put("carts", truckHashList);
        if (discount != null && !discount.equals("0")) {
            SegmentHandlerV2.sendEvent(getActivity(), "Coupon Removed", properties, true);
        }
        onClearCoupon(selectedPaymentOption);
    }

    /**
     * Replaces any failure dialog already shown with a new one showing the title and message; the
     * close icon dismisses it.
     */
    private void onCouponFailureMsgDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_coupon_failure);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView titleTV = (TextView) dialog.findViewById(R.id.titleTV);
        titleTV.setText(title);
        TextView error_msg = (TextView) dialog.findViewById(R.id.error_msg);
        error_msg.setText(msg);
        ImageView closeIV = (ImageView) dialog.findViewById(R.id.closeIV);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the coupon sheet, passing the current code, status and message when one is given. Back
     * on a rejected code (status 0) clears it on the server. Picking from the list goes through
     * triggerCouponApply, typing a code through triggerManualCouponApply.
     */
    private void onCouponTap(CheckoutResponse.Payload.CouponCode couponCode) {
        CouponFragmentDialog fragmentDialog = new CouponFragmentDialog();
        fragmentDialog.setCouponDialogInteractionListener(new CouponFragmentDialog.CouponDialogInteractionListener() {
            @Override
            public void onBackPress(CouponFragmentDialog dialog) {
                dialog.dismissAllowingStateLoss();
                if (couponCode != null && couponCode.getStatus() == 0 && Methods.valid(couponCode.getCouponCode())) {
                    triggerClearCouponCode(couponCode.getCouponCode(), couponCode.getCouponID(), couponCode.getAmount());
                }
            }

            @Override
            public void onCouponApply(CouponFragmentDialog dialog, Coupon coupon) {
                dialog.dismissAllowingStateLoss();
                triggerCouponApply(coupon);
            }

            @Override
            public void onManualCouponApply(CouponFragmentDialog dialog, String couponCode) {
                dialog.dismissAllowingStateLoss();
                triggerManualCouponApply(couponCode);
            }
        });

        if (couponCode != null) {
            Bundle bundle = new Bundle();
            bundle.putString("couponCode", couponCode.getCouponCode());
            bundle.putInt("couponStatus", couponCode.getStatus());
            bundle.putString("statusMessage", couponCode.getMessage());
            fragmentDialog.setArguments(bundle);
        }

        // Closes the failure dialog first so the sheet is not opened on top of it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        fragmentDialog.show(getActivity().getSupportFragmentManager(), "CouponFragmentDialog");
    }

    /**
     * Lists the seller discounts in a dialog, or shows a toast when there is no discount info.
     */
    private void showSellerDiscounts(List<CheckoutResponse.Payload.PaymentOption.SellerDiscountInfo> discountInfo) {
        if (discountInfo == null) {
            Toast.makeText(getActivity(), getString(R.string.fragment_checkout_no_disc_info), Toast.LENGTH_SHORT).show();
            return;
        }

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        SellerDiscountListAdapter adapter = new SellerDiscountListAdapter(getActivity());
        adapter.addAll(discountInfo, false, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ImageView closeIV = (ImageView) dialog.findViewById(R.id.closeIV);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Handles a checkout reply. An API error shows its message and may reload. A success redraws
     * the banner, and only while resumed, the lock, delivery, address, payment options, coupon,
     * GST, document and wallet sections, in that order. Many sections read and update shared state
     * (coupon tag, checkoutRequest, gstBean, verifyDocBean, wallet).
     */
    private void processResponseData(CheckoutResponse resp) {
        Log.e(TAG, "handling Checkout response");
        // Cleared before anything else, so an error reply or a late reply also drops the previous
        // wallet.
        wallet = null;
        if (!isFragmentActive()) {
            return;
        }
        Methods.hideSoftKeyboard(getActivity());
        if (resp.isApiError()) {
            Log.e(TAG, "" + resp.getMessage());
            Toast.makeText(getActivity(), "" + resp.getMessage(), Toast.LENGTH_SHORT).show();
            // Reload target: "checkout" reloads and releases the lock, "truck" reloads the truck
            // screen and closes this one, and no target runs a plain reload; any other target does
            // nothing more.
            if (resp.getReload()) {
                String targetPage = resp.getTargetPage();
                if (targetPage != null) {
                    if ("checkout".equalsIgnoreCase(targetPage)) {
                        loadCheckoutAndReleaseLock();
                    } else if ("truck".equalsIgnoreCase(targetPage)) {
                        requestReloadByTag(TruckFragment.class.getSimpleName());
                        closeSelf();
                    }
                } else {
                    checkAndLoad();
                }
            }
        } else {
            if (resp.getPayload() == null) {
                return;
            }
            // The banner is drawn even when the fragment is not resumed; everything below waits
            // for isResumed.
            if (resp.hasBannerText()) {
                specialBannerTV.setText(Html.fromHtml(resp.getBannerText()));
                specialBannerTV.setVisibility(View.VISIBLE);
            } else {
                specialBannerTV.setText(null);
                specialBannerTV.setVisibility(View.GONE);
            }

            String zipcode = null;
            hasDeliverableAddress = false;
            // A reply that arrives while paused updates only the banner; the other sections keep
            // their previous state.
            if (isResumed()) {
                LockingInfo lockingInfo = resp.getLockingInfo();
                if (lockingInfo != null) {
                    pmtLockContainer.setVisibility(View.VISIBLE);
                    lockingTitleTV.setText(lockingInfo.getTitle() != null ? Html.fromHtml(lockingInfo.getTitle()) : "", TextView.BufferType.SPANNABLE);
                    lockingSubtitleTV.setText(lockingInfo.getSubtitle() != null ? Html.fromHtml(lockingInfo.getSubtitle()) : "", TextView.BufferType.SPANNABLE);
                    lockingDescriptionTV.setText(lockingInfo.getDescription() != null ? Html.fromHtml(lockingInfo.getDescription()) : "", TextView.BufferType.SPANNABLE);
                    // Returning true consumes every touch on the overlay, which blocks the
                    // controls beneath it.
                    pmtLockContainer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                } else {
                    pmtLockContainer.setOnTouchListener(null);
                    pmtLockContainer.setVisibility(View.GONE);
                }
                CheckoutResponse.Payload payload = resp.getPayload();


                //Check for delivery info message
                if(payload.getGlobalDeliveryMessage()!=null && !payload.getGlobalDeliveryMessage().isEmpty()) {
                    CheckoutResponse.Payload.DarkStoreDeliveryInfo info = (CheckoutResponse.Payload.DarkStoreDeliveryInfo) payload.getGlobalDeliveryMessage().get(0);
                    // show the info
                    orderDeliveryLl.setVisibility(View.VISIBLE);
                    orderDeliveryTitleTv.setText(info.getHeader());
                    orderDeliverySubTitleTv.setText(info.getBody());
                }
                else {
                    orderDeliveryLl.setVisibility(View.GONE);
                }
                // Builds the address one line at a time, skipping missing parts. For example
                // person "A", first line "B" and city "C" with zipcode "1" give "A\nB\nC - 1\n",
                // then the phone line if present.
                if (payload.getAddressDetails() != null) {
                    StringBuilder builder = new StringBuilder();
                    CheckoutResponse.Payload.AddressDetails addressDetails = payload.getAddressDetails();
                    zipcode = addressDetails.getZipcode();
                    if (Methods.valid(addressDetails.getCompanyName())) {
                        companyNameTV.setText(addressDetails.getCompanyName());
                        companyNameTV.setVisibility(View.VISIBLE);
                    } else {
                        companyNameTV.setVisibility(View.GONE);
                    }
                    if (Methods.valid(addressDetails.getConcernPerson())) {
                        builder.append(addressDetails.getConcernPerson()).append("\n");
                    }
                    if (Methods.valid(addressDetails.getCompanyAddress1())) {
                        builder.append(addressDetails.getCompanyAddress1()).append("\n");
                    }
                    if (Methods.valid(addressDetails.getCompanyAddress2())) {
                        builder.append(addressDetails.getCompanyAddress2()).append("\n");
                    }
                    if (Methods.valid(addressDetails.getLandmark())) {
                        builder.append(addressDetails.getLandmark()).append("\n");
                    }
                    if (Methods.valid(addressDetails.getCity())) {
                        builder.append(addressDetails.getCity()).append(" - ").append(addressDetails.getZipcode()).append("\n");
                    }
                    if (Methods.valid(addressDetails.getCompanyPhone())) {
                        builder.append(getString(R.string.fragment_checkout_phno)).append(addressDetails.getCompanyPhone());
                    }
                    String addressStr = builder.toString();
                    // Text of five characters or fewer counts as no address, so the text and the
                    // change-address row are hidden.
                    if (Methods.valid(addressStr) && addressStr.length() > 5) {
                        completeAddressTV.setText(addressStr);
                        completeAddressTV.setVisibility(View.VISIBLE);
                        ((View) changeAddressBT.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        completeAddressTV.setText(addressStr);
                        completeAddressTV.setVisibility(View.GONE);
                        ((View) changeAddressBT.getParent()).setVisibility(View.GONE);
                    }
                    // A missing delivery block gives a generic error; status 0 shows the server's
                    // message as an error; any other status marks the address as deliverable with
                    // a green check.
                    CheckoutResponse.Payload.AddressDetails.Delivery delivery = addressDetails.getDelivery();
                    if (delivery == null) {
                        deliveryErrorMessage = getString(R.string.fragment_checkout_del_error);
                        deliveryMessageTV.setText(deliveryErrorMessage);
                        deliveryMessageTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        Methods.setTextColor(getActivity(), deliveryMessageTV, R.color.appErrorColor, false, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        if (delivery.getStatus() == 0) {
                            deliveryErrorMessage = delivery.getMessage();
                            deliveryMessageTV.setText(delivery.getMessage());
                            deliveryMessageTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            Methods.setTextColor(getActivity(), deliveryMessageTV, R.color.appErrorColor, false, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            hasDeliverableAddress = true;
                            deliveryErrorMessage = delivery.getMessage();
                            deliveryMessageTV.setText(delivery.getMessage());
                            deliveryMessageTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_check_icon, 0, 0, 0);
                            Methods.setTextColor(getActivity(), deliveryMessageTV, R.color.colorAccent, true, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                } else {
                    // With no address details the first-order text is shown and nothing is
                    // deliverable, so strictValidate blocks the order.
                    hasDeliverableAddress = false;
                    companyNameTV.setVisibility(View.GONE);
                    completeAddressTV.setText(getString(R.string.fragment_checkout_first_order));
                    completeAddressTV.setVisibility(View.VISIBLE);
                    ((View) changeAddressBT.getParent()).setVisibility(View.GONE);
                }
                // Fires once. Pairs and subtotals are summed over non-null cart items, and the
                // amount is cut to a long after each addition, so subtotals 10.7 and 5.6 give 10
                // and then 15.
                if (shouldSendCheckoutStartedEvent) {
                    shouldSendCheckoutStartedEvent = false;
                    if (truckItemList != null && truckItemList.size() > 0) {
                        int skuUnit = 0;
                        long orderAmount = 0;
                        for (int i = 0; i < truckItemList.size(); i++) {
                            TruckItem truckItem = truckItemList.get(i);
                            if (truckItem == null) {
                                continue;
                            }
                            skuUnit = skuUnit + truckItem.getPairs();
                            orderAmount = (long) (orderAmount + truckItem.getSubTotal());
                        }
                        CleverTapHandler.getInstance().checkOutStarted(getActivity(), orderAmount, skuUnit, zipcode);
                    }
                }
                // Replaces the payment options; a null list empties the adapter.
                List<CheckoutResponse.Payload.PaymentOption> paymentOptions = payload.getPaymentOption();
                if (paymentOptions != null) {
                    mPayOptionAdapter.addAll(paymentOptions, true, true);
                } else {
                    mPayOptionAdapter.clear(true);
                }
                final CheckoutResponse.Payload.CouponCode couponCode = payload.getCouponCode();
                // Status 1 with a valid code means the coupon is applied: the tag becomes the
                // coupon amount, which tryToPlaceOrder later sends as the coupon value, and
                // "Coupon Applied" is recorded with the parsed discount per cart. Any other status
                // sets the tag to null.
                if (couponCode != null) {
                    if (couponCode.getStatus() == 1 && Methods.valid(couponCode.getCouponCode())) {
                        couponTitleTV.setTag(couponCode.getAmount());
                        Properties properties = new Properties();
                        properties.put("coupon_code", couponCode.getCouponCode());
                        properties.put("coupon_id", String.valueOf(couponCode.getCouponID()));
                        properties.put("coupon_name", couponCode.getCouponCode());
                        properties.put("coupon_type", couponCode.getCouponType());
                        properties.put("page_name", copiedCoupon == null ? "apply_coupons" : "my_coupons");
                        List<ValueMap> truckHashList = new ArrayList<>();
                        for (TruckItem item : truckItemList) {
                            ValueMap truckMap = new Properties();
                            truckMap.put("cart_id", item.getSkOrderID());
                            try {
                                truckMap.put("discount", Double.parseDouble(couponCode.getAmount()));
                            } catch (Exception ex){}

                            truckHashList.add(truckMap);
                        }
                        properties.put("carts", truckHashList);
                        SegmentHandlerV2.sendEvent(getActivity(), "Coupon Applied", properties, true);

                        new CleverTapEvent.Builder()
                                .createEvent(getActivity(), "event_checkout")
                                .setAction("coupon_apply")
                                .setLabel("Coupon Success")
                                .addCustomDimension("coupon_code", couponCode.getCouponCode())
                                .useCommonDimension()
                                .build()
                                .send();
                    } else {
                        couponTitleTV.setTag(null);
                    }
                    // Status 0 with a valid code means the server refused it: the denial is
                    // recorded with the server's reason and the failure dialog shows that message.
                    if (couponCode.getStatus() == 0 && Methods.valid(couponCode.getCouponCode())) {
                        Properties properties = new Properties();
                        properties.put("coupon_code", couponCode.getCouponCode());
                        properties.put("coupon_id", String.valueOf(couponCode.getCouponID()));
                        properties.put("coupon_type", String.valueOf(couponCode.getCouponType()));
                        properties.put("coupon_name", couponCode.getCouponCode());
                        properties.put("page_name", copiedCoupon == null ? "apply_coupons" : "my_coupons");
                        List<ValueMap> truckHashList = new ArrayList<>();
                        for (TruckItem item : truckItemList) {
                            ValueMap truckMap = new Properties();
                            truckMap.put("cart_id", item.getSkOrderID());
                            truckHashList.add(truckMap);
                        }
                        properties.put("carts", truckHashList);
                        properties.put("reason", couponCode.getMessage());
                        SegmentHandlerV2.sendEvent(getActivity(), "Coupon Denied", properties, true);

                        new CleverTapEvent.Builder()
                                .createEvent(getActivity(), "event_checkout")
                                .setAction("coupon_apply")
                                .setLabel("Coupon Failed")
                                .addCustomDimension("coupon_code", couponCode.getCouponCode())
                                .useCommonDimension()
                                .build()
                                .send();

                        onCouponFailureMsgDialog(getString(R.string.fragment_checkout_coupon_error), couponCode.getMessage());
                    }
                    // Applied state: title and message from the server, and a close icon that
                    // removes the coupon; the row itself gets no click listener.
                    if (couponCode.getStatus() == 1) {
                        couponTitleTV.setText(couponCode.getCouponCode());
                        couponMessageTV.setText(couponCode.getMessage());
                        couponMessageTV.setTextColor(getResources().getColor(R.color.couponSuccessSubtitleColor));
                        couponMessageTV.setVisibility(View.VISIBLE);
                        couponRightActionIV.setImageResource(R.drawable.close_black);
                        couponActionLayout.setOnClickListener(null);
                        couponRightActionIV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                triggerClearCouponCode(couponCode.getCouponCode(), couponCode.getCouponID(), couponCode.getAmount());
                            }
                        });
                        // The host toast appears only when the apply came from the coupon list,
                        // and the flag is cleared so the next reply does not repeat it.
                        if (mListener != null && isCouponApplied) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            mListener.showCouponAppliedToast(couponCode.getCouponCode(), couponCode.getMessage(), getString(R.string.fragment_checkout_coupon_savings), getString(R.string.rs) + couponCode.getAmount());
                            isCouponApplied = false;
                        }
                    } else if (couponCode.getStatus() == 0 && Methods.valid(couponCode.getCouponCode())) {
                        //not applied but manual coupon is present hence show coupon list
                        if(userInteraction){
                            // User tapped to interact
                            onCouponTap(couponCode);
                        } else {
                            couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon));
                            couponTitleTV.setTag(null);
                            couponMessageTV.setVisibility(View.GONE);
                            couponRightActionIV.setImageResource(R.drawable.right_indicator);
                            couponRightActionIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onCouponTap(null);
                                }
                            });
                            couponActionLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onCouponTap(null);
                                }
                            });
                        }
                    } else {
                        couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon));
                        couponMessageTV.setVisibility(View.GONE);
                        couponRightActionIV.setImageResource(R.drawable.right_indicator);
                        couponRightActionIV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onCouponTap(null);
                            }
                        });
                        couponActionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onCouponTap(null);
                            }
                        });
                    }
                } else {
                    couponMessageTV.setText(null);
                    couponTitleTV.setTag(null);
                    couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon));
                    couponMessageTV.setVisibility(View.GONE);
                    couponRightActionIV.setImageResource(R.drawable.chevron_right);
                    couponRightActionIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCouponTap(null);
                        }
                    });
                    couponActionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCouponTap(null);
                        }
                    });
                }
                // Resets the GST and document state for each reply: error shown, both radio
                // buttons enabled, and the generic "both not verified" text. The branches below
                // then narrow it.
                gstBean = payload.getGst();
                verifyDocBean = payload.getVerifyDoc();
                verificationErrorContainer.setVisibility(View.VISIBLE);
                verificationErrorMeesage = payload.getVerificationMessage();
                verificationErrorTV.setText(getString(R.string.doc_gst_both_not_verified));
                wantGstRB.setEnabled(true);
                notWantGstRB.setEnabled(true);
                if (gstBean != null) {
                    gstNumberET.setText(gstBean.getTinNo());
                    // The tag keeps the server's number so validateGst can tell when the user has
                    // edited it.
                    gstNumberET.setTag(gstBean.getTinNo());// tag to know if GST number is changed in validateGst()

                    // Verified GST locks the "don't have GST" choice and the number field.
                    if (gstBean.isGSTVerified()>0) {
                        notWantGstRB.setEnabled(false);
                        handleIsGstVerified();
                    } else if (gstBean.isGSTSuspended() > 0) {
                        handleIsGstSuspended();

                        // Below code is added to manually reset suspended gst in checkoutRequest
                        if (checkoutRequest != null) {
                            if (checkoutRequest.getGstRequired() && Methods.valid(checkoutRequest.getGstNumber())) {
                                checkoutRequest.setGstRequired(false);
                                checkoutRequest.setGstNumber(null);
                            }
                        }
                    } else {
                        //gst not verified
                        if (checkoutRequest != null && checkoutRequest.getGstRequired() && Methods.valid(checkoutRequest.getGstNumber())) {
                            gstNumberET.setText(checkoutRequest.getGstNumber());
                        }
                        if (gstBean.isGSTVerified() == 0L && gstBean.isGSTSuspended() == 0 && Methods.validGSTIN(gstBean.getTinNo())) {
                            // callOnClick runs onWantGstInvoiceTap through the click listener
                            // attached in onResume; this code runs only while resumed, so the
                            // listener is in place.
                            wantGstRB.callOnClick();
                        }
                    }
                } else if (checkoutRequest != null && checkoutRequest.getGstRequired() && Methods.valid(checkoutRequest.getGstNumber())) {
                    // keep the GST number sent with the previous request
                    gstNumberET.setText(checkoutRequest.getGstNumber());
                }
                String docUrl = null;
                String docTypeString = null;
                // With document data, the request's own document URL and type replace the server's
                // values whenever GST is absent or the document is not yet verified.
                if (verifyDocBean != null) {
                    docUrl = verifyDocBean.getOrderVerifyDoc();
                    docTypeString = verifyDocBean.getOrderVerifyType();

                    // Document not verified, or no GST data: the controls stay usable and show the
                    // user's pending choice.
                    if (gstBean == null || verifyDocBean.getOrderVerifyDone() <= 0) {
                        if (checkoutRequest != null) {
                            if (Methods.isValidUrl(checkoutRequest.getOrderVerifyDoc())) {
                                docUrl = checkoutRequest.getOrderVerifyDoc();
                            }
                            if (Methods.valid(checkoutRequest.getOrderVerifyType())) {
                                docTypeString = checkoutRequest.getOrderVerifyType();
                            }
                        }
                        setEnableControls(true, Methods.isValidUrl(docUrl));

                    } else {
                        if (gstBean.isGSTVerified()==0 && gstBean.isGSTSuspended()==0 && !Methods.validGSTIN(gstBean.getTinNo())) {
                            verificationErrorContainer.setVisibility(View.GONE);
                        }

                        setEnableControls(false, false);
                        if (checkoutRequest != null) {
                            checkoutRequest.setOrderVerifyDoc(null);
                            checkoutRequest.setOrderVerifyType(null);
                        }
                    }

                    // A GST number that is not verified, not suspended and fails the GSTIN check
                    // selects the "don't have GST" path.
                    if (gstBean != null && gstBean.isGSTVerified() == 0 && gstBean.isGSTSuspended()==0 && !Methods.validGSTIN(gstBean.getTinNo())) {
                        notWantGstContainer.setVisibility(View.VISIBLE);
                        wantGstContainer.setVisibility(View.GONE);
                        notWantGstRB.setChecked(true);
                    }
                    setDocTypeInSpinner(docTypeString, verifyDocBean.getOptions());
                    setDocImage(docUrl);
                } else {
                    // No document data: the controls are enabled and the request's own values are
                    // shown; a null option list empties the type list.
                    setEnableControls(true, false);

                    if (checkoutRequest != null) {
                        if (Methods.isValidUrl(checkoutRequest.getOrderVerifyDoc())) {
                            docUrl = checkoutRequest.getOrderVerifyDoc();
                        }
                        if (Methods.valid(checkoutRequest.getOrderVerifyType())) {
                            docTypeString = checkoutRequest.getOrderVerifyType();
                        }
                    }

                    setDocTypeInSpinner(docTypeString, verifyDocBean != null ? verifyDocBean.getOptions() : null);
                    setDocImage(docUrl);
                }
                // The verification section is hidden once either the GST or the document is
                // verified.
                if (gstBean != null && gstBean.isGSTVerified() > 0) {
                    verificationContainer.setVisibility(View.GONE);
                } else if (verifyDocBean != null && verifyDocBean.getOrderVerifyDone() > 0) {
                    verificationContainer.setVisibility(View.GONE);
                } else {
                    verificationContainer.setVisibility(View.VISIBLE);
                }


              // The wallet cash row shows the applied state with a check icon; a tap asks the
              // server to flip the applied flag, after strictValidate passes.
              if(payload.hasValidWalletInfo()){
                    // The wallet feature is enabled
                    wallet = payload.getWallet();
                    applyBijCashLayout.setVisibility(View.VISIBLE);
                    CheckoutResponse.Payload.Wallet.BizCash bizCash = payload.getWallet().getBizCash();
                    if(bizCash.getApplied()){
                        bijCashCheckIV.setImageResource(R.drawable.ic_check_circle_green);
                    } else {
                        bijCashCheckIV.setImageResource(R.drawable.ic_checkbox_circle_outline);
                    }

                    double amount = bizCash.getAmount();
                    bijCashTitleTV.setText(payload.getWallet().getBizCash().getTitle());
                    // The amount is shown in brackets after the currency symbol, formatted by
                    // getFormattedAmountV3.
                    bijCashAmountTV.setText("("+getString(R.string.rs)+Methods.getFormattedAmountV3(amount)+")");

                    bijnisCashLayout.setOnClickListener(v -> {
                        if (strictValidate()) {
                            triggerWalletAction(!bizCash.getApplied());
                        }
                    });
                } else {
                    wallet = null;
                    applyBijCashLayout.setVisibility(View.GONE);
                }

                // Coins reuse the same wallet object; the applicable amount decides whether Apply
                // can be pressed at all.
                if(payload.hasValidBizCoinInfo()){
                    // The coins feature is enabled
                    wallet = payload.getWallet();
                    bCoinsActionLayout.setVisibility(View.VISIBLE);
                    CheckoutResponse.Payload.Wallet.BizCash bizCoin = payload.getWallet().getBizCoin();

                    double coinAvailable = bizCoin.getApplicableAmount();
                    double balanceCoins = bizCoin.getAmount();

                    // Nothing applicable: a grey, disabled Apply button, and the balance is still
                    // shown.
                    if(coinAvailable <= 0){

                        bCoinsTotalTV.setText("Balance: "+Methods.getFormattedAmountV3(balanceCoins)+" coins");

                        if (getContext() != null) {
                            bCoinsActionButton.setEnabled(false);
                            bCoinsActionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dark_blue_button_selector));
                            bCoinsActionButton.setText("Apply");
                            bCoinsActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                        }
                        bCoinsActionLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg_grey));
                        bCoinsTitleTV.setText(Html.fromHtml(bizCoin.getTitle()));

                    } else {
                        bCoinsTotalTV.setText("Balance: "+Methods.getFormattedAmountV3(balanceCoins)+" coins");

                        if (getContext() != null) {
                            bCoinsActionButton.setEnabled(true);
                            if(bizCoin.getApplied()){
                                // The dialog appears only when the button did not already read
                                // "Remove", so it shows once when coins become applied and not on
                                // later redraws.
                                if(!bCoinsActionButton.getText().equals("Remove")){
                                    //Dont upadte if already updated to remove by our code
                                    //Show message only if coins applied from server
                                    showBijcoinAppliedDialog("You saved "+bizCoin.getApplicableAmount());
                                }
                                bCoinsActionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_red_border_button_shape_5));
                                bCoinsActionButton.setText("Remove");
                                bCoinsActionLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg_green));
                                bCoinsActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.ayp_red));

                            } else {
                                bCoinsActionLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg));
                                bCoinsActionButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dark_blue_button_selector));
                                bCoinsActionButton.setText("Apply");
                                bCoinsActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            }
                        }
                        bCoinsTitleTV.setText(Html.fromHtml(bizCoin.getTitle()));
                        // The tap uses the coin state captured from this reply, toggles it on the
                        // server and records the change against the first cart's id.
                        bCoinsActionButton.setOnClickListener(v -> {
                            if (strictValidate()) {
                                if(bizCoin.getApplied()){
                                    triggerWalletCoinAction(false);
                                    shootSegmentCoinEvent(false, truckItemList.get(0).getSkOrderID(),bizCoin.getApplicableAmount(),bizCoin.getAmount());
                                } else {
                                    triggerWalletCoinAction(true);
                                    shootSegmentCoinEvent(true, truckItemList.get(0).getSkOrderID(),bizCoin.getApplicableAmount(),bizCoin.getAmount());
                                }
                            }
                        });
                    }

                }
            }

        }

    }

    /**
     * Shows a full-screen transparent dialog that closes itself after 4000 ms. The dismiss
     * listener removes the pending runnable, so closing it by hand also cancels the timer.
     */
    private void showBijcoinAppliedDialog(String text) {
        if(getContext() == null){
            return;
        }
        Dialog toastDialog = new Dialog(requireContext());
        toastDialog.setContentView(R.layout.coupon_toast_layout_v2);

        TextView titleTextView = toastDialog.findViewById(R.id.titleTV);
        titleTextView.setText("Reward Coin Applied");

        TextView subtitleTextView = toastDialog.findViewById(R.id.subtitleTV);
        subtitleTextView.setText(text);

        // Set up the dialog window to be transparent and full-size
        Window window = toastDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // Show the dialog
        toastDialog.show();

        // Auto-hide after 4 seconds
        final Handler handler = new Handler();
        final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                if (toastDialog.isShowing()) {
                    toastDialog.dismiss();
                }
            }
        };
        // Cancel the pending auto-hide once the dialog is dismissed
        toastDialog.setOnDismissListener(dialog -> handler.removeCallbacks(hideRunnable));

        handler.postDelayed(hideRunnable, 4000);
    }

    /**
     * Toggles wallet cash use. It rebuilds the order ids, checks GST and document (scrolling to
     * the section on failure), copies the payment title and the applied coupon, sets the cash
     * flag, clears the bill and posts checkoutV6. The cash flag stays in the shared request for
     * later calls until loadCheckoutAndReleaseLock sets it to false.
     */
    private void triggerWalletAction(boolean switchTogglePosition) {

        BUser user = BUser.getCurrentUser();
        List<String> orderIdArray = new ArrayList<>();
        List<Long> integerOrderIdArray = new ArrayList<>();
        for (TruckItem truckItem : truckItemList) {
            orderIdArray.add(truckItem.getSkOrderID());
            integerOrderIdArray.add(truckItem.getOrderID());
        }
        checkoutRequest.setSkOrderId(orderIdArray);
        checkoutRequest.setOrderIdList(integerOrderIdArray);
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();

        if (!validateGst(true)) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            return;
        }
        if (!validateDocVerification()) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            return;
        }

        if (selectedPaymentOption != null) {
            checkoutRequest.setPaymentOption(selectedPaymentOption.getTitle());
        } else {
            checkoutRequest.setPaymentOption("");
        }
        // Only a String tag sends the title as a coupon code; otherwise an empty code is sent.
        if (couponTitleTV.getTag() != null && couponTitleTV.getTag() instanceof String) {
            checkoutRequest.setCouponCode(couponTitleTV.getText().toString());
        } else {
            checkoutRequest.setCouponCode("");
        }

        // Toggle the boolean value as toggled from UI
        checkoutRequest.setUseBijnisCash(switchTogglePosition);

        resetBillingAdapter();

        ApiInterface apiInterface = ApiClient.getApiInterface();
        showWaiting(null);
        Call<CheckoutResponse> call = apiInterface.checkoutV6(checkoutRequest);
        call.enqueue((Callback<CheckoutResponse>) (Callback) this);


    }

    /**
     * Same flow as triggerWalletAction, but sets the coin flag instead of the cash flag; both
     * flags stay in the shared request, so toggling one keeps the other.
     */
    private void triggerWalletCoinAction(boolean switchTogglePosition) {

        BUser user = BUser.getCurrentUser();
        List<String> orderIdArray = new ArrayList<>();
        List<Long> integerOrderIdArray = new ArrayList<>();
        for (TruckItem truckItem : truckItemList) {
            orderIdArray.add(truckItem.getSkOrderID());
            integerOrderIdArray.add(truckItem.getOrderID());
        }
        checkoutRequest.setSkOrderId(orderIdArray);
        checkoutRequest.setOrderIdList(integerOrderIdArray);
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();

        if (!validateGst(true)) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            return;
        }
        if (!validateDocVerification()) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            return;
        }

        if (selectedPaymentOption != null) {
            checkoutRequest.setPaymentOption(selectedPaymentOption.getTitle());
        } else {
            checkoutRequest.setPaymentOption("");
        }
        if (couponTitleTV.getTag() != null && couponTitleTV.getTag() instanceof String) {
            checkoutRequest.setCouponCode(couponTitleTV.getText().toString());
        } else {
            checkoutRequest.setCouponCode("");
        }

        // Toggle the boolean value as toggled from UI
        checkoutRequest.setUseBijnisCoin(switchTogglePosition);

        resetBillingAdapter();

        ApiInterface apiInterface = ApiClient.getApiInterface();
        showWaiting(null);
        Call<CheckoutResponse> call = apiInterface.checkoutV6(checkoutRequest);
        call.enqueue((Callback<CheckoutResponse>) (Callback) this);
    }

    /**
     * Shoot segment event for coins in checkout flow
     */
    private void shootSegmentCoinEvent(boolean status, String orderId, double available, double coinBalance) {
        Properties properties = new Properties();
        properties.put("cart_id", orderId);
        properties.put("coins_available", coinBalance);

        if(status){
            properties.put("coins_applied",available);
            SegmentHandlerV2.sendEvent(getActivity(), "Coin Applied", properties, true);
        }
        else {
            properties.put("coins_removed",available);
            SegmentHandlerV2.sendEvent(getActivity(), "Coin Removed", properties, true);
        }

    }

    /**
     * Shows the sheet explaining why cash on delivery is unavailable.
     */
    @Override
    public void onCODDisabledInfoSelected() {
        new CODOptionDisabledBottomSheet(null).show(getActivity().getSupportFragmentManager(), "COD_Disabled");
    }

    /**
     * Shows the selected option's seller discounts; it does nothing when no option is selected or
     * it has no discount info.
     */
    @Override
    public void onSellerDiscountInfoClick() {
        CheckoutResponse.Payload.PaymentOption paymentOption = getSelectedPaymentOption();
        if (paymentOption == null) {
            return;
        }
        if (paymentOption.getSellerDiscountInfo() == null) {
            return;
        }
        showSellerDiscounts(paymentOption.getSellerDiscountInfo());

    }

    /**
     * Hides the totals and summary lists, restores the prompt label on the checkout button, and
     * empties the bill adapter; every request path calls it before posting.
     */
    private void resetBillingAdapter() {
        advancePayRV.setVisibility(View.GONE);
        billSummaryContainer.setVisibility(View.GONE);
        checkoutBT.setText(paymentOptionMessage);
        grandTotalTV.setText("");
        totalPairsTV.setText("");
        checkoutPriceContainer.setVisibility(View.GONE);
        mBillDetailsAdapter.clear(true);
    }

    /**
     * Entry point for a typed coupon from the sheet. It is ignored when the fragment is inactive,
     * records "Coupon Entered" and then runs onApplyCoupon. It does not set isCouponApplied, so no
     * host toast follows.
     */
    public void triggerManualCouponApply(String couponCode) {
        if (!isFragmentActive()) {
            return;
        }
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();

        Properties properties = new Properties();
        properties.put("coupon_code", couponCode);
        properties.put("coupon_id", couponCode);
        properties.put("coupon_name", couponCode);

        List<ValueMap> truckHashList = new ArrayList<>();
        for (TruckItem item : truckItemList) {
            ValueMap truckMap = new Properties();
            truckMap.put("cart_id", item.getSkOrderID());
            truckHashList.add(truckMap);
        }
        properties.put("carts", truckHashList);
        SegmentHandlerV2.sendEvent(getActivity(), "Coupon Entered", properties, true);
        onApplyCoupon(couponCode, selectedPaymentOption);
    }

    /**
     * Entry point for a coupon picked from the list. It sets isCouponApplied so a confirming reply
     * shows the host toast, records "Coupon Entered" and runs onApplyCoupon.
     */
    public void triggerCouponApply(Coupon coupon) {
        if (!isFragmentActive()) {
            return;
        }
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();
        String couponCode = coupon.getCouponCode();
        isCouponApplied = true;
        Properties properties = new Properties();
        properties.put("coupon_code", couponCode);
        properties.put("coupon_id", String.valueOf(coupon.getCouponId()));
        properties.put("coupon_name", couponCode);

        List<ValueMap> truckHashList = new ArrayList<>();
        for (TruckItem item : truckItemList) {
            ValueMap truckMap = new Properties();
            truckMap.put("cart_id", item.getSkOrderID());
            truckHashList.add(truckMap);
        }
        properties.put("carts", truckHashList);
        SegmentHandlerV2.sendEvent(getActivity(), "Coupon Entered", properties, true);
        onApplyCoupon(couponCode, selectedPaymentOption);
    }

    /**
     * Routes taps by view id. Verify and update GST get this listener in onViewCreated; the rest
     * are attached in onResume and removed in onPause.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkoutBT:
                tryToPlaceOrder();
                break;
            case R.id.uploadImageBT:
            case R.id.docImageIV:
                // A document image can be picked only after a type has been chosen, because the
                // type is read from the request.
                if(!Methods.valid(checkoutRequest.getOrderVerifyType())){
                    String docTypeErr = getString(R.string.select_doc_type);
                    if (getBaseActivity() != null) {
                        getBaseActivity().showSnackbar(docTypeErr, Snackbar.LENGTH_SHORT, null);
                    } else {
                        Toast.makeText(getActivity(), docTypeErr, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Without permissions a request is made with code 101, and
                // onRequestPermissionsResult opens the picker once they are granted.
                if (Methods.CheckingPermissionIsEnabledOrNot(getActivity())) {
                    onPickImage();
                } else {
                    Methods.RequestMultiplePermission(this, 101);
                }
                break;
            case R.id.verifyGstBT:
            // The number must pass validateGst before its status is checked on the server.
            case R.id.updateGstBT:
                if (validateGst(true)) {
                    checkGstStatus();
                }
                break;
            case R.id.docSpinner:
                onChooseDocumentTap();
                break;
            case R.id.addNewAddressBT:
                onAddNewAddress();
                break;
            case R.id.changeAddressBT:
                onChangeAddress();
                break;
            case R.id.wantGstRB:
                onWantGstInvoiceTap();
                break;
            case R.id.notWantGstRB:
                onDoNotHaveGstTap();
                break;
            case R.id.whyBT:
                onWhyTap();
                break;
            default:
                break;
        }
    }
    /**
     * The picked image comes back to onActivityResult with request code 234.
     */
    public void onPickImage() {
        Intent intent = ImagePickerJv.getPickImageIntent(getActivity());
        startActivityForResult(intent, 234);
    }

    /**
     * Checks for placing an order or toggling the wallet, in order: cart items present, a
     * deliverable address, a payment option chosen. The first failure shows its message, scrolls
     * to and shakes the related section after 200 ms, and returns false.
     */
    private boolean strictValidate() {
        if (truckItemList == null) {
            String errorMsg = getString(R.string.app_something_wrong_try);
            if (getBaseActivity() != null) {
                getBaseActivity().showSnackbar(errorMsg, Snackbar.LENGTH_SHORT, null);
            } else {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if (!hasDeliverableAddress) {
            if (getBaseActivity() != null) {
                Methods.showErrorSnackbar(deliveryErrorMessage, topContainer, Snackbar.LENGTH_SHORT, null);
            } else {
                Toast.makeText(getActivity(), deliveryErrorMessage, Toast.LENGTH_SHORT).show();
            }
            if (addressContainer != null && nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, addressContainer);
                        Methods.applyShakeEffect(addressContainer, 800);
                    }
                }, 200);
            }
            return false;
        }
        if (getSelectedPaymentOption() == null) {
            if (getBaseActivity() != null) {
                getBaseActivity().showSnackbar(paymentOptionMessage, Snackbar.LENGTH_SHORT, null);
            } else {
                Toast.makeText(getActivity(), paymentOptionMessage, Toast.LENGTH_SHORT).show();
            }
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, payOptionContainer);
                        Methods.applyShakeEffect(payOptionContainer, 800);
                    }
                }, 200);
            }
            return false;
        }
        return true;
    }

    /**
     * Places the order. After strictValidate and the payable-amount rule, it fills the payment
     * fields, runs the GST and document checks, settles the coupon value, hands the option and
     * request to the host, and records CleverTap and Segment events.
     */
    private void tryToPlaceOrder() {
        if (!strictValidate()) {
            return;
        }
        CheckoutResponse.Payload.PaymentOption selectedPaymentOption = getSelectedPaymentOption();

        // A payable amount of zero or less is allowed only with a wallet where cash or coins are
        // missing or applied. For example, cash not applied but coins applied goes ahead; both
        // present and neither applied shows the error.
        if (selectedPaymentOption.getPayableAmount() <= 0) {
            if (wallet!=null) {
                if(wallet.getBizCash()==null || wallet.getBizCash().getApplied() || wallet.getBizCoin()==null || wallet.getBizCoin().getApplied()) {
                    // wallet balance may cover the amount
                } else  {
                    String msg = getString(R.string.fragment_checkout_invalid_py_amt);
                    if (getBaseActivity() != null) {
                        getBaseActivity().showSnackbar(msg, Snackbar.LENGTH_SHORT, null);
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    if (nestedScrollView != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Methods.scrollToView(nestedScrollView, payOptionContainer);
                                Methods.applyShakeEffect(payOptionContainer, 800);
                            }
                        }, 200);
                    }
                    return;
                }
            } else {
                String msg = getString(R.string.fragment_checkout_invalid_py_amt);
                if (getBaseActivity() != null) {
                    getBaseActivity().showSnackbar(msg, Snackbar.LENGTH_SHORT, null);
                } else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                if (nestedScrollView != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Methods.scrollToView(nestedScrollView, payOptionContainer);
                            Methods.applyShakeEffect(payOptionContainer, 800);
                        }
                    }, 200);
                }
                return;
            }
        }
        paymentData.put("title", selectedPaymentOption.getTitle());
        paymentData.put("ammountToPay", selectedPaymentOption.getPayableAmount());
        paymentData.put("grandTotalAmmount", selectedPaymentOption.getGrandTotal());
        List<String> orderIdArray = new ArrayList<>();
        for (TruckItem truckItem : truckItemList) {
            orderIdArray.add(truckItem.getSkOrderID());
        }
        // Only the string ids are rebuilt here; the numeric list comes from earlier calls.
        checkoutRequest.setSkOrderId(orderIdArray);
        checkoutRequest.setPaymentMode(selectedPaymentOption.getPaymentMode());
        // Transaction ids are cleared so nothing from an earlier attempt is sent.
        checkoutRequest.setTransactionId(null);
        checkoutRequest.setPaymentOption(selectedPaymentOption.getTitle());
        if (!validateGst(true)) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            return;
        }
        if (!validateDocVerification()) {
            if (nestedScrollView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Methods.scrollToView(nestedScrollView, verificationContainer);
                        Methods.applyShakeEffect(verificationContainer, 800);
                    }
                }, 200);
            }
            return;
        }
        // A String tag with a non-empty title means an applied coupon, and its tag (the amount
        // from the reply) is sent as the coupon value; otherwise both code and value are cleared.
        if (couponTitleTV != null && Methods.valid(couponTitleTV.getText().toString()) && couponTitleTV.getTag() instanceof String) {
            String couponValue = (String) couponTitleTV.getTag();
            checkoutRequest.setCouponValue(couponValue);
        } else {
            checkoutRequest.setCouponCode("");
            checkoutRequest.setCouponValue(null);
        }
        checkoutRequest.setWalletTransactionId(null);
        // The host carries the order on from here; the events below are sent whether or not a host
        // is attached.
        if (mListener != null) {
            mListener.onPlaceOrder(selectedPaymentOption, checkoutRequest);
        }


        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("proceedpayment_click")
                .setLabel("Checkout")
                .addCustomDimension("shipping_charges", shippingAmmount)
                .useCommonDimension()
                .build()
                .send();

        Properties properties = new Properties();
        // Online payment counts the payable amount as advance; otherwise it counts as cash on
        // delivery.
        properties.put("advance", checkoutRequest.isOnlinePay() ? selectedPaymentOption.getPayableAmount() : 0);
        properties.put("cod", checkoutRequest.isOnlinePay() ? 0 : selectedPaymentOption.getPayableAmount());
        properties.put("cart_count", checkoutRequest.getOrderIdList().size());
        if (checkoutRequest.getCouponCode() != null) {
            properties.put("coupon", checkoutRequest.getCouponCode());
        }
        properties.put("payment_method", selectedPaymentOption.getTitle());
        properties.put("to_pay", selectedPaymentOption.getPayableAmount());
        properties.put("total", selectedPaymentOption.getPayableAmount());
        properties.put("gst_invoice", checkoutRequest.getGstRequired());
        properties.put("delivery_address", completeAddressTV.getText());

        List<ValueMap> truckHashList = new ArrayList<>();
        for (TruckItem item : truckItemList) {
            ValueMap truckMap = new Properties();
            truckMap.put("cart_id", item.getSkOrderID());
            truckHashList.add(truckMap);
        }
        properties.put("carts", truckHashList);

        // Quantity comes from the bill item flagged as pairs total. Tax comes from a "GST" entry
        // inside any item's details, and the last one found wins. A missing or non-numeric pairs
        // value leaves quantity at 0.
        List<BillItem> billItemList = selectedPaymentOption.getBillSummary();
        int quantity = 0;
        double tax = 0.0;
        String pairs = null;
        if (billItemList != null) {
            for (int i = 0; i < billItemList.size(); i++) {
                BillItem item = billItemList.get(i);
                if (item.isPairsTotal()) {
                    pairs = item.getValue();
                }
                if(item.getDetails()!= null && item.getDetails().getItems()!=null){
                    List<BillItem> gstItemList = item.getDetails().getItems();
                    if(!gstItemList.isEmpty()) {
                        for(BillItem gstItem: gstItemList){
                            if(gstItem.getKey()!=null && gstItem.getValue()!=null && gstItem.getKey().equalsIgnoreCase("GST")) {
                                try{
                                    // Spaces in the extracted text become decimal points before
                                    // parsing; text that cannot be parsed leaves tax as it was.
                                    String value = Methods.extractInt(gstItem.getValue());
                                    if(value!=null) {
                                        value = value.replace(" ", ".");
                                        tax = Double.parseDouble(value);
                                    }
                                }catch (Exception ex){
                                    Log.d(TAG,"GST Value unable to parse "+item.getValue());
                                }

                            }
                        }
                    }
                }

            }
            try {
                quantity = Integer.parseInt(pairs);
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
        }
        properties.put("quantity", quantity);
        properties.put("revenue", selectedPaymentOption.getGrandTotal());
        properties.put("shipping", shippingAmmount);
        // Discount sent is the advance discount plus the coupon discount.
        properties.put("discount", (selectedPaymentOption.getAdvanceDiscount() + selectedPaymentOption.getCouponDiscount()));
        properties.put("tax", tax);
        properties.put("checkout_id", "");
        SegmentHandlerV2.sendEvent(getActivity(), "Checkout Step Completed", properties, true);
    }

    /**
     * Uploads a picked document image. It stops when there is no connection, and clears the
     * request's document URL first, so the document check fails until this upload succeeds. The
     * bitmap is encoded to Base64 through a callback; a null result shows an upload error,
     * otherwise the upload is sent with a progress dialog that onResponse or onFailure closes.
     */
    private void tryToUploadDocImage(Bitmap bitmap) {
        if (!Methods.isInternetConnected(getActivity(), true)) {
            return;
        }
        if (bitmap != null) {
            checkoutRequest.setOrderVerifyDoc(null);
            BitmapToBase64ConverterNew converter = new BitmapToBase64ConverterNew();
            converter.setAutoCompressionBySize(false)
                    .setCallback(new BitmapToBase64ConverterNew.Callback() {
                        @Override
                        public void onBitmapCompress(String encodedImage) {
                            if (encodedImage == null) {
                                Toast.makeText(getActivity(), getString(R.string.fragment_checkout_upload_err), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Call<ImageUploadResponse> call = ApiClient.getApiInterface().uploadImage(encodedImage, false);
                            String msg = getString(R.string.fragment_checkout_uploading);
                            progressDialog = Methods.setUpProgressDialog(getActivity(), msg, false, null);
                            call.enqueue((Callback<ImageUploadResponse>) (Callback) CheckoutFragment.this);
                        }
                    })
                    .convert(bitmap);
        } else {
            Toast.makeText(getActivity(), getString(R.string.fragment_checkout_image_invalid), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only when "don't have GST" is checked and enabled must a document type and image be given
     * together: a type without an image, or an image without a type, shows a message and fails.
     * Having neither, or both, passes. On every other path the request's document fields are
     * cleared, so GST users never send a document.
     */
    private boolean validateDocVerification() {
        boolean result = true;
        if (notWantGstRB.isChecked() && notWantGstRB.isEnabled()) {
            //Ensure doc is available
            if (!Methods.isValidUrl(checkoutRequest.getOrderVerifyDoc()) && Methods.valid(checkoutRequest.getOrderVerifyType())) {
                String errMsg = getString(R.string.select_doc_image);
                if (getBaseActivity() != null) {
                    getBaseActivity().showSnackbar(errMsg, Snackbar.LENGTH_SHORT, null);
                } else {
                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                }
                if (nestedScrollView != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Methods.scrollToView(nestedScrollView, notWantGstContainer);
                        }
                    }, 200);
                }
                result = false;
            } else if (Methods.isValidUrl(checkoutRequest.getOrderVerifyDoc()) && !Methods.valid(checkoutRequest.getOrderVerifyType())) {
                String errMsg = getString(R.string.select_doc_type);
                if (getBaseActivity() != null) {
                    getBaseActivity().showSnackbar(errMsg, Snackbar.LENGTH_SHORT, null);
                } else {
                    Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                }
                if (nestedScrollView != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Methods.scrollToView(nestedScrollView, notWantGstContainer);
                        }
                    }, 200);
                }
                result = false;
            }
        } else {
            checkoutRequest.setOrderVerifyDoc(null);
            checkoutRequest.setOrderVerifyType(null);
        }
        return result;
    }

    /**
     * Checks the GST number and, as a side effect, writes the GST fields into the request. A
     * disabled field (verified or pending) sends its uppercased number and enables checkout; an
     * enabled field clears the fields. It fails only when "want GST" is checked and the editable
     * number is empty or fails the GSTIN check; it returns true when "don't have GST" is chosen.
     */
    private boolean validateGst(boolean showErrorToaster) {
        if (checkoutRequest == null) {
            checkoutRequest = new CheckoutRequest();
        }
        // The field's enabled state is the only signal for an accepted number; both the verified
        // and the pending states disable it.
        if (!gstNumberET.isEnabled()) {
            //When GST is verified or pending, we take GST number from gstNumberET
            //and set it in checkoutRequest when verified or pending object is available
            checkoutRequest.setGstRequired(true);
            //as active Gst exists do not require to enter GST number
            checkoutRequest.setGstNumber(gstNumberET.getText().toString().toUpperCase());
            verificationErrorContainer.setVisibility(View.GONE);
            checkoutBT.setEnabled(true);
        } else {
            checkoutRequest.setGstRequired(false);
            checkoutRequest.setGstNumber(null);
        }
        if (wantGstRB.isChecked() && gstNumberET.isEnabled()) {
            String gst = gstNumberET.getText().toString();
            String priorGSTValue = null;
            if(gstNumberET.getTag()!=null && gstNumberET.getTag() instanceof String) {
                priorGSTValue = (String)gstNumberET.getTag();
            }
            String gstErrMsg = getString(R.string.enter_valid_gst_number);
            // A bad number marks the message red, scrolls to the entry and disables checkout; the
            // snackbar appears only when the caller asks for it, so typing in the field raises no
            // snackbar.
            if (!Methods.valid(gst) || !Methods.validGSTIN(gst)) {
                //No Gst prompt for GSTIN
                if (showErrorToaster) {
                    if (getBaseActivity() != null) {
                        getBaseActivity().showSnackbar(gstErrMsg, Snackbar.LENGTH_SHORT, null);
                    } else {
                        Toast.makeText(getActivity(), gstErrMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                gstInfoMessageTV.setVisibility(View.VISIBLE);
                gstInfoMessageTV.setTextColor(getResources().getColor(R.color.paymentSummaryNegativeColor));
                gstInfoMessageTV.setText(gstErrMsg);
                if (nestedScrollView != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Methods.scrollToView(nestedScrollView, wantGstContainer);
                        }
                    }, 200);
                }
                checkoutBT.setEnabled(false);
                return false;
            }

            //if some changes made to GST number, reset the GST status values
            if(Methods.valid(gst) && Methods.validGSTIN(gst) && !gst.equals(priorGSTValue)){
                handleValidGst();
            }
        }

        return true;
    }

    /**
     * Starts a fresh checkout that releases the lock: it clears the coupon tag, user interaction
     * and both wallet flags, and asks the truck screen to reload. It loads at once when resumed;
     * otherwise it marks a reload for onResume through the base class, skipping this class's
     * override, which would load at once.
     */
    public void loadCheckoutAndReleaseLock() {
        userInteraction = false;
        couponTitleTV.setTag(null);
        if (isResumed()) {
            forceReleaseLock = true;
            requestReloadByTag(TruckFragment.class.getSimpleName());
            if (checkoutRequest != null) {
                checkoutRequest.setUseBijnisCash(false);
                checkoutRequest.setUseBijnisCoin(false);
            }
            load();

        } else {
            forceReleaseLock = true;
            if (checkoutRequest != null) {
                checkoutRequest.setUseBijnisCash(false);
                checkoutRequest.setUseBijnisCoin(false);
            }
            requestReloadByTag(TruckFragment.class.getSimpleName());
            super.setReloadRequired(true);
        }
    }

    /**
     * Loads only after the base activity's connection check passes; the retry callback tries the
     * same check again.
     */
    public void checkAndLoad() {
        if (getBaseActivity().checkConnectionAndLoad(-2, new RetryCallback() {
            @Override
            public void onRetry() {
                CheckoutFragment.this.checkAndLoad();
            }
        })) {
            load();
        }
    }

    /**
     * Reads the cart items, sets a 5-minute auto-pop timeout, sets the default delivery prompt and
     * asks the truck screen to reload. It then reads a coupon code from the clipboard intent, if
     * one exists, for the first load to apply. The clipboard step is last because a missing clip
     * returns early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            truckItemList = getArguments().getParcelableArrayList(ARG_PARAM1);
        }
        EventBus.getInstance().post(new BottomBarNavUpdateEvent());
        setAutoPopAfterTimeout(true, TAG);
        setAutoTimeoutMinutes(5);
        setTitle(getString(R.string.fragment_checkout_title));
        docTypeList = new ArrayList<>();
        deliveryErrorMessage = getString(R.string.fragment_checkout_provide_address);
        requestReloadByTag(TruckFragment.class.getSimpleName());

        // A clip whose first item carries an intent with a non-empty couponCode extra becomes
        // copiedCoupon.
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.getPrimaryClip() == null) {
            return;
        }
        Intent testIntent = clipboardManager.getPrimaryClip().getItemAt(0).getIntent();
        if (testIntent != null) {
            String couponCode = testIntent.getExtras().getString("couponCode", null);
            if (Methods.valid(couponCode)) {
                copiedCoupon = couponCode;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets the toolbar with its call and truck actions before inflating the checkout layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseHomeActivity.ToolbarOptionBuilder optionBuilder = new BaseHomeActivity.ToolbarOptionBuilder();
        optionBuilder.setTitle(getTitle())
                .setShowCall(true)
                .setShowTruck(true);
        applyToolbarOptions(optionBuilder);
        View v = inflater.inflate(R.layout.fragment_checkout, container, false);

        return v;
    }

    /**
     * Binds the views, sets static texts, creates the bill, payment option and summary adapters,
     * and installs the GST text watcher. Most click listeners wait for onResume; verify and update
     * GST are attached here and stay for the view's lifetime.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topContainer = (ViewGroup) view.findViewById(R.id.topContainer);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        orderDeliveryLl = view.findViewById(R.id.orderDeliveryLl);
        orderDeliveryTitleTv = view.findViewById(R.id.orderDeliveryTitleTv);
        orderDeliverySubTitleTv = view.findViewById(R.id.orderDeliverySubTitleTv);
        ((TextView) view.findViewById(R.id.del_add_title)).setText(getString(R.string.delivery_address));
        addressContainer = view.findViewById(R.id.addressContainer);
        companyNameTV = (TextView) view.findViewById(R.id.companyNameTV);
        completeAddressTV = (TextView) view.findViewById(R.id.completeAddressTV);
        deliveryMessageTV = (TextView) view.findViewById(R.id.deliveryMessageTV);
        specialBannerTV = (TextView) view.findViewById(R.id.specialBannerTV);

        bijnisCashLayout=view.findViewById(R.id.bijnis_cash_layout);
        applyBijCashLayout=view.findViewById(R.id.applyBijCashLayout);
        bijCashAmountTV=view.findViewById(R.id.walletAmountTV);
        bijCashTitleTV=view.findViewById(R.id.walletTitleTV);
        bijCashCheckIV=view.findViewById(R.id.walletConsumeCB);

        bCoinsLeftTV=view.findViewById(R.id.bCoinsLeftTV);
        // The coin remainder text is hidden from the start.
        bCoinsLeftTV.setVisibility(View.GONE);
        bCoinsTotalTV=view.findViewById(R.id.bCoinsTotalTV);
        bCoinsIndicatorIV=view.findViewById(R.id.bCoinsIndicatorIV);
        bCoinsActionLayout=view.findViewById(R.id.bCoinsActionLayout);
        bCoinsTitleTV=view.findViewById(R.id.bCoinsTitleTV);
        contactUsTV=view.findViewById(R.id.contact_us_tv);
        bCoinsActionButton = view.findViewById(R.id.bCoinsRightActionIV);


        grandTotalTV = (TextView) view.findViewById(R.id.grandTotalTV);
        totalPairsTV = (TextView) view.findViewById(R.id.totalPairsTV);
        checkoutPriceContainer = view.findViewById(R.id.checkoutPriceContainer);
        checkoutBT = (Button) view.findViewById(R.id.checkoutBT);
        couponRightActionIV = (ImageView) view.findViewById(R.id.couponRightActionIV);
        couponMessageTV = (TextView) view.findViewById(R.id.couponMessageTV);
        couponMessageTV.setVisibility(View.GONE);
        couponTitleTV = (TextView) view.findViewById(R.id.couponTitleTV);
        couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon));
        couponActionLayout = view.findViewById(R.id.couponActionLayout);
        addNewAddressBT = view.findViewById(R.id.addNewAddressBT);
        if (addNewAddressBT instanceof Button) {
            ((Button) addNewAddressBT).setText(getString(R.string.add_new_address));
        }
        changeAddressBT = view.findViewById(R.id.changeAddressBT);
        if (changeAddressBT instanceof Button) {
            ((Button) changeAddressBT).setText(getString(R.string.change_address));
        }
        // The contact line uses one of two strings, chosen by the dark store pincode flag.
        contactUsTV.setText(getString(Methods.getIsDarkStorePincode(requireContext())
                ? R.string.contact_us_7251893893_in_case_of_any_issue_ds
                : R.string.contact_us_8006892892_in_case_of_any_issue
        ));
        ((TextView) view.findViewById(R.id.choose_pay_option_tv)).setText(getString(R.string.select_payment_option));
        ((TextView) view.findViewById(R.id.upload_doc_tv)).setText(getString(R.string.upload_document));
        ((TextView) view.findViewById(R.id.provide_doc_tv)).setText(getString(R.string.please_provide_one_document_for_verification));
        ((TextView) view.findViewById(R.id.why_tv)).setText(getString(R.string.why));
        ((TextView) view.findViewById(R.id.order_summary_tv)).setText(getString(R.string.order_summary));
        ((TextView) view.findViewById(R.id.provide_doc_verif_tv)).setText(getString(R.string.please_provide_one_document_for_verification));

        verificationContainer = view.findViewById(R.id.verificationContainer);
        verificationErrorContainer = view.findViewById(R.id.verificationErrorContainer);
        verificationErrorTV = (TextView) view.findViewById(R.id.verificationErrorTV);

        payOptionContainer = (LinearLayout) view.findViewById(R.id.payOptionContainer);

        wantGstRB = (RadioButton) view.findViewById(R.id.wantGstRB);
        notWantGstRB = (RadioButton) view.findViewById(R.id.notWantGstRB);
        notWantGstRB.setText(getString(R.string.i_don_t_have_gst));
        wantGstRB.setText(getString(R.string.i_want_gst_invoice));

        notWantGstContainer = view.findViewById(R.id.notWantGstContainer);
        wantGstContainer = view.findViewById(R.id.wantGstContainer);
        gstInfoMessageTV = (TextView) view.findViewById(R.id.gstInfoMessageTV);
        gstNumberET = (EditText) view.findViewById(R.id.gstNumberET);
        billSummaryContainer = view.findViewById(R.id.billSummaryContainer);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        paymentOptionMessage = getString(R.string.fragment_checkout_sel_py_option);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        billSummaryContainer.setVisibility(View.GONE);
        payOptionRV = (RecyclerView) view.findViewById(R.id.payOptionRV);
        payOptionRV.setNestedScrollingEnabled(false);
        payOptionRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        advancePayRV = (RecyclerView) view.findViewById(R.id.advancePayRV);
        advancePayRV.setNestedScrollingEnabled(false);
        // Reversed layout draws the last summary item, flagged as grand total when an option is
        // selected, at the top.
        advancePayRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true));
        advancePayRV.setVisibility(View.GONE);
        mBillDetailsAdapter = new CheckoutBillDetailsAdapter(getActivity());
        // Colors for the main bill list; the popup in showPopup builds its own set.
        ColorConfiguration.Builder builder = new ColorConfiguration.Builder();
        ColorConfiguration colorConfiguration = builder
                .recyclerViewBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_blue_bg))
                .expandableTitleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent))
                .expandableSubtitleColor(ContextCompat.getColor(getActivity(), R.color.expandableSubtitleColor))
                .expandActionColor(ContextCompat.getColor(getActivity(), R.color.appTextColor_op_100))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.appTextColor_op_100))
                .build();
        mBillDetailsAdapter.setColorConfiguration(colorConfiguration);
        mBillDetailsAdapter.setListener(this);
        mBillDetailsAdapter.setNested(false);
        mPayOptionAdapter = new CheckoutPayOptionAdapter(getActivity());
        summaryAdapter = new PaymentOptionSummaryAdapter(getActivity());
        docSpinner = (TextView) view.findViewById(R.id.docSpinner);
        docSpinner.setText(getString(R.string.fragment_checkout_sel_doc));
        docImageIV = (ImageView) view.findViewById(R.id.docImageIV);
        uploadImageBT = (Button) view.findViewById(R.id.uploadImageBT);
        uploadImageBT.setText(getString(R.string.upload_photo));
        cameraIV = view.findViewById(R.id.cameraIV);
        whyBT = view.findViewById(R.id.whyBT);
        pmtLockContainer = view.findViewById(R.id.pmtLockContainer);
        lockingTitleTV = (TextView) view.findViewById(R.id.lockingTitleTV);
        lockingSubtitleTV = (TextView) view.findViewById(R.id.lockingSubtitleTV);
        lockingDescriptionTV = (TextView) view.findViewById(R.id.lockingDescriptionTV);


        tvGstSuspendedTitle = view.findViewById(R.id.tvGstSuspendedTitle);
        updateGstBT = view.findViewById(R.id.updateGstBT);
        verifyGstBT = view.findViewById(R.id.verifyGstBT);
        gstVerifiedLL = view.findViewById(R.id.gstVerifiedLL);
        gstVerifiedTV = view.findViewById(R.id.gstVerifiedTV);


        recyclerView.setAdapter(mBillDetailsAdapter);
        payOptionRV.setAdapter(mPayOptionAdapter);
        advancePayRV.setAdapter(summaryAdapter);
        checkoutBT.setText(paymentOptionMessage);

        verifyGstBT.setOnClickListener(this);
        // Checks the GST number on every change without a snackbar. Since validateGst also updates
        // the request and may reset the verification state, each keystroke can disable checkout
        // until the number is verified again.
        gstNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A valid number enables verify (or update, for a suspended number); an invalid
                // one disables them and shows a red outline.
                if (validateGst(false)) {
                    Methods.hideSoftKeyboard(getActivity());
                    gstInfoMessageTV.setTextColor(getResources().getColor(R.color.colorAccent));
                    gstInfoMessageTV.setText(getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above));
                    gstInfoMessageTV.setVisibility(View.VISIBLE);
                    if (gstBean != null && gstBean.isGSTSuspended() > 0) {
                        verifyGstBT.setVisibility(View.GONE);
                        updateGstBT.setVisibility(View.VISIBLE);
                        updateGstBT.setEnabled(true);
                        gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape);
                    } else {
                        verifyGstBT.setEnabled(true);
                        gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape);
                    }
                } else {
                    if (gstBean != null && gstBean.isGSTSuspended() > 0) {
                        verifyGstBT.setVisibility(View.GONE);
                        updateGstBT.setVisibility(View.VISIBLE);
                        updateGstBT.setEnabled(false);
                        gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape);
                    } else {
                        gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape);
                        verifyGstBT.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updateGstBT.setOnClickListener(this);
    }

    /**
     * Enables or disables the document type selection and image upload controls.
     */
    private void setEnableControls(boolean enabled, boolean validDocImgUrl) {
        docSpinner.setEnabled(enabled);
        docSpinner.setOnClickListener(enabled ? this : null);
        docImageIV.setOnClickListener(enabled ? this : null);
        uploadImageBT.setEnabled(enabled);
        uploadImageBT.setOnClickListener(enabled ? this : null);
        cameraIV.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            docSpinner.setBackgroundResource(R.drawable.selectable_spinner_shape);
            docSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down, 0);
        } else {
            docSpinner.setBackgroundResource(R.drawable.disabled_spinner_shape);
            docSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Reapplies the toolbar and calls onResume directly, which reruns the load or reload decision
     * and attaches the click listeners again.
     */
    @Override
    public void updateToolbar() {
        BaseHomeActivity.ToolbarOptionBuilder optionBuilder = new BaseHomeActivity.ToolbarOptionBuilder();
        optionBuilder.setTitle(getTitle())
                .setShowCall(true)
                .setShowTruck(true);
        applyToolbarOptions(optionBuilder);
        onResume();
    }

    /**
     * Redraws the bill for the chosen option: shipping amount, checkout label, grand total with
     * unit count, payment summary and bill details, and sends CleverTap load and selection events.
     * Every request path calls resetBillingAdapter first, so this is where the totals come back.
     */
    @Override
    public void onPaymentOptionSelected(CheckoutResponse.Payload.PaymentOption paymentOption) {
        List<BillItem> summary = paymentOption.getBillSummary();
        for (BillItem item : summary != null ? summary : new ArrayList<BillItem>()) {
            if (item.getKey() == null) {
                continue;
            }
            if (item.getKey().contains("Shipping Charges")) {
                if (item.getValue() == null) {
                    return;
                }
                // The shipping text is parsed with the device locale.
                shippingAmmount = Methods.parseCurrency(item.getValue(), Locale.getDefault());
            }

        }
        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("page_load")
                .setLabel("Checkout")
                .addCustomDimension("shipping_charges", shippingAmmount)
                .useCommonDimension()
                .build()
                .send();
        advancePayRV.setVisibility(View.GONE);
        billSummaryContainer.setVisibility(View.GONE);
        checkoutBT.setText(paymentOption.getCheckoutLabel());
        List<BillItem> billItemList = paymentOption.getBillSummary();
        if (billItemList != null) {
            // The label is the currency symbol, the payable amount formatted by
            // getFormattedAmountV3, and a trailing " |" separator before the unit count.
            String grandTotal = getString(R.string.rs) + Methods.getFormattedAmountV3(paymentOption.getPayableAmount()) + " |";
            String pairs = null;
            for (int i = 0; i < billItemList.size(); i++) {
                BillItem item = billItemList.get(i);
                if (item.isPairsTotal()) {
                    pairs = item.getValue();
                }
            }
            grandTotalTV.setText(grandTotal);
            totalPairsTV.setText(pairs + " " + getString(R.string.fragment_checkout_units));
            billSummaryContainer.setVisibility(View.VISIBLE);
            checkoutPriceContainer.setVisibility(View.VISIBLE);
            super.findAndStartAnimationForCompoundDrawable(checkoutBT);

        } else {
            grandTotalTV.setText("");
            totalPairsTV.setText("");
            checkoutPriceContainer.setVisibility(View.GONE);
        }
        List<BillItem> summaryBillItemList = paymentOption.getPaymentOptionSummary();
        if (summaryBillItemList != null && !summaryBillItemList.isEmpty()) {
            // The last summary entry is flagged as grand total on the response object itself
            // before it is shown.
            BillItem lastItem = summaryBillItemList.get(summaryBillItemList.size() - 1);
            lastItem.setGrandTotal(true);
            summaryAdapter.addAll(summaryBillItemList, true, true);
            advancePayRV.setVisibility(View.VISIBLE);
        } else {
            summaryAdapter.clear(true);
            advancePayRV.setVisibility(View.GONE);
        }
        mBillDetailsAdapter.addAll(paymentOption.getBillSummary(), true, true);

        new CleverTapEvent.Builder()
                .createEvent(getActivity(), "event_checkout")
                .setAction("payment_option_click")
                .setLabel("Checkout")
                .addCustomDimension("payment_option", paymentOption.getTitle())
                .useCommonDimension()
                .build()
                .send();
    }

    /**
     * Opens the detail popup only for bill items that carry details.
     */
    @Override
    public void onHandleBillDetailsInfo(BillItem item) {
        if (item != null && item.getDetails() != null) {
            showPopup(item.getDetails());
        }
    }

    /**
     * Reuses the seller discount layout to list a bill item's details, with its own adapter and
     * colors; a null argument shows a toast instead.
     */
    private void showPopup(BillItemDetails billItemDetails) {
        if (billItemDetails == null) {
            Toast.makeText(getActivity(), getString(R.string.fragment_checkout_no_info), Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView titleTV = (TextView) dialog.findViewById(R.id.titleTV);
        titleTV.setText(billItemDetails.getTitle());

        TextView subtitleTV = (TextView) dialog.findViewById(R.id.subTitleTV);
        Methods.validateAndSetText(subtitleTV, billItemDetails.getSubTitle(), true);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        CheckoutBillDetailsAdapter adapter = new CheckoutBillDetailsAdapter(getActivity());
        getActivity().getResources();
        ColorConfiguration.Builder builder = new ColorConfiguration.Builder();
        ColorConfiguration colorConfiguration = builder
                .recyclerViewBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primaryBoxBackgroundColor))
                .expandableTitleColor(ContextCompat.getColor(getActivity(), R.color.appTextColor_op_100))
                .expandActionColor(ContextCompat.getColor(getActivity(), R.color.colorAccent))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.appOrange))
                .build();
        adapter.setColorConfiguration(colorConfiguration);
        adapter.setNested(false);
        adapter.addAll(billItemDetails.getItems(), false, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        ImageView closeIV = (ImageView) dialog.findViewById(R.id.closeIV);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    /**
     * The bill adapter is detached and dropped with the view; onViewCreated creates a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setAdapter(null);
        mBillDetailsAdapter = null;
    }

    /**
     * Replaces the stored option list (the parameter shadows the field; a null list empties it).
     * The spinner text becomes the key of the first option whose value matches case-insensitively;
     * with no match the text is left as it is.
     */
    private void setDocTypeInSpinner(String docTypeValue, List<SelectableKeyValueItem> docTypeList) {
        if (docSpinner == null) {
            return;
        }
        this.docTypeList.clear();
        if (docTypeList != null) {
            this.docTypeList.addAll(docTypeList);
        }
        if (docTypeValue != null) {
            for (int i = 0; i < this.docTypeList.size(); i++) {
                SelectableKeyValueItem keyValueItem = this.docTypeList.get(i);
                if (keyValueItem == null) {
                    continue;
                }
                if (docTypeValue.equalsIgnoreCase(keyValueItem.getValue())) {
                    docSpinner.setText(keyValueItem.getKey());
                    return;
                }
            }
        }
    }

    /**
     * Loads a valid URL with Glide, using the same drawable as placeholder and error image;
     * anything else clears the image.
     */
    private void setDocImage(String docUrl) {
        if (docImageIV == null) {
            return;
        }
        if (Methods.valid(docUrl) && Methods.isValidUrl(docUrl)) {
            Glide.with(getActivity())
                    .load(docUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(docImageIV);
        } else {
            docImageIV.setImageBitmap(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * The host must implement InteractionListener; any other context throws at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Order of decisions: the first resume always loads; later ones close the screen when closing
     * was requested, or reload when a reload was marked. Listeners are attached after that
     * decision.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            checkAndLoad();
        } else if (!firstLoad && isCloseSelfRequired()) {
            closeSelf();
        } else if (!firstLoad && super.isReloadRequired()) {
            super.setReloadRequired(false);
            checkAndLoad();
        }
        mPayOptionAdapter.setListener(this);
        checkoutBT.setOnClickListener(this);
        addNewAddressBT.setOnClickListener(this);
        changeAddressBT.setOnClickListener(this);
        wantGstRB.setOnClickListener(this);
        notWantGstRB.setOnClickListener(this);
        whyBT.setOnClickListener(this);
        docImageIV.setOnClickListener(this);
        uploadImageBT.setOnClickListener(this);
    }

    /**
     * Listeners are removed so taps while paused reach no handler; the keyboard is hidden first.
     */
    @Override
    public void onPause() {
        super.onPause();
        Methods.hideSoftKeyboard(getActivity());
        mPayOptionAdapter.setListener(null);
        checkoutBT.setOnClickListener(null);
        addNewAddressBT.setOnClickListener(null);
        changeAddressBT.setOnClickListener(null);
        wantGstRB.setOnClickListener(null);
        notWantGstRB.setOnClickListener(null);
        whyBT.setOnClickListener(null);
        docImageIV.setOnClickListener(null);
        uploadImageBT.setOnClickListener(null);
    }


    /**
     * Failure of any of the three calls. Non-cancelled failures are recorded as non-fatal before
     * the active check. Then the progress dialog and waiting indicator are closed, and the message
     * depends on the cause: slow network, no connection (an indefinite snackbar with a retry
     * action), or a generic toast.
     */
    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        if (!call.isCanceled()) {
            super.recordNonFatal(TAG, call, t);
        }
        if (!isFragmentActive()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        hideWaiting();
        Log.e(TAG, t.toString(), t);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else if (t instanceof SocketTimeoutException) {
            getBaseActivity().showSnackbar(getString(R.string.internet_is_slow), Snackbar.LENGTH_LONG, null);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            RetryCallback retryCallback = new RetryCallback() {
                @Override
                public void onRetry() {
                    if (call.request().tag() instanceof RequestTag) {
                        ((RequestTag) call.request().tag()).getSource();
                    }
                }
            };
            getBaseActivity().showSnackbar(getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_INDEFINITE, retryCallback);
        } else {
            Toast.makeText(getActivity(), getString(R.string.app_something_wrong_short), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Common reply handling in order: inactive fragment, dismiss the progress dialog, null body,
     * session errors, service status dialogs, then dispatch by reply type.
     */
    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if (!isFragmentActive()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        hideWaiting();
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            return;
        }

        BaseApiResponse resp = response.body();
        // Unauthorised or forbidden replies send the user to the sign-in host with a reset session
        // and finish this activity; the alert flag comes from the reply only when forbidden.
        if (resp != null && (resp.isUnAuthorisedAccess() || resp.isForbidden())) {
            if (isFragmentActive()) {
                Intent intent = new Intent(getActivity(), AuthHostActivity.class);
                intent.putExtra("defaultTabIndex", 1);
                intent.putExtra("resetSession", true);
                intent.putExtra("showAlert", resp.isForbidden() ? resp.getShowAlert() : true);
                intent.putExtra("errorMessage", resp.getMessage());
                intent.putExtra("errorDescription", resp.getDescription());
                startActivity(intent);
                getActivity().finish();
            }
            return;
        }
        // A service status reply shows a force update, maintenance or skippable update dialog and
        // stops; the last two go back when their action completes.
        if (resp.isServiceStatus()) {
            if (resp.isForceUpdate()) {
                Methods.showForceUpdateDialog(getActivity(), resp.getMessage());
            } else if (resp.isUnderMaintenance()) {
                Methods.showMaintenanceDialog(getActivity(), resp.getMessage(), new Fallback() {
                    @Override
                    public void onActionCompleted() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
            } else if (resp.isSkippableUpdate()) {
                Methods.showServiceUpdateDialog(getActivity(), resp.getMessage(), new Fallback() {
                    @Override
                    public void onActionCompleted() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
            }
            return;
        }
        if (resp instanceof CheckoutResponse) {
            processResponseData((CheckoutResponse) resp);
        } else if (resp instanceof ImageUploadResponse) {
            // A successful upload stores the image URL in the request, which
            // validateDocVerification then accepts; a missing URL clears it and shows an error.
            ImageUploadResponse response1 = (ImageUploadResponse) resp;
            if (response1.getStatus() == 1 && response1.getPayload() != null) {
                String imageURL = response1.getPayload().getImageURL();
                if (Methods.valid(imageURL)) {
                    checkoutRequest.setOrderVerifyDoc(imageURL);
                } else {
                    checkoutRequest.setOrderVerifyDoc(null);
                    Toast.makeText(getActivity(), getString(R.string.fragment_checkout_upload_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "" + response1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (resp instanceof CheckGstStatusResponse) {
            CheckGstStatusResponse response1 = (CheckGstStatusResponse) resp;
            // Status 0 marks the number as an error with the server's message; any other status
            // asks the host to open the GST details dialog with this fragment handling its
            // buttons.
            if (response1.getStatus() == 0) {
                gstInfoMessageTV.setTextColor(getResources().getColor(R.color.paymentSummaryNegativeColor));
                gstInfoMessageTV.setText(response1.getMessage());
                gstInfoMessageTV.setVisibility(View.VISIBLE);
                gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape);
                Toast.makeText(requireContext(), response1.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                mListener.openGstDetailsDialog(response1.getData(), this);
            }
        }
    }

    /**
     * When resumed and asked to reload, the fragment loads at once; otherwise the base class
     * records a pending reload for onResume. The truck screen reload is requested either way.
     */
    @Override
    public void setReloadRequired(boolean reloadRequired) {
        if (isResumed() && reloadRequired) {
            requestReloadByTag(TruckFragment.class.getSimpleName());
            load();
        } else {
            requestReloadByTag(TruckFragment.class.getSimpleName());
            super.setReloadRequired(true);
        }
    }

    /**
     * Handles request code 101 from the image button. Storage permissions are read from the first
     * two results and camera from a third when present; all of them must be granted before the
     * picker opens, otherwise a snackbar offers the settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            boolean readExternalStorage = false;
            boolean writeExternalStorage = false;
            boolean requiredPermission = (grantResults != null && grantResults.length > 0);
            if (!requiredPermission) {
                showDialogToPermissionSettings();
                return;
            }
            readExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            writeExternalStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (grantResults.length == 3) {
                boolean cameraPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (readExternalStorage && writeExternalStorage && cameraPermission) {
                    onPickImage();
                } else {
                    showDialogToPermissionSettings();
                }
            } else {
                if (readExternalStorage && writeExternalStorage) {
                    onPickImage();
                } else {
                    showDialogToPermissionSettings();
                }
            }
        }
    }

    /**
     * Shows an indefinite snackbar whose action opens this app's details page in system settings;
     * that result comes back with request code 1000 and falls to the default branch of
     * onActivityResult.
     */
    private void showDialogToPermissionSettings() {
        if (getContext() == null) {
            return;
        }
        String packageName = getContext().getPackageName();
        if (packageName == null) {
            Toast.makeText(getContext(), getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show();
            return;
        }

        Snackbar.make(topContainer, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.permission_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // open this app's settings page
                        Uri uri = Uri.fromParts(getString(R.string.permission_package), packageName, null);
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.setData(uri);
                        startActivityForResult(intent, 1000);
                    }
                }).show();
    }

    /**
     * Codes 11 and 12 with RESULT_OK reload the truck screen and close this one. Code 234 shows
     * the picked bitmap, unlocks the document controls and starts the upload; a null bitmap is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11:
            case 12:
                if (resultCode == Activity.RESULT_OK) {
                    requestReloadByTag(TruckFragment.class.getSimpleName());
                    closeSelf();
                }
                break;
            case 234:
                Bitmap bitmap = ImagePickerJv.getImageFromResult(requireContext(), resultCode, data, true);
                if (bitmap != null) {
                    docImageIV.setImageBitmap(bitmap);
                    setEnableControls(true, true);
                    tryToUploadDocImage(bitmap);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Confirm from the GST details dialog moves the entry to the pending state. The call below
     * clears the request fields just set, and validateGst copies the number back from the
     * now-disabled field before the next send.
     */
    @Override
    public void confirmButton() {
        checkoutRequest.setGstRequired(true);
        checkoutRequest.setGstNumber(gstNumberET.getText().toString().toUpperCase());
        handleIsGstVerifyPending();
        verificationErrorContainer.setVisibility(View.GONE);
    }

    /**
     * When the dialog reports an empty result the field is cleared, and the text watcher then
     * marks the entry invalid.
     */
    @Override
    public void closeButton(boolean isEMpty) {
        if(isEMpty){
            gstNumberET.setText("");
        }
    }

    /**
     * Contract the host activity must implement: placing the order, address changes, the
     * coupon-applied toast, and opening the GST details dialog.
     */
    public interface InteractionListener {

        void onPlaceOrder(CheckoutResponse.Payload.PaymentOption paymentOption, CheckoutRequest request);

        void onAddOrChangeAddressTap();

        void showCouponAppliedToast(String couponCode, String couponMessage, String couponDiscountTitle, String couponDiscountAmount);

        void onCouponViewTap();


        void openGstDetailsDialog(CheckGstStatusResponse.Data data, GstDetailDialogClickListeners listeners);
    }
}

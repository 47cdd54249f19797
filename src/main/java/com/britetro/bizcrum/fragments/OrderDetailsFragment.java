/*
 * Shows the full details of one order and lets the user act on it. load clears ordersCard and
 * requests the order by orderId through the shared ApiClient; this fragment receives the result
 * itself in onApiStart, onApiResponse and onApiFailure. processResponseData stores the card,
 * cancel reasons and verification state in fields, and renderUI redraws every section from those
 * fields. A load runs on the first resume, and again when a reload is flagged by notifyReload, by
 * results from the rating and verification screens, by verification events or by NDR feedback.
 * User actions go through dialogs, bottom sheets, other activities or the host's
 * InteractionListener, which onAttach requires. These actions are cancelling, invoices, rating,
 * verification, return status and NDR feedback.
 */
package com.britetro.bizcrum.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranevik.starratingbar.StarRatingBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.GetRatingActivityV3;
import com.britetro.bizcrum.activities.VerificationActivity;
import com.britetro.bizcrum.adapters.orders.FilterTagAdapter;
import com.britetro.bizcrum.adapters.orders.OrderDetailsProductAdapter;
import com.britetro.bizcrum.adapters.orders.RefundInfoAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiRequest;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CancelOrderRequest;
import com.britetro.bizcrum.api.models.CancelOrderResponse;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.DeliveryInfo;
import com.britetro.bizcrum.api.models.DownloadInvoiceResponse;
import com.britetro.bizcrum.api.models.GeneralResponse;
import com.britetro.bizcrum.api.models.GetInvoiceRequest;
import com.britetro.bizcrum.api.models.MyNewOrdersCard;
import com.britetro.bizcrum.api.models.NdrInfo;
import com.britetro.bizcrum.api.models.OrderDetailsRequest;
import com.britetro.bizcrum.api.models.OrderDetailsResponse;
import com.britetro.bizcrum.api.models.OrderProduct;
import com.britetro.bizcrum.api.models.OrderTypeContainer;
import com.britetro.bizcrum.api.models.PartialCancellation;
import com.britetro.bizcrum.api.models.ProductVariant;
import com.britetro.bizcrum.api.models.RatingInfo;
import com.britetro.bizcrum.api.models.RefundInfo;
import com.britetro.bizcrum.api.models.ReturnInfo;
import com.britetro.bizcrum.api.models.SetOrderRatingRequest;
import com.britetro.bizcrum.api.models.StatusInfo;
import com.britetro.bizcrum.api.models.Verification;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.CallConfirmationRequiredBottomSheet;
import com.britetro.bizcrum.customwidgets.NdrBottomSheet;
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog;
import com.britetro.bizcrum.event.VerificationEvent;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.GenericTag;
import com.britetro.bizcrum.models.KeyValueItem;
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order;
import com.britetro.bizcrum.tools.Methods;
import com.squareup.otto.Subscribe;
import com.tooltip.Tooltip;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The class is its own API callback, click listener and NDR feedback listener. The return-status
 * button, the NDR button and the three verification-sheet buttons all land in the one onClick,
 * which tells them apart by view id. All the callbacks share the fields below. The host activity
 * must implement InteractionListener, or onAttach throws.
 */
public class OrderDetailsFragment extends BaseHomeFragment implements ManualResumable, ApiClient.ApiCallback<BaseApiResponse>, View.OnClickListener, VerificationActivity.VerificationSubmissionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener {


  /**
   * Argument keys that newInstance writes and onCreate reads: 1 is the source, 2 the order id, 3
   * the order type, 4 whether to mark the order list for reload, and 5 whether to open the NDR
   * sheet on its own.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final String ARG_PARAM3 = "param3";
  private static final String ARG_PARAM4 = "param4";
  private static final String ARG_PARAM5 = "param5";
  private static final String TAG = OrderDetailsFragment.class.getSimpleName();

  private String mSource;
  private long orderId;
  private int orderType;
  /**
   * Stays true until the first onResume, which always loads. Later resumes load only when the
   * reload flag is set.
   */
  boolean firstResumePending = true;
  /**
   * Set false when a cancel response has status 0 and true otherwise. onApiResponse assigns it
   * before it opens the result dialog.
   */
  private boolean cancelStatus = false;
  /**
   * Holds the last NDR sheet created. openNdrFeedback checks it, so a second copy is not stacked
   * while this one is still visible.
   */
  NdrBottomSheet ndrBottomSheet = null;

  private InteractionListener mListener;
  private ProgressDialog progressDialog;
  private BottomSheetDialog bottomSheetDialog;
  /**
   * The order shown now. It is null before the first response and during every load, and renderUI
   * then hides the whole content. The click listeners read this field when tapped rather than when
   * attached, so they act on the latest card.
   */
  private MyNewOrdersCard ordersCard;
  /**
   * Cancel reasons from the details response. showBottomSheet adds one radio button per entry in
   * list order. The cancel tap relies on that order to map the checked button's child index back
   * to its entry.
   */
  private List<KeyValueItem> cancelReasons;
  /**
   * User verification state from the details response. Only updateVerificationUI reads it, to
   * choose what the verification block shows.
   */
  private Verification verification;

  private View container;
  private TextView skOrderId;
  private TextView orderDateTV;
  private TextView sellerNameTV;
  private TextView skOrderValue;
  private TextView skOrderPairs;
  private TextView expectedDeliveryTV;
  private ImageView deliveryMoreInfoIV;
  private Button cancelOrderBT;
  private Button trackOrderBT;
  private TextView viewPmtSummaryBT;

  private View statusContainer;
  private TextView skOrderStatus;
  private TextView statusDateTV;
  private TextView statusDescTV;

  private View verificationContentContainer;
  private TextView verificationDescTV;
  private Button verifyNowBT;

  private View returnStatusLayout;
  private TextView returnStatusTV;
  private Button returnStatusBT;

  private View ratingContainer, partialCancellationContainer, newOrderAmountContainer, brandContainer, nonBrandContainer;
  private TextView pairsTV, cancelledAmountTV, payAmountTV, paymentTypeTV;
  private ImageView brandIcon, nonBrandIcon;
  private TextView brandTitle, nonBrandTitle;
  private StarRatingBar orderRatingBar;

  /**
   * mAdapter1 holds the brand items, or all items when there are no groups; mAdapter2 holds the
   * non-brand items. renderUI builds each adapter only while it is null and drops both when
   * ordersCard is null, so every new load builds fresh adapters from the new card.
   */
  private OrderDetailsProductAdapter mAdapter1;
  private OrderDetailsProductAdapter mAdapter2;

  private Button downloadInvoiceBT;
  private RecyclerView mRecyclerView1;
  private RecyclerView mRecyclerView2;

  private RecyclerView refundInfoRecyclerView;


  private androidx.recyclerview.widget.RecyclerView filterRecyclerView;


  private TextView confirmationRequiredTv;
  private Button confirmationRequiredBtn;
  private LinearLayout confirmationRequiredLl;

  private Button ndrFeedbackBT;
  private ActivityResultLauncher<Intent> ratingActivityLauncher;
  /**
   * A one-shot flag from the arguments. renderUI clears it the first time it opens the NDR sheet,
   * so later redraws and reloads do not open the sheet again.
   */
  private boolean autoOpenNdrFeedback;

  public OrderDetailsFragment() {
    // Required empty public constructor
  }

  /**
   * markMasterForReload makes onCreate flag the OrderMasterFragment for reload.
   * autoOpenNdrFeedback opens the NDR sheet on the first render whose card carries NDR info.
   */
  public static OrderDetailsFragment newInstance(String source, long orderId, int orderType, boolean markMasterForReload, boolean autoOpenNdrFeedback) {
    OrderDetailsFragment fragment = new OrderDetailsFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, source);
    args.putLong(ARG_PARAM2, orderId);
    args.putInt(ARG_PARAM3, orderType);
    args.putBoolean(ARG_PARAM4, markMasterForReload);
    args.putBoolean(ARG_PARAM5, autoOpenNdrFeedback);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * load hides the content and renderUI touches views, so an immediate load happens only once the
   * view exists. Otherwise the reload flag is set, and the next onResume consumes it and loads.
   */
  @Override
  public void notifyReload() {

    super.notifyReload();

    if (isViewCreated()) {
      load();
    }else {
      super.setReloadRequired(true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Returned from the verification screen
    if (requestCode == 49 && resultCode == Activity.RESULT_OK) {

      if (!isFragmentActive()) {
        return;
      }

      // Request code 49 is the one navigateToVerification starts the verification screen with.
      // After success, this order is reloaded and the order list is marked for reload, so both
      // pick up the new verification state.
      synchronized (this) {
        notifyReload();

        if (requestReloadAndAdapterByTag(OrderMasterFragment.class.getSimpleName())) {
          Log.i(TAG, "OrderMasterFragment marked for reloading");
        }
      }

    // Returned from the rating screen
    }else if (resultCode == Activity.RESULT_OK && requestCode == 139) {
      if (!isFragmentActive()) {
        return;
      }

      // Request code 139 comes back when openGetRatingScreen started the rating screen through a
      // parent fragment. This path marks this fragment type for reload and also patches the rating
      // into the loaded card at once.
      requestReloadByTag(OrderDetailsFragment.class.getSimpleName());

      if (data != null) {
        // Both extras default to -1. The card is patched only when the rating screen returned both
        // a count and a consignment id.
        int ratingCount = data.getIntExtra("ratingCount", -1);
        long consignmentID = data.getLongExtra("consignmentId", -1);

        if (ratingCount != -1 && consignmentID != -1) {
          findByConsignmentIdAndSyncRating(consignmentID, ratingCount);
        }
      }
    }
  }

  /**
   * Writes the returned star count into the loaded card's rating info and redraws. It changes
   * nothing when no card is loaded, when the consignment id belongs to another card, or when the
   * card has no rating info. Example: consignment 500 with count 4 updates the stars only if this
   * card's consignment id is 500.
   */
  private void findByConsignmentIdAndSyncRating(long consignmentID, int ratingCount) {
    if (ordersCard == null) {
      return;
    }

    if (ordersCard != null) {
      if (ordersCard.getConsignmentID() == consignmentID) {
        if (ordersCard.getRatingInfo() != null) {
          ordersCard.getRatingInfo().setRatingCount(ratingCount);
          renderUI();
        }
      }
    }


  }

    /**
     * Registers for reload before reading the arguments. orderId falls back to -1 and orderType to
     * 0 when their keys are missing. The rating launcher is registered here because the Activity
     * Result API requires registration before the fragment reaches the started state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      /**
       * =============================================================================================
       *                                  REGISTER FOR RELOAD
       * ---------------------------------------------------------------------------------------------
       */
      registerForReloadRequirement(this);

      if (getArguments() != null) {
        mSource = getArguments().getString(ARG_PARAM1);
        orderId = getArguments().getLong(ARG_PARAM2, -1);
        orderType = getArguments().getInt(ARG_PARAM3,0);

        boolean markMasterForReload = getArguments().getBoolean(ARG_PARAM4, false);
        if (markMasterForReload) {
          if (requestReloadAndAdapterByTag(OrderMasterFragment.class.getSimpleName())) {
            Log.i(TAG, "OrderMasterFragment marked for reloading");
          }
        }

        autoOpenNdrFeedback = getArguments().getBoolean(ARG_PARAM5, false);
      }
        setTitle(getString(R.string.fragment_order_details_order_Details));

        // This launcher is used when the fragment has no parent fragment. On success it marks this
        // screen and the home tab for reload, then patches the rating in place in the same way as
        // the request code 139 path of onActivityResult.
        ratingActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == Activity.RESULT_OK) {
                  if (!isFragmentActive()) {
                    return;
                  }

                  requestReloadByTag(OrderDetailsFragment.class.getSimpleName());
                  requestReloadFromBottomNav(DynamicHomeFragmentV2.class.getSimpleName());

                  Intent data = result.getData();

                  if (data != null) {
                    int ratingCount = data.getIntExtra("ratingCount", -1);
                    long consignmentID = data.getLongExtra("consignmentId", -1);

                    if (ratingCount != -1 && consignmentID != -1) {
                      findByConsignmentIdAndSyncRating(consignmentID, ratingCount);
                    }
                  }
              }
            }
        });

    }

  /**
   * Shows the screen title with the call and return-policy actions. onCreateView applies the same
   * options when the view is first created.
   */
  @Override
  public void updateToolbar() {
    final BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
    builder.setTitle(getTitle())
        .setShowCall(true)
        .setShowReturnPolicy(true);
    applyToolbarOptions(builder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    final BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
    builder.setTitle(getTitle())
           .setShowCall(true)
       .setShowReturnPolicy(true);
        applyToolbarOptions(builder);

      return inflater.inflate(R.layout.fragment_order_details, container, false);
    }


  /**
   * Binds every view, then renders whatever card is already held. Before the first load the card
   * is null, so this render only hides the content until onResume loads.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    container = view.findViewById(R.id.container);
    skOrderId = (TextView) view.findViewById(R.id.skOrderId);
    orderDateTV = (TextView) view.findViewById(R.id.orderDateTV);
    sellerNameTV = (TextView) view.findViewById(R.id.sellerNameTV);
    skOrderValue = (TextView) view.findViewById(R.id.skOrderValue);
    skOrderPairs = (TextView) view.findViewById(R.id.skOrderPairs);
    expectedDeliveryTV = (TextView) view.findViewById(R.id.expectedDeliveryTV);
    deliveryMoreInfoIV = (ImageView) view.findViewById(R.id.deliveryMoreInfoIV);

    statusContainer = view.findViewById(R.id.statusContainer);
    skOrderStatus = (TextView) view.findViewById(R.id.skOrderStatus);
    statusDateTV = (TextView) view.findViewById(R.id.statusDateTV);
    statusDescTV = (TextView) view.findViewById(R.id.statusDescTV);

    brandContainer = view.findViewById(R.id.brandContainer);
    nonBrandContainer = view.findViewById(R.id.nonBrandContainer);

    brandTitle = view.findViewById(R.id.brandTitle);
    nonBrandTitle = view.findViewById(R.id.nonBrandTitle);

    brandIcon = view.findViewById(R.id.brandIcon);
    nonBrandIcon = view.findViewById(R.id.nonBrandIcon);
    filterRecyclerView = view.findViewById(R.id.filterRecyclerView);

    mRecyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView1);
    mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);

    // Nested scrolling and focus are turned off on both product lists, so neither list takes focus
    // or runs its own nested scrolling.
    mRecyclerView1.setNestedScrollingEnabled(false);
    mRecyclerView1.setFocusable(false);
    mRecyclerView1.setFocusableInTouchMode(false);

    mRecyclerView2.setNestedScrollingEnabled(false);
    mRecyclerView2.setFocusable(false);
    mRecyclerView2.setFocusableInTouchMode(false);

    downloadInvoiceBT = (Button) view.findViewById(R.id.downloadInvoiceBT);
    cancelOrderBT = (Button) view.findViewById(R.id.cancelOrderBT);
    trackOrderBT = (Button) view.findViewById(R.id.trackOrderBT);
    viewPmtSummaryBT = (TextView) view.findViewById(R.id.viewPmtSummaryBT);
    paymentTypeTV = (TextView) view.findViewById(R.id.paymentTypeTV);

    mRecyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));

    refundInfoRecyclerView = view.findViewById(R.id.refundInfoRecyclerView);
    refundInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    verificationContentContainer = view.findViewById(R.id.verificationContentContainer);
    // Starts hidden. updateVerificationUI decides the block's visibility once a verification state
    // has been loaded.
    verificationContentContainer.setVisibility(View.GONE);

    verificationDescTV = (TextView) view.findViewById(R.id.verificationDescTV);

    verifyNowBT = (Button) view.findViewById(R.id.verifyNowBT);

    verifyNowBT.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        openVerificationBottomSheet();
      }

    });

    returnStatusLayout = view.findViewById(R.id.returnStatusLayout);
    returnStatusTV = (TextView) view.findViewById(R.id.returnStatusTV);
    returnStatusBT = (Button) view.findViewById(R.id.returnStatusBT);

    ratingContainer = view.findViewById(R.id.ratingContainer);
    orderRatingBar = (StarRatingBar) view.findViewById(R.id.orderRatingBar);
    orderRatingBar.setClickable(true);

    partialCancellationContainer = view.findViewById(R.id.partialCancellationContainer);
    pairsTV = (TextView) view.findViewById(R.id.pairsTV);
    cancelledAmountTV = (TextView) view.findViewById(R.id.cancelledAmountTV);

    newOrderAmountContainer = view.findViewById(R.id.newOrderAmountContainer);

    payAmountTV = (TextView) view.findViewById(R.id.payAmountTV);
    confirmationRequiredBtn = view.findViewById(R.id.confirmationRequiredBtn);
    confirmationRequiredLl = view.findViewById(R.id.confirmationRequiredLl);
    confirmationRequiredTv = view.findViewById(R.id.confirmationRequiredTv);

    ndrFeedbackBT = view.findViewById(R.id.ndrFeedbackBT);

    renderUI();
  }

  /**
   * Clears the card and redraws first, so data from an earlier order is never shown next to a new
   * request. It then asks for the details of the current orderId. The answer arrives in
   * onApiResponse, or in onApiFailure, whose retry calls this method again.
   */
  private void load() {

    ordersCard = null;
    renderUI();

    Log.d(TAG, "Loading Api called");


    OrderDetailsRequest request = new OrderDetailsRequest(orderId);
    ApiClient.getInstance().getOrderDetails(getActivity(), TAG, this, request);
  }

  /**
   * Draws every section from ordersCard, or hides the content and drops both adapters when the
   * card is null. Each section is explicitly shown or hidden on every call, so a redraw after a
   * reload keeps nothing from the previous card. Listeners are reattached on each call.
   */
  private void renderUI() {

    if (ordersCard == null) {

      container.setVisibility(View.GONE);

      if (mAdapter1 != null) {
        mAdapter1 = null;
        mRecyclerView1.setAdapter(null);
      }

      if (mAdapter2 != null) {
        mAdapter2 = null;
        mRecyclerView2.setAdapter(null);
      }

      return;
    }

    container.setVisibility(View.VISIBLE);

    skOrderId.setText(ordersCard.getSkOrderID());
    orderDateTV.setText(ordersCard.getDate());
    sellerNameTV.setText(ordersCard.getSellerName());
    // The raw net amount goes into the view as is, with no currency formatting.
    skOrderValue.setText(ordersCard.getUnformattedNetAmount() + "");

    {
      // Builds the bracketed summary. The carton text comes first, but only when live tracking
      // reports at least one carton. Example: a carton text "2 Cartons", items text "3 Items", 10
      // pairs and unit "Pairs" give "(2 Cartons | 3 Items | 10 Pairs)". Without cartons the same
      // card gives "(3 Items | 10 Pairs)".
      StringBuffer summaryText = new StringBuffer();

      summaryText.append("(");

      if (ordersCard.getLiveTrackingInfo() != null && ordersCard.getLiveTrackingInfo().getCartonCount() > 0) {

        String cartonText = ordersCard.getLiveTrackingInfo().getCartonCountText();

        summaryText.append(cartonText);
        summaryText.append(" | ");
      }

      String itemsText = ordersCard.getOrderItemsCountText() + " | " + ordersCard.getOrderPairs() + " " + ordersCard.getMoqUnit();

      summaryText.append(itemsText).append(")");

      skOrderPairs.setText(summaryText.toString());
    }

    final DeliveryInfo deliveryInfo = ordersCard.getDeliveryInfo();

    // Any non-null info turns on the confirmation-required row. At tap time the sheet opens only
    // if the fragment still has an activity and is visible.
    if (ordersCard.getInfo() != null) {
      confirmationRequiredLl.setVisibility(View.VISIBLE);
      confirmationRequiredTv.setText(ordersCard.getInfo().getTitle());
      confirmationRequiredBtn.setOnClickListener((v) ->{
        if (getActivity() != null && isVisible()) {
          new CallConfirmationRequiredBottomSheet(ordersCard.getInfo())
              .show(getActivity().getSupportFragmentManager(), "CALL_REQUIRED");
        }
      });
    } else {
      confirmationRequiredLl.setVisibility(View.GONE);
    }

    // Tapping either the date text or the info icon opens the same tooltip, anchored on the icon.
    // Without delivery info both views are hidden and the text's listener is removed.
    if (deliveryInfo != null) {

      expectedDeliveryTV.setText(deliveryInfo.getExpectedDeliverySpannableString());
      expectedDeliveryTV.setVisibility(View.VISIBLE);
      deliveryMoreInfoIV.setVisibility(View.VISIBLE);

      expectedDeliveryTV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showTooltip(getActivity(), deliveryMoreInfoIV, deliveryInfo);
        }
      });

      deliveryMoreInfoIV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showTooltip(getActivity(), deliveryMoreInfoIV, deliveryInfo);
        }
      });

    } else {
      expectedDeliveryTV.setVisibility(View.GONE);
      deliveryMoreInfoIV.setVisibility(View.GONE);
      expectedDeliveryTV.setOnClickListener(null);
    }

    // The label resource and the payment option are joined into one string. The row is hidden, and
    // its text cleared, when Methods.valid rejects the option.
    if (Methods.valid(ordersCard.getPaymentOption())) {
      paymentTypeTV.setText(getString(R.string.fragment_order_details_payment_mode) + ordersCard.getPaymentOption());
      paymentTypeTV.setVisibility(View.VISIBLE);
    } else {
      paymentTypeTV.setText(null);
      paymentTypeTV.setVisibility(View.GONE);
    }

    // The status block gets a rounded background with radius 8, filled with the colour that the
    // status info carries. Date and description go through Methods.validateAndSetText.
    StatusInfo statusInfo = ordersCard.getStatusInfo();
    if (statusInfo != null) {

      statusContainer.setVisibility(View.VISIBLE);
      skOrderStatus.setText(statusInfo.getTitle());
      Methods.validateAndSetText(statusDateTV, statusInfo.getDate(), true);
      Methods.validateAndSetText(statusDescTV, statusInfo.getDescription(), true, true);

      statusContainer.setBackground(Methods.shapeRoundedCornersDrawable(8, statusInfo.getBgColor()));

    } else {

      statusContainer.setVisibility(View.GONE);

    }


    // When the card has neither a brand group nor a non-brand group, every item goes into the
    // first list, no filter chips show, and the second list stays without an adapter.
    if (!ordersCard.hasBrandOrdersItem() && !ordersCard.hasNonBrandOrderItems()) {
      filterRecyclerView.setVisibility(View.GONE);
      if (mAdapter1 == null) {
        mAdapter1 = new OrderDetailsProductAdapter(getActivity(), ordersCard.getOrderItem());

        CtrInfo funnel = new CtrInfo();
        funnel.setFunnelType("My Orders");
        mAdapter1.setCtrInfo(funnel);
      }

      mRecyclerView1.setAdapter(mAdapter1);
    } else {
      // Filter chips appear only when both groups exist, with "All Products" selected first.
      // Example: 4 brand items and 2 non-brand items give "All Products(6)", then "<brand
      // title>(4)" and "<non-brand title>(2)". Each chip's type (1, 2 or 3) drives the switch
      // below.
      if (ordersCard.hasBrandOrdersItem() && ordersCard.hasNonBrandOrderItems()) {
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<GenericTag> tags = new ArrayList<>();
        tags.add(new GenericTag("All Products(" + (ordersCard.getBrand().getSubItemCount() + ordersCard.getNonBrand().getSubItemCount()) + ")", Boolean.TRUE, 1));
        tags.add(new GenericTag(ordersCard.getBrand().getTitle() + "(" + ordersCard.getBrand().getSubItemCount() + ")", Boolean.FALSE, 2));
        tags.add(new GenericTag(ordersCard.getNonBrand().getTitle() + "(" + ordersCard.getNonBrand().getSubItemCount() + ")", Boolean.FALSE, 3));
        FilterTagAdapter filterTagAdapter = new FilterTagAdapter(getContext(), tags);
        filterTagAdapter.setListener(new FilterTagAdapter.TagItemTapListener() {
          @Override
          public void onItemTap(@Nullable GenericTag item) {
            if (item == null) {
              return;
            }
            // Type 1 shows both containers, type 2 only the brand container, and type 3 only the
            // non-brand container. Any other type leaves visibility unchanged.
            switch (item.getType()) {
              case 1:
                brandContainer.setVisibility(View.VISIBLE);
                nonBrandContainer.setVisibility(View.VISIBLE);
                break;
              case 2:
                brandContainer.setVisibility(View.VISIBLE);
                nonBrandContainer.setVisibility(View.GONE);
                break;
              case 3:
                brandContainer.setVisibility(View.GONE);
                nonBrandContainer.setVisibility(View.VISIBLE);
                break;
            }
          }
        });
        filterRecyclerView.setAdapter(filterTagAdapter);
        filterRecyclerView.setVisibility(View.VISIBLE);
      } else {
        filterRecyclerView.setVisibility(View.GONE);
      }

      // The adapter is created only while it is null, so repeated renders of the same card reuse
      // it. The group icon is loaded with Glide only when Methods.isValidUrl accepts the URL;
      // otherwise the icon is hidden.
      if (ordersCard.hasBrandOrdersItem()) {
        OrderTypeContainer container = ordersCard.getBrand();

        if (mAdapter1 == null) {
          mAdapter1 = new OrderDetailsProductAdapter(getActivity(), container.getOrderItem());

          CtrInfo funnel = new CtrInfo();
          funnel.setFunnelType("My Orders");
          mAdapter1.setCtrInfo(funnel);
        }

        brandTitle.setText(container.getTitle());
          if (Methods.isValidUrl(ordersCard.getBrand().getMallIconUrl())) {
              brandIcon.setVisibility(View.VISIBLE);
              Glide.with(getActivity()).load(ordersCard.getBrand().getMallIconUrl()).into(brandIcon);
          } else {
              brandIcon.setVisibility(View.GONE);
          }
      }

      // This runs even without a brand group. mAdapter1 is then null and the first list is left
      // empty.
      mRecyclerView1.setAdapter(mAdapter1);

      if (ordersCard.hasNonBrandOrderItems()) {
        OrderTypeContainer container = ordersCard.getNonBrand();

        if (mAdapter2 == null) {
          mAdapter2 = new OrderDetailsProductAdapter(getActivity(), container.getOrderItem());

          CtrInfo funnel = new CtrInfo();
          funnel.setFunnelType("My Orders");
          mAdapter2.setCtrInfo(funnel);
        }

        nonBrandTitle.setText(container.getTitle());
          if (Methods.isValidUrl(ordersCard.getNonBrand().getMallIconUrl())) {
              nonBrandIcon.setVisibility(View.VISIBLE);
              Glide.with(getActivity()).load(ordersCard.getNonBrand().getMallIconUrl()).into(nonBrandIcon);
          } else {
              nonBrandIcon.setVisibility(View.GONE);
          }
      }

      mRecyclerView2.setAdapter(mAdapter2);
    }

    // Container visibility follows which adapters exist. Because renderUI also rebuilds the chips
    // with "All Products" selected, each redraw returns to showing both groups.
    brandContainer.setVisibility(mAdapter1 != null ? View.VISIBLE : View.GONE);
    nonBrandContainer.setVisibility(mAdapter2 != null ? View.VISIBLE : View.GONE);

    // Data is refreshed only while the fragment is resumed. setAdapter above already binds a newly
    // set adapter to its data.
    if (isResumed()) {
      if (mRecyclerView1 != null) {
        RecyclerView.Adapter adapter = mRecyclerView1.getAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }

      if (mRecyclerView2 != null) {
        RecyclerView.Adapter adapter = mRecyclerView2.getAdapter();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
    }

    // The invoice button shows only when the card allows it. A tap opens the choice between
    // download and email, and sends an analytics event labelled with the order number.
    if (ordersCard.getShowInvoiceButton()) {

      downloadInvoiceBT.setVisibility(View.VISIBLE);

      downloadInvoiceBT.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          showGetInvoiceOptions();

          new CleverTapEvent.Builder()
              .createEvent(getActivity(), "event_myorderdetails")
              .setAction("get_invoice")
              .setLabel(ordersCard.getSkOrderID())
              .addCustomDimension("page_source",getTitle())
              .useCommonDimension()
              .build()
              .send();

        }

      });

    } else {

      downloadInvoiceBT.setVisibility(View.GONE);

    }


    // The cancel button shows only for a cancellable card. A tap starts triggerCancelOrder, which
    // chooses the confirmation dialog.
    if (ordersCard.isCancellable()) {
      cancelOrderBT.setVisibility(View.VISIBLE);
      cancelOrderBT.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          triggerCancelOrder();
        }
      });
    } else {
      cancelOrderBT.setVisibility(View.GONE);
    }

    // Tracking is handed to the host with the current card. isStateSaved lets the host know
    // whether the fragment state has already been saved when it performs navigation.
    trackOrderBT.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (mListener != null) {
          mListener.onTrackOrderTap(getTitle(), ordersCard, isStateSaved());
        }

        new CleverTapEvent.Builder()
            .createEvent(getActivity(), "event_myorderdetails")
            .setAction("track_order")
            .setLabel(ordersCard.getSkOrderID())
            .addCustomDimension("page_source",getTitle())
            .useCommonDimension()
            .build()
            .send();
      }

    });

    viewPmtSummaryBT.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (mListener != null) {
          mListener.onTapViewPaymentSummary(getTitle(), ordersCard);
        }

        new CleverTapEvent.Builder()
            .createEvent(getActivity(), "event_myorderdetails")
            .setAction("view_payment_summary")
            .setLabel(ordersCard.getSkOrderID())
            .addCustomDimension("page_source",getTitle())
            .useCommonDimension()
            .build()
            .send();
      }

    });


    {
      // The new-amount row appears only when the pay amount is above zero. Amounts are shown as a
      // rupee sign followed by Methods.getFormattedAmountV3. Example: 3 cancelled pairs with unit
      // "Pairs" gives "3 Pairs" followed by the cancelled string resource.
      final PartialCancellation partialCancellation = ordersCard.getPartialCancellation();

      if (partialCancellation != null) {
        partialCancellationContainer.setVisibility(View.VISIBLE);

        //for New Order Amount
        if (partialCancellation.getPayAmount() > 0) {
          newOrderAmountContainer.setVisibility(View.VISIBLE);
          payAmountTV.setText("₹" + Methods.getFormattedAmountV3(partialCancellation.getPayAmount()));
        } else {
          newOrderAmountContainer.setVisibility(View.GONE);
        }

        pairsTV.setText(partialCancellation.getCancelledPairs() + " " + partialCancellation.getMoqUnit() + getString(R.string.fragment_order_details_cancelled));
        cancelledAmountTV.setText("₹" + Methods.getFormattedAmountV3(partialCancellation.getCancelledAmount()));

      } else {
        partialCancellationContainer.setVisibility(View.GONE);
      }
    }


    // The return section needs a description that Methods.valid accepts. The card's consignment
    // id, order number and seller name are copied into the return info, so the host can act on
    // that object alone from onTapReturnStatus.
    final ReturnInfo returnInfo = ordersCard.getReturnInfo();

    if (returnInfo != null && Methods.valid(returnInfo.getDescription())) {

      returnInfo.setConsignmentId(ordersCard.getConsignmentID());
      returnInfo.setSkConsignmentId(ordersCard.getSkOrderID());
      returnInfo.setSellerName(ordersCard.getSellerName());

      returnStatusLayout.setVisibility(View.VISIBLE);
      // The description is parsed as HTML, so tags in it render as styling instead of showing as
      // text.
      returnStatusTV.setText(Html.fromHtml(returnInfo.getDescription()));


      if (Methods.valid(returnInfo.getTitle())) {
        returnStatusBT.setText(returnInfo.getTitle());
        returnStatusBT.setVisibility(View.VISIBLE);
        // The button carries the whole card as its tag. onClick reads the return info back from
        // that tag instead of from the field.
        returnStatusBT.setOnClickListener(this);
        returnStatusBT.setTag(ordersCard);
      } else {
        returnStatusBT.setVisibility(View.GONE);
      }
    } else {
      returnStatusLayout.setVisibility(View.GONE);

    }

//        Refund Info
    List<RefundInfo> refundInfoList = ordersCard.getRefundInfoList();

    // An empty refund list hides the section, just as a null list does. Otherwise each refund
    // entry becomes a row in RefundInfoAdapter.
    if (refundInfoList != null && !refundInfoList.isEmpty()) {
      refundInfoRecyclerView.setVisibility(View.VISIBLE);
      refundInfoRecyclerView.setAdapter(new RefundInfoAdapter(getActivity(), refundInfoList));
      refundInfoRecyclerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mListener != null) {
            mListener.onTapViewPaymentSummary(getTitle(), ordersCard);
          }
        }
      });
    } else {
      refundInfoRecyclerView.setVisibility(View.GONE);
    }
      // The stars show the stored count and are set read-only. Any rating the listener reports
      // opens the rating screen with the card's seller, ids and editable flag. The result comes
      // back through the launcher or through request code 139.
      final RatingInfo ratingInfo = ordersCard.getRatingInfo();
    if (ratingInfo != null) {
      ratingContainer.setVisibility(View.VISIBLE);
      orderRatingBar.setRating(ratingInfo.getRatingCount());
      orderRatingBar.setReadOnly(true);
      orderRatingBar.setClickable(true);

      orderRatingBar.setListener(new StarRatingBar.RatingListener() {
        @Override
        public void onRatePicked(StarRatingBar person, int oldRating, int newRating) {

          Log.d(TAG, "Old rating:" + oldRating + ", New Rating:"+ newRating);

          if (ratingInfo.isEditable() && oldRating != newRating) {

            openGetRatingScreen(ordersCard.getSellerName(), ordersCard.getConsignmentID(), ordersCard.getSkOrderID(), ordersCard.getOrderID(), ordersCard.getRatingInfo().isEditable());

          } else {

            openGetRatingScreen(ordersCard.getSellerName(), ordersCard.getConsignmentID(), ordersCard.getSkOrderID(), ordersCard.getOrderID(), ordersCard.getRatingInfo().isEditable());

          }
        }
      });
    } else {

      ratingContainer.setVisibility(View.GONE);
    }

    /***
     * For NDR info
     */
    final NdrInfo ndrInfo = ordersCard.getNdrInfo();

    // The NDR info is filled with card fields (ids, seller, placed date, net amount, unit), so the
    // sheet needs nothing else from this screen. Whether the button is enabled comes from the info
    // itself. The info travels to onClick as the button's tag.
    if (ndrInfo != null) {

      ndrInfo.setConsignmentId(ordersCard.getConsignmentID());
      ndrInfo.setOrderId(ordersCard.getOrderID());
      ndrInfo.setSkOrderId(ordersCard.getSkOrderID());
      ndrInfo.setPopupOptions(ordersCard.getNdrInfo().getPopupOptions());
      ndrInfo.setCompanyName(ordersCard.getSellerName());
      ndrInfo.setNdrDate(ordersCard.getOrderPlacedDate());
      ndrInfo.setNetAmount(ordersCard.getOrderNetAmount());
      ndrInfo.setUnits(ordersCard.getMoqUnit());

      ndrFeedbackBT.setText(ndrInfo.getButtonText());
      ndrFeedbackBT.setEnabled(ndrInfo.getEnabled());

      ndrFeedbackBT.setVisibility(View.VISIBLE);
      ndrFeedbackBT.setOnClickListener(this);
      ndrFeedbackBT.setTag(ndrInfo);

      // The flag is cleared before opening, so a redraw caused while the sheet opens cannot
      // trigger a second open.
      if (autoOpenNdrFeedback) {
        autoOpenNdrFeedback = false;
        openNdrFeedback(ndrInfo, "My Orders");

      }

    } else {
      ndrFeedbackBT.setVisibility(View.GONE);
      ndrFeedbackBT.setOnClickListener(null);
      ndrFeedbackBT.setTag(null);
    }
    // The verification block is refreshed last, from the state stored by processResponseData.
    updateVerificationUI();
  }

  /**
   * Does nothing for consignment id 0. Sends a single Order entry in which only the seller,
   * consignment id, order numbers and the editable flag (1 or 0) are set. Inside a parent fragment
   * the screen starts through the parent with request code 139 and this fragment's generated id;
   * otherwise it starts through ratingActivityLauncher.
   */
  private void openGetRatingScreen(String sellerName, long consignmentId, String skOrdernumber, long orderNumber, boolean isEditable) {

        if (consignmentId == 0) {
            return;
        }

        ArrayList<Order> ratingRefdata = new ArrayList<>();
        ratingRefdata.add(new Order(null, sellerName, consignmentId, skOrdernumber, 0, null, 0, orderNumber,
                null, null, 0, 0, isEditable ? 1 : 0, null));

        Intent intent = new Intent(getActivity(), GetRatingActivityV3.class);
        intent.putParcelableArrayListExtra("basicOrderRatingList", ratingRefdata);

        if (getParentFragment() != null) {
            intent.putExtra("fragmentId", getGeneratedFragmentId());
            getParentFragment().startActivityForResult(intent, 139);
        } else {
            ratingActivityLauncher.launch(intent);
        }
    }

  /**
   * The block is hidden for a null, unknown or verified state. A not-verified state shows the
   * description and the Verify Now button; an in-process state shows only the description. Any
   * other state leaves the block visible with empty text and no button, because both are reset
   * first.
   */
  private void updateVerificationUI() {

    if (!isFragmentActive()) {
      return;
    }

    if (verification == null || verification.isUnknown() || verification.isVerified()) {
      verificationContentContainer.setVisibility(View.GONE);
      return;
    }

    verificationContentContainer.setVisibility(View.VISIBLE);

    verifyNowBT.setVisibility(View.GONE);
    verificationDescTV.setText(null);

    if (verification.isNotVerified()) {

      verifyNowBT.setVisibility(View.VISIBLE);
      verificationDescTV.setText(verification.getSpannableDescriptionString());
    } else if (verification.isVerificationInProcess()) {
      verificationDescTV.setText(verification.getSpannableDescriptionString());

    }
  }

  /**
   * Sends the cancellation for the screen's orderId. For a listed reason the message is the
   * reason's own text; for Others it is the typed text. Progress and the result are handled in
   * onApiStart and onApiResponse.
   */
  private void cancelOrder(String reasonID, String msgText) {

    CancelOrderRequest request = new CancelOrderRequest();
    request.setOrderID(orderId);
    request.setReasonID(reasonID);
    request.setMsgText(msgText);
    Log.d(TAG,reasonID);
    Log.d(TAG,msgText);

    ApiClient.getInstance().cancelOrder(getActivity(), TAG, this, request);
  }

  /**
   * Builds the cancel-reason sheet. It adds one radio button per reason in list order and a text
   * box for Others, enabled only while Others is picked. The Cancel Order button checks that a
   * reason is picked, and for Others that text was typed, before it calls cancelOrder and
   * dismisses the sheet.
   */
  @SuppressLint("RestrictedApi")
  private void showBottomSheet() {
    final View view = getLayoutInflater()
            .inflate(R.layout.bottomsheet_myorders, null);

    final LinearLayout reasonLayout = (LinearLayout) view.findViewById(R.id.reason_layout);
    final TextView cancelOrderBtn = (TextView) view.findViewById(R.id.btn_cancel_order);
    final TextView closeBtn = (TextView) view.findViewById(R.id.btn_close);
    final EditText otherReason = (EditText) view.findViewById(R.id.other_text);
      final TextView cancelError = (TextView) view.findViewById(R.id.cancel_error);
    final RadioGroup reasonGroup = new RadioGroup(getActivity());
    reasonGroup.setOrientation(RadioGroup.VERTICAL);

      if ((ordersCard != null) && (cancelReasons != null)) {
          for (final KeyValueItem cancelReason : cancelReasons) {
              final AppCompatRadioButton radioButton = new AppCompatRadioButton(getActivity());
              radioButton.setText(cancelReason.getValue());
              radioButton.setTextColor(Color.parseColor("#545454"));

              radioButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
              radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
              radioButton.setSupportButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.text_color2)));

              radioButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                      // The Others reason is matched by its displayed value, ignoring case.
                      // Picking any other reason disables the text box and hides the error line.
                      if (cancelReason.getValue().equalsIgnoreCase("Others")) {

                          Log.e("Value", "EditText is Disabled");
                          otherReason.setEnabled(true);
                      } else {
                          Log.e("Value", "EditText is Enabled");
                          otherReason.setEnabled(false);
                          cancelError.setVisibility(View.INVISIBLE);
                      }
                  }
              });

              reasonGroup.addView(radioButton);
          }
      }

    reasonLayout.addView(reasonGroup);

    bottomSheetDialog = new BottomSheetDialog(getActivity());
    bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialogInterface) {
        // Expansion is posted to the main thread so it runs after onShow returns. The sheet then
        // opens fully expanded instead of at its peek height.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet)
                .setState(BottomSheetBehavior.STATE_EXPANDED);
          }
        }, 0);
      }
    });
    bottomSheetDialog.setContentView(view);
    bottomSheetDialog.show();

      // Strips line breaks from the typed reason
      otherReason.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {

              // Walks from the end toward the start, so removing a newline never shifts a
              // character that has not been checked yet. Example: "a\nb\n" becomes "ab", and
              // pasted multi-line text collapses onto one line.
              int start = s.length();
              while (start > 0) {
                  if (s.subSequence(start - 1, start).toString().equals("\n")) {
                      s.replace(start - 1, start, "");
                  }
                  start--;
              }
              s.toString();
          }
      });
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bottomSheetDialog.dismiss();

      }
    });

    cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when no reason is checked. That case shows the
        // pick-a-reason error instead of cancelling.
        int i = reasonGroup.getCheckedRadioButtonId();
        if (i == -1) {
           cancelError.setText( getString(R.string.myorders_cancel_reason));
            cancelError.setVisibility(View.VISIBLE);

        } else {
          cancelError.setVisibility(View.INVISIBLE);
          RadioButton r;
          // RadioGroup gives generated ids to child buttons that have none. The checked button is
          // therefore found by id, and its child index is used as the index into cancelReasons.
          for (int j = 0; j < reasonGroup.getChildCount(); j++) {
            r = (RadioButton) reasonGroup.getChildAt(j);
            if (r.getId() == i) {

              String selectedReasonStringKey = cancelReasons.get(j).getKey();
              String selectedReasonString = cancelReasons.get(j).getValue();

              // Others needs non-empty typed text; otherwise the second error message shows and
              // the sheet stays open.
              if (selectedReasonString.equalsIgnoreCase("Others")) {
                if(otherReason.getText().toString()==null || otherReason.getText().toString().isEmpty()){
                    cancelError.setText(getString(R.string.myorders_cancel_reason2));
                    cancelError.setVisibility(View.VISIBLE);
                }else {
                  String msgText = otherReason.getText().toString();
                  cancelOrder(selectedReasonStringKey, msgText);
                  bottomSheetDialog.dismiss();
                }
              } else {
                cancelOrder(selectedReasonStringKey, selectedReasonString);
                bottomSheetDialog.dismiss();
              }
            }
          }
        }
      }
    });


  }

  /**
   * Throws unless the host context implements InteractionListener. mListener is set here and
   * cleared again in onDetach.
   */
  @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

  @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Closes the verification sheet when the fragment pauses, so it does not outlive the visible
     * screen.
     */
    @Override
    public void onPause() {
    if (verificationBottomSheetDialog != null) {
      verificationBottomSheetDialog.dismiss();
    }
        super.onPause();
    }

  @Override
  public void onResume() {
    super.onResume();


    // The first resume always loads. After that, a load happens only when the reload flag is set,
    // and the flag is cleared before loading.
    if (firstResumePending) {
      firstResumePending = false;
      load();
    } else {
      if (isReloadRequired()) {
        setReloadRequired(false);
        load();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Undoes the reload registration made in onCreate.
   */
  @Override
  public void onDestroy() {

    /**
     * =============================================================================================
     *                                  UNREGISTER FROM RELOAD
     * ---------------------------------------------------------------------------------------------
     */
    unregisterForReloadRequirement(this);

    super.onDestroy();
  }

  /**
   * Picks the dialog from the count of cancellable items. Zero gives the not-cancellable notice
   * (code 0). A count equal to the item count gives cancel-all (code 1); anything else gives
   * partial (code 2). Example: 2 of 5 items gives code 2, whose message is prefixed with "2 ".
   */
  private void triggerCancelOrder() {
    Log.e(TAG, "Cancel Order Button Clicked");

      int cancellableItem = ordersCard.getCancellableItem();
      int orderItemCount = ordersCard.getOrderItemsCount();

      if (cancellableItem == 0) {
          openDialog(0, getString(R.string.myorders_cancel_not));
      } else if (cancellableItem == orderItemCount) {
          openDialog(1, getString(R.string.myorders_cancel_all));
      } else {
          openDialog(2, getString(R.string.myorders_cancel_partial));
      }
  }

  // 0-Non Cancellable, 1-Cancel All, 2-Cancel Partial, 3-Cancellation Result
  private void openDialog(final int dialogCode, String msgText) {

    // The dialog cannot be dismissed with back or an outside tap. Codes 0 and 3 show a single
    // button, and with code 3 that button reloads through onOrderCancelledReload. Codes 1 and 2
    // show No and Yes, and Yes opens the reason sheet.
    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.custom_new_dialog_layout);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);

    final TextView message = (TextView) dialog.findViewById(R.id.message);
    final Button button1 = (Button) dialog.findViewById(R.id.button1);
    final Button button2 = (Button) dialog.findViewById(R.id.button2);
    final Button button3 = (Button) dialog.findViewById(R.id.button3);

    if (dialogCode == 0 || dialogCode == 3) {

      message.setText(msgText);
      button1.setVisibility(View.GONE);
      button2.setVisibility(View.GONE);
      button3.setVisibility(View.VISIBLE);
      button3.setBackgroundResource(R.drawable.accent_border_button_selector);
      button3.setTextColor(getActivity().getResources().getColorStateList(R.color.accent_text_selector));

      button3.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {

          if (dialogCode == 3) {
            onOrderCancelledReload();
          }

          dialog.dismiss();
        }

      });

    } else {

        button3.setVisibility(View.GONE);

        if (dialogCode == 2) {
            message.setText(ordersCard.getCancellableItem() + " " + msgText);
        } else {
            message.setText(msgText);
        }

        button1.setBackgroundResource(R.drawable.border_error_button_selector);
      button1.setTextColor(getActivity().getResources().getColorStateList(R.color.error_state_selector));

      button2.setBackgroundResource(R.drawable.accent_border_button_selector);
      button2.setTextColor(getActivity().getResources().getColorStateList(R.color.accent_text_selector));

      button2.setText(getString(R.string.app_yes));
      button2.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showBottomSheet();
          dialog.dismiss();
        }
      });
      button1.setText(getString(R.string.app_no));
      button1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
      });
    }

    dialog.show();
  }

  /**
   * Shows at most one progress dialog: if one already exists, a new request gets none of its own.
   * The message depends on the request type, and an invoice download uses its own message instead
   * of the email-invoice one.
   */
  @Override
  public void onApiStart(Object tag, BaseApiRequest request) {
    if (progressDialog != null) {
      return;
    }

    if (request instanceof CancelOrderRequest) {

      String message = getString(R.string.fragment_order_details_cancelling);
      this.progressDialog = Methods.setUpProgressDialog(getActivity(), message, false, null);

    }else if (request instanceof OrderDetailsRequest) {

      String message = getString(R.string.app_please_wait);
      this.progressDialog = Methods.setUpProgressDialog(getActivity(), message, false, null);

    }else if (request instanceof GetInvoiceRequest) {
      String message = getString(R.string.fragment_order_details_request_invoive);
      if (((GetInvoiceRequest) request).isDownloadRequest()){
        message = getString(R.string.fragment_order_details_pdf);
      }
      this.progressDialog = Methods.setUpProgressDialog(getActivity(), message, false, null);

    } else if(request instanceof SetOrderRatingRequest) {

      String message = getString(R.string.fragment_order_details_updating);
      this.progressDialog = Methods.setUpProgressDialog(getActivity(), message, false, null);

    }
  }

  /**
   * Shows the no-internet view with the standard message and no retry, and only while the fragment
   * is active.
   */
  @Override
  public void onInternetError(Object tag, BaseApiRequest request) {

    if (!isFragmentActive()) {
      return;
    }

      showNoInternet(false, getString(R.string.please_check_your_internet_connection));
  }

  /**
   * Dismisses and clears the progress dialog and ignores calls that were cancelled. Only a details
   * request gets a retry, which calls load. ConnectException is a SocketException, so it is
   * excluded from the slow-server branch. Example: a timeout shows the slow message; an unknown
   * host or a refused connection shows the check-connection message.
   */
  @Override
  public void onApiFailure(String tag, Object target, BaseApiRequest request, Call<BaseApiResponse> call, Throwable t) {

    super.onApiFailure(tag, target, request, call, t);

    if (!isFragmentActive()) {
      return;
    }

    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      progressDialog = null;
    }

    if (call.isCanceled()) {
        Log.e(TAG, "request was cancelled");
    } else {
      boolean shouldRetry = false;
        Log.e(TAG, t.toString(), t);

        RetryCallback retryCallback=null;

      if (request instanceof OrderDetailsRequest) {
        shouldRetry = true;
        retryCallback = new RetryCallback() {
          @Override
          public void onRetry() {
            load();
          }
        };
      }

      String msg = getString(R.string.app_some_error);

      if (t instanceof SocketTimeoutException || (t instanceof SocketException && !(t instanceof ConnectException))) {
        msg = getString(R.string.internet_is_slow_or_server_not_responding);
      } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
        msg = getString(R.string.please_check_your_internet_connection);
      }

        showNoInternet(shouldRetry, msg, retryCallback);

    }
  }

  @Override
  public void onApiResponse(Object tag, BaseApiRequest request, Call<BaseApiResponse> call, Response<BaseApiResponse> response) {

    if (!isFragmentActive()) {
      return;
    }

    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      progressDialog = null;
    }

    if (response == null || response.body() == null) {
        Log.e(TAG, "Response is NULL");

    } else {

      final BaseApiResponse baseResponse = response.body();

      if (baseResponse.getStatus() == 0) {
          Log.e(TAG, baseResponse.getMessage() + "");
      }

      if (baseResponse instanceof OrderDetailsResponse) {
        processResponseData((OrderDetailsResponse) baseResponse);
      } else if (request instanceof GetInvoiceRequest) {
        if (baseResponse instanceof DownloadInvoiceResponse) {
          DownloadInvoiceResponse invoiceResponse = (DownloadInvoiceResponse) baseResponse;

          String invoicePath = invoiceResponse.getInvoicePath();

          if (invoicePath != null && (invoicePath.startsWith("http://") || invoicePath.startsWith("https://"))) {
            showDownloadedInvoice(invoicePath);
          } else {
              Toast.makeText(getActivity(), getString(R.string.fragment_order_details_invalid_pdf), Toast.LENGTH_SHORT).show();
          }

        } else if (baseResponse instanceof GeneralResponse) {
            Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
      } else if (baseResponse instanceof CancelOrderResponse) {

        CancelOrderResponse cancelOrderResponse = (CancelOrderResponse) baseResponse;

        // Status 0 is a failed cancellation, yet it still uses code 3, so pressing the button
        // reloads in both cases. Only success appends the press-OK text and sends analytics.
        if (cancelOrderResponse.getStatus() == 0) {
          Log.e(TAG, cancelOrderResponse.getMessage() + "");
          cancelStatus = false;
          openDialog(3, cancelOrderResponse.getMessage());
        } else {
          if (cancelOrderResponse.getMessage() != null) {
            cancelStatus = true;
            openDialog(3, cancelOrderResponse.getMessage() + getString(R.string.fragment_order_details_press_ok));
          } else {
            cancelStatus = true;
            openDialog(3, getString(R.string.fragment_order_details_order_cancel_ok));
          }
          new CleverTapEvent.Builder()
              .createEvent(getActivity(), "event_myorderdetails")
              .setAction("cancel_order")
              .setLabel(ordersCard.getSkOrderID())
              .addCustomDimension("page_source", getTitle())
              .addCustomDimension("cancelation_amount", ordersCard.getUnformattedNetAmount())
              .addCustomDimension("seller_name", ordersCard.getSellerName())
              .addCustomDimension("order_date", ordersCard.getDate())
              .addCustomDimension("seller_id", ordersCard.getSellerId())
              .addCustomDimension("super_category", ordersCard.getSuperCategory())
              .addCustomDimension("seller_type", ordersCard.getSellerType())
              .useCommonDimension()
              .build()
              .send();

          //Segment
          Properties segmentProperties = new Properties();
          // The product list has one entry per non-null variant of each non-null order item,
          // holding the product id, variant id and price. Example: an item with two variants adds
          // two entries.
          segmentProperties.put("currency", SegmentHandlerV2.CURRENCY.INR);
          segmentProperties.put("order_id", String.valueOf(orderId));
          segmentProperties.put("payment_method", ordersCard.getPaymentOption());
          segmentProperties.put("total", ordersCard.getUnformattedNetAmount());
          List<Properties.Product> list = new ArrayList<>();
          for(int i=0;i<ordersCard.getOrderItem().size();i++){
            OrderProduct orderProduct = ordersCard.getOrderItem().get(i);
            if (orderProduct != null && orderProduct.getVariants() != null) {
              for (int j = 0; j < orderProduct.getVariants().size(); j++) {
                ProductVariant variant = orderProduct.getVariants().get(j);
                if (variant != null) {
                  Properties.Product product = new Properties.Product(
                      orderProduct.getProductID(),
                      variant.getVariantId(),
                      variant.getSkPrice()
                  );
                  product.put("product_id",orderProduct.getProductID());
                  list.add(product);
                }
              }
            }
          }
          segmentProperties.putValue("products",Collections.unmodifiableList(list));
          SegmentHandlerV2.sendEvent(getActivity(),"Order Cancelled",segmentProperties,true);

        }
      }
    }
  }


  /**
   * Reloads this order, closes any progress dialog still showing, informs the host, and marks the
   * order list for reload. mListener is used without a check, so the fragment must still be
   * attached here.
   */
  void onOrderCancelledReload() {
    synchronized (this) {
      notifyReload();

      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();  //Stopping dialog interface.
      }

      mListener.afterOrderCancelled();

      if (requestReloadAndAdapterByTag(OrderMasterFragment.class.getSimpleName())) {
        Log.i(TAG, "OrderMasterFragment marked for reloading");
      }
    }
  }


  /**
   * Requires a positive consignment id; otherwise an invalid-order toast shows and nothing is
   * sent.
   */
  private void triggerDownloadInvoice() {

    long consignmentID = ordersCard.getConsignmentID();

    if (consignmentID > 0) {
      downloadInvoice(consignmentID);

      new CleverTapEvent.Builder()
          .createEvent(getActivity(), "event_myorderdetails")
          .setAction("download_button")
          .setLabel(ordersCard.getSkOrderID())
          .addCustomDimension("page_source",getTitle())
          .useCommonDimension()
          .build()
          .send();

    } else {
        Toast.makeText(getActivity(), getString(R.string.fragment_order_details_invalid_order_id), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Stops when Methods.isInternetConnected reports no connection. Otherwise it asks for the
   * invoice, and onApiResponse opens the returned URL.
   */
  private void downloadInvoice(long consignmentId) {

    if (!Methods.isInternetConnected(getActivity(), true)) {
      return;
    }

    GetInvoiceRequest request = new GetInvoiceRequest();
    request.setConsignmentID(consignmentId);
    ApiClient.getInstance().downloadInvoice(this.getActivity(), TAG, this, request);
  }

  /**
   * Offers two choices in a dismissible dialog: download goes to triggerDownloadInvoice, and email
   * goes to the address confirmation dialog. Each choice closes this dialog first.
   */
  private void showGetInvoiceOptions() {

    final Dialog dialog = new Dialog(getActivity());

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.custom_new_dialog_layout);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);

    final TextView message = (TextView) dialog.findViewById(R.id.message);
    final Button button1 = (Button) dialog.findViewById(R.id.button1);
    final Button button2 = (Button) dialog.findViewById(R.id.button2);

    button1.setBackgroundResource(R.drawable.accent_border_button_selector);
    button1.setTextColor(getActivity().getResources().getColorStateList(R.color.accent_text_selector));

    button2.setBackgroundResource(R.drawable.accent_border_button_selector);
    button2.setTextColor(getActivity().getResources().getColorStateList(R.color.accent_text_selector));

    message.setText(getString(R.string.fragment_order_details_select_option));
    button2.setText(getString(R.string.fragment_order_details_download));
    button2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        triggerDownloadInvoice();
      }

    });

    button1.setText(getString(R.string.fragment_order_details_on_email));

    button1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        showEmailConfirmDialog();

        new CleverTapEvent.Builder()
            .createEvent(getActivity(), "event_myorderdetails")
            .setAction("email_button")
            .setLabel(ordersCard.getSkOrderID())
            .addCustomDimension("page_source",getTitle())
            .useCommonDimension()
            .build()
            .send();
      }

    });

    dialog.show();
  }



  /**
   * The address is pre-filled from the current user when valid, and the caret is put at its end.
   * An address that Methods.isValidEmail rejects shows a toast and keeps the dialog open.
   */
  private void showEmailConfirmDialog() {

    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.invoice_email_dialog);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(true);

    final EditText emailET = (EditText) dialog.findViewById(R.id.invoiceET);
    final TextView sendInvoiceTV = (TextView) dialog.findViewById(R.id.sendInvoiceTV);

    if (Methods.valid(BUser.getCurrentUser().getEmailId())) {
      emailET.setText(BUser.getCurrentUser().getEmailId());
    }

    final Editable editable = emailET.getText();
    Selection.setSelection(editable, editable.length());

    sendInvoiceTV.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        String email = emailET.getText().toString();

        if (!Methods.isValidEmail(email)) {

          Toast.makeText(getActivity(), getString(R.string.fragment_order_details_invalid_email), Toast.LENGTH_SHORT).show();
          return;
        }

        triggerGetInvoiceOnEmail(email);
        dialog.dismiss();

        new CleverTapEvent.Builder()
            .createEvent(getActivity(), "event_myorderdetails")
            .setAction("send_invoice")
            .setLabel(ordersCard.getSkOrderID())
            .addCustomDimension("page_source", getTitle())
            .useCommonDimension()
            .build()
            .send();


      }

    });

    dialog.show();
  }

  /**
   * Needs a non-null address and a positive consignment id. The server then sends the invoice to
   * the address, and the reply shows as a general-message toast.
   */
  private void triggerGetInvoiceOnEmail(String email) {

    if (email == null) {
        Toast.makeText(getActivity(), getString(R.string.fragment_order_details_invalid_email), Toast.LENGTH_SHORT).show();
      return;
    }

    long consignmentID = ordersCard.getConsignmentID();

    if(consignmentID > 0){
      GetInvoiceRequest request = new GetInvoiceRequest();
      request.setConsignmentID(consignmentID);
      request.setEmailId(email);
      ApiClient.getInstance().getInvoiceOnEmail(getActivity(), TAG, this, request);

    }else {
        Toast.makeText(getActivity(), getString(R.string.fragment_order_details_invalid_consignment), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Opens the URL with any app that handles a view intent, after a 600 ms delay. resolveActivity
   * is checked first, so a device with no such app gets a toast instead of a crash. Other
   * exceptions are logged.
   */
  private void showDownloadedInvoice(final String url) {

    new Handler().postDelayed(new Runnable() {

      @Override
      public void run() {

        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
          } else {
              Log.d(TAG, "No Intent available to handle action");
              Toast.makeText(getActivity(), getString(R.string.fragment_order_details_web_browser), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
      }
    }, 600L);


  }

  /**
   * On a null or error response it shows a full-screen message, using the server's title and
   * description when present. The action button, titled close, closes the screen instead of
   * retrying. Otherwise it stores the card, reasons and verification, then renders and sends
   * analytics.
   */
  private void processResponseData(OrderDetailsResponse response) {

    if (response == null || response.isApiError()) {

      String title = getString(R.string.app_some_error);
      String description  = null;

      if (response != null) {
        title = response.getMessage();
        description = response.getDescription();
      }

      notifyUser(true, title, description, R.drawable.no_data_generic_icon, new RetryCallback(){

        @Override
        public void onRetry() {
          closeSelf();
        }

      }.setTitle(getString(R.string.fragment_order_details_close)));

      return;
    }

    this.ordersCard = response.getPayload();
    this.cancelReasons = response.getCancelledReasons();
    this.verification = response.getUserVerification();

    renderUI();

    if (ordersCard != null) {
      new CleverTapEvent.Builder()
          .createEvent(getActivity(), "event_myorderdetails")
          .setAction("page_load")
          .setLabel(ordersCard.getSkOrderID())
          .addCustomDimension("page_source",getTitle())
          .useCommonDimension()
          .build()
          .send();

    }

    triggerOrderDetailsViewSegmentEvent();

  }

  /**
   * Builds the same product list as the cancel event. Any exception is caught and logged, so an
   * analytics failure cannot break the details screen.
   */
  private void triggerOrderDetailsViewSegmentEvent(){
    if(ordersCard != null) {
      try {
        Properties props = new Properties();
        props.put("order_id", String.valueOf(orderId));
        props.put("order_status", ordersCard.getOrderStatus());
        props.put("currency", SegmentHandlerV2.CURRENCY.INR);
        props.put("payment_method", ordersCard.getPaymentOption());
        props.put("total", ordersCard.getUnformattedNetAmount());

        List<Properties.Product> list = new ArrayList<>();
        for (int i = 0; i < ordersCard.getOrderItem().size(); i++) {
          OrderProduct orderProduct = ordersCard.getOrderItem().get(i);
          if (orderProduct != null && orderProduct.getVariants() != null) {
            for (int j = 0; j < orderProduct.getVariants().size(); j++) {
              ProductVariant variant = orderProduct.getVariants().get(j);
              if (variant != null) {
                Properties.Product product = new Properties.Product(
                    orderProduct.getProductID(),
                    variant.getVariantId(),
                    variant.getSkPrice()
                );
                product.put("product_id", orderProduct.getProductID());
                list.add(product);
              }
            }
          }
        }
        props.putValue("products", Collections.unmodifiableList(list));
        SegmentHandlerV2.sendEvent("Order Details View", props, true, true);
      } catch (Exception e) {
        Log.e(TAG, e.toString());
      }
    }
  }

  /**
   * Does nothing without a context or delivery info. The info text comes first. The delay block
   * adds a divider and the delay time, then the new date and the delay text when present.
   */
  private void showTooltip(Context mContext, View view, DeliveryInfo deliveryInfo) {

    if (mContext == null || deliveryInfo == null) {
      return;
    }

    Tooltip.Builder builder = new Tooltip.Builder(view)
        .setDismissOnClick(true)
        .setGravity(Gravity.BOTTOM)
        .setCornerRadius(10f)
        .setPadding(10f)
        .setBackgroundColor(mContext.getResources().getColor(R.color.tooltipBackground))
        .setCancelable(true);

    if (Methods.valid(deliveryInfo.getInfoText())) {
      Tooltip.TooltipTextNode normalTextNode = new Tooltip.TooltipTextNode(deliveryInfo.getInfoText(), 14, Color.parseColor("#ffffff"));
      normalTextNode.setMargin(0, 0, 0, 10);
      builder.addNode(normalTextNode);
    }

    if (Methods.valid(deliveryInfo.getDelayTime())) {

      Tooltip.TooltipLineNode lineNode = new Tooltip.TooltipLineNode(Color.parseColor("#33FFFFFF"));
      lineNode.setMargin(0, 10, 0, 10);
      builder.addNode(lineNode);


      Tooltip.TooltipTextNode strikeTextNode = new Tooltip.TooltipTextNode(deliveryInfo.getDelayTime(), 12, Color.parseColor("#ffcc80"));
      strikeTextNode.setMargin(0, 5, 0, 0);
      builder.addNode(strikeTextNode);

      if (Methods.valid(deliveryInfo.getNewExpectedDeliveryDate())) {
        Tooltip.TooltipTextNode boldTextNode = new Tooltip.TooltipTextNode(deliveryInfo.getNewExpectedDeliveryDate(), 16, Color.parseColor("#75cb16"));
        boldTextNode.setMargin(0, 5, 0, 0);
        builder.addNode(boldTextNode);
      }

      if (Methods.valid(deliveryInfo.getDelayText())) {
        Tooltip.TooltipTextNode small1TextNode = new Tooltip.TooltipTextNode(deliveryInfo.getDelayText(), 10, Color.parseColor("#ffffff"));
        small1TextNode.setMargin(0, 2, 0, 0);
        builder.addNode(small1TextNode);
      }

    }

    builder.show();
  }

  /**
   * Callbacks into the host for navigation out of this screen and for work after a cancellation;
   * onAttach requires them.
   */
  public interface InteractionListener {

    void onTrackOrderTap(String sourceTitle, MyNewOrdersCard order, boolean isFragmentStateSaved);
    void onTapViewPaymentSummary(String sourceTitle, MyNewOrdersCard order);
    void onTapReturnStatus(ReturnInfo returnInfo);
    void onTapDocVerify(String sourceTitle, boolean isFragmentStateSaved);
    void onTapGstnVerify(String sourceTitle, boolean isFragmentStateSaved);

    void afterOrderCancelled();
  }

  /**
   * Kept in a field so that onPause and the close button can dismiss the verification sheet.
   */
  private BottomSheetDialog verificationBottomSheetDialog;

  /**
   * Close, document and GSTIN buttons all use this fragment's onClick, which routes by view id.
   * The sheet opens fully expanded, the same way as the cancel sheet.
   */
  private void openVerificationBottomSheet() {

    final View view = getLayoutInflater().inflate(R.layout.bottomsheet_order_details_verification, null);

    if (view == null) {
      return;
    }

    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bottom_sheet);
    linearLayout.setBackground(null);

    final View closeIB = view.findViewById(R.id.closeIB);
    final Button giveDoc = (Button) view.findViewById(R.id.giveDoc);
    final Button giveGSTIN = (Button) view.findViewById(R.id.giveGSTN);

    final TextView verificationTextTV = (TextView) view.findViewById(R.id.verificationText);

    closeIB.setOnClickListener(this);
    giveDoc.setOnClickListener(this);
    giveGSTIN.setOnClickListener(this);

    String contentString = getString(R.string.fragment_order_details_become_verified);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentString);

    spannableStringBuilder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.appTextColor_op_70)), 0, contentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The whole text gets the muted colour, then characters 13 to 20 get the accent colour. The
    // string resource must be at least 21 characters long, or setSpan throws.
    spannableStringBuilder.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorAccent)), 13, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    verificationTextTV.setText(spannableStringBuilder);

    verificationBottomSheetDialog = new BottomSheetDialog(getActivity());

    verificationBottomSheetDialog.setContentView(view);
    verificationBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialogInterface) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(frameLayout);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          }
        }, 0);
      }
    });
    verificationBottomSheetDialog.show();



  }

  /**
   * Dispatches by view id. Return-status and NDR taps read their data from the tag that renderUI
   * set, and do nothing when the tag has another type.
   */
  @Override
  public void onClick(View v) {
    Object tag = v.getTag();
    switch (v.getId()) {
      case R.id.closeIB:
        if (verificationBottomSheetDialog != null)
          verificationBottomSheetDialog.dismiss();
        break;
      case R.id.giveDoc:
        navigateToVerification(0, getString(R.string.fragment_order_details_verification));
        break;
      case R.id.giveGSTN:
        navigateToVerification(1, getString(R.string.fragment_order_details_verification));
        break;
      case R.id.returnStatusBT:

        if (tag instanceof MyNewOrdersCard) {
          final MyNewOrdersCard order = (MyNewOrdersCard) tag;
          final ReturnInfo returnInfo = order.getReturnInfo();

          if (returnInfo == null) {
            return;
          }

          if (mListener != null) {
            mListener.onTapReturnStatus(returnInfo);
          }

          new CleverTapEvent.Builder()
              .createEvent(getActivity(), "event_myorderdetails")
              .setAction("return_click_" + returnInfo.getTitle())
              .setLabel(ordersCard.getSkOrderID())
              .addCustomDimension("page_source", getTitle())
              .useCommonDimension()
              .build()
              .send();

        }
        break;
      case R.id.ndrFeedbackBT :
        if (tag instanceof NdrInfo) {
          final NdrInfo ndrInfo = (NdrInfo) tag;
          openNdrFeedback(ndrInfo, getTitle());
        }
        break;
    }
  }

  /**
   * Creates and shows a new sheet only when none exists or the last one is not visible. Any
   * exception from showing it is logged instead of thrown.
   */
  private void openNdrFeedback(NdrInfo ndrInfo, String pageSource) {
      if (ndrInfo == null) {
          return;
      }
    try {
        if (ndrBottomSheet == null || !ndrBottomSheet.isVisible()) {
            ndrBottomSheet = NdrBottomSheet.newInstance(pageSource, ndrInfo);
            ndrBottomSheet.show(getChildFragmentManager(), "TAG");
        }
    } catch (Exception e) {
      e.printStackTrace();
        Log.e(TAG, e.toString());
    }
  }

  /**
   * Index 0 opens the document tab and index 1 the GST tab. Request code 49 makes onActivityResult
   * reload after success. An analytics event for the chosen tab follows.
   */
  private void navigateToVerification(int targetTabIndex, String title) {
    Intent intent = new Intent(getActivity(), VerificationActivity.class);
    intent.putExtra("KEY_TARGET_TAB_INDEX", targetTabIndex);
    intent.putExtra("M_SOURCE", getTitle());
    intent.putExtra("SHOW_ONLY_VERIFICATION", true);
    intent.putExtra("SCREEN_TITLE", title);
    startActivityForResult(intent, 49);
    Bundle bundle=new Bundle();
    if(targetTabIndex==1)
    {
      bundle.putString("event_action","give_gst");
      bundle.putString("event_label","GST Verification");
    }
    else if(targetTabIndex==0)
    {
      bundle.putString("event_action","give_document");
      bundle.putString("event_label","Document Verification");
    }
    if(targetTabIndex==1)
    {
      CleverTapEvent cleverTapEvent = new CleverTapEvent.Builder()
              .createEvent(getActivity(), "event_myorderdetails")
              .setAction("give_gst")
              .setLabel("GST Verification")
              .addCustomDimension("page_source",getTitle())
              .useCommonDimension()
              .build();
      cleverTapEvent.send();
    }
    else if(targetTabIndex==0)
    {
      CleverTapEvent cleverTapEvent = new CleverTapEvent.Builder()
              .createEvent(getActivity(), "event_myorderdetails")
              .setAction("give_document")
              .setLabel("Document Verification")
              .addCustomDimension("page_source",getTitle())
              .useCommonDimension()
              .build();
      cleverTapEvent.send();
    }
  }

  @Override
  public void onVerificationDocSubmitSuccess() {

  }

  @Override
  public void onVerificationGSTSubmitSuccess() {

  }

  public long getOrderId() {
    return orderId;
  }

  /**
   * Reloads the order when a verification event is delivered through the event bus, but only while
   * the fragment is active.
   */
  @Subscribe
  public void userSessionUpdated(VerificationEvent verificationEvent) {

    Log.d(TAG, "After Verification Submitted");

    if (!isFragmentActive()) {
      return;
    }

    load();

  }

  /**
   * Switches this screen to another order id. It reloads now only if active, and otherwise sets
   * the reload flag that onResume consumes.
   */
  public void reloadCurrentOrder(long orderId) {
    // The id is stored before any reload, so load requests the new order.
    this.orderId = orderId;
    synchronized (this) {
      // The order list is marked for reload whether or not this screen reloads now.
      if (requestReloadAndAdapterByTag(OrderMasterFragment.class.getSimpleName())) {
        Log.i(TAG, "OrderMasterFragment marked for reloading");
      }

      if (isFragmentActive()) {
        notifyReload();
      } else {
        setReloadRequired(true);
      }
    }
  }

  /**
   * Reloads this screen, the order list and the home tab. If the host's injectable list is
   * non-empty, it clears that list and the bottom list and informs the host. The activity is cast
   * to DynamicHomeActivity, so this path assumes that host.
   */
  @Override
  public void onSuccessNdrFeedback() {

    synchronized (this) {
      notifyReload();

      if (requestReloadAndAdapterByTag(OrderMasterFragment.class.getSimpleName())) {
        Log.i(TAG, "OrderMasterFragment marked for reloading");
      }
      if (requestReloadFromBottomNav(DynamicHomeFragmentV2.class.getSimpleName())) {
        Log.i(TAG, "DynamicHomeFragment marked for reloading");
      }
      if(((DynamicHomeActivity)getActivity()).getInjectableList()!= null &&!((DynamicHomeActivity)getActivity()).getInjectableList().isEmpty()) {

        ((DynamicHomeActivity) getActivity()).getInjectableList().clear();
        ((DynamicHomeActivity) getActivity()).getBottomInjectableList().clear();
        ((DynamicHomeActivity) getActivity()).onSuccessNdrFeedback();
      }
    }

  }

  @Override
  public void onNdrFeedbackDialogDismiss() {
    // Hides the soft keyboard, which the dismissed sheet may have left open.
    Methods.hideSoftKeyboard(getActivity());
  }

  /**
   * Returns null while no card is loaded, including during each reload.
   */
  public String getSkOrderId() {
    if(ordersCard==null){
      return null;
    }
    return ordersCard.getSkOrderID();
  }
}

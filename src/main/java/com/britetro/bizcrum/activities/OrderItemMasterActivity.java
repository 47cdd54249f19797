/*
 * Shows one order in two tabs, an item list and a summary, and lets the user cancel it. Cancelling
 * goes through a confirmation dialog, then a reason sheet, then an asynchronous cancel request.
 * The order id, item counts, status, seller name and starting tab come in as intent extras read in
 * onCreate. The cancel menu item starts disabled and is enabled only when the details fragment
 * reports its cancel reasons through orderDetailsLoaded and the status matches the confirmed or
 * placed string. In openDialog the yes button opens showBottomSheet, a valid reason goes to
 * loadCancelOrder, and the result comes back to this activity in onResponse or onFailure. After a
 * successful cancel, the result dialog relaunches the activity with updated extras, and
 * cancelStatus decides whether leaving through home broadcasts a cancel-order event.
 */
package com.britetro.bizcrum.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.fragment.GenericFragmentAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.CancelOrderRequest;
import com.britetro.bizcrum.api.models.CancelOrderResponse;
import com.britetro.bizcrum.api.models.KeyValuePair;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.fragments.MyNewOrderDetailsFragment;
import com.britetro.bizcrum.fragments.MyNewOrderSummaryFragment;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderItemMasterActivity extends BaseActivity implements Callback<CancelOrderResponse>, MyNewOrderDetailsFragment.OnDetailLoaded
{
    private static final String TAG = OrderItemMasterActivity.class.getSimpleName();
    /**
     * cancellableItems and totalItems decide which confirmation dialog the cancel item opens;
     * fragmentIndex 0 opens the items tab and flags the details fragment as shown, any other value
     * flags the summary fragment.
     */
    private int fragmentIndex,cancellableItems,totalItems;
    private Toolbar toolbar;
    private BottomSheetBehavior behavior;
    private BottomSheetDialog bottomSheetDialog;
    private TextView cancel_order,skip;
    private EditText other_text;
    private GenericFragmentAdapter mAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Cancel reasons as key/value pairs, replaced by the list the details fragment passes to
     * orderDetailsLoaded; showBottomSheet builds one radio button per entry in this order.
     */
    private ArrayList<KeyValuePair> reasons;
    private LinearLayout reasonsLayout;
    private CancelOrderRequest request;
    private ApiInterface apiInterface;
    /**
     * orderStatus decides whether cancel is offered; sellerName only labels the analytics event.
     */
    private String orderId,mSource,mTitle,orderStatus,sellerName;
    /**
     * cancelStatus becomes true after a successful cancel, or arrives as an extra after a
     * relaunch, and makes home navigation send the cancel broadcast.
     */
    private boolean fragment1Visible,fragment2Visible,cancelStatus=false;
    /**
     * Kept from onCreateOptionsMenu so orderDetailsLoaded can enable the cancel item later; it is
     * null until the menu exists.
     */
    private Menu myMenu;

    /**
     * Shown while a cancel request runs; both Retrofit callbacks dismiss it and reset it to null.
     */
    private ProgressDialog progressDialog =null;


    @Override
    public BaseActivity getActivity() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorders_item_master);
        mTitle=getString(R.string.order_item_master_activity_title);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(mTitle);

        if (getIntent() != null) {

            // A missing OrderId extra yields "0", which loadCancelOrder later parses back to a
            // long; missing counts default to 0 and cancelStatus to false.
            orderId = String.valueOf(getIntent().getLongExtra("OrderId", 0));
            cancellableItems = getIntent().getIntExtra("CancelableItems", 0);
            totalItems = getIntent().getIntExtra("TotalItems", 0);
            fragmentIndex=getIntent().getIntExtra("fragmentIndex",0);
            orderStatus = getIntent().getStringExtra("orderStatus");
            sellerName=getIntent().getStringExtra("sellerName");
            cancelStatus=getIntent().getBooleanExtra("cancelStatus",false);


        }


        Log.e(TAG,"orderId"+orderId);
        Log.e(TAG,"Total Items"+totalItems);
        Log.e(TAG,"Cancellable Items"+cancellableItems);
        Log.e(TAG,"fragmnetIndex"+fragmentIndex);
        Log.e(TAG,"orderStatus"+orderStatus);
        Log.e(TAG,"cancelStatus"+cancelStatus);
        // initComponents needs orderId and fragmentIndex, so it runs after the extras are read.
        initComponents();
        mSource = getIntent().getStringExtra("M_SOURCE");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.order_detail_menu, menu);

        myMenu=menu;
        // The item stays disabled until orderDetailsLoaded confirms an eligible status, so
        // cancellation cannot start before the fragment has reported its reasons.
        menu.findItem(R.id.action_cancel).setEnabled(false);
        return true;

    }

    @Override
    public void onFailure(Call<CancelOrderResponse> call, Throwable t) {
        Log.e(TAG, t.toString(), t);
        // UI is left alone once the activity is finishing, because the request can complete after
        // the user has left.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // handle arrow click here
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                // When a cancel has succeeded, receivers registered for "cancel-order_event"
                // through LocalBroadcastManager are notified as the screen closes.
                if (cancelStatus)
                {
                    Intent intent = new Intent("cancel-order_event");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;


            case R.id.action_cancel:

                Log.e(TAG,"Cancel Order Button Clicked");
                // Picks the dialog: no cancellable items gives dialog 0 (notice only), all items
                // cancellable gives 1, and some gives 2; for example 2 of 5 cancellable opens
                // dialog 2 with the count prefixed.
                if (cancellableItems == 0)
                {
                    openDialog(0, getString(R.string.myorders_cancel_not));
                }
                else
                {
                    if (cancellableItems == totalItems)
                    {
                        openDialog(1, getString(R.string.myorders_cancel_all));
                    }
                    else
                    {
                        openDialog(2, getString(R.string.myorders_cancel_partial));
                    }
                }
                break;

        }
        // Both handled cases also fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Call<CancelOrderResponse> call, Response<CancelOrderResponse> response)
    {
        Log.e(TAG,"Response ");
        if (isFinishing())
        {
            return;
        }
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        // A null body, as Retrofit gives for a non-success HTTP status, is only logged; the
        // progress dialog has already been closed above.
        if (response != null  && response.body() != null)
        {
            CancelOrderResponse cancelOrderResponse = response.body();
            // A status of 0 is logged and shown here, so processResponseData only ever gets non-zero
            // statuses from this path.
            if (cancelOrderResponse.getStatus() == 0)
            {
                Log.e(TAG, "" + cancelOrderResponse.getMessage());
                openDialog(0, cancelOrderResponse.getMessage());
            }
            else
            {
                processResponseData(cancelOrderResponse);
            }
        }
        else
        {
            Log.e(TAG,"Response is NULL");
        }
    }
    @Override
    public void orderDetailsLoaded(ArrayList<KeyValuePair> reasons)
    {
        Log.e(TAG,"Callback received");
        // Case is ignored when comparing with the confirmed and placed strings; the reasons are
        // stored whatever the status.
        if (orderStatus.equalsIgnoreCase(getString(R.string.order_item_master_activity_confirmed)) || orderStatus.equalsIgnoreCase(getString(R.string.order_item_master_activity_placed)))
        {

            // If the fragment reports before onCreateOptionsMenu has run, the item stays disabled.
            if (myMenu!=null)
            {
                myMenu.findItem(R.id.action_cancel).setEnabled(true);
            }
            else
            {
                Log.e(TAG,"Menu is null");
            }
        }

        this.reasons = reasons;


    }
    /**
     * Wires the two order fragments into the pager and tabs; each fragment gets the order id and a
     * flag saying whether it is the one shown first.
     */
    private void initComponents()
    {

        apiInterface = ApiClient.getApiInterface();
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager =  findViewById(R.id.orderViewPager);
        mAdapter =  new GenericFragmentAdapter(getSupportFragmentManager());
        // Starts empty so showBottomSheet has a list even before the details fragment reports.
        reasons = new ArrayList<>();

        if (fragmentIndex ==0)
        {
            fragment1Visible = true;
            fragment2Visible = false;
        }
        else
        {
            fragment2Visible=true;
            fragment1Visible=false;
        }

        // Adapter order defines the tab positions: position 0 is the items list and 1 the summary,
        // matching fragmentIndex.
        mAdapter.addFragment(MyNewOrderDetailsFragment.newInstance(orderId,fragment1Visible),getString(R.string.order_item_master_activity_items_list));
        mAdapter.addFragment(MyNewOrderSummaryFragment.newInstance(orderId,fragment2Visible),getString(R.string.order_item_master_activity_summary));

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(fragmentIndex);
        // setupWithViewPager takes the tab titles from the adapter, so it runs after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Sends the cancel request for this order with the chosen reason key and message, showing a
     * progress dialog until onResponse or onFailure runs.
     */
    private void loadCancelOrder(String reasonID, String msgtext)
    {
        // The request is created on the first call only. Each call sets the current reason and
        // text.
        if (request==null)
        {
            request = new CancelOrderRequest();
        }
        // orderId holds the decimal string built in onCreate, so Long.valueOf turns it back into
        // the numeric id.
        request.setOrderID(Long.valueOf(orderId));
        request.setReasonID(reasonID);
        request.setMsgText(msgtext);
        Log.e(TAG,reasonID);
        Log.e(TAG,msgtext);

        Call<CancelOrderResponse> call = apiInterface.cancelOrder(request);
        progressDialog = Methods.setUpProgressDialog(OrderItemMasterActivity.this, getString(R.string.order_item_master_activity_cancelling), false, null);

        // Retrofit runs the call in the background and delivers the result to this activity's
        // callbacks on the main thread.
        call.enqueue(this);

    }
    /**
     * Shows a dialog that depends on dialogNumber: 0 and 3 show only the default button, and 3
     * also relaunches the screen as cancelled; 1 and 2 ask yes or no, and yes opens the reason
     * sheet.
     */
    private void openDialog(int dialogNumber, String message)
    {
        final int i = dialogNumber;
        final Dialog dialog = new Dialog(OrderItemMasterActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_new_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by back or outside touches, so one of its buttons must
        // close it.
        dialog.setCancelable(false);


        TextView txtmessage = (TextView) dialog.findViewById(R.id.message);
        final Button button_negative = (Button) dialog.findViewById(R.id.button1);
        Button button_positive = (Button) dialog.findViewById(R.id.button2);
        final Button button_default = (Button) dialog.findViewById(R.id.button3);

        if (dialogNumber == 0 || dialogNumber==3)
        {
            txtmessage.setText(message);

            button_positive.setVisibility(View.GONE);
            button_negative.setVisibility(View.GONE);

            button_default.setVisibility(View.VISIBLE);

            button_default.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // For dialog 3 the activity is recreated from its own intent with orderStatus
                    // set to Cancelled and the current cancelStatus, so the new instance starts
                    // from those extras; the zero transitions and NO_ANIMATION make the swap look
                    // like a refresh.
                    if (i==3)
                    {
                        orderStatus="Cancelled";
                        Intent intent = getIntent();
                        overridePendingTransition(0,0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("orderStatus",orderStatus);
                        intent.putExtra("cancelStatus",cancelStatus);
                        finish();
                        overridePendingTransition(0,0);
                        startActivity(intent);

                    }
                    dialog.dismiss();

                }
            });
        }
        else
        {
            button_default.setVisibility(View.GONE);
            if (dialogNumber ==2)
            {
                // Dialog 2 prefixes the number of cancellable items: with 3 cancellable items the
                // text is "3 " followed by the message.
                txtmessage.setText(cancellableItems + " " + message);
            }
            else
            {
                txtmessage.setText(message);
            }

            button_positive.setText(getString(R.string.app_yes));
            button_positive.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showBottomSheet();
                    dialog.dismiss();

                }
            });

            button_negative.setText(getString(R.string.app_no));
            button_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

        }


        dialog.show();


    }

    /**
     * Handles a parsed cancel response. A non-zero status marks the order cancelled and shows
     * dialog 3 with the server message plus a press-OK hint, or with a fallback text when the
     * message is null. It then sends an analytics event.
     */
    private void processResponseData(CancelOrderResponse cancelOrderResponse)
    {

        Log.e(TAG,""+cancelOrderResponse.getMessage());



        if (cancelOrderResponse.getStatus()==0)
        {
            Log.e(TAG,""+cancelOrderResponse.getMessage());
            cancelStatus=false;
            openDialog(3,cancelOrderResponse.getMessage());


        }
        else
        {
            if (cancelOrderResponse.getMessage()!=null)
            {
                // cancelStatus becomes true so dialog 3 carries it into the relaunched activity,
                // and home navigation later sends the broadcast.
                cancelStatus=true;
                openDialog(3,cancelOrderResponse.getMessage()+getString(R.string.order_item_master_activity_press_ok));
            }
            else
            {
                cancelStatus=true;
                openDialog(3,getString(R.string.order_item_master_activity_continue));
            }


            // The event is sent only on the non-zero path, after the result dialog has been
            // opened.
            new CleverTapEvent.Builder().createEvent(getActivity(), "event_myorderdetails")
                    .setAction("cancel_order")
                    .setLabel(sellerName)
                    .useCommonDimension()
                    .build().send();



        }
    }
    /**
     * Builds the reason picker on each call, with one radio button per stored reason, a free-text
     * field for the Other reason, and a cancel button that checks the choice before calling
     * loadCancelOrder. The annotation covers setSupportButtonTintList on AppCompatRadioButton.
     */
    @SuppressLint("RestrictedApi")
    private void showBottomSheet()
    {

        View parentView = getLayoutInflater().inflate(R.layout.bottomsheet_myorders, null);
        LinearLayout linearLayout = parentView.findViewById(R.id.reason_layout);
        final TextView cancelOrderBtn=parentView.findViewById(R.id.btn_cancel_order);
        TextView closebtn=parentView.findViewById(R.id.btn_close);
        final EditText otherText=parentView.findViewById(R.id.other_text);
        final TextView cancelError=parentView.findViewById(R.id.cancel_error);
        final RadioGroup radioGroup=new RadioGroup(this);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        AppCompatRadioButton radioButton;
        // Buttons are added in list order, so child i of the group matches reasons.get(i); the
        // cancel handler relies on that.
        for (final KeyValuePair reason:reasons)
        {
            radioButton=new AppCompatRadioButton(this);
            radioButton.setText(reason.getValue());
            radioButton.setTextColor(Color.parseColor("#545454"));
            radioButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 13);
            radioButton.setSupportButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(OrderItemMasterActivity.this, R.color.text_color2)));

            radioButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Picking the reason whose text matches the Other string, ignoring case,
                    // enables the free-text field; any other reason disables it and hides an
                    // earlier error.
                    if (reason.getValue().equalsIgnoreCase(getString(R.string.order_item_master_activity_other_txt)))
                    {

                        Log.e("Value","EditText is Disabled");
                        otherText.setEnabled(true);
                    }
                    else if (!reason.getValue().equalsIgnoreCase(getString(R.string.order_item_master_activity_other_txt)))
                    {
                        Log.e("Value","EditText is Enabled");
                        otherText.setEnabled(false);
                        cancelError.setVisibility(View.INVISIBLE);
                    }
                }
            });
            radioGroup.addView(radioButton);

        }

        linearLayout.addView(radioGroup);
        // A new dialog replaces the field on every call, and the close and cancel handlers dismiss
        // whichever one is current.
        bottomSheetDialog = new BottomSheetDialog(OrderItemMasterActivity.this);
        bottomSheetDialog.setContentView(parentView);
        bottomSheetDialog.show();



        otherText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // strip line breaks from the entered reason
                for (int i = s.length(); i > 0; i--)
                {
                    // Scanning from the end keeps the indexes not yet visited valid after a
                    // removal, and the bound check guards against text that has shrunk; for
                    // "a\nb", i=2 finds the break and leaves "ab".
                    if (i <= s.length() && s.subSequence(i - 1, i).toString().equals("\n"))
                        s.replace(i - 1, i, "");
                }
                s.toString();
            }
        });

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

            }
        });
        cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // -1 means no radio button is checked, which shows the choose-a-reason error and
                // keeps the sheet open.
                int radioButtonId=radioGroup.getCheckedRadioButtonId();
                RadioButton chosenRadioButton;
                String reasonID="";
                String msgText="";
                if (radioButtonId==-1)
                {
                    cancelError.setText(getString(R.string.myorders_cancel_reason));
                    cancelError.setVisibility(View.VISIBLE);
                }
                else
                {
                    cancelError.setVisibility(View.INVISIBLE);

                    // The loop finds the position of the checked child and uses it to read the
                    // reason key and text from reasons.
                    for (int i = 0; i < radioGroup.getChildCount(); i++)
                    {
                        chosenRadioButton = (RadioButton) radioGroup.getChildAt(i);

                        if (chosenRadioButton.getId() == radioButtonId)
                        {
                            reasonID=reasons.get(i).getKey();
                            msgText=reasons.get(i).getValue();

                            if (msgText.equalsIgnoreCase(getString(R.string.order_item_master_activity_other_txt)))
                            {

                                // For the Other reason the typed text replaces the reason text; an
                                // empty field shows the second error and nothing is sent.
                                if (otherText.getText().toString()==null || otherText.getText().toString().isEmpty())
                                {
                                    cancelError.setText(getString(R.string.myorders_cancel_reason2));
                                    cancelError.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    msgText=otherText.getText().toString();
                                    // The cancel handler closes the sheet only after sending a
                                    // request, so validation errors stay visible.
                                    loadCancelOrder(reasonID,msgText);
                                    bottomSheetDialog.dismiss();
                                }

                            }
                            else
                            {
                                loadCancelOrder(reasonID,msgText);
                                bottomSheetDialog.dismiss();
                            }

                        }
                    }

                }



            }
        });


    }
}

/*
 * Lets the user rate one or more orders passed in through the launching Intent. load() sends the
 * orders' consignment ids to the server, and processQuestionResponse() turns the reply into mList,
 * with the preselected order first. populateOrderRating() shows one order at a time; nextRating()
 * moves on and saveRating() validates and sends the ratings. Every network result comes back
 * through the ApiClient callbacks below. After a successful save, checkForPoorRating() reads the
 * showPoorRatingDialog flag that saveRating() set and either offers a return booking or closes the
 * screen.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.RatingQuestionsAdapter;
import com.britetro.bizcrum.api.models.BaseApiRequest;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.BaseRatingQuestion;
import com.britetro.bizcrum.api.models.BasicOrderRating;
import com.britetro.bizcrum.api.models.FullOrderRating;
import com.britetro.bizcrum.api.models.GenericResponse;
import com.britetro.bizcrum.api.models.GetOrderRatingQuestionsRequest;
import com.britetro.bizcrum.api.models.OrderRatingItem;
import com.britetro.bizcrum.api.models.OrderRatingQuestionsResponse;
import com.britetro.bizcrum.api.models.RatingQuestion;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SaveOrderRatingRequest;
import com.britetro.bizcrum.api.models.VariantRatingQuestion;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.tools.Methods;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for the close and submit buttons and as the ApiClient callback for
 * both the question request and the save request.
 */
public class GetRatingActivityNew extends BaseActivity implements View.OnClickListener, ApiClient.ApiCallback<BaseApiResponse> {

    public static final int REQUEST_CODE = 139;
    private static final String TAG = GetRatingActivityNew.class.getSimpleName();
    /**
     * Set by saveRating() just before the save request goes out and read by checkForPoorRating()
     * once the save succeeds; each save resets it to false first.
     */
    public boolean showPoorRatingDialog = false;
    private RatingBar orderRatingBar;
    private RecyclerView recyclerView;
    private Button submitBT, nextBT;
    private RatingQuestionsAdapter adapter;
    private TextView sellerNameTV;
    /**
     * The order now on screen, assigned in populateOrderRating() from mList, so mList.indexOf()
     * can locate it.
     */
    private FullOrderRating currentFullOrderRating;
    /**
     * Created lazily and appended to in processQuestionResponse(); a later question response adds
     * entries to the existing list rather than replacing it.
     */
    private List<FullOrderRating> mList;
    /**
     * The last entry in the Intent list whose getSelected() is true; its order is moved to the
     * front of mList and its star count carried over.
     */
    private BasicOrderRating selectedBasicOrderRating = null;
    /**
     * isForcedSkip remembers whether the latest save was a skip-all from the close button, so
     * onApiResponse() can suppress the server's toast.
     */
    private boolean allowSkipOnClose, isForcedSkip = false;

    /**
     * Runs after a successful save; when a poor rating was detected it asks about a return,
     * otherwise it finishes the activity straight away.
     */
    private void checkForPoorRating() {
        if (showPoorRatingDialog && currentFullOrderRating != null) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the user must choose; both buttons end by finishing this
            // activity.
            dialog.setCancelable(false);
            TextView messageTV = dialog.findViewById(R.id.message);
            Button no = dialog.findViewById(R.id.button1);
            Button yes = dialog.findViewById(R.id.button2);


            messageTV.setText("Do you wish to book a return for this order?");

            yes.setText("Yes");
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    Bundle data = new Bundle();
                    // Passes the current order's consignment id, seller name and Sk consignment id
                    // inside a Bundle stored under the "BundleData" extra.
                    data.putLong("ConsignmentId", currentFullOrderRating.getConsignmentId());
                    data.putString("SellerName", currentFullOrderRating.getCompanyName());
                    data.putString("SkConsignmentId", currentFullOrderRating.getSkConsignmentId());

                    Intent intent = new Intent(GetRatingActivityNew.this, InitiateReturnActivity.class);
                    intent.putExtra("BundleData", data);
                    startActivity(intent);
                    // Finishing here removes the rating screen from the back stack, so back from
                    // the return screen does not land on it again.
                    finish();
                }
            });
            no.setText("No");
            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
            // Returning keeps the activity open until a dialog button is pressed; without it
            // finish() below would close the screen under the dialog.
            return;
        }
        finish();
    }

    /**
     * Reads the skip-on-close flag, wires the views, and keeps every control hidden or disabled
     * until questions arrive, then starts loading.
     */
    private void initialize() {

        allowSkipOnClose = getIntent().getBooleanExtra("allowSkipOnClose", false);

        orderRatingBar = findViewById(R.id.orderRatingBar);

        // Whole-star steps mean the (int) cast in the change listener drops no fraction.
        orderRatingBar.setStepSize(1.0f);

        recyclerView = findViewById(R.id.recyclerView);
        submitBT = findViewById(R.id.submitBT);
        nextBT = findViewById(R.id.nextBT);
        sellerNameTV = findViewById(R.id.sellerNameTV);

        nextBT.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routed through the static helper, which calls nextRating() on this
                        // instance.
                        goToNextRating(GetRatingActivityNew.this);
                    }
                }
        );

        submitBT.setOnClickListener(this);

        orderRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The fromUser check matters because setRating() in populateOrderRating() and
                // processQuestionResponse() also fires this listener; without it those
                // programmatic updates would overwrite the order's stored star count.
                if (fromUser && getCurrentFullOrderRating(GetRatingActivityNew.this) != null) {
                    getCurrentFullOrderRating(GetRatingActivityNew.this).setRatingCount((int) rating);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Controls stay off until populateOrderRating() enables them for the first order.
        nextBT.setEnabled(false);
        submitBT.setEnabled(false);

        nextBT.setVisibility(View.GONE);
        submitBT.setVisibility(View.GONE);

        orderRatingBar.setEnabled(false);
        orderRatingBar.setRating(0);

        load();

    }

    /**
     * Builds the question request from the "basicOrderRatingList" and "bottomSheetOverride"
     * extras. With a null or empty list it only shows a toast, sends nothing, and leaves the
     * screen empty. reloadOrders() also calls it on retry.
     */
    private void load() {
        Intent intent = getIntent();
        ArrayList<BasicOrderRating> list = intent.getParcelableArrayListExtra("basicOrderRatingList");

        boolean bottomSheetOverride = intent.getBooleanExtra("bottomSheetOverride", false);

        if (list == null || list.isEmpty()) {
            Toast.makeText(this, "Unable to load orders for rating", Toast.LENGTH_SHORT).show();
            return;
        }

        GetOrderRatingQuestionsRequest request = new GetOrderRatingQuestionsRequest();
        request.setBottomSheetOverride(bottomSheetOverride);

        List<Long> orderIdList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            BasicOrderRating basicOrderRating = list.get(i);

            // If several entries are marked selected, the last one wins.
            if (basicOrderRating.getSelected()) {
                selectedBasicOrderRating = basicOrderRating;
            }

            // Every order in the Intent list is requested, selected or not.
            orderIdList.add(basicOrderRating.getConsignmentId());
        }

        request.setConsignmentID(orderIdList);
        // The reply arrives in onApiResponse() and is handed to processQuestionResponse().
        ApiClient.getInstance().getOrderRatingQuestions(GetRatingActivityNew.this, TAG, this, request);
    }

    /**
     * Refuses to advance while hasGivenRating() is true and no stars are set. Otherwise it updates
     * the skip status and shows the order after the current one. On the last order, for example
     * index 2 of 3, the target index 3 fails the bounds check in populateOrderRating() and nothing
     * changes.
     */
    private void nextRating() {
        if (currentFullOrderRating == null || mList == null || mList.isEmpty()) return;
        if (currentFullOrderRating == null) {
            Toast.makeText(this, "Unable to save rating", Toast.LENGTH_SHORT).show();
            return;
        }
        int ratingCount = currentFullOrderRating.getRatingCount();
        if (currentFullOrderRating.hasGivenRating() && ratingCount == 0) {
            Toast.makeText(this, "Please give overall Order Rating", Toast.LENGTH_SHORT).show();
            return;
        }

        currentFullOrderRating.updateSkipStatus();
        int numberIndex = mList.indexOf(currentFullOrderRating) + 1;
        populateOrderRating(numberIndex);
    }

    /**
     * Shows the order at position, ignoring out-of-range positions. The next button is only
     * touched when there are several orders and this one is editable; otherwise it keeps its
     * earlier state.
     */
    private void populateOrderRating(int position) {
        if (mList == null || mList.isEmpty() || position < 0 || position >= mList.size())
            return;
        FullOrderRating fullOrderRating = mList.get(position);

        if (mList.size() > 1 && fullOrderRating.isEditable()) {
            if (position == mList.size() - 1) {
                nextBT.setVisibility(View.GONE);
            } else {
                nextBT.setVisibility(View.VISIBLE);
                nextBT.setEnabled(true);
                // For position 0 of 3 this yields "NEXT ORDER1/3", counting positions from one.
                String nextOrder = "NEXT ORDER" + (position + 1) + "/" + mList.size();
                nextBT.setText(nextOrder);
            }
        }

        currentFullOrderRating = fullOrderRating;
        // Fires the change listener with fromUser false, so the model is not rewritten.
        orderRatingBar.setRating(fullOrderRating.getRatingCount());
        sellerNameTV.setText(fullOrderRating.getCompanyName() + ", " + fullOrderRating.getCity());

        orderRatingBar.setEnabled(true);
        // Non-editable orders get no submit button, and setIsIndicator(true) makes the bar
        // display-only.
        if (fullOrderRating.isEditable()) {
            submitBT.setVisibility(View.VISIBLE);
            submitBT.setEnabled(true);
            orderRatingBar.setIsIndicator(!fullOrderRating.isEditable());
        } else {
            submitBT.setVisibility(View.GONE);
            orderRatingBar.setIsIndicator(!fullOrderRating.isEditable());
        }

        // If the order has no questions, the adapter is cleared and neither the item question nor
        // a new adapter is built.
        List<BaseRatingQuestion> questionList = (List) fullOrderRating.getQuestions();
        if (questionList == null || questionList.isEmpty()) {
            adapter = null;
            recyclerView.setAdapter(adapter);
            return;
        }

        // When the order has items, adds a synthetic, non-mandatory "Please Rate Item?" question
        // with one option per item, built from its odId, image URL, rating count and size text.
        if (fullOrderRating.getOrderItems() != null && !fullOrderRating.getOrderItems().isEmpty()) {
            VariantRatingQuestion ratingQuestion = new VariantRatingQuestion();
            ratingQuestion.setDisplayType(1);
            ratingQuestion.setDisplayViewType(4);
            ratingQuestion.setMandatory(false);
            ratingQuestion.setqText("Please Rate Item?");

            List<VariantRatingQuestion.Option> optionList = new ArrayList<>();
            // currentFullOrderRating was set to fullOrderRating above, so these are the same
            // order's items.
            List<OrderRatingItem> items = currentFullOrderRating.getOrderItems();
            for (int k = 0; k < items.size(); k++) {
                OrderRatingItem item = items.get(k);
                VariantRatingQuestion.Option option = ratingQuestion.buildOption(item.getOdId(), item.getImageUrl(), item.getRatingCount(), item.getSizeText());
                optionList.add(option);
            }
            ratingQuestion.setOptions(optionList);
            // With two or more questions the item question goes just before the last one: for 3
            // questions it is inserted at index 2. With a single question it is appended.
            if (questionList.size() >= 2) {
                questionList.add(questionList.size() - 1, ratingQuestion);
            } else {
                questionList.add(ratingQuestion);
            }
        }
        adapter = new RatingQuestionsAdapter(this, questionList, fullOrderRating.isEditable());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resets the star bar and submit button, then shows a toast on an API error or an empty
     * payload. Otherwise it fills mList and displays the first entry. For a payload [A, B, C] with
     * B preselected, mList becomes [B, A, C] and B takes the star count chosen earlier.
     */
    private void processQuestionResponse(final OrderRatingQuestionsResponse response) {
        submitBT.setVisibility(View.GONE);

        orderRatingBar.setEnabled(false);
        orderRatingBar.setRating(0);
        if (response == null) return;
        if (!response.isApiSuccess()) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!response.hasPayload()) {
            Toast.makeText(this, "No Orders found for rating", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mList == null) {
            mList = new ArrayList<>();
        }

        List<FullOrderRating> list = response.getPayload();

        for (int k = 0; k < list.size(); k++) {
            FullOrderRating fullOrderRating = list.get(k);
            if (selectedBasicOrderRating != null && fullOrderRating.getConsignmentId() == selectedBasicOrderRating.getConsignmentId()) {
                fullOrderRating.setRatingCount(selectedBasicOrderRating.getRatingCount());
                mList.add(0, fullOrderRating);
            } else {
                mList.add(fullOrderRating);
            }
        }
        populateOrderRating(0);
    }

    /**
     * Static bridge the anonymous click listener uses to reach the private nextRating().
     */
    public static void goToNextRating(GetRatingActivityNew getRatingActivityNew) {
        getRatingActivityNew.nextRating();
    }

    public static FullOrderRating getCurrentFullOrderRating(GetRatingActivityNew getRatingActivityNew) {
        return getRatingActivityNew.currentFullOrderRating;
    }

    /**
     * With forceSkipRating true it sends every loaded order with the skip flag and no validation.
     * Otherwise it validates the current order, decides whether a return should be offered, and
     * sends the orders.
     */
    private void saveRating(boolean forceSkipRating) {
        isForcedSkip = forceSkipRating;
        // Cleared first so a flag left from an earlier save cannot open the dialog after this one.
        showPoorRatingDialog = false;

        if (forceSkipRating) {
            if (mList == null) {
                Toast.makeText(this, "Unable to save rating", Toast.LENGTH_SHORT).show();
                return;
            }

            SaveOrderRatingRequest request = new SaveOrderRatingRequest();
            for (int i = 0; i < mList.size(); i++) {
                request.addOrderRating(mList.get(i), forceSkipRating);
            }

            ApiClient.getInstance().saveFullOrdersRating(this, TAG, this, request);
            return;

        }
        if (currentFullOrderRating == null) {
            Toast.makeText(this, "Unable to save rating", Toast.LENGTH_SHORT).show();
            return;
        }
        int ratingCount = currentFullOrderRating.getRatingCount();
        if (ratingCount == 0) {
            Toast.makeText(this, "Please give Order Rating", Toast.LENGTH_SHORT).show();
            return;
        }
        List<RatingQuestion> questionList = currentFullOrderRating.getQuestions();
        if (questionList == null) {
            Toast.makeText(this, "No Questions for rating", Toast.LENGTH_SHORT).show();
            return;
        }

        boolean hasMissingQuestion = false;

        for (int i = 0; i < questionList.size(); i++) {
            BaseRatingQuestion ratingQuestion = questionList.get(i);
            // The instanceof check limits validation to RatingQuestion entries, so entries of
            // other question types in the list are skipped.
            if (ratingQuestion instanceof RatingQuestion && ratingQuestion.isMandatory()) {
                ((RatingQuestion) ratingQuestion).setErrorMessage(null);
                RatingQuestion.Option selectedOption = ((RatingQuestion) ratingQuestion).findSelected();
                if (selectedOption == null) {
                    hasMissingQuestion = true;
                    ((RatingQuestion) ratingQuestion).setErrorMessage("This is a mandatory question");
                }
            }
        }
        // Refreshes the list so the error messages just set become visible.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (hasMissingQuestion) {
            return;
        }

        // A return is offered when the order has a global poor rating, or when a mandatory
        // question's selected option converts to a value from 1 up to its action value. For
        // example, with action value 2 an option of 2 triggers it and 3 does not; an action value
        // of 0 turns the check off for that question.
        if (currentFullOrderRating.getShowRatingPopup()) {
            showPoorRatingDialog = currentFullOrderRating.hasGlobalPoorRating();

            if (!showPoorRatingDialog) {
                for (int j = 0; j < questionList.size(); j++) {
                    BaseRatingQuestion baseRatingQuestion = questionList.get(j);
                    if (baseRatingQuestion instanceof RatingQuestion && baseRatingQuestion.isMandatory()) {
                        if (((RatingQuestion) baseRatingQuestion).getActionValue() > 0) {
                            RatingQuestion.Option option = ((RatingQuestion) baseRatingQuestion).findSelected();
                            if (option != null) {
                                int num = option.toInt();
                                if (num > 0 && num <= ((RatingQuestion) baseRatingQuestion).getActionValue()) {
                                    showPoorRatingDialog = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // On a poor rating only orders up to and including the current one are sent. With 4 orders
        // and the current one at index 1, listSize is 2 and orders 0 and 1 go out; otherwise all 4
        // are sent.
        int indexOfCurrentOrder = mList.indexOf(currentFullOrderRating);
        int listSize = showPoorRatingDialog ? indexOfCurrentOrder + 1 : mList.size();
        SaveOrderRatingRequest request = new SaveOrderRatingRequest();
        for (int k = 0; k < listSize; k++) {
            // false marks these as real ratings rather than forced skips.
            request.addOrderRating(mList.get(k), false);
        }
        ApiClient.getInstance().saveFullOrdersRating(this, TAG, this, request);
    }

    @Override
    public BaseActivity getActivity() {
        // Supplies the activity to the callback interface; the error handlers use it to look up
        // string resources.
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_rating_new);
        initialize();
    }

    @Override
    public void onClick(View v) {
        // With allowSkipOnClose and loaded orders, close sends a skip for all of them. The
        // activity then finishes after a successful reply through checkForPoorRating(), since the
        // skip path leaves showPoorRatingDialog false. Otherwise close behaves like back.
        switch (v.getId()) {
            case R.id.closeIV:
                if (allowSkipOnClose && mList != null && !mList.isEmpty()) {
                    saveRating(true);
                    return;
                }
                onBackPressed();
                break;
            case R.id.submitBT:
                saveRating(false);
                break;
            default:
        }
    }

    @Override
    public void onStart() {
        // Click listeners are attached while the activity is visible and detached in onStop(), so
        // no button acts while the screen is stopped.
        super.onStart();
        findViewById(R.id.closeIV).setOnClickListener(this);
        submitBT.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        findViewById(R.id.closeIV).setOnClickListener(null);
        submitBT.setOnClickListener(null);
    }

    //region Internet Check

    @Override
    public void onApiFailure(String tag, Object reference, BaseApiRequest request, Call<BaseApiResponse> call, Throwable t) {
        // After the base handler runs and the activity is confirmed alive, this logs the error. A
        // cancelled call ends quietly; any other failure shows a message picked by exception type
        // in the no-internet view.
        super.onApiFailure(tag, reference, request, call, t);
        if (!super.isActivityAlive())
            return;

        super.dismissProgress();
        Log.e(TAG, t.toString(), t);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        }
        String message;
        // Timeouts and socket errors are reported as a slow connection or server; unknown-host and
        // connect errors as no connection.
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            message = getActivity().getResources().getString(R.string.internet_is_slow_or_server_not_responding);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            message = getActivity().getResources().getString(R.string.please_check_your_internet_connection);
        } else {
            message = "Some Error occurred, Please try again...";
        }

        String source = null;
        if (call.request().tag() instanceof RequestTag) {
            source = ((RequestTag) call.request().tag()).getSource();
        }
        if (source != null) {
            switch (source) {
                case "getRatingQuestions":
                    break;
                default:
            }
        }
        showNoInternet(true, message, null);
    }

    @Override
    public void onInternetError(Object reference, BaseApiRequest request) {
        // Only a failed question request offers a retry, which reruns load(); a failed save shows
        // the message without a retry callback.
        if (!super.isActivityAlive())
            return;
        super.dismissProgress();
        RetryCallback retryCallback = null;
        boolean showRetry = false;
        if (request instanceof GetOrderRatingQuestionsRequest) {
            showRetry = true;
            retryCallback = new RetryCallback() {
                @Override
                public void onRetry() {
                    reloadOrders(GetRatingActivityNew.this);
                }
            };
        }
        showNoInternet(showRetry, getActivity().getResources().getString(R.string.please_check_your_internet_connection), retryCallback);
    }

    //endregion

    public static void reloadOrders(GetRatingActivityNew getRatingActivityNew) {
        // Rebuilds the request from the same Intent extras; any orders already in mList are kept.
        getRatingActivityNew.load();
    }
    @Override
    public void onApiStart(Object reference, BaseApiRequest request) {
        // Both request types show the same progress message, which the response and failure
        // handlers dismiss.
        if (!super.isActivityAlive())
            return;
        if (request instanceof GetOrderRatingQuestionsRequest) {
            super.showProgress("Please wait...", false, null);
            return;
        } else if (request instanceof SaveOrderRatingRequest) {
            super.showProgress("Please wait...", false, null);
            return;
        }
    }

    @Override
    public void onApiResponse(Object reference, BaseApiRequest request, Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        // Dispatches on the body type. A question response fills the screen. A save reply shows
        // the server message unless it was a forced skip, and on success goes to
        // checkForPoorRating(), which finishes or offers a return. A failed save leaves the user
        // on this screen.
        if (!super.isActivityAlive())
            return;

        super.dismissProgress();

        // A missing body ends handling silently; the progress dialog has already been dismissed
        // above.
        if (response == null || response.body() == null)
            return;

        BaseApiResponse baseApiResponse = response.body();
        if (baseApiResponse instanceof OrderRatingQuestionsResponse) {
            processQuestionResponse((OrderRatingQuestionsResponse) baseApiResponse);
        } else if (baseApiResponse instanceof GenericResponse && request instanceof SaveOrderRatingRequest) {
            if (!isForcedSkip) {
                Toast.makeText(this, baseApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (baseApiResponse.isApiSuccess()) {
                checkForPoorRating();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity pauses.
        Methods.hideSoftKeyboard(this);
    }
}

/*
 * Collects a buyer's ratings for one or more orders passed in the launching intent, showing one
 * order at a time. For the shown order it fetches rating questions and then storage credentials,
 * and splits the data into item, generic and audio groups for a recycler adapter. On submit or
 * next it validates the item ratings, uploads any locally recorded audio answers to S3, and then
 * posts the assembled rating request. Every network result comes back through the shared
 * ApiCallback methods, which branch on the response type, the request type and the Order passed as
 * tag. After a save with more than one order left, the saved order is dropped from the list and
 * the first remaining one is loaded.
 */
package com.britetro.bizcrum.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.generic.OrderItemAdapterV3;
import com.britetro.bizcrum.adapters.others.OrderRatingMasterAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.api.models.BaseApiRequest;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CredRequest;
import com.britetro.bizcrum.api.models.CredResponse;
import com.britetro.bizcrum.api.models.OrderRatingSubmitResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.customwidgets.AudioRecordingViewV2;
import com.britetro.bizcrum.fragments.AudioFeedbackBottomSheetDialog;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.userRating.AudioRatingGroup;
import com.britetro.bizcrum.models.userRating.GenericRatingGroup;
import com.britetro.bizcrum.models.userRating.ItemRatingGroup;
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Data;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderItemsToRate;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion;
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Question;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderItem;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderSelectedAnswer;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SelectedAnswer;
import com.britetro.bizcrum.uploadutility.S3FileUploader;
import com.britetro.bizcrum.uploadutility.UploadTask;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as API callback, click handler, audio recording callback and adapter listener at once, so
 * one instance receives every event on this screen.
 */
public class GetRatingActivityV3 extends BaseActivity implements ApiClient.ApiCallback<BaseApiResponse>,View.OnClickListener, AudioRecordingViewV2.AudioRecordingCallback, OrderRatingMasterAdapter.RatingItemActionListener, OrderItemAdapterV3.ErrorNotifyListener {
    private static final String TAG = GetRatingActivityV3.class.getSimpleName();
    /**
     * One request code covers both the recording and the storage permissions;
     * onRequestPermissionsResult only inspects grant results for this code.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    public static final int REQUEST_CODE = 139;
    /**
     * Orders still to be rated, in intent order. The first is loaded on create, and each one saved
     * while more than one remains is removed.
     */
    private List<Order> basicOrderRatingList;
    private RecyclerView orderRatingTV;
    private OrderRatingMasterAdapter orderRatingMasterAdapter;
    private Button submitBT, nextBT;
    private AudioRecordingViewV2 audioRecordingView;
    /**
     * Question data of the order on screen; null until a question response with data arrives, or
     * after populateOrderRating is given null input.
     */
    private Data currentData;
    /**
     * Assigned only by processCredResponse, and only when the response reports valid credentials.
     */
    private CredResponse credResponse;
    /**
     * Bucket name handed to S3FileUploader for every audio upload.
     */
    private static final String DEFAULT_BUCKET = "example-bucket";
    private TextView errorTV;
    /**
     * Read from boolean intent extras that default to false.
     */
    private boolean isFromDynamicHomeActivity, allowSkipOnClose, bottomSheetOverride;
    private final boolean isForcedSkip = false;
    /**
     * Last recording path reported by the recording view; onDestroy deletes the file at this path.
     */
    private String filePath;
    private String pageSource;
    /**
     * Order whose questions were last loaded successfully; its ID and consignment ID drive the
     * upload keys and the save request, and it is passed as tag on save.
     */
    private Order currentSelectedOrder = null;
    boolean validationFailed = false;

    private final List mList = null;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_rating_v3);
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        // All inputs come from the intent extras; a missing list is handled by the guard below.
        final Intent params = getIntent();
        basicOrderRatingList = params.getParcelableArrayListExtra("basicOrderRatingList");
        isFromDynamicHomeActivity = params.getBooleanExtra("isFromDynamicHomeActivity", false);
        allowSkipOnClose = params.getBooleanExtra("allowSkipOnClose", false);
        bottomSheetOverride = params.getBooleanExtra("bottomSheetOverride", false);
        pageSource = params.getStringExtra("M_SOURCE");


        // Without orders there is nothing to show, so the screen closes before any view is looked
        // up or any request is made.
        if (basicOrderRatingList == null || basicOrderRatingList.isEmpty()) {
            Toast.makeText(this, getString(R.string.get_rating_activity_error_no_order), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        orderRatingTV = findViewById(R.id.fragmentOrderRatingRv);
        orderRatingTV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        errorTV = findViewById(R.id.errorTV);
        submitBT = findViewById(R.id.submitBT);
        nextBT = findViewById(R.id.nextBT);
        // Next runs the same validation and save as submit; moving to another order happens only
        // when the save response arrives.
        nextBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save state and move on to next if available
                validateAndAttemptSaveRating();
            }
        });
        // onStart registers this listener again and onStop removes it, so submit only reacts while
        // the activity is started.
        submitBT.setOnClickListener(this);
        final Order firstItem = basicOrderRatingList.get(0);
        // Provisional title from the order summary; populateOrderRating replaces it with the
        // company and city in the loaded question data.
        updateToolbar(firstItem.getCompanyName() + "(" + firstItem.getCity() + ")");
        // Asynchronous; the screen stays empty until onApiResponse delivers the questions.
        load(firstItem);
        // Shows the next button only when more than one order is waiting.
        checkNextStatus();

    }



    private void updateToolbar(String title) {
        setTitle(title);
    }

    /**
     * Fetches questions for one order. The order goes along as the call tag, so the response and
     * retry handlers know which order it belongs to.
     */
    private void load(Order order) {
        GetRatingRequest request = new GetRatingRequest(order.getOrderID(), order.isEditable());
        ApiClient.getInstance().getOrderRatingQuestionsV3(this, TAG, order, this, request);
    }

    @Override
    public void onApiStart(Object tag, BaseApiRequest request) {
        // Callbacks can arrive after the activity has gone away; touching dialogs then is skipped.
        if (!isActivityAlive()) return;
        if (request instanceof GetRatingRequest) {
            showProgress(getString(R.string.app_please_wait), false, null);
        } else if (request instanceof OrderLevelRatingRequest) {
            showProgress(getString(R.string.app_please_wait), false, null);
        }
    }

    /**
     * The failure is turned into a message and, for question fetches only, into a retry that
     * reloads the same order.
     */
    @Override
    public void onApiFailure(String TAG, Object tag, BaseApiRequest request, Call<BaseApiResponse> call, Throwable t) {
        super.onApiFailure(TAG, tag, request, call, t);
        super.onApiFailure(TAG, tag, request, call, t);

        if (!isActivityAlive()) return;
        dismissProgress();
        String source = null;
        Log.e(this.TAG, t.toString(), t);
        // A cancelled call shows no message and leaves the screen as it is.
        if (call.isCanceled()) {
            Log.e(this.TAG, "request was cancelled");

            return;
        }
        String errorMessage = getString(R.string.app_some_error);
        // Message chosen by exception type; for example an UnknownHostException gives the
        // check-your-connection text, while any other exception type keeps the generic error.
        if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            errorMessage = getString(R.string.internet_is_slow_or_server_not_responding);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorMessage = getString(R.string.please_check_your_internet_connection);
        }
        // The source name travels in the OkHttp request tag; without a RequestTag the source stays
        // null and no retry is offered.
        if (call.request().tag() instanceof RequestTag) {
            RequestTag requestTag = (RequestTag) call.request().tag();
            source = requestTag.getSource();
        }
        boolean isOrderRatingQuestionsCall = "getOrderRatingQuestions".equals(source);
        RetryCallback callback = null;
        // Credential and save failures get no retry callback, so showNoInternet is told to hide
        // the retry option.
        if (isOrderRatingQuestionsCall && tag instanceof Order) {
            final Order failedOrder = (Order) tag;
            callback = new RetryCallback() {
                @Override
                public void onRetry() {
                    load(failedOrder);
                }
            };
        }
        showNoInternet(callback != null, errorMessage, callback);


    }


    /**
     * Dispatches on the parsed body: questions, credentials or a save result. An error body only
     * shows its message.
     */
    @Override
    public void onApiResponse(Object tag, BaseApiRequest request, Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if (!isActivityAlive()) return;
        dismissProgress();

        // The && binds tighter than ||, so this returns when the response is null or when both
        // body and error body are null.
        if (response == null || response.body() == null && response.errorBody() == null) {
            return;
        }

        BaseApiResponse responseData = null;
        if (response.body() != null) {
            responseData = response.body();
            if (responseData != null) {
                // The question data is shown first, then credentials are requested; this runs
                // again on every order load.
                if (responseData instanceof OrderItemsToRate && tag instanceof Order) {
                    Order order = (Order) tag;
                    processQuestionResponse(order, (OrderItemsToRate) responseData);
                    loadCred();
                } else if (responseData instanceof CredResponse) {
                    processCredResponse((CredResponse) responseData);
                } else if (responseData instanceof OrderRatingSubmitResponse && request instanceof OrderLevelRatingRequest) {
                    OrderRatingSubmitResponse submitResponse = (OrderRatingSubmitResponse) responseData;
                    OrderLevelRatingRequest ratingRequest = (OrderLevelRatingRequest) request;
                    // The server message is shown whether or not the save succeeded.
                    Toast.makeText(this, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                    if (responseData.isApiSuccess()) {
                        new CleverTapEvent.Builder().createEvent(getActivity(), "event_orderrating")
                                .setAction("saverating_success")
                                .addCustomDimension("order_id", Long.valueOf(ratingRequest.getOrderId()))
                                .useCommonDimension()
                                .build().send();
                        // A poor rating ends the multi-order flow here: the result is set, the
                        // return dialog takes over, and no further order is loaded.
                        if (submitResponse.getPoorRatingGiven()) {
                            setResult(RESULT_OK);
                            showPoorRatingDialog();
                            return;
                        }
                    }
                    // With a single order the screen closes only on success, so after a failed
                    // save the user stays and can submit again.
                    if (basicOrderRatingList.size() == 1) {
                        setResult(RESULT_OK);
                        if (responseData.isApiSuccess()) {
                            finish();
                        }
                    } else {
                        // Removes the order that was passed as tag on save and loads the new first
                        // order. This branch runs whether or not the API reported success.
                        basicOrderRatingList.remove(tag);
                        load(basicOrderRatingList.get(0));
                    }
                }
            }
        } else if (response.errorBody() != null) {
            // Error bodies are parsed by the base activity; a null parse result shows nothing.
            responseData = parseErrorBody(response.errorBody());
            if (responseData != null) {
                Toast.makeText(this, "" + responseData.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }

    }

    @Override
    public void onInternetError(Object tag, BaseApiRequest request) {
        if (!isActivityAlive()) return;
        dismissProgress();

        boolean showRetry = false;
        RetryCallback callback = null;
        String errorMessage = getString(R.string.please_check_your_internet_connection);
        // Only a question fetch with an Order tag can be retried; a save or credential call that
        // hit no network just shows the message.
        if (request instanceof GetRatingRequest && tag instanceof Order) {
            GetRatingRequest getRatingRequest = (GetRatingRequest) request;
            showRetry = true;
            callback = new RetryCallback() {
                @Override
                public void onRetry() {
                    load((Order) tag);
                }
            };
        }

        showNoInternet(showRetry, errorMessage, callback);
    }

    /**
     * Builds the adapter for one order. Groups are added in this order: items, generic questions,
     * audio questions; a group with nothing in it is left out.
     */
    private void populateOrderRating(Order order, Data data) {
        // Clearing currentData makes a later submit show the no-rating-data message instead of
        // acting on stale data.
        if (order == null || data == null) {
            currentData = null;
            return;
        }
        // Called on every load, so after the list shrinks to one order the next button is hidden.
        checkNextStatus();
        currentData = data;
        updateToolbar(data.getCompanyName() + "(" + data.getCity() + ")");
        List baseRatingGroups = new ArrayList<>();
        if (data.getItems() != null && !data.getItems().isEmpty()) {
            ItemRatingGroup itemRatingGroup = new ItemRatingGroup();
            itemRatingGroup.setItems(data.getItems());
            baseRatingGroups.add(itemRatingGroup);
        }
        List<OrderRatingQuestion> orderRatingQuestions = data.getOrderRatingQuestions();
        if (orderRatingQuestions != null && !orderRatingQuestions.isEmpty()) {
            List<OrderRatingQuestion> genericQuestions = null, audioQuestions = null;
            // For example, questions with display types 1, 4 and 2 give a generic group of the
            // first and third and an audio group of the second.
            for (int i = 0; i < orderRatingQuestions.size(); i++) {
                OrderRatingQuestion question = orderRatingQuestions.get(i);
                // Display type 4 marks an audio feedback question
                if (question.getDisplayType() == 4) {
                    if (audioQuestions == null) {
                        audioQuestions = new ArrayList<>();
                    }
                    audioQuestions.add(orderRatingQuestions.get(i));
                } else {
                    if (genericQuestions == null) {
                        genericQuestions = new ArrayList<>();
                    }
                    genericQuestions.add(orderRatingQuestions.get(i));
                }
            }
            if (genericQuestions != null) {
                GenericRatingGroup genericRatingGroup = new GenericRatingGroup();
                genericRatingGroup.setOrderRatingQuestions(genericQuestions);
                baseRatingGroups.add(genericRatingGroup);
            }

            if (audioQuestions != null) {
                AudioRatingGroup audioRatingGroup = new AudioRatingGroup();
                audioRatingGroup.setOrderRatingQuestions(audioQuestions);
                baseRatingGroups.add(audioRatingGroup);
            }
        }
        // The adapter is recreated for each order rather than updated, and it is told whether
        // editing is disabled and which consignment it shows.
        orderRatingMasterAdapter = new OrderRatingMasterAdapter(this, baseRatingGroups, data.isEditingDisabled(), String.valueOf(order.getConsignmentID()));
        orderRatingMasterAdapter.setAudioRecordingCallback(this);
        orderRatingMasterAdapter.setRatingItemActionListener(this);
        orderRatingMasterAdapter.setErrorNotifyListener(this);
        orderRatingTV.setAdapter(orderRatingMasterAdapter);
        // Read-only ratings cannot be submitted; later updateSubmitState calls set the button
        // directly and do not consult this flag.
        submitBT.setEnabled(!data.isEditingDisabled());
    }

    private void processCredResponse(CredResponse credResponse) {
        if (credResponse == null || !credResponse.isValidCred()) {
            Toast.makeText(this, getString(R.string.app_something_wrong_short), Toast.LENGTH_SHORT).show();
        } else {
            this.credResponse = credResponse;
        }
    }

    /**
     * The page-load event is sent before the response is checked, so failed loads are counted too.
     */
    private void processQuestionResponse(Order order, OrderItemsToRate questions) {
        if (questions == null || order == null) {
            return;
        }
        new CleverTapEvent.Builder().createEvent(getActivity(), "event_orderrating")
                .setAction("page_load")
                .setLabel("Order Rating")
                .addCustomDimension("page_source", pageSource)
                .useCommonDimension()
                .build().send();
        if (!questions.isApiSuccess()) {
            Toast.makeText(this, questions.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (!questions.hasData()) {
            Toast.makeText(this, getString(R.string.get_rating_activity_no_order), Toast.LENGTH_SHORT).show();
        } else {
            // Both fields change only on a successful response with data; otherwise they keep
            // their previous values, and submit still acts on the previously shown order.
            currentSelectedOrder = order;
            populateOrderRating(order, questions.getData());
        }
    }

    /**
     * Checks the item ratings, marks at most one item with an error, and on success goes on to the
     * upload and save steps.
     */
    private void validateAndAttemptSaveRating() {
        validationFailed = false;
        errorTV.setVisibility(View.GONE);
        if (currentData == null) {
            Toast.makeText(this, getString(R.string.get_rating_activity_no_rating_data), Toast.LENGTH_SHORT).show();
            return;
        }
        List<Item> items = currentData.getItems();
        if (items == null || items.isEmpty()) {
            Toast.makeText(this, getString(R.string.get_rating_activity_unable_find_item), Toast.LENGTH_SHORT).show();
            return;
        }

        // Items with no selection under hasAnySelectedQuestion(true) go to the second list when
        // their score question has a selected option carrying a follow-up question with valid
        // sub-options.
        List<Item> solverItens = new ArrayList<>();
        List<Item> selectedItem = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            item.setHasError(false);
            if (item.hasAnySelectedQuestion(true)) {
                selectedItem.add(item);
            } else {
                Question scoreQuestion = item.getSelectedQuestion(false);
                if (scoreQuestion != null&&scoreQuestion.hasValidOptions()&&scoreQuestion.getSelectedOption() != null&&scoreQuestion.getSelectedOption().hasValidQuestionAndSubOptions()) {
                    solverItens.add(item);
                }
            }
        }
        boolean isError = false;
        // Fails when no item counts as selected or any item lands in the second list. For example,
        // three items with no ratings and no follow-ups give an error flagged on the first item.
        if (selectedItem.isEmpty() || !solverItens.isEmpty()) {
            isError = true;
            // Only one item is flagged: the first one in the second list, otherwise the first item
            // overall.
            if (!solverItens.isEmpty()) {
                solverItens.get(0).setHasError(true);
            } else if (selectedItem.isEmpty()) {
                items.get(0).setHasError(true);

            }

        }
        if (isError) {

            if (orderRatingMasterAdapter != null) {
                // The refresh makes the adapter draw the cleared and newly set error flags.
                orderRatingMasterAdapter.notifyDataSetChanged();
            }
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.get_rating_activity_prod_quality));
            // Stays disabled until checkNextStatus runs again, through a new load or an
            // updateSubmitState call.
            nextBT.setEnabled(false);
        } else {
            if (orderRatingMasterAdapter != null) {
                orderRatingMasterAdapter.notifyDataSetChanged();
            }
            // Order-level questions may hold recorded audio, so they go through the upload step;
            // without them the save request is built directly.
            List<OrderRatingQuestion> orderRatingQuestions = currentData.getOrderRatingQuestions();
            if (orderRatingQuestions != null && !orderRatingQuestions.isEmpty()) {
                findAndUploadAudioFilesIfAny(currentSelectedOrder.getConsignmentID(), orderRatingQuestions);
            } else {
                afterFileUpload();
            }
        }
    }

    private void checkNextStatus() {
        // With one order the button is only hidden; its enabled state is left as it was.
        if (basicOrderRatingList.size() > 1) {
            nextBT.setVisibility(View.VISIBLE);
            nextBT.setEnabled(true);
        } else {
            nextBT.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads recordings that are still only local, then saves. Questions that already have an
     * audio URL are skipped, so a repeat submit does not upload them again.
     */
    private void findAndUploadAudioFilesIfAny(final long consignmentId, List<OrderRatingQuestion> orderRatingQuestions) {
        if (orderRatingQuestions == null) {
            afterFileUpload();
            return;
        }
        int i = 0;
        currentSelectedOrder.getConsignmentID();
        List<UploadTask> uploadTaskList = null;
        for (i = 0; i < orderRatingQuestions.size(); i++) {
            OrderRatingQuestion option = orderRatingQuestions.get(i);
            if (option.hasLocalAudioPath() && !option.hasAudioFeedback()) {
                UploadTask uploadTask = buildTaskForOption(String.valueOf(consignmentId), option);
                if (uploadTask != null) {
                    if (uploadTaskList == null) {
                        uploadTaskList = new ArrayList<>();
                    }

                    uploadTaskList.add(uploadTask);
                }
            }
        }
        // Nothing to upload, so the save goes out at once.
        if (uploadTaskList == null) {
            afterFileUpload();
        } else {
            S3FileUploader fileUploader = new S3FileUploader(this, DEFAULT_BUCKET, uploadTaskList, new S3FileUploader.UploadTaskListener() {
                @Override
                public void onTaskCompleted(List<UploadTask> taskList) {
                    dismissProgress();
                    // A null task list stops the flow with a message; no save is sent.
                    if (taskList == null) {
                        Toast.makeText(GetRatingActivityV3.this, getString(R.string.get_rating_activity_unable_upload), Toast.LENGTH_SHORT).show();
                    } else {
                        for (UploadTask task : taskList) {
                            // Tasks with an error or no remote URL are skipped, but the save below
                            // still runs for the rest.
                            if (task.getError() == null && task.getRemoteUrl() != null) {
                                if (task.getTag() == null || !(task.getTag() instanceof OrderRatingQuestion)) {
                                    continue;
                                }
                                OrderRatingQuestion option = (OrderRatingQuestion) task.getTag();
                                // Storing the URL marks the question as answered for
                                // afterFileUpload and for later submits.
                                option.setAudioFeedbackUrl(task.getRemoteUrl());
                                option.setSelected(true);
                                try {
                                    // The local copy is removed after a successful upload; a
                                    // failure here is only logged.
                                    File file = task.getFile();
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                } catch (Exception ex) {
                                    Log.e(TAG, ex.toString());
                                }
                            }
                        }
                        afterFileUpload();
                    }
                }

                @Override
                public void onTaskFailure(Throwable exp) {
                    // Upload failure shows the exception text and sends no save request.
                    dismissProgress();
                    Toast.makeText(GetRatingActivityV3.this, exp.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // The progress shown here is dismissed in either upload callback.
            showProgress(null, true, null);
            fileUploader.enqueue();
        }
    }

    /**
     * Builds and sends the save request from the current selections. It relies on currentData and
     * currentSelectedOrder, both set together by a successful question response.
     */
    private void afterFileUpload() {
        List<Item> items = currentData.getItems();
        List<OrderItem> orderItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            item.setHasError(false);
            Question selectedQuestion = item.getSelectedQuestion();
            // Items without a chosen rating are left out of the request instead of failing it.
            if (selectedQuestion == null) {
                continue;
            }
            Option selectedOption = selectedQuestion.getSelectedOption();
            if (selectedOption == null) {
                continue;
            }
            OrderItem orderItem = new OrderItem(item.getOrderItemId());
            // The rating sent is the chosen option's value.
            orderItem.setOrderItemRating(selectedOption.getOptionValue());
            if (selectedOption.hasValidQuestionAndSubOptions()) {
                Question question = selectedOption.getQuestion();
                List<Option> options1 = question.getOptions();
                // Stays null when no follow-up option is selected, so the item then carries no
                // selected-answer list.
                List<SelectedAnswer> selectedAnswers = null;
                for (int j = 0; j < options1.size(); j++) {
                    Option option1 = options1.get(j);
                    if (option1.isSelected()) {
                        if (selectedAnswers == null) {
                            selectedAnswers = new ArrayList<>();
                        }
                        selectedAnswers.add(new SelectedAnswer(option1.getOptionID(), "", question.getQuestionID(), null));
                    }
                }
                orderItem.setSelectedAnswers(selectedAnswers);
            }
            orderItems.add(orderItem);
        }
        // Stays null when no order-level question was answered.
        List<OrderSelectedAnswer> orderSelectedAnswers = null;
        List<OrderRatingQuestion> orderRatingQuestions = currentData.getOrderRatingQuestions();
        if (orderRatingQuestions != null) {
            for (int j = 0; j < orderRatingQuestions.size(); j++) {
                OrderRatingQuestion orderRatingQuestion = orderRatingQuestions.get(j);
                Option selectedOption = orderRatingQuestion.getSelectedOption();
                // A question is sent when it has a selected option or an uploaded audio URL;
                // audio-only answers carry a null option ID.
                if (selectedOption == null && !orderRatingQuestion.hasAudioFeedback()) {
                    continue;
                }
                if (orderSelectedAnswers == null) {
                    orderSelectedAnswers = new ArrayList<>();
                }
                OrderSelectedAnswer answer = new OrderSelectedAnswer(selectedOption != null ? selectedOption.getOptionID() : null, "", orderRatingQuestion.getQuestionID(), null, orderRatingQuestion.getAudioFeedbackUrl());
                orderSelectedAnswers.add(answer);
            }
        }
        OrderLevelRatingRequest orderLevelRatingRequest = new OrderLevelRatingRequest();

        orderLevelRatingRequest.setOrderId(currentSelectedOrder.getOrderID());
        orderLevelRatingRequest.setOrderItems(orderItems);
        orderLevelRatingRequest.setOrderSelectedAnswers(orderSelectedAnswers);
        // The order goes along as tag so onApiResponse can remove it from the list after saving.
        ApiClient.getInstance().saveOrderRatingQuestionsV3(this, TAG, currentSelectedOrder, this, orderLevelRatingRequest);
    }

    /**
     * The first parameter receives the consignment ID as text. Returns null when the question is
     * null or its local file does not exist.
     */
    private UploadTask buildTaskForOption(String orderId, OrderRatingQuestion option) {
        if (option == null) {
            return null;
        }
        String localPath = option.getLocalAudioPath();
        File audioFile = new File(localPath);
        String fileExtension = null;
        if (audioFile.exists()) {
            int dotPos = audioFile.getName().lastIndexOf('.');
            // A name without a dot, or whose only dot is its first character, leaves fileExtension
            // null.
            if (dotPos > 0) {
                fileExtension = audioFile.getName().substring(dotPos + 1);
            }

            // The key for consignment 123 and a file rec.m4a is
            // "buyer-app/feedback/voice/<dd-mm-yy>/release-audio-feedback-123-<question id>.m4a",
            // all lower case. The same consignment, question and extension on the same day always
            // produce the same key.
            String dateSeq = new SimpleDateFormat("dd-MM-yy").format(new Date());
            String fileName = "audio-feedback-" + orderId + '-' + option.getQuestionID() + '.' + fileExtension;

            String path = "Release".toLowerCase() + '-' + fileName;
            String targetPath = ("buyer-app/feedback/voice/" + dateSeq + '/' + path).toLowerCase();
            // The question is the task tag, which lets onTaskCompleted write the remote URL back
            // to it.
            return UploadTask.createTask(option, targetPath, audioFile);
        } else {
            return null;
        }
    }

    private boolean hasRecordPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both storage permissions must be granted.
     */
    private boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        int result1 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean shouldProceed = true;
        // For this code any single denial stops the flow; an empty result array leaves
        // shouldProceed true.
        if (REQUEST_RECORD_AUDIO_PERMISSION == requestCode) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    shouldProceed = false;
                    break;
                }
            }
        }
        if (shouldProceed) {
            // openAudioBottomSheet checks the permissions again and requests whatever is still
            // missing.
            openAudioBottomSheet();
        } else {
            // After a denial the alert offers the app settings screen.
            showAlert(getString(R.string.get_rating_activity_missing_permission), getString(R.string.get_rating_activity_missing_permission_desc));
        }
    }

    @Override
    public void onAudioPermissionMissing(AudioRecordingViewV2 bottomSheetView, boolean hasRecordPermission, boolean hasStoragePermission) {
        if (bottomSheetView == null) {
            return;
        }
        // Kept so openAudioBottomSheet can use this view once the permission result comes in.
        this.audioRecordingView = bottomSheetView;
        List<String> permissions = new ArrayList<>();
        if (!hasRecordPermission) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!hasStoragePermission) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActivityCompat.requestPermissions(GetRatingActivityV3.this, permissions.toArray(new String[0]), REQUEST_RECORD_AUDIO_PERMISSION);

    }

    @Override
    public void onStartRecordingTap(AudioRecordingViewV2 bottomSheetView) {
        // Submit is disabled while recording and enabled again by the stop, close or alert-cancel
        // paths.
        updateSubmitState(false);
        audioRecordingView = bottomSheetView;
        openAudioBottomSheet();
        new CleverTapEvent.Builder().createEvent(getActivity(), "event_orderrating")
                .setAction("audio_record_click")
                .setLabel("Audio Feedback")
                .useCommonDimension()
                .build().send();
    }

    @Override
    public void onStartPlay() {
        updateSubmitState(false);
    }

    @Override
    public void onStopPlay() {
        updateSubmitState(true);
    }

    @Override
    public void onStopRecording() {
        updateSubmitState(true);
    }

    @Override
    public void onCreateOrUpdateAudioFile(String filePath) {
        this.filePath = filePath;
    }

    private void navigateToSettingScreen() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings screen is started as a new task; any failure to open it shows a
            // message.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.get_rating_activity_permission_error), Toast.LENGTH_SHORT).show();
        }

    }

    private void loadCred() {
        // Credentials are looked up by this key; the response is handled in processCredResponse.
        CredRequest credRequest = new CredRequest("s3_access_buyer");
        ApiClient.getInstance().getAppConfig(this, TAG, this, credRequest);
    }

    /**
     * Opens the recording sheet when both permissions are granted, otherwise requests the missing
     * ones. It needs audioRecordingView, set by onStartRecordingTap or onAudioPermissionMissing.
     */
    private void openAudioBottomSheet() {
        boolean hasStoragePermission = hasStoragePermission();
        boolean hasRecordPermission = hasRecordPermission();
        if (hasRecordPermission && hasStoragePermission) {
            try {
                // Any exception from the view's state check is swallowed so the sheet still opens.
                audioRecordingView.validateState();
            } catch (Exception ex) {
            }
            AudioFeedbackBottomSheetDialog dialog = new AudioFeedbackBottomSheetDialog();
            dialog.setAudioFeedbackCallback(new AudioFeedbackBottomSheetDialog.AudioFeedbackCallback() {

                @Override
                public void afterStartRecording() {
                    new CleverTapEvent.Builder().createEvent(getActivity(), "event_recordaudio")
                            .setAction("start_recording_click")
                            .setLabel("Start Recording")
                            .useCommonDimension()
                            .build().send();
                }

                @Override
                public void afterStopRecording() {
                    // Redrawing the list lets the audio group show the new recording.
                    if (orderRatingMasterAdapter != null) {
                        orderRatingMasterAdapter.notifyDataSetChanged();
                    }
                    updateSubmitState(true);
                    new CleverTapEvent.Builder().createEvent(getActivity(), "event_recordaudio")
                            .setAction("stop_recording_click")
                            .setLabel("Stop Recording")
                            .useCommonDimension()
                            .build().send();
                }

                @Override
                public void onPermissionMissing(boolean audioPermissionMissing, boolean audioStoragePermissionMissing) {

                }

                @Override
                public void onCloseAudioBottomSheet() {
                    if (orderRatingMasterAdapter != null) {
                        orderRatingMasterAdapter.notifyDataSetChanged();
                    }
                    updateSubmitState(true);
                }
            });
            Bundle bundle = new Bundle();
            // The sheet receives the recording path through its arguments under the key filePath.
            String filePath = audioRecordingView.getAudioFilePath();
            bundle.putString("filePath", filePath);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "AudioFeedbackDialog");
            return;
        }
        List<String> permissions = new ArrayList<>();
        if (!hasStoragePermission) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!hasRecordPermission) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        ActivityCompat.requestPermissions(GetRatingActivityV3.this, permissions.toArray(new String[0]), REQUEST_RECORD_AUDIO_PERMISSION);

    }

    /**
     * checkNextStatus runs on every call, so with several orders the next button is shown and
     * enabled even when enable is false.
     */
    private void updateSubmitState(boolean enable) {
        submitBT.setEnabled(enable);
        checkNextStatus();
    }

    private void attemptRemoveRecording() {
        // Deletes the last reported recording; errors are only logged.
        if (this.filePath != null) {
            try {
                File recordingFile = new File(filePath);
                if (recordingFile.exists()) {
                    recordingFile.delete();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The recording is removed before the base class tears down the activity.
        attemptRemoveRecording();
        super.onDestroy();
    }

    @Override
    public void onErrorDetected(int x, int y, int coordinate) {
        if (orderRatingTV != null) {
            orderRatingTV.smoothScrollBy(x, y);
        }
    }

    @Override
    public void onClick(View view) {

        // One listener serves submit and close, so the view ID decides the action.
        if (view.getId() == R.id.submitBT) {
            validateAndAttemptSaveRating();

        }else if(view.getId() == R.id.closeIV){
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_orderrating")
                    .setAction("back_button_click")
                    .setLabel("Close Button")
                    .addCustomDimension( "page_source", pageSource)
                    .useCommonDimension()
                    .build()
                    .send();
            // The close button reports RESULT_OK, the same as a completed rating.
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached on start and detached in onStop, so clicks while stopped do
        // nothing.
        findViewById(R.id.closeIV).setOnClickListener(this);
        submitBT.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        findViewById(R.id.closeIV).setOnClickListener(null);
        submitBT.setOnClickListener(null);
        // Lets the recording view react to the activity stopping.
        if (audioRecordingView != null) {
            audioRecordingView.onActivityStop();
        }

    }

    @Override
    public void onSmileyClick(Item item, Option option) {
        Log.d(TAG, "onSmileyClick");
        if (option == null) {
            return;
        }
        new CleverTapEvent.Builder().createEvent(getActivity(), "event_orderrating")
                .setAction("ratinginput_click")
                .setLabel(String.valueOf(option.getOptionValue()))
                .addCustomDimension("orderitem_id", String.valueOf(item.getOrderItemId()))
                .useCommonDimension()
                .build().send();
    }

    @Override
    public void onTagItemClick(Item item, Option option) {
        Log.d(TAG, "onTagItemClick");
        if (option == null) {
            return;
        }
        if (item == null) {
            return;
        }
        new CleverTapEvent.Builder().createEvent(getActivity(), "event_orderrating")
                .setAction("dispositioninput_click")
                .setLabel(option.getOptText())
                .addCustomDimension("orderitem_id", String.valueOf(item.getOrderItemId()))
                .useCommonDimension()
                .build().send();
    }

    /**
     * Loads the order after the current one and wraps around. For example, with three orders and
     * the third shown, index 3 wraps to 0; an order not in the list gives index -1, so the first
     * order loads.
     */
    private void nextRating() {
        if (currentSelectedOrder == null) {
            return;
        }
        int index = basicOrderRatingList.indexOf(currentSelectedOrder);
        index++;
        // If max index reached then goto first index
        if (index >= basicOrderRatingList.size()) {
            index = 0;
        }
        Order nextOrder = basicOrderRatingList.get(index);
        updateToolbar(nextOrder.getCompanyName() + "(" + nextOrder.getCity() + ")");
        load(nextOrder);
    }

    /**
     * Permission alert on the shared dialog layout: button2 opens app settings, button1 cancels
     * and turns submit back on. The title argument is not placed in the layout.
     */
    private void showAlert(String title, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.message);
        Button dialogButton = (Button) dialog.findViewById(R.id.button1);
        Button dialogButtonOk = (Button) dialog.findViewById(R.id.button2);
        textView.setText(message);
        dialogButtonOk.setText(getString(R.string.get_rating_activity_open_Settings));
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                navigateToSettingScreen();
            }
        });
        dialogButton.setText(getString(R.string.app_cancel));
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateSubmitState(true);
            }
        });

        dialog.show();
    }

    /**
     * After a poor rating, offers to book a return for the current order; both answers close this
     * screen, and the result has already been set to RESULT_OK.
     */
    private void showPoorRatingDialog() {

        if (currentSelectedOrder != null) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);
            TextView textView = (TextView) dialog.findViewById(R.id.message);
            Button dialogButton = (Button) dialog.findViewById(R.id.button1);
            Button dialogButtonOk = (Button) dialog.findViewById(R.id.button2);
            textView.setText("Do you wish to book a return for this order?");
            dialogButtonOk.setText("Yes");
            dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Consignment ID, seller name and SK consignment ID go to
                    // InitiateReturnActivity inside one bundle extra.
                    Bundle bundle = new Bundle();
                    bundle.putLong("ConsignmentId", currentSelectedOrder.getConsignmentID());
                    bundle.putString("SellerName", currentSelectedOrder.getCompanyName());
                    bundle.putString("SkConsignmentId", currentSelectedOrder.getSkConsignmentId());
                    Intent intent =
                            new Intent(getActivity(), InitiateReturnActivity.class);
                    intent.putExtra("BundleData", bundle);
                    startActivity (intent);
                    finish();
                }
            });
            dialogButton.setText("No");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();
        } else {
            // Without a current order there is nothing to return, so the screen just closes.
            finish();
        }
    }

    /**
     * Request body for the question fetch; its type lets onApiStart and onInternetError tell a
     * fetch apart from a save.
     */
    public class GetRatingRequest extends BaseApiRequest {
        private long orderId;
        /**
         * Holds the int value that Order.isEditable() returns when load builds the request.
         */
        private int isEditable;

        public GetRatingRequest(long orderId, int isEditable) {
            this.orderId = orderId;
            this.isEditable = isEditable;
        }

        public int getIsEditable() {
            return isEditable;
        }

        public void setIsEditable(int isEditable) {
            this.isEditable = isEditable;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }
}

/*
 * Shows the rating form for one consignment, whose id arrives as a long intent extra. On creation
 * it requests the rating questions; the reply decides the star rating shown, whether the stars can
 * change and whether the submit button appears. Submitting checks that questions loaded, the star
 * rating is nonzero and every mandatory question has a selected option, then sends a save request;
 * a successful save returns RESULT_OK with the star count as "ratingCount". Both requests report
 * through one ApiClient callback interface, so onApiStart, onApiResponse, onApiFailure and
 * onInternetError tell them apart by request or response type. Close and submit listeners are
 * attached in onStart and removed in onStop.
 */
package com.britetro.bizcrum.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.BaseApiRequest;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.GenericResponse;
import com.britetro.bizcrum.api.models.GetRatingQuesRequest;
import com.britetro.bizcrum.api.models.GetRatingQuesResponse;
import com.britetro.bizcrum.api.models.RatingQuestion;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SaveRatingRequest;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.tools.Methods;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GetRatingActivity extends BaseActivity implements View.OnClickListener, ApiClient.ApiCallback<BaseApiResponse>{
    public static final int REQUEST_CODE = 139;
    /**
     * Used as the log tag and passed to every ApiClient call made here.
     */
    private static final String TAG = GetRatingActivity.class.getSimpleName();
    private RatingBar orderRatingBar;
    private long consignmentId;
    /**
     * Stays null until a successful question reply arrives; saveRating refuses to send while it is
     * null or empty.
     */
    private List<RatingQuestion> questions;
    private RecyclerView recyclerView;
    private Button submitBT;

    private void initialize() {
        orderRatingBar = (RatingBar) findViewById(R.id.orderRatingBar);
        // Step size 1 keeps ratings to whole stars, which saveRating reads by casting to int.
        orderRatingBar.setStepSize(1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        submitBT = (Button) findViewById(R.id.submitBT);
        // onStart replaces this listener with the activity's own onClick; both routes end in
        // saveRating.
        submitBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetRatingActivity.handleSubmitClick(GetRatingActivity.this);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Defaults to 0 when the extra is missing; the value becomes the object id of both the
        // question and the save requests.
        consignmentId = getIntent().getLongExtra("consignmentId", 0);
        // Submit stays hidden and the stars disabled at 0 until processQuestionResponse accepts a
        // reply, so nothing can be sent before questions load.
        submitBT.setEnabled(false);
        submitBT.setVisibility(View.GONE);
        orderRatingBar.setEnabled(false);
        orderRatingBar.setRating(0);
        load();

    }

    private void load() {
        GetRatingQuesRequest request = new GetRatingQuesRequest(1);
        request.setObjectID(consignmentId);
        // Results come back through the ApiCallback methods below; reloadQuestions calls this
        // again for a retry.
        ApiClient.getInstance().getOrderRating(this, TAG, this, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_rating);
        initialize();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeIV:
                onBackPressed();
                break;
           case R.id.submitBT:
               saveRating();
        }
    }

    /**
     * Listeners are attached here and cleared in onStop, so clicks are only handled while the
     * screen is visible.
     */
    @Override
    public void onStart() {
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

    @Override
    public void onPause() {
        super.onPause();
        Methods.hideSoftKeyboard(this);
    }

    @Override
    public void onApiStart(Object tag, BaseApiRequest request) {
        // All handling is skipped when super.k() returns false; both request types then make the
        // same p call.
        if(!super.k()){
            return;
        }
        if(request instanceof GetRatingQuesRequest){
            p("Please wait...", false);
        } else if(request instanceof SaveRatingRequest){
            p("Please wait...", false);
        }
    }

    @Override
    public void onApiResponse(Object tag, BaseApiRequest request, Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if(!super.k()){
            return;
        }
        super.j();
        if(response == null && response.body() == null){
            return;
        }
        // The body's type picks the path: question replies refresh the form, while a
        // GenericResponse is acted on only when it answers a SaveRatingRequest.
        BaseApiResponse apiResponse = response.body();
        if(apiResponse instanceof GetRatingQuesResponse){
            processQuestionResponse((GetRatingQuesResponse) apiResponse);
        } else if(apiResponse instanceof GenericResponse) {
            if (request instanceof SaveRatingRequest) {
                SaveRatingRequest saveRatingRequest = (SaveRatingRequest) request;
                // The server message is shown either way; only on success does the launching
                // intent come back as RESULT_OK with the submitted star count as ratingCount.
                Toast.makeText(this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (apiResponse.isApiSuccess()) {
                    Intent intent = getIntent();
                    intent.putExtra("ratingCount", saveRatingRequest.getRatingCount());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        }
    }

    @Override
    public void onApiFailure(String tag, Object extra, BaseApiRequest request, Call<BaseApiResponse> call, Throwable t) {
        super.onApiFailure(tag, extra, request, call, t);
        if(!super.k()){
            return;
        }
        super.j();
        Log.e(TAG, t.toString(), t);
        // Cancelled calls are logged and show nothing further.
        if(call.isCanceled()){
            Log.e(TAG, "request was cancelled");
            return;
        }

        String msg;
        // Timeouts and socket errors get the slow-connection text, an unknown host or refused
        // connection gets the check-connection text, and anything else a generic message.
        if(t instanceof SocketTimeoutException || t instanceof SocketException){
            msg =  getActivity().getResources().getString(R.string.internet_is_slow_or_server_not_responding);
        } else if(t instanceof UnknownHostException || t instanceof ConnectException){
            msg = getActivity().getResources().getString(R.string.please_check_your_internet_connection);
        } else {
            msg =  "Some Error occurred, Please try again...";
        }
        Object o = call.request().tag();
        String methodName = null;
        if(o instanceof RequestTag){
            RequestTag tag1 = (RequestTag) call.request().tag();
            methodName = tag1.getSource();
        }
        switch(methodName){
            case "getRatingQuestions":
                break;
        }

        // The error view is shown with retry on but no retry callback.
        showNoInternet(true, msg, null);

    }

    @Override
    public void onInternetError(BaseApiRequest request) {
        if(!super.k()){
            return;
        }
        super.j();
        // Only a failed question load offers retry, which reloads the questions; a failed save
        // shows the message without retry.
        boolean showRetry = false;
        RetryCallback retryCallback = null;
        if(request instanceof GetRatingQuesRequest) {
            showRetry = true;
            retryCallback = new RetryCallback() {
                @Override
                public void onRetry() {
                    reloadQuestions(GetRatingActivity.this);
                }
            };
        }
        showNoInternet(showRetry,  getActivity().getResources().getString(R.string.please_check_your_internet_connection), retryCallback);
    }


    @Override
    public BaseActivity getActivity() {
        return this;
    }


    public static void reloadQuestions(GetRatingActivity activity) {
        activity.load();
    }

    private void processQuestionResponse(GetRatingQuesResponse getRatingQuesResponse) {
        // The form is reset first, so a null or unsuccessful reply leaves submit hidden and the
        // stars disabled at 0.
        submitBT.setVisibility(View.GONE);
        orderRatingBar.setEnabled(false);
        orderRatingBar.setRating(0);
        if(getRatingQuesResponse == null){
            return;
        }
        if(!getRatingQuesResponse.isApiSuccess()){
         Toast.makeText(this, getRatingQuesResponse.getMessage(), Toast.LENGTH_SHORT).show();
         return;
        }
        questions = (List) getRatingQuesResponse.getPayload();
        // The server's rating is shown and the stars enabled; an editable reply shows submit and
        // lets the stars change, otherwise setIsIndicator(true) makes the bar display-only.
        orderRatingBar.setRating(getRatingQuesResponse.getRatingCount());
        orderRatingBar.setEnabled(true);
        if(getRatingQuesResponse.isEditable()) {
            submitBT.setVisibility(View.VISIBLE);
            submitBT.setEnabled(true);
            orderRatingBar.setIsIndicator(!getRatingQuesResponse.isEditable());
        } else{
            submitBT.setVisibility(View.GONE);
            orderRatingBar.setIsIndicator(!getRatingQuesResponse.isEditable());
        }


    }

    public static void handleSubmitClick(GetRatingActivity activity) {
        activity.saveRating();
    }

    /**
     * Checks run in order: questions loaded, nonzero stars, then each question; for example a bar
     * at 3.0 sends ratingCount 3, while 0.0 stops with a toast.
     */
    private void saveRating() {
        if(questions == null || questions.isEmpty()){
            Toast.makeText(this, "Unable to save rating", Toast.LENGTH_SHORT).show();
            return;
        }
        if(((int) orderRatingBar.getRating()) == 0){
            Toast.makeText(this, "Please give Order Rating", Toast.LENGTH_SHORT).show();
            return;
        }
        SaveRatingRequest rating = new SaveRatingRequest(1);
        for (int i = 0; i < questions.size(); i++){
            RatingQuestion question = questions.get(i);
            // Null entries are skipped; the first mandatory question without a selection aborts
            // the save and names that question.
            if(question == null){
                continue;
            }
            RatingQuestion.Option selectedOption = question.findSelected();
            if(question.isMandatory() &&  selectedOption == null){
                Toast.makeText(this, "Please Rate " + question.getqText(), Toast.LENGTH_SHORT).show();
                return;
            }
            // An answered question sends the option's remarks when it has any, otherwise its
            // option id; unanswered optional questions send nothing.
            if(selectedOption != null) {
                if (selectedOption.hasRemarks()){
                    rating.addAnswer(question.getQuestionID(), selectedOption.getRemarks());
                } else{
                    rating.addAnswer(question.getQuestionID(), selectedOption.getOptionID());
                }
            }
        }
        rating.setObjectID(consignmentId);
        rating.setRatingCount((int) orderRatingBar.getRating());
        ApiClient.getInstance().saveFullRating(this, TAG, this, rating);


    }
}

/*
 * Runs the registration screen. On the first resume it checks connectivity and fetches the
 * optional signup questions. Pressing sign-up validates the form in a fixed order and collects the
 * selected answers into a LocalUser. It then asks the server whether the mobile number is already
 * registered. The fragment is the Retrofit callback for both requests, and it dispatches on the
 * runtime type of the response body. Both requests share one progress dialog, the questionList
 * that feeds the adapter, and the localUser that later travels to VerifyOtpActivity.
 */
package com.britetro.bizcrum.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.LoginRegisterActivity;
import com.britetro.bizcrum.activities.VerifyOtpActivity;
import com.britetro.bizcrum.adapters.others.GenericQuestionsAdapter;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CheckMobileResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SignupDataResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.GenericAnswer;
import com.britetro.bizcrum.models.GenericQuestion;
import com.britetro.bizcrum.models.LocalUser;
import com.britetro.bizcrum.tools.CustomInputFilters;
import com.britetro.bizcrum.tools.Methods;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One callback object serves two calls. The signup-data call returns a SignupDataResponse, and the
 * mobile check is cast to this callback type, so onResponse has to tell the two results apart by
 * body type.
 */
public class RegisterFragment extends VPBaseFragment implements View.OnClickListener, Callback<BaseApiResponse> {

    public static final String TAG = RegisterFragment.class.getSimpleName();
    private static final String ARG_PARAM_SOURCE = "source";
    /**
     * onResume loads data and sends the page view only while this is true, then clears it. Because
     * the instance is retained, a configuration change does not reload.
     */
    public boolean needsLoad = true;
    /**
     * Pre-incremented on every mobile check, so the first request sends 1, a second attempt sends
     * 2, and so on.
     */
    private int attemptCounter = 0;
    private boolean isFirst = true;
    private String mSource;
    private TextView mobileCodeTV;
    private EditText mobileNumET, companyNameET, passwordET;
    private Button signUpBT, signInBT;
    /**
     * Built by attemptSignUp and read by processCheckMobile, the OTP dialog and
     * takeUserToVerifyOtp. It must be set before validateMobileWithServer runs, because that
     * method reads its country code and number.
     */
    private LocalUser localUser;

    /**
     * A single dialog shared by both requests. Whichever callback arrives dismisses it and nulls
     * the field, so a later request can create a fresh one.
     */
    private ProgressDialog progressDialog;

    /**
     * Created once in onCreate and kept for the fragment's life. The adapter receives this same
     * list, and the user's option selections are read back from its items.
     */
    private List<GenericQuestion> questionList;
    private RecyclerView questionRecyclerView;

    public RegisterFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the caller's source in the arguments. onCreate copies it to mSource, which is
     * reported as page_source in the page-view event.
     */
    public static RegisterFragment newInstance(String param1) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_SOURCE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run top to bottom and stop at the first failure with a toast, without sending any
     * request. For example, "ab" passes the first check but fails the three-character minimum.
     */
    private void attemptSignUp() {
        Methods.hideSoftKeyboard(getActivity());
        String mobileNum = mobileNumET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();
        String companyName = companyNameET.getText().toString().trim();

        if (!Methods.valid(companyName)) {
            Toast.makeText(getActivity(), "Please enter valid Shop Name", Toast.LENGTH_LONG).show();
            return;
        }
        if (companyName.length() < 3) {
            Toast.makeText(getActivity(), "Shop name should be minimum 3 character long", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Methods.isStartAlphanumericCharacter(companyName)) {
            Toast.makeText(getActivity(), "Shop Name Can't start with Special Characters", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Methods.isValidCompanyName(companyName)) {
            Toast.makeText(getActivity(), "Do not enter Special Characters in Shop Name", Toast.LENGTH_LONG).show();
            return;
        }
        // The input filter already caps typed input at 30 characters, so this check only catches
        // text that arrives some other way.
        if (companyName.length() > 30) {
            Toast.makeText(getActivity(), "Shop Name can't have more than 30 characters", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Methods.valid(mobileNum)) {
            Toast.makeText(getActivity(), "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // One field accepts either a phone number or an email, and this branch picks which
        // validator applies. The same value is later stored as both email id and mobile number.
        if (Methods.isMobileNumber(mobileNum)) {
            if (!Methods.isValidPhoneNumber(mobileNum)) {
                Toast.makeText(getActivity(), "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (!Methods.isValidEmail(mobileNum)) {
                Toast.makeText(getActivity(), "Invalid Email", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The check runs on the trimmed text, so "abc12" (five characters) is rejected and any
        // six-character password passes.
        if (password.isEmpty() || password.length() < 6) {
            Toast.makeText(getActivity(), "Invalid Password", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mandatory questions are enforced only while the question list is visible. When it is
        // hidden, unanswered questions never block sign-up.
        if (questionRecyclerView.getVisibility() == View.VISIBLE && questionList != null && !questionList.isEmpty()) {
            for (int i = 0; i < questionList.size(); i++) {
                GenericQuestion question = questionList.get(i);
                if (question.getMandatory() && !question.hasAnyOptionSelected()) {
                    Toast.makeText(getActivity(), question.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Stays null unless at least one question has a selection, so LocalUser receives null
        // rather than an empty list when nothing was answered.
        List<GenericAnswer> answerList = null;
        if (questionList != null) {
            for (int i = 0; i < questionList.size(); i++) {
                GenericQuestion question = questionList.get(i);
                if (question.hasAnyOptionSelected()) {
                    if (answerList == null) {
                        answerList = new ArrayList<>();
                    }
                    GenericAnswer answer = new GenericAnswer();
                    answer.setQuestionId(question.getQuestionId());
                    answer.setQuestion(question.getTitle());
                    answer.setOptionList(question.getSelected());
                    answerList.add(answer);
                }
            }
        }
        // Apart from the user's input, the fields are fixed: country code "91", country "India",
        // and an empty profile type and parent id.
        localUser = new LocalUser();
        localUser.setProfileTypeId("");
        localUser.setAnswerList(answerList);
        localUser.setEmailId(mobileNum);
        localUser.setMobileNumber(mobileNum);
        localUser.setPassword(password);
        localUser.setCompanyName(companyName);
        localUser.setParentId("");
        localUser.setCountryCode("91");
        localUser.setCountry("India");
        localUser.setAaId(Methods.getAId(getActivity()));

        validateMobileWithServer();
    }

    /**
     * Fetches signup questions with key 1. The request is tagged with source "loadSignupData" so
     * that onFailure can recognise it and offer a retry. The progress dialog is shown before the
     * call is enqueued.
     */
    private void load() {
        int key = 1;
        Map<String, Object> requestParamsMap = new HashMap<>();
        requestParamsMap.put("key", key);
        Call call = ApiClient.getApiInterface().getSignupData(requestParamsMap);
        // The source and request info are set only when the request's tag is a RequestTag.
        // Otherwise onFailure sees no source and offers no retry.
        if (call.request().tag() instanceof RequestTag) {
            ((RequestTag) call.request().tag()).setSource("loadSignupData");
            ((RequestTag) call.request().tag()).setRequestInfo(requestParamsMap.toString());
        }
        progressDialog = Methods.setUpProgressDialog(getActivity(), "Please wait...", false, null);
        call.enqueue(this);
    }

    /**
     * Shown when the number already exists. "Sign in" dismisses the dialog and switches to the
     * login fragment. "Login via OTP" opens VerifyOtpActivity with the current localUser and home
     * set to "home".
     */
    private void loginByOTP() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.custom_dialog_white_layout);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.message);
        Button dialogButton = (Button) dialog.findViewById(R.id.button1);
        Button dialogButton2 = (Button) dialog.findViewById(R.id.button2);
        dialogMessage.setText("Account with this number already exists.");
        dialogButton.setText("Login via OTP");
        dialogButton2.setText("Sign in");
        // if sign in button is clicked, close the custom dialog and open the login screen
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                ((LoginRegisterActivity) getActivity()).navigateToLoginFragment();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent verifyOtpIntent = new Intent(getActivity(), VerifyOtpActivity.class);
                verifyOtpIntent.putExtra("LOCAL_USER", localUser);
                verifyOtpIntent.putExtra("home", "home");
                startActivity(verifyOtpIntent);
                // Finishing the host activity removes registration from the back stack once OTP
                // verification starts.
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Static entry point used by both retry callbacks to rerun load on the given fragment.
     */
    public static void retryLoad(RegisterFragment fragment) {
        fragment.load();
    }

    // Loads the signup data, or shows the no-internet view with a retry option
    public void checkInternetAndLoad() {
        // With a connection the data loads directly. Without one, the no-internet view is shown
        // with a retry that runs load without checking connectivity again.
        if (Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(true, getContext().getResources().getString(R.string.please_check_your_internet_connection),
                    new RetryCallback() {
                        @Override
                        public void onRetry() {
                            retryLoad(RegisterFragment.this);
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The analytics event is sent after attemptSignUp returns, so it fires on every sign-up tap,
     * whether or not validation passed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signUpBT:
                attemptSignUp();
                Bundle infoBundle = new Bundle();
                infoBundle.putString("event_category", "Registration");
                infoBundle.putString("event_action", "button_click");
                infoBundle.putString("event_label", "Register");
                GTMUtils.sendGTMEvent(getActivity(), "event_registration", infoBundle, true);
                break;
            // This branch assumes the host is a LoginRegisterActivity, since it casts
            // getActivity() to call navigateToLoginFragment.
            case R.id.signInBT:
                ((LoginRegisterActivity) getActivity()).navigateToLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Registration");
                bundle.putString("event_action", "button_click");
                bundle.putString("event_label", "Already Registered");
                GTMUtils.sendGTMEvent(getActivity(), "event_registration", bundle, true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, including needsLoad, questionList and attemptCounter, across
        // configuration changes. Views are recreated in onCreateView, but fields persist.
        setRetainInstance(true);
        if (getArguments() != null) {
            mSource = getArguments().getString(ARG_PARAM_SOURCE);
        }
        questionList = new ArrayList<>();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the form, wires both buttons to onClick and sets the fixed "+91" prefix.
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        mobileCodeTV = (TextView) view.findViewById(R.id.mobileCodeTV);
        mobileNumET = (EditText) view.findViewById(R.id.mobileNumET);
        companyNameET = (EditText) view.findViewById(R.id.companyNameET);
        passwordET = (EditText) view.findViewById(R.id.passwordET);
        signUpBT = (Button) view.findViewById(R.id.signUpBT);
        signInBT = (Button) view.findViewById(R.id.signInBT);
        questionRecyclerView = (RecyclerView) view.findViewById(R.id.questionRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        questionRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts hidden. processSignupData shows the list only when the server returns at least
        // one question.
        questionRecyclerView.setVisibility(View.GONE);
        signUpBT.setOnClickListener(this);
        signInBT.setOnClickListener(this);
        // Limits shop-name input to 30 characters drawn from letters, digits, '&', '.' and space.
        companyNameET.setFilters(new InputFilter[]{
                new CustomInputFilters.LengthWithAllowedCharsFilter(30, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789&. ")});
        mobileCodeTV.setText("+91");
        // The return value of the visibility toggle decides whether the touch is consumed.
        passwordET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return Methods.togglePasswordVisibility(getActivity(), motionEvent, passwordET);
            }
        });
        return view;
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        Log.e(TAG, t.toString(), t);
        if (!isFragmentActive()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        String errorMessage;
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorMessage = getContext().getResources().getString(R.string.please_check_your_internet_connection);
        } else if (t instanceof SocketTimeoutException || t instanceof SocketException) {
            errorMessage = getContext().getResources().getString(R.string.internet_is_slow_or_server_not_responding);
        } else {
            errorMessage = "Some Error occurred, Please try again...";
        }
        String source = null;
        if (call.request().tag() instanceof RequestTag) {
            source = ((RequestTag) call.request().tag()).getSource();
        }
        boolean retry = false;
        RetryCallback retryCallback = null;
        // A null source is mapped to "" because switching on a null String throws
        // NullPointerException.
        switch (source == null ? "" : source) {
            case "loadSignupData":
                retry = true;
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        retryLoad(RegisterFragment.this);
                    }
                };
                break;
        }
        showNoInternet(retry, errorMessage, retryCallback);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3 with the first permission granted reruns the mobile check. Any other
        // result is ignored.
        if (grantResults != null && grantResults.length != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && requestCode == 3) {
            validateMobileWithServer();
        }
    }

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
        BaseApiResponse apiResponse = response != null ? response.body() : null;
        if (apiResponse != null) {
            if (apiResponse instanceof CheckMobileResponse) {
                processCheckMobile((CheckMobileResponse) apiResponse);
            } else if (apiResponse instanceof SignupDataResponse) {
                processSignupData((SignupDataResponse) apiResponse);
            }
        } else {
            Log.e(TAG, "Response is NULL");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per retained instance: it loads the questions and sends the page view, then
        // clears needsLoad so later resumes do neither.
        if (needsLoad) {
            checkInternetAndLoad();
            needsLoad = false;
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "Registration");
                bundle.putString("event_category", "Registration");
                bundle.putString("page_source", mSource);
                GTMUtils.sendGTMEvent(getActivity(), "page_view", bundle, true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Saves the remember-me status with the entered number before branching. Status 2 continues to
     * OTP verification, and any other status is treated as an existing account and opens the
     * choice dialog.
     */
    private void processCheckMobile(CheckMobileResponse response) {
        Methods.saveRememberMeStatus(getActivity(), true, localUser.getMobileNumber());
        if (response != null) {
            if (response.getStatus() == 2) {
                takeUserToVerifyOtp();
            } else {
                Log.d(TAG, "Mobile Already Exists:" + response.getMessage());
                loginByOTP();
            }
        } else {
            Toast.makeText(getActivity(), "Unable to Verify Mobile Number, Please try again...", Toast.LENGTH_SHORT).show();
        }
    }

    private void processSignupData(SignupDataResponse response) {
        if (response == null) {
            return;
        }
        synchronized (this) {
            // The retained list is cleared and refilled in place rather than replaced, so the
            // field and the adapter share one list.
            questionList.clear();
        }
        if (response.getQuestionList() != null && !response.getQuestionList().isEmpty()) {
            questionList.addAll(response.getQuestionList());
        }
        // A non-empty list gets a new adapter and becomes visible. An empty one is hidden and its
        // adapter is removed, which also turns off the mandatory-question check.
        if (questionList != null && !questionList.isEmpty()) {
            questionRecyclerView.setVisibility(View.VISIBLE);
            questionRecyclerView.setAdapter(new GenericQuestionsAdapter(getActivity(), questionList));
        } else {
            questionRecyclerView.setVisibility(View.GONE);
            questionRecyclerView.setAdapter(null);
        }
    }

    /**
     * Unlike the dialog's OTP path, this one sends home "next", M_SOURCE "Register" and source 1.
     * It then finishes the host activity.
     */
    private void takeUserToVerifyOtp() {
        Intent verifyOtpIntent = new Intent(getActivity(), VerifyOtpActivity.class);
        verifyOtpIntent.putExtra("LOCAL_USER", localUser);
        verifyOtpIntent.putExtra("home", "next");
        verifyOtpIntent.putExtra("M_SOURCE", "Register");
        verifyOtpIntent.putExtra("source", 1);
        startActivity(verifyOtpIntent);
        getActivity().finish();
    }

    /**
     * Sends "0", the device id, the country code, the number and the incremented attempt count.
     * When the connectivity check fails, no request is sent and no progress dialog appears.
     */
    private void validateMobileWithServer() {
        if (Methods.isInternetConnected(getActivity(), true)) {
            progressDialog = Methods.setUpProgressDialog(getActivity(), "Please wait...", false, null);
            Call<CheckMobileResponse> mobileVerifyCall = ApiClient.getApiInterface().checkUserMobileNumberExistence("0", Methods.getUniqueDeviceID(getActivity()), localUser.getCountryCode(), localUser.getMobileNumber(), ++attemptCounter);
            // The cast through the raw Callback type lets this BaseApiResponse callback receive
            // the CheckMobileResponse call.
            mobileVerifyCall.enqueue((Callback<CheckMobileResponse>) (Callback) this);
        }
    }
}

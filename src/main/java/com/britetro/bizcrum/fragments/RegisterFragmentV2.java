/*
 * Shows a sign-up screen that first fetches optional signup questions, then checks the shop name,
 * the optional password and any mandatory questions before sending a signup request. On first
 * start, checkAndLoad calls load, which enqueues the questions request with this fragment as its
 * Retrofit callback. onResponse hands a SignupDataResponse to processSignupData, which refills
 * questionList and shows or hides the list. The create-account button runs attemptSignUp, which
 * builds a LocalUser for userRegistration. That method posts the request with the OTP object id
 * from the LUser argument, saves the returned BUser and tells the host through RegisterListener.
 */
package com.britetro.bizcrum.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.segment.analytics.Analytics;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.GenericQuestionsAdapter;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.LoginResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SignupDataResponse;
import com.britetro.bizcrum.api.models.SignupRequest;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.GenericAnswer;
import com.britetro.bizcrum.models.GenericQuestion;
import com.britetro.bizcrum.models.LUser;
import com.britetro.bizcrum.models.LocalUser;
import com.britetro.bizcrum.tools.CustomInputFilters;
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
 * Acts as the Retrofit callback only for the signup-data request; the signup call in
 * userRegistration uses its own anonymous callback.
 */
public class RegisterFragmentV2 extends BaseFragment implements Callback<BaseApiResponse>{
    private static final String TAG = RegisterFragmentV2.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the LUser and onCreate reads it back.
     */
    private static final String ARG_PARAM_L_USER = "l_user";

    /**
     * Shared by both requests: each enqueue stores a new dialog here, and each callback dismisses
     * it if showing and sets the field to null, so a second callback finds nothing to dismiss.
     */
    private ProgressDialog progressDialog;

    private EditText shopNameET,passwordET;
    private Button createAccountBT;

    private RecyclerView questionRecyclerView;
    /**
     * Created once in onCreate and refilled in place, so the same instance is handed to the
     * adapter and read by attemptSignUp for mandatory checks and selected options.
     */
    private List<GenericQuestion> questionList;

    /**
     * Set in onAttach from the host context, which must implement RegisterListener.
     */
    private RegisterListener mRegisterListener;

    /**
     * The two validation views double as flags: the password watcher enables each one while its
     * rule holds, and attemptSignUp and getPasswordValidationErrorMessage read the enabled state
     * back.
     */
    private TextView privacyLinkTV, validationOneDigit, validationSixChar;

    /**
     * Read from the arguments in onCreate; it supplies the mobile number, the country code and the
     * OTP object id, so it must be present before the button is pressed.
     */
    private LUser lUser;

    private LocalUser localUser;

    private View mainParentContainer;

    private CheckBox waConsentCB;

    /**
     * Lets onStart load the questions only on the first start of this instance, not each time the
     * fragment returns to the foreground.
     */
    private boolean isFirstTime = true;


    public RegisterFragmentV2() {
        // Required empty public constructor
    }

    /**
     * Loads at once when connected; otherwise shows the no-internet screen, whose retry calls load
     * directly without checking connectivity again.
     */
    void checkAndLoad(){
        if(Methods.isInternetConnected(getContext())){
            load();
        }else {
            showNoInternet(true, getString(R.string.please_check_your_internet_connection), new RetryCallback(){
                @Override
                public void onRetry() {
                    load();
                }
            });
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a snackbar: mandatory
     * questions, then the shop name, then the password. Only when all pass is a LocalUser built
     * and sent.
     */
    private void attemptSignUp(){
        Methods.hideSoftKeyboard(getActivity());
        // Both inputs are trimmed, so leading or trailing spaces neither count toward the length
        // rules nor reach the server.
        String cName = shopNameET.getText().toString().trim();
        String cPassword = passwordET.getText().toString().trim();

        List<GenericAnswer> answerList = null;
        // Mandatory questions are enforced only while the list is visible, which processSignupData
        // allows only when at least one question arrived.
        if(questionRecyclerView.getVisibility() == View.VISIBLE && questionList!=null && !questionList.isEmpty()){
            for(int i=0;i<questionList.size();i++){
                GenericQuestion genericQuestion = questionList.get(i);
                if(genericQuestion.getMandatory() && !genericQuestion.hasAnyOptionSelected()){
                    showSnackBar(mainParentContainer,R.drawable.circle_error_red, genericQuestion.getErrorMessage(), Snackbar.LENGTH_SHORT);
                    return;
                }
            }
        }

        // Shop name rules in order: accepted by Methods.valid, at least 3 characters, passes
        // isStartAlphanumericCharacter, passes isValidCompanyName, at most 30 characters. For
        // example, "ab" fails the length rule before any character check runs.
        if(!Methods.valid(cName)){
            showSnackBar(mainParentContainer,R.drawable.circle_error_red, getString(R.string.fragment_register_enter_shop_name),
                            Snackbar.LENGTH_SHORT);
            return;
        }else if(cName.length()<3){
            showSnackBar(mainParentContainer,R.drawable.circle_error_red, getString(R.string.fragment_register_invalid_shop_name),
                            Snackbar.LENGTH_SHORT);
            return;
        }
        else if(!Methods.isStartAlphanumericCharacter(cName)){
            showSnackBar(mainParentContainer, R.drawable.circle_error_red, getString(R.string.fragment_register_special_chars), Snackbar.LENGTH_SHORT);
            return;
        }
        else if(!Methods.isValidCompanyName(cName)){
            showSnackBar(mainParentContainer, R.drawable.circle_error_red, getString(R.string.fragment_register_shop_name_chars),
                            Snackbar.LENGTH_SHORT);
            return;
        }
        else if(cName.length()>30){
            showSnackBar(mainParentContainer,R.drawable.circle_error_red, getString(R.string.fragment_register_shop_name),
                            Snackbar.LENGTH_SHORT);
            return;
        }
        // The password is optional: an empty one skips these rules and is later sent as null,
        // while a non-empty one needs both validation views enabled. For example, "abcdef" has six
        // characters but no digit, so the digit message is shown.
        if(!cPassword.isEmpty() && (!validationOneDigit.isEnabled() || !validationSixChar.isEnabled())){
            String errorMsg = getPasswordValidationErrorMessage();
            showSnackBar(mainParentContainer, R.drawable.circle_error_red, errorMsg, Snackbar.LENGTH_SHORT);
            return;
        }

        // Collects an answer for each question that has a selection, mandatory or not; answerList
        // stays null rather than empty when nothing is selected.
        if(questionList!=null){
            for(int i=0;i<questionList.size();i++){
                GenericQuestion genericQuestion = questionList.get(i);
                if(genericQuestion.hasAnyOptionSelected()){
                    if(answerList == null){
                        answerList = new ArrayList<>();
                    }
                    GenericAnswer genericAnswer = new GenericAnswer();
                    genericAnswer.setQuestionId(genericQuestion.getQuestionId());
                    genericAnswer.setQuestion(genericQuestion.getTitle());
                    genericAnswer.setOptionList(genericQuestion.getSelected());
                    answerList.add(genericAnswer);
                }
            }
        }

        // Mobile number and country code come from the LUser argument, not from this screen's
        // inputs.
        LocalUser user = new LocalUser();
        user.setAnswerList(answerList);
        user.setMobileNumber(lUser.getMobileNumber());
        user.setPassword(cPassword.isEmpty() ? null : cPassword);
        user.setCompanyName(cName);
        user.setWhatsAppConsent(waConsentCB.isChecked());
        user.setCountryCode(lUser.getCountryCode());
        user.setCountry("India");

        userRegistration(user);
    }

    /**
     * Reports the six-character rule before the digit rule, so "ab" gets the length message even
     * though it also lacks a digit; it returns null when both views are enabled, and attemptSignUp
     * calls it only after finding one disabled.
     */
    private String getPasswordValidationErrorMessage(){
        String errorMsg = null;
       if (!validationSixChar.isEnabled()) {
            errorMsg = getString(R.string.pass_should_have_txt) + getString(R.string.validation_min_6_char);
        }
       else if (!validationOneDigit.isEnabled()) {
            errorMsg = getString(R.string.pass_should_have_txt) + getString(R.string.validation_min_1_digit);
        }

        return errorMsg;
    }

    /**
     * Requests the signup questions with key 1 and tags the request with a source name so
     * onFailure can tell which call failed and offer a retry.
     */
    private void load(){
        Call call = ApiClient.getApiInterface().getSignupData(1);
        // The source and info are written only when the request carries a RequestTag object.
        if(call.request().tag() instanceof RequestTag){
            ((RequestTag)call.request().tag()).setSource("loadSignupData");
            ((RequestTag)call.request().tag()).setRequestInfo("key = 1");
        }
        // The dialog is created before enqueue so the callback, which Retrofit delivers later on
        // the main thread, has a dialog to dismiss.
        progressDialog = Methods.setUpProgressDialog(getActivity(),
                                        getString(R.string.app_please_wait), false, null);
        call.enqueue(this);
    }

    /**
     * Factory that stores the source string and the LUser in the fragment arguments, using the
     * setArguments route that recreation restores.
     */
    public static RegisterFragmentV2 newInstance(String source, LUser lUser) {
        RegisterFragmentV2 fragment = new RegisterFragmentV2();
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putParcelable(ARG_PARAM_L_USER, lUser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null response leaves the current list, its adapter and its visibility unchanged.
     */
    private void processSignupData(SignupDataResponse apiResponse){
        if(apiResponse == null){
            return;
        }

        // Clears first so a repeated load replaces the questions instead of appending duplicates.
        synchronized (this){
            questionList.clear();
        }
        if(apiResponse.getQuestionList()!=null && !apiResponse.getQuestionList().isEmpty()) {
            questionList.addAll(apiResponse.getQuestionList());
        }
            // Sets a new adapter on each refill; with no questions the list is hidden and its
            // adapter removed, which also switches off the mandatory check in attemptSignUp.
            if (questionList != null && !questionList.isEmpty()) {
                questionRecyclerView.setVisibility(View.VISIBLE);
                questionRecyclerView.setAdapter(new GenericQuestionsAdapter(getActivity(), questionList));
            } else {
                questionRecyclerView.setVisibility(View.GONE);
                questionRecyclerView.setAdapter(null);
            }
        }

    /**
     * Copies the LocalUser into a SignupRequest and posts it under the OTP object id from lUser;
     * when the connectivity check fails nothing is sent.
     */
    private void userRegistration(final LocalUser user) {

        if (Methods.isInternetConnected(getActivity(), true)) {

            progressDialog = Methods.setUpProgressDialog(getActivity(), getString(R.string.app_please_wait), false, null);
            SignupRequest request = new SignupRequest();
            request.setSignupMethod("android");
            request.setCompanyName(user.getCompanyName());
            request.setCompanyPhone(user.getMobileNumber());
            request.setPassword(user.getPassword());
            request.setCity(user.getCity());
            request.setState(user.getState());
            request.setCountry(user.getCountry());
            request.setCountryCode(user.getCountryCode());
            request.setAnswerList(user.getAnswerList());
            // Referral and the value from getAId are sent as null unless Methods.valid accepts
            // them.
            String referrerCode = Methods.getReferrerCode(getActivity());
            request.setReferral(!Methods.valid(referrerCode) ? null : referrerCode);
            String aId = Methods.getAId(getActivity());
            request.setAaId(Methods.valid(aId) ? aId : null);
            request.setWhatsAppConsent(user.getWhatsAppConsent());
            // Attaches the Segment analytics context as extra info on the request.
            request.setExtraInfo(Analytics.with(getContext()).getAnalyticsContext());
            request.setLegacy(true);
            ApiClient.getApiInterface().signUp(lUser.getOtpObjectId(), request).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    // The reply can arrive after the fragment is gone, so it returns before
                    // touching any view or dialog.
                    if (!isFragmentActive()) {
                        return;
                    }
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }
                    // Retrofit gives a null body for a non-success HTTP status, so that case shows
                    // a snackbar and skips status handling.
                    LoginResponse loginResponse = response.body();
                    if(loginResponse == null){
                        showSnackBar(mainParentContainer,R.drawable.circle_error_red, "Response is Null, Please try again...", Snackbar.LENGTH_SHORT);
                        return;
                    }

                    // Status 0 shows the server message; status 1 with a payload saves the user;
                    // any other status, or status 1 with no payload, falls to the last branch.
                    if (loginResponse.getStatus() == 0) {

                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of throwing.
                        String error = "" + loginResponse.getMessage();
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    } else if (loginResponse.getStatus() == 1 && loginResponse.getPayload() != null) {
                        BUser payload = loginResponse.getPayload();
                        // Stores the dark-store flag and seller id in the shared view model before
                        // the user save starts.
                        sharedViewModel.saveIsDarkStore(payload.isDarkstore(), payload.getSellerId());
                        // Registration counts as finished only after the user is saved; the host
                        // is told only when the save succeeds.
                        payload.saveInBackground(new BUser.SaveCallback() {
                                @Override
                                public void onSave(boolean isSuccess, BUser user) {
                                    // The save result may also arrive after the fragment is gone,
                                    // so the active check is repeated here.
                                    if (!isFragmentActive()) {
                                        return;
                                    }
                                    if(isSuccess){
                                        showSnackBar(mainParentContainer,R.drawable.circle_error_red,
                                                getString(R.string.verify_otp_activity_user_registered),
                                                Snackbar.LENGTH_SHORT);
                                        if(mRegisterListener!=null){
                                            mRegisterListener.afterSuccessfulRegistration();
                                        }
                                    }else {
                                        showSnackBar(mainParentContainer,R.drawable.circle_error_red,
                                                getString(R.string.verify_otp_activity_session_error),
                                                Snackbar.LENGTH_SHORT);
                                    }
                                }
                        });

                    } else {
                        showSnackBar(mainParentContainer,R.drawable.circle_error_red,
                                        getString(R.string.verify_otp_activity_payload_null),
                                        Snackbar.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                    // Logs before the active check so the failure is recorded even when the
                    // fragment is no longer shown.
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
                    Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // counts digits (index 0) and other characters (index 1) in the given text
    public int[] findCharDigitCountInString(String text) {
        // Returns null for null input. Each char counts once, so "ab1" gives {1, 2}, and a
        // surrogate pair adds two to the other count.
        if (text == null) {
            return null;
        }
        int[] counts = new int[2];
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                counts[0]++;
            } else {
                counts[1]++;
            }
        }
        return counts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_register_v2, container, false);

        // Tapping the background hides the keyboard.
        mainParentContainer = rootView.findViewById(R.id.mainParentContainer);
        mainParentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.hideSoftKeyboard(getActivity());
            }
        });

        questionRecyclerView = (RecyclerView)rootView.findViewById(R.id.questionRecyclerView);
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Hidden until processSignupData receives at least one question.
        questionRecyclerView.setVisibility(View.GONE);

        waConsentCB = rootView.findViewById(R.id.waConsentCB);
        // Starts checked, so consent is sent as true unless the user unticks it.
        waConsentCB.setChecked(true);
        // This text is replaced further below by the version that carries the icon.
        waConsentCB.setText(Html.fromHtml(getString(R.string.wa_consent)));
        privacyLinkTV = rootView.findViewById(R.id.privacyLinkTV);
        shopNameET = rootView.findViewById(R.id.shopNameET);
        passwordET = rootView.findViewById(R.id.passwordET);
        validationSixChar = rootView.findViewById(R.id.validationSixChar);
        validationOneDigit = rootView.findViewById(R.id.validationOneDigit);
        createAccountBT = rootView.findViewById(R.id.createAccountBT);

        // Gives the custom filter a limit of 30 and an allowed set of letters, digits, ampersand,
        // dot and space.
        shopNameET.setFilters(new InputFilter[]{new CustomInputFilters.LengthWithAllowedCharsFilter(30,
                                                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789&. ")});

        // Code for show password
        passwordET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The helper's result becomes the onTouch result, so a true value consumes the
                // touch.
                return Methods.togglePasswordVisibility(getActivity(), event, passwordET);
            }
        });

        // add text change listener to enable validation text
        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled means the rule is met. The length check runs on the trimmed text, as
                // sent. For example, "abc12" disables the six-character view but enables the
                // digit view.
                if (passwordET.getText().toString().trim().length() >= 6) {
                    validationSixChar.setEnabled(true);
                } else {
                    validationSixChar.setEnabled(false);
                }

                // The digit rule reads the untrimmed text, unlike the length rule above.
                if (Methods.isDigitInString(passwordET.getText().toString())) {
                    validationOneDigit.setEnabled(true);
                } else {
                    validationOneDigit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // clickable privacy policy and terms links in the text
        String privacyPolicy =  getString(R.string.fragment_pdp_privacy);
        String tnc =  getString(R.string.fragment_pdp_tnc);

        // Formats the message with both link labels, then finds where each label lands so a
        // clickable span covers exactly those characters.
        String privacyPolicyAndTnc = getString(R.string.fragment_pdp_link_msg,  privacyPolicy, tnc);

        int privacyPolicyStart = privacyPolicyAndTnc.indexOf(privacyPolicy);
        int tncStart = privacyPolicyAndTnc.indexOf(tnc);
        // LinkMovementMethod is what lets the clickable spans respond to taps.
        privacyLinkTV.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next line
        // relies on.
        privacyLinkTV.setText(privacyPolicyAndTnc, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) privacyLinkTV.getText();
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mRegisterListener!=null){
                    // Both links go through the host listener, which gets a title, the page
                    // address and an analytics event name.
                    mRegisterListener.openWebViewBottomSheet( getString(R.string.fragment_register_ppol), "https://www.marketplace.example/privacy-policy/", "Privacy Bottom Sheet");
                }
            }
        };

        ClickableSpan tncSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(mRegisterListener!=null){
                    mRegisterListener.openWebViewBottomSheet( getString(R.string.fragment_register_tnc), "https://www.marketplace.example/terms-and-conditions/", "Terms Bottom Sheet");
                }
            }
        };

        // Each span covers start through start plus label length; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // it from growing if text is inserted at its edges.
        mySpannable.setSpan(privacyPolicySpan, privacyPolicyStart,privacyPolicyStart+privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mySpannable.setSpan(tncSpan, tncStart,tncStart+tnc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Joins the HTML-stripped consent text, an asterisk and the name string; the asterisk is
        // the placeholder the icon span replaces, and indexOf finds the first one, so the consent
        // string itself must not contain one.
        String whatsappConsentText = Html.fromHtml(getString(R.string.wa_consent ))+"*"+ getString(R.string.wa_name);
        SpannableString ss = new SpannableString(whatsappConsentText);
        Drawable d = ContextCompat.getDrawable(getActivity(), R.drawable.whatsapp_icon);
        // An ImageSpan draws its drawable within these bounds, here the drawable's intrinsic size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_CENTER);
        ss.setSpan(span, whatsappConsentText.indexOf("*"), whatsappConsentText.indexOf("*") + "*".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        waConsentCB.setText(ss);
        // A transformation method such as an all-caps one returns plain text and would drop the
        // icon span, so it is cleared.
        waConsentCB.setTransformationMethod(null);

        createAccountBT.setText(getString(R.string.create_account));
        createAccountBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSignUp();
            }
        });

        TextView headerTV = rootView.findViewById(R.id.headerTV);
        TextView optionalTV = rootView.findViewById(R.id.optional_tv);
        TextView createPasswordTV = rootView.findViewById(R.id.create_password_tv);
        TextView shopNameTV = rootView.findViewById(R.id.shop_name_tv);

        headerTV.setText(getString(R.string.create_account_tv));
        validationOneDigit.setText(getString(R.string.validation_min_1_digit));
        validationSixChar.setText(getString(R.string.validation_min_6_char));
        passwordET.setHint(getString(R.string.hint_create_new_password));

        optionalTV.setText(getString(R.string.optional));
        shopNameTV.setText(getString(R.string.shop_name_tv));
        createPasswordTV.setText(getString(R.string.hint_create_new_password));
        shopNameET.setHint(getString(R.string.hint_shope_name_et));

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails on attach when the host does not implement RegisterListener, so the fragment
        // cannot run without one.
        if(context instanceof RegisterListener){
            mRegisterListener = (RegisterListener) context;
        }else {
            throw new RuntimeException(context.toString()+" must implement RegisterListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onStart triggers load, so processSignupData can clear and refill it
        // without a null check.
        questionList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            lUser = bundle.getParcelable(ARG_PARAM_L_USER);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared after the call, so later starts, for example returning from another
        // screen, do not reload.
        if(isFirstTime) {
            checkAndLoad();
            isFirstTime = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the fragment leaves the foreground.
        Methods.hideSoftKeyboard(getActivity());
    }

    /**
     * Handles the reply to the signup-data request enqueued in load.
     */
    @Override
    public void onResponse(@NonNull Call<BaseApiResponse> call, @NonNull Response<BaseApiResponse> response) {
        if(!isFragmentActive()){
            return;
        }
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            progressDialog = null;
        }


        if (response != null && response.body() != null) {
            BaseApiResponse apiResponse = response.body();

            // Unauthorised or forbidden replies go to the host as a critical alert and the data is
            // not processed.
            if(apiResponse.isUnAuthorisedAccess() || apiResponse.isForbidden()) {

                if(mRegisterListener != null) {
                    mRegisterListener.showCriticalAlert(apiResponse.getMessage(), apiResponse.getDescription());
                }

            }else {
                // Any other response type is ignored.
                if (apiResponse instanceof SignupDataResponse) {
                    processSignupData((SignupDataResponse)apiResponse);
                }
            }
        } else {
            Log.e(TAG, "Response is NULL");
        }
    }

    @Override
    public void onFailure(@NonNull Call<BaseApiResponse> call, @NonNull Throwable t) {
        Log.e(TAG, t.toString(), t);
        if(!isFragmentActive()){
            return;
        }
        if(progressDialog != null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        // Defaults to a generic message with no image and no retry; the checks below swap in a
        // more specific message.
        boolean showNoInternetImage = false;
        RetryCallback retryCallback = null;
        String errorMessage = getString(R.string.app_some_error);

        // ConnectException is a subclass of SocketException, so it must be tested in this first
        // branch to get the no-internet text rather than the slow-server text.
        if((t instanceof UnknownHostException) || t instanceof ConnectException){
            errorMessage = getString(R.string.please_check_your_internet_connection);
        }else if((t instanceof SocketTimeoutException) || (t instanceof SocketException)) {
            errorMessage = getString(R.string.internet_is_slow_or_server_not_responding);
        }

        String source = null;
        // Reads the source written in load; the loadSignupData case gets the no-internet image and
        // a retry that calls load.
        if(call.request().tag() instanceof RequestTag){
            source = ((RequestTag)call.request().tag()).getSource();
        }
        assert source != null;
        switch (source) {
            case "loadSignupData":
                showNoInternetImage = true;
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load();
                    }
                };
                break;
        }
        // Shows the error through the base fragment, with the image and retry chosen above.
        showNoInternet(showNoInternetImage, errorMessage, retryCallback);
    }

    /**
     * Implemented by the host activity, which onAttach requires; it handles completion, the policy
     * pages and critical alerts.
     */
    public interface RegisterListener {
        void afterSuccessfulRegistration();
        void openWebViewBottomSheet(String title, String url, String analyticEvent);

        void showCriticalAlert(String heading, String message);
    }
}

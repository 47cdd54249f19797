/*
 * Verifies a phone number with a one-time code. When the screen opens, and on every resend, the
 * activity starts the Play services SMS Retriever, asks the server to send a code, and runs a
 * countdown that shows the resend button when it ends. A code that is typed in, or that arrives as
 * an OtpEvent on the event bus, is checked in one of two ways: by the login-with-OTP call when the
 * "home" extra equals "home", and otherwise by the verify call followed by a sign-up request built
 * from the LocalUser extra. The auth code returned by the send call is stored on that LocalUser
 * and sent back with every verification call. A successful login or sign-up saves an SKUser in the
 * background, posts a bus event and replaces the task with either the home screen or the
 * city-selection screen.
 */
package com.britetro.bizcrum.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.BAddress;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.LoginResponse;
import com.britetro.bizcrum.api.models.OTPResponse;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.models.SignupRequest;
import com.britetro.bizcrum.api.models.VerifyOtpResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.LoginSuccessEvent;
import com.britetro.bizcrum.event.OtpEvent;
import com.britetro.bizcrum.event.RegisterEvent;
import com.britetro.bizcrum.models.LocalUser;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.tools.OtpReceiver;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = VerifyOtpActivity.class.getSimpleName();
    private String mSource;
    /**
     * Chooses the verification route: a case-insensitive match with "home" means the
     * login-with-OTP call, and any other value means verify-then-register.
     */
    private String home;
    /**
     * Counts send requests in this activity instance and is passed to the server with each one, so
     * the first send carries 1, the first resend 2, and so on.
     */
    private int attemptCounter = 0;

    /**
     * Shared by all instances because it is static. The countdown below reads it only once, when
     * an instance is built. A duration taken from a server response therefore affects only
     * instances created later, not the timer that is already running.
     */
    public static long resendTimeoutMillis = (120000L);
    /**
     * Becomes true after the first accepted send, and nothing here sets it back. updateFields
     * starts the countdown only once this is true.
     */
    public boolean otpSent = false;

    public TextView timerText;
    /**
     * Formats a duration as minutes and seconds inside literal brackets. Minutes wrap at 60, so
     * the format suits timeouts shorter than an hour.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("'('mm:ss 'sec)'");

    /**
     * Counts down the resend wait in one-second steps. It is restarted through updateFields after
     * each successful send, and cancelled on resend, on verification and on destroy.
     */
    public  final CountDownTimer countDownTimer = new CountDownTimer(resendTimeoutMillis, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are cut down to whole seconds. For example, 119,500 ms
            // becomes 119 s, which shows as "(01:59 sec)".
            String remainingTime = formatRemainingTime(VerifyOtpActivity.this, millisUntilFinished / 1000);
            timerText.setText(remainingTime);
        }

        @Override
        public void onFinish() {
            // When the wait is over, the countdown text is hidden and the user can ask for a new
            // code.
            timerText.setVisibility(View.INVISIBLE);
            resendButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Treats the seconds as an offset from the epoch and formats it in UTC, so the local time zone
     * adds no hour shift. For example, 95 becomes Date(95000) and then "(01:35 sec)". It changes
     * the time zone on the shared timeFormat field each time it runs.
     */
    private String ConvertSecondToHHMMString(long secondtTime) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        timeFormat.setTimeZone(tz);
        return timeFormat.format(new Date(secondtTime * 1000));
    }

    /**
     * Static entry point used by the timer callback. It forwards to the instance formatter of the
     * given activity.
     */
    public static String formatRemainingTime(VerifyOtpActivity context, long seconds) {
        return context.ConvertSecondToHHMMString(seconds);
    }

    /**
     * Holds the last code that arrived through the bus, read back from the input field after it
     * was filled in.
     */
    public String otpValue;
    public LocalUser localUser;

    public EditText otpInput;
    public Button submitButton;
    public Button resendButton;
    public ProgressDialog progressDialog;

    private OtpReceiver smsListener;
    /**
     * Taken from the "source" intent extra, default 0. A value of 1 makes takeUserToNextScreen
     * post a RegisterEvent and reset the stored location; any other value posts a
     * LoginSuccessEvent.
     */
    private int source;

    @Override
    public void onClick(View v) {
        // Submit checks the typed code; resend restarts the whole send sequence.
        switch (v.getId()) {
            case R.id.otpSubmitBT:
                String otp = otpInput.getText().toString();

                // A blank or whitespace-only entry is rejected with a toast and no network call.
                // The untrimmed text is what gets sent otherwise.
                if (otp.trim().isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.enter_valid_otp), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same route choice as in onOtpReceive. Both read the otpObjectId that the last
                // successful send stored on localUser.
                if(home.equalsIgnoreCase("home"))
                {
                    hitLoginVerifyOtp(localUser.getOtpObjectId(), localUser.getMobileNumber(), otp);
                }
                else
                {
                    hitVerifyOtp(localUser.getOtpObjectId(),localUser.getMobileNumber(),otp);
                }

                break;

            case R.id.otpResendBT:
                // init clears the input, cancels the running countdown, restarts the SMS Retriever
                // and sends a new request, which raises attemptCounter.
                init();

                Bundle bundle = new Bundle();
                bundle.putString("event_category", "Verify OTP");
                bundle.putString("event_action", "button_click");
                bundle.putString("event_label", "Resend OTP");
                GTMUtils.sendGTMEvent(this, "event_otp", bundle, true);
                break;

        }
    }

    /**
     * Asks the server to send a code to localUser's country code and mobile number. On success it
     * stores the returned auth code and resend wait, then starts the countdown. Every failure path
     * instead shows the resend button right away, so the user can try again.
     */
    private void hitSubmitPhoneNumberAPI() {
        Methods.hideSoftKeyboard(VerifyOtpActivity.this);
        String deviceId = Methods.getUniqueDeviceID(this);

        // Incremented before the call is built, so the value sent includes this attempt.
        ++attemptCounter;
        Call<OTPResponse> call = ApiClient.getApiInterface().sendOTP(
                "0",
                deviceId,
                localUser.getCountryCode(),
                localUser.getMobileNumber(),
                attemptCounter);
        call.enqueue(new Callback<OTPResponse>() {
            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                // Callbacks can arrive after the activity has started finishing. In that case the
                // UI is left alone.
                if (VerifyOtpActivity.this.isFinishing()) {
                    return;
                }

                // Dismisses and drops any dialog left by a verification call still in progress, so
                // no dialog stays on screen after the reply.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }

                OTPResponse otpResponse = response.body();
                // A status of 1 means the code was sent. The server message is shown whether the
                // status is success or not.
                if (otpResponse != null && otpResponse.getStatus() == 1) {
                    Toast.makeText(VerifyOtpActivity.this, "" + otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Without a payload there is no auth code to verify against, so the countdown
                    // is not started and otpSent keeps its previous value.
                    if (otpResponse.getPayload() == null) {
                        Log.d(TAG, "Otp Response Payload is null");
                        Toast.makeText(VerifyOtpActivity.this, "Invalid OTP Response", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // This auth code is the otpObjectId that hitVerifyOtp and hitLoginVerifyOtp
                    // send back. A resend replaces it, so only the newest code's id is kept.
                    localUser.setOtpObjectId(otpResponse.getPayload().getAuthCode());
                    // A payload value of 0 falls back to two minutes. For example, 60 becomes
                    // 60,000 ms.
                    resendTimeoutMillis = otpResponse.getPayload().getAllowResendInSeconds() != 0 ?
                            otpResponse.getPayload().getAllowResendInSeconds() * 1000 :
                            (120000L);
                    otpSent = true;
                    // Starts the countdown now that otpSent is true.
                    refreshOtpFields(VerifyOtpActivity.this);
                } else if (otpResponse != null) {
                    Toast.makeText(VerifyOtpActivity.this, "" + otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    resendButton.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(VerifyOtpActivity.this, "Some error occurred while verifying phone number, Please try again...", Toast.LENGTH_SHORT).show();
                    resendButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {
                Log.e(TAG, t.toString(), t);
                if (VerifyOtpActivity.this.isFinishing()) {
                    return;
                }

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                // The throwable's text is shown to the user as it is.
                Toast.makeText(VerifyOtpActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                resendButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static wrapper that lets the network callback reach the instance method updateFields.
     */
    public static void refreshOtpFields(VerifyOtpActivity activity) {
        activity.updateFields();
    }

    /**
     * Resets the screen for a fresh code and then sends the request. This is called from onCreate
     * and from the resend button, so the views must already be bound.
     */
    private void init() {
        otpInput.setText("");
        resendButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        // Cancelling first makes sure no older countdown keeps ticking or shows the resend button
        // during the new wait.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Placeholder text, because the first tick only arrives once updateFields starts the
        // timer.
        timerText.setText("(00:00 sec)");
        timerText.setVisibility(View.VISIBLE);

        try {
            // The retriever is started before the send request so that it is already listening
            // when the message arrives. Failures are only logged, and the user can still type the
            // code by hand.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "Successfully started retriever, expect broadcast intent");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "Failed to start retriever, inspect Exception for more details");
                }
            });
        } catch (Exception e){
            Log.e(TAG, e.toString(), e);
        }

        // Sent whether or not the retriever started.
        hitSubmitPhoneNumberAPI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        // M_SOURCE is only used as the page_source value in the analytics bundles.
        mSource = getIntent().getStringExtra("M_SOURCE");
        home = getIntent().getStringExtra("home");
        source = getIntent().getIntExtra("source", 0);
        otpInput = findViewById(R.id.otpET);
        submitButton = findViewById(R.id.otpSubmitBT);
        resendButton = findViewById(R.id.otpResendBT);
        localUser = getIntent().getParcelableExtra("LOCAL_USER");

        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        // timerText must be assigned before init(), which writes to it.
        timerText = (TextView) findViewById(R.id.otpTimerTV);

        smsListener = new OtpReceiver();

        // Registered for the SMS Retriever broadcast and unregistered in onDestroy.
        registerReceiver(smsListener,
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));


        // The first code is requested as soon as the screen opens, with no user action.
        init();

        Bundle pageViewBundle = new Bundle();
        pageViewBundle.putString("screen_name", "Verify OTP");
        pageViewBundle.putString("event_category", "Verify OTP");
        pageViewBundle.putString("page_source", mSource);
        GTMUtils.sendGTMEvent(this, "page_view", pageViewBundle, true);

        // Bus registration comes last, so onOtpReceive only gets events posted after onCreate has
        // finished.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        if (smsListener != null) {
            unregisterReceiver(smsListener);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onOtpReceive(OtpEvent event) {
        Log.d(TAG, "On Otp Received or timeout");
        if (VerifyOtpActivity.this.isFinishing()) {
            return;
        }

        if (event == null) {
            return;
        }

        if (event.isTimeout()) {
            Log.e(TAG, "Otp Not received till 5 minutes");
        } else {
            // The code is read back from the field, so otpValue holds exactly what is displayed
            // and sent.
            otpInput.setText(event.getOtp());

            otpValue = otpInput.getText().toString();

            if(home.equalsIgnoreCase("home"))
            {
                hitLoginVerifyOtp(localUser.getOtpObjectId(), localUser.getMobileNumber(), otpValue);
            }
            else
            {
                hitVerifyOtp(localUser.getOtpObjectId(),localUser.getMobileNumber(),otpValue);
            }
        }
    }

    /**
     * Logs in with the code. It stops the countdown and shows resend before calling, so a rejected
     * code can be followed by a new request. Without a connection nothing is sent and no dialog
     * appears. On success it saves the user, copies the selected address into PreferredGeoLocation
     * and moves on.
     */
    private void hitLoginVerifyOtp(String otpObjectId, final String contactInfo, String otp) {

        Methods.hideSoftKeyboard(VerifyOtpActivity.this);

        if (countDownTimer != null) {
             countDownTimer.cancel();
             timerText.setVisibility(View.INVISIBLE);
             resendButton.setVisibility(View.VISIBLE);
        }
        if (Methods.isInternetConnected(VerifyOtpActivity.this, true)) {
            progressDialog = Methods.setUpProgressDialog(VerifyOtpActivity.this, "Please wait...", false, null);
            String deviceId = Methods.getUniqueDeviceID(this);

            // Sends the typed code together with localUser's stored password, the AaId and the
            // auth code from the last send.
            Call<LoginResponse> call = ApiClient.getApiInterface().loginWithOTP(
                    "0",
                    deviceId,
                    localUser.getCountryCode(),
                    localUser.getMobileNumber(),
                    otp,
                    localUser.getPassword(),
                    localUser.getAaId(),
                    otpObjectId);

            call.enqueue(new Callback<LoginResponse>() {

                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (VerifyOtpActivity.this.isFinishing()) {
                        return;
                    }
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }
                    final LoginResponse loginResponse = response.body();

                    // Status 1 with a payload logs the user in, status 0 shows the server message,
                    // and anything else, including a missing body, shows a generic error. The last
                    // two report a failed submit.
                    if (loginResponse != null && loginResponse.getStatus() == 1) {
                        Log.d(TAG, "Login Success :" + loginResponse.getMessage());
                        if (loginResponse.getPayload() == null) {
                            Log.d(TAG, "Login Success : but response is null");
                            Toast.makeText(VerifyOtpActivity.this, "Response is null", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The last-login time is stamped locally before the save.
                        SKUser user = SKUser.fromBUser(loginResponse.getPayload());
                        user.setLastLogin(System.currentTimeMillis());

                        // Navigation waits until the background save reports that it is complete.
                        // An incomplete save leaves the user on this screen with a toast.
                        user.saveInBackground(new SKUser.SaveCallback() {
                            @Override
                            public void onSave(boolean complete, SKUser user) {
                                if (complete) {
                                    if (user != null && user.getUserSelectedAddress() != null) {
                                        BAddress userSelectedAddress = user.getUserSelectedAddress();
                                        PreferredGeoLocation geoLocInstance = PreferredGeoLocation.getInstance();

                                        // The stored location is replaced only when city, state
                                        // and zip are all present. Otherwise the earlier values
                                        // stay, and they decide the next screen in
                                        // takeUserToNextScreen.
                                        if (geoLocInstance != null &&
                                                userSelectedAddress.getCity() != null &&
                                                userSelectedAddress.getState() != null) {

                                            if (userSelectedAddress.getZipCode() != null) {
                                                geoLocInstance.setCity(userSelectedAddress.getCity());
                                                geoLocInstance.setState(userSelectedAddress.getState());
                                                geoLocInstance.setZipCode(userSelectedAddress.getZipCode());
                                                geoLocInstance.updateInstance();
                                            }
                                        }
                                    }
                                    Toast.makeText(VerifyOtpActivity.this, "User LoggedIn Successfully.", Toast.LENGTH_SHORT).show();
                                    VerifyOtpActivity.goToNextScreen(VerifyOtpActivity.this);
                                } else {
                                    Toast.makeText(VerifyOtpActivity.this, "Unable to build local session, please try again...", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Reported as soon as the save starts, not when it ends, so a save that
                        // later fails still counts as a successful submit.
                        reportOtpGtm(VerifyOtpActivity.this, true);
                    } else if (loginResponse != null && loginResponse.getStatus() == 0) {
                        Toast.makeText(VerifyOtpActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        reportOtpGtm(VerifyOtpActivity.this, false);
                    } else {
                        Toast.makeText(VerifyOtpActivity.this, "Some error occurred while verifying OTP, Please ttry again...", Toast.LENGTH_SHORT).show();
                        reportOtpGtm(VerifyOtpActivity.this, false);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    Log.e(TAG, t.toString(), t);
                    if (VerifyOtpActivity.this.isFinishing()) {
                        return;
                    }

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }

                    Toast.makeText(VerifyOtpActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    reportOtpGtm(VerifyOtpActivity.this, false);
                }
            });
        }
    }

    /**
     * Checks the code for a new account. On status 1 it marks localUser's mobile as verified for
     * contactInfo and goes straight on to the sign-up request. The countdown and connection
     * handling are the same as in hitLoginVerifyOtp.
     */
    private void hitVerifyOtp(String otpObjectId, final String contactInfo, String otp) {

        Methods.hideSoftKeyboard(VerifyOtpActivity.this);
        if (countDownTimer != null) {
             countDownTimer.cancel();
             timerText.setVisibility(View.INVISIBLE);
             resendButton.setVisibility(View.VISIBLE);
        }
        if (Methods.isInternetConnected(VerifyOtpActivity.this, true)) {
            progressDialog = Methods.setUpProgressDialog(VerifyOtpActivity.this, "Please wait...", false, null);
            String deviceId = Methods.getUniqueDeviceID(this);

            Call<VerifyOtpResponse> call = ApiClient.getApiInterface().verifyOTP(
                    "0",
                    deviceId,
                    localUser.getCountryCode(),
                    localUser.getMobileNumber(),
                    otp,
                    otpObjectId);
            call.enqueue(new Callback<VerifyOtpResponse>() {
                @Override
                public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                    if (VerifyOtpActivity.this.isFinishing()) {
                        return;
                    }
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }

                    BaseApiResponse otpResponse = response.body();

                    // A null body throws while reading its status and ends up in the catch block.
                    // So does any other exception raised while handling the reply. In both cases
                    // the generic error is shown and a failed submit is reported.
                    try {

                        if (otpResponse.getStatus() == 1) {
                            Log.d(VerifyOtpActivity.class.getSimpleName(), ":" + otpResponse.getMessage());
                            Toast.makeText(VerifyOtpActivity.this, "" + otpResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            localUser.setIsMobileVerified(true, contactInfo);
                            // Registration reuses this localUser, now marked as verified.
                            VerifyOtpActivity.registerUser(VerifyOtpActivity.this, localUser);

                            reportOtpGtm(VerifyOtpActivity.this, true);
                        } else {
                            Log.d(VerifyOtpActivity.class.getSimpleName(), ":" + otpResponse.getMessage());
                            Toast.makeText(VerifyOtpActivity.this, "" + otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(VerifyOtpActivity.this, "Some error occurred while verifying OTP, Please try again...", Toast.LENGTH_SHORT).show();
                        reportOtpGtm(VerifyOtpActivity.this, false);
                    }
                }

                @Override
                public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                    Log.e(TAG, t.toString(), t);
                    if (VerifyOtpActivity.this.isFinishing()) {
                        return;
                    }

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }

                    Toast.makeText(VerifyOtpActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    reportOtpGtm(VerifyOtpActivity.this, false);
                }
            });
        }
    }

    /**
     * Static forwarders that let the anonymous callbacks reach the private instance methods. Each
     * one acts on the activity passed in.
     */
    public static void registerUser(VerifyOtpActivity context, LocalUser localUser) {
            context.userRegistration(localUser);
    }

    public static void reportOtpGtm(VerifyOtpActivity context, boolean isRequestSuccess) {
        context.triggerOtpGTM(isRequestSuccess);
    }

    public static void goToNextScreen(VerifyOtpActivity context) {
        context.takeUserToNextScreen();
    }

    /**
     * Common end of both routes. It stops the timer, turns off onboarding, posts the matching bus
     * event and opens the next screen. The flags clear the task so this screen cannot be returned
     * to.
     */
    private void takeUserToNextScreen() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Methods.setShowOnboarding(this, false);

        // For a registration the stored location is reset after the event is posted and before the
        // validity check below.
        if (this.source == 1) {
            EventBus.getInstance().post(new RegisterEvent(true));
            PreferredGeoLocation geoLocInstance = PreferredGeoLocation.getInstance();  // reset geo loc
            if (geoLocInstance != null) {
                geoLocInstance.resetInstance();
            }
        } else {
            EventBus.getInstance().post(new LoginSuccessEvent(true));
        }

        PreferredGeoLocation geoLocationInstance = PreferredGeoLocation.getInstance();
        // A valid stored location leads to the home screen; otherwise the user is sent to pick a
        // city by PIN. Both screens get fromRegistration=true.
        if (geoLocationInstance != null && geoLocationInstance.isValidGeoLocation()) {
            // open home page
            Intent intent = new Intent(VerifyOtpActivity.this, DynamicHomeActivity.class);
            intent.putExtra("fromRegistration", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // open location acquisition page
            Intent intent = new Intent(VerifyOtpActivity.this, SearchUserCityByPinActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fromRegistration", true);
            startActivity(intent);
        }

        // Finishing also drops this activity; the intent flags have already cleared the rest of
        // the task.
        finish();
    }

    /**
     * Sends one submit event whose label ends in "success" or "fail", for example
     * "submit-success", tagged with the M_SOURCE page source.
     */
    private void triggerOtpGTM(boolean isSuccess) {
        Bundle bundle = new Bundle();
        bundle.putString("event_category", "Verify OTP");
        bundle.putString("event_action", "button_click");
        bundle.putString("event_label", "submit" + "-" + (isSuccess ? "success" : "fail"));
        bundle.putString("page_source", mSource);
        GTMUtils.sendGTMEvent(VerifyOtpActivity.this, "event_otp", bundle, true);
    }

    /**
     * Has no effect until a send has succeeded. Calling start on a running CountDownTimer starts
     * it over from the full duration.
     */
    private void updateFields() {
        if (otpSent) {
            countDownTimer.start();
        }
    }

    /**
     * Sends the sign-up request after verification. The fields are copied from localUser, and the
     * referrer code stored on the device is added. Without a connection nothing is sent.
     */
    private void userRegistration(LocalUser localUser) {

        if(Methods.isInternetConnected(VerifyOtpActivity.this, true))
        {
            progressDialog = Methods.setUpProgressDialog(VerifyOtpActivity.this, "Please wait...", false, null);

            SignupRequest request = new SignupRequest();
            request.setSignupMethod("android");
            request.setCompanyName(localUser.getCompanyName());
            // The verified mobile number is also sent as the company phone.
            request.setCompanyPhone(localUser.getMobileNumber());
            request.setPassword(localUser.getPassword());
            request.setCity(localUser.getCity());
            request.setState(localUser.getState());
            request.setCountry(localUser.getCountry());
            request.setCountryCode(localUser.getCountryCode());
            request.setProfileType(localUser.getProfileTypeId());
            request.setProfileParentId(localUser.getParentId());
            request.setAnswerList(localUser.getAnswerList());
            String referral = Methods.getReferrerCode(VerifyOtpActivity.this);
            request.setReferral(referral);
            request.setAaId(localUser.getAaId());

            ApiClient.getApiInterface().doSignUp(request)
                    .enqueue(new Callback<LoginResponse>() {

                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            if (VerifyOtpActivity.this.isFinishing()) {
                                return;
                            }
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                progressDialog = null;
                            }

                            LoginResponse loginResponse = response.body();
                            // Each outcome except success only shows a toast and keeps the user
                            // here. Unlike login, none of them reports to analytics.
                            if (loginResponse == null) {
                                Toast.makeText(VerifyOtpActivity.this, "Response is Null, Please try again...", Toast.LENGTH_SHORT).show();
                            } else if (loginResponse.getStatus() == 0) {
                                Toast.makeText(VerifyOtpActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (loginResponse.getStatus() == 1 && loginResponse.getPayload() != null) {
                                final SKUser user = SKUser.fromBUser(loginResponse.getPayload());
                                user.setLastLogin(System.currentTimeMillis());
                                // As with login, the next screen opens only after the local save
                                // reports that it is complete.
                                user.saveInBackground(new SKUser.SaveCallback() {
                                    @Override
                                    public void onSave(boolean complete, SKUser user) {
                                        if (complete) {
                                            Toast.makeText(VerifyOtpActivity.this, "User Registered Successfully.", Toast.LENGTH_SHORT).show();
                                            VerifyOtpActivity.goToNextScreen(VerifyOtpActivity.this);
                                        } else {
                                            Toast.makeText(VerifyOtpActivity.this, "Unable to build local session, please try again...", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(VerifyOtpActivity.this, "Response Payload is Null", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            Log.e(TAG, t.toString(), t);
                            if (VerifyOtpActivity.this.isFinishing()) {
                                return;
                            }

                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                progressDialog = null;
                            }
                            Toast.makeText(VerifyOtpActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Leaves back navigation to the default behaviour; any request still running is dropped by the
     * isFinishing checks in its callback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

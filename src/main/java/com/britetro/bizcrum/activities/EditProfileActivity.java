/*
 * Lets the signed-in user edit their business profile: company and representative name, email,
 * mobile number and profile picture, all loaded from SKUser.getCurrentUser(). A save runs local
 * checks in validateProfile, then an email existence call, then updateProfileWithEmail; a success
 * there triggers sync, which refetches the user and redraws the form through initUi. Changing the
 * mobile number takes its own chain: a server existence check, sending an OTP, then verifying it.
 * The OTP can be typed into a dialog or arrive by SMS retriever through the event bus. A picked
 * image is converted to Base64 and uploaded, and its returned URL is saved through the same
 * validate-and-update path. All requests share one progressDialog field, and objID carries the OTP
 * auth code from the send step to the verify step.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.britetro.bizcrum.customwidgets.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.analytics.WebEngageData;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CheckEmailResponse;
import com.britetro.bizcrum.api.models.CheckMobileResponse;
import com.britetro.bizcrum.api.models.ImageUploadResponse;
import com.britetro.bizcrum.api.models.OTPResponse;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.models.UpdateProfileRequest;
import com.britetro.bizcrum.api.models.UpdateProfileResponse;
import com.britetro.bizcrum.api.models.UpdateProfileWithEmailResponse;
import com.britetro.bizcrum.api.models.VerifyOtpResponse;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.asynctasks.BitmapToBase64Converter;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.OtpEvent;
import com.britetro.bizcrum.tools.CustomInputFilters;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.tools.OtpReceiver;
import com.britetro.bizcrum.util.ImagePicker;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three callbacks. Clicks come through onClick, and Base64 conversion results come
 * through onBitmapCompress. The activity itself is the Retrofit Callback for the raw image-upload
 * call, so onResponse and onFailure at the bottom of the class handle only that upload.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener, BitmapToBase64Converter.Callback, Callback<BaseApiResponse> {
    private static final String TAG = EditProfileActivity.class.getSimpleName();
    /**
     * 120 * 1000 ms is two minutes. OTPDialog reads this each time it builds a countdown.
     */
    public static long otpTimeoutMillis = 120 * 1000;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ArrayAdapter<String> adapter;
    private CircleImageView imgUserProfile;
    private RelativeLayout userProfileImageLayout;
    private EditText emailET, companyNameET, representativeNameET, countryCodeET, mobileNumberET, stateET, cityET;
    private AutoCompleteTextView countryET;
    /**
     * Kept as a field so that OTPDialog can dismiss an earlier dialog and onOtpReceive can close
     * it when the SMS code arrives.
     */
    private Dialog otpVerificationDialog = null;
    private Button profileSaveBT;
    private TextView otpTimerTV, editMobTV, companyNameTV, profileTypeTV;
    /**
     * Filled together by initCountryList. The name list backs the autocomplete adapter on
     * countryET.
     */
    private ArrayList<String> countryNameList = new ArrayList<>();
    private ArrayList<String> countryCodeList = new ArrayList<>();
    private Toolbar toolbar;
    /**
     * objID holds the auth code from a successful sendOTP and is passed back to verifyOTP.
     * thumbUrlIMG holds the picture URL sent as company logo in every profile update.
     */
    private String mSource, objID, thumbUrlIMG;
    /**
     * One shared dialog for every request. Each caller creates it, and each callback dismisses it
     * and sets the field to null, so only the latest spinner is tracked.
     */
    private ProgressDialog progressDialog;
    /**
     * Pre-incremented before each email or mobile existence check, so the first check sends 1 and
     * the next sends 2, counting across both kinds of check. No code here resets it.
     */
    private int attemptCounter = 0;
    /**
     * Countdown for the currently shown OTP dialog. hitVerifyOtp and onDestroy cancel it.
     */
    private CountDownTimer otpTimer;
    /**
     * Registered for SMS_RETRIEVED_ACTION in onCreate and unregistered in onDestroy. The OTP
     * itself is handled in onOtpReceive from an OtpEvent on the event bus.
     */
    private OtpReceiver smsListener;

    /**
     * Treats the seconds as milliseconds past the epoch and formats that instant in UTC, so the
     * local offset cannot shift the minutes. The quoted parts wrap the text; for example, 95 s
     * becomes 95000 ms and prints "(01:35 sec)". Only minutes and seconds are printed, which
     * covers the two-minute timeout.
     */
    private String ConvertSecondToHHMMString(long secondtTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("'('mm:ss 'sec)'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date resultDate = new Date(secondtTime * 1000L);
        return sdf.format(resultDate);
    }

    /**
     * Called after sendOTP succeeds. It builds the code-entry dialog, starts its countdown, wires
     * the close and submit buttons, then starts the SMS retriever so the code can also arrive
     * without typing.
     */
    private void OTPDialog() {
        // Dismissing first means a resend, which calls this method again, does not stack a second
        // dialog on top of the first.
        if (otpVerificationDialog != null && otpVerificationDialog.isShowing()) {
            otpVerificationDialog.dismiss();
        }
        otpVerificationDialog = new Dialog(EditProfileActivity.this);
        otpVerificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpVerificationDialog.setContentView(R.layout.mob_otp_dialog);
        otpVerificationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches do not close it, so it ends only through the close button, a
        // submit, or an incoming SMS code.
        otpVerificationDialog.setCancelable(false);
        otpTimerTV = (TextView) otpVerificationDialog.findViewById(R.id.otpTimerTV);
        EditText otpET = (EditText) otpVerificationDialog.findViewById(R.id.otpET);
        final Button submitBT = (Button) otpVerificationDialog.findViewById(R.id.submitBT);
        ImageView closeBT = (ImageView) otpVerificationDialog.findViewById(R.id.closeBT);

        otpTimerTV.setVisibility(View.VISIBLE);
        // Placeholder text shown until the first tick replaces it a second later.
        otpTimerTV.setText("00:00 sec");

        // Ticks every 1000 ms with the remaining time, which is cut to whole seconds for display.
        // When the timer runs out, the submit button is relabelled, and that label is what the
        // submit handler checks.
        otpTimer = new CountDownTimer(otpTimeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = ConvertSecondToHHMMString(millisUntilFinished / 1000);
                otpTimerTV.setText(time);
            }

            @Override
            public void onFinish() {
                // After expiry the timer text is hidden and the same button becomes a resend
                // action.
                otpTimerTV.setVisibility(View.INVISIBLE);
                submitBT.setText("RESEND OTP");
            }
        }.start();

        closeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpVerificationDialog.dismiss();
            }
        });

        submitBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label is the mode switch: "RESEND OTP" requests a new code and
                // rebuilds this dialog on success, while any other label verifies the typed code.
                if ("RESEND OTP".equalsIgnoreCase(submitBT.getText().toString())) {
                    hitSubmitPhoneNumberAPI();
                } else {
                    String otp = otpET.getText().toString();
                    // Only emptiness is checked here; any non-empty text goes to the server for
                    // verification.
                    if (otp.isEmpty()) {
                        Toast.makeText(EditProfileActivity.this, "Please fill correct OTP ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Verification runs asynchronously, so the dialog can close at once.
                        // hitVerifyOtp shows its own progress dialog.
                        hitVerifyOtp(otp);
                        otpVerificationDialog.dismiss();
                    }
                }
            }
        });
        otpVerificationDialog.show();

        // Any exception thrown while starting the retriever is only logged, and the dialog stays
        // usable for typed codes.
        try {
            // Start the SMS retriever so the OTP broadcast can be received;
            // the Task<Void> reports whether it could be started.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Log.d(TAG, "Successfully started retriever, expect broadcast intent");
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "Failed to start retriever, inspect Exception for more details");
                }
            });

        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    private String findSelectedCountryCode(String countryName) {
        String countryCode = "";
        for (int i = 0; i < countryNameList.size(); i++) {
            if (countryName.equalsIgnoreCase(countryNameList.get(i))) {
                countryCode = countryCodeList.get(i);
                break;
            }
        }

        if (!countryCode.isEmpty()) {
            String[] countryPhoneMap = getResources().getStringArray(R.array.country_code_phone_prefix_map);
            for (String item: countryPhoneMap) {
                String[] parts = item.split(",");
                // Every entry in the resource array must contain a comma, otherwise parts[1]
                // throws.
                if (parts[1].equals(countryCode)) {
                    return "+" + parts[0];
                }
            }
        }
        return "";
    }

    private void hitSubmitPhoneNumberAPI() {
        // Sends the code to the number currently in the country-code and mobile fields,
        // authenticated by the user's session token and device id.
        Call<OTPResponse> call = ApiClient.getApiInterface().sendOTP(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(this)
                , countryCodeET.getText().toString()
                , mobileNumberET.getText().toString(), 1);
        call.enqueue(new Callback<OTPResponse>() {
            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                // Once the activity is finishing, the result is dropped so that no dialog or toast
                // is raised on a closing screen.
                if (isFinishing()) {
                    return;
                }
                // Clears whatever is still in the shared progress field before showing the result.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                OTPResponse otpResponse = response.body();
                if (otpResponse != null) {
                    // Status 1 means the code was sent. The payload's auth code is stored in objID
                    // for hitVerifyOtp, and only then is the dialog opened. Any other status shows
                    // the server message.
                    if (otpResponse.getStatus() == 1) {
                        Toast.makeText(EditProfileActivity.this, otpResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                        if (otpResponse.getPayload() == null) {
                            Log.d(EditProfileActivity.class.getSimpleName(), "Otp Response Payload is null");
                            Toast.makeText(EditProfileActivity.this, "Invalid OTP Response", Toast.LENGTH_SHORT).show();
                        } else {
                            objID = otpResponse.getPayload().getAuthCode();
                            OTPDialog();
                        }
                    } else {
                        Toast.makeText(EditProfileActivity.this, otpResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP responses, which lands here
                    // with a generic toast.
                    Toast.makeText(EditProfileActivity.this, "Some error occurred, Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {
                Log.e(TAG, t.toString(), t);
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(EditProfileActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            }
        });
    }

    private void hitVerifyOtp(String otp) {
        // The countdown is stopped before the connectivity check, so it stops even when
        // verification cannot be sent.
        if (otpTimer != null && otpTimerTV != null) {
            otpTimer.cancel();
            otpTimerTV.setVisibility(View.INVISIBLE);
        }

        // With no connection the method returns before creating a progress dialog, so nothing is
        // left to dismiss.
        if (!Methods.isInternetConnected(this, true)) {
            return;
        }

        progressDialog = Methods.setUpProgressDialog(EditProfileActivity.this
                , "Please wait...", false, null);
        // Sends objID from the earlier send step along with the code, so verification depends on a
        // successful hitSubmitPhoneNumberAPI in this activity instance.
        Call<VerifyOtpResponse> call = ApiClient.getApiInterface().verifyOTP(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(this)
                , countryCodeET.getText().toString()
                , mobileNumberET.getText().toString(), otp, objID);
        call.enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                VerifyOtpResponse otpResponse = (VerifyOtpResponse) response.body();
                try {
                    if (otpResponse != null) {
                        // On success, the current field values are read again and saved through
                        // updateProfileWithEmail. The number saved is whatever the mobile field
                        // holds at this moment.
                        if (otpResponse.getStatus() == 1) {
                            Toast.makeText(EditProfileActivity.this, otpResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                            String companyName = companyNameET.getText().toString().trim();
                            String concernPerson = representativeNameET.getText().toString().trim();
                            String mobileNo = mobileNumberET.getText().toString().trim();
                            String emailId = emailET.getText().toString().trim();
                            updateProfileWithEmail(companyName, concernPerson, emailId, mobileNo);

                        } else {
                            Log.d(TAG, ":" + otpResponse.getMessage());
                            Toast.makeText(EditProfileActivity.this, otpResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(EditProfileActivity.this, "Some error occurred, Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(EditProfileActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, t.toString(), t);
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * Puts three short names first in the suggestion list, then the display name of each ISO
     * country code, with each code added to the code list in step with its name.
     */
    private void initCountryList() {
        final String[] locales = Locale.getISOCountries();
        countryNameList.clear();
        countryNameList.add("USA");
        countryNameList.add("UAE");
        countryNameList.add("UK");
        countryCodeList.add("US");
        countryCodeList.add("AE");
        countryCodeList.add("GB");
        for (String countryCode : locales) {
            // A Locale built from an empty language and a country code. Its getDisplayCountry
            // gives the name in the device language; for example, "DE" becomes "Germany" on an
            // English device.
            Locale locale = new Locale("", countryCode);
            countryNameList.add(locale.getDisplayCountry());
            countryCodeList.add(locale.getCountry());
        }
        // ArrayAdapter filters these names as the user types in countryET.
        adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, countryNameList);
        countryET.setAdapter(adapter);
    }

    /**
     * Called from onCreate and again after each sync, so it rebinds listeners and overwrites every
     * field from the user object, replacing unsaved edits.
     */
    private void initUi() {
        SKUser user = SKUser.getCurrentUser();
        editMobTV.setOnClickListener(this);
        profileSaveBT.setOnClickListener(this);
        userProfileImageLayout.setOnClickListener(this);
        collapsingToolbarLayout.setTitle("Edit Profile");

        // When there is no current user, the fields keep their layout defaults and only the
        // country list is prepared.
        if (null != user) {

            String companyName = user.getCompanyName();
            // Methods.valid decides between the stored value and a fallback. A valid company name
            // is capitalized and used for the activity title, the header and the edit field.
            if (Methods.valid(companyName)) {
                companyName = Methods.capitalizeString(companyName);
                setTitle(companyName);
                companyNameTV.setText(companyName);
                companyNameET.setText(companyName);
            } else {
                companyNameTV.setText(getString(R.string.n_a));
                companyNameET.setText("");
            }

            String representativeName = user.getRepresentativeName();
            if (Methods.valid(representativeName)) {
                representativeName = Methods.capitalizeString(representativeName);
                representativeNameET.setText(representativeName);
            } else {
                representativeNameET.setText("");
            }

            // A missing country code shows the n_a string instead of staying empty. This field's
            // text is what the mobile check and OTP calls send.
            String countryCode = user.getCountryCode();
            if (Methods.valid(countryCode)) {
                countryCodeET.setText(countryCode);
            } else {
                countryCodeET.setText(getString(R.string.n_a));
            }

            String companyPhone = user.getCompanyPhone();
            if (Methods.valid(companyPhone)) {
                mobileNumberET.setText(companyPhone);
            } else {
                mobileNumberET.setText("");
            }

            String country = user.getCountry();
            if (Methods.valid(country)) {
                countryET.setText(country);
            } else {
                countryET.setText("");
            }

            String state = user.getState();
            if (Methods.valid(state)) {
                stateET.setText(state);
            } else {
                stateET.setText("");
            }

            String city = user.getCity();
            if (Methods.valid(city)) {
                cityET.setText(city);
            } else {
                cityET.setText("");
            }

            String emailId = user.getEmailId();
            // The email is shown only when it passes isValidEmail; otherwise the field is left
            // blank.
            if (Methods.isValidEmail(emailId)) {
                emailET.setText(emailId);
            } else {
                emailET.setText("");
            }

            // Keeps the current picture URL, so a save without a new upload still sends the
            // existing logo.
            thumbUrlIMG = user.getProfilePicture();
            String thumbUrl = user.getProfilePicture();

            // A 140 by 140 white tile with the company initial in the primary colour. It is both
            // the placeholder while Glide loads and the fallback if the load fails.
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(getResources().getColor(R.color.colorPrimary))
                    .fontSize(100)
                    .width(140)
                    .height(140)
                    .bold()
                    .toUpperCase()
                    .endConfig()
                    .buildRect(Methods.fetchInitial(companyName), Color.WHITE);
            Glide.with(this).load(thumbUrl)
                    .apply(RequestOptions.placeholderOf(drawable))
                    .apply(RequestOptions.errorOf(drawable))
                    .into(imgUserProfile);

            // Filters cap input at 30 characters drawn from letters, digits, ampersand, period and
            // space. validateProfile checks length and characters again before saving.
            String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789&. ";
            companyNameET.setFilters(new InputFilter[]{
                    new CustomInputFilters.LengthWithAllowedCharsFilter(30, allowedChars)
            });

            // Same 30-character cap for the representative, with the ampersand left out.
            String allowedCharsPerson = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789. ";
            representativeNameET.setFilters(new InputFilter[]{
                    new CustomInputFilters.LengthWithAllowedCharsFilter(30, allowedCharsPerson)
            });
        }
        // Runs whether or not a user was found, so the country suggestions are always set.
        initCountryList();

    }

    /**
     * Asks before unlocking the mobile field. Yes makes it editable and switches the edit link to
     * "Save". It also hides the profile save button, so a mobile change and a profile save cannot
     * both be started from the form at once.
     */
    private void openConfirmDialog() {
        final Dialog dialog = new Dialog(EditProfileActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        TextView messageTV = (TextView) dialog.findViewById(R.id.message);
        Button cancelBT = (Button) dialog.findViewById(R.id.button1);
        Button yesBT = (Button) dialog.findViewById(R.id.button2);
        messageTV.setText("Do you wish to change your registered mobile no ?");

        yesBT.setText("Yes");
        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mobileNumberET.setEnabled(true);
                mobileNumberET.setClickable(true);
                mobileNumberET.setTextColor(getResources().getColor(R.color.appDarkGrey));
                editMobTV.setText("Save");
                profileSaveBT.setVisibility(View.GONE);
                mobileNumberET.requestFocus();
                // Puts the cursor after the existing digits so typing continues from the end.
                int length = mobileNumberET.getText().length();
                mobileNumberET.setSelection(length, length);
                // Forces the soft keyboard open for the now-editable field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        cancelBT.setText("Cancel");
        cancelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel leaves the field locked and brings the save button back.
                profileSaveBT.setVisibility(View.VISIBLE);
                Methods.hideSoftKeyboard(EditProfileActivity.this);
            }
        });
        dialog.show();

    }

    private void updateProfile(String companyName, String concernPerson, String countryName) {
        if (!Methods.isInternetConnected(this, true)) {
            return;
        }

        progressDialog = Methods.setUpProgressDialog(EditProfileActivity.this, "Please wait...", false, null);
        Call<UpdateProfileResponse> call = ApiClient.getApiInterface().updateProfile(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(this), companyName, concernPerson, countryName, findSelectedCountryCode(countryName));
        call.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                try {
                    UpdateProfileResponse updateProfileResponse = response.body();
                    if (updateProfileResponse.getStatus() == 1) {
                        Toast.makeText(EditProfileActivity.this, updateProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        sync();
                    } else {
                        Toast.makeText(EditProfileActivity.this, updateProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                Toast.makeText(EditProfileActivity.this, "Profile Couldn't updated", Toast.LENGTH_SHORT).show();
                Log.e(TAG, t.toString(), t);
            }
        });
    }

    private void updateProfileWithEmail(String companyName, String concernPerson, String emailId, String mobileNo) {
        if (!Methods.isInternetConnected(this, true)) {
            return;
        }

        // Packs the four values and the current thumbUrlIMG into one request body, so the logo is
        // saved with every update.
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setCompanyName(companyName);
        updateProfileRequest.setConcernPerson(concernPerson);
        updateProfileRequest.setEmailId(emailId);
        updateProfileRequest.setMobileNo(mobileNo);
        updateProfileRequest.setCompanyLogo(thumbUrlIMG);

        progressDialog = Methods.setUpProgressDialog(EditProfileActivity.this, "Please wait...", false, null);
        Call<UpdateProfileWithEmailResponse> call = ApiClient.getApiInterface().updateProfileWithEmail(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(this), updateProfileRequest);
        call.enqueue(new Callback<UpdateProfileWithEmailResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileWithEmailResponse> call, Response<UpdateProfileWithEmailResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                try {
                    UpdateProfileWithEmailResponse updateProfileResponse = response.body();
                    Log.d(TAG, "" + updateProfileResponse);
                    if (updateProfileResponse != null) {
                        // Status 1 locks the mobile field again, restores the "Edit" label and the
                        // save button, then calls sync so the screen shows the server's stored
                        // profile.
                        if (updateProfileResponse.getStatus() == 1) {
                            mobileNumberET.setEnabled(false);
                            mobileNumberET.setClickable(false);
                            mobileNumberET.setTextColor(getResources().getColor(R.color.appMediumGrey));
                            editMobTV.setText("Edit");
                            profileSaveBT.setVisibility(View.VISIBLE);
                            Toast.makeText(EditProfileActivity.this, updateProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            sync();
                        } else {
                            Toast.makeText(EditProfileActivity.this, updateProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null body from an unsuccessful response shows a generic failure
                        // message.
                        Toast.makeText(EditProfileActivity.this, "Unable to update profile details", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileWithEmailResponse> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                Toast.makeText(EditProfileActivity.this, "Profile Couldn't updated", Toast.LENGTH_SHORT).show();
                Log.e(TAG, t.toString(), t);
            }
        });
    }

    /**
     * Shows its own toast on failure, so callers only branch on the result.
     */
    private boolean validateEmail() {
        if (!Methods.isValidEmail(emailET.getText().toString())) {
            Toast.makeText(this, "Please Enter Valid Email Id.", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the email to checkUserExistence with the next attempt number. Every response that
     * reaches onResponse goes on to updateProfileWithEmail, and only onFailure stops the chain
     * with a toast.
     */
    private void validateEmailWithServer(final String companyName, final String representativeName, final String emailId, final String mobileNo) {
        if (!Methods.isInternetConnected(this, true)) {
            return;
        }
        progressDialog = Methods.setUpProgressDialog(EditProfileActivity.this, "Please wait...", false, null);
        Call<CheckEmailResponse> call = ApiClient.getApiInterface().checkUserExistence(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(this),
                emailId, ++attemptCounter);
        call.enqueue(new Callback<CheckEmailResponse>() {
            @Override
            public void onResponse(Call<CheckEmailResponse> call, Response<CheckEmailResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    // The dialog is dismissed here because updateProfileWithEmail creates its own
                    // next.
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                CheckEmailResponse checkEmailResponse = response.body();
                updateProfileWithEmail(companyName, representativeName, emailId, mobileNo);
            }

            @Override
            public void onFailure(Call<CheckEmailResponse> call, Throwable t) {

                if (isFinishing()) {
                    return;
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Toast.makeText(EditProfileActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, t.toString(), t);
            }
        });
    }

    /**
     * Checks the new number with the server before any OTP is sent, again using the next attempt
     * number.
     */
    private void validateMobileWithServer() {
        if (!Methods.isInternetConnected(this, true)) {
            return;
        }
        progressDialog = Methods.setUpProgressDialog(EditProfileActivity.this, "Please wait...", false, null);

        Call<CheckMobileResponse> call = ApiClient.getApiInterface().checkUserMobileNumberExistence(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(this)
                , countryCodeET.getText().toString()
                , mobileNumberET.getText().toString(), ++attemptCounter);

        call.enqueue(new Callback<CheckMobileResponse>() {
            @Override
            public void onResponse(Call<CheckMobileResponse> call, Response<CheckMobileResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                BaseApiResponse checkMobileResponse = response.body();
                if (checkMobileResponse != null) {
                    // Status 2 lets the flow continue to sending an OTP. Any other status keeps
                    // the field editable in "Save" mode and shows the server message.
                    if (checkMobileResponse.getStatus() == 2) {
                        hitSubmitPhoneNumberAPI();
                    } else {
                        mobileNumberET.setEnabled(true);
                        mobileNumberET.setClickable(true);
                        editMobTV.setText("Save");
                        profileSaveBT.setVisibility(View.GONE);
                        Toast.makeText(EditProfileActivity.this, checkMobileResponse.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EditProfileActivity.this, "Some error occurred, Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckMobileResponse> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(EditProfileActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * The flag is true from the save button, which takes the mobile number from the field and
     * checks it. It is false after an image upload, which uses the stored company phone and skips
     * the phone check.
     */
    private void validateProfile(boolean IsValidateMobile) {
        Methods.hideSoftKeyboard(this);
        final String companyName = companyNameET.getText().toString().trim();
        final String concernPerson = representativeNameET.getText().toString().trim();
        String mobile = IsValidateMobile ? mobileNumberET.getText().toString().trim() : SKUser.getCurrentUser().getCompanyPhone();
        String country = countryET.getText().toString().trim();
        String state = stateET.getText().toString().trim();
        String city = cityET.getText().toString().trim();
        String emailId = emailET.getText().toString().trim();

        // Rules run in order, and the first failure shows its toast and stops. Representative-name
        // rules apply only when that field is non-empty.
        if (!Methods.isStartAlphanumericCharacter(companyName)) {
            Toast.makeText(this, "Shop Name Can't start with Special Characters", Toast.LENGTH_LONG).show();
        } else if (!Methods.isValidCompanyName(companyName)) {
            Toast.makeText(this, "Do not enter Special Characters in Shop Name", Toast.LENGTH_LONG).show();
        } else if (companyName.length() > 30) {
            Toast.makeText(this, "Shop Name can't have more than 30 characters", Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(concernPerson) && !Methods.isStartAlphabetCharacter(concernPerson)) {
            Toast.makeText(this, "Representative Name can't start with Special Characters", Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(concernPerson) && !Methods.isValidPersonName(concernPerson)) {
            Toast.makeText(this, "Do not enter Special Characters in Representative Name", Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(concernPerson) && concernPerson.length() > 30) {
            Toast.makeText(this, "Representative Name can't have more than 30 characters", Toast.LENGTH_LONG).show();
        } else if (IsValidateMobile && !Methods.valid(mobile)) {
            Toast.makeText(this, "Please Enter Valid Company Phone Number", Toast.LENGTH_SHORT).show();
        } else if (!Methods.valid(emailId) || validateEmail()) {
            validateEmailWithServer(companyName, concernPerson, emailId, mobile);
        }
    }

    /**
     * Conversion runs off the UI thread through BitmapToBase64Converter, and its result comes back
     * in onBitmapCompress. A null bitmap starts nothing.
     */
    private void tryToUploadProfileImage(Bitmap bitmap) {
        if (!Methods.isInternetConnected(this, true)) {
            return;
        }
        if (bitmap != null) {
            new BitmapToBase64Converter()
                    .setAutoCompressionBySize(false)
                    .setCallback(EditProfileActivity.this)
                    .execute(bitmap);
        }
    }

    /**
     * Refetches the current user in the background and redraws the form through initUi. The
     * callback takes that path whether or not the fetch succeeded, and success is only logged.
     */
    private void sync() {
        if (isFinishing()) {
            return;
        }

        // With no connection the refetch is skipped and the form keeps its current values.
        if (Methods.isInternetConnected(this, true)) {
            progressDialog = Methods.setUpProgressDialog(EditProfileActivity.this
                    , "Please wait...", false, null);
            SKUser.getCurrentUser().fetchInBackground(EditProfileActivity.this, Methods.getUniqueDeviceID(this), new SKUser.FetchCallback() {

                @Override
                public void onFetch(boolean success, SKUser skUser) {
                    if (isFinishing()) {
                        return;
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    initUi();
                    try {
                        // Any exception from the analytics update is printed, so it cannot
                        // interrupt the refresh.
                        WebEngageData.setCurrentUserData(Methods.getRegistrationId(EditProfileActivity.this), "7.8.6", 103);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, success ? "fetch success" : "fetch error");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 234 is the request code used by onPickImage. The picked bitmap is shown at once and then
        // uploaded; failures while decoding are only printed.
        if (requestCode == 234) {
            try {
                Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data, true);
                if (null != bitmap) {
                    imgUserProfile.setImageBitmap(bitmap);
                    imgUserProfile.setVisibility(View.VISIBLE);
                    tryToUploadProfileImage(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBitmapCompress(String base64Image) {
        // A null result means the conversion failed, so no upload is started.
        if (base64Image == null) {
            Toast.makeText(this, "Unable to Upload Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // A raw Call is enqueued with the activity as callback, which routes the result to
        // onResponse and onFailure at the bottom of the class. The progress dialog is created
        // before enqueue, so it exists when either callback runs.
        Call call = ApiClient.getApiInterface().uploadImage(base64Image, false);
        progressDialog = Methods.setUpProgressDialog(this, "Uploading Image...", false, null);
        call.enqueue(this);
    }

    @Override
    public void onClick(View v) {
        SKUser user = SKUser.getCurrentUser();
        // editMobTV's text works as a two-state toggle: "Edit" asks for confirmation, and "Save"
        // submits the typed number.
        switch (v.getId()) {
            case R.id.profileSaveBT:
                validateProfile(true);
                break;
            case R.id.editMobTV:
                if (editMobTV.getText().toString().equalsIgnoreCase("Edit")) {
                    openConfirmDialog();
                } else {
                    Methods.hideSoftKeyboard(this);
                    String mobileNumber = mobileNumberET.getText().toString();
                    // The number must be exactly 10 characters long. An unchanged number just
                    // locks the field again with no server call. A changed one starts the chain of
                    // existence check, OTP send, verify and update.
                    if (mobileNumber.length() == 10) {
                        String registeredContact = user.getCompanyPhone();
                        if (!mobileNumber.equals(registeredContact)) {
                            validateMobileWithServer();
                        } else {
                            mobileNumberET.setEnabled(false);
                            mobileNumberET.setClickable(false);
                            mobileNumberET.setTextColor(getResources().getColor(R.color.appMediumGrey));
                            editMobTV.setText("Edit");
                            profileSaveBT.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(this, "Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.userProfileImageLayout:
                // 101 is the request code that onRequestPermissionsResult checks before opening
                // the picker.
                if (Methods.CheckingPermissionIsEnabledOrNot(this)) {
                    onPickImage();
                } else {
                    Methods.RequestMultiplePermission(this, 101);
                }
                break;
        }
    }

    /**
     * Binds the views, fills the form, and logs a page_view with the source taken from the
     * M_SOURCE extra. It then registers the SMS receiver and the event-bus subscriber, which
     * onDestroy undoes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mSource = getIntent().getStringExtra("M_SOURCE");
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        imgUserProfile = (CircleImageView) findViewById(R.id.imgUserProfile);
        companyNameET = (EditText) findViewById(R.id.companyNameET);
        representativeNameET = (EditText) findViewById(R.id.representativeNameET);
        countryCodeET = (EditText) findViewById(R.id.countryCodeET);
        mobileNumberET = (EditText) findViewById(R.id.mobileNumberET);
        countryET = (AutoCompleteTextView) findViewById(R.id.countryET);
        stateET = (EditText) findViewById(R.id.stateET);
        cityET = (EditText) findViewById(R.id.cityET);
        emailET = (EditText) findViewById(R.id.emailET);
        companyNameTV = (TextView) findViewById(R.id.companyNameTV);
        profileTypeTV = (TextView) findViewById(R.id.profileTypeTV);
        userProfileImageLayout = (RelativeLayout) findViewById(R.id.userProfileImageLayout);
        editMobTV = (TextView) findViewById(R.id.editMobTV);
        profileSaveBT = (Button) findViewById(R.id.profileSaveBT);
        // The collapsing title is hidden, and the activity title set in initUi is what shows.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbarLayout.setTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUi();

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Edit Profile");
        bundle.putString("event_category", "Edit Profile");
        bundle.putString("page_source", mSource);
        GTMUtils.sendGTMEvent(this, "page_view", bundle, true);

        smsListener = new OtpReceiver();
        registerReceiver(smsListener,
                new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));

        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {

        // Unregisters everything registered in onCreate. Cancelling the timer stops its onFinish
        // from touching dialog views after the screen is gone.
        if (smsListener != null) {
            unregisterReceiver(smsListener);
        }

        if (otpTimer != null) {
            otpTimer.cancel();
        }

        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles only the image upload failure: it logs and clears the spinner with no toast, and the
     * picked image stays on screen.
     */
    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        Log.e(TAG, t.toString(), t);
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Otto delivers OtpEvent here. A timeout event is only logged. A received code closes the
     * dialog and goes through hitVerifyOtp, the same path as a typed code, which also stops the
     * countdown.
     */
    @Subscribe
    public void onOtpReceive(OtpEvent otpEvent) {
        Log.d(TAG, "On Otp Received or timeout");
        if (isFinishing()) {
            return;
        }

        if (otpEvent == null) {
            return;
        }

        if (otpEvent.isTimeout()) {
            Log.e(TAG, "Otp Not received till 5 minutes");
            return;
        }

        if (otpVerificationDialog != null) {
            otpVerificationDialog.dismiss();
        }

        hitVerifyOtp(otpEvent.getOtp());
    }

    @Override
    public void onPause() {
        super.onPause();
        Methods.hideSoftKeyboard(this);
    }

    /**
     * 234 links this picker launch to the branch in onActivityResult.
     */
    public void onPickImage() {
        Intent chooseImageIntent = ImagePicker.getPickImageIntent(this);
        startActivityForResult(chooseImageIntent, 234);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean readExternalStorage, writeExternalStorage, cameraPermission;
        switch (requestCode) {
            // Code 3 reopens the mobile-change confirmation, whatever the grant results.
            case 3:
                openConfirmDialog();
                break;
            case 101:
                // Reads the first three results in this order: read storage, write storage,
                // camera. Only when all three are granted does the picker open; otherwise a toast
                // is shown. With fewer than three results nothing happens.
                if (grantResults != null && grantResults.length >= 3) {

                    readExternalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    writeExternalStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    cameraPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (readExternalStorage && writeExternalStorage && cameraPermission) {
                        onPickImage();
                        break;
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // Only ImageUploadResponse bodies are acted on, and a null body ends here quietly.
        BaseApiResponse baseApiResponse = response != null ? response.body() : null;
        if (baseApiResponse == null) {
            return;
        }

        if (baseApiResponse instanceof ImageUploadResponse) {
            ImageUploadResponse imageUploadResponse = (ImageUploadResponse) baseApiResponse;
            // Status 1 with a valid URL stores it in thumbUrlIMG and calls validateProfile(false).
            // That saves the new logo with the stored phone through the email check and update
            // chain, and a rejected URL or status shows a toast instead.
            if (imageUploadResponse.getStatus() == 1) {
                if (imageUploadResponse.getPayload() != null) {
                    String url = imageUploadResponse.getPayload().getImageURL();
                    if (Methods.valid(url)) {
                        thumbUrlIMG = url;
                        validateProfile(false);
                    } else {
                        Toast.makeText(this, "Invalid Image Url", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "" + imageUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "" + imageUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

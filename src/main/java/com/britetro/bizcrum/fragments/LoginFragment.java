/*
 * Runs the sign-in screen: it validates the typed id and password, calls the login API, stores the
 * returned user locally and then tells the host activity through LoginListener. A second path
 * starts from the forgot-password link. It collects a mobile number and new password into the
 * shared localUser field, checks the number with the server and hands that user to
 * VerifyOtpActivity. A login status of 2 opens a dialog that offers a reset by email or a call to
 * support. Each network path shows the shared progressDialog before its request, and its callbacks
 * dismiss it while the fragment is still active.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.LoginRegisterActivity;
import com.britetro.bizcrum.activities.VerifyOtpActivity;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.Address;
import com.britetro.bizcrum.api.models.BAddress;
import com.britetro.bizcrum.api.models.CheckMobileResponse;
import com.britetro.bizcrum.api.models.GeneralResponse;
import com.britetro.bizcrum.api.models.LoginResponse;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.models.LocalUser;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.tools.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends VPBaseFragment implements View.OnClickListener {
    public static final String TAG = LoginFragment.class.getSimpleName();
    private static final String ARG_PARAM_SOURCE = "source";
    /**
     * Set false on the first onResume so the page-view event is sent once per instance. Because of
     * setRetainInstance, the same instance survives configuration changes, so a rotation does not
     * resend it.
     */
    public boolean isFirstResume = true;
    public EditText mobileNumberInput;
    public EditText passwordInput;
    public TextView forgotPasswordView;
    public Button signInButton;
    public Button signUpButton;
    /**
     * Holds the mobile number, password and country code entered in the reset dialog. It is
     * created fresh in onViewCreated and later passed to VerifyOtpActivity. The sign-in path
     * builds its own LocalUser instead.
     */
    private LocalUser localUser;
    /**
     * Host activity, set in onAttach; takeUserToHome reports a completed login through it.
     */
    private LoginListener mListener;
    /**
     * Shared by all three requests; each callback dismisses and clears it, so this single field
     * tracks the one progress dialog in use.
     */
    private ProgressDialog progressDialog;
    /**
     * Value of the source argument from newInstance, sent as page_source with the first page-view
     * event.
     */
    private String mSource;
    /**
     * Pre-incremented before each login or mobile-check request and sent with it. The first
     * request carries 1, the next 2, and so on for the life of this instance.
     */
    private int attemptCounter;

    public LoginFragment() {
    }

    /**
     * Logs the click, hides the keyboard and checks the trimmed inputs in order, showing one toast
     * for the first failure. The id must pass Methods.valid; a mobile-like id must then be a valid
     * phone number and any other id a valid email; then the password needs at least 6 characters.
     * For example, "  abc123  " trims to 6 characters and passes, while "abc12" fails. Only when
     * all checks pass does it build a LocalUser and call loginOnServer.
     */
    private void attemptSignIn() {
        Bundle bundle_mobile_number_button = new Bundle();
        bundle_mobile_number_button.putString("event_category", "Login");
        bundle_mobile_number_button.putString("event_action", "button_click");
        bundle_mobile_number_button.putString("event_label", "Sign In");
        GTMUtils.sendGTMEvent(getActivity(), "event_login", bundle_mobile_number_button, true);
        Methods.hideSoftKeyboard(getActivity());
        String userId = mobileNumberInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (!Methods.valid(userId)) {
            Toast.makeText(getActivity(), "Please Enter Valid Mobile Number Or Email Id", Toast.LENGTH_SHORT).show();
        } else if (Methods.isMobileNumber(userId) && !Methods.isValidPhoneNumber(userId)) {
            Toast.makeText(getActivity(), "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (!Methods.isMobileNumber(userId) && !Methods.isValidEmail(userId)) {
            Toast.makeText(getActivity(), "Invalid Email", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty() || password.length() < 6) {
            Toast.makeText(getActivity(), "Invalid Password", Toast.LENGTH_SHORT).show();
        } else {

            // A local LocalUser, separate from the localUser field that the reset dialog fills.
            LocalUser localUser = new LocalUser();

            // the login id is sent as email id, also when it is a mobile number
            localUser.setEmailId(userId);

            localUser.setPassword(password);
            loginOnServer(localUser, false);

        }
    }

    /**
     * Sends the id, password, device id, the value from Methods.getAId and the incremented attempt
     * count to the login endpoint, then acts on the status. Status 0 shows the server message, 1
     * saves the returned user and finishes login, and 2 opens the reset-or-call dialog. Any other
     * status only closes the progress dialog, and a missing body shows a generic error.
     */
    private void checkUserExistence(final LocalUser user) {
        if (Methods.isInternetConnected(getActivity(), true)) {
            ApiInterface apiInterface = ApiClient.getApiInterface();
            progressDialog = Methods.setUpProgressDialog(getActivity(), "Please wait...", false, null);
            final Call<LoginResponse> loginResponseCall = apiInterface.attemptLoginV6(
                    "0",
                    Methods.getUniqueDeviceID(getActivity()),
                    user.getEmailId(),
                    user.getPassword(),
                    Methods.getAId(getActivity()), ++attemptCounter);
            loginResponseCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Callbacks can arrive after the fragment has left the screen; returning here
                    // stops the toasts and dialogs that depend on getActivity from running then.
                    if (!LoginFragment.this.isFragmentActive())
                        return;

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        progressDialog = null;
                    }
                    LoginResponse loginResponse = response.body();
                    // The id is remembered for any HTTP response, before the body is inspected, so
                    // even an empty response stores it.
                    Methods.saveRememberMeStatus(getActivity(), true, user.getEmailId());
                    if (loginResponse != null) {
                        if (loginResponse.getStatus() == 0) {
                            Toast.makeText(getActivity(), "" + loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (loginResponse.getStatus() == 1) {
                            if (loginResponse.getPayload() != null) {
                                Log.d(TAG, "Login Success :" + loginResponse.getMessage());
                                // The payload is converted to an SKUser, stamped with the current
                                // time as last login and saved; navigation waits for the save
                                // callback.
                                SKUser sKUser = SKUser.fromBUser(loginResponse.getPayload());
                                sKUser.setLastLogin(System.currentTimeMillis());
                                sKUser.saveInBackground(new SKUser.SaveCallback() {
                                    @Override
                                    public void onSave(boolean success, SKUser payload) {
                                        if (success) {
                                            // The preferred location is overwritten only when the
                                            // saved user has a selected address with city, state
                                            // and zip all non-null. A partial address leaves it
                                            // untouched, and login still proceeds.
                                            if (payload != null && payload.getUserSelectedAddress() != null) {
                                                BAddress address = payload.getUserSelectedAddress();
                                                PreferredGeoLocation preferredGeoLocation = PreferredGeoLocation.getInstance();
                                                if (preferredGeoLocation != null) {
                                                    if (address.getCity() != null && address.getState() != null && address.getZipCode() != null) {
                                                        preferredGeoLocation.setCity(address.getCity());
                                                        preferredGeoLocation.setState(address.getState());
                                                        preferredGeoLocation.setZipCode(address.getZipCode());
                                                        preferredGeoLocation.updateInstance();
                                                    }
                                                }
                                            }

                                            // Reached on any successful save, with or without an
                                            // address.
                                            takeUserToHome();
                                        } else
                                            Toast.makeText(getActivity(), "Unable to build local session, please try again...", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                Log.d(TAG, "Login Success : but response is null");
                                Toast.makeText(getActivity(), "Server Response is null", Toast.LENGTH_SHORT).show();
                            }

                        } else if (loginResponse != null && loginResponse.getStatus() == 2)
                            showMessageDialog(loginResponse.getMessage());

                    } else {
                        Toast.makeText(getActivity(), "Something went wrong, Please try again...", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    if (!LoginFragment.this.isFragmentActive())
                        return;

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        progressDialog = null;
                    }
                    // On network failure the raw exception text is shown to the user and logged.
                    Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, t.toString(), t);
                }
            });
        }
    }

    /**
     * Guards the request: an id failing Methods.valid opens an OK popup, and no connectivity shows
     * the no-internet dialog. Otherwise it hands off to checkUserExistence, which checks
     * connectivity again with its own flag.
     */
    private void loginOnServer(LocalUser localUser, boolean isFbOrGPlus) {
        if (Methods.valid(localUser.getEmailId())) {
            if (Methods.isInternetConnected(getActivity())) {
                checkUserExistence(localUser);
            } else {
                Methods.noInternetDialog(getActivity());
            }
        } else
            Methods.openOKPopup(getActivity(), getResources().getString(R.string.we_are_unable_to_find_your_email_id));
    }

    /**
     * Stores source under the "source" argument key; onCreate reads it back into mSource.
     */
    public static LoginFragment newInstance(String source) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_SOURCE, source);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a title-less dialog with a mobile field, prefilled from the saved user name, and a
     * password field with a visibility toggle. Submitting needs a valid phone number and a
     * password of at least 6 characters. It then fills the localUser field with the country code
     * fixed to "91", closes the dialog and, when online, remembers the number, refills the sign-in
     * field, logs the event and starts the server check. Opening the dialog logs a separate click
     * event.
     */
    private void openPasswordResetDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.forgot_password_dialog);
        dialog.setCancelable(true);

        // set the custom dialog components - text fields and button
        Button submitBt = dialog.findViewById(R.id.resetTV);
        final EditText mobileNumberEdit = (EditText) dialog.findViewById(R.id.registerdNumET);
        final EditText passwordEditText = (EditText) dialog.findViewById(R.id.passwordET);

        if (!Methods.getUserName(getActivity()).equalsIgnoreCase(""))
            mobileNumberEdit.setText(Methods.getUserName(getActivity()));

        passwordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return Methods.togglePasswordVisibility(getActivity(), event, passwordEditText);
            }
        });


        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobileNumberEdit.getText().toString().trim();
                String password = passwordEditText.getText().toString().trim();
                if (!Methods.isValidPhoneNumber(number)) {
                    Toast.makeText(getActivity(), "Please Enter valid mobile no.", Toast.LENGTH_SHORT).show();
                } else if (validatePassword(password)) {
                    localUser.setMobileNumber(number);
                    localUser.setPassword(password);
                    localUser.setCountryCode("91");

                    // The dialog closes before the connectivity check, so when offline the reset
                    // stops here with the dialog already gone.
                    dialog.dismiss();
                    if (Methods.isInternetConnected(getActivity())) {
                        // Remembers this mobile number; the sign-in field is then refilled from
                        // the stored user name when that is not empty.
                        Methods.saveRememberMeStatus(getActivity(), true, localUser.getMobileNumber());

                        if (!Methods.getUserName(getActivity()).equalsIgnoreCase(""))
                            mobileNumberInput.setText(Methods.getUserName(getActivity()));

                        Bundle bundle_reset_button = new Bundle();
                        bundle_reset_button.putString("event_category", "Forgot Password");
                        bundle_reset_button.putString("event_action", "button_click");
                        bundle_reset_button.putString("event_label", "Reset Password");
                        GTMUtils.sendGTMEvent(getActivity(), "event_forgotpassword", bundle_reset_button, true);

                        // localUser must already hold the country code and number, since the check
                        // reads them from that field.
                        validateMobileWithServer();
                    }
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //Controlling width and height.
        Bundle bundle_mobile_number_button = new Bundle();
        bundle_mobile_number_button.putString("event_category", "Login");
        bundle_mobile_number_button.putString("event_action", "button_click");
        bundle_mobile_number_button.putString("event_label", "Forgot Password");
        GTMUtils.sendGTMEvent(getActivity(), "event_login", bundle_mobile_number_button, true);
    }

    /**
     * Reuses the sign-in field as the account id and accepts only an email. A mobile number there
     * gets the mail-id toast, and no request is sent.
     */
    private void validateForgotPassword() {
        Methods.hideSoftKeyboard(getActivity());
        String userName = mobileNumberInput.getText().toString().trim();

        if (!Methods.isValidEmail(userName)) {
            Toast.makeText(getActivity(), "Please Enter Your Mail Id", Toast.LENGTH_SHORT).show();
        } else {
            requestForgotPassword(userName);
        }
    }

    /**
     * Posts the email with the device id and Methods.auth() to the forgot-password endpoint.
     * Status 1 just closes the progress dialog; any other status shows the server message, and a
     * null body shows a generic error. An exception while reading the body, or a network failure,
     * is logged and its message appended to the failure toast.
     */
    private void requestForgotPassword(final String userName) {
        if (Methods.isInternetConnected(getActivity(), true)) {
            final ApiInterface apiInterface = ApiClient.getApiInterface();
            final Call<GeneralResponse> call = apiInterface.forgotPassword("0", Methods.getUniqueDeviceID(getActivity()), userName, Methods.auth());
            progressDialog = Methods.setUpProgressDialog(getActivity(), "Please wait...", false, null);
            call.enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                    if (!LoginFragment.this.isFragmentActive())
                        return;
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        progressDialog = null;
                    }
                    try {
                        GeneralResponse generalResponse = response.body();
                        Log.d(TAG, "" + generalResponse);
                        if (generalResponse != null) {
                            if (generalResponse.getStatus() != 1) {
                                Toast.makeText(getActivity(), "" + generalResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Some error occurred, Please try again...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                        Toast.makeText(getActivity(), "Unable to request forgot password" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    if (!LoginFragment.this.isFragmentActive())
                        return;
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Log.e(TAG, t.toString(), t);
                    Toast.makeText(getActivity(), "Unable to request forgot password" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Shows the server's status-2 message in a transparent custom dialog, or shows nothing when
     * the message fails Methods.valid. button1 is relabelled Reset Password and starts the
     * email-based forgot-password flow from the sign-in field. button2 is relabelled Call Us and
     * dials support. Both dismiss the dialog first.
     */
    private void showMessageDialog(String message) {
        if (!Methods.valid(message)) return;
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.custom_dialog_layout);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        // set the custom dialog components - text and buttons
        TextView messageTxt = (TextView) alertDialog.findViewById(R.id.message);
        Button cancelButton = (Button) alertDialog.findViewById(R.id.button1);
        Button openNowButton = (Button) alertDialog.findViewById(R.id.button2);
        cancelButton.setText("Reset Password");
        messageTxt.setText(message);
        openNowButton.setText("Call Us");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                validateForgotPassword();
            }
        });
        openNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestToCall();
            }
        });

        alertDialog.show();
    }

    /**
     * Asks the server whether the localUser country code and mobile number are registered. Status
     * 2 means unregistered and shows a toast. Any other status in a non-null body moves on to OTP
     * verification through nextScreen, while a null body or a failure shows an error.
     */
    private void validateMobileWithServer() {
        if (Methods.isInternetConnected(getActivity(), true)) {
            progressDialog = Methods.setUpProgressDialog(getActivity(), "Please wait...", false, null);

            final ApiInterface apiInterface = ApiClient.getApiInterface();
            final Call<CheckMobileResponse> call = apiInterface.checkUserMobileNumberExistence("0", Methods.getUniqueDeviceID(getActivity()), localUser.getCountryCode(), localUser.getMobileNumber(), ++attemptCounter);
            call.enqueue(new Callback<CheckMobileResponse>() {
                @Override
                public void onResponse(Call<CheckMobileResponse> call, Response<CheckMobileResponse> response) {

                    if (!LoginFragment.this.isFragmentActive())
                        return;

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        progressDialog = null;
                    }

                    CheckMobileResponse checkMobileResponse = response.body();
                    if (checkMobileResponse != null) {
                        if (checkMobileResponse.getStatus() == 2) {
                            Toast.makeText(getActivity(), "Mobile No. is not registered with StrideMart!", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d(TAG, "Mobile Already Exists:" + checkMobileResponse.getMessage());
                            nextScreen();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Some error occurred, Please try again...", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CheckMobileResponse> call, Throwable t) {
                    if (!LoginFragment.this.isFragmentActive())
                        return;

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        progressDialog = null;
                    }

                    Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, t.toString(), t);
                }
            });

        }
    }

    /**
     * Does nothing while mListener is null.
     */
    private void takeUserToHome() {
        if (mListener != null)
            mListener.onLoginSuccess();
    }

    /**
     * Returns true only for a password of 6 or more characters, with a distinct toast for empty
     * and for short input; for example, "abc12" (5 characters) fails with the minimum-length
     * message.
     */
    private boolean validatePassword(String password) {
        if (password.isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Password.", Toast.LENGTH_LONG).show();
            return false;
        } else if (password.length() < 6) {
            Toast.makeText(getActivity(), "Min 6 Character Password is Required.", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Passes the localUser field and fixed origin markers to VerifyOtpActivity, then finishes the
     * host activity so that back does not return to this screen. Nothing happens while detached.
     */
    public void nextScreen() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), VerifyOtpActivity.class);
            intent.putExtra("LOCAL_USER", localUser);
            intent.putExtra("home", "home");
            intent.putExtra("comeFrom", "Login");
            intent.putExtra("M_SOURCE", "Login");
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The host must implement LoginListener; any other context fails at once with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginFragment.LoginListener) {
            mListener = (LoginFragment.LoginListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement LoginListener");

    }

    /**
     * Routes the three buttons; sign-up casts the host to LoginRegisterActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.signInBT:
                attemptSignIn();
                break;

            case R.id.forgotPasswordTV:
                openPasswordResetDialog();
                break;

            case R.id.signUpBT:
                if (getActivity() != null)
                    ((LoginRegisterActivity) getActivity()).navigateToRegistrationFragment();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as isFirstResume and attemptCounter across
        // configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) mSource = getArguments().getString(ARG_PARAM_SOURCE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        mobileNumberInput = view.findViewById(R.id.mobileNumET);
        passwordInput = view.findViewById(R.id.passwordET);
        forgotPasswordView = view.findViewById(R.id.forgotPasswordTV);
        signInButton = view.findViewById(R.id.signInBT);
        signUpButton = view.findViewById(R.id.signUpBT);
        signUpButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        signInButton.setOnClickListener(this);

        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return Methods.togglePasswordVisibility(getActivity(), event, passwordInput);
            }
        });

        // The keyboard's Done action submits the form just as the sign-in button does; other
        // actions fall through to default handling.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptSignIn();
                    return true;
                }
                return false;
            }
        });

        // When the launching intent carries both userName and password extras, they fill the
        // fields and sign-in is attempted at once. This must stay after the fields are bound
        // above. Invalid values are not copied, and attemptSignIn then reports the problem.
        if (getActivity() != null) {
            if (getActivity().getIntent() != null) {
                if (getActivity().getIntent().hasExtra("userName") && getActivity().getIntent().hasExtra("password")) {
                    String userName = getActivity().getIntent().getStringExtra("userName");
                    String password = getActivity().getIntent().getStringExtra("password");
                    if (Methods.valid(userName)) mobileNumberInput.setText(userName);
                    if (Methods.valid(password)) passwordInput.setText(password);
                    attemptSignIn();
                }
            }
        }
        return view;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause; onStop does the same again.
        Methods.hideSoftKeyboard(getActivity());
    }

    /**
     * A denied or empty result still runs the mobile check, as does a grant for request code 3; a
     * grant for any other code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            validateMobileWithServer();
            return;
        }
        if (requestCode == 3) {
            validateMobileWithServer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreateView, so a stored user name replaces whatever the field held,
        // including an id filled from the intent.
        if (!Methods.getUserName(getActivity()).equalsIgnoreCase(""))
            mobileNumberInput.setText(Methods.getUserName(getActivity()));

        if (getActivity() != null) {
            if (isFirstResume) {
                isFirstResume = false;

                Bundle bundle_user_details = new Bundle();
                bundle_user_details.putString("screen_name", "Login");
                bundle_user_details.putString("event_category", "Login");
                // mSource is null when no source argument was given.
                bundle_user_details.putString("page_source", mSource);
                GTMUtils.sendGTMEvent(getActivity(), "page_view", bundle_user_details, true);
            }
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        Methods.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh localUser for each created view, so a new view starts the reset flow without the
        // previous values.
        localUser = new LocalUser();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Dials the customer care number from resources; any exception is printed and otherwise
     * ignored.
     */
    public void requestToCall() {
        Methods.hideSoftKeyboard(getActivity());
        try {
            Methods.requestForCall(getActivity(), getResources().getString(R.string.customer_care_contact_number));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getActivity();
        }
    }


    /**
     * Implemented by the host activity and called once the login data has been saved locally.
     */
    public interface LoginListener {
        void onLoginSuccess();
    }
}

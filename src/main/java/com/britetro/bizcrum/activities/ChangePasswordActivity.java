/*
 * Lets the signed-in user change their password. The save button runs the old-password check and
 * then the new-password check, stopping at the first failure with a toast and focus on that field;
 * valid trimmed values go to the change-password API with the current user's session token, a
 * device id and email. A progress dialog kept in a field covers the request and is dismissed by
 * whichever callback runs. Every outcome ends in an alert that empties both fields, and only a
 * status of 1 makes its OK button leave the screen. Touches on either field go to
 * Methods.togglePasswordVisibility.
 */
package com.britetro.bizcrum.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.GeneralResponse;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.tools.Methods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    private EditText enterOldPasswordET;
    private EditText typeNewPasswordET;
    /**
     * Set when the request starts and set back to null once dismissed, so each callback only
     * dismisses a dialog that is still referenced.
     */
    private ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Change Password");
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        enterOldPasswordET = (EditText) findViewById(R.id.enterOldPasswordET);
        typeNewPasswordET = (EditText) findViewById(R.id.typeNewPasswordET);

        findViewById(R.id.changePasswordSaveBT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        Bundle params = new Bundle();
        params.putString("screen_name", "Change Password");
        params.putString("event_category", "Change Password");

        GTMUtils.sendGTMEvent(this, "page_view", params, false);

        // The helper's boolean is returned unchanged, so it alone decides whether the touch is
        // consumed or reaches normal text editing.
        enterOldPasswordET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return Methods.togglePasswordVisibility(ChangePasswordActivity.this, event, enterOldPasswordET);
            }
        });

        typeNewPasswordET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return Methods.togglePasswordVisibility(ChangePasswordActivity.this, event, typeNewPasswordET);
            }
        });

    }

    /**
     * The old password is checked first, so at most one toast appears and focus lands on the first
     * bad field.
     */
    private void submitForm() {
        if (!validateOldPassword()) {
            return;
        }

        if (!validateNewPassword()) {
            return;
        }

        // Both values are trimmed, matching what validation measured; changePassword takes the new
        // password before the old one.
        String oldPwd = enterOldPasswordET.getText().toString().trim();
        String newPwd = typeNewPasswordET.getText().toString().trim();

        changePassword(newPwd, oldPwd);

    }

    private boolean validateOldPassword() {
        if (enterOldPasswordET.getText().toString().trim().isEmpty()) {
            Toast.makeText(ChangePasswordActivity.this, "Please Enter old password.", Toast.LENGTH_LONG).show();
            requestFocus(enterOldPasswordET);
            return false;
        }
        return true;
    }

    /**
     * Length is taken after trimming: "  abc12 " becomes "abc12", 5 characters, and is rejected,
     * while "abc123" passes.
     */
    private boolean validateNewPassword() {
        if (typeNewPasswordET.getText().toString().trim().isEmpty()) {
            Toast.makeText(ChangePasswordActivity.this, "Please Enter New Password.", Toast.LENGTH_LONG).show();
            requestFocus(typeNewPasswordET);
            return false;
        } else if (typeNewPasswordET.getText().toString().trim().length() < 6) {
            Toast.makeText(ChangePasswordActivity.this, "Min 6 Character Password Is Required.", Toast.LENGTH_LONG).show();
            requestFocus(typeNewPasswordET);
            return false;
        }
        return true;
    }

    /**
     * The keyboard is forced visible only when focus actually moved to the view.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as Back; other items get the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void changePassword(final String newPwd, final String oldPwd) {
        // When the connectivity helper reports no connection nothing else happens here: no
        // request, no progress dialog and no result alert.
        if (Methods.isInternetConnected(this, true)) {
            progressDialog = Methods.setUpProgressDialog(this, "Please wait...", false, null);
            // SKUser.getCurrentUser() must return a signed-in user, since its token and email are
            // read directly; arguments go as token, device id, email, new password, old password.
            Call<GeneralResponse> changePassword = ApiClient.getApiInterface().changePwd(SKUser.getCurrentUser().getSessionToken(), Methods.getUniqueDeviceID(ChangePasswordActivity.this), SKUser.getCurrentUser().getEmailId(), newPwd, oldPwd);
            changePassword.enqueue(new Callback<GeneralResponse>() {
                @Override
                public void onResponse(final Call<GeneralResponse> call, Response<GeneralResponse> response) {
                    // A reply can arrive after the user has left; returning when the activity is
                    // finishing keeps dialogs off a closing window.
                    if (isFinishing()) {
                        return;
                    }
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }
                    GeneralResponse br = response.body();
                    // Status 1 is success; any other status with a body shows the server's
                    // message; a null body, which Retrofit gives for non-2xx replies, falls
                    // through to the generic retry text.
                    if (br != null && br.getStatus() == 1) {
                        displayResultMessage(ChangePasswordActivity.this, "Password Changed successfully!", true);// will finish on Alert
                        return;
                    } else if (br != null) {//status is not 1 but we have got a response, use message from server
                        displayResultMessage(ChangePasswordActivity.this, br.getMessage(), false);
                        return;
                    }
                    displayResultMessage(ChangePasswordActivity.this, "Some thing went wrong, Please try again...", false);
                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }
                    displayResultMessage(ChangePasswordActivity.this, "Some thing went wrong, Please try again...", false);
                }

            });

        }

    }

    private void displayResultMessage(final ChangePasswordActivity changePasswordActivity, String message, final boolean shouldFinish) {
        showMessageDialog(message, shouldFinish);
    }

    /**
     * Fields are cleared and the old-password field refocused whatever the outcome, so a retry
     * starts empty; OK cancels the alert and, only on success, runs back to close the screen.
     */
    private void showMessageDialog(final String message, final boolean shouldFinish) {
        typeNewPasswordET.setText("");
        enterOldPasswordET.setText("");
        enterOldPasswordET.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Password");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                if (shouldFinish) {
                    onBackPressed();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}

package com.britetro.bizcrum.tools;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.utils.BaseApiClient;
import com.britetro.bizcrum.interfaces.Fallback;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.util.DeviceIdHandler;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CheckGstStatusResponse;
import com.britetro.bizcrum.api.models.HomeResponse;
import com.britetro.bizcrum.interfaces.AddToCollectionCallback;
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners;
import com.britetro.bizcrum.util.GenerateShortUUID;
import com.britetro.bizcrum.util.PushSubscribe;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * App-wide helpers: preference reads and writes, connectivity checks, the standard dialogs,
 * keyboard handling and text checks. Every preference lives in the app's default file, named after
 * the package, unless a member says otherwise.
 */
public class Methods {

    private static final String TAG = Methods.class.getSimpleName();

    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PREF_SHOW_ONBOARDING = "showOnboarding";
    private static final String PREF_IS_DARK_STORE = "isDarkStore";
    private static final String PREF_AID = "aId";
    private static final String PREF_LIMITED_AD_TRACKING = "isLimitedAdTrackingEnabled";
    private static final String PREF_REFERRER_CODE = "referrerCode";
    private static final String PREF_MARKETING_REFERRAL = "marketingReferral";
    private static final String PREF_REMEMBER_ME = "rememberMe";
    private static final String PREF_USER_NAME = "userName";
    private static final String PREF_VIDEO_TUTORIAL = "videoTutorialStatus";
    private static final String PREF_LAST_USER_SYNC_TIME = "lastUserSyncTime";
    private static final String PREF_LAST_USER_GET_COUNT_TIME = "lastUserGetCountTime";
    private static final String PREF_SPLASH_URL = "splashUrl";
    private static final String PREF_SPLASH_EXPIRY = "splashExpiry";
    private static final String PREF_SPLASH_DELAY = "splashDelay";
    private static final String PREF_SPLASH_LAST_PLAYED = "splashLastPlayedTimestamp";
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    /**
     * The application context, kept from the first context any member is handed (the Application
     * calls getRegistrationId and getSharedPreferences in its onCreate), for the members that get
     * none.
     */
    private static volatile Context appContext;

    private Methods() {
    }

    private static void remember(Context context) {
        if (appContext == null && context != null) {
            Context application = context.getApplicationContext();
            appContext = application != null ? application : context;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Preferences

    /**
     * Null when there is no context to read from.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        if (context == null || name == null) return null;
        remember(context);
        return context.getSharedPreferences(name, mode);
    }

    private static SharedPreferences prefs(Context context) {
        if (context == null) return null;
        remember(context);
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        SharedPreferences preferences = prefs(context);
        if (preferences != null) preferences.edit().putString(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = prefs(context);
        if (preferences != null) preferences.edit().putBoolean(key, value).apply();
    }

    private static String getString(Context context, String key) {
        SharedPreferences preferences = prefs(context);
        return preferences == null ? null : preferences.getString(key, null);
    }

    private static void remove(Context context, String... keys) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }

    public static boolean isProduction() {
        return BaseApiClient.isProduction();
    }

    /**
     * The push token stored by storeRegistrationId, or "" when none has arrived yet.
     */
    public static String getRegistrationId(Context context) {
        String registrationId = getString(context, PROPERTY_REG_ID);
        if (!valid(registrationId)) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        return registrationId;
    }

    public static void storeRegistrationId(Context context, String regId) {
        boolean changed = !TextUtils.equals(getString(context, PROPERTY_REG_ID), regId);
        putString(context, PROPERTY_REG_ID, regId);
        // a new token reaches the backend at once, whatever the time since the last sync
        PushSubscribe subscribe = PushSubscribe.getInstance();
        if (changed && subscribe != null) {
            subscribe.resetLastSyncTimestamp();
            subscribe.subscribeForPush(true);
        }
    }

    /**
     * The same id the API headers send as Device-Id: the v2 id, else the old id, else "".
     */
    public static String getUniqueDeviceID(Context context) {
        try {
            DeviceIdHandler handler = DeviceIdHandler.getInstance();
            if (handler != null) {
                if (handler.hasUniqueDeviceIdV2()) return handler.getUniqueDeviceIdV2();
                if (handler.hasOldUniqueDeviceId()) return handler.getOldUniqueDeviceId();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "DeviceIdHandler not ready: " + e.getMessage());
        }
        SharedPreferences old = getSharedPreferences(context, PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        String oldId = old == null ? null : old.getString(PREF_UNIQUE_ID, null);
        return oldId == null ? "" : oldId;
    }

    /**
     * Enables the launcher entry enableName and disables disableName without killing the app.
     */
    public static void changeEnabledComponent(PackageManager packageManager, Context context, String enableName,
                                              String disableName, String reason) {
        if (packageManager == null || context == null) return;
        Log.d(TAG, "changeEnabledComponent (" + reason + "): enable " + enableName + ", disable " + disableName);
        try {
            packageManager.setComponentEnabledSetting(new ComponentName(context, enableName),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName(context, disableName),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Log.e(TAG, "changeEnabledComponent failed", e);
        }
    }

    /**
     * True until onboarding is finished (setShowOnboarding(false)).
     */
    public static boolean showOnboarding(Context context) {
        SharedPreferences preferences = prefs(context);
        return preferences == null || preferences.getBoolean(PREF_SHOW_ONBOARDING, true);
    }

    public static void setShowOnboarding(Context context, boolean show) {
        putBoolean(context, PREF_SHOW_ONBOARDING, show);
    }

    /**
     * The dark-store seller id kept under "isDarkStore" (see SharedViewModel.saveIsDarkStore); 0 when
     * the pincode is not served by a dark store.
     */
    public static long getIsDarkStore(Context context) {
        SharedPreferences preferences = prefs(context);
        return preferences == null ? 0L : preferences.getLong(PREF_IS_DARK_STORE, 0L);
    }

    public static boolean getIsDarkStorePincode(Context context) {
        return getIsDarkStore(context) > 0L;
    }

    /**
     * Same rule as SharedViewModel.saveIsDarkStore: the seller id is kept only for a dark store.
     */
    public static void saveIsDarkStore(Context context, Boolean isDarkStore, Long sellerId) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) return;
        if (Boolean.TRUE.equals(isDarkStore)) {
            preferences.edit().putLong(PREF_IS_DARK_STORE, sellerId == null ? 0L : sellerId).apply();
        } else {
            preferences.edit().remove(PREF_IS_DARK_STORE).apply();
        }
    }

    /**
     * Keeps the advertising id and the limited-tracking flag for the API headers.
     */
    public static void saveAId(Context context, String aId, boolean isLimitedAdTrackingEnabled) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) return;
        preferences.edit().putString(PREF_AID, aId)
                .putBoolean(PREF_LIMITED_AD_TRACKING, isLimitedAdTrackingEnabled).apply();
    }

    /** The saved advertising id, or "" while none was found (no Play services, lookup not done). */
    public static String getAId(Context context) {
        String aId = getString(context, PREF_AID);
        return aId == null ? "" : aId;
    }

    /**
     * The advertising id saved by saveAId.
     */
    public static String getAdvertisingId() {
        return getAId(appContext);
    }

    /**
     * Null while no advertising id lookup has finished.
     */
    public static Boolean isLimitedAdTrackingEnabled() {
        SharedPreferences preferences = prefs(appContext);
        if (preferences == null || !preferences.contains(PREF_LIMITED_AD_TRACKING)) return null;
        return preferences.getBoolean(PREF_LIMITED_AD_TRACKING, false);
    }

    public static void saveReferrerCode(Context context, String referrerCode) {
        putString(context, PREF_REFERRER_CODE, referrerCode);
    }

    /** The saved referrer code, or "" when the install came without one. */
    public static String getReferrerCode(Context context) {
        String code = getString(context, PREF_REFERRER_CODE);
        return code == null ? "" : code;
    }

    public static void saveMarketingReferral(Context context, String referral) {
        putString(context, PREF_MARKETING_REFERRAL, referral);
    }

    /**
     * Null when no referral link was saved.
     */
    public static String getMarketingReferral(Context context) {
        return getString(context, PREF_MARKETING_REFERRAL);
    }

    /**
     * Remembers the last user name typed at login; getUserName gives it back while the flag is on.
     */
    public static void saveRememberMeStatus(Context context, boolean rememberMe, String userName) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) return;
        preferences.edit().putBoolean(PREF_REMEMBER_ME, rememberMe)
                .putString(PREF_USER_NAME, rememberMe ? userName : null).apply();
    }

    /**
     * "" unless remember-me is on and a name was saved.
     */
    public static String getUserName(Context context) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null || !preferences.getBoolean(PREF_REMEMBER_ME, false)) return "";
        String userName = preferences.getString(PREF_USER_NAME, null);
        return userName == null ? "" : userName;
    }

    public static void saveVideoTutorialStatus(Context context, boolean status) {
        putBoolean(context, PREF_VIDEO_TUTORIAL, status);
    }

    public static void clearLastUserSyncTime(Context context) {
        remove(context, PREF_LAST_USER_SYNC_TIME);
    }

    public static void clearLastUserGetCountTime(Context context) {
        remove(context, PREF_LAST_USER_GET_COUNT_TIME);
    }

    // ---------------------------------------------------------------------------------------------
    // Splash animation

    /**
     * Caches the splash visual from static data. expiry is the time (ms since epoch) after which it
     * is no longer shown, 0 for never; delay is the least time (ms) between two plays.
     */
    public static void saveSplashLottieDetails(Context context, Long expiry, String url, Long delay) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null) return;
        preferences.edit().putString(PREF_SPLASH_URL, url)
                .putLong(PREF_SPLASH_EXPIRY, expiry == null ? 0L : expiry)
                .putLong(PREF_SPLASH_DELAY, delay == null ? 0L : delay).apply();
    }

    public static void clearSplashLottieDetails(Context context) {
        remove(context, PREF_SPLASH_URL, PREF_SPLASH_EXPIRY, PREF_SPLASH_DELAY, PREF_SPLASH_LAST_PLAYED);
    }

    public static String getSplashScreenLottieOrImageUrl(Context context) {
        return getString(context, PREF_SPLASH_URL);
    }

    public static void setSaveSplashLastPlayedTimestamp(long timestamp, Context context) {
        SharedPreferences preferences = prefs(context);
        if (preferences != null) preferences.edit().putLong(PREF_SPLASH_LAST_PLAYED, timestamp).apply();
    }

    /**
     * True when a splash URL is cached, has not expired, and the delay since the last play has
     * passed.
     */
    public static boolean getShouldPlayLottieAnimation(Context context) {
        SharedPreferences preferences = prefs(context);
        if (preferences == null || !valid(preferences.getString(PREF_SPLASH_URL, null))) return false;
        long now = System.currentTimeMillis();
        long expiry = preferences.getLong(PREF_SPLASH_EXPIRY, 0L);
        if (expiry > 0L && now > expiry) return false;
        long lastPlayed = preferences.getLong(PREF_SPLASH_LAST_PLAYED, 0L);
        long delay = preferences.getLong(PREF_SPLASH_DELAY, 0L);
        return now - lastPlayed >= delay;
    }

    // ---------------------------------------------------------------------------------------------
    // Connectivity

    public static boolean isInternetConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * With showMessage, a toast tells the user when there is no connection.
     */
    public static boolean isInternetConnected(Context context, boolean showMessage) {
        boolean connected = isInternetConnected(context);
        if (!connected && showMessage && context != null) {
            Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /**
     * Without a connection a snackbar on view offers the retry action.
     */
    public static boolean isInternetConnected(Context context, View view, RetryCallback retryCallback) {
        boolean connected = isInternetConnected(context);
        if (!connected && context != null) {
            showSnackbar(context.getString(R.string.please_check_your_internet_connection), view,
                    retryCallback == null ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_INDEFINITE, retryCallback);
        }
        return connected;
    }

    // ---------------------------------------------------------------------------------------------
    // Dialogs

    private static Dialog newStandardDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        TextView messageTV = dialog.findViewById(R.id.message);
        messageTV.setText(message);
        return dialog;
    }

    private static boolean canShow(Context context) {
        if (context == null) return false;
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static void showSafely(Dialog dialog) {
        try {
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "Dialog could not be shown", e);
        }
    }

    /**
     * Opens this app's page in the store, or in a browser when no store app is there.
     */
    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                Log.e(TAG, "No app can open the store page");
            }
        }
    }

    /**
     * A forced update: the dialog can't be dismissed; its one button opens the store page and the
     * dialog stays until the app is updated.
     */
    public static void showForceUpdateDialog(final Context context, String message) {
        if (!canShow(context)) return;
        final Dialog dialog = newStandardDialog(context, valid(message) ? message : context.getString(R.string.update_available), false);
        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);
        button1.setVisibility(View.GONE);
        button2.setText(context.getString(R.string.update_now));
        button2.setOnClickListener(v -> openStorePage(context));
        showSafely(dialog);
    }

    /**
     * An optional update: "Update" opens the store page, "Later" closes the dialog and hands on to
     * fallback.
     */
    public static void showServiceUpdateDialog(final Context context, String message, final Fallback fallback) {
        if (!canShow(context)) return;
        final Dialog dialog = newStandardDialog(context, valid(message) ? message : context.getString(R.string.update_available), false);
        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);
        button1.setText(context.getString(R.string.later));
        button1.setOnClickListener(v -> {
            dialog.dismiss();
            if (fallback != null) fallback.onActionCompleted();
        });
        button2.setText(context.getString(R.string.update_now));
        button2.setOnClickListener(v -> {
            dialog.dismiss();
            openStorePage(context);
        });
        showSafely(dialog);
    }

    /**
     * The service is down: the message with one "OK" that closes the dialog and calls fallback.
     */
    public static void showMaintenanceDialog(final Context context, String message, final Fallback fallback) {
        if (!canShow(context)) return;
        final Dialog dialog = newStandardDialog(context, message, false);
        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);
        button1.setVisibility(View.GONE);
        button2.setText(context.getString(R.string.ok));
        button2.setOnClickListener(v -> {
            dialog.dismiss();
            if (fallback != null) fallback.onActionCompleted();
        });
        showSafely(dialog);
    }

    /**
     * A device that fails the security check: the message with one "OK" that closes the screen.
     */
    public static void showSecurityBreachDialog(final Context context, String message) {
        if (!canShow(context)) return;
        final Dialog dialog = newStandardDialog(context, message, false);
        Button button1 = dialog.findViewById(R.id.button1);
        Button button2 = dialog.findViewById(R.id.button2);
        button1.setVisibility(View.GONE);
        button2.setText(context.getString(R.string.ok));
        button2.setOnClickListener(v -> {
            dialog.dismiss();
            if (context instanceof Activity) ((Activity) context).finish();
        });
        showSafely(dialog);
    }

    /**
     * Shows a progress dialog with message and returns it so the caller can dismiss it.
     */
    @SuppressWarnings("deprecation")
    public static ProgressDialog setUpProgressDialog(Context context, String message, boolean cancelable,
                                                     DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (cancelListener != null) progressDialog.setOnCancelListener(cancelListener);
        if (canShow(context)) showSafely(progressDialog);
        return progressDialog;
    }

    // ---------------------------------------------------------------------------------------------
    // Snackbars

    /**
     * message with description on a second line; a retry callback adds its action.
     */
    public static void showSnackbar(String message, String description, View view, int duration, RetryCallback retryCallback) {
        String text = valid(description) ? (message == null ? "" : message) + "\n" + description : message;
        showSnackbar(text, view, duration, retryCallback);
    }

    public static void showSnackbar(String message, View view, int duration, RetryCallback retryCallback) {
        Snackbar snackbar = makeSnackbar(message, view, duration, retryCallback);
        if (snackbar != null) snackbar.show();
    }

    private static Snackbar makeSnackbar(String message, View view, int duration, final RetryCallback retryCallback) {
        if (view == null) return null;
        final Snackbar snackbar = Snackbar.make(view, message == null ? "" : message, duration);
        if (retryCallback != null) {
            snackbar.setAction(retryCallback.getTitle(), v -> {
                snackbar.dismiss();
                retryCallback.onRetry();
            });
        }
        return snackbar;
    }

    // ---------------------------------------------------------------------------------------------
    // Keyboard

    public static void hideSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        View focused = activity.getCurrentFocus();
        if (focused == null) focused = activity.getWindow().getDecorView();
        hideSoftKeyboard(activity, focused);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Context context, Fragment fragment) {
        View view = fragment == null ? null : fragment.getView();
        if (view != null) hideSoftKeyboard(context, view);
        else hideSoftKeyboard(context);
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A touch on the end drawable of a password field shows or hides the password. True when the
     * touch was on the drawable and is consumed.
     */
    public static boolean togglePasswordVisibility(Context context, MotionEvent event, EditText editText) {
        if (event == null || editText == null || event.getAction() != MotionEvent.ACTION_UP) return false;
        android.graphics.drawable.Drawable end = editText.getCompoundDrawablesRelative()[2];
        if (end == null) end = editText.getCompoundDrawables()[2];
        if (end == null) return false;
        int drawableStart = editText.getWidth() - editText.getPaddingRight() - end.getBounds().width();
        if (event.getX() < drawableStart) return false;
        int selection = editText.getSelectionEnd();
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selection >= 0) editText.setSelection(Math.min(selection, editText.length()));
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Text checks

    /**
     * False for null, blank, and the text "null".
     */
    public static boolean valid(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * Only digits, optionally after a '+': the user typed a phone number rather than an email.
     */
    public static boolean isMobileNumber(String value) {
        return value != null && value.trim().matches("\\+?[0-9]+");
    }

    /**
     * A ten-digit Indian mobile number (starting 6 to 9), optionally after +91, 91 or 0.
     */
    public static boolean isValidPhoneNumber(String value) {
        if (value == null) return false;
        return value.trim().replaceAll("[\\s-]", "").matches("(\\+91|91|0)?[6-9][0-9]{9}");
    }

    // ---------------------------------------------------------------------------------------------
    // Drawables

    /**
     * A solid or, with several colours, gradient background; rounded by radiusPx when asked.
     */
    public static GradientDrawable makeCustomDrawable(List<String> hexCodes, boolean rounded, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        int[] colors = parseColors(hexCodes);
        if (colors.length == 1) drawable.setColor(colors[0]);
        else drawable.setColors(colors);
        if (rounded) drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /**
     * A gradient of hexCodes in orientation, with rounded corners of radiusPx, as the view's
     * background.
     */
    public static void setBackgroundColor(Context context, View view, List<String> hexCodes,
                                          GradientDrawable.Orientation orientation, float radiusPx) {
        if (view == null) return;
        int[] colors = parseColors(hexCodes);
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        if (colors.length == 1) drawable.setColor(colors[0]);
        drawable.setCornerRadius(radiusPx);
        view.setBackground(drawable);
    }

    private static int[] parseColors(List<String> hexCodes) {
        if (hexCodes == null || hexCodes.isEmpty()) return new int[]{Color.TRANSPARENT};
        int[] colors = new int[hexCodes.size()];
        for (int i = 0; i < colors.length; i++) colors[i] = toColor(hexCodes.get(i), Color.TRANSPARENT);
        return colors;
    }

    /**
     * The parsed colour, or fallback when colorCode is not a valid colour.
     */
    public static int toColor(String colorCode, int fallback) {
        String rectified = rectifyColorCode(colorCode);
        if (!isValidColorCode(rectified)) return fallback;
        return Color.parseColor(rectified);
    }

    /**
     * Adds a missing '#' and trims, so "ff0000" becomes "#ff0000". Null gives "", which no colour
     * check accepts, so callers fall back to their default colour.
     */
    public static String rectifyColorCode(String colorCode) {
        if (colorCode == null) return "";
        String trimmed = colorCode.trim();
        if (!trimmed.isEmpty() && !trimmed.startsWith("#") && trimmed.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            return "#" + trimmed;
        }
        return trimmed;
    }

    /**
     * #RRGGBB or #AARRGGBB.
     */
    public static boolean isValidColorCode(String colorCode) {
        return colorCode != null && colorCode.trim().matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    // ---------------------------------------------------------------------------------------------
    // More preferences

    private static final String PREF_SKIP_IDS = "skipContainerIds";
    private static final String PREF_BRANCH_DATA = "branchData";
    private static final String PREF_RETURN_REFUND_INFO_SHOWN = "firstTimeReturnRefundInfoDialog";
    private static final String PREF_SHOW_PINCH_ZOOM_OVERLAY = "showPinchZoomOverlay";
    private static final String PREF_USER_CITY = "userCity";
    private static final String PREF_USER_STATE = "userState";
    private static final String PREF_ZIP_VALIDATION_TTL = "zipValidationTTL";
    private static final String PREF_USER_EXPERIOR = "userExperior";
    private static final String PREF_NEWRELIC = "newrelic";
    /**
     * Where BUser keeps the logged-in user as JSON; its session token is "access_token".
     */
    private static final String PREF_STORED_USER = "buser";

    /**
     * The app's default preferences.
     */
    public static SharedPreferences getPreferances(Context context) {
        return prefs(context);
    }

    /**
     * The ids of home containers the user dismissed; null when none were saved.
     */
    public static ArrayList<String> readSkipIds(Context context) {
        String json = getString(context, PREF_SKIP_IDS);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "readSkipIds", e);
            return null;
        }
    }

    public static void saveSkipIds(Context context, List<String> skipIds) {
        putString(context, PREF_SKIP_IDS, skipIds == null ? null : new Gson().toJson(skipIds));
    }

    public static void saveBranchData(Context context, String branchData) {
        putString(context, PREF_BRANCH_DATA, branchData);
    }

    public static void saveFirstTimeReturnRefundInfoDialog(Context context, boolean shown) {
        putBoolean(context, PREF_RETURN_REFUND_INFO_SHOWN, shown);
    }

    /**
     * True until the pinch-zoom hint has been dismissed with saveShowPinchZoomOverlay(false).
     */
    public static boolean showPinchZoomOverlay(Context context) {
        SharedPreferences preferences = prefs(context);
        return preferences == null || preferences.getBoolean(PREF_SHOW_PINCH_ZOOM_OVERLAY, true);
    }

    public static void saveShowPinchZoomOverlay(Context context, boolean show) {
        putBoolean(context, PREF_SHOW_PINCH_ZOOM_OVERLAY, show);
    }

    public static void saveUserCity(Context context, String city) {
        putString(context, PREF_USER_CITY, city);
    }

    public static void saveUserState(Context context, String state) {
        putString(context, PREF_USER_STATE, state);
    }

    public static void saveZipValidationTTL(Context context, String ttl) {
        putString(context, PREF_ZIP_VALIDATION_TTL, ttl);
    }

    public static void updateUserExperiorStatus(Context context, boolean allowed) {
        putBoolean(context, PREF_USER_EXPERIOR, allowed);
    }

    public static boolean isAllowedUserExperior(Context context) {
        SharedPreferences preferences = prefs(context);
        return preferences != null && preferences.getBoolean(PREF_USER_EXPERIOR, false);
    }

    public static void updateNewrelicStatus(Context context, boolean enabled) {
        putBoolean(context, PREF_NEWRELIC, enabled);
    }

    /**
     * The Authorization value for calls made outside the interceptor: the session token, or "0"
     * when nobody is logged in.
     */
    public static String auth() {
        String user = getString(appContext, PREF_STORED_USER);
        if (user != null) {
            try {
                JsonElement token = JsonParser.parseString(user).getAsJsonObject().get("access_token");
                if (token != null && !token.isJsonNull() && valid(token.getAsString())) return token.getAsString();
            } catch (RuntimeException e) {
                Log.e(TAG, "auth: stored user unreadable", e);
            }
        }
        return "0";
    }

    // ---------------------------------------------------------------------------------------------
    // Permissions

    private static String[] imagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    /**
     * True when every permission the image picker needs (storage or media images, and camera) is
     * granted.
     */
    public static boolean CheckingPermissionIsEnabledOrNot(Context context) {
        if (context == null) return false;
        for (String permission : imagePermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the image picker permissions; the results come back in the order read storage, write
     * storage, camera (from API 33 on, media images takes both storage places).
     */
    public static void RequestMultiplePermission(Activity activity, int requestCode) {
        if (activity != null) ActivityCompat.requestPermissions(activity, imagePermissions(), requestCode);
    }

    @SuppressWarnings("deprecation")
    public static void RequestMultiplePermission(Fragment fragment, int requestCode) {
        if (fragment != null) fragment.requestPermissions(imagePermissions(), requestCode);
    }

    // ---------------------------------------------------------------------------------------------
    // More dialogs and messages

    public static void noInternetDialog(Context context) {
        if (!canShow(context)) return;
        openOKPopup(context, context.getString(R.string.please_check_your_internet_connection));
    }

    /**
     * message with a single OK.
     */
    public static void openOKPopup(Context context, String message) {
        if (!canShow(context)) return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void openShortToast(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String message) {
        openShortToast(context, message);
    }

    /**
     * A short toast; type is the TastyToast style the caller asks for, which a plain toast does not
     * show.
     */
    public static void showToast(Context context, String message, int type) {
        openShortToast(context, message);
    }

    /**
     * The GST registration found for a number: its details with "Continue", which confirms it, and
     * "Edit GST number", which clears it. Closing the dialog otherwise keeps the number.
     */
    public static void openGstDetailsDialog(Context context, CheckGstStatusResponse.Data data, View masterView,
                                              LayoutInflater inflater, final GstDetailDialogClickListeners listener) {
        if (!canShow(context)) return;
        StringBuilder details = new StringBuilder();
        if (data != null) {
            appendDetail(details, "Legal name", data.getLegalName());
            appendDetail(details, "Trade name", data.getTradeName());
            appendDetail(details, "Address", data.getAddress());
            appendDetail(details, "City", data.getCity());
            appendDetail(details, "State", data.getState());
            appendDetail(details, "Status", data.getCurrentStatus());
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(data != null && valid(data.getTitle()) ? data.getTitle() : context.getString(R.string.gst_number))
                .setMessage(details.toString())
                .setPositiveButton(R.string.app_continue, (d, which) -> listener.confirmButton())
                .setNegativeButton(R.string.edit_gst_number, (d, which) -> listener.closeButton(true))
                .setOnCancelListener(d -> listener.closeButton(false))
                .create();
        dialog.show();
    }

    private static void appendDetail(StringBuilder builder, String label, String value) {
        if (!valid(value)) return;
        if (builder.length() > 0) builder.append('\n');
        builder.append(label).append(": ").append(value);
    }

    /**
     * Opens the dialer with number filled in.
     */
    public static void requestForCall(Context context, String number) {
        if (context == null || !valid(number)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No dialer", e);
        }
    }

    public static void copyTextToClipboard(Context context, String text) {
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Logs the failed call and shows the server's message, or the HTTP status, as a toast.
     */
    public static void showRetrofitErrorMsg(Response<?> response, Call<?> call) {
        String message = null;
        if (response != null && response.body() instanceof BaseApiResponse) {
            message = ((BaseApiResponse) response.body()).getMessage();
        }
        if (!valid(message) && response != null) message = response.code() + " " + response.message();
        Log.e(TAG, "API error " + (call != null ? call.request().url() : "") + ": " + message);
        if (appContext != null && valid(message)) Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------------------------------------
    // More snackbars

    /**
     * A red snackbar for an error, with a retry action when one is given.
     */
    public static void showErrorSnackbar(String message, View view, int duration, RetryCallback retryCallback) {
        Snackbar snackbar = makeSnackbar(message, view, duration, retryCallback);
        if (snackbar == null) return;
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.appErrorColor));
        snackbar.show();
    }

    /**
     * An error message in a red snackbar at the bottom of the activity.
     */
    public static void showSnackBarNegative(Activity activity, String message) {
        if (activity == null) return;
        showErrorSnackbar(message, activity.findViewById(android.R.id.content), Snackbar.LENGTH_LONG, null);
    }

    /**
     * A black snackbar; when the item was added, its action offers the collection option.
     */
    private static Snackbar makeFavouriteSnackbar(boolean isAdded, String message, View view, int duration,
                                                  final AddToCollectionCallback callback) {
        if (view == null) return null;
        final Snackbar snackbar = Snackbar.make(view, message == null ? "" : message, duration);
        snackbar.getView().setBackgroundColor(Color.BLACK);
        if (isAdded && callback != null) {
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.setAction(callback.getTitle(), v -> {
                snackbar.dismiss();
                callback.onAddToCollectionOptionSelected();
            });
        }
        return snackbar;
    }

    public static void showFavouriteBlackSnackbar(boolean isAdded, String message, View view, int duration,
                                                  AddToCollectionCallback callback) {
        Snackbar snackbar = makeFavouriteSnackbar(isAdded, message, view, duration, callback);
        if (snackbar != null) snackbar.show();
    }

    /**
     * As showFavouriteBlackSnackbar, raised above the bottom navigation bar.
     */
    public static void showFavouriteBlackSnackBarWithBottomMargin(boolean isAdded, String message, View view,
                                                                  int duration, AddToCollectionCallback callback) {
        Snackbar snackbar = makeFavouriteSnackbar(isAdded, message, view, duration, callback);
        if (snackbar == null) return;
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin += dpToPx(56);
            snackbar.getView().setLayoutParams(params);
        }
        snackbar.show();
    }

    /**
     * The black snackbar shown after a product was added to a collection.
     */
    public static void showAddedToFavouriteBlackSnackbar(boolean isAdded, String message, View view, int duration,
                                                         AddToCollectionCallback callback) {
        showFavouriteBlackSnackbar(isAdded, message, view, duration, callback);
    }

    // ---------------------------------------------------------------------------------------------
    // Views and animation

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * percent of the screen height, in pixels.
     */
    public static int calcPercentageHeightInPixel(Context context, int percent) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels * percent / 100;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Enables or disables viewGroup and every view inside it.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        if (viewGroup == null) return;
        viewGroup.setEnabled(enabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) enableDisableViewGroup((ViewGroup) child, enabled);
        }
    }

    /**
     * Scrolls scrollView (a ScrollView or NestedScrollView) so that view sits at its top.
     */
    public static void scrollToView(final ViewGroup scrollView, final View view) {
        if (scrollView == null || view == null) return;
        scrollView.post(() -> {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            try {
                scrollView.offsetDescendantRectToMyCoords(view, rect);
            } catch (IllegalArgumentException e) {
                return;
            }
            if (scrollView instanceof NestedScrollView) {
                ((NestedScrollView) scrollView).smoothScrollTo(0, rect.top);
            } else if (scrollView instanceof ScrollView) {
                ((ScrollView) scrollView).smoothScrollTo(0, rect.top);
            } else {
                scrollView.scrollTo(0, rect.top);
            }
        });
    }

    /**
     * Shakes view sideways for duration ms to draw attention to it.
     */
    public static void applyShakeEffect(View view, long duration) {
        if (view == null) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Fades view in.
     */
    public static void setAlphaAnimation(View view) {
        if (view == null) return;
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(500).start();
    }

    /**
     * Slides view in from above.
     */
    public static void slideDown(Context context, View view) {
        if (view == null) return;
        TranslateAnimation animation = new TranslateAnimation(0, 0, -Math.max(view.getHeight(), dpToPx(40)), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Slides view up out of sight.
     */
    public static void slideUp(Context context, View view) {
        if (view == null) return;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -Math.max(view.getHeight(), dpToPx(40)));
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Gives child the part of the parent's vertical gradient (colors from top to bottom) that lies
     * behind it, so the two read as one background.
     */
    public static void applyGradientFromParentToChild(final View parent, final View child, final List<Integer> colors) {
        if (parent == null || child == null || colors == null || colors.isEmpty()) return;
        child.post(() -> {
            int parentHeight = parent.getHeight();
            if (parentHeight <= 0) return;
            int[] parentLocation = new int[2];
            int[] childLocation = new int[2];
            parent.getLocationInWindow(parentLocation);
            child.getLocationInWindow(childLocation);
            float top = (childLocation[1] - parentLocation[1]) / (float) parentHeight;
            float bottom = top + child.getHeight() / (float) parentHeight;
            int[] slice = new int[]{colorAt(colors, top), colorAt(colors, bottom)};
            child.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, slice));
        });
    }

    private static int colorAt(List<Integer> colors, float fraction) {
        if (colors.size() == 1) return colors.get(0);
        float clamped = Math.max(0f, Math.min(1f, fraction));
        float scaled = clamped * (colors.size() - 1);
        int index = Math.min((int) scaled, colors.size() - 2);
        float local = scaled - index;
        return (Integer) new ArgbEvaluator().evaluate(local, colors.get(index), colors.get(index + 1));
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Gravity for a server alignment name: LEFT, CENTER or RIGHT (LEFT when unknown).
     */
    public static int getAlignment(String alignment) {
        if ("CENTER".equalsIgnoreCase(alignment) || "CENTRE".equalsIgnoreCase(alignment)) {
            return Gravity.CENTER;
        } else if ("RIGHT".equalsIgnoreCase(alignment) || "END".equalsIgnoreCase(alignment)) {
            return Gravity.END | Gravity.CENTER_VERTICAL;
        }
        return Gravity.START | Gravity.CENTER_VERTICAL;
    }

    /**
     * Sets text on textView and shows it when show is true and the text passes valid; otherwise
     * hides it.
     */
    public static void validateAndSetText(TextView textView, String text, boolean show) {
        validateAndSetText(textView, text, show, false);
    }

    /**
     * As above; with isHtml the text is read as HTML.
     */
    public static void validateAndSetText(TextView textView, String text, boolean show, boolean isHtml) {
        if (textView == null) return;
        if (show && valid(text)) {
            textView.setText(isHtml ? HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) : text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * As above for the text view among first and second; the other view (its container) is shown
     * or hidden with it.
     */
    public static void validateAndSetText(View first, View second, String text, boolean show, boolean isHtml) {
        TextView textView = second instanceof TextView ? (TextView) second
                : first instanceof TextView ? (TextView) first : null;
        View container = textView == second ? first : second;
        validateAndSetText(textView, text, show, isHtml);
        if (container != null && container != textView) {
            container.setVisibility(textView != null && textView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Colours and shapes

    /**
     * The text colour from colorCode, or from defaultColorRes when colorCode is not a colour.
     */
    public static void setTextColor(Context context, TextView textView, String colorCode, int defaultColorRes) {
        if (context == null || textView == null) return;
        textView.setTextColor(toColor(colorCode, ContextCompat.getColor(context, defaultColorRes)));
    }

    /**
     * The text colour from colorRes; with tintDrawables its compound drawables take it too.
     */
    public static void setTextColor(Context context, TextView textView, int colorRes, boolean tintDrawables, PorterDuff.Mode mode) {
        if (context == null || textView == null) return;
        applyTextColor(textView, ContextCompat.getColor(context, colorRes), tintDrawables, mode);
    }

    public static void setTextColor(Context context, TextView textView, String colorCode, int defaultColorRes,
                                    boolean tintDrawables, PorterDuff.Mode mode) {
        if (context == null || textView == null) return;
        applyTextColor(textView, toColor(colorCode, ContextCompat.getColor(context, defaultColorRes)), tintDrawables, mode);
    }

    private static void applyTextColor(TextView textView, int color, boolean tintDrawables, PorterDuff.Mode mode) {
        textView.setTextColor(color);
        if (!tintDrawables) return;
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, mode));
        }
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, mode));
        }
    }

    public static void setBackgroundColor(Context context, View view, int color) {
        if (view != null) view.setBackgroundColor(color);
    }

    /**
     * The background from colorCode, or from defaultColorRes when colorCode is not a colour.
     */
    public static void setBackgroundColor(Context context, View view, String colorCode, int defaultColorRes) {
        if (context == null || view == null) return;
        view.setBackgroundColor(toColor(colorCode, ContextCompat.getColor(context, defaultColorRes)));
    }

    /**
     * A gradient of colors in the server's direction (a GradientDrawable.Orientation name such as
     * TOP_BOTTOM or LEFT_RIGHT, or HORIZONTAL / VERTICAL; top to bottom when missing).
     */
    public static void setBackgroundColor(Context context, View view, List<String> colors, String direction) {
        setBackgroundColor(context, view, colors, direction, 0f);
    }

    public static void setBackgroundColor(Context context, View view, List<String> colors, String direction, float radius) {
        if (view == null || colors == null || colors.isEmpty()) return;
        int[] parsed = parseColors(colors);
        GradientDrawable drawable;
        if (parsed.length == 1) {
            drawable = new GradientDrawable();
            drawable.setColor(parsed[0]);
        } else {
            drawable = new GradientDrawable(toOrientation(direction), parsed);
        }
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    private static GradientDrawable.Orientation toOrientation(String direction) {
        if (direction == null) return GradientDrawable.Orientation.TOP_BOTTOM;
        String name = direction.trim().toUpperCase(Locale.ROOT);
        if (name.equals("HORIZONTAL")) return GradientDrawable.Orientation.LEFT_RIGHT;
        if (name.equals("VERTICAL")) return GradientDrawable.Orientation.TOP_BOTTOM;
        try {
            return GradientDrawable.Orientation.valueOf(name);
        } catch (IllegalArgumentException e) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        }
    }

    /**
     * color with its alpha set to percent of full.
     */
    public static int getTransparentColor(int color, int percent) {
        int alpha = Math.round(255 * Math.max(0, Math.min(100, percent)) / 100f);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * True for white and near-white colours, which need an outline to be seen on a white card.
     */
    public static boolean isWhiteColor(String colorCode) {
        String rectified = rectifyColorCode(colorCode);
        if ("white".equalsIgnoreCase(rectified)) return true;
        if (!isValidColorCode(rectified)) return false;
        int color = Color.parseColor(rectified);
        return Color.red(color) >= 240 && Color.green(color) >= 240 && Color.blue(color) >= 240;
    }

    private static GradientDrawable solid(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(toColor(color, Color.TRANSPARENT));
        return drawable;
    }

    public static GradientDrawable shapeCircularDrawable(String color) {
        GradientDrawable drawable = solid(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * Rounded by radius dp, filled with color.
     */
    public static GradientDrawable shapeRoundedCornersDrawable(int radius, String color) {
        GradientDrawable drawable = solid(color);
        drawable.setCornerRadius(dpToPx(radius));
        return drawable;
    }

    public static GradientDrawable shapeRoundedCornersDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dpToPx(radius));
        return drawable;
    }

    public static GradientDrawable shapeRoundedCornersDrawable(int radius, String color, int strokeWidth, String strokeColor) {
        GradientDrawable drawable = shapeRoundedCornersDrawable(radius, color);
        drawable.setStroke(dpToPx(strokeWidth), toColor(strokeColor, Color.TRANSPARENT));
        return drawable;
    }

    private static GradientDrawable cornerShape(String color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = solid(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    /**
     * A badge with its two top corners rounded.
     */
    public static GradientDrawable shapeTopTwoCornersCircularDrawable(String color) {
        float r = dpToPx(12);
        return cornerShape(color, r, r, 0, 0);
    }

    /**
     * A badge with its top-left and bottom-right corners rounded.
     */
    public static GradientDrawable shapeTwoCornersCircularDrawable(String color) {
        float r = dpToPx(12);
        return cornerShape(color, r, 0, r, 0);
    }

    public static GradientDrawable shapeTwoCornersCircularStrokeDrawable(String color, String strokeColor) {
        GradientDrawable drawable = shapeTwoCornersCircularDrawable(color);
        drawable.setStroke(dpToPx(1), toColor(strokeColor, Color.TRANSPARENT));
        return drawable;
    }

    /**
     * Shows tag on the product card's tag label, white on the accent colour.
     */
    public static void getProductTagDrawableV2(TextView textView, String tag) {
        if (textView == null) return;
        textView.setText(tag);
        textView.setTextColor(Color.WHITE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(textView.getContext(), R.color.colorAccent));
        drawable.setCornerRadius(dpToPx(4));
        textView.setBackground(drawable);
    }

    // ---------------------------------------------------------------------------------------------
    // Rating smileys (1 worst to 5 best)

    private static final String[] SMILEY_TEXTS = {"Terrible", "Bad", "Okay", "Good", "Excellent"};
    private static final int[] SMILEYS_SELECTED = {R.drawable.rating_smiley_enabled_1, R.drawable.rating_smiley_enabled_2,
            R.drawable.rating_smiley_enabled_3, R.drawable.rating_smiley_enabled_4, R.drawable.rating_smiley_enabled_5};
    private static final int[] SMILEYS_UNSELECTED = {R.drawable.rating_smiley_disabled_1, R.drawable.rating_smiley_disabled_2,
            R.drawable.rating_smiley_disabled_3, R.drawable.rating_smiley_disabled_4, R.drawable.rating_smiley_disabled_5};

    private static int smileyIndex(int rating) {
        return Math.max(1, Math.min(5, rating)) - 1;
    }

    private static int smileyIndex(String text) {
        for (int i = 0; i < SMILEY_TEXTS.length; i++) {
            if (SMILEY_TEXTS[i].equalsIgnoreCase(text == null ? null : text.trim())) return i;
        }
        return SMILEY_TEXTS.length - 1;
    }

    public static String getSmileyText(int rating) {
        return SMILEY_TEXTS[smileyIndex(rating)];
    }

    public static int getSelectedSmiley(int rating) {
        return SMILEYS_SELECTED[smileyIndex(rating)];
    }

    public static int getUnselectedSmiley(int rating) {
        return SMILEYS_UNSELECTED[smileyIndex(rating)];
    }

    public static int getSelectedSmileyOnBasicOfText(String text) {
        return SMILEYS_SELECTED[smileyIndex(text)];
    }

    public static int getUnSelectedSmileyOnBasicOfText(String text) {
        return SMILEYS_UNSELECTED[smileyIndex(text)];
    }

    public static int getSelectedSmileyOnBasicOfTextV2(String text) {
        return getSelectedSmileyOnBasicOfText(text);
    }

    public static int getUnSelectedSmileyOnBasicOfTextV2(String text) {
        return getUnSelectedSmileyOnBasicOfText(text);
    }

    // ---------------------------------------------------------------------------------------------
    // Text, numbers and formats

    public static boolean isValidString(String value) {
        return valid(value);
    }

    public static String checkOrMakeEmptyString(String value) {
        return value == null ? "" : value;
    }

    public static String booleanToString(boolean value) {
        return String.valueOf(value);
    }

    /**
     * Upper-cases the first letter of each word: "shoe mart" gives "Shoe Mart".
     */
    public static String capitalizeString(String value) {
        if (value == null) return null;
        StringBuilder builder = new StringBuilder(value.length());
        boolean startOfWord = true;
        for (char c : value.toCharArray()) {
            builder.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /**
     * The first letter of text, upper-cased, for an initials tile; "" when there is none.
     */
    public static String fetchInitial(String text) {
        if (!valid(text)) return "";
        return text.trim().substring(0, 1).toUpperCase(Locale.getDefault());
    }

    public static boolean isDigitInString(String value) {
        return value != null && value.matches(".*\\d.*");
    }

    public static boolean isStartAlphabetCharacter(String value) {
        return value != null && !value.isEmpty() && Character.isLetter(value.charAt(0));
    }

    public static boolean isStartAlphanumericCharacter(String value) {
        return value != null && !value.isEmpty() && Character.isLetterOrDigit(value.charAt(0));
    }

    /**
     * Letters, digits and spaces only.
     */
    public static boolean isValidCompanyName(String value) {
        return value != null && value.matches("[A-Za-z0-9 ]+");
    }

    /**
     * Letters and spaces only.
     */
    public static boolean isValidPersonName(String value) {
        return value != null && value.matches("[A-Za-z ]+");
    }

    public static boolean isValidEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    /**
     * Six digits not starting with 0.
     */
    public static boolean isValidPincode(String value) {
        return value != null && value.matches("[1-9][0-9]{5}");
    }

    /**
     * 15 characters: state code, PAN, entity number, 'Z', check character.
     */
    public static boolean validGSTIN(String value) {
        return value != null
                && value.trim().toUpperCase(Locale.ROOT).matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]");
    }

    /**
     * An order id as the orders screen shows it: five letters or digits, then the order number
     * (see getOrderIdFromSkOrderId).
     */
    public static boolean isSKOrderID(String value) {
        return value != null && value.trim().matches("[A-Za-z0-9]{5}[0-9]+");
    }

    /**
     * The same test as String.isValidUrl in util/ExtensionFunctions.kt.
     */
    public static boolean isValidUrl(String url) {
        return url != null && !url.isEmpty() && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * The same test as String.isYouTubeUrl in util/ExtensionFunctions.kt: a youtube.com or
     * youtu.be host.
     */
    public static boolean isYoutubeUrl(String url) {
        if (url == null || url.isEmpty()) return false;
        try {
            String host = new URI(url).getHost();
            if (host == null) return false;
            String lower = host.toLowerCase(Locale.ROOT);
            return lower.contains("youtube.com") || lower.contains("youtu.be");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A font asset path such as "fonts/poppins_bold.ttf".
     */
    public static boolean validateFontPath(String path) {
        if (path == null) return false;
        String lower = path.trim().toLowerCase(Locale.ROOT);
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }

    /**
     * The digit groups of value joined by single spaces ("MOQ 12 Pairs" gives "12", "12.5%" gives
     * "12 5"), or null when it has no digits.
     */
    public static String extractInt(String value) {
        if (value == null) return null;
        String digits = value.replaceAll("[^0-9]+", " ").trim();
        return digits.isEmpty() ? null : digits;
    }

    /**
     * The number in a currency text such as "₹1,234.50"; 0 when there is none.
     */
    public static double parseCurrency(String value, Locale locale) {
        if (value == null) return 0;
        String cleaned = value.replaceAll("[^0-9.,-]", "");
        if (cleaned.isEmpty()) return 0;
        try {
            return NumberFormat.getNumberInstance(locale).parse(cleaned).doubleValue();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * An amount with Indian digit grouping and at most two decimals, without a currency sign:
     * 1299 gives "1,299", 125000.5 gives "1,25,000.5".
     */
    public static String getFormattedAmountV3(double amount) {
        android.icu.text.DecimalFormat format = new android.icu.text.DecimalFormat("#,##,##0.##",
                new android.icu.text.DecimalFormatSymbols(new Locale("en", "IN")));
        return format.format(amount);
    }

    public static String getFormattedAmountV3(int amount) {
        return getFormattedAmountV3((double) amount);
    }

    /**
     * A whole amount with Indian digit grouping: 1500 gives "1,500".
     */
    public static String commaSeparateAmount(int amount) {
        return getFormattedAmountV3((double) amount);
    }

    public static double roundDoubleValue(double value) {
        return Math.round(value * 100) / 100.0;
    }

    public static Date timestampToDate(long timestampMillis) {
        return new Date(timestampMillis);
    }

    /**
     * For example "05 Mar 2024, 04:30 PM".
     */
    public static String formatNotificationTime(Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
    }

    /**
     * Lower-case hex SHA-1 of text.
     */
    public static String getSHA1(String text) {
        if (text == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) builder.append(String.format("%02x", b & 0xff));
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final AtomicInteger NOTIFICATION_ID = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /**
     * A new id for each notification, so one does not replace another.
     */
    public static int generateNotifId() {
        return NOTIFICATION_ID.incrementAndGet();
    }

    private static final Random RANDOM = new Random();

    /**
     * A random number with digits digits (no leading zero), used as a local container id.
     */
    public static int randomIntegerUUID(int digits) {
        int length = Math.max(1, Math.min(9, digits));
        int low = (int) Math.pow(10, length - 1);
        int high = (int) Math.pow(10, length) - 1;
        return low + RANDOM.nextInt(high - low + 1);
    }

    public static String randomUUID(int length) {
        return GenerateShortUUID.randomUUID(length);
    }

    public static <T> int getIndexOfItem(List<T> list, T item) {
        return list == null ? -1 : list.indexOf(item);
    }

    public static boolean hasKey(JsonElement element, String key) {
        return element != null && element.isJsonObject() && element.getAsJsonObject().has(key);
    }

    public static JsonElement toJsonElement(Object object) {
        return new Gson().toJsonTree(object);
    }

    /**
     * A home structure kept in the app's assets, or null when the file is missing or unreadable.
     */
    public static HomeResponse readJsonFromAssets(Context context, String fileName) {
        if (context == null || fileName == null) return null;
        try (InputStream in = context.getAssets().open(fileName);
             InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, HomeResponse.class);
        } catch (IOException | JsonParseException e) {
            Log.e(TAG, "readJsonFromAssets " + fileName, e);
            return null;
        }
    }
}

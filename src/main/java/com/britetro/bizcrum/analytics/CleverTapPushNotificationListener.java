/*
 * Handles CleverTap callbacks for push notification clicks, in-app notification display and in-app
 * button clicks, using the Context given to the constructor for storage and navigation. A push
 * click or a button click whose data has utm_source and utm_campaign values that both pass
 * Methods.valid is saved as a UtmBean through UtmRepository.insertOrUpdate, stamped with the
 * current time and carrying the optional utm_medium. A button click also opens an activity chosen
 * by the current BUser's login state and hands it the button's payload string. The display hooks
 * let every in-app notification show and do nothing on show or dismissal.
 */
package com.britetro.bizcrum.analytics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.clevertap.android.sdk.InAppNotificationButtonListener;
import com.clevertap.android.sdk.InAppNotificationListener;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.SplashScreenActivity;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.persistence.UtmBean;
import com.britetro.bizcrum.persistence.UtmRepository;
import com.britetro.bizcrum.tools.Methods;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CleverTapPushNotificationListener implements CTPushNotificationListener, InAppNotificationListener, InAppNotificationButtonListener {

    /**
     * Used to build each UtmRepository and each launch Intent, and to start the activity. It is
     * held for as long as the listener lives.
     */
    private Context context;
    private static final String TAG = CleverTapPushNotificationListener.class.getSimpleName();

    public CleverTapPushNotificationListener(Context context) {
        this.context = context;
    }

    /**
     * Read by the anonymous InsertCallback instances in both click handlers so their log lines use
     * the same tag.
     */
    static String getTag() {
        return TAG;
    }

    @Override
    public void onNotificationClickedPayloadReceived(HashMap<String, Object> payload) {
        Log.i(TAG, "Clever Tap Push clicked");

        // A null or empty payload cannot hold any UTM keys, so nothing is saved and no work is
        // done.
        if (payload == null || payload.isEmpty()) {
            return;
        }

        try {

            // Missing keys give null. A value of any other type than String makes the cast throw
            // ClassCastException, which the catch below records, and then no UTM row is written.
            String utmSource = payload.containsKey("utm_source") ? (String) payload.get("utm_source") : null;
            String utmCampaign = payload.containsKey("utm_campaign") ? (String) payload.get("utm_campaign") : null;
            String utmMedium = payload.containsKey("utm_medium") ? (String) payload.get("utm_medium") : null;

            // Source and campaign are both required, but medium is optional and is stored even
            // when it is null.
            if (Methods.valid(utmSource) && Methods.valid(utmCampaign)) {
                UtmBean utmBean = new UtmBean();
                utmBean.setCreatedAt(new Date());
                utmBean.setUtmSource(utmSource);
                utmBean.setUtmCampaign(utmCampaign);
                utmBean.setUtmMedium(utmMedium);
                UtmRepository utmRepository = new UtmRepository(context);

                // The id passed back to the callback is only logged and does not change what
                // happens next.
                utmRepository.insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                    @Override
                    public void onUtmInsert(Long id) {
                        Log.d(getTag(), "Utm Param Saved Status:" + id);
                    }
                });
            }
        } catch (Exception e) {
            // Errors are recorded in Crashlytics rather than thrown back into the CleverTap SDK.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Because this returns true for any map, no in-app notification is ever held back.
     */
    @Override
    public boolean beforeShow(Map<String, Object> map) {
        // return whether to show or not.
        return true;
    }

    @Override
    public void onShow(CTInAppNotification ctInAppNotification) {
    }

    @Override
    public void onDismissed(Map<String, Object> map, @Nullable Map<String, Object> map1) {

    }

    @Override
    public void onInAppButtonClick(HashMap<String, String> buttonClickedData) {
        // Without a payload key the click is ignored entirely: no UTM row is saved and no activity
        // is started. A key that is present but maps to null still passes this check.
        if (buttonClickedData == null || !buttonClickedData.containsKey("payload")) {
            return;
        }
        try {
            // Get the notification payload
            String customExtras = buttonClickedData.get("payload");
            // Unlike the push handler, this map is already typed as String values, so no cast is
            // needed. Absent keys give null.
            String utmSource = buttonClickedData.containsKey("utm_source") ? buttonClickedData.get("utm_source") : null;
            String utmCampaign = buttonClickedData.containsKey("utm_campaign") ? buttonClickedData.get("utm_campaign") : null;
            String utmMedium = buttonClickedData.containsKey("utm_medium") ? buttonClickedData.get("utm_medium") : null;

            Intent intent;
            // Only a user who exists, has a valid session and is logged in goes straight to
            // DynamicHomeActivity. Any other case, including no current user, goes to
            // SplashScreenActivity.
            BUser user = BUser.getCurrentUser();
            if (user != null && user.isValidLoginSession() && user.isLogin()) {
                intent = new Intent(context, DynamicHomeActivity.class);
            } else {
                intent = new Intent(context, SplashScreenActivity.class);
            }
            // This uses the same UTM rule as the push handler. It shares one try block with the
            // navigation, so an exception thrown while saving skips starting the activity.
            if (Methods.valid(utmSource) && Methods.valid(utmCampaign)) {
                UtmBean utmBean = new UtmBean();
                utmBean.setCreatedAt(new Date());
                utmBean.setUtmSource(utmSource);
                utmBean.setUtmCampaign(utmCampaign);
                utmBean.setUtmMedium(utmMedium);
                UtmRepository utmRepository = new UtmRepository(context);

                utmRepository.insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                    @Override
                    public void onUtmInsert(Long id) {
                        Log.d(getTag(), "Utm Param Saved Status:" + id);
                    }
                });
            }

            // These extras let the target activity tell that it was opened from a CleverTap in-app
            // button. The payload is the raw string from the button data and may be null.
            intent.putExtra("M_SOURCE", "In_App_Notification");
            intent.putExtra("payload", customExtras);
            intent.putExtra("fromCleverTap", true);
            // NEW_TASK lets startActivity work even when context is not an Activity. If the target
            // already exists in the task, CLEAR_TOP together with SINGLE_TOP removes the
            // activities above it and delivers this intent to it instead of creating a new
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);

        } catch (Exception e) {
            // Failures here are only written to the log, not recorded in Crashlytics as they are
            // in the push handler.
            Log.e(CleverTapPushNotificationListener.class.getSimpleName(), e.toString(), e);
        }
    }
}

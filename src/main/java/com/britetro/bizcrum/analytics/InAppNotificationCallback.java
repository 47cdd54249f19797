/*
 * Handles clicks on in-app notifications from the notification SDK by opening the app with the
 * notification's link. The click handler reads the first action's link, URL-decodes it, stores any
 * UTM source, campaign and medium through UtmRepository, and starts the home screen for a current
 * user or the city-by-pin screen otherwise, passing the link as an extra. The other three
 * callbacks return the notification unchanged or do nothing.
 */
package com.britetro.bizcrum.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.SearchUserCityByPinActivity;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.persistence.UtmBean;
import com.britetro.bizcrum.persistence.UtmRepository;
import com.britetro.bizcrum.tools.Methods;
import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

import java.net.URLDecoder;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppNotificationCallback implements InAppNotificationCallbacks {
    private static final String TAG = InAppNotificationCallback.class.getSimpleName();

    /**
     * Returns true once an action link is found and the activity start is reached. Missing data
     * returns false, and JSON or decoding errors are caught and logged.
     */
    @Override
    public boolean onInAppNotificationClicked(final Context context, InAppNotificationData in_app_notification_data, String a_button_id) {
        boolean result = false;
        try {
            if (in_app_notification_data != null) {
                JSONObject jsonObject = in_app_notification_data.getData();
                if (jsonObject != null && jsonObject.has("actions")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("actions");
                    // Only the first entry of actions is read; an empty array throws, and the
                    // catch below handles it.
                    JSONObject actionsJson = jsonArray.getJSONObject(0);
                    if (actionsJson.has("actionLink")) {
                        String actionLink = actionsJson.getString("actionLink");
                        String decodedLink = URLDecoder.decode(actionLink, "UTF-8");
                        // Removing this prefix leaves the target that is passed on as
                        // KEY_NOTIF_ACTION; a link without the prefix passes through unchanged.
                        String actionUrl = decodedLink.replaceFirst("w://p/open_url_in_browser/", "");
                        Log.d(TAG, "Action Url:" + actionUrl);
                        Intent startIntent = null;
                        SKUser user = SKUser.getCurrentUser();
                        if (user != null) {
                            startIntent = new Intent(context, DynamicHomeActivity.class);
                        } else {
                            startIntent = new Intent(context, SearchUserCityByPinActivity.class);
                        }

                        // Query parameters come from the full decoded link, not from the stripped
                        // actionUrl.
                        Uri uri = Uri.parse(decodedLink);
                        String utmSource = uri.getQueryParameter("utm_source");
                        String utmCampaign = uri.getQueryParameter("utm_campaign");
                        String utmMedium = uri.getQueryParameter("utm_medium");

                        // A UTM record is saved only when source and campaign both pass
                        // Methods.valid. Medium is stored as read and may be null.
                        if (Methods.valid(utmSource) && Methods.valid(utmCampaign)) {
                            UtmBean utmBean = new UtmBean();
                            utmBean.setCreatedAt(new Date());
                            utmBean.setUtmSource(utmSource);
                            utmBean.setUtmCampaign(utmCampaign);
                            utmBean.setUtmMedium(utmMedium);
                            new UtmRepository(context).insertOrUpdate(utmBean, new UtmRepository.InsertCallback() {
                                @Override
                                public void onUtmInsert(Long status) {
                                    Log.d(TAG, "Utm Param Saved Status:" + status);
                                }
                            });
                        }

                        startIntent.putExtra("M_SOURCE", "In_App_Notification");
                        startIntent.putExtra("KEY_NOTIF_ACTION", actionUrl);
                        // NEW_TASK lets a context that is not an activity start the screen, and
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of
                        // stacking a new one.
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        result = true;
                        context.startActivity(startIntent);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(InAppNotificationCallback.class.getSimpleName(), ex.toString(), ex);
        }
        return result;
    }

    @Override
    public InAppNotificationData onInAppNotificationPrepared(Context context, InAppNotificationData in_app_notification_data) {
        return in_app_notification_data;
    }

    @Override
    public void onInAppNotificationShown(Context context, InAppNotificationData in_app_notification_data) {

    }

    @Override
    public void onInAppNotificationDismissed(Context context, InAppNotificationData in_app_notification_data) {

    }
}

// Stand-in for CleverTap Push Templates (com.clevertap.android.pushtemplates): renders template pushes as the core SDK's plain notifications.
package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;

/**
 * Logs each push when the debug level is 0 or above, then passes it to
 * CleverTapAPI.createNotification and returns true; tokens are ignored.
 */
public class PushTemplateNotificationHandler implements NotificationHandler {

    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        if (TemplateRenderer.debugLevel >= 0) {
            Log.d(TemplateRenderer.TAG, "Template push from " + pushType + ": " + message);
        }
        CleverTapAPI.createNotification(context, message);
        return true;
    }

    @Override
    public boolean onNewToken(Context context, String token, String pushType) {
        return true;
    }
}

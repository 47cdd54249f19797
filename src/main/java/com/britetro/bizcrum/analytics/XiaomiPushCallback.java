/*
 * Handles Mi push callbacks, but only pass-through messages lead to any work. For those, the
 * message content is parsed into a Bundle and handed to CleverTap, which builds the notification.
 * The command, arrival and click callbacks read the command at most and otherwise return without
 * effect.
 */
package com.britetro.bizcrum.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;

public class XiaomiPushCallback extends PushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        //pass-through messages are rendered as CleverTap notifications
        String messageText = message.getContent();// 推送的消息内容
        // Whichever of topic, alias or user account is set, every branch falls through to the same
        // notification step below.
        if (!TextUtils.isEmpty(message.getTopic())) {

        } else if (!TextUtils.isEmpty(message.getAlias())) {

        } else if (!TextUtils.isEmpty(message.getUserAccount())) {

        }
        try {
            // The content must be a JSON string for Utils.stringToBundle; malformed content raises
            // JSONException, which is only printed, so no notification appears.
            CleverTapAPI.createNotification(context, Utils.stringToBundle(messageText));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
    }
}

/*
 * A broadcast receiver for the SMS retriever action. onReceive filters the intent, reads the
 * status from its extras and, on success, passes the message text through extractOtp before
 * posting to the EventBus singleton. A null intent, or missing extras or status, ends the call
 * without posting.
 */
package com.britetro.bizcrum.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.OtpEvent;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS retriever broadcast and posts an OtpEvent: the four-digit code found in the
 * message, or a timeout when no SMS came within five minutes.
 */
public class OtpReceiver extends BroadcastReceiver {

    private static final String TAG = OtpReceiver.class.getSimpleName();
    /**
     * Matches exactly four digits that don't touch other digits: "Code 4821." gives 4821, while
     * "123456" has no match.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) return;
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                String otp = extractOtp(message);
                Log.d(TAG, "SMS retrieved, otp found: " + (otp != null));
                // A message without a code posts nothing, so listeners get no event.
                if (otp != null) EventBus.getInstance().post(new OtpEvent(otp, false));
                break;
            case CommonStatusCodes.TIMEOUT:
                EventBus.getInstance().post(new OtpEvent(null, true));
                break;
            // Any other status code is ignored.
            default:
                break;
        }
    }

    static String extractOtp(String message) {
        if (message == null) return null;
        Matcher matcher = OTP_PATTERN.matcher(message);
        // Only the first match is used: "1234 then 5678" gives 1234.
        return matcher.find() ? matcher.group() : null;
    }
}

// Stand-in for the Microsoft Clarity session-recording SDK (com.microsoft.clarity): records nothing, keeps and logs what it is given.
package com.microsoft.clarity;

import android.content.Context;
import android.util.Log;

public class Clarity {

    private static final String TAG = "Clarity";
    private static ClarityConfig config;
    private static String customUserId;

    private Clarity() {
    }

    public static boolean initialize(Context context, ClarityConfig clarityConfig) {
        config = clarityConfig;
        Log.d(TAG, "initialize");
        return true;
    }

    public static boolean setCustomUserId(String userId) {
        customUserId = userId;
        Log.d(TAG, "setCustomUserId " + userId);
        return userId != null;
    }
}

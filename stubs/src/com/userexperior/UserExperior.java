// Stand-in for the UserExperior session-recording SDK (com.userexperior): records nothing, only keeps and logs what it is given.
package com.userexperior;

import android.content.Context;
import android.util.Log;

public class UserExperior {

    private static final String TAG = "UserExperior";
    private static String userIdentifier;
    private static boolean recording;

    private UserExperior() {
    }

    public static void startRecording(Context context, String key) {
        recording = true;
        Log.d(TAG, "startRecording");
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.d(TAG, "setUserIdentifier " + identifier);
    }
}

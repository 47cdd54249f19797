// Stand-in for the old Fabric Crashlytics SDK (com.crashlytics.android): hands messages on to Firebase Crashlytics.
package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {

    private Crashlytics() {
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}

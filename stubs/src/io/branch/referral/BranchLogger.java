// Stand-in for the Branch deep-link SDK (io.branch.referral.BranchLogger): writes to logcat at the level set.
package io.branch.referral;

import android.util.Log;

public class BranchLogger {

    public enum BranchLogLevel { ERROR, WARN, INFO, DEBUG, VERBOSE }

    private static BranchLogLevel level;

    static void setLevel(BranchLogLevel newLevel) {
        level = newLevel;
    }

    static void v(String message) {
        if (level == BranchLogLevel.VERBOSE || level == BranchLogLevel.DEBUG) {
            Log.d("BranchSDK", message);
        }
    }
}

// Stand-in for the ActiveAndroid ORM (com.activeandroid): its logger, writing to Logcat.
package com.activeandroid.util;

public final class Log {

    private Log() {
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }

    public static int e(String tag, Throwable tr) {
        return android.util.Log.e(tag, String.valueOf(tr), tr);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, String.valueOf(msg), tr);
    }
}

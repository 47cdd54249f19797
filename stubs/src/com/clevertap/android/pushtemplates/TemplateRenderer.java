// Stand-in for CleverTap Push Templates (com.clevertap.android.pushtemplates.TemplateRenderer): holds the debug level only.
package com.clevertap.android.pushtemplates;

public class TemplateRenderer {

    static final String TAG = "PushTemplates";
    /** A android.util.Log level; below 0 logging is off. */
    static int debugLevel = -1;

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }
}

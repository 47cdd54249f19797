// Stand-in for the WebEngage SDK (com.webengage.sdk.android.Analytics): records what it is given.
package com.webengage.sdk.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    private static final String TAG = "WebEngage";
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    Analytics() {
    }

    /**
     * Here the event is only kept in memory and logged, whereas the WebEngage SDK sends tracked
     * events on to its servers.
     */
    public void track(String eventName, Map<String, ?> attributes) {
        record("event " + eventName + " " + new HashMap<>(attributes));
    }

    public void screenNavigated(String screenName) {
        record("screen " + screenName);
    }

    public void screenNavigated(String screenName, Map<String, ?> attributes) {
        record("screen " + screenName + " " + new HashMap<>(attributes));
    }

    private void record(String entry) {
        events.add(entry);
        Log.d(TAG, entry);
    }

    /** What was tracked, oldest first. */
    public List<String> getRecorded() {
        return new ArrayList<>(events);
    }
}

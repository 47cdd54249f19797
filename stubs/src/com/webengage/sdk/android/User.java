// Stand-in for the WebEngage SDK (com.webengage.sdk.android.User): keeps the user's id, profile and attributes in memory.
package com.webengage.sdk.android;

import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class User {

    private static final String TAG = "WebEngage";
    private String userId;
    private UserProfile profile;
    private final Map<String, Object> attributes = new HashMap<>();

    User() {
    }

    /**
     * This stub only stores and logs the id, whereas in the WebEngage SDK login identifies the
     * user to its backend.
     */
    public void login(String cuid) {
        userId = cuid;
        Log.d(TAG, "login " + cuid);
    }

    public void logout() {
        userId = null;
        profile = null;
        attributes.clear();
        Log.d(TAG, "logout");
    }

    public void setUserProfile(UserProfile userProfile) {
        profile = userProfile;
    }

    public void setAttribute(String key, String value) {
        put(key, value);
    }

    public void setAttribute(String key, Boolean value) {
        put(key, value);
    }

    public void setAttribute(String key, Number value) {
        put(key, value);
    }

    public void setAttribute(String key, Date value) {
        put(key, value);
    }

    private synchronized void put(String key, Object value) {
        attributes.put(key, value);
    }

    public String getUserId() {
        return userId;
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }
}

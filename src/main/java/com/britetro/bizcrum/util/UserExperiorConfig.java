package com.britetro.bizcrum.util;

/**
 * Holds the session-recording key. No setting supplies one, so it is empty.
 */
public class UserExperiorConfig {

    private static UserExperiorConfig instance;
    private final String key = "";

    private UserExperiorConfig() {
    }

    public static synchronized UserExperiorConfig getInstance() {
        if (instance == null) {
            instance = new UserExperiorConfig();
        }
        return instance;
    }

    public String getKey() {
        return key;
    }
}

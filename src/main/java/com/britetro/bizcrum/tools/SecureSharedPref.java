package com.britetro.bizcrum.tools;

import com.britetro.bizcrum.api.models.BUser;

/**
 * Read access to the user details kept in the app's preferences.
 */
public final class SecureSharedPref {

    private SecureSharedPref() {
    }

    /**
     * The signed-in user stored in preferences, or null when nobody is signed in.
     */
    public static BUser getUserDetail() {
        return BUser.getCurrentUser();
    }
}

// Stand-in for smack-android's AndroidSmackInitializer (not served at 4.4): the JVM Smack 4.4.8 set initialises itself.
package org.jivesoftware.smack.android;

import android.content.Context;

import org.jivesoftware.smack.SmackConfiguration;

public class AndroidSmackInitializer {

    private AndroidSmackInitializer() {
    }

    /** Loading SmackConfiguration runs Smack's own initialisation (providers, the smack-java8 parts). */
    public static void initialize(Context context) {
        SmackConfiguration.getVersion();
    }
}

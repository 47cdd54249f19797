package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.britetro.bizcrum.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;
import host.HostRun;

/** The login screen reads as words: its button, and its terms line as the screen formats it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WordsTest {
    private final HostRun host = new HostRun();

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void loginScreenReadsAsWords() throws Exception {
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        assertEquals("Send OTP", ((TextView) host.find("id:sendOtpBT")).getText().toString());
        // LoginFragmentV2.setUpTnC formats the line with the two link words and links each one.
        assertEquals("By continuing, you agree to our Privacy Policy and Terms and Conditions",
                ((TextView) host.find("id:privacyLinkTV")).getText().toString());
    }
}

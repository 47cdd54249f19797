/*
 * Robolectric tests that drive the app through HostRun's text steps against a backend that Servers
 * starts, then check the top activity, the latest toast and the screen text. stop() shuts that
 * backend after every test, so no server outlives its test. The main looper runs in paused mode,
 * so the tests move time on with waitFor or idleFor before they check what a delayed step
 * produced.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.MigratedUserIntroActivity;
import com.britetro.bizcrum.activities.SplashScreenActivity;
import com.britetro.bizcrum.api.models.BUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import host.HostRun;

/** L2–L4: password login, a forgotten password reset by OTP, and a changed registered number. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountAccessTest {
    private final HostRun host = new HostRun();

    /**
     * JUnit runs this after each test, even a failing one, so the next test's Servers call does
     * not find a backend still running.
     */
    @After
    public void stop() {
        BackendServer.stop();
    }

    /** The start; the number asks for an OTP, and the pencil brings back the login in login mode. */
    private void toPasswordLogin() throws Exception {
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        // Three seconds of paused time run here so the splash has passed before the number field
        // is typed into.
        host.waitFor(3000);
        host.step("type id:mobileNumET " + LoginTest.PHONE);
        host.step("tap id:sendOtpBT");
        host.step("tap id:editPhoneNumberBT");
        host.step("tap id:loginWithPassBT");
    }

    @Test
    public void passwordLoginShowsIntroSlidesThenHome() throws Exception {
        toPasswordLogin();
        // A wrong password with the valid number comes first, so the toast checked next is about
        // the password and not the number.
        host.step("type id:passwordET wrongpass1");
        host.step("tap id:loginBT");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        // A ten-digit number is still refused as invalid, so the number check is stricter than a
        // count of digits.
        host.step("type id:mobileNumET 1234567890");
        host.step("tap id:loginBT");
        assertEquals("Please enter a valid 10-digit mobile number", ShadowToast.getTextOfLatestToast());
        host.step("type id:mobileNumET " + LoginTest.PHONE);
        host.step("type id:passwordET retail123");
        host.step("tap id:loginBT");
        // L6: a first login on the phone shows the intro; "Got it" works once the third slide showed
        assertEquals(MigratedUserIntroActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("Hi, Sharma Footwear"));
        // Idling the main looper for nine seconds moves the intro on through its slides; without
        // this the tap on gotItBt would come before the third slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        host.step("tap id:gotItBt");
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
    }

    @Test
    public void forgottenPasswordIsResetByOtpAndThenLogsIn() throws Exception {
        toPasswordLogin();
        // the first code's text arrives after its screen was left; only the reset's code is read
        host.step("sms");
        host.step("tap id:forgotPassTV");
        host.step("tap id:sendOtpBT");
        host.step("sms");
        host.step("type id:passwordET abc12");
        // A five-character password leaves the reset button disabled, so the shortest accepted
        // password is longer than five characters.
        assertTrue(!host.find("id:resetPasswordBT").isEnabled());
        host.step("type id:passwordET newpass99");
        host.step("tap id:resetPasswordBT");
        host.waitFor(1000);
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
        // signing out brings the login (in login mode); the new password logs in, the old one not
        ((DynamicHomeActivity) host.top()).logout();
        host.waitFor(2000);
        assertEquals(AuthHostActivity.class, host.top().getClass());
        host.step("tap id:loginWithPassBT");
        host.step("type id:mobileNumET " + LoginTest.PHONE);
        // The old password is tried first and must fail, which shows the reset replaced it and did
        // not just add a second one.
        host.step("type id:passwordET retail123");
        host.step("tap id:loginBT");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        host.step("type id:passwordET newpass99");
        host.step("tap id:loginBT");
        assertEquals(MigratedUserIntroActivity.class, host.top().getClass());
    }

    @Test
    public void changedNumberIsVerifiedAndShownOnProfile() throws Exception {
        // Servers.loggedIn returns a host already past login, so this test has no login steps of
        // its own.
        HostRun home = Servers.loggedIn();
        home.step("link https://shop.app.example/me?target=profile");
        home.step("tap id:editMobTV");
        // editMobTV is tapped twice: first it leads to the confirmation, then, with the new number
        // typed, it sends the user to OTP verification, as the next two asserts check.
        home.step("tap text:Yes");
        home.step("type id:mobileNumberET 9123456789");
        home.step("tap id:editMobTV");
        assertEquals(AuthHostActivity.class, home.top().getClass());
        assertTrue(home.screen().contains("VerifyOtpFragment"));
        home.step("sms");
        home.waitFor(2000);
        assertEquals(DynamicHomeActivity.class, home.top().getClass());
        // Both the profile field and the stored current user are checked, so a change that showed
        // only on screen would fail.
        assertEquals("9123456789", ((TextView) home.find("id:mobileNumberET")).getText().toString());
        assertEquals("9123456789", BUser.getCurrentUser().getCompanyPhone());
    }
}

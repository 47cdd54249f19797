/*
 * Drives the OTP login from the splash screen against the local backend. start brings up the
 * backend, checks that the splash has handed over to AuthHostActivity and types PHONE, so every
 * test begins on the number field already filled. A test then taps send and either lets the host's
 * sms step supply the code or types one through typeOtp, and reads the top activity to see where
 * login led. stop shuts the backend down after each test.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.OnboardingV3Activity;
import com.britetro.bizcrum.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import backend.BackendServer;
import host.HostRun;

/**
 * L1: logging in from the start with the OTP that arrives by SMS: the seeded number reaches home,
 * a new one the onboarding; a wrong OTP (typed) keeps the user out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    static final String PHONE = "9876543210";
    /**
     * JUnit makes a new test instance per method, so each test drives its own HostRun.
     */
    private final HostRun host = new HostRun();
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        // The splash needs this time to move on; the assert fails early if it landed anywhere but
        // the auth screen.
        host.waitFor(3000);
        assertEquals(AuthHostActivity.class, host.top().getClass());
        host.step("type id:mobileNumET " + PHONE);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private void typeOtp(String otp) throws Exception {
        // Puts one character into each of the four boxes otpField1 to otpField4, so otp must have
        // at least four characters or charAt throws.
        for (int i = 0; i < 4; i++) host.step("type id:otpField" + (i + 1) + " " + otp.charAt(i));
        host.step("tap id:otpSubmitBT");
        host.waitFor(3000);
    }

    @Test
    public void otpBySmsReachesHome() throws Exception {
        host.step("tap id:sendOtpBT");
        assertTrue(host.screen(), host.screen().contains("VerifyOtpFragment"));
        // No digits are typed here: the code arrives through the host's sms step and alone must
        // log the user in.
        host.step("sms");
        host.waitFor(2000);
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
    }

    @Test
    public void newNumberBySmsReachesOnboarding() throws Exception {
        // Typing over the field swaps PHONE for a number the backend doesn't know, which leads to
        // onboarding instead of home.
        host.step("type id:mobileNumET 9123456780");
        host.step("tap id:sendOtpBT");
        host.step("sms");
        host.waitFor(2000);
        assertEquals(OnboardingV3Activity.class, host.top().getClass());
    }

    @Test
    public void wrongOtpStaysOnVerification() throws Exception {
        host.step("tap id:sendOtpBT");
        String otp = BackendServer.store().getOtp(PHONE);
        // Reads the stored OTP only to pick one that surely differs: 2222 if it is 1111, otherwise
        // 1111.
        typeOtp(otp.equals("1111") ? "2222" : "1111");
        assertEquals(AuthHostActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("VerifyOtpFragment"));
    }
    /** The countdown's end offers resend by SMS and by WhatsApp; the last OTP sent logs in. */
    @Test
    public void countdownEndOffersResendAndWhatsApp() throws Exception {
        host.step("type id:mobileNumET 98765");
        assertFalse(host.find("id:sendOtpBT").isEnabled());
        host.step("type id:mobileNumET " + PHONE);
        host.step("tap id:sendOtpBT");
        assertFalse(host.find("id:resendOtpTV").isEnabled());
        // With the looper paused, this runs 31 seconds of queued timer work at once, enough for
        // the resend link to become enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        host.waitFor(200);
        assertTrue(host.find("id:resendOtpTV").isEnabled());
        host.step("tap id:resendOtpTV");
        // Right after a resend the countdown shows a value in the twenties, so it has restarted.
        assertTrue(host.screen().contains("00:2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // After a second full countdown the WhatsApp option is tapped; the sms step that follows
        // carries the latest code.
        host.step("tap id:resendOtpViaWhatsappTV");
        assertTrue(host.screen(), host.screen().contains("on Whatsapp"));
        host.step("sms");
        host.waitFor(2000);
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
    }
}

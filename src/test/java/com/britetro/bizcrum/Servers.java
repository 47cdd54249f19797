package com.britetro.bizcrum;

import com.britetro.bizcrum.activities.SplashScreenActivity;

import backend.BackendServer;
import host.HostRun;

import java.io.IOException;
import java.net.ServerSocket;

/** Starts the stand-in backend on one port for the whole test run and points the app at it. */
final class Servers {
    private static int port;

    private Servers() {
    }

    static BackendServer backend() throws IOException {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            System.setProperty("bizcrum.baseUrl", "http://127.0.0.1:" + port + "/g/");
        }
        return BackendServer.start(port);
    }

    /** The start with the seeded user logged in by OTP (delivered by SMS): home is on top. */
    static HostRun loggedIn() throws Exception {
        backend();
        return logIn();
    }

    /** The same start on the backend already running (a test may add to its state first). */
    static HostRun logIn() throws Exception {
        return logIn(true);
    }

    /** The start; the home's rating sheet of the delivered orders (F2) is closed unless kept. */
    static HostRun logIn(boolean closeRatingSheet) throws Exception {
        return logIn(LoginTest.PHONE, closeRatingSheet);
    }

    /** The start with the seed user of this phone number logged in. */
    static HostRun logIn(String phone, boolean closeRatingSheet) throws Exception {
        HostRun host = new HostRun();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        host.step("type id:mobileNumET " + phone);
        host.step("tap id:sendOtpBT");
        host.step("sms");
        host.waitFor(2000);
        if (closeRatingSheet && host.find("id:btn_close") != null) host.step("tap id:btn_close");
        // the home's first-run guide over the category rail: the user taps it away (under the rating sheet, a finger can't)
        if (host.find("text:Choose from apparel or footwear") != null) host.step("tap text:Choose from apparel or footwear");
        return host;
    }
}

package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import host.HostRun;

/** S1: the start, from the launcher to the phone-number login, and its error path. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    private final HostRun host = new HostRun();

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void newUserReachesPhoneLogin() throws Exception {
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        assertEquals(AuthHostActivity.class, host.top().getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("LoginFragmentV2"));
        assertNotNull(host.find("id:mobileNumET"));
    }

    @Test
    public void stoppedBackendShowsErrorWithRetry() throws Exception {
        Servers.backend();
        BackendServer.stop();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        assertEquals(SplashScreenActivity.class, host.top().getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View retry = host.find("text:Retry");
        assertNotNull(retry);
        retry.performClick();
        assertTrue(!dialog.isShowing());
    }
}

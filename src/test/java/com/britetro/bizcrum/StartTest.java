/*
 * Launches the splash activity against the local backend and checks where the start ends: the
 * phone-number login, an error dialog with Retry when the backend is down, the store's update
 * screen and the launcher alias switch. The update tests set backend.latestBuild and
 * backend.forceUpdateBelowBuild before starting the backend, so the backend reports a newer or
 * forced build. The After hook stops the backend and clears both properties, so an update setting
 * from one test cannot reach a later test in the same run.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.SplashScreenActivity;
import com.britetro.bizcrum.models.AppUpdateSkipHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import host.HostRun;
import host.PlayStore;

/** S1: the start, from the launcher to the phone-number login, and its error path. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    /**
     * JUnit creates a new test object for each test, so every test gets its own HostRun.
     */
    private final HostRun host = new HostRun();

    @After
    public void stopBackend() {
        BackendServer.stop();
        // Without clearing, a release set by one update test would also show its update screen in
        // a later test.
        System.clearProperty("backend.latestBuild");
        System.clearProperty("backend.forceUpdateBelowBuild");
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
        // Starting first makes Servers set bizcrum.baseUrl to the chosen port; stopping right away
        // leaves nothing answering at that address.
        Servers.backend();
        BackendServer.stop();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        // Because the request failed, the start stays on the splash activity instead of moving to
        // login.
        assertEquals(SplashScreenActivity.class, host.top().getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View retry = host.find("text:Retry");
        assertNotNull(retry);
        retry.performClick();
        // The click closes the dialog at once, before the retried request has any answer.
        assertTrue(!dialog.isShowing());
        // the retried request fails too and the error comes back: nothing of it outlives the test
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == dialog; i++) host.waitFor(100);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
    /** S2: the shop released build 301; the store's update screen shows, and "No thanks" counts a skip. */
    @Test
    public void skippedUpdateGoesOnToLogin() throws Exception {
        // With 301 reported as the latest build, the splash opens the store's update screen
        // instead of going on to login.
        System.setProperty("backend.latestBuild", "301");
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        assertEquals(PlayStore.UpdateScreen.class, host.top().getClass());
        host.step("tap text:No thanks");
        assertEquals(AuthHostActivity.class, host.top().getClass());
        // A single No thanks must count exactly one skip in the shared helper.
        assertEquals(1, AppUpdateSkipHelper.Companion.getInstance().getSkipAttempt());
    }

    /** S2: below the forced build, declining the store's immediate update brings it back. */
    @Test
    public void forcedUpdateCannotBeDeclined() throws Exception {
        System.setProperty("backend.latestBuild", "301");
        // With the forced threshold equal to the latest build, the update cannot be declined: No
        // thanks leaves the update screen on top with its needs-an-update text.
        System.setProperty("backend.forceUpdateBelowBuild", "301");
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        host.step("tap text:No thanks");
        assertEquals(PlayStore.UpdateScreen.class, host.top().getClass());
        assertTrue(host.screen().contains("needs an update"));
    }

    /** S3: the pref "alias" switches the launcher entry once the app is in the background. */
    @Test
    public void launcherAliasSwitchesInTheBackground() throws Exception {
        Servers.backend();
        Activity login = host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        // The full class name of the launcher activity; adding the Alias suffix names the alias
        // component that should replace it.
        String main = "com.britetro.bizcrum.activities.SplashScreenActivity";
        // The pref goes into the file named after the package, which is where the app looks for
        // the alias.
        login.getSharedPreferences(login.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("alias", main + "Alias").apply();
        // Two backs put the app in the background, which is when the switch is expected to happen.
        host.step("back");
        host.step("back");
        host.waitFor(2000);
        PackageManager pm = login.getPackageManager();
        // The alias must now be enabled and the original splash component disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(login, main + "Alias")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(login, main)));
    }
}

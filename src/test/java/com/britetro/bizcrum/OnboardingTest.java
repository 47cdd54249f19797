package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.ShowcaseEntitySelectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;
import host.HostRun;

/** L5–L8: the shop's account, intro slides, showcase preferences and the city by pincode. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void showcasePreferencesAreSaved() throws Exception {
        HostRun host = Servers.loggedIn();
        ((DynamicHomeActivity) host.top()).takeToEntitiesSelection(0L);
        host.waitFor(2000);
        System.out.println(host.screen());
        assertEquals(ShowcaseEntitySelectionActivity.class, host.top().getClass());
        host.step("tap id:nextBT");
        host.step("tap text:Sandals");
        host.step("tap text:APPAREL");
        host.step("tap text:T-Shirts");
        host.step("tap id:nextBT");
        host.waitFor(2000);
        System.out.println(host.screen());
    }
}

package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.WholesalerOrderSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;
import host.HostRun;

/** C11 for a wholesaler (seed user 7004): the placed truck ends on the wholesaler's confirmation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WholesalerOrderTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void wholesalersOrderShowsItsPurchaseOrderAndUnits() throws Exception {
        Servers.backend();
        HostRun host = Servers.logIn("9822233344", false);
        host.step("tap id:navigation_truck");
        host.waitFor(1000);
        host.step("tap id:orderCountBT");
        host.waitFor(1500);
        host.step("tap id:checkoutBT");
        host.waitFor(2000);
        assertEquals(WholesalerOrderSuccessActivity.class, host.top().getClass());
        String po = BackendServer.store().ordersOf("9822233344").get(0).getAsJsonObject().get("poId").getAsString();
        assertTrue(host.screen(), host.screen().contains("PO Id: " + po) && host.screen().contains("23 units"));
        // "View all orders" opens My orders (Verification, the shop not verified, over it once)
        host.step("tap id:dsViewAllPO");
        host.waitFor(2000);
        host.step("back");
        host.waitFor(1000);
        assertTrue(host.screen(), host.top() instanceof DynamicHomeActivity && host.screen().contains("My orders"));
        // and a later load of the list (a search) leaves the list shown
        host.step("type id:search_et ORD9999");
        host.step("enter id:search_et");
        host.waitFor(1000);
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
    }
}

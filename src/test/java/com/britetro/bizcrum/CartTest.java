/*
 * Drives the logged-in app through its truck tab and checkout with a HostRun that taps, types,
 * follows links and reads the screen text. Results are checked against both that text and the
 * backend's stored orders and gateway state. start runs before each test and leaves it on the
 * truck tab, and stop shuts the backend down afterwards. The two sheet tests instead build a bare
 * AppCompatActivity. Because the looper is paused, they must idle the main looper by hand before
 * fragment transactions take effect.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import com.britetro.bizcrum.activities.BaseActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.OrderSuccessActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet;
import com.britetro.bizcrum.customwidgets.CODOptionDisabledBottomSheet;
import com.britetro.bizcrum.models.HomeContainer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import host.HostRun;

/**
 * C1–C6, C10, C11: the seed user's truck (two sellers) from the truck tab, its edits, adding sizes
 * from a seller's order, the checkout's bill and coupons, and placing the order by cash on delivery
 * or online payment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartTest {
    /**
     * Created afresh in start for each test and used by the helpers, so a helper is only valid
     * after start has run.
     */
    private HostRun host;

    @Before
    public void start() throws Exception {
        host = Servers.loggedIn();
        // Every test begins on the truck tab, and the wait lets the truck's contents load before
        // the first screen read.
        host.step("tap id:navigation_truck");
        host.waitFor(1000);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** The truck count that the app's shared view model holds (from getTruckCount). */
    private int truckCount() {
        // Reads the live value at call time, so a caller samples it before and after an action to
        // measure a change.
        return ((BaseActivity) host.top()).getSharedViewModel().getTruckCount().getValue();
    }

    private void checkout() throws Exception {
        // Opens checkout from the truck; the 1.5 s wait lets the bill load before callers read or
        // tap on it.
        host.step("tap id:orderCountBT");
        host.waitFor(1500);
    }

    @Test
    public void truckListsBothSellersAndRemovingOneChangesTheTotals() throws Exception {
        String truck = host.screen();
        // Removing one seller's share from the total gives the other's: ₹4,711 minus (₹2,790 +
        // ₹283 = ₹3,073) leaves the ₹1,638 checked after removal.
        assertTrue(truck, truck.contains("Agra Shoe House") && truck.contains("(Price ₹2,790 + GST ₹283)"));
        assertTrue(truck, truck.contains("₹4,711 |") && truck.contains("22 Units") && truck.contains("2 orders"));
        host.step("tap id:removeSellerBT");
        // The removal asks for confirmation, and this tap accepts it.
        host.step("tap id:button2");
        host.waitFor(1500);
        String after = host.screen();
        assertFalse(after, after.contains("Agra Shoe House"));
        assertTrue(after, after.contains("Tiruppur Knits") && after.contains("₹1,638 |") && after.contains("1 order"));
    }

    /**
     * C10, C8: the reload and COD-paused sheets, open when their activity is re-created (a
     * rotation), come back instead of crashing; the reload sheet then closes.
     */
    @Test
    public void reloadAndCodSheetsComeBackWhenTheirActivityIsRecreated() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ReloadDarkstoreBottomSheet(true, "Prices changed").show(c.get().getSupportFragmentManager(), "reload");
        // the dashboard's COD card hands the sheet its reasons
        new CODOptionDisabledBottomSheet(new HomeContainer()).show(c.get().getSupportFragmentManager(), "cod");
        // Under the paused looper the shows are only queued, so idling commits both sheets before
        // the activity is re-created.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys and rebuilds the activity, which restores fragments from saved state and so
        // re-creates the sheets through that path.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("reload"));
    }

    @Test
    public void codSheetClosesWhenItsEmptyReplyComesInTheBackground() throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // the user has COD left, so checkCodAlert gives no reasons; the app goes to the background as the sheet opens
        new CODOptionDisabledBottomSheet().show(c.get().getSupportFragmentManager(), "cod");
        // Moves the activity to the background right after the sheet is shown, so the sheet's
        // reply arrives while the activity is stopped.
        c.pause().stop();
        host.waitFor(2000);
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("cod"));
    }

    @Test
    public void editProductAddsASizeAboveTheMinimumAndTheTruckCountRises() throws Exception {
        // the blue running shoe from its page: the seller's order then lists the shoe by product
        host.step("link https://shop.app.example/90012?target=product-details&nid=90012");
        host.step("tap id:buyBT");
        host.step("tap text:Add item");
        host.step("tap text:6");
        host.step("tap id:attButton");
        host.step("tap text:Truck");
        // Sampled after the size-6 shoe is already in the truck, so the later rise counts only the
        // size added in the edit.
        int before = truckCount();
        host.step("tap id:editOrderBT");
        host.waitFor(1500);
        host.step("tap text:Edit product");
        host.waitFor(2000);
        host.step("tap text:Choose set size");
        host.step("tap text:8");
        // Two pieces stay under the set's minimum, which should show the warning and keep the add
        // button disabled until seven are chosen.
        host.step("tap text:2 pcs");
        host.step("tap id:applyTV");
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("Select the minimum quantity") && host.screen().contains("₹918.4 |"));
        assertFalse(host.find("id:addToTruckBT").isEnabled());
        host.step("tap id:setSizeSpinner");
        host.step("tap text:8");
        host.step("tap text:7 pcs");
        host.step("tap id:applyTV");
        host.waitFor(1500);
        host.step("tap id:addToTruckBT");
        host.waitFor(2000);
        // One new entry is expected for the added size.
        assertEquals(before + 1, truckCount());
    }

    @Test
    public void checkoutBillsTheTruckAndAppliesOnlyACouponThatFits() throws Exception {
        checkout();
        String bill = host.screen();
        // The bill's parts must add up: items ₹4350 plus ₹361 gives the ₹4711 total.
        assertTrue(bill, bill.contains("Items (22 pcs)") && bill.contains("₹4350") && bill.contains("₹361") && bill.contains("₹4711"));
        host.step("tap text:Apply coupon");
        host.waitFor(1500);
        host.step("type id:couponCodeET BULK500");
        host.step("tap id:applyBT");
        host.waitFor(1500);
        // This coupon's minimum exceeds the truck's value, so it is refused with the shortfall
        // shown instead of being applied.
        assertTrue(host.screen(), host.screen().contains("Add items worth ₹15650 more to use this coupon"));
        host.step("type id:couponCodeET FIRST100");
        host.step("tap id:applyBT");
        host.waitFor(1500);
        // The fitting coupon takes ₹100 off, turning ₹4,711 into ₹4,611.
        assertTrue(host.screen(), host.screen().contains("-₹100") && host.screen().contains("₹4,611 |"));
        host.step("tap id:wantGstRB");
        // A short fragment that should fail the GST format check.
        host.step("type id:gstNumberET 07ABCDE");
        assertTrue(host.screen(), host.screen().contains("Please enter a valid GST number"));
    }

    @Test
    public void cashOnDeliveryTurnsTheTruckIntoOrdersAndEmptiesIt() throws Exception {
        // Counted from the backend before checkout, so the check later measures only orders placed
        // by this test.
        int before = BackendServer.store().ordersOf(LoginTest.PHONE).size();
        checkout();
        host.step("tap id:checkoutBT");
        host.waitFor(2000);
        assertEquals(OrderSuccessActivity.class, host.top().getClass());
        JsonArray orders = BackendServer.store().ordersOf(LoginTest.PHONE);
        // The truck holds two sellers, and each seller becomes its own order, giving two new
        // orders.
        assertEquals(before + 2, orders.size());
        // The newest order's id must be the one shown on the success screen.
        String skOrderId = orders.get(orders.size() - 1).getAsJsonObject().get("skOrderId").getAsString();
        assertTrue(host.screen(), host.screen().contains(skOrderId) && host.screen().contains("₹ 4,711"));
        assertEquals("COD", orders.get(orders.size() - 1).getAsJsonObject().get("paymentMode").getAsString());
        host.step("tap id:homeTV");
        host.waitFor(1500);
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
        host.step("tap id:navigation_truck");
        host.waitFor(1500);
        assertTrue(host.screen(), host.screen().contains("Your truck is empty"));
    }

    @Test
    public void unpaidOnlinePaymentPlacesNothingAndAPaidOnePlacesTheOrders() throws Exception {
        int before = BackendServer.store().ordersOf(LoginTest.PHONE).size();
        checkout();
        host.step("tap text:Pay online");
        host.waitFor(1000);
        host.step("tap id:checkoutBT");
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains("Payment failed"));
        // A failed payment must leave the stored orders unchanged.
        assertEquals(before, BackendServer.store().ordersOf(LoginTest.PHONE).size());
        host.step("tap id:closeIV");
        // Switches the backend gateway to report payment, so the retry through the same checkout
        // button succeeds.
        BackendServer.store().setGatewayPaid(true);
        host.step("tap id:checkoutBT");
        host.waitFor(2000);
        assertEquals(OrderSuccessActivity.class, host.top().getClass());
        JsonArray orders = BackendServer.store().ordersOf(LoginTest.PHONE);
        assertEquals(before + 2, orders.size());
        assertEquals("Online", orders.get(orders.size() - 1).getAsJsonObject().get("paymentMode").getAsString());
    }

    /** C5, C10: after a malformed GST number, "I don't have GST" drops it and cash on delivery places the orders. */
    @Test
    public void noGstAfterABadGstNumberPlacesTheOrderByCashOnDelivery() throws Exception {
        int before = BackendServer.store().ordersOf(LoginTest.PHONE).size();
        checkout();
        host.step("tap id:wantGstRB");
        host.step("type id:gstNumberET 29AB12");
        assertTrue(host.screen(), host.screen().contains("Please enter a valid GST number"));
        host.step("tap id:notWantGstRB");
        // Switching to no GST must clear the earlier validation error so checkout can go ahead.
        assertFalse(host.screen(), host.screen().contains("Please enter a valid GST number"));
        host.step("tap text:Cash on delivery");
        host.step("tap id:checkoutBT");
        host.waitFor(2000);
        assertEquals(OrderSuccessActivity.class, host.top().getClass());
        JsonArray orders = BackendServer.store().ordersOf(LoginTest.PHONE);
        assertEquals(before + 2, orders.size());
        assertEquals("COD", orders.get(orders.size() - 1).getAsJsonObject().get("paymentMode").getAsString());
    }
}

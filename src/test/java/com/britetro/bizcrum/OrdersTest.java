/*
 * Exercises the logged-in shop's orders against the local backend. Most tests go in through
 * orders, which opens the Orders tab, and open, which searches one order id and taps its
 * view-items button; others arrive through app links for consignments and reorder. The tests check
 * tab counts, filters and search, cancelling with a reason and its refund, invoice email, tracking
 * and rescheduling a failed delivery, old orders and buying again. One test skips the screens and
 * calls ApiClient.cancelOrder directly to count its callbacks. stop shuts the backend down after
 * each test.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.OldOrderDetailActivity;
import com.britetro.bizcrum.api.models.BaseApiRequest;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CancelOrderRequest;
import com.britetro.bizcrum.api.utils.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.HostRun;
import retrofit2.Call;
import retrofit2.Response;

/** O1–O10: the seeded user's orders, from the Orders tab and the shop's links. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrdersTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    /**
     * The wait lets the orders list load before the caller reads or taps it.
     */
    private static HostRun orders() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_orders");
        host.waitFor(1000);
        return host;
    }

    /**
     * The search is submitted before the tap so that the view-items button found belongs to the
     * searched order.
     */
    private static void open(HostRun host, String orderId) throws Exception {
        host.step("type id:search_et " + orderId);
        host.step("enter id:search_et");
        host.waitFor(1000);
        host.step("tap id:skViewItems");
        host.waitFor(1000);
    }

    /** O1: the verified shop's tabs with counts, a status filter, and a search that finds nothing. */
    @Test
    public void myOrdersFilterAndSearch() throws Exception {
        HostRun host = orders();
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
        // The tab titles carry the seeded counts: four active orders and two delivered.
        assertTrue(host.screen().contains("Active orders (4)"));
        assertTrue(host.screen().contains("Delivered orders (2)"));
        // the newest order first, below the list's header
        View card = host.reach("text:ORD5003");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        // Climbs from the id's text view until its parent is the RecyclerView, so card is the item
        // view; position 1 means the newest order sits right after the header at position 0.
        assertEquals(1, ((RecyclerView) card.getParent()).getChildAdapterPosition(card));
        host.step("tap text:Status");
        host.step("tap text:Out for Delivery");
        host.step("tap text:Apply");
        host.waitFor(1000);
        // The Out for Delivery filter keeps ORD5002 and drops ORD5005; reach gives null for a view
        // it cannot find.
        assertNotNull(host.reach("text:ORD5002"));
        assertNull(host.reach("text:ORD5005"));
        host.step("type id:search_et ORD9999");
        host.step("enter id:search_et");
        host.waitFor(1000);
        // An id with no match shows the empty message rather than an empty list.
        assertTrue(host.screen().contains("No results found for selected filters"));
    }

    /** O1: a date range cleared with Clear All is not sent again with a later status filter. */
    @Test
    public void clearedDateRangeLeavesLaterFiltersUnbounded() throws Exception {
        HostRun host = orders();
        host.step("tap text:Date range");
        host.step("tap text:Today");
        host.step("tap text:Apply");
        host.waitFor(1000);
        // The Today range leaves ORD5002 out.
        assertNull(host.reach("text:ORD5002"));
        host.step("tap text:Date range");
        // Clear All alone applies, with no Apply tap; the status filter that follows must then
        // bring ORD5002 back, which it can't if the old range were sent again.
        host.step("tap text:Clear All");
        host.waitFor(1000);
        host.step("tap text:Status");
        host.step("tap text:Out for Delivery");
        host.step("tap text:Apply");
        host.waitFor(1000);
        assertNotNull(host.screen(), host.reach("text:ORD5002"));
    }

    /** O2–O4: an online order's details; cancelling needs a reason; its refund shows in the payment summary. */
    @Test
    public void cancelledOnlineOrderShowsItsRefund() throws Exception {
        HostRun host = orders();
        open(host, "ORD5004");
        // The opened details show the order's seller.
        assertTrue(host.screen().contains("Tiruppur Knits"));
        host.step("tap id:cancelOrderBT");
        host.step("tap text:Yes");
        host.step("tap text:Others");
        host.step("tap id:btn_cancel_order");
        // Others needs typed text: without it the cancel button only shows this prompt.
        assertTrue(host.screen().contains("Please tell us the reason for cancelling"));
        host.step("type id:other_text Stock not needed now");
        host.step("tap id:btn_cancel_order");
        host.waitFor(1000);
        host.step("tap text:OK");
        host.waitFor(1000);
        // After the confirming OK the cancelled tab appears with one order.
        assertTrue(host.screen().contains("Cancelled orders (1)"));
        host.step("tap id:viewPmtSummaryBT");
        host.waitFor(1000);
        host.step("tap text:Refund");
        host.waitFor(1000);
        // The payment summary's Refund entry names the cancelled order.
        assertTrue(host.screen().contains("Refund for ORD5004"));
    }

    /** O3: a cancel request reports its start once, as it reports its one reply once. */
    @Test
    public void cancelRequestReportsOneStartForItsOneReply() throws Exception {
        HostRun host = Servers.loggedIn();
        // One-element arrays serve as counters because the anonymous class can capture only
        // effectively final locals.
        int[] starts = {0}, replies = {0};
        ApiClient.getInstance().cancelOrder(host.top(), "OrdersTest", new ApiClient.ApiCallback<BaseApiResponse>() {
            public void onApiStart(Object tag, BaseApiRequest request) { starts[0]++; }
            // Every outcome, whether no internet, a response or a failure, counts as a reply, so
            // exactly one should arrive whatever the backend does.
            public void onInternetError(Object tag, BaseApiRequest request) { replies[0]++; }
            public void onApiResponse(Object tag, BaseApiRequest request, Call<BaseApiResponse> call, Response<BaseApiResponse> response) { replies[0]++; }
            public void onApiFailure(String screenTag, Object tag, BaseApiRequest request, Call<BaseApiResponse> call, Throwable t) { replies[0]++; }
        }, new CancelOrderRequest(5004L, "Others", "Stock not needed now"));
        host.waitFor(1000);
        assertEquals(1, replies[0]);
        // Checked after the reply count: an extra onApiStart, such as one per retry, would make
        // starts 2 and fail here.
        assertEquals(1, starts[0]);
    }

    /** O3 invoice, O5, O10: a delivered order's invoice by email; a failed delivery's stages and its new date. */
    @Test
    public void invoiceTrackingAndRescheduledDelivery() throws Exception {
        HostRun host = orders();
        // ORD5001 is delivered, so the delivered tab is chosen before searching for it.
        host.step("tap text:Delivered orders (2)");
        host.waitFor(1000);
        open(host, "ORD5001");
        host.step("tap id:downloadInvoiceBT");
        host.step("tap text:Send on email");
        host.step("type id:invoiceET ravi@shop");
        host.step("tap id:sendInvoiceTV");
        // An address without a dotted domain is refused by toast before anything is sent.
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        host.step("type id:invoiceET ravi@shop.example");
        host.step("tap id:sendInvoiceTV");
        host.waitFor(1000);
        // The toast echoes the address the invoice went to.
        assertEquals("Invoice sent to ravi@shop.example", ShadowToast.getTextOfLatestToast());
        host.step("back");
        host.step("tap text:Active orders (4)");
        host.step("type id:search_et ORD5002");
        host.step("enter id:search_et");
        host.waitFor(1000);
        // The track button is tapped on ORD5002's card in the list, without opening its details.
        host.step("tap id:trackOrderBT");
        host.waitFor(1000);
        // The tracking page lists both the seller's confirmation and the out-for-delivery stage.
        assertTrue(host.screen().contains("Seller confirmed"));
        assertTrue(host.screen().contains("Out for delivery"));
        host.step("back");
        host.step("tap id:skViewItems");
        host.waitFor(1000);
        host.step("tap id:ndrFeedbackBT");
        host.step("tap text:Submit");
        // Submit with no option chosen only toasts; the sheet stays for a choice.
        assertEquals("Please select any one option", ShadowToast.getTextOfLatestToast());
        host.step("tap text:Reschedule delivery");
        host.step("tap text:Submit");
        host.waitFor(1000);
        // After choosing Reschedule delivery the details show the new date.
        assertTrue(host.screen().contains("Rescheduled to "));
    }

    /** O6, O10: a consignment whose delivery was rescheduled shows the new date in its details. */
    @Test
    public void rescheduledConsignmentShowsItsDetail() throws Exception {
        HostRun host = orders();
        // The delivery is rescheduled first so the consignment opened next has a new date to show.
        open(host, "ORD5002");
        host.step("tap id:ndrFeedbackBT");
        host.step("tap text:Reschedule delivery");
        host.step("tap text:Submit");
        host.waitFor(1000);
        host.step("link https://shop.app.example/track?target=track-consignments");
        host.waitFor(2000);
        host.step("tap text:View Detail");
        host.waitFor(1000);
        // The detail shows both the tracking number and the rescheduled date.
        assertTrue(host.screen(), host.screen().contains("TRK5002") && host.screen().contains("Rescheduled to "));
    }

    /** O6, O7, O9: consignments from the shop's link; a previous order's transaction id; buying again from a seller. */
    @Test
    public void consignmentsPreviousOrdersAndBuyAgain() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/track?target=track-consignments");
        host.waitFor(2000);
        // The screen dump indents each line by two spaces, so the title, seller and consignment
        // number must come in this order on consecutive lines.
        assertTrue(host.screen(), host.screen().contains("Track consignment\n  Tiruppur Knits\n  CN5002"));
        host.step("tap text:View Detail");
        host.waitFor(1000);
        // The detail shows the tracking number and no count of zero.
        assertTrue(host.screen(), host.screen().contains("TRK5002") && !host.screen().contains("(0)"));
        host.step("back");
        // Two backs leave consignments and return to home, where the Orders tab is tapped.
        host.step("back");
        host.step("tap id:navigation_orders");
        host.waitFor(1000);
        host.step("tap text:View old orders");
        host.waitFor(1000);
        host.step("tap text:View details");
        host.waitFor(1000);
        // View details from the old orders opens their own detail activity.
        assertEquals(OldOrderDetailActivity.class, host.top().getClass());
        host.step("tap id:paymentLL");
        host.step("tap id:submitIDRL");
        // Submitting an empty transaction id is refused with this toast.
        assertEquals("Please fill correct Transaction Id", ShadowToast.getTextOfLatestToast());
        host.step("type id:transactionIDET UTR2026121500042");
        host.step("tap id:submitIDRL");
        host.waitFor(1000);
        // A typed id is accepted and shown as awaiting approval.
        assertTrue(host.screen().contains("UTR2026121500042 (awaiting approval)"));
        host.step("back");
        host.step("back");
        host.step("tap id:buyAgainBT");
        host.waitFor(1000);
        // Buy again lists the sellers bought from before.
        assertNotNull(host.reach("text:Tiruppur Knits"));
        host.step("tap text:Agra Shoe House");
        host.waitFor(1000);
        // Tapping a seller lists its products.
        assertTrue(host.screen().contains("Running Shoe Mesh"));
    }

    /** O8: products bought before; an out-of-stock one is watched; a reordered product's size goes to the truck. */
    @Test
    public void reorderTab() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/reorder?target=reorder");
        host.waitFor(2000);
        host.step("tap text:Notify me");
        host.waitFor(500);
        // Notify me on an out-of-stock product answers with this message on screen.
        assertTrue(host.screen().contains("We will let you know when it is back in stock"));
        host.step("tap text:Sandals");
        host.waitFor(1000);
        host.step("tap text:Reorder");
        host.waitFor(1000);
        host.step("tap text:Add item");
        host.step("tap text:6");
        host.step("tap id:attButton");
        // Choosing size 6 and tapping add confirms six pairs in the truck.
        assertTrue(host.screen().contains("6 Pairs Added"));
        // the page's footer counts the truck's pairs of the product again
        assertTrue(host.screen(), host.screen().contains("10 Pairs\n  ₹1,850"));
    }
}

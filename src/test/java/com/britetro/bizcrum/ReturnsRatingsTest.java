/*
 * Drives the app through a HostRun from Servers, stepping taps, picks and waits like a user, then
 * checks toasts, screen text and what the backend stored, read back over HTTP with the logged-in
 * user's session. The helper get fetches raw bytes and api parses a JSON object from the base URL
 * held in the bizcrum.baseUrl system property. The backend.uploadsRefused system property makes
 * the backend refuse uploads while it is set, so tests set it just around the step that must fail.
 * Last of all, one test shows the two home rating sheets on a bare activity and re-creates it,
 * without any backend.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.britetro.bizcrum.activities.GetRatingActivityV3;
import com.britetro.bizcrum.activities.RefundStatusDetailsActivity;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.bottomsheet.rating.Order;
import com.britetro.bizcrum.bottomsheet.rating.RatingBottomSheetFragment;
import com.britetro.bizcrum.bottomsheet.rating.RatingDetailBottomSheetFragment;
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import host.HostRun;

/** R1-R3 and F1-F3 (with the uploads of H9): a return with photos, its status, an order's rating with a voice note, the home's rating sheets and card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReturnsRatingsTest {

    /**
     * Runs after every test, passed or failed, so no refused-uploads switch or running backend
     * carries over into the next test.
     */
    @After
    public void stop() {
        // The document test sets this and never clears it, and the return test could fail between
        // its set and clear, so it is cleared here as well.
        System.clearProperty("backend.uploadsRefused");
        BackendServer.stop();
    }

    /** The bytes at an address, asked with the logged-in user's session. */
    private static byte[] get(String address) throws Exception {
        // The address may be an API call or a photo or voice note URL taken from an API response.
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        // BUser.getCurrentUser() must already hold a logged-in user, so get and api only work
        // after Servers has logged in.
        c.setRequestProperty("sessionToken", BUser.getCurrentUser().getSessionToken());
        try (InputStream in = c.getInputStream()) {
            // An error status makes getInputStream throw an IOException, so a missing photo or
            // note fails the test rather than giving empty bytes.
            return in.readAllBytes();
        }
    }

    private static JsonObject api(String path) throws Exception {
        // The path is appended to the base URL as it stands, and the body must be a JSON object at
        // its top level, or getAsJsonObject throws.
        return JsonParser.parseString(new String(get(System.getProperty("bizcrum.baseUrl") + path), "UTF-8")).getAsJsonObject();
    }

    @Test
    public void returnWithAPhotoIsRaisedAndShowsItsStatus() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_orders");
        host.step("tap text:Delivered orders (2)");
        host.step("tap text:Return items");
        host.waitFor(1000);
        host.step("tap text:Select pcs");
        // Tapping SELECT before any count is chosen is refused with the toast checked next.
        host.step("tap text:SELECT");
        assertEquals("Please select the number of pcs", ShadowToast.getTextOfLatestToast());
        host.step("tap text:2");
        host.step("tap text:SELECT");
        host.step("tap text:Upload Image");
        host.step("tap text:Damaged item");
        assertTrue(host.screen(), host.screen().contains("Add photo"));
        // the first tap asks for the photo permissions and opens the picker
        host.step("tap id:addImageView");
        // H9: a photo that the object store refuses is not listed (the return gets one photo)
        System.setProperty("backend.uploadsRefused", "true");
        // Only this first pick happens while uploads are refused, so of the two photos only the
        // second is stored; the assertion on returnImages expects exactly 1.
        host.step("pick src/main/res/mipmap/ic_launcher.png");
        host.waitFor(2000);
        System.clearProperty("backend.uploadsRefused");
        host.step("tap id:addImageView");
        host.step("pick src/main/res/mipmap/ic_launcher.png");
        host.waitFor(2000);
        host.step("tap id:saveBT");
        host.waitFor(1000);
        assertEquals("Item added to the return", ShadowToast.getTextOfLatestToast());
        host.step("tap id:submitBT");
        host.step("tap id:submitBT");
        host.waitFor(1000);
        host.step("tap text:Go to returns");
        host.step("tap text:View details");
        host.waitFor(1000);
        assertEquals(RefundStatusDetailsActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("Pickup scheduled"));
        // 2 pcs at 410 with 12% GST
        assertTrue(host.screen().contains("₹918.40"));
        host.step("tap text:Show Breakup");
        // Checks that the breakup shows its amounts with one rupee sign each, not two.
        assertTrue(host.screen(), host.screen().contains("Refund amount") && !host.screen().contains("₹₹"));
        // Takes the first entry of the backend's returns as the return just raised.
        JsonObject ret = api("return/data/getReturnAndRefundStatusV6/?start=0").getAsJsonArray("payload").get(0).getAsJsonObject();
        assertEquals(1, ret.getAsJsonArray("returnItems").get(0).getAsJsonObject().getAsJsonArray("returnImages").size());
        String photo = ret.getAsJsonArray("returnItems").get(0).getAsJsonObject().getAsJsonArray("returnImages").get(0).getAsString();
        // Equal lengths show that the stored upload is the whole picked file, not a part or an
        // empty body.
        assertEquals(new File("src/main/res/mipmap/ic_launcher.png").length(), get(photo).length);
    }

    /** H9: a verification document that the backend refuses (base64 uploadImage) gets the code's message. */
    @Test
    public void refusedDocumentUploadShowsTheCodesMessage() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_account");
        host.step("tap text:Verification and bank details");
        host.waitFor(1000);
        host.step("tap text:Verification");
        host.step("tap text:Shop licence");
        host.step("tap text:PAN card");
        host.step("tap text:Done");
        host.step("tap text:Change Image");
        host.step("pick src/main/res/mipmap/ic_launcher.png");
        host.waitFor(1000);
        // Set after the picture is picked and before sending, so only the send itself is refused.
        System.setProperty("backend.uploadsRefused", "true");
        host.step("tap text:Send document");
        host.waitFor(1000);
        assertEquals("Upload failed. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderRatingWithAVoiceNoteIsSaved() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_orders");
        host.step("tap text:Delivered orders (2)");
        // ORD5006: the second card, the list being newest first
        host.step("tap id:orderRatingBar#2");
        host.waitFor(1000);
        assertEquals(GetRatingActivityV3.class, host.top().getClass());
        // Submitting before anything is rated is stopped with the quality prompt.
        host.step("tap id:submitBT");
        assertTrue(host.screen().contains("Please rate the product quality"));
        // The ratings and tags that follow are read back below as option 4 with its tag for the
        // first item, option 1 with its tag for the second, and option 3 for the order.
        host.step("tap text:Excellent");
        host.step("tap text:Fit");
        host.step("tap text:Bad");
        host.step("tap text:Size");
        host.step("tap text:Good");
        host.step("tap id:startRecordingBT");
        host.step("tap id:recordingView");
        // The wait lets the recording run for a while before it is stopped, so the saved note has
        // content; its bytes are fetched below and must not be empty.
        host.waitFor(2000);
        host.step("tap text:STOP RECORDING");
        host.step("tap id:submitBT");
        host.waitFor(2000);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        // isEditable=1 asks for the order's questions with the saved answers marked isSelected.
        JsonObject data = api("rating/data/getItemsToRateInAnOrder/?orderId=5006&isEditable=1").getAsJsonObject("data");
        JsonObject order = data.getAsJsonArray("orderRatingQuestions").get(0).getAsJsonObject();
        assertTrue(order.getAsJsonArray("options").get(3).getAsJsonObject().get("isSelected").getAsBoolean());
        String note = data.getAsJsonArray("orderRatingQuestions").get(1).getAsJsonObject().get("audioFeedbackUrl").getAsString();
        assertTrue(get(note).length > 0);
        // i maps an item to its expected option: item 0 to option 4, item 1 to option 1.
        for (int i = 0; i < 2; i++) {
            JsonObject item = data.getAsJsonArray("items").get(i).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
            // Options are read by position, so a change in the order the backend lists them breaks
            // these checks.
            assertTrue(item.getAsJsonArray("options").get(i == 0 ? 4 : 1).getAsJsonObject().get("isSelected").getAsBoolean());
            // the tag picked with the stars (Fit, then Size) is kept and marked chosen
            assertTrue(item.getAsJsonArray("options").get(i == 0 ? 4 : 1).getAsJsonObject().getAsJsonObject("question")
                    .getAsJsonArray("options").get(1).getAsJsonObject().get("isSelected").getAsBoolean());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pendingOrderIsRatedFromTheHomeSheets() throws Exception {
        Servers.backend();
        HostRun host = Servers.logIn(false);
        host.step("wait 2000");
        // Before any tap, the home shows a rating prompt for ORD5001.
        assertTrue(host.screen().contains("Rate ORD5001"));
        host.step("tap id:viewholder_rating_smiley_iv#4");
        host.step("wait 1500");
        host.step("tap id:viewholder_rating_smiley_iv#10");
        host.step("tap id:viewholder_rating_smiley_iv#15");
        host.step("tap id:btn_done");
        host.step("wait 1500");
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        // the home's rating card no longer offers the order's two items
        assertTrue(host.screen(), host.screen().contains("1 OF 3 ITEMS"));
        JsonObject data = api("rating/data/getItemsToRateInAnOrder/?orderId=5001&isEditable=1").getAsJsonObject("data");
        assertTrue(data.getAsJsonArray("orderRatingQuestions").get(0).getAsJsonObject().getAsJsonArray("options").get(3).getAsJsonObject().get("isSelected").getAsBoolean());
        JsonObject item = data.getAsJsonArray("items").get(1).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
        assertTrue(item.getAsJsonArray("options").get(4).getAsJsonObject().get("isSelected").getAsBoolean());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliveredItemsAreRatedFromTheHomeCard() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("wait 3000");
        // The home card starts at the first of five items to rate.
        assertTrue(host.screen().contains("1 OF 5 ITEMS"));
        host.step("tap text:Excellent");
        host.step("wait 1500");
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        host.step("tap text:Bad");
        // The second tap on Size takes the tag back off, so no reason is chosen and the submit
        // below is refused with the toast.
        host.step("tap text:Size");
        host.step("tap text:Size");
        host.step("tap text:Submit ratings");
        assertEquals("Please Select at least one provided reason", ShadowToast.getTextOfLatestToast());
        host.step("tap text:Colour");
        host.step("tap text:Submit ratings");
        host.step("wait 1500");
        // Once rated, this item is no longer offered on the card.
        assertFalse(host.screen().contains("Running Shoe Mesh (8)"));
        JsonObject item = api("rating/data/getItemsToRateInAnOrder/?orderId=5001&isEditable=1").getAsJsonObject("data")
                .getAsJsonArray("items").get(1).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
        // The second item of order 5001 is saved with option 1, the one chosen with Bad.
        assertTrue(item.getAsJsonArray("options").get(1).getAsJsonObject().get("isSelected").getAsBoolean());
    }

    /** F2: the home's two rating sheets, open when their activity is re-created (a rotation), close instead of crashing. */
    @Test
    public void ratingSheetsCloseWhenTheirActivityIsRecreated() {
        // setup takes the bare activity through create, start and resume, so the sheets can be
        // shown at once.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // One order with no items and null details is enough for both sheets to be shown.
        List<Order> orders = Collections.singletonList(new Order(5001L, "ORD5001", "12 Dec", null, null, null, new ArrayList<>()));
        new RatingBottomSheetFragment(orders, new RatingBottomSheetFragment.RatingInteractionListener() {
            public void onClose(List<OrderLevelRatingRequest> data) { }
            public void ratingSelected(List<Order> data) { }
        }).show(c.get().getSupportFragmentManager(), "rating");
        // The detail sheet's listener ignores its three arguments; only the sheet's life across
        // re-creation is tested.
        new RatingDetailBottomSheetFragment(orders, (submit, close, rating) -> { }).show(c.get().getSupportFragmentManager(), "detail");
        // In paused looper mode the show transactions stay queued until the main looper is idled,
        // so without this both sheets would not yet be attached when the activity is re-created.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, whose fragment manager restores the
        // fragments it saved.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The manager is taken again from c.get() because the re-created activity is a new
        // instance with its own manager.
        FragmentManager fm = c.get().getSupportFragmentManager();
        assertNull(fm.findFragmentByTag("rating"));
        assertNull(fm.findFragmentByTag("detail"));
    }
}

/*
 * Drives the logged-in app to shop screens through links and checks the text each screen shows.
 * Four tests call open, which starts the backend, logs in the default phone's seed user and
 * follows a link whose target query names the screen; taps and screen checks follow. The sheet
 * test instead builds a bare activity, shows the material sheet, re-creates the activity and
 * checks that the sheet is gone. The After hook stops the backend after every test.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.bizcrum.fragments.MaterialBottomSheet;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.HostRun;

/** G8–G11: product samples, reels, the video popup and qualities, each from the shop's link. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SamplesReelsQualitiesTest {
    /**
     * Set by open and used by that test's steps; the sheet test never assigns it.
     */
    private HostRun host;

    @After
    public void stop() {
        // Servers keeps its first port, so each later test restarts the backend on that same port.
        BackendServer.stop();
    }

    /**
     * Whatever follows the target goes straight into the query, so the popup test can append its
     * own payload parameter after it.
     */
    private void open(String target) throws Exception {
        host = Servers.loggedIn();
        // The pause before the link lets the logged-in home load, and the pause after it lets the
        // linked screen load.
        host.waitFor(1000);
        host.step("link https://shop.app.example/x?target=" + target);
        host.waitFor(1500);
    }

    @Test
    public void likedSampleShowsUnderLikedOnly() throws Exception {
        open("product-sampling");
        host.step("tap id:sampling_liked_iv");
        host.step("tap id:likedFilterLl");
        // The screen text is the failure message, so a failing run shows what was actually on
        // screen.
        assertTrue(host.screen(), host.screen().contains("Pique Polo T-Shirt") && !host.screen().contains("Slider Sandal"));
    }

    @Test
    public void reelPlaysItsVideoAndOpensTheProduct() throws Exception {
        open("product-reels");
        host.step("tap text:Play");
        // The escape is the rupee sign, so the reel's price reads as ₹410 on screen.
        assertTrue(host.screen(), host.screen().contains("Video runShoe0011") && host.screen().contains("\u20B9410"));
        host.step("tap text:Buy Now");
        assertTrue(ShadowToast.showedToast("Unhandled coz ATT Removed"));
        host.step("tap id:prodVideoDetailTv");
        assertTrue(host.screen(), host.screen().contains("ProductDetailFragmentV3"));
    }

    @Test
    public void popupPlaysTheLinkedVideo() throws Exception {
        // The payload is URL-encoded JSON naming the popup-player target and a YouTube watch
        // address, whose video id is the runShoe0011 the screen must then show.
        open("popup-player&payload=%7B%22target%22%3A%22popup-player%22%2C%22targetContent%22%3A%22https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3DrunShoe0011%22%7D");
        assertTrue(host.screen(), host.screen().contains("VideoPlaybackDialogFragment") && host.screen().contains("Video runShoe0011"));
    }

    @Test
    public void savedQualityShowsUnderSaved() throws Exception {
        open("my-series");
        // Nothing is saved at first, so after the save the Saved tab can only show what this test
        // saved.
        assertTrue(host.screen(), host.screen().contains("No Saved Catalog"));
        host.step("tap text:All Catalogs");
        host.step("tap text:Save");
        assertTrue(ShadowToast.showedToast("Quality Saved"));
        host.step("tap text:Saved");
        host.step("tap id:shareBtn");
        assertTrue(host.screen(), host.screen().contains("Running Shoe Mesh"));
    }

    /** G11: a quality's material sheet closes when its activity is re-created, rather than failing to come back. */
    @Test
    public void materialSheetClosesWhenItsActivityIsRecreated() {
        // setup takes the activity through create, start and resume, so its fragment manager is
        // ready to show the sheet.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new MaterialBottomSheet(c.get(), "Material", Arrays.asList("Mesh upper")).show(c.get().getSupportFragmentManager(), "material");
        // With the looper paused, idling runs the show transaction so the sheet is added before
        // the re-creation.
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, c.get() returns the new activity, so a null here means the sheet was not
        // brought back under its tag.
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("material"));
    }
}

/*
 * Takes new and incomplete accounts through onboarding against the local backend. signUp starts
 * the backend, launches the splash, sends an OTP for a fresh number and completes it with the sms
 * step, leaving the onboarding form on top; the form tests then fill it and check where submit
 * leads and what gets stored in the BUser and PreferredGeoLocation singletons. Other tests reach
 * the showcase preferences by link from a logged-in home, or clear the saved location so the app
 * asks for a pincode. stop shuts the backend after every test.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.britetro.bizcrum.activities.DsIntroActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.activities.OnboardingV3Activity;
import com.britetro.bizcrum.activities.SearchUserCityByPinActivity;
import com.britetro.bizcrum.activities.ShowcaseEntitySelectionActivity;
import com.britetro.bizcrum.activities.SplashScreenActivity;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.models.PreferredGeoLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import host.HostRun;

/** L5–L8: the shop's account, the welcome slides, showcase preferences and the city by pincode. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingTest {
    /** The shop's link to the showcase preferences (BaseItem target showcase-entities). */
    private static final String PREFERENCES_LINK = "https://shop.app.example/prefs?target=showcase-entities";
    /**
     * A fresh host per test, since JUnit creates a new instance for each method.
     */
    private final HostRun host = new HostRun();

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** A new number signs up by OTP and reaches the onboarding form. */
    private void signUp(String phone) throws Exception {
        // The backend must be up before the splash launches, because the splash and the OTP
        // request talk to it at once.
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        host.step("type id:mobileNumET " + phone);
        host.step("tap id:sendOtpBT");
        host.step("sms");
        // No wait follows the sms step: the onboarding form must already be on top when it
        // returns.
        assertEquals(OnboardingV3Activity.class, host.top().getClass());
    }

    @Test
    public void shopAccountIsCreatedFromTheForm() throws Exception {
        signUp("9123456780");
        host.step("type id:companyNameET Abc");
        // A short name like Abc keeps submit disabled; the longer name typed next is the one later
        // saved.
        assertFalse(host.find("id:submitBtn").isEnabled());
        host.step("type id:companyNameET Sharma Footwear");
        host.step("type id:pinCodeEt 999999");
        assertTrue(host.screen().contains("We do not deliver to this pincode yet"));
        host.step("tap id:submitBtn");
        // The unknown pincode shows its message as it is typed, and submit is still refused with a
        // toast, so the form never saves it.
        assertEquals("Invalid Zipcode", ShadowToast.getTextOfLatestToast());
        host.step("type id:pinCodeEt 110001");
        // A deliverable pincode fills the city and state next to the field.
        assertTrue(host.screen().contains("New Delhi, Delhi"));
        host.step("type id:shopAddressEt 12 Main Bazar");
        host.step("tap text:Footwear");
        host.step("tap text:Apparel");
        host.step("tap id:submitBtn");
        host.waitFor(1000);
        // Submit leads straight to home, and both the company name and the pincode are kept in the
        // singletons the rest of the app reads.
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
        assertEquals("Sharma Footwear", BUser.getCurrentUser().getCompanyName());
        assertEquals("110001", PreferredGeoLocation.getInstance().getZipCode());
    }

    @Test
    public void nearbyStoreShopGetsItsWelcomeSlides() throws Exception {
        // A different number from the first test, so this one also signs up as new.
        signUp("9123456781");
        host.step("type id:companyNameET Gupta Shoe Corner");
        host.step("type id:pinCodeEt 560001");
        host.step("type id:shopAddressEt 4 MG Road");
        host.step("tap text:Footwear");
        host.step("tap id:submitBtn");
        host.waitFor(1000);
        // With this pincode and only Footwear chosen, submit opens the welcome slides instead of
        // home, greeting the shop by its name.
        assertEquals(DsIntroActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("Gupta Shoe Corner"));
        // Runs nine seconds of the paused looper's queued work before Got it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        host.step("tap id:gotItBt");
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
    }

    @Test
    public void showcasePreferencesAreSaved() throws Exception {
        // Uses the host that Servers.loggedIn returns, not the field, since this test starts from
        // a logged-in home.
        HostRun home = Servers.loggedIn();
        home.step("link " + PREFERENCES_LINK);
        assertEquals(ShowcaseEntitySelectionActivity.class, home.top().getClass());
        home.step("tap id:nextBT");
        // Next with nothing ticked is refused with a toast and the screen stays.
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        home.step("tap text:Sandals");
        // Switches the list to the apparel side so T-Shirts can be ticked alongside Sandals.
        home.step("tap text:APPAREL");
        home.step("tap text:T-Shirts");
        home.step("tap id:nextBT");
        assertEquals(DynamicHomeActivity.class, home.top().getClass());
        // the screen lists the saved choice when opened again
        home.step("link " + PREFERENCES_LINK);
        // Opening the link again shows a tick on the saved entity and none on one never tapped.
        assertTrue(picked(home, "Sandals"));
        assertFalse(picked(home, "Sports Shoes"));
    }

    /** Whether the entity's tick shows on the preferences screen. */
    private static boolean picked(HostRun host, String entity) {
        // The row is taken as the text view's direct parent; isShown is true only if the tick and
        // all its ancestors are visible, so a hidden tick reads as not picked.
        View row = (View) host.find("text:" + entity).getParent();
        return row.findViewById(R.id.selectionImageIV).isShown();
    }

    @Test
    public void accountWithoutLocationIsAskedItsPincode() throws Exception {
        // This number's account has no saved location, so after the OTP the app asks for a pincode
        // instead of going home.
        Servers.backend();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        host.step("type id:mobileNumET 9812345670");
        host.step("tap id:sendOtpBT");
        host.step("sms");
        assertEquals(SearchUserCityByPinActivity.class, host.top().getClass());
        host.step("type id:zipCodeET 999999");
        assertTrue(host.screen().contains("We do not deliver to this pincode yet"));
        // An unknown pincode shows the message and leaves submit disabled.
        assertFalse(host.find("id:submitBT").isEnabled());
        host.step("type id:zipCodeET 400001");
        host.step("tap id:submitBT");
        host.waitFor(1000);
        assertEquals(DynamicHomeActivity.class, host.top().getClass());
        // A deliverable pincode is stored and the user reaches home.
        assertEquals("400001", PreferredGeoLocation.getInstance().getZipCode());
    }

    @Test
    public void pincodeCanBeTypedAgainAfterAFailedLookup() throws Exception {
        Servers.backend();
        // Clears the saved location so this run starts without one.
        PreferredGeoLocation.getInstance().resetInstance();
        host.launch(SplashScreenActivity.class, null);
        host.waitFor(3000);
        host.step("type id:mobileNumET 9812345670");
        host.step("tap id:sendOtpBT");
        host.step("sms");
        assertEquals(SearchUserCityByPinActivity.class, host.top().getClass());
        // The backend is stopped before the pincode is typed, so the lookup fails; the field must
        // stay enabled for another try.
        BackendServer.stop();
        host.step("type id:zipCodeET 400001");
        host.waitFor(1000);
        assertTrue(host.find("id:zipCodeET").isEnabled());
    }

    @Test
    public void splashSendsLoggedInUserWithoutLocationToThePincode() throws Exception {
        HostRun home = Servers.loggedIn();
        // The user is logged in but the location has been cleared, so the splash must send them to
        // the pincode screen and not to home.
        PreferredGeoLocation.getInstance().resetInstance();
        home.launch(SplashScreenActivity.class, null);
        home.waitFor(3000);
        assertEquals(SearchUserCityByPinActivity.class, home.top().getClass());
    }
}

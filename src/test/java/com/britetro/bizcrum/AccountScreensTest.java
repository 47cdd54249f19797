/*
 * Robolectric tests of the account tab's screens. Most of them drive the app through HostRun steps
 * from a logged-in start or a fresh signup, then check both what host.screen()'s dump shows and
 * what BackendServer's store now holds. Markers in that dump, such as [snackbar], [hint], [field]
 * and [page], tell the kind of each element. The OTP screens share wrongOtpThenTheSms, which first
 * shows that a wrong code is refused and then feeds the right one. stop() shuts the backend after
 * every test, and the parcel round trip runs without any server.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.britetro.bizcrum.activities.AddressListActivity;
import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.WebViewActivity;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BankDetailsRequest;
import com.britetro.bizcrum.fragments.WalletDashboardFragment;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.HostRun;

/** P1, P2, P4, P5, A1, A2, W1–W4 and X1: the account tab's screens, from a logged-in start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountScreensTest {

    /**
     * JUnit runs this even when a test fails, so a failed test leaves no backend running into the
     * next one.
     */
    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void accountMenuOpensItsScreensAndSignOutEndsTheSession() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_account");
        // P1: Do not disturb is turned on through its dialog and kept in the user's record
        host.step("tap id:switchBT");
        // The switch only opens a dialog, and the change is made by its action button, so the
        // store is read only after this second tap.
        host.step("tap id:actionBT");
        // The user record is read from the backend's store by phone, so this checks the server's
        // copy and not the switch's state.
        assertTrue(BackendServer.store().userByPhone(LoginTest.PHONE).get("dnd_status").getAsBoolean());
        host.step("tap text:Settings");
        assertTrue(host.screen().contains("SettingsFragment"));
        // Comparing the two positions in the dump shows that General is listed above the share
        // row.
        assertTrue(host.screen().indexOf("General") < host.screen().indexOf("Share app with a friend"));
        host.step("back");
        host.step("tap text:Terms and Conditions");
        assertEquals(WebViewActivity.class, host.top().getClass());
        // X1: the page that the stand-in serves for the terms' address
        assertTrue(host.screen().contains("[page] Terms and Conditions Orders are confirmed"));
        host.step("back");
        // Rate us: the store's page of the app, a screen outside it (the host prints the intent)
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped for this single tap and restored in finally, so a failing step
        // cannot leave the rest of the run's output captured.
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            host.step("tap text:Rate us");
        } finally {
            System.setOut(console);
        }
        // The captured text is passed as the assertion message, so a failure shows what the host
        // actually printed.
        assertTrue(out.toString(), out.toString().contains("started: android.intent.action.VIEW data market://details?id=com.britetro.bizcrum"));
        host.step("tap text:Sign out");
        // button1 is the platform id of an alert dialog's positive button, here the button that
        // confirms sign-out.
        host.step("tap id:button1");
        host.waitFor(2000);
        assertEquals(AuthHostActivity.class, host.top().getClass());
        // After sign-out the session token reads "0", the same value the unknown-session test in
        // BackgroundTest expects.
        assertEquals("0", BUser.getCurrentUser().getSessionToken());
    }

    @Test
    public void profileSavesAValidEmailAndUploadsAPickedPicture() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_account");
        host.step("tap text:Settings");
        host.step("tap text:Edit profile");
        // An email whose domain has no dot is refused with a toast.
        host.step("type id:emailET ravi@shop");
        host.step("tap id:profileSaveBT");
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        host.step("type id:emailET ravi.sharma@shop.example");
        host.step("type id:companyNameET Sharma Footwear And Sons");
        // The save is checked three ways: the toast, the shop name shown on screen, and the email
        // later read from the store.
        host.step("tap id:profileSaveBT");
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Sharma Footwear And Sons", ((android.widget.TextView) host.find("id:shop_name_tv")).getText().toString());
        host.step("tap id:userProfileImageLayout");
        host.step("tap id:userProfileImageLayout");
        // The pick step supplies the app's launcher icon from the source tree as the chosen
        // picture.
        host.step("pick src/main/res/mipmap/ic_launcher.png");
        host.waitFor(1000);
        assertEquals("Profile image updated", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject user = BackendServer.store().userByPhone(LoginTest.PHONE);
        assertEquals("ravi.sharma@shop.example", user.get("email_id").getAsString());
        assertTrue(user.has("profile_picture"));
    }

    @Test
    public void addressListSwitchesTheDefaultRemovesOneAndAddsOneByMapPin() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_account");
        host.step("tap text:My addresses");
        assertEquals(AddressListActivity.class, host.top().getClass());
        // The first delete button found belongs to the default address, so the delete is refused
        // with a toast.
        host.step("tap id:delBT");
        assertEquals("The default address cannot be deleted", ShadowToast.getTextOfLatestToast());
        // Tapping the Jaipur address makes it the default, so the next delete acts on the former
        // default in New Delhi.
        host.step("tap text:Jaipur - 302001,");
        host.step("tap id:delBT");
        assertTrue(((View) host.find("id:message").getParent()).getBackground() != null); // the dialog's card
        // The dialog's button2 carries out the removal, as the assertion after it checks.
        host.step("tap id:button2");
        assertFalse(host.screen().contains("New Delhi - 110001,"));
        // A2: a new address whose pin the device's location sets
        host.step("tap id:continueBT");
        host.step("tap id:continueBT");
        assertTrue(host.screen().contains("[snackbar] Please fill in the fields marked in red"));
        // The pincode field's hint is followed by its error marker, so this is one of the red
        // fields the snackbar refers to.
        assertTrue(host.screen().contains("[hint] Pincode [error]"));
        host.step("type id:zipCodeET 400001");
        // Typing the pincode alone fills in the city, which the dump shows as a field value.
        assertTrue(host.screen().contains("[field] Mumbai"));
        host.step("tap id:setOnMapBT");
        // The location step sets the device's position, which the map screen then takes as the
        // pin.
        host.step("location 26.9124 75.7873");
        host.waitFor(1000);
        host.step("tap text:Save Location");
        host.waitFor(1000);
        host.step("type id:addressLine1ET Shop 21, Johari Bazar");
        host.step("type id:addressLine2ET Near Hawa Mahal");
        host.step("tap id:continueBT");
        host.waitFor(1000);
        assertEquals(AddressListActivity.class, host.top().getClass());
        // The two typed lines appear joined by commas, in the form each address takes in the list.
        assertTrue(host.screen().contains("Shop 21, Johari Bazar, Near Hawa Mahal,"));
    }

    @Test
    public void passwordChangesOnlyWithTheCurrentOneAndSixCharacters() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_account");
        host.step("tap text:Settings");
        host.step("tap text:Change password");
        // The current password here is right, so the toast can only come from the five-character
        // new password.
        host.step("type id:enterOldPasswordET retail123");
        host.step("type id:typeNewPasswordET shop1");
        host.step("tap id:changePasswordSaveBT");
        assertEquals("Password must be at least 6 characters", ShadowToast.getTextOfLatestToast());
        // This time the new password is long enough but the current one is wrong, so the refusal
        // shows as a dialog, which button1 dismisses.
        host.step("type id:enterOldPasswordET retail999");
        host.step("type id:typeNewPasswordET shoes2026");
        host.step("tap id:changePasswordSaveBT");
        assertTrue(host.screen().contains("Your current password is wrong"));
        host.step("tap id:button1");
        host.step("type id:enterOldPasswordET retail123");
        host.step("type id:typeNewPasswordET shoes2026");
        host.step("tap id:changePasswordSaveBT");
        assertTrue(host.screen().contains("Password changed successfully"));
    }

    @Test
    public void accountIsDeletedWithTheSmsOtp() throws Exception {
        // This test signs up a new number rather than calling Servers.loggedIn, so deleting that
        // account leaves the login user in the other tests untouched.
        Servers.backend();
        HostRun host = new HostRun();
        host.launch(com.britetro.bizcrum.activities.SplashScreenActivity.class, null);
        host.waitFor(3000);
        host.step("type id:mobileNumET 9812345670");
        host.step("tap id:sendOtpBT");
        host.step("sms");
        host.waitFor(2000);
        // After its OTP, the new number is asked for a pincode; submitting it ends the signup on
        // the home screen.
        host.step("type id:zipCodeET 400001");
        host.step("tap id:submitBT");
        host.waitFor(3000);
        host.step("tap id:navigation_account");
        host.step("tap text:Settings");
        host.step("tap id:deleteAppTv"); // the row under the heading that reads the same
        host.step("tap text:Delete account");
        host.step("type id:deleteAccountEt Closing my shop");
        host.step("tap id:deleteAccountBtn");
        assertTrue(((View) host.find("id:otpLayout").getParent()).getBackground() != null); // the OTP dialog's card
        // it reads in order: title, subtitle, the four fields, then the button
        String[] order = {"deleteAccountTitleTv", "deleteAccountSubtitleTv", "otpField1", "otpField2", "otpField3", "otpField4", "deleteAccountFinalBtn"};
        // the fields stand inside otpLayout, so their places are compared in the window
        java.util.function.ToIntFunction<String> y = id -> { int[] at = new int[2]; host.find("id:" + id).getLocationInWindow(at); return at[1]; };
        // Each element's top must be strictly below the one before it, and the id that breaks the
        // order is the failure message.
        for (int i = 1; i < order.length; i++) assertTrue(order[i], y.applyAsInt(order[i - 1]) < y.applyAsInt(order[i]));
        // The SMS arrives first, yet the fields get zeros, so the refusal shows that a wrong code
        // fails even after a real one was sent.
        host.step("sms");
        for (int i = 1; i <= 4; i++) host.step("type id:otpField" + i + " 0");
        host.step("tap id:deleteAccountFinalBtn");
        assertTrue(host.screen().contains("Entered wrong OTP"));
        // Field i is typed with the step's {sms:i} form, which fills it from the SMS that arrived.
        for (int i = 1; i <= 4; i++) host.step("type id:otpField" + i + " {sms:" + i + "}");
        host.step("tap id:deleteAccountFinalBtn");
        host.waitFor(2000);
        assertEquals(AuthHostActivity.class, host.top().getClass());
        // The store returns null for the phone, so the account is gone on the server and not only
        // signed out on the device.
        assertNull(BackendServer.store().userByPhone("9812345670"));
    }

    @Test
    public void walletDashboardShowsTheLedgersBalanceAndItsFaqPage() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/wallet?target=wallet-home");
        host.waitFor(1000);
        String screen = host.screen();
        // cash 500 less 120 used in an order, and the unexpired coins 150 of the seed's ledger
        assertTrue(screen.contains("₹530"));
        // 380 is the cash alone, 500 − 120; adding the 150 coins gives the 530 total checked
        // first.
        assertTrue(screen.contains("₹380"));
        assertTrue(screen.contains("150"));
        host.step("tap text:Frequently asked questions");
        // The FAQ opens in an in-app web view, so the dump shows both its address and the page's
        // title.
        assertTrue(host.screen().contains("[web] https://www.company.example/wallet-faq/"));
        assertTrue(host.screen().contains("[page] Wallet FAQ"));
        // W2: the coins' ledger lists the seed's expired coins under Coins expired
        host.step("back");
        host.step("tap id:bijnisCoinDetailsBtn");
        host.waitFor(1000);
        host.step("tap text:Coins expired");
        host.waitFor(1000);
        assertTrue(host.screen().contains("Welcome coins"));
    }

    @Test
    public void walletCashGoesToTheBankAfterTheSmsOtp() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/wallet?target=wallet-home");
        host.step("tap text:View details");
        host.waitFor(1000);
        host.step("tap text:Transfer to bank");
        host.waitFor(1000);
        assertTrue(host.screen().contains("Bank account\n  + Add account"));
        host.step("tap text:State Bank | SBXXXXXX234");
        // submit_bt is tapped on two screens, one after the other, before the OTP entry is
        // reached.
        host.step("tap id:submit_bt");
        host.waitFor(1000);
        host.step("tap id:submit_bt");
        host.waitFor(1000);
        wrongOtpThenTheSms(host);
        // All 380 of the cash is transferred, and the 150 coins stay in the wallet.
        assertTrue(host.screen().contains("₹380 will be transferred to your bank account"));
        assertTrue(host.screen().contains("Transfer confirmed"));
        assertTrue(((View) host.find("id:subtitleTV").getParent()).getBackground() != null); // the alert's card
        host.step("tap id:closeIV");
        // the wallet dashboard shows again with the balance after the transfer: the coins alone, no cash
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof WalletDashboardFragment);
        // After the transfer the total is 150 with 0 in cash, so the total equals the coins alone.
        assertTrue(host.screen().contains("₹150\n  ₹0\n  Wallet cash"));
        host.step("tap text:View details");
        host.waitFor(1000);
        host.step("tap text:Sent to your bank account");
        host.waitFor(1000);
        assertTrue(host.screen().contains("WalletTransactionFragment"));
        assertTrue(host.screen().contains("Taken from your wallet"));
        // No line of the dump may read just null, so every detail row of the transaction must have
        // a value.
        assertFalse(host.screen().contains("  null\n"));
    }

    @Test
    public void bankAccountOfTheVerificationTabIsSavedAfterTheSmsOtp() throws Exception {
        // a shop with no bank details on file (seed user 7003)
        Servers.backend();
        HostRun host = Servers.logIn("9811122233", true);
        host.step("tap id:navigation_account");
        host.step("tap text:Verification and bank details");
        host.waitFor(1000);
        host.step("tap text:Bank details");
        host.step("type id:accountET 556677889900");
        host.step("type id:beneficiaryET Suresh Gupta");
        host.step("type id:bankNameET Punjab National Bank");
        host.step("type id:ifscCodeET PUNB0123400");
        host.step("tap text:Upload photo");
        host.step("pick src/main/res/mipmap/ic_launcher.png");
        host.waitFor(1000);
        host.step("tap id:submitBT");
        host.waitFor(1000);
        // the OTP screen stands over the form, on the screen
        assertTrue(host.find("id:otpSubmitBT").getGlobalVisibleRect(new android.graphics.Rect()));
        wrongOtpThenTheSms(host);
        assertTrue(host.screen().contains("Bank account saved"));
        // Once the account is saved, the OTP fragment is gone from the dump, so it closed itself.
        assertFalse(host.screen().contains("WalletVerifyOtpFragment"));
    }

    /** W4: a bank details request comes back whole from a saved state's parcel. */
    @Test
    public void bankDetailsRequestComesBackFromAParcel() {
        BankDetailsRequest request = new BankDetailsRequest("556677889900", "Suresh Gupta", "Punjab National Bank", "PUNB0123400", "cheque.jpg", "otp-1");
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 before the bundle
        // is read back.
        parcel.setDataPosition(0);
        // Reading with the request class's loader lets the bundle rebuild the Parcelable;
        // assertEquals then compares it through BankDetailsRequest's equals.
        Bundle back = parcel.readBundle(BankDetailsRequest.class.getClassLoader());
        parcel.recycle();
        assertEquals(request, back.getParcelable("request"));
    }

    /** A2: location switched on in the settings screen counts when the user comes back to the map. */
    @Test
    public void locationSwitchedOnInSettingsMovesTheMap() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:navigation_account");
        host.step("tap text:My addresses");
        host.step("tap id:continueBT");
        LocationManager lm = (LocationManager) host.top().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched off so the map finds location services off and offers its
        // settings button.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, false);
        }
        host.step("tap id:setOnMapBT");
        host.waitFor(1000);
        host.step("tap text:Open location settings");
        // The position is set while the settings screen is open, so it is there to be read when
        // back returns to the map.
        host.step("location 26.9124 75.7873");
        host.step("back");
        host.waitFor(1000);
        assertFalse(host.screen().contains("Location services are turned off"));
        host.step("tap text:Save Location");
        host.waitFor(1000);
        // The pincode 302001 must come from the position set during the settings detour.
        assertTrue(host.screen().contains("302001"));
    }

    @Test
    public void pushesAreListedInTheInboxAndOpenedOneIsRead() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("push {\"message\":\"Running Shoe Mesh is back in stock\",\"title\":\"Back in stock\",\"userId\":\"7001\","
                + "\"payload\":\"{\\\"target\\\":\\\"product-details\\\",\\\"id\\\":90011}\"}");
        host.step("push {\"message\":\"Flat 5% off on kurtas this week\",\"title\":\"Weekend offer\",\"userId\":\"7001\"}");
        // This push names another userId, so it must not reach this user's inbox.
        host.step("push {\"message\":\"Not for this phone\",\"title\":\"Other user\",\"userId\":\"42\"}");
        host.step("link https://shop.app.example/inbox?target=notifications");
        host.waitFor(1000);
        String inbox = host.screen();
        // The count of 2 covers this user's two pushes, so the other user's push is neither listed
        // nor counted.
        assertTrue(inbox.contains("Weekend offer") && inbox.contains("Back in stock") && inbox.contains("  2\n"));
        assertFalse(inbox.contains("Not for this phone"));
        host.step("tap text:Running Shoe Mesh is back in stock");
        host.waitFor(1000);
        assertTrue(host.screen().contains("ProductDetailFragmentV3"));
        // Opening one push drops the count from 2 to 1, so opening a push marks it read.
        assertTrue(host.screen().contains("  1\n"));
    }

    @Test
    public void chosenLanguageIsSavedAndApplied() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/lang?target=switch-lang");
        // The heading must come before the first language option in the dump.
        assertTrue(host.screen().indexOf("Choose language") < host.screen().indexOf("English"));
        host.step("tap text:Hindi");
        host.waitFor(1000);
        // Both the saved choice and the activity's current configuration must say hi, so a choice
        // that is saved but not applied fails, and so does the reverse.
        assertEquals("hi", com.britetro.bizcrum.customwidgets.LocaleHelper.getLanguagePersistance(host.top()));
        assertEquals("hi", host.top().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The OTP screen: a wrong OTP gets the server's word, then the SMS fills in the right one. */
    private static void wrongOtpThenTheSms(HostRun host) throws Exception {
        // Zeros in all four fields make a code that is refused, and its dialog must be closed with
        // Okay before the SMS step.
        for (int i = 1; i <= 4; i++) host.step("type id:otpField" + i + " 0");
        host.step("tap text:Submit");
        assertTrue(host.screen().contains("Entered wrong OTP"));
        host.step("tap text:Okay");
        // No Submit tap follows the SMS: after the two-second wait the callers' next checks expect
        // the code to have been used without one.
        host.step("sms");
        host.waitFor(2000);
    }
}

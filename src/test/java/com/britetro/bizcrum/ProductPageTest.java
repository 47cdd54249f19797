package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import com.britetro.bizcrum.fragments.ProductDetailFragmentV3;
import com.britetro.bizcrum.models.BasicVariant;
import com.britetro.bizcrum.models.Description;
import com.britetro.bizcrum.models.Rating;
import com.britetro.bizcrum.models.SKProductFilter;
import com.britetro.bizcrum.models.VariantColorV2;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import host.HostRun;

/** G1–G7: the product page from its link, adding to the truck, sharing, favourites and collections. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProductPageTest {
    private HostRun host;

    @After
    public void stop() {
        BackendServer.stop();
    }

    private void openProduct() throws Exception {
        host = Servers.loggedIn();
        host.waitFor(1000);
        host.step("link https://shop.app.example/90011?target=product-details&nid=90011");
        host.waitFor(2000);
        assertTrue(host.screen(), host.screen().contains(ProductDetailFragmentV3.class.getSimpleName()));
    }

    @Test
    public void pageShowsTheProductAndItsBestPrice() throws Exception {
        openProduct();
        assertTrue(host.screen(), host.screen().contains("Running Shoe Mesh") && host.screen().contains("\u20B9410"));
        // the photo fills its page of the pager, not a 24 px square
        assertEquals(host.find("id:viewPager").getHeight(), host.find("id:image").getHeight());
        host.step("tap id:image");
        assertTrue(host.screen(), host.screen().contains("PinchZoomProductDetailsActivity"));
        host.step("back");
        host.step("tap id:bestPriceContainer");
        assertTrue(host.screen(), host.screen().contains("BestPriceBottomSheet") && host.screen().contains("Use BULK500 on orders above"));
        // G1: the shown colour's chip comes first, so after Blue the Black chip opens its own variant again
        host.step("back");
        host.step("tap text:Blue");
        String blue = host.screen();
        host.step("tap text:Black");
        host.waitFor(1500);
        assertTrue(blue + host.screen(), blue.contains("pcs\n  \u20B9420") && host.screen().contains("pcs\n  \u20B9410"));
    }

    /** G5, G7: a favourite of the seed (the Daily Sandal) shows its heart on; a tap offers the collections, adding nothing; taking it out of one says so. */
    @Test
    public void favouriteShowsItsHeartOn() throws Exception {
        host = Servers.loggedIn();
        host.step("link https://shop.app.example/90031?target=product-details&nid=90031");
        host.waitFor(2000);
        ImageView heart = (ImageView) host.find("id:isFavouriteIV");
        assertEquals(R.drawable.pink_heart_filled_r1, shadowOf(heart.getDrawable()).getCreatedFromResId());
        host.step("tap id:isFavouriteIV");
        assertTrue(host.screen(), host.screen().contains("AddOrCreateCollectionBottomSheet"));
        host.waitFor(1500);
        // its first row, Favourites, is marked
        assertEquals(View.VISIBLE, host.find("id:addToCollectionSuccessIv").getVisibility());
        host.step("tap id:addToCollectionFl#2");
        assertTrue(host.screen(), host.screen().contains("[snackbar] Daily Sandal removed from Summer stock\n"));
        // G6: after a collection page and back, the sheet's Remove tells the page shown: its next heart tap adds again
        for (String step : new String[] {"tap text:Wishlist", "tap text:View more", "tap text:View collection", "back", "back", "back",
                "tap id:isFavouriteIV", "tap id:favouriteSwitchLl", "tap id:removeBtn"}) host.step(step);
        host.waitFor(1500);
        host.step("tap id:isFavouriteIV");
        assertTrue(host.screen(), host.screen().contains("[snackbar] Added to favourites"));
    }

    /** G1: the blue shoe's description is its own (Blue, sizes 6 to 11); a pincode the shop doesn't serve is told so. */
    @Test
    public void blueShoeDescribesItselfAndAnUnservedPincodeIsTold() throws Exception {
        host = Servers.loggedIn();
        host.step("link https://shop.app.example/90012?target=product-details&nid=90012");
        host.waitFor(2000);
        for (int i = 0; i < 5; i++) {
            host.step("scroll id:productDetailRv 1");
            host.waitFor(500);
        }
        assertTrue(host.screen(), host.screen().contains("Colour\n  Blue") && host.screen().contains("Sizes\n  6, 7, 8, 9, 10, 11"));
        host.step("type id:deliveryLocationTV 999999");
        host.step("tap id:changePinCodeBT");
        host.waitFor(1000);
        assertTrue(host.screen(), host.screen().contains("We do not deliver to this pincode yet"));
    }

    @Test
    public void sizesGoToTheTruckAboveTheMinimumOnly() throws Exception {
        openProduct();
        // the shoe is in the truck already (its buy button goes to the truck): the size sets are on the page
        host.step("tap text:View 2 more size sets");
        host.step("tap text:Add item");
        host.step("tap text:2");
        assertTrue(host.screen(), host.screen().contains("Select the minimum quantity"));
        assertTrue(!host.find("id:attButton").isEnabled());
        host.step("tap text:6");
        host.step("tap id:attButton");
        host.waitFor(1500);
        // the size rows are reloaded from the backend's truck, unfolded as the user left them
        assertTrue(host.screen(), host.screen().contains("6 Pairs Added") && host.screen().contains("View less"));
    }

    @Test
    public void sharedLinkOpensTheProduct() throws Exception {
        openProduct();
        host.step("tap text:Share");
        host.step("tap id:shareProductLl");
        host.step("tap id:addBtn");
        assertTrue(host.screen(), host.screen().contains("Please enter your selling price"));
        host.step("type id:buyerPriceTv 499");
        host.step("tap id:addBtn");
        // the chooser is a screen outside the app: the host prints the intent it was given
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            host.step("tap id:whatsappIv");
            host.waitFor(2000);
            host.step("tap id:shareLinkLl");
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString(), out.toString().contains("SEND_MULTIPLE type image/* android.intent.extra.STREAM=[content://media/external/images/media/1, content://media/external/images/media/2]"));
        assertTrue(out.toString(), out.toString().contains("target=product-details") && out.toString().contains("nid=90011"));
    }

    @Test
    public void heartAddsAFavouriteAndACollection() throws Exception {
        openProduct();
        host.step("tap id:isFavouriteIV");
        assertTrue(host.screen(), host.screen().contains("Added to favourites"));
        host.step("tap id:isFavouriteIV");
        assertTrue(host.screen(), !host.screen().contains("Clear Search"));
        host.step("tap id:createCollectionLl");
        host.step("type id:createCollectionEt summer stock");
        host.step("tap id:createCollectionBtn");
        assertEquals("A collection with this name exists", ShadowToast.getTextOfLatestToast());
        host.step("type id:createCollectionEt festive picks");
        host.step("tap id:createCollectionBtn");
        host.step("tap text:Wishlist");
        assertTrue(host.screen(), host.screen().contains("FavouriteListFragment") && host.screen().contains("Running Shoe Mesh"));
        host.step("tap text:View more");
        assertTrue(host.screen(), !host.screen().contains("Clear Search"));
        host.step("type id:searchEt festive");
        assertTrue(host.screen(), host.screen().contains("Festive picks"));
    }

    @Test
    public void heartOnAFavouriteCardRemovesIt() throws Exception {
        openProduct();
        host.step("tap text:Wishlist");
        host.waitFor(1500);
        // a collection page seen and left before: it is not called back after it is gone
        host.step("tap text:View more");
        host.step("tap text:View collection");
        host.step("back");
        host.step("back");
        host.step("tap id:isFavouriteIV");
        host.step("tap id:favouriteSwitchLl");
        host.step("tap id:removeBtn");
        host.waitFor(1500);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        backend.Store store = BackendServer.store();
        assertTrue(!store.favourites(store.userByPhone(LoginTest.PHONE)).toString().contains("90031"));
        // and from its collections: Summer stock keeps the T-shirt
        host.step("tap text:View more");
        host.step("type id:searchEt summer");
        assertTrue(host.screen(), host.screen().contains("Summer stock\n  1 Products"));
    }

    @Test
    public void priceFeedbackAndAColourRequestReachTheShop() throws Exception {
        openProduct();
        host.step("tap id:priceFeedbackThumbsDown");
        host.step("tap text:Submit");
        assertTrue(host.screen(), host.screen().contains("Thanks for your feedback"));
        host.step("scroll id:productDetailRv 1");
        host.step("tap id:request_color_rl");
        // nothing chosen: Submit stays off
        assertTrue(!host.find("id:submit_bt").isEnabled());
        host.step("tap text:Brown");
        host.step("tap id:submit_bt");
        assertTrue(host.screen(), host.screen().contains("Thanks for your feedback") && !host.screen().contains("BottomsheetRequestColor"));
        // the sandal (7-10) may be asked for in the other sizes of the shop's footwear
        host.step("back");
        host.step("link https://shop.app.example/90031?target=product-details&nid=90031");
        host.waitFor(2000);
        host.step("tap id:request_size_rl");
        assertTrue(host.screen(), host.screen().contains("Request a size set\n  6\n  11\n"));
        host.step("tap text:6");
        host.step("tap text:11");
        host.step("tap id:submit_bt");
        assertTrue(host.screen(), host.screen().contains("Thanks for your feedback"));
    }

    @Test
    public void colourTakenBackCanBeChosenAgain() throws Exception {
        openProduct();
        host.step("scroll id:productDetailRv 1");
        host.step("tap id:request_color_rl");
        host.step("tap text:Brown");
        host.step("tap text:Brown");
        assertTrue(!host.find("id:submit_bt").isEnabled());
        // chosen again, Brown turns Submit back on
        host.step("tap text:Brown");
        assertTrue(host.find("id:submit_bt").isEnabled());
    }

    /** G1: a variant's models come back whole from a parcel, as when they pass between screens. */
    @Test
    public void variantModelsComeBackFromAParcel() {
        BasicVariant basic = new BasicVariant("90011.png", 410);
        basic.setId(90011L);
        Parcel parcel = Parcel.obtain();
        basic.writeToParcel(parcel, 0);
        Description description = new Description(true);
        description.setKey("Sole");
        description.setValue("EVA");
        description.writeToParcel(parcel, 0);
        SKProductFilter filter = new SKProductFilter("Colour", new ArrayList<>(Arrays.asList("Black", "Blue")));
        filter.setSelected(true);
        filter.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BasicVariant basicBack = BasicVariant.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(90011L, "90011.png", 410), Arrays.asList(basicBack.getId(), basicBack.getImageUrl(), basicBack.getSkPrice()));
        Description descriptionBack = Description.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("Sole", "EVA", true), Arrays.asList(descriptionBack.getKey(), descriptionBack.getValue(), descriptionBack.isSearchable()));
        SKProductFilter filterBack = SKProductFilter.CREATOR.createFromParcel(parcel);
        assertEquals(filter, filterBack);
        assertTrue(filterBack.isSelected());
        parcel.recycle();

        VariantColorV2 variant = new VariantColorV2();
        variant.setProductId(9001L);
        variant.setImageUrl("90011.png");
        variant.setRatingInfo(new Rating("Good", 4f));
        VariantColorV2 copy = variant.makeClone();
        assertEquals(Arrays.asList(9001L, "90011.png", "Good"), Arrays.asList(copy.getProductId(), copy.getImageUrl(), copy.getRatingInfo().getTitle()));
    }
}

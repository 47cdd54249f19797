package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonPrimitive;

import com.britetro.bizcrum.api.models.FilteredBrandListRequest;
import com.britetro.bizcrum.models.EntityItem;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.ShowcaseCategoryItem;

import backend.BackendServer;
import host.HostRun;

/**
 * D7–D11, D13, D14, D16–D18: categories, sub-categories, the nearby store's categories, price unlock,
 * search, brand lists, brand and seller shops, the product list's sort and filter and the hybrid
 * list, each from home after the OTP login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CatalogTest {
    private static final String SELLER_LINK = "https://shop.app.example/%1$d?target=seller-shop&nid=%1$d"
            + "&targetRequest=%%7B%%22filters%%22%%3A%%5B%%7B%%22name%%22%%3A%%22Seller%%22%%2C%%22tags%%22%%3A"
            + "%%5B%%7B%%22k%%22%%3A%1$d%%2C%%22isSelected%%22%%3Atrue%%7D%%5D%%7D%%5D%%7D";
    private static final String HYBRID_LINK = "link https://shop.app.example/12?target=infinite-product-list&nid=12"
            + "&%24og_title=Sports%20Shoes&targetRequest=%7B%22groupCatId%22%3A12%7D";

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static void assertShows(HostRun host, String... texts) {
        String screen = host.screen();
        for (String t : texts) assertTrue(t + " in\n" + screen, screen.contains(t));
    }

    /** D7 then D17: the Categories tab, a sub-category's list, sorted dearest first, then one colour. */
    @Test
    public void categoryListSortsAndFilters() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap text:Categories");
        host.waitFor(1000);
        assertShows(host, "CategoriesFragmentV2", "Footwear", "Apparel", "Sports Shoes", "Sandals");
        assertTrue(host.screen(), !host.screen().contains("View products"));
        host.step("tap text:Apparel");
        assertShows(host, "T-Shirts");
        host.step("tap text:Footwear");
        host.step("tap text:Sports Shoes");
        host.waitFor(2000);
        assertShows(host, "ProductListFragment", "2 products");
        String s = host.screen();
        assertTrue(s, s.indexOf("₹410") < s.indexOf("₹420"));
        assertTrue(s, !s.contains("Verify"));
        host.step("tap text:Sort By");
        host.step("tap text:Price: high to low");
        host.waitFor(2000);
        s = host.screen();
        assertTrue(s, s.indexOf("₹420") < s.indexOf("₹410"));
        host.step("tap text:Filter");
        host.waitFor(1000);
        host.step("tap text:Color");
        host.step("tap text:Blue");
        host.step("tap text:Apply");
        host.waitFor(2000);
        assertShows(host, "1 products", "₹420");
        assertTrue(host.screen(), !host.screen().contains("₹410"));
    }

    /** D7 under the Footwear home: Apparel's T-Shirts list the T-shirts, each card with its colour count. */
    @Test
    public void apparelListUnderTheFootwearHome() throws Exception {
        HostRun host = Servers.loggedIn();
        assertEquals("Footwear", SelectedSuperCategory.getInstance().getCategoryName());
        host.step("tap text:Categories");
        host.waitFor(1000);
        host.step("tap text:Apparel");
        host.step("tap text:T-Shirts");
        host.waitFor(2000);
        assertShows(host, "ProductListFragment", "2 products", "Round Neck T-Shirt", "₹120", "2 Colors");
    }

    /** D8: a categories link lists the category's sub-categories; one opens its products. */
    @Test
    public void categoryLinkListsSubCategories() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/99?target=categories&nid=99&%24og_title=Kids");
        host.waitFor(2000);
        assertEquals("No Categories Found", ShadowToast.getTextOfLatestToast());
        host.step("back");
        host.step("link https://shop.app.example/11?target=categories&nid=11&%24og_title=Men%27s%20Footwear");
        host.waitFor(2000);
        assertShows(host, "CategoryFragment", "Men's Footwear Categories", "Sports Shoes", "Sandals");
        assertTrue(host.screen().indexOf("Men's Footwear Categories") < host.screen().indexOf("Sports Shoes"));
        host.step("tap text:Sandals");
        host.waitFor(2000);
        assertShows(host, "ProductListFragment", "1 products", "Daily Sandal");
    }

    /** D11 and H10: suggestions while typing, the search key's results, the recent search kept. */
    @Test
    public void searchSuggestsFindsAndRemembers() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:searchContainer");
        host.waitFor(1000);
        host.step("enter id:searchPhraseET");
        assertTrue(host.screen(), !host.screen().contains("ProductListFragment"));
        host.step("type id:searchPhraseET stride");
        host.waitFor(1500);
        assertShows(host, "StrideOn", "in brands", "3 products");
        host.step("type id:searchPhraseET plmk");
        host.step("enter id:searchPhraseET");
        host.waitFor(2000);
        assertShows(host, "\"plmk\" no result found");
        host.step("back");
        host.step("type id:searchPhraseET sandal");
        host.step("enter id:searchPhraseET");
        host.waitFor(2000);
        assertShows(host, "ProductListFragment", "1 products", "Daily Sandal");
        host.step("back");
        host.step("back");
        host.waitFor(1000);
        host.step("tap id:searchContainer");
        host.waitFor(1500);
        String s = host.screen();
        // the recent search comes before the most searched terms, and runs again when tapped
        assertTrue(s, s.indexOf("sandal") < s.indexOf("sports shoes"));
        host.step("tap text:sandal");
        host.waitFor(2000);
        assertShows(host, "ProductListFragment", "Daily Sandal");
        // titled with its phrase, as typed, and in full beside the toolbar's actions
        assertEquals("sandal", ((androidx.appcompat.widget.Toolbar) host.top().findViewById(R.id.toolbar)).getTitle());
        assertEquals(0, ((android.widget.TextView) host.find("text:sandal")).getLayout().getEllipsisCount(0));
    }

    /** D11: the voice sheet: nothing understood, then the words said fill the search. */
    @Test
    public void voiceSearchFillsTheSearch() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:searchVoiceBT");
        host.step("say");
        assertShows(host, "Sorry, I didn't catch that. Please try again");
        host.step("say sandal");
        host.waitFor(2000);
        assertShows(host, "SearchDictionaryFragment", "[field] sandal");
        host.step("enter id:searchPhraseET");
        host.waitFor(2000);
        assertShows(host, "ProductListFragment", "Daily Sandal");
    }

    /** D13: a brand suggestion opens the brand's shop; its category filter keeps its sandals. */
    @Test
    public void brandShopListsAndFilters() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:searchContainer");
        host.waitFor(1000);
        host.step("type id:searchPhraseET stride");
        host.waitFor(1500);
        host.step("tap text:StrideOn");
        host.waitFor(2000);
        assertShows(host, "BrandShopFragment", "StrideOn", "Running Shoe Mesh");
        // a product marked favourite in the shop is saved for the user
        int favourites = BackendServer.store().favourites(BackendServer.store().userByPhone(LoginTest.PHONE)).size();
        host.step("tap id:isFavouriteIV");
        host.waitFor(2000);
        assertEquals(favourites + 1, BackendServer.store().favourites(BackendServer.store().userByPhone(LoginTest.PHONE)).size());
        host.step("tap text:Category");
        assertTrue(host.screen(), !host.screen().contains("T-Shirts"));
        assertTrue(host.screen().indexOf("Shop by Category") < host.screen().indexOf("Sandals"));
        host.step("tap text:Sandals");
        host.step("tap text:Apply");
        host.waitFor(2000);
        assertShows(host, "Daily Sandal");
        assertTrue(host.screen(), !host.screen().contains("₹410"));
        // the filter dialog lists every filter after the sort
        host.step("tap id:filter_tablet");
        assertShows(host, "Sports Shoes");
    }

    /** D9: the nearby store's open category names its relationship manager at the shop's pincode; a locked one opens its list. */
    @Test
    public void dsCategoryNamesItsManager() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/ds?target=ds-category");
        host.waitFor(3000);
        assertShows(host, "CategoryDSFragment", "Sandals", "Anita Verma");
        // the super-category names (white, the chosen one yellow) stand on a strip
        assertTrue(host.find("id:rvSuperCategory").getBackground() != null);
        // Apparel's locked T-Shirts entry opens the T-Shirts list
        host.step("tap text:Apparel");
        host.step("tap id:errorView");
        assertShows(host, "ProductListFragment", "Round Neck T-Shirt");
    }

    /** D16: the Popular tab lists the brand with the most products, once. */
    @Test
    public void popularBrandsListEachBrandOnce() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/brands?target=brand-listing");
        host.waitFor(2000);
        String s = host.screen();
        assertTrue(s, s.indexOf("StrideOn") >= 0 && s.indexOf("StrideOn") == s.lastIndexOf("StrideOn") && !s.contains("CottonRow"));
    }

    /** D12: a brand tapped in the brand search is kept as a recent search, which opens that brand's shop again. */
    @Test
    public void recentBrandSearchOpensThatBrandsShop() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/brands?target=brand-listing");
        host.waitFor(2000);
        host.step("tap text:Search");
        host.waitFor(1500);
        host.step("type id:searchPhraseET cotton");
        host.waitFor(1500);
        host.step("tap text:CottonRow");
        host.waitFor(2000);
        host.step("back");
        host.step("back");
        host.waitFor(1500);
        // a new search lists its recent searches when it comes back with an empty field
        host.step("tap text:Search");
        host.waitFor(1500);
        host.step("tap text:StrideOn");
        host.waitFor(2000);
        host.step("back");
        host.waitFor(1500);
        // the recent CottonRow, above the brands page
        host.step("tap text:CottonRow");
        host.waitFor(2000);
        assertShows(host, "BrandShopFragment", "CottonRow", "2 products");
    }

    /** D14: a seller's shop link shows the seller, its discount, brands and categories; an unknown seller is refused. */
    @Test
    public void sellerShopFromLink() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link " + String.format(SELLER_LINK, 599));
        host.waitFor(2000);
        assertEquals("No such seller", ShadowToast.getTextOfLatestToast());
        host.step("back");
        host.step("link " + String.format(SELLER_LINK, 501));
        host.waitFor(3000);
        assertShows(host, "SellerShopFragmentNew", "Agra Shoe House", "Min. order ₹2000", "Flat 100 off",
                "3 products", "StrideOn", "Sports Shoes");
    }

    /** D18: the hybrid list shows its containers; at the end of the list its products load, and a heart keeps one. */
    @Test
    public void hybridListLoadsProductsAtItsEnd() throws Exception {
        HostRun host = Servers.loggedIn();
        int favourites = BackendServer.store().favourites(BackendServer.store().userByPhone(LoginTest.PHONE)).size();
        host.step(HYBRID_LINK);
        host.waitFor(3000);
        assertShows(host, "InfiniteHybridProductListFragment", "Prices locked");
        assertTrue(host.screen(), !host.screen().contains("₹420"));
        host.step("scroll id:infiniteRv 10");
        host.waitFor(2000);
        host.step("tap id:isFavouriteIV");
        host.waitFor(2000);
        assertShows(host, "Running Shoe Mesh", "₹410", "₹420");
        assertEquals(favourites + 1, BackendServer.store().favourites(BackendServer.store().userByPhone(LoginTest.PHONE)).size());
    }

    /** D10: the locked price-range card opens the unlock sheet; "Not now" keeps it locked, "Unlock" unlocks it. */
    @Test
    public void unlockPricesOfACategory() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step(HYBRID_LINK);
        host.waitFor(3000);
        host.step("tap text:₹300 - ₹500");
        assertShows(host, "UnlockPriceCategoryBottomSheet", "You have clicked on ₹300 - ₹500");
        host.step("tap id:btnNotNow");
        assertTrue(host.screen(), !host.screen().contains("UnlockPriceCategoryBottomSheet"));
        host.step("tap text:₹300 - ₹500");
        host.step("tap id:btnUnlock");
        host.waitFor(1000);
        assertShows(host, "Already requested to unlock ₹300 - ₹500 Price Range");
        assertTrue(BackendServer.store().userByPhone(LoginTest.PHONE).getAsJsonArray("unlockedPriceRanges").contains(new JsonPrimitive(301L)));
    }

    /** D13: filters that no product of the brand matches (its sandals in black) show the list's empty state. */
    @Test
    public void brandShopFilterWithNoMatchShowsTheEmptyState() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("tap id:searchContainer");
        host.waitFor(1000);
        host.step("type id:searchPhraseET stride");
        host.waitFor(1500);
        host.step("tap text:StrideOn");
        host.waitFor(2000);
        host.step("tap text:Category");
        host.step("tap text:Sandals");
        host.step("tap text:Apply");
        host.waitFor(2000);
        host.step("tap text:Color");
        host.step("tap text:Black");
        host.step("tap text:Apply");
        host.waitFor(2000);
        assertShows(host, "BrandShopFragment", "Clear all Filters");
        assertTrue(host.screen(), !host.screen().contains("Daily Sandal"));
    }

    /** D16, D6, L7: a brand list's filtered request and the home's entity and showcase items come back whole from a parcel, as when they pass between screens. */
    @Test
    public void brandRequestAndHomeItemsComeBackFromAParcel() {
        FilteredBrandListRequest request = new FilteredBrandListRequest(true, "shoe", null);
        request.setStart(20);
        request.addOrUpdateFilter(new GenericFilter("Colour", new ArrayList<>(Collections.singletonList(new FilterTag(1L, "Black", true)))));
        EntityItem entity = EntityItem.CREATOR.createInstance(false, "Sneakers", "sneakers.png");
        ShowcaseCategoryItem showcase = new ShowcaseCategoryItem("bg.png", "icon.png", null, 2);
        showcase.setTitle("Footwear");
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        entity.writeToParcel(parcel, 0);
        showcase.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FilteredBrandListRequest requestBack = FilteredBrandListRequest.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(20, true, "shoe", true), Arrays.asList(requestBack.getStart(), requestBack.getGetFilter(), requestBack.getQuery(), requestBack.hasActiveFilter()));
        EntityItem entityBack = EntityItem.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(false, "Sneakers", "sneakers.png"), Arrays.asList(entityBack.isDummy(), entityBack.getTitle(), entityBack.getImageUrl()));
        ShowcaseCategoryItem showcaseBack = ShowcaseCategoryItem.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("Footwear", "bg.png", "icon.png", 2), Arrays.asList(showcaseBack.getTitle(), showcaseBack.getBgImgUrl(), showcaseBack.getIconUrl(), showcaseBack.getLevel()));
        parcel.recycle();
    }
}

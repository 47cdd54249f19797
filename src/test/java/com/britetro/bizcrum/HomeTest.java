package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.fragments.EntityHomeFragment;
import com.britetro.bizcrum.fragments.EntityProductListFragment;
import com.britetro.bizcrum.fragments.ProductListFragment;
import com.britetro.bizcrum.models.ConnectWithRMContainer;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.Type3Container;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import host.HostRun;

/** D0–D3, D5 and G12: the home feed after login, its links, the super-category switch, the pincode. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static List<Fragment> fragments(HostRun host) {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments();
    }

    private static DynamicHomeFragmentV2 home(HostRun host) {
        for (Fragment f : fragments(host)) if (f instanceof DynamicHomeFragmentV2) return (DynamicHomeFragmentV2) f;
        throw new AssertionError("no home");
    }

    private static HomeContainer container(HostRun host, String title) {
        for (HomeContainer c : home(host).getList()) if (title.equals(c.getTitle())) return c;
        return null;
    }

    @Test
    public void homeFeedSwitchesCategoryAndOpensLinks() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("wait 3000");
        // D1: the feed of the selected super-category, with the RM card of the user's pincode (G12)
        Type3Container departments = (Type3Container) container(host, "Departments");
        assertEquals("Men's Footwear", departments.getObjectList().get(0).getTitle());
        assertTrue(container(host, "Top brands") != null && container(host, "Talk to Anita Verma") != null);
        // G12: a visit asked of Anita Verma (Footwear) leaves the Apparel home's Karan Mehta unasked
        host.step("tap text:Request a shop visit");
        host.step("wait 2000");
        host.step("back");
        // D2: the rail's other super-category reloads the feed with its departments
        if (host.find("text:Choose from apparel or footwear") != null) host.step("tap text:Choose from apparel or footwear");
        host.step("tap text:Apparel");
        host.step("wait 2000");
        departments = (Type3Container) container(host, "Departments");
        assertEquals("Men's Wear", departments.getObjectList().get(0).getTitle());
        assertEquals(0, ((ConnectWithRMContainer) container(host, "Talk to Karan Mehta")).isRequested());
        // D0: a category link of the feed opens its product list
        Type3Container categories = (Type3Container) container(host, "Categories");
        ((DynamicHomeActivity) host.top()).onItemTap("Home", categories.getObjectList().get(0));
        host.step("wait 2000");
        assertTrue(fragments(host).get(fragments(host).size() - 1) instanceof ProductListFragment);
        assertTrue(host.screen().contains("Round Neck T-Shirt"));
    }

    /** D0: back from a product page the home sets its own toolbar again: none, not the page's. */
    @Test
    public void homeTakesBackItsToolbarAfterAProductPage() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("wait 3000");
        host.step("tap text:Daily Sandal");
        host.step("wait 2000");
        assertTrue(host.screen().contains("Product details"));
        host.step("back");
        assertTrue(fragments(host).get(fragments(host).size() - 1) instanceof DynamicHomeFragmentV2);
        assertFalse(host.screen().contains("Product details"));
        // D1: and after the Orders tab, not the orders' toolbar
        host.step("tap id:navigation_orders");
        host.step("tap id:navigation_home");
        assertFalse(host.screen(), host.screen().contains("My orders"));
        // and each tab shows its screen each time: Categories again after Categories and Orders
        host.step("tap id:navigation_categories");
        host.step("tap id:navigation_orders");
        host.step("tap id:navigation_categories");
        assertFalse(host.screen(), host.screen().contains("My orders"));
        // Orders after Categories marks Orders, not the home resuming under it
        host.step("tap id:navigation_orders");
        host.waitFor(1000);
        assertEquals(R.id.navigation_orders, ((BottomNavigationView) host.find("id:bottomNavigation")).getSelectedItemId());
    }

    @Test
    public void pincodeIsCheckedThenChangedFromHome() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("wait 3000");
        if (host.find("text:Choose from apparel or footwear") != null) host.step("tap text:Choose from apparel or footwear");
        // D3: an unknown pincode is refused with the backend's message; a known one is saved
        host.step("tap id:pincodeAddressSelectorLl");
        assertTrue(host.screen().contains("[hint] Enter your delivery pincode"));
        host.step("wait 1000");
        host.step("type id:pincodeEt 999999");
        host.step("wait 1000");
        assertTrue(host.screen().contains("We do not deliver to this pincode yet"));
        assertFalse(host.find("id:submitTv").isEnabled());
        host.step("type id:pincodeEt 400001");
        host.step("wait 1000");
        host.step("tap id:submitTv");
        host.step("wait 3000");
        assertTrue(host.screen().contains("Mumbai - 400001"));
        // the shop address can be chosen again after the pincode
        host.step("tap id:pincodeAddressSelectorLl");
        host.step("wait 1000");
        host.step("tap text:12 Market Road, Karol Bagh, New Delhi, 110001");
        host.step("wait 3000");
        assertTrue(host.screen().contains("New Delhi - 110001"));
    }

    /** D0 fallback and D6: a link of a type the app doesn't know opens nothing; a factory's link opens its entity home once, with its products. */
    @Test
    public void unknownLinkThenFactoryEntityHome() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("link https://shop.app.example/7?target=flash-sale&nid=7");
        host.step("wait 2000");
        assertEquals(1, fragments(host).size());
        host.step("link https://shop.app.example/502?target=hybrid-entity-home&targetRequest=%7B%22entityId%22%3A502%2C%22pageType%22%3A%22FACTORY%22%7D");
        host.step("wait 3000");
        assertEquals(2, fragments(host).size());
        assertTrue(fragments(host).get(1) instanceof EntityHomeFragment);
        // its products show as it opens, without a scroll
        assertTrue(host.screen(), host.screen().contains("Round Neck T-Shirt"));
        host.step("scroll id:recyclerView 8");
        // the factory's own categories decide its manager, whatever home it opens from (its card is
        // just above the brands and sellers at the list's end)
        host.step("scroll id:recyclerView -1");
        assertTrue(host.screen(), host.screen().contains("Talk to Karan Mehta"));
        // a product card's name stands alone on its line (the home's rating card below names sizes too)
        assertFalse(host.screen().contains("  Running Shoe Mesh\n"));
        // a catalog's link opens its product list (loadCatalogStructure), not an entity home
        host.step("link https://shop.app.example/9003?target=hybrid-entity-home&targetRequest=%7B%22catalogId%22%3A%229003%22%2C%22entityType%22%3A%22CATALOG%22%7D");
        host.step("wait 2000");
        assertTrue(host.screen(), fragments(host).get(fragments(host).size() - 1) instanceof EntityProductListFragment && host.screen().contains("1 products"));
        // G11: the list covers the page under it
        assertTrue(fragments(host).get(fragments(host).size() - 1).requireView().getBackground() != null);
    }

    @Test
    public void failedDeliveryIsRescheduledFromItsHomeCard() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("wait 3000");
        // D5: the reschedule card of the order whose delivery failed; its sheet checks the choice
        assertTrue(home(host).getList().stream().anyMatch(c -> c.getType() == 107));
        host.step("tap text:Reschedule delivery");
        host.step("tap text:Submit");
        assertEquals("Please select any one option", ShadowToast.getTextOfLatestToast());
        host.step("tap text:Reschedule delivery");
        host.step("tap text:" + LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)));
        host.step("tap text:Submit");
        host.step("wait 2000");
        assertFalse(home(host).getList().stream().anyMatch(c -> c.getType() == 107));
    }
}

package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.CLogEvent;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.api.utils.ApiCachingClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.persistence.FavouriteBean;
import com.britetro.bizcrum.persistence.FavouriteDB;
import com.britetro.bizcrum.util.PushSubscribe;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;
import host.HostRun;

/** N2, H5–H8 and S4: pushes and links, client logs, the push token, the favourites sync, sessions. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BackgroundTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** N2 and H5: a push's tap and a shop link each open the product that they name. */
    @Test
    public void pushesAndLinksOpenTheirProducts() throws Exception {
        HostRun host = Servers.loggedIn();
        host.step("push {\"title\":\"Back in stock\",\"message\":\"Running Shoe Mesh\",\"userId\":\"7001\","
                + "\"payload\":\"{\\\"target\\\":\\\"product-details\\\",\\\"id\\\":90011}\"}");
        assertTrue(host.screen(), host.screen().contains("[notification] Back in stock: Running Shoe Mesh"));
        host.step("notification");
        assertTrue(host.screen().contains("ProductDetailFragmentV3"));
        // a push with an image posts to a channel that the app has made
        host.step("push {\"title\":\"New arrivals\",\"message\":\"Blue shoes\",\"userId\":\"7001\",\"imageUrl\":\""
                + System.getProperty("bizcrum.baseUrl").replace("/g/", "/objects/products/90012.png") + "\"}");
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertNotNull(nm.getNotificationChannel(posted.get(posted.size() - 1).getChannelId()));
        host.step("back");
        host.step("link https://shop.app.example/90041?target=product-details&nid=90041&type=product-details");
        assertTrue(host.screen().contains("ProductDetailFragmentV3"));
    }

    /**
     * H6–H8: after login the backend holds the device's push token for the user (a new token at
     * once), the favourites sync has stored the user's favourites, and events and client logs
     * posted on the bus have reached it.
     */
    @Test
    public void tokenSyncAndLogsReachTheirPlaces() throws Exception {
        Servers.backend();
        Store store = BackendServer.store();
        store.favourites(store.userByPhone(LoginTest.PHONE)).add(90012L);
        // a fresh install: no user or push sync kept in memory from an earlier test's app
        BUser.Companion.setB_USER(null);
        ReflectionHelpers.setStaticField(PushSubscribe.class, "_pushSubscribe", null);
        PushSubscribe.initInstance(RuntimeEnvironment.getApplication());
        HostRun host = Servers.logIn();
        Context app = RuntimeEnvironment.getApplication();
        JsonObject subscription = store.pushSubscription(BriteTroApplication.getDeviceid());
        String token = subscription.get("pushToken").getAsString();
        assertTrue(token.startsWith("fcm-"));
        assertEquals("7001", subscription.get("userId").getAsString());
        host.step("token");
        assertNotEquals(token, store.pushSubscription(BriteTroApplication.getDeviceid()).get("pushToken").getAsString());

        AtomicReference<List<FavouriteBean>> kept = new AtomicReference<>();
        Thread query = new Thread(() -> kept.set(FavouriteDB.getDatabase(app).daoAccess()
                .findFavourite(Collections.singletonList(90012L))));
        query.start();
        query.join();
        assertEquals(1, kept.get().size());

        EventBus.getInstance().post(UtmEvent.builder("app_launch").build());
        EventBus.getInstance().post(CLogEvent.builder(CLogEvent.TYPE_COD_CHECKOUT_STARTED).build());
        host.waitFor(2000);
        assertEquals("app_launch", store.logs("utmEvents").get(0).getAsJsonObject().get("eventName").getAsString());
        assertEquals(CLogEvent.TYPE_COD_CHECKOUT_STARTED,
                store.logs("clientLogs").get(0).getAsJsonObject().get("eventType").getAsString());
    }

    /**
     * S4: the caching client answers a repeated GET from its cache; a session the server no longer
     * knows answers 401, and the app clears it and asks for login.
     */
    @Test
    public void unknownSessionReturnsToLogin() throws Exception {
        HostRun host = Servers.loggedIn();
        ApiInterface cached = ApiCachingClient.getApiInterfaceCached();
        assertTrue(cached.buyerSupport("false", "110001", "110001").execute().raw().networkResponse() != null);
        okhttp3.Response again = cached.buyerSupport("false", "110001", "110001").execute().raw();
        assertTrue(again.cacheResponse() != null && again.networkResponse() == null);
        BackendServer.store().logout(BUser.currentUserOrNull().getSessionToken());
        host.step("tap id:navigation_account");
        host.waitFor(2000);
        assertTrue(host.top() instanceof AuthHostActivity);
        assertEquals("Unauthorized Access, Try to Login again", ShadowToast.getTextOfLatestToast());
        assertEquals("0", BUser.currentUserOrNull().getSessionToken());
    }
}

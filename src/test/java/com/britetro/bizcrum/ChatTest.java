package com.britetro.bizcrum;

import static org.junit.Assert.assertTrue;

import com.britetro.bizcrum.activities.AuthHostActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.LogoutEvent;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.util.DeviceIdHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import backend.BackendServer;
import host.HostRun;

/**
 * H1–H4: the chat with the relationship managers on the local Prosody (build/prosody.sh); the
 * manager's side is a second XMPP client that the host logs in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
    private static final String LINK = "link https://shop.app.example/chat?target=connect-to-expert&sellerType=BRAND";

    /** The manager listed first for the selected super-category: name, and the xmpp step of the manager's phone. */
    private static String[] manager(String list) {
        return list.contains("Anita Verma") ? new String[] {"Anita Verma", "xmpp rm.anita@prod-chat.vendor.example:chat-8101 "}
                : new String[] {"Karan Mehta", "xmpp rm.karan@prod-chat.vendor.example:chat-8102 "};
    }

    private HostRun host;

    /** The chat session ends with its test, as at sign-out: the next test's app logs in on the same resource. */
    @After
    public void stop() throws Exception {
        EventBus.getInstance().post(new LogoutEvent());
        if (host != null) host.waitFor(2000);
        BackendServer.stop();
    }

    /** Runs a step and gives what it printed (the screen after it, and what the manager's client received). */
    private static String step(HostRun host, String line) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            host.step(line);
        } finally {
            System.setOut(out);
        }
        String screen = b + host.screen();
        out.print(screen);
        return screen;
    }

    @Test
    public void conversationsAndRoomRoundTrip() throws Exception {
        host = Servers.loggedIn();
        String list = step(host, LINK);
        list += step(host, "wait 5000");
        assertTrue(list, list.contains("Online") && (list.contains("Anita Verma") || list.contains("Karan Mehta")));
        String[] rm = manager(list);
        String to = "buyer7001@prod-chat.vendor.example ";
        step(host, "tap text:" + rm[0]);
        assertTrue(step(host, "tap text:Send").contains("disabled"));
        step(host, "type field:1 Namaste, size 8?");
        step(host, "tap text:Send");
        step(host, "type field:1 I need 30 pairs");
        step(host, "tap text:Send");
        String got = step(host, rm[1] + to + "typing") + step(host, "wait 2000");
        assertTrue(got, got.contains("Namaste, size 8?") && got.contains("I need 30 pairs") && got.contains("typing…"));
        String room = step(host, rm[1] + to + "Yes, size 8 is in stock") + step(host, "wait 2000");
        assertTrue(room, room.contains("Yes, size 8 is in stock") && !room.contains("typing…"));
        step(host, "back");
        String closed = step(host, rm[1] + to + "Shall I book?") + step(host, "wait 2000");
        assertTrue(closed, closed.contains("[notification] " + rm[0] + ": Shall I book?"));
    }

    /** G12: the room opened from the home's RM card logs the chat account in: the message reaches the manager, the answer shows. */
    @Test
    public void roomFromTheHomeCardLogsIn() throws Exception {
        host = Servers.loggedIn();
        step(host, "tap text:Chat");
        step(host, "wait 5000");
        step(host, "type field:1 Size 8?");
        // the manager's phone, online or not yet, gets the message; it answers
        String got = step(host, "tap text:Send") + step(host, "wait 2000")
                + step(host, "xmpp rm.anita@prod-chat.vendor.example:chat-8101 buyer7001@prod-chat.vendor.example In stock") + step(host, "wait 2000");
        assertTrue(got, got.contains("\"displayText\":\"Size 8?\"") && got.contains("  In stock\n"));
    }

    @Test
    public void messagesStayAndSignOutEndsSession() throws Exception {
        host = Servers.loggedIn();
        step(host, LINK);
        String[] manager = manager(step(host, "wait 5000"));
        String rm = manager[0];
        step(host, "tap text:" + rm);
        step(host, "type field:1 Cotton T-shirts?");
        step(host, "tap text:Send");
        step(host, "wait 2000");
        step(host, "back");
        assertTrue(step(host, "tap text:" + rm).contains("Cotton T-shirts?"));
        // another client takes the app's own resource: Prosody drops the app's session, which logs in again
        String resource = DeviceIdHandler.getInstance() != null && DeviceIdHandler.getInstance().getUniqueDeviceIdV2() != null
                ? DeviceIdHandler.getInstance().getUniqueDeviceIdV2() : BriteTroApplication.getDeviceid();
        String drop = step(host, "xmpp buyer7001@prod-chat.vendor.example/" + resource
                + ":chat-7001 rm.divya@prod-chat.vendor.example typing") + step(host, "wait 4000");
        assertTrue(drop, drop.contains("buyer7001@prod-chat.vendor.example: Online"));
        // the phone offline: a message sent meanwhile is kept, and sent once ReconnectionManager is back
        step(host, "type field:1 Size 9 back?");
        step(host, "xmppcut 30000");
        String kept = step(host, "tap text:Send");
        assertTrue(kept, kept.contains("Size 9 back?") && kept.contains("· sending"));
        String sent = step(host, "wait 35000") + step(host, manager[1] + "buyer7001@prod-chat.vendor.example typing");
        assertTrue(sent, sent.contains("\"displayText\":\"Size 9 back?\"") && !sent.contains("· sending"));
        ((DynamicHomeActivity) host.top()).logout();
        String out = step(host, "wait 2000");
        assertTrue(out, out.contains("service ended: XmppService") && host.top() instanceof AuthHostActivity);
    }
}

// Stand-in for the Android device: boots the app under Robolectric, hands each started activity on
// as Android would, plays a step file and prints (and draws to PNG) the screen after each step.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
    static {
        // Android's runtime names itself Dalvik; libraries read that to pick their Android ways
        // (Retrofit hands responses to the main thread, as the app expects).
        System.setProperty("java.vm.name", "Dalvik");
        // Android's runtime always has a handler for uncaught exceptions (it reports the crash);
        // a plain JVM has none, and Crashlytics then exits the process.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.out.println("uncaught in " + t.getName() + ": " + e);
            e.printStackTrace(System.out);
        });
    }

    /** An activity started for a result: who asked, with which intent (its request code goes with it). */
    private static final class Request {
        final Activity caller;
        final Intent intent;

        Request(Activity caller, Intent intent) {
            this.caller = caller;
            this.intent = intent;
        }
    }

    /** The started activities, the top one last. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The requests of the activities on the stack that were started for a result. */
    private final Map<Activity, Request> requests = new IdentityHashMap<>();
    /** A screen outside the app (a picker, the camera, settings) that the app awaits a result from. */
    private Request outside;
    /** The permission requests already answered, by activity. */
    private final Map<Activity, Object> answered = new IdentityHashMap<>();
    /** Permissions that the user answers with Deny. */
    private final Set<String> denied = new HashSet<>();
    /** Toasts and notifications before the current step, snackbars during it (new ones are printed). */
    private int toastsSeen;
    /** The push token is issued once; each requested sync runs once. */
    private boolean tokenIssued;
    private final Map<String, Integer> syncsRun = new java.util.HashMap<>();
    private boolean syncing;
    private final Set<Notification> notificationsSeen = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<String> snackbars = new LinkedHashSet<>();
    private int shot, picked;
    private Bitmap frame;

    /** Runs the steps of -Dsteps=FILE (default: boot only), writing PNGs into -Dshots=DIR. */
    @Test
    public void run() throws Exception {
        String stepsFile = System.getProperty("steps");
        List<String> steps = stepsFile == null ? new ArrayList<>() : Files.readAllLines(new File(stepsFile).toPath());
        // the backend runs here unless the setting names one; "{backend}" in it stands for the one started here
        String setting = System.getProperty("bizcrum.baseUrl", "{backend}");
        boolean ownBackend = setting.contains("{backend}");
        if (ownBackend) {
            int port = backend.BackendServer.start(0).getPort();
            System.setProperty("bizcrum.baseUrl", setting.replace("{backend}", "http://127.0.0.1:" + port + "/g/"));
        }
        try {
            // the launcher's activity, or the one named by -Dactivity (as `adb shell am start -n` starts it)
            String first = System.getProperty("activity", "com.britetro.bizcrum.activities.SplashScreenActivity");
            // a restarted process finds the data dir that the ended one left (-Dhost.dataDir)
            if (System.getProperty("host.dataDir") != null) restore(new File(System.getProperty("host.dataDir")));
            launch(Class.forName(first).asSubclass(Activity.class), null);
            waitFor(3000);
            print("start");
            for (int n = 0; n < steps.size(); n++) {
                String line = steps.get(n).trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.equals("restart")) {
                    restart(steps.subList(n + 1, steps.size()));
                    break;
                }
                step(line);
                print(line);
            }
        } finally {
            if (ownBackend) backend.BackendServer.stop();
        }
    }

    /**
     * "restart": the app's process ends (its activities and services are destroyed) and a new
     * process (another JVM) starts the app on a copy of its data dir, playing the steps after this
     * one against the same backend and chat server.
     */
    private void restart(List<String> rest) throws Exception {
        while (!stack.isEmpty()) to(stack.removeLast(), Lifecycle.State.DESTROYED);
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        File data = org.robolectric.RuntimeEnvironment.getApplication().getDataDir();
        java.nio.file.Path copy = Files.createTempDirectory("host-data"), stepsFile = Files.createTempFile("steps", ".txt");
        try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(data.toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) all::iterator)
                if (Files.isRegularFile(f)) {
                    java.nio.file.Path to = copy.resolve(data.toPath().relativize(f).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to);
                }
        }
        Files.write(stepsFile, rest);
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.addAll(java.lang.management.ManagementFactory.getRuntimeMXBean().getInputArguments());
        for (String k : System.getProperties().stringPropertyNames())
            if (k.startsWith("bizcrum.") || k.startsWith("backend.")) cmd.add("-D" + k + "=" + System.getProperty(k));
        cmd.addAll(List.of("-Dsteps=" + stepsFile, "-Dhost.dataDir=" + copy,
                "-Dshots=" + System.getProperty("shots", "target/screens") + "/restarted",
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "org.junit.runner.JUnitCore", HostRun.class.getName()));
        System.out.println("== the app's process ended; a new one starts on its data dir");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) System.out.println(l);
        }
        p.waitFor();
    }

    /** Puts the files of a data dir that an ended process left where the app has none yet (its preferences replace the app's). */
    private static void restore(File from) throws IOException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(from.toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) all::iterator) {
                java.nio.file.Path to = app.getDataDir().toPath().resolve(from.toPath().relativize(f).toString());
                boolean prefs = to.getParent().getFileName().toString().equals("shared_prefs");
                if (!Files.isRegularFile(f) || Files.exists(to) && !prefs) continue;
                Files.createDirectories(to.getParent());
                // copied beside it and moved over it in one step: a file the app writes meanwhile is replaced, not met
                java.nio.file.Path part = Files.copy(f, to.resolveSibling(to.getFileName() + ".restore"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                Files.move(part, to, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
                // preferences already opened read their file again, as Android does for a changed file
                if (prefs)
                    app.getSharedPreferences(to.getFileName().toString().replaceAll("\\.xml$", ""), Context.MODE_MULTI_PROCESS);
            }
        }
    }

    /** Starts an activity as the launcher or an Intent would. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        return launch(cls, intent, null);
    }

    private Activity launch(Class<? extends Activity> cls, Intent intent, Request request) {
        if (stack.isEmpty()) {
            // view animations move as the display draws them (an animation restarted as it ends
            // then loops with the frames, as on a phone, instead of within one instant)
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
            // install-time (normal) permissions of the manifest are granted, as a device does
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
            // the phone's browser takes web addresses (an app checks with resolveActivity first)
            ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            org.robolectric.shadows.ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
            pm.addActivityIfNotPresent(browser);
            for (String scheme : new String[]{"http", "https"}) {
                android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
                web.addCategory(Intent.CATEGORY_DEFAULT);
                web.addCategory(Intent.CATEGORY_BROWSABLE);
                web.addDataScheme(scheme);
                pm.addIntentFilterForActivity(browser, web);
            }
            // WhatsApp is installed: it takes images shared to it
            ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
            pm.addActivityIfNotPresent(whatsapp);
            android.content.IntentFilter images = android.content.IntentFilter.create(Intent.ACTION_SEND_MULTIPLE, "image/*");
            images.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(whatsapp, images);
            startProviders();
            bindProcessLifecycle();
            // Firebase Messaging issues the device's push token as the app first starts
            if (!tokenIssued) newToken();
            tokenIssued = true;
            // the display draws a frame every 16 ms of the clock, so a spinner turns with time as on a phone
            org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        }
        Intent i = intent != null ? intent : new Intent(Intent.ACTION_MAIN);
        int flags = i.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            // the activities above the one asked for close; a single-top one takes the intent itself
            ActivityController<? extends Activity> found = null;
            // an activity that is finishing takes no new intent: the new one replaces it
            for (ActivityController<? extends Activity> c : stack) if (c.get().getClass() == cls && !c.get().isFinishing()) found = c;
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (found != null && (clearTop || found == stack.peekLast())) {
                while (stack.peekLast() != found) {
                    ActivityController<? extends Activity> above = stack.removeLast();
                    requests.remove(above.get());
                    to(above, Lifecycle.State.DESTROYED);
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    to(found, Lifecycle.State.STARTED);
                    found.newIntent(i);
                    to(found, Lifecycle.State.RESUMED);
                    return found.get();
                }
                found.get().finish();
            }
        }
        ActivityController<? extends Activity> below = stack.peekLast();
        if (below != null) to(below, Lifecycle.State.STARTED);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
        if (below != null) to(below, Lifecycle.State.CREATED);
        stack.addLast(c);
        if (request != null) requests.put(c.get(), request);
        return c.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peekLast().get();
    }

    /** Moves an activity through its lifecycle to the given state, as Android does. */
    private static void to(ActivityController<? extends Activity> c, Lifecycle.State want) {
        Lifecycle l = ((LifecycleOwner) c.get()).getLifecycle();
        if (l.getCurrentState() == Lifecycle.State.RESUMED && want.compareTo(Lifecycle.State.RESUMED) < 0) c.pause();
        if (l.getCurrentState() == Lifecycle.State.STARTED && want.compareTo(Lifecycle.State.STARTED) < 0) c.stop();
        if (l.getCurrentState() == Lifecycle.State.CREATED && want == Lifecycle.State.DESTROYED) c.destroy();
        if (l.getCurrentState() == Lifecycle.State.CREATED && want.isAtLeast(Lifecycle.State.STARTED)) c.restart();
        if (l.getCurrentState() == Lifecycle.State.STARTED && want == Lifecycle.State.RESUMED) c.resume();
    }

    /** The code in the last SMS that reached the phone (the user may type it). */
    private String smsCode;

    /**
     * One step: "tap id:NAME", "tap text:TEXT", "type id:NAME TEXT", "enter id:NAME", "say WORDS", "scroll id:NAME N",
     * "choose id:NAME TEXT", "back", "sms", "pick FILE", "pick camera FILE", "link URL",
     * "push JSON", "token", "notification", "location LAT LNG", "deny PERMISSION", "wait MS" (the
     * README's start lists what each does).
     */
    public void step(String line) throws Exception {
        // a date as the screen shows it: {date+N} is N days from today ("17 Dec")
        for (int d = 0; d < 10; d++) line = line.replace("{date+" + d + "}", java.time.LocalDate.now().plusDays(d)
                .format(java.time.format.DateTimeFormatter.ofPattern("dd MMM", java.util.Locale.ENGLISH)));
        String[] p = line.split(" ", 3);
        toastsSeen = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size();
        notificationsSeen.addAll(notifications());
        snackbars.clear();
        switch (p[0]) {
            case "tap": {
                String what = p.length > 2 ? p[1] + " " + p[2] : p[1];
                // a dialog on top takes the finger (nothing beneath it is reached), its Compose content too
                View v = reach(what);
                if (v == null) throw new IllegalStateException("no view for " + line);
                if (v instanceof androidx.compose.ui.platform.ViewRootForTest) composeTap(composeTarget(v, what));
                else tap(v);
                break;
            }
            case "type": {
                if (p[1].startsWith("field:")) {
                    composeType(Integer.parseInt(p[1].substring(6)), p.length > 2 ? p[2] : "");
                    break;
                }
                View v = reach(p[1]);
                if (!(v instanceof TextView)) throw new IllegalStateException("no text view for " + line);
                String text = p.length > 2 ? p[2] : "";
                // the user copies the code of the last SMS: {sms} all of it, {sms:N} its Nth digit
                java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\{sms(?::(\\d))?}").matcher(text);
                if (code.matches() && smsCode != null) text = code.group(1) == null ? smsCode
                        : String.valueOf(smsCode.charAt(Integer.parseInt(code.group(1)) - 1));
                // a finger's tap focuses the field first
                if (v.isFocusableInTouchMode() && !v.isFocused()) v.requestFocus();
                ((TextView) v).setText(text);
                break;
            }
            case "enter": {
                // the keyboard's action key (search, go, done) in that field
                View v = reach(p[1]);
                if (!(v instanceof TextView)) throw new IllegalStateException("no text view for " + line);
                ((TextView) v).onEditorAction(((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "say": {
                // the user speaks to the recogniser the app started: the words come back as its
                // result; nothing said comes back as "no match"
                SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
                if (r == null) throw new IllegalStateException("no speech recogniser listening");
                if (p.length < 2) {
                    shadowOf(r).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
                } else {
                    Bundle heard = new Bundle();
                    heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(line.substring(4).trim())));
                    shadowOf(r).triggerOnResults(heard);
                }
                break;
            }
            case "scroll": {
                // the finger scrolls a list, pager or scroll view by N screens (a pager: N pages); -N goes back
                View v = find(p[1]);
                if (!(v instanceof RecyclerView || v instanceof ViewPager || v instanceof ViewPager2
                        || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView)) {
                    throw new IllegalStateException("no list, pager or scroll view for " + line);
                }
                int n = Integer.parseInt(p[2]);
                int moved = 0;
                while (moved < Math.abs(n) && move(v, Integer.signum(n))) {
                    moved++;
                    waitFor(200);
                }
                if (moved < Math.abs(n)) System.out.println("  (scrolled " + moved + " of " + n + ": the end)");
                break;
            }
            case "choose": {
                // a choice in a spinner: its drop-down shows the items and the user taps one
                View v = reach(p[1]);
                if (!(v instanceof AdapterView) || p.length < 3) throw new IllegalStateException("no spinner for " + line);
                AdapterView<?> s = (AdapterView<?>) v;
                List<String> items = new ArrayList<>();
                for (int i = 0; i < s.getCount(); i++) items.add(itemText(s, i));
                int at = -1;
                for (int i = 0; i < items.size() && at < 0; i++) if (items.get(i).equalsIgnoreCase(p[2])) at = i;
                if (at < 0) throw new IllegalStateException("no item " + p[2] + " among " + items);
                s.setSelection(at);
                break;
            }
            case "back":
                if (outside != null) {
                    // back from the screen outside the app: the app gets no result
                    answerOutside(Activity.RESULT_CANCELED, null);
                    break;
                }
                Dialog d = shownDialog();
                if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            case "sms": {
                // the texts that the backend's SMS gateway sent reach the phone; Play services hands
                // each to the app's SMS Retriever receivers as the SMS_RETRIEVED broadcast
                List<String[]> inbox = backend.BackendServer.store().takeSms();
                if (inbox.isEmpty()) throw new IllegalStateException("no SMS arrived for " + line);
                for (String[] sms : inbox) {
                    System.out.println("  sms to " + sms[0] + ": " + sms[1]);
                    java.util.regex.Matcher digits = java.util.regex.Pattern.compile("\\d{4,6}").matcher(sms[1]);
                    if (digits.find()) smsCode = digits.group();
                    Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
                    retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
                    retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms[1]);
                    top().getApplication().sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
                }
                break;
            }
            case "pick":
                pick("camera".equals(p[1]), "camera".equals(p[1]) ? p[2] : line.substring(5).trim());
                break;
            case "link": {
                // the user opens a link (in a message or a page): Android starts the activity whose
                // intent filter takes it, or the browser
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(p[1]))
                        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // from the phone's home screen when the app is closed (a cold start)
                start(top() != null ? top() : org.robolectric.RuntimeEnvironment.getApplication(), view, -1);
                break;
            }
            case "push":
                push(new JSONObject(line.substring(5).trim()));
                break;
            case "token":
                newToken();
                break;
            case "notification": {
                // the user taps the newest notification that the app posted: its PendingIntent is sent
                Notification n = null;
                for (Notification x : notifications()) if (n == null || x.when >= n.when) n = x;
                if (n == null || n.contentIntent == null) throw new IllegalStateException("no notification to tap");
                System.out.println("  tapped notification: " + notificationText(n));
                n.contentIntent.send();
                break;
            }
            case "location": {
                // the device's position fix: the location manager's providers and Play services'
                // fused provider report it as the last known location and to their update requests
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(p[1]));
                fix.setLongitude(Double.parseDouble(p[2]));
                fix.setAccuracy(10);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                LocationManager lm = (LocationManager) top().getSystemService(Context.LOCATION_SERVICE);
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    shadowOf(lm).setProviderEnabled(provider, true);
                    Location at = new Location(fix);
                    at.setProvider(provider);
                    shadowOf(lm).simulateLocation(at);
                }
                FusedLocationShadow.set(fix);
                break;
            }
            case "deny": {
                // the user answers Deny when the app asks for this permission (and it is revoked)
                String perm = p[1].contains(".") ? p[1] : "android.permission." + p[1];
                denied.add(perm);
                shadowOf(top().getApplication()).denyPermissions(perm);
                return;
            }
            case "xmpp": {
                // another chat user's phone (the relationship manager's): logged in as JID:PASSWORD, it
                // sends TO a message, or "typing" (the chat state composing); what it receives is printed
                String[] q = p[2].split(" ", 2);
                xmppSend(p[1], q[0], q.length > 1 ? q[1] : "");
                break;
            }
            case "xmppcut": {
                // the phone is offline for MS ms: the app's chat connection drops (the server is not
                // told), and so does each reconnect made before it is back
                long until = System.currentTimeMillis() + Long.parseLong(p[1]);
                for (org.jivesoftware.smack.XMPPConnection c : XMPP_CONNECTIONS)
                    if (c.isConnected() && !xmppClients.containsValue(c)) {
                        c.addConnectionListener(new org.jivesoftware.smack.ConnectionListener() {
                            @Override
                            public void connected(org.jivesoftware.smack.XMPPConnection again) {
                                if (System.currentTimeMillis() < until) xmppCut(again);
                            }
                        });
                        xmppCut(c);
                    }
                break;
            }
            case "wait":
                waitFor(Long.parseLong(p[1]));
                return;
            default:
                throw new IllegalArgumentException("unknown step " + line);
        }
        waitFor(1500);
    }

    /** Lets the main looper and the network threads run for the given time, handing activities on. */
    public void waitFor(long ms) throws InterruptedException {
        long last = System.currentTimeMillis(), end = last + ms, moved = 0;
        int tick = 0;
        do {
            // the device's clock moves with real time, so delayed posts and frames run (on a busy
            // machine too, where a tick takes longer)
            long now = System.currentTimeMillis(), step = Math.max(20, Math.min(250, now - last));
            last = now;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
            moved += step;
            handOn();
            if (tick++ % 3 == 0) drawFrame();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end || moved < ms);
        shadowOf(Looper.getMainLooper()).idle();
        handOn();
        if (!syncing) runRequestedSyncs();
    }

    /**
     * The display draws what changed (scrolling pagers and lists move on as they are drawn); the
     * host has no surface, so each window is drawn into a bitmap.
     */
    private void drawFrame() {
        for (View root : roots()) {
            if (!root.isDirty() || root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // the frame's drawing time, which view animations run by (ViewRootImpl sets it as it draws)
            Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(frame));
        }
    }

    /**
     * Starts what the app asked for, answers its permission requests, drops finished activities
     * (their results go back to their callers) and notes the snackbars shown.
     */
    private void handOn() {
        startServices();
        Activity a = top();
        if (a == null) return;
        // an activity that starts another as it is created (and finishes) hands on in turn
        for (List<IntentForResult> started = new ArrayList<>(); a != null; a = top() == a ? null : top(), started.clear()) {
            answerPermissions(a);
            for (IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) started.add(0, r);
            if (!started.isEmpty()) shadowOf(a).clearNextStartedActivities();
            for (IntentForResult r : started) {
                // the permission dialog is answered by answerPermissions
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction())) start(a, r.intent, r.requestCode);
            }
        }
        while (!stack.isEmpty() && stack.peekLast().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.removeLast();
            to(done, Lifecycle.State.STARTED);
            Request r = requests.remove(done.get());
            ActivityController<? extends Activity> next = stack.peekLast();
            if (next != null && !next.get().isFinishing()) {
                to(next, Lifecycle.State.STARTED);
                if (r != null && r.caller == next.get()) {
                    int code = shadowOf(done.get()).getResultCode();
                    Intent data = shadowOf(done.get()).getResultIntent();
                    System.out.println("  result of " + done.get().getClass().getSimpleName() + " to "
                            + r.caller.getClass().getSimpleName() + ": " + (code == Activity.RESULT_OK ? "OK" : code == Activity.RESULT_CANCELED ? "CANCELED" : code)
                            + (data != null ? " " + describe(data).trim() : ""));
                    shadowOf(r.caller).receiveResult(r.intent, code, data);
                }
                to(next, Lifecycle.State.RESUMED);
            }
            to(done, Lifecycle.State.DESTROYED);
        }
        // finished activities below the top are gone too
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c != stack.peekLast() && c.get().isFinishing()) {
                stack.remove(c);
                requests.remove(c.get());
                to(c, Lifecycle.State.DESTROYED);
            }
        }
        noteSnackbars();
    }

    private final Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();

    /** The app's started services: Android creates each once and hands it each start; a stopped one ends. */
    @SuppressWarnings("unchecked")
    private void startServices() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            try {
                if (c == null) services.put(name, c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            c.withIntent(i).startCommand(0, services.size());
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
            if (c != null) System.out.println("  service ended: " + c.destroy().get().getClass().getSimpleName());
        }
        services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf()
                && System.out.printf("  service ended: %s%n", c.destroy().get().getClass().getSimpleName()) != null);
    }

    private final Map<String, org.jivesoftware.smack.tcp.XMPPTCPConnection> xmppClients = new java.util.HashMap<>();

    /** The XMPP connections made in this JVM (the app's and the host's clients), for the xmppcut step. */
    private static final java.util.List<org.jivesoftware.smack.XMPPConnection> XMPP_CONNECTIONS = new java.util.concurrent.CopyOnWriteArrayList<>();

    static {
        org.jivesoftware.smack.XMPPConnectionRegistry.addConnectionCreationListener(XMPP_CONNECTIONS::add);
    }

    private static void xmppCut(org.jivesoftware.smack.XMPPConnection c) {
        try {
            java.lang.reflect.Field f = org.jivesoftware.smack.tcp.XMPPTCPConnection.class.getDeclaredField("socket");
            f.setAccessible(true);
            ((java.net.Socket) f.get(c)).close();
            System.out.println("  [network] chat connection cut: " + c.getXMPPServiceDomain());
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A second XMPP client on the chat server (the app's settings bizcrum.xmpp*) sends a message or a chat state. */
    private void xmppSend(String login, String to, String text) throws Exception {
        String jid = login.substring(0, login.indexOf(':')); // a full jid (JID/RESOURCE) takes that resource
        String bare = jid.split("/")[0];
        org.jivesoftware.smack.tcp.XMPPTCPConnection c = xmppClients.get(jid);
        if (c == null) {
            c = new org.jivesoftware.smack.tcp.XMPPTCPConnection(org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(bare.split("@")[0], login.substring(login.indexOf(':') + 1))
                    .setXmppDomain(bare.split("@")[1]).setResource(jid.contains("/") ? jid.substring(jid.indexOf('/') + 1) : "phone")
                    .setHost(System.getProperty("bizcrum.xmppHost", "127.0.0.1"))
                    .setPort(Integer.getInteger("bizcrum.xmppPort", 5222))
                    .setSecurityMode(org.jivesoftware.smack.ConnectionConfiguration.SecurityMode.valueOf(
                            System.getProperty("bizcrum.xmppSecurity", "disabled"))).build());
            c.addAsyncStanzaListener(st -> System.out.println("  [xmpp] " + jid + " received from " + st.getFrom().asBareJid()
                    + ": " + ((org.jivesoftware.smack.packet.Message) st).getBody()), org.jivesoftware.smack.filter.MessageWithBodiesFilter.INSTANCE);
            c.connect().login();
            xmppClients.put(jid, c);
        }
        org.jivesoftware.smack.packet.MessageBuilder m = c.getStanzaFactory().buildMessageStanza()
                .to(org.jxmpp.jid.impl.JidCreate.entityBareFrom(to)).ofType(org.jivesoftware.smack.packet.Message.Type.chat);
        // a chat client sends its message with the chat state active (XEP-0085)
        m.addExtension(new org.jivesoftware.smackx.chatstates.packet.ChatStateExtension(text.equals("typing")
                ? org.jivesoftware.smackx.chatstates.ChatState.composing : org.jivesoftware.smackx.chatstates.ChatState.active));
        if (!text.equals("typing")) m.setBody(text);
        c.sendStanza(m.build());
    }

    /** The app whose activities the process lifecycle follows (the first one this JVM ran, at first). */
    private static android.app.Application lifecycleApp;

    /**
     * Each start of the app is a fresh process: the process lifecycle (ProcessLifecycleOwner, which
     * androidx.startup binds once, to the first app that this JVM ran) starts anew and follows this
     * app's activities.
     */
    private static void bindProcessLifecycle() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (lifecycleApp == null) lifecycleApp = app;
        if (lifecycleApp == app) return;
        lifecycleApp = app;
        androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) androidx.lifecycle.ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        ((androidx.lifecycle.LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        owner.attach$lifecycle_process_release(app);
    }

    /** The manifest's content providers, which Android creates as the app's process starts. */
    @SuppressWarnings("unchecked")
    private static void startProviders() {
        try {
            for (android.content.pm.ProviderInfo p : providers()) {
                Robolectric.buildContentProvider(
                        (Class<? extends android.content.ContentProvider>) Class.forName(p.name)).create(p);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static android.content.pm.ProviderInfo[] providers() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            android.content.pm.ProviderInfo[] p = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            return p != null ? p : new android.content.pm.ProviderInfo[0];
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android's SyncManager: a sync that the app requested for an account and authority runs once,
     * through the manifest's sync adapter service, whose binder gets it as from the system.
     */
    @SuppressWarnings("unchecked")
    private void runRequestedSyncs() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ResolveInfo ri = app.getPackageManager().resolveService(
                new Intent("android.content.SyncAdapter").setPackage(app.getPackageName()), 0);
        if (ri == null) return;
        for (android.accounts.Account account : android.accounts.AccountManager.get(app).getAccounts()) {
            for (android.content.pm.ProviderInfo p : providers()) {
                ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, p.authority, false);
                String key = account + "/" + p.authority;
                if (status == null || status.syncRequests <= syncsRun.getOrDefault(key, 0)) continue;
                syncsRun.put(key, status.syncRequests);
                System.out.println("  sync: " + p.authority + " for account " + account.name);
                syncing = true;
                try {
                    ServiceController<? extends Service> service = Robolectric.buildService(
                            (Class<? extends Service>) Class.forName(ri.serviceInfo.name)).create();
                    // the call comes from the system's SyncManager
                    org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
                    android.content.ISyncAdapter.Stub.asInterface(service.get().onBind(
                            new Intent("android.content.SyncAdapter"))).startSync(null, p.authority, account,
                            status.syncExtras != null ? status.syncExtras : new Bundle());
                    waitFor(2000);
                    service.destroy();
                } catch (ClassNotFoundException | android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                } finally {
                    org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.myUid());
                    syncing = false;
                }
            }
        }
    }

    /** An activity the app started: its own, resolved as Android does, or a screen outside it. */
    @SuppressWarnings("unchecked")
    private void start(Context from, Intent intent, int requestCode) {
        ComponentName target = intent.getComponent();
        String own = from.getPackageName();
        if (target == null) {
            // an activity of the app that takes it goes before the browser (the shop's verified links)
            for (ResolveInfo ri : from.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                if (!own.equals(ri.activityInfo.packageName)) continue;
                String name = ri.activityInfo.targetActivity != null ? ri.activityInfo.targetActivity : ri.activityInfo.name;
                target = new ComponentName(own, name);
                break;
            }
        }
        Request request = requestCode >= 0 ? new Request((Activity) from, intent) : null;
        if (target != null && own.equals(target.getPackageName())) {
            try {
                launch((Class<? extends Activity>) Class.forName(target.getClassName()), intent, request);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        // no activity of the app takes it: the phone shows another app or a chooser
        System.out.println("  started: " + describe(intent));
        if (request != null) {
            outside = request;
            if (from == top()) to(stack.peekLast(), Lifecycle.State.CREATED);
        }
    }

    /** The screen outside the app closes with a result for the activity that asked for it. */
    private void answerOutside(int resultCode, Intent data) {
        Request r = outside;
        outside = null;
        boolean onTop = r.caller == top();
        if (onTop) to(stack.peekLast(), Lifecycle.State.STARTED);
        shadowOf(r.caller).receiveResult(r.intent, resultCode, data);
        if (onTop) to(stack.peekLast(), Lifecycle.State.RESUMED);
    }

    /**
     * "pick FILE": the gallery or document picker that the app opened answers with a file of this
     * machine (a content Uri of the device's media store); "pick camera FILE": the camera takes it
     * as its photo, written to the output Uri that the app gave. FILE is absolute or relative to the
     * checkout (the tests' working directory).
     */
    private void pick(boolean camera, String path) throws IOException {
        if (outside == null) throw new IllegalStateException("no picker or camera is open for pick " + path);
        File source = new File(path);
        if (!source.isFile()) throw new IllegalStateException("no file " + path);
        Intent asked = outside.intent;
        List<Intent> offered = new ArrayList<>();
        offered.add(Intent.ACTION_CHOOSER.equals(asked.getAction()) ? asked.getParcelableExtra(Intent.EXTRA_INTENT) : asked);
        Parcelable[] initial = asked.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        if (initial != null) for (Parcelable i : initial) offered.add((Intent) i);
        Intent chosen = null;
        for (Intent i : offered) {
            boolean capture = i != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction());
            if (i != null && capture == camera && chosen == null) chosen = i;
        }
        if (chosen == null) throw new IllegalStateException((camera ? "no camera" : "no gallery") + " among " + offered);
        ContentResolver resolver = top().getContentResolver();
        Intent data = null;
        if (camera) {
            Uri output = chosen.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = resolver.openOutputStream(output)) {
                    Files.copy(source.toPath(), out);
                }
            } else {
                data = new Intent().putExtra("data", BitmapFactory.decodeFile(source.getPath()));
            }
        } else {
            Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
            shadowOf(resolver).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(source);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            data = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        System.out.println("  picked: " + source.getName() + (camera ? " (camera)" : " as " + data.getData()));
        answerOutside(Activity.RESULT_OK, data);
    }

    /**
     * A push message with this data reaches the phone: FCM hands it to the app's messaging service
     * (the one whose intent filter takes MESSAGING_EVENT) on FCM's own thread, as a data message.
     */
    private void push(JSONObject data) throws Exception {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            message.putExtra(key, data.get(key).toString());
        }
        message.putExtra("google.message_id", "0:" + System.nanoTime());
        toMessagingService(message);
    }

    /** FCM issues a new push token for the app: its messaging service gets it. */
    private void newToken() {
        String token = "fcm-" + java.util.UUID.randomUUID();
        System.out.println("  push token: " + token);
        try {
            toMessagingService(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        } catch (InterruptedException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands FCM's intent to the app's messaging service on FCM's own thread. */
    private void toMessagingService(Intent message) throws InterruptedException, ClassNotFoundException {
        android.app.Application a = org.robolectric.RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(a.getPackageName());
        ResolveInfo ri = a.getPackageManager().resolveService(event, 0);
        if (ri == null) throw new IllegalStateException("no service of the app takes " + event.getAction());
        @SuppressWarnings("unchecked")
        ServiceController<? extends Service> service = Robolectric.buildService(
                (Class<? extends Service>) Class.forName(ri.serviceInfo.name), message).create();
        Thread fcm = new Thread(() -> ((FirebaseMessagingService) service.get()).handleIntent(message), "Firebase-Messaging-Intent-Handle");
        fcm.start();
        while (fcm.isAlive()) waitFor(100);
        service.destroy();
    }

    private static String notificationText(Notification n) {
        CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return title + ": " + text;
    }

    /** A run-time permission request is answered as the user would: Allow, or Deny where told. */
    private void answerPermissions(Activity a) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        if (q == null || answered.get(a) == q) return;
        answered.put(a, q);
        List<String> declared = new ArrayList<>();
        try {
            String[] r = a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (r != null) declared.addAll(java.util.Arrays.asList(r));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int[] results = new int[q.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String perm = q.requestedPermissions[i];
            // a permission that the manifest doesn't declare is refused without asking
            boolean grant = declared.contains(perm) && !denied.contains(perm);
            if (grant) shadowOf(a.getApplication()).grantPermissions(perm);
            else shadowOf(a.getApplication()).denyPermissions(perm);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("  permission " + perm + ": " + (grant ? "allowed" : "denied"));
        }
        boolean onTop = a == top();
        if (onTop) to(stack.peekLast(), Lifecycle.State.STARTED);
        a.onRequestPermissionsResult(q.requestCode, q.requestedPermissions, results);
        if (onTop) to(stack.peekLast(), Lifecycle.State.RESUMED);
    }

    private static String describe(Intent i) {
        if (i == null) return "-";
        StringBuilder b = new StringBuilder(i.getAction() != null ? i.getAction() : "");
        if (i.getData() != null) b.append(" data ").append(i.getData());
        if (i.getType() != null) b.append(" type ").append(i.getType());
        if (i.getComponent() != null) b.append(" to ").append(i.getComponent().flattenToShortString());
        Bundle x = i.getExtras();
        if (x != null) {
            for (String k : x.keySet()) {
                Object v = x.get(k);
                if (v instanceof Intent) b.append(' ').append(k).append("=[").append(describe((Intent) v)).append(']');
                else if (v instanceof Parcelable[]) {
                    for (Parcelable o : (Parcelable[]) v) {
                        b.append(' ').append(k).append("=[").append(o instanceof Intent ? describe((Intent) o) : o).append(']');
                    }
                } else b.append(' ').append(k).append('=').append(v);
            }
        }
        return b.toString();
    }

    /** The text a spinner's drop-down shows for an item. */
    private static String itemText(AdapterView<?> s, int i) {
        View row = s.getAdapter() instanceof SpinnerAdapter
                ? ((SpinnerAdapter) s.getAdapter()).getDropDownView(i, null, s) : s.getAdapter().getView(i, null, s);
        StringBuilder b = new StringBuilder();
        collectTexts(row, b);
        String text = b.toString().trim();
        return text.isEmpty() ? String.valueOf(s.getAdapter().getItem(i)) : text;
    }

    private static void collectTexts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(' ').append(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** A finger's tap: the innermost clickable view under it takes it; a disabled one does nothing. */
    private void tap(View v) {
        View t = v;
        while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
        if (!t.isClickable()) t = v;
        if (!t.isEnabled()) {
            System.out.println("  (the tapped view is disabled: nothing happens)");
            return;
        }
        t.performClick();
    }

    /**
     * Like find, and a match further on in a list or pager is scrolled to first as a finger would
     * (each list a screen at a time, on to its end and then back to its start; the lists inside an
     * item before the list goes on), then the match is brought into view.
     */
    public View reach(String what) throws InterruptedException {
        View v = find(what);
        int[] budget = {60};
        for (View root : touched()) {
            for (View c : containers(root)) {
                if (v == null) v = sweep(c, what, budget, 1);
                if (v == null) v = sweep(c, what, budget, -1);
            }
        }
        if (v != null) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v;
    }

    /** Scrolls c in direction dir (0: an inner list, forward) until what shows. */
    private View sweep(View c, String what, int[] budget, int dir) throws InterruptedException {
        Set<String> swept = new HashSet<>();
        while (c.isShown()) {
            for (View inner : containers(c)) {
                Object adapter = inner instanceof RecyclerView ? ((RecyclerView) inner).getAdapter()
                        : inner instanceof ViewPager ? ((ViewPager) inner).getAdapter() : ((ViewPager2) inner).getAdapter();
                if (swept.add(System.identityHashCode(inner) + "/" + System.identityHashCode(adapter))) {
                    View v = sweep(inner, what, budget, 0);
                    if (v != null) return v;
                }
            }
            if (budget[0]-- <= 0) return null;
            if (!move(c, dir == 0 ? 1 : dir)) {
                // at the end of a list that loads more as it is scrolled: the next page may come
                if (dir != 1 || !(c instanceof RecyclerView)) return null;
                waitFor(1000);
                if (!move(c, 1)) return null;
            }
            waitFor(200);
            View v = find(what);
            if (v != null) return v;
        }
        return null;
    }

    /** The outermost lists and pagers shown inside v (not v itself). */
    private List<View> containers(View v) {
        List<View> found = new ArrayList<>();
        for (View child : children(v)) {
            if (covered(child)) continue;
            if (child instanceof RecyclerView || child instanceof ViewPager || child instanceof ViewPager2) found.add(child);
            else found.addAll(containers(child));
        }
        return found;
    }

    /**
     * The shown children of a view; of a pager, only the page on screen. The children of a frame
     * (where fragments and screens stack) come topmost first, as a finger meets them.
     */
    private static List<View> children(View v) {
        List<View> shown = new ArrayList<>();
        if (!(v instanceof ViewGroup)) return shown;
        ViewGroup g = (ViewGroup) v;
        boolean stacked = g instanceof FrameLayout || g instanceof CoordinatorLayout;
        for (int n = 0; n < g.getChildCount(); n++) {
            View c = g.getChildAt(stacked ? g.getChildCount() - 1 - n : n);
            if (!c.isShown()) continue;
            if (g instanceof ViewPager && g.getWidth() > 0
                    && (c.getRight() <= g.getScrollX() || c.getLeft() >= g.getScrollX() + g.getWidth())) continue;
            shown.add(c);
        }
        return shown;
    }

    /** Scrolls a list, pager or scroll view one screen (page) forward or back, as a swipe does. */
    private static boolean move(View c, int dir) {
        if (c instanceof ViewPager) {
            ViewPager vp = (ViewPager) c;
            int to = vp.getCurrentItem() + dir;
            if (vp.getAdapter() == null || to < 0 || to >= vp.getAdapter().getCount()) return false;
            // a pager that takes no touch (swiping off) is not moved by a finger
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vp.getWidth() / 2f, vp.getHeight() / 2f, 0);
            boolean takes = vp.onTouchEvent(down);
            down.setAction(MotionEvent.ACTION_CANCEL);
            vp.onTouchEvent(down);
            down.recycle();
            if (!takes) return false;
            vp.setCurrentItem(to, false);
            return true;
        }
        if (c instanceof ViewPager2) {
            ViewPager2 vp = (ViewPager2) c;
            int to = vp.getCurrentItem() + dir;
            if (vp.getAdapter() == null || to < 0 || to >= vp.getAdapter().getItemCount() || !vp.isUserInputEnabled()) return false;
            vp.setCurrentItem(to, false);
            return true;
        }
        boolean across = c instanceof HorizontalScrollView || (c instanceof RecyclerView
                && ((RecyclerView) c).getLayoutManager() != null && ((RecyclerView) c).getLayoutManager().canScrollHorizontally());
        if (across ? !c.canScrollHorizontally(dir) : !c.canScrollVertically(dir)) return false;
        int by = dir * (across ? c.getWidth() : c.getHeight());
        // a list is dragged, then comes to rest: its scroll listeners see both states
        if (c instanceof RecyclerView) scrollState((RecyclerView) c, RecyclerView.SCROLL_STATE_DRAGGING);
        c.scrollBy(across ? by : 0, across ? 0 : by);
        if (c instanceof RecyclerView) scrollState((RecyclerView) c, RecyclerView.SCROLL_STATE_IDLE);
        return by != 0;
    }

    private static void scrollState(RecyclerView rv, int state) {
        try {
            java.lang.reflect.Method m = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
            m.setAccessible(true);
            m.invoke(rv, state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "id:NAME" or "text:TEXT": the first shown view that matches where a finger reaches (only the
     * shown dialog while one is shown; no view hidden under another); "id:NAME#N" the N-th of them
     * (the same button in several rows).
     */
    public View find(String what) {
        int[] nth = {1};
        int hash = what.lastIndexOf('#');
        if (what.startsWith("id:") && hash > 0) {
            nth[0] = Integer.parseInt(what.substring(hash + 1));
            what = what.substring(0, hash);
        }
        for (View root : touched()) {
            View v = find(root, what, nth);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what, int[] nth) {
        if (!v.isShown() || covered(v)) return null;
        if (what.startsWith("id:") && v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(what.substring(3)) && --nth[0] == 0) return v;
            } catch (android.content.res.Resources.NotFoundException generatedId) {
                // an id made at run time names no resource
            }
        }
        if (what.startsWith("text:") && v instanceof TextView
                && what.substring(5).equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
        // a toolbar's icon action is named by its title, which it shows only as its content description
        if (what.startsWith("text:") && v instanceof androidx.appcompat.view.menu.ActionMenuItemView
                && what.substring(5).equalsIgnoreCase(String.valueOf(v.getContentDescription()))) return v;
        // Compose content on top takes the finger before the views beneath it
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest && composeTarget(v, what) != null) return v;
        for (View child : children(v)) {
            View f = find(child, what, nth);
            if (f != null) return f;
        }
        return null;
    }

    /** The newest dialog still showing (one shown over another goes back to it when dismissed). */
    private static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = shownDialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The window a finger reaches: the shown dialog's while one is shown, else the top activity's. */
    private List<View> touched() {
        List<View> roots = roots();
        return roots.subList(0, Math.min(1, roots.size()));
    }

    /** Whether a view drawn over v (a later sibling of v or of a parent, with a background) hides all of v. */
    private static boolean covered(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount(); i++) {
                View s = g.getChildAt(i);
                s.getLocationInWindow(at);
                if (s.isShown() && s.getZ() >= c.getZ() && s.getBackground() != null && s.getBackground().getOpacity() != PixelFormat.TRANSPARENT
                        && new Rect(at[0], at[1], at[0] + s.getWidth(), at[1] + s.getHeight()).contains(r)) return true;
            }
        }
        return false;
    }

    /** Snackbars come and go between steps: their texts are noted while shown. */
    private void noteSnackbars() {
        for (View root : roots()) noteSnackbars(root);
    }

    private void noteSnackbars(View v) {
        if (v instanceof SnackbarContentLayout) {
            SnackbarContentLayout s = (SnackbarContentLayout) v;
            String action = s.getActionView().getVisibility() == View.VISIBLE ? "  [" + s.getActionView().getText() + "]" : "";
            String message = s.getMessageView().getText().toString();
            if (message.isEmpty() && s.getParent() instanceof View) {
                // a snackbar with its own layout shows its text in that layout, beside the content
                StringBuilder custom = new StringBuilder();
                collectTexts((View) s.getParent(), custom);
                message = custom.toString().replaceAll("\\s+", " ").trim();
            }
            snackbars.add((message.isEmpty() ? "(no text)" : message) + action);
            return;
        }
        for (View child : children(v)) noteSnackbars(child);
    }

    private static List<Notification> notifications() {
        NotificationManager nm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getAllNotifications();
    }

    /**
     * The screen as text: activity, visible fragments, shown texts and hints (a field's error
     * beside it), and the toasts and snackbars shown since the last step.
     */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = top();
        b.append("activity: ").append(a == null ? "-" : a.getClass().getSimpleName()).append('\n');
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), names);
            b.append("fragments: ").append(names).append('\n');
        }
        if (a == null) {
            // the phone's home screen: the app's icon opens the launcher entry that is enabled
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            for (android.content.pm.ResolveInfo r : app.getPackageManager().queryIntentActivities(new Intent(
                    Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0)) {
                b.append("  launcher icon: ").append(r.activityInfo.name).append('\n');
            }
        }
        for (View root : roots()) texts(root, b);
        List<Toast> toasts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast t : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            StringBuilder custom = new StringBuilder();
            if (text == null && t.getView() != null) collectTexts(t.getView(), custom);
            b.append("  [toast] ").append(text != null ? text : custom.toString().trim()).append('\n');
        }
        for (String s : snackbars) b.append("  [snackbar] ").append(s).append('\n');
        for (Notification n : notifications()) {
            if (!notificationsSeen.contains(n)) b.append("  [notification] ").append(notificationText(n)).append('\n');
        }
        return b.toString();
    }

    private void fragments(List<Fragment> list, List<String> names) {
        for (Fragment f : list) {
            if (!f.isVisible() && !f.isAdded()) continue;
            names.add(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), names);
        }
    }

    private void texts(View v, StringBuilder b) {
        if (!v.isShown() || v.getAlpha() == 0f) return; // a fully transparent view shows nothing
        if (v.getId() == com.google.android.material.R.id.textinput_error) return; // printed beside its field
        if (v instanceof androidx.appcompat.view.menu.ActionMenuItemView && ((TextView) v).length() == 0 && v.getContentDescription() != null) {
            b.append("  [icon] ").append(v.getContentDescription()).append('\n');
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            CharSequence error = t.getError();
            for (View p = v; error == null && p.getParent() instanceof View && v instanceof EditText; p = (View) p.getParent()) {
                if (p instanceof TextInputLayout) error = ((TextInputLayout) p).getError();
            }
            if (!text.isEmpty()) b.append("  ").append(v instanceof EditText ? "[field] " : "").append(text);
            else if (t.getHint() != null) b.append("  [hint] ").append(t.getHint());
            if (error != null) b.append(text.isEmpty() && t.getHint() == null ? "  [field]" : "").append(" [error] ").append(error);
            if (!text.isEmpty() || t.getHint() != null || error != null) b.append('\n');
        }
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
            String url = shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
            b.append("  [web] ").append(url).append("\n  [page] ").append(webPage(url)).append('\n');
    }

        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            for (SemanticsNode n : composeNodes(v)) {
                Object t = composeValue(n, "Text");
                Object e = composeValue(n, "EditableText");
                if (e != null && !e.toString().isEmpty()) b.append("  [field] ").append(e).append('\n');
                else if (t instanceof List && !((List<?>) t).isEmpty()) b.append("  ").append(composeText(t)).append('\n');
            }
        }
        for (View child : children(v)) texts(child, b);
    }

    private final Map<String, String> pages = new java.util.HashMap<>();

    /**
     * The phone's web engine: the text of the page that a web view loaded. The shop's web hosts are
     * served by the stand-in, reached at the base-URL setting's host and port (the path is kept).
     */
    private String webPage(String url) {
        return pages.computeIfAbsent(url, u -> {
            try {
                java.net.URI base = java.net.URI.create(System.getProperty("bizcrum.baseUrl").split(" ")[0]), page = java.net.URI.create(u);
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URI(base.getScheme(), null,
                        base.getHost(), base.getPort(), page.getPath(), page.getQuery(), null).toURL().openConnection();
                if (c.getResponseCode() != 200) return "(not found: HTTP " + c.getResponseCode() + ")";
                String html = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                return html.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
            } catch (Exception e) {
                return "(not loaded: " + e + ")";
            }
        });
    }

    /** The semantics nodes of Compose content shown in a view (its root, as accessibility sees it). */
    private static List<SemanticsNode> composeNodes(View v) {
        List<SemanticsNode> out = new ArrayList<>();
        if (!(v instanceof androidx.compose.ui.platform.ViewRootForTest) || !v.isShown()) return out;
        List<SemanticsNode> todo = new ArrayList<>();
        todo.add(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        while (!todo.isEmpty()) {
            SemanticsNode n = todo.remove(0);
            out.add(n);
            todo.addAll(0, n.getChildren());
        }
        return out;
    }

    private static Object composeValue(SemanticsNode n, String key) {
        for (Map.Entry<? extends androidx.compose.ui.semantics.SemanticsPropertyKey<?>, ?> e : n.getConfig()) {
            if (e.getKey().getName().equals(key)) return e.getValue();
        }
        return null;
    }

    private static String composeText(Object texts) {
        StringBuilder b = new StringBuilder();
        for (Object t : (List<?>) texts) b.append(b.length() > 0 ? " " : "").append(t.toString().trim());
        return b.toString();
    }

    /** A tap on Compose content: the node that composeTarget found is clicked. */
    private void composeTap(SemanticsNode k) {
        if (composeValue(k, "Disabled") != null) {
            System.out.println("  (the tapped view is disabled: nothing happens)");
            return;
        }
        ((kotlin.jvm.functions.Function0<?>) ((androidx.compose.ui.semantics.AccessibilityAction<?>) composeValue(k, "OnClick")).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clickable Compose node that shows "text:TEXT" in the Compose root c (or the nearest clickable one around it), or null. */
    private static SemanticsNode composeTarget(View c, String what) {
        if (!what.startsWith("text:")) return null;
        for (SemanticsNode n : composeNodes(c)) {
            Object t = composeValue(n, "Text") != null ? composeValue(n, "Text") : composeValue(n, "ContentDescription");
            if (!(t instanceof List) || !composeText(t).equalsIgnoreCase(what.substring(5))) continue;
            for (SemanticsNode k = n; k != null; k = k.getParent()) {
                if (composeValue(k, "OnClick") instanceof androidx.compose.ui.semantics.AccessibilityAction) return k;
            }
        }
        return null;
    }

    /** Typing into the Nth Compose text field shown (1 is the first): its text becomes that. */
    private void composeType(int nth, String text) {
        for (View root : touched()) {
            for (View c : composeRoots(root)) {
                for (SemanticsNode n : composeNodes(c)) {
                    Object set = composeValue(n, "SetText");
                    if (!(set instanceof androidx.compose.ui.semantics.AccessibilityAction) || --nth > 0) continue;
                    ((kotlin.jvm.functions.Function1<Object, ?>) ((androidx.compose.ui.semantics.AccessibilityAction<?>) set).getAction())
                            .invoke(new androidx.compose.ui.text.AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new IllegalStateException("no text field " + nth);
    }

    private static List<View> composeRoots(View v) {
        List<View> found = new ArrayList<>();
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) found.add(v);
        for (View child : children(v)) found.addAll(composeRoots(child));
        return found;
    }

    private void print(String step) throws Exception {
        System.out.println("== after: " + step);
        System.out.print(screen());
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View base = roots.get(roots.size() - 1);
        base.measure(View.MeasureSpec.makeMeasureSpec(base.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(base.getHeight(), View.MeasureSpec.EXACTLY));
        base.layout(0, 0, base.getWidth(), base.getHeight());
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        if (roots.size() > 1) {
            // the dialog's content on its window's background (its card, padded around the content;
            // nothing where the code makes the window transparent), not the window's full-screen size
            View dialog = roots.get(0).findViewById(android.R.id.content);
            Drawable card = roots.get(0).getBackground();
            canvas.save();
            canvas.translate((base.getWidth() - dialog.getWidth()) / 2f, (base.getHeight() - dialog.getHeight()) / 2f);
            if (card != null) {
                Rect was = card.copyBounds(), pad = new Rect();
                card.getPadding(pad);
                card.setBounds(-pad.left, -pad.top, dialog.getWidth() + pad.right, dialog.getHeight() + pad.bottom);
                card.draw(canvas);
                card.setBounds(was);
            }
            dialog.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screen: " + png + ")");
    }
}

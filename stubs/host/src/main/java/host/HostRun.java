// Stand-in for the Android device: boots the app under Robolectric, hands each started activity on
// as Android would, plays a step file and prints (and draws to PNG) the screen after each step.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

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

    /** The started activities, the top one last. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    /** Runs the steps of -Dsteps=FILE (default: boot only), writing PNGs into -Dshots=DIR. */
    @Test
    public void run() throws Exception {
        String stepsFile = System.getProperty("steps");
        List<String> steps = stepsFile == null ? new ArrayList<>() : Files.readAllLines(new File(stepsFile).toPath());
        boolean ownBackend = System.getProperty("bizcrum.baseUrl") == null;
        if (ownBackend) {
            int port = backend.BackendServer.start(0).getPort();
            System.setProperty("bizcrum.baseUrl", "http://127.0.0.1:" + port + "/g/");
        }
        try {
            launch(com.britetro.bizcrum.activities.SplashScreenActivity.class, null);
            waitFor(3000);
            print("start");
            for (String line : steps) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                step(line);
                print(line);
            }
        } finally {
            if (ownBackend) backend.BackendServer.stop();
        }
    }

    /** Starts an activity as the launcher or an Intent would. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        if (stack.isEmpty()) {
            // install-time (normal) permissions of the manifest are granted, as a device does
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        }
        Intent i = intent != null ? intent : new Intent(Intent.ACTION_MAIN);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
        if (!stack.isEmpty()) stack.peekLast().pause().stop();
        stack.addLast(c);
        return c.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peekLast().get();
    }

    /** One step: "tap id:NAME", "tap text:TEXT", "type id:NAME TEXT", "back", "sms", "wait MS". */
    public void step(String line) throws Exception {
        String[] p = line.split(" ", 3);
        switch (p[0]) {
            case "tap": {
                View v = find(p.length > 2 ? p[1] + " " + p[2] : p[1]);
                if (v == null) throw new IllegalStateException("no view for " + line);
                v.performClick();
                break;
            }
            case "type": {
                View v = find(p[1]);
                if (!(v instanceof TextView)) throw new IllegalStateException("no text view for " + line);
                ((TextView) v).setText(p.length > 2 ? p[2] : "");
                break;
            }
            case "back":
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.onBackPressed(); else top().onBackPressed();
                break;
            case "sms": {
                // the texts that the backend's SMS gateway sent reach the phone; Play services hands
                // each to the app's SMS Retriever receivers as the SMS_RETRIEVED broadcast
                List<String[]> inbox = backend.BackendServer.store().takeSms();
                if (inbox.isEmpty()) throw new IllegalStateException("no SMS arrived for " + line);
                for (String[] sms : inbox) {
                    System.out.println("  sms to " + sms[0] + ": " + sms[1]);
                    Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
                    retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
                    retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms[1]);
                    top().getApplication().sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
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
        long end = System.currentTimeMillis() + ms;
        do {
            // the device's clock moves with real time, so delayed posts and frames run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            handOn();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        handOn();
    }

    /** Starts what the top activity asked for, and drops finished activities. */
    @SuppressWarnings("unchecked")
    private void handOn() {
        Activity a = top();
        if (a == null) return;
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) next = shadowOf(a.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        while (!stack.isEmpty() && stack.peekLast().get().isFinishing()) {
            stack.removeLast().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peekLast().restart().resume();
        }
    }

    /** "id:NAME" or "text:TEXT": the first shown view that matches, dialogs first. */
    public View find(String what) {
        for (View root : roots()) {
            View v = find(root, what);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what) {
        if (!v.isShown()) return null;
        if (what.startsWith("id:") && v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(what.substring(3))) return v;
            } catch (android.content.res.Resources.NotFoundException generatedId) {
                // an id made at run time names no resource
            }
        }
        if (what.startsWith("text:") && v instanceof TextView
                && what.substring(5).equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The screen as text: activity, visible fragments, shown texts and hints. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = top();
        b.append("activity: ").append(a == null ? "-" : a.getClass().getSimpleName()).append('\n');
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), names);
            b.append("fragments: ").append(names).append('\n');
        }
        for (View root : roots()) texts(root, b);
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
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            if (!text.isEmpty()) b.append("  ").append(v instanceof EditText ? "[field] " : "").append(text).append('\n');
            else if (t.getHint() != null) b.append("  [hint] ").append(t.getHint()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), b);
        }
    }

    private void print(String step) throws Exception {
        System.out.println("== after: " + step);
        System.out.print(screen());
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        List<View> roots = roots();
        View base = roots.get(roots.size() - 1);
        base.measure(View.MeasureSpec.makeMeasureSpec(base.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(base.getHeight(), View.MeasureSpec.EXACTLY));
        base.layout(0, 0, base.getWidth(), base.getHeight());
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        if (roots.size() > 1) {
            // the dialog's content, without its window's full-screen background
            View dialog = roots.get(0).findViewById(android.R.id.content);
            canvas.save();
            canvas.translate((base.getWidth() - dialog.getWidth()) / 2f, (base.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screen: " + png + ")");
    }
}

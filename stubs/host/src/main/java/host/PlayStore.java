// Stand-in for the device's Play Store, as Play Core's in-app update API reaches it: the store lists
// the shop's latest released build, and its update screen lets the user accept or decline. It is
// built on Play Core's own FakeAppUpdateManager; nothing is really downloaded or installed.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Play Core's AppUpdateManagerFactory on this device hands out the store's update manager. */
@Implements(AppUpdateManagerFactory.class)
public class PlayStore {
    private static Store current;

    @Implementation
    public static AppUpdateManager create(Context context) {
        current = new Store(context);
        return current;
    }

    /** The store's answer for the installed app, and its update screen. */
    static class Store extends FakeAppUpdateManager {
        Store(Context context) {
            super(context);
            // a restarted process runs no backend of its own: the release is the seed's (or the setting)
            long listed;
            try {
                backend.Store shop = backend.BackendServer.store();
                listed = (shop != null ? shop : backend.Store.load()).latestBuild();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            long installed;
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (Exception e) {
                installed = 0;
            }
            if (listed > installed) setUpdateAvailable((int) listed); else setUpdateNotAvailable();
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            if (!super.startUpdateFlowForResult(info, type, activity, requestCode)) return false;
            activity.startActivityForResult(new Intent(activity, UpdateScreen.class)
                    .putExtra("immediate", type == AppUpdateType.IMMEDIATE), requestCode);
            return true;
        }
    }

    /** The store's update screen: "Update" answers RESULT_OK, "No thanks" RESULT_CANCELED. */
    public static class UpdateScreen extends androidx.activity.ComponentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(this);
            title.setText(getIntent().getBooleanExtra("immediate", false)
                    ? "Play Store: this app needs an update to continue" : "Play Store: an update is available");
            page.addView(title);
            page.addView(button("Update", RESULT_OK));
            page.addView(button("No thanks", RESULT_CANCELED));
            setContentView(page);
        }

        private Button button(String text, int result) {
            Button b = new Button(this);
            b.setText(text);
            b.setOnClickListener(v -> {
                if (current != null) {
                    if (result == RESULT_OK) current.userAcceptsUpdate(); else current.userRejectsUpdate();
                }
                setResult(result);
                finish();
            });
            return b;
        }
    }
}

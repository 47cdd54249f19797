// Stand-in for the Branch deep-link SDK (io.branch.referral.Branch): no network; a session reports the opening link's own parameters.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static final String TAG = "Branch";
    private static Branch instance;
    private static String fbAppId;

    private final Context context;
    private JSONObject latestParams = new JSONObject();

    private Branch(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the application context is kept; unlike the SDK, no Branch key is read and nothing is
     * initialised or sent.
     */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }

    public static synchronized Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    /** Null until getAutoInstance or getInstance(Context) has run, as with the SDK. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    public static void enableLogging() {
        enableLogging(BranchLogger.BranchLogLevel.DEBUG);
    }

    public static void enableLogging(BranchLogger.BranchLogLevel level) {
        BranchLogger.setLevel(level);
    }

    public static void setFBAppID(String id) {
        fbAppId = id;
        BranchLogger.v("Facebook app id set: " + id);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public boolean initSession(BranchReferralInitListener callback) {
        return initSession(callback, null, null);
    }

    /**
     * Reads the link that opened the app: its query parameters become the referring parameters,
     * with "+clicked_branch_link" telling whether there was a link. The callback comes on the
     * main thread, after the caller returns, as with the SDK.
     */
    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        try {
            // Any non-null URI, whatever its host, sets this flag to true here, whereas the SDK
            // asks its server whether the link was one of its own.
            params.put("+clicked_branch_link", data != null);
            if (data != null) {
                params.put("~referring_link", data.toString());
                if (data.isHierarchical()) {
                    for (String name : data.getQueryParameterNames()) {
                        params.put(name, data.getQueryParameter(name));
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        latestParams = params;
        BranchLogger.v("Session started with " + params);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        }
        return true;
    }

    public JSONObject getLatestReferringParams() {
        return latestParams;
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            getAutoInstance(activity).initSession(callback, data, activity);
        }
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public interface BranchLinkShareListener {
        void onShareLinkDialogLaunched();

        void onShareLinkDialogDismissed();

        void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);

        void onChannelSelected(String channelName);
    }
}

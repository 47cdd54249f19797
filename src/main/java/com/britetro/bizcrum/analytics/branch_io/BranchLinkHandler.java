/*
 * Starts a Branch session for the launching intent and turns Branch referral parameters into a
 * ShareBean. initialize takes the Branch singleton for the given context and starts a session with
 * the intent's data URI, the activity and the listener field as callback. handleDeepLink reads
 * three optional keys, the deep-link path, deeplink_type and type, into the bean, or logs the
 * error's message when Branch reports one.
 */
package com.britetro.bizcrum.analytics.branch_io;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.GsonBuilder;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchLinkHandler {

    private boolean isShortlink;

    public BranchLinkHandler(Activity activity) {
    }

    public void initialize(Activity activity, Context context, Intent intent) {
        Branch branch = Branch.getInstance(context);

        // getData() returns null when the activity was started without a URI, so the session can
        // be started with a null referring URI.
        Uri referringIntentUri = intent.getData();
        branch.initSession(listener, referringIntentUri, activity);
    }

    private Branch.BranchReferralInitListener listener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
        }
    };

    /**
     * Each key is read only after has() confirms it, so absent keys leave their local null. A
     * JSONException from getString is caught and printed, and the bean keeps whatever fields were
     * already set.
     */
    private void handleDeepLink(Activity activity, JSONObject jsonObject, BranchError error) {
        if (error == null) {
            ShareBean shareBean = new ShareBean();
            Log.e("BRANCH_IO", " onInitFinished : " + jsonObject.toString());
            String deepLinkPath = null;
            try {
                if (jsonObject.has("$canonical_identifier")) {
                    jsonObject.getString("$canonical_identifier");
                }
                String deepLinkType = null;
                if (jsonObject.has("$deeplink_path")) {
                    deepLinkPath = jsonObject.getString("$deeplink_path");
                }
                String type = null;
                if (jsonObject.has("deeplink_type")) {
                    deepLinkType = jsonObject.getString("deeplink_type");
                }
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");
                }
                Log.e("BRANCH_IO", " deep link path : " + deepLinkPath + "type=" + type);
                shareBean.type = type;
                shareBean.setDeepLinkType(deepLinkType);
                shareBean.setDeepLinkPath(deepLinkPath);
                // The bean is serialized with Gson only when type or deep-link type arrived; a
                // payload with only a deep-link path fails this test.
                if (shareBean.type != null || shareBean.getDeepLinkType() != null) {
                    new GsonBuilder().create().toJson(shareBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("BRANCH_IO", error.getMessage());
        }
    }
}

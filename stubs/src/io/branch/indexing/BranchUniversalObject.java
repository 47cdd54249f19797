// Stand-in for the Branch deep-link SDK (io.branch.indexing.BranchUniversalObject): links are built locally, shared through the system chooser.
package io.branch.indexing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

public class BranchUniversalObject {

    /** The app's link host (SplashScreenActivity's); a reserved domain (RFC 2606), so a link never leaves the machine. */
    static final String LINK_AUTHORITY = "shop.app.example";

    private String canonicalIdentifier = "";

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    /** The link carries the feature, channel and control parameters as its query. */
    public String getShortUrl(Context context, LinkProperties linkProperties) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(LINK_AUTHORITY)
                .appendPath(canonicalIdentifier);
        if (linkProperties.getFeature() != null) {
            builder.appendQueryParameter("~feature", linkProperties.getFeature());
        }
        if (linkProperties.getChannel() != null) {
            builder.appendQueryParameter("~channel", linkProperties.getChannel());
        }
        for (Map.Entry<String, String> entry : linkProperties.getControlParams().entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        final String url = getShortUrl(context, linkProperties);
        new Handler(Looper.getMainLooper()).post(() -> callback.onLinkCreate(url, null));
    }

    /** Opens the system chooser with the message body and the link. */
    public void showShareSheet(Activity activity, LinkProperties linkProperties, ShareSheetStyle style,
                               Branch.BranchLinkShareListener callback) {
        String url = getShortUrl(activity, linkProperties);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, style.getMessageTitle());
        String body = style.getMessageBody();
        send.putExtra(Intent.EXTRA_TEXT, body == null || body.isEmpty() ? url : body + "\n" + url);
        if (callback != null) {
            callback.onShareLinkDialogLaunched();
        }
        activity.startActivity(Intent.createChooser(send, style.getSharingTitle()));
        if (callback != null) {
            callback.onShareLinkDialogDismissed();
        }
    }
}

// Stand-in for the Branch deep-link SDK (io.branch.referral.util.ShareSheetStyle): keeps the texts the share chooser shows.
package io.branch.referral.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.branch.referral.SharingHelper;

public class ShareSheetStyle {

    private final String messageTitle;
    private final String messageBody;
    private final List<SharingHelper.SHARE_WITH> preferredOptions = new ArrayList<>();
    private String sharingTitle;

    public ShareSheetStyle(Context context, String messageTitle, String messageBody) {
        this.messageTitle = messageTitle;
        this.messageBody = messageBody;
    }

    public ShareSheetStyle addPreferredSharingOption(SharingHelper.SHARE_WITH option) {
        preferredOptions.add(option);
        return this;
    }

    /**
     * This method and the two after it ignore their arguments, whereas the SDK applies icon size,
     * the more-options entry and the theme to its own share dialog.
     */
    public ShareSheetStyle setIconSize(int size) {
        return this;
    }

    public ShareSheetStyle setMoreOptionStyle(Drawable icon, String label) {
        return this;
    }

    public ShareSheetStyle setDialogThemeResourceID(int styleResId) {
        return this;
    }

    public ShareSheetStyle setSharingTitle(String title) {
        this.sharingTitle = title;
        return this;
    }

    /** The SDK shows this view as the dialog's title; the chooser takes its text. */
    public ShareSheetStyle setSharingTitle(View titleView) {
        if (titleView instanceof TextView) {
            this.sharingTitle = ((TextView) titleView).getText().toString();
        }
        return this;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getSharingTitle() {
        return sharingTitle;
    }

    public List<SharingHelper.SHARE_WITH> getPreferredOptions() {
        return preferredOptions;
    }
}

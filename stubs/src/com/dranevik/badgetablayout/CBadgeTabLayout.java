// Stand-in for the dranevik badge tab layout library (com.dranevik.badgetablayout): a TabLayout whose tabs can carry a text badge and be disabled.
package com.dranevik.badgetablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class CBadgeTabLayout extends TabLayout {

    private ColorStateList badgeBackgroundColors = ColorStateList.valueOf(Color.RED);
    private ColorStateList badgeTextColors = ColorStateList.valueOf(Color.WHITE);

    public CBadgeTabLayout(Context context) {
        this(context, null);
    }

    public CBadgeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeBackgroundColors(ColorStateList colors) {
        if (colors != null) {
            badgeBackgroundColors = colors;
        }
    }

    public void setBadgeTextColors(ColorStateList colors) {
        if (colors != null) {
            badgeTextColors = colors;
        }
    }

    /**
     * Shows text in a badge beside the tab's title; null hides the badge. With animate the badge
     * pops in.
     */
    public void setBadgeText(int index, String text, boolean animate) {
        Tab tab = getTabAt(index);
        if (tab == null) {
            return;
        }
        TextView badge = badgeOf(tab);
        badge.setText(text);
        badge.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (animate && text != null) {
            badge.setScaleX(0f);
            badge.setScaleY(0f);
            badge.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    /**
     * A disabled tab is dimmed and can't be tapped.
     */
    public void enableTab(int index, boolean enabled) {
        Tab tab = getTabAt(index);
        if (tab == null) {
            return;
        }
        tab.view.setEnabled(enabled);
        tab.view.setClickable(enabled);
        tab.view.setAlpha(enabled ? 1f : 0.4f);
    }

    /** The tab's badge, made the first time: the tab then shows a title and a badge side by side. */
    private TextView badgeOf(Tab tab) {
        View custom = tab.getCustomView();
        if (custom != null && custom.getTag() instanceof TextView) {
            return (TextView) custom.getTag();
        }
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        title.setText(tab.getText());
        title.setTextColor(getTabTextColors());
        row.addView(title);
        TextView badge = new TextView(context);
        badge.setTextColor(badgeTextColors);
        badge.setTextSize(11);
        badge.setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        badge.setPadding(2 * pad, 0, 2 * pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(10 * density);
        background.setColor(badgeBackgroundColors);
        badge.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(pad);
        row.addView(badge, params);
        row.setTag(badge);
        tab.setCustomView(row);
        return badge;
    }
}

// Stand-in for the dranevik badge text view library (com.dranevik.badgetextview): a text view that shows a count, blank at zero.
package com.dranevik.badgetextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeTextView extends AppCompatTextView {

    private int badgeCount;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        setText(count > 0 ? String.valueOf(count) : "");
    }
}

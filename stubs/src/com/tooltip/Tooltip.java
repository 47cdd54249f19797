// Stand-in for the Tooltip library (com.tooltip, the variant with text and line nodes): a PopupWindow with a rounded background beside the anchor.
package com.tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Tooltip {

    private final Builder builder;
    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.anchor.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(builder.padding);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        content.setBackground(background);
        if (builder.text != null) {
            TextView textView = new TextView(context);
            textView.setText(builder.text);
            textView.setTextColor(builder.textColor);
            if (builder.textSizePx > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSizePx);
            }
            if (builder.typeface != null) {
                textView.setTypeface(builder.typeface);
            }
            content.addView(textView);
        }
        for (TooltipNode node : builder.nodes) {
            View view = node.createView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, node.heightPx(context));
            lp.setMargins(dp(context, node.left), dp(context, node.top), dp(context, node.right), dp(context, node.bottom));
            content.addView(view, lp);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) {
            content.setOnClickListener(v -> dismiss());
        }
    }

    static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public Tooltip show() {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        View anchor = builder.anchor;
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // Only TOP places the popup above the anchor; every other gravity, START and END included,
        // puts it below here.
        if (builder.gravity == Gravity.TOP) {
            popup.showAsDropDown(anchor, x, -(anchor.getHeight() + content.getMeasuredHeight()));
        } else {
            popup.showAsDropDown(anchor, x, 0);
        }
        return this;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private final List<TooltipNode> nodes = new ArrayList<>();
        private CharSequence text;
        private int textColor = 0xffffffff;
        private float textSizePx;
        private Typeface typeface;
        private int backgroundColor = 0xff333333;
        private float cornerRadius;
        private float padding;
        private int gravity = Gravity.BOTTOM;
        private boolean cancelable;
        private boolean dismissOnClick;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        /** A dimension resource id, as the library takes it. */
        public Builder setTextSize(int dimenResId) {
            textSizePx = anchor.getContext().getResources().getDimension(dimenResId);
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder addNode(TooltipNode node) {
            nodes.add(node);
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this).show();
        }
    }

    /** One row of a tooltip built from nodes; margins in dp. */
    public abstract static class TooltipNode {
        int left;
        int top;
        int right;
        int bottom;

        public TooltipNode setMargin(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        abstract View createView(Context context);

        int heightPx(Context context) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /** Text in sp with its colour. */
    public static class TooltipTextNode extends TooltipNode {
        private final String text;
        private final float textSizeSp;
        private final int color;

        public TooltipTextNode(String text, float textSizeSp, int color) {
            this.text = text;
            this.textSizeSp = textSizeSp;
            this.color = color;
        }

        @Override
        View createView(Context context) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setTextColor(color);
            return view;
        }
    }

    /** A 1dp divider line. */
    public static class TooltipLineNode extends TooltipNode {
        private final int color;

        public TooltipLineNode(int color) {
            this.color = color;
        }

        @Override
        View createView(Context context) {
            View view = new View(context);
            view.setBackgroundColor(color);
            return view;
        }

        @Override
        int heightPx(Context context) {
            return dp(context, 1);
        }
    }
}

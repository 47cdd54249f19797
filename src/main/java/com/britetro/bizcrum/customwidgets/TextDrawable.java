/*
 * Paints a rectangle filled with one colour and centres a line of text on it. The text size is
 * either a fixed font size or half the shorter side of the bounds. The nested Builder collects the
 * text colour, font, bold, upper-casing and intrinsic size. buildRect then reads those values into
 * a new drawable's final fields and paints, so changing the Builder afterwards does not alter
 * drawables already built. Alpha and colour filters always go to both paints together, so the
 * background and the text fade or tint as one.
 */
package com.britetro.bizcrum.customwidgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A filled rectangle with a short text centred on it, e.g. a name's initial shown in place of a
 * missing logo. Built with {@code TextDrawable.builder().beginConfig()...endConfig().buildRect(text, color)};
 * width and height are the drawable's intrinsic size in pixels, fontSize the text size in pixels.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        // Null text becomes the empty string, so draw never hands null to drawText. toUpperCase()
        // with no argument uses the default locale.
        this.text = text == null ? "" : (builder.toUpperCase ? text.toUpperCase() : text);
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        backgroundPaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(builder.font, builder.bold ? Typeface.BOLD : Typeface.NORMAL));
        textPaint.setFakeBoldText(builder.bold);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        // Any font size up to 0, including the unset default of -1, falls back to half the shorter
        // side of the bounds. For example, bounds of 100x60 give 30px text. The size is recomputed
        // on every draw, so it follows bounds changes.
        int size = fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2;
        textPaint.setTextSize(size);
        // Ascent is negative and descent is positive, so subtracting their average moves the
        // baseline below the centre by half the glyph box. For example, ascent -28 and descent 8
        // give (8 - 28) / 2 = -10, so the baseline sits 10px below the centre.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The result is always TRANSLUCENT, because the colours or a later setAlpha may leave
        // pixels partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // This returns -1 when width was never configured, and the Drawable contract reads -1 as
        // having no intrinsic width.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * Collects the look of the drawable; the same object serves as config and shape builder.
     */
    public static class Builder {
        /**
         * The default text colour is opaque white, kept unless textColor is called.
         */
        private int textColor = 0xFFFFFFFF;
        /**
         * -1 marks these sizes as unset. draw derives the font size from the bounds, and the
         * intrinsic size methods pass -1 on unchanged.
         */
        private int fontSize = -1;
        private int width = -1;
        private int height = -1;
        private boolean bold;
        private boolean toUpperCase;
        private Typeface font = Typeface.DEFAULT;

        /**
         * beginConfig and endConfig only return this builder, so calls may be chained in any order
         * between them.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * Each call builds a new drawable from the current settings, so one configured builder can
         * make many drawables with different text and background colours.
         */
        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}

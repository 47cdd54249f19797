/*
 * Compresses the first bitmap to JPEG on a background thread and Base64-encodes the bytes. The
 * result reaches the Callback on the main thread through onPostExecute. Builder-style setters set
 * quality, recycling and the callback and must be called before execute(). The result is null when
 * the bitmap was already recycled.
 */
package com.britetro.bizcrum.asynctasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.britetro.bizcrum.util.CustomLogException;

import java.io.ByteArrayOutputStream;

public class BitmapToBase64Converter extends AsyncTask<Bitmap, Void, String> {
    /**
     * 400 * 1.75f = 700.0f, cast to 700.
     */
    private static final int MIN_IMAGE_SIZE = (int) (400 * 1.75f);

    private static final int STANDARD_COMPRESSION_PERCENT = 90;
    private static final int STANDARD_NO_COMPRESSION_PERCENT = 100;

    private Callback callback;

    private boolean autoCompressionBySize = false;
    private boolean shouldRecycleBitmap = false;
    private boolean applyStandardCompression = true;

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        String encodedImage = null;
        // A missing or null first bitmap throws rather than returning null; only index 0 is ever
        // encoded.
        if (bitmaps.length != 0 && bitmaps[0] != null) {
            Bitmap resizedBitmap = bitmaps[0];
            if (resizedBitmap != null) {
                if (!resizedBitmap.isRecycled()) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Quality is 90 by default, or 100 when applyStandardCompression(false) was
                    // set.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, applyStandardCompression ? STANDARD_COMPRESSION_PERCENT : STANDARD_NO_COMPRESSION_PERCENT, byteArrayOutputStream);
                    byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
                    if (byteArrayImage != null) {
                        // Base64.DEFAULT wraps output with line breaks every 76 characters, so the
                        // string contains newlines.
                        encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                    } else {
                        Log.d(BitmapToBase64Converter.class.getSimpleName(), "Unable to get Byte Array from Image");
                    }
                    // Recycled only after encoding and only on request; the caller must not use
                    // the bitmap afterwards.
                    if (shouldRecycleBitmap) {
                        resizedBitmap.recycle();
                    }
                } else {
                    Log.d(BitmapToBase64Converter.class.getSimpleName(), "Can't convert Recycled bitmap to Base64 String");
                    // Recorded as a non-fatal Crashlytics report; the callback still receives
                    // null.
                    FirebaseCrashlytics.getInstance().recordException(new CustomLogException(new RuntimeException("Can't convert Recycled bitmap to Base64 String"), BitmapToBase64Converter.class.getSimpleName(), null));
                }
            } else {
                Log.d(BitmapToBase64Converter.class.getSimpleName(), "Bitmap param is null");
            }
        } else {
            throw new NullPointerException("Bitmap is missing at index[0]");
        }
        return encodedImage;
    }

    public BitmapToBase64Converter applyStandardCompression(boolean applyStandardCompression) {
        this.applyStandardCompression = applyStandardCompression;
        return this;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback is optional, and s may be null.
        if (callback != null) {
            callback.onBitmapCompress(s);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public BitmapToBase64Converter setAutoCompressionBySize(boolean autoCompressionBySize) {
        this.autoCompressionBySize = autoCompressionBySize;
        return this;
    }

    public BitmapToBase64Converter setCallback(BitmapToBase64Converter.Callback callback) {
        this.callback = callback;
        return this;
    }

    public BitmapToBase64Converter shouldRecycleBitmap(boolean shouldRecycleBitmap) {
        this.shouldRecycleBitmap = shouldRecycleBitmap;
        return this;
    }

    public interface Callback {
        void onBitmapCompress(String s);
    }
}

package com.britetro.bizcrum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/**
 * Lets the user pick an image from the gallery or take a photo, and reads the result back as a
 * bitmap. The photo is written to one file in the app's cache, shared with the camera app through
 * the app's file provider.
 */
public class ImagePickerJv {

    private static final String TAG = "ImagePicker";
    private static final String CAPTURE_FILE = "picked_image.jpg";
    /** Longest side, in pixels, of a scaled-down result. */
    private static final int MAX_SIDE = 1024;

    /**
     * A chooser offering the gallery and, when a context is given, the camera.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(pickIntent, null);
        if (context != null) {
            try {
                Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri(context));
                takePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhoto});
            } catch (IllegalArgumentException e) {
                // No file provider covers the cache folder: only the gallery is offered.
                Log.e(TAG, e.toString());
            }
        }
        return chooser;
    }

    /**
     * The picked or captured image, or null when the user cancelled or it can't be read.
     *
     * @param scaleDown whether to shrink the image so that its longest side is at most 1024 px
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent data, boolean scaleDown) {
        if (context == null || resultCode != Activity.RESULT_OK) {
            return null;
        }
        File captureFile = getCaptureFile(context);
        boolean fromCamera = data == null || data.getData() == null
                || data.getData().toString().contains(captureFile.getName());
        Uri uri = fromCamera ? Uri.fromFile(captureFile) : data.getData();
        return decode(context, uri, scaleDown);
    }

    static File getCaptureFile(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, CAPTURE_FILE);
    }

    static Uri getCaptureUri(Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getCaptureFile(context));
    }

    static Bitmap decode(Context context, Uri uri, boolean scaleDown) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (scaleDown) {
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) > MAX_SIDE * sample) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }
}

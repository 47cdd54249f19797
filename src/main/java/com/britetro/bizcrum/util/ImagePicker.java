package com.britetro.bizcrum.util;

/**
 * The same gallery-or-camera image picker as {@link ImagePickerJv}, under the name the profile
 * screen uses.
 */
public class ImagePicker extends ImagePickerJv {
}

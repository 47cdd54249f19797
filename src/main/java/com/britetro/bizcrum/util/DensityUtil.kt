package com.britetro.bizcrum.util

import android.content.res.Resources
import android.util.DisplayMetrics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object DensityUtil {

    // density of the device
    @JvmStatic
    val deviceDensity: String
        get() {

            // Resources.getSystem() gives system-wide metrics rather than the app's own. Only
            // exact bucket values match, so in-between densities such as 420, and DENSITY_TV, fall
            // to "Not found".
            return when (Resources.getSystem().displayMetrics.densityDpi) {
                DisplayMetrics.DENSITY_LOW -> "0.75 ldpi"
                DisplayMetrics.DENSITY_MEDIUM -> "1.0 mdpi"
                DisplayMetrics.DENSITY_HIGH -> "1.5 hdpi"
                DisplayMetrics.DENSITY_XHIGH -> "2.0 xhdpi"
                DisplayMetrics.DENSITY_XXHIGH -> "3.0 xxhdpi"
                DisplayMetrics.DENSITY_XXXHIGH -> "4.0 xxxhdpi"
                else -> "Not found"
            }
        }

    // function to get the PPI (Pixels per inch) of an Device
    @JvmStatic
    fun getScreenPpi(): String {
        val metrics = Resources.getSystem().displayMetrics

        // Averages physical horizontal and vertical DPI. For example, 400 and 402 give "401.0".
        val dip = (metrics.xdpi + metrics.ydpi) / 2.0f

        // Returned as unrounded float text.
        return dip.toString()
    }

    // function to check if the device is LDPI or not
    fun isLdpi(): Boolean {
        // Each is* check tests equality, so a density between buckets makes every one false.
        return Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW
    }

    // function to check if the device is MDPI or not
    fun isMdpi(): Boolean {
        return Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
    }

    // function to check if the device is TVDPI or not
    fun isTvdpi(): Boolean {
        return Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_TV
    }

    // function to check if the device is HDPI or not
    fun isHdpi(): Boolean {
        return Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH
    }

    // function to check if the device is XHDPI or not
    fun isXhdpi(): Boolean {
        return Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH
    }

    // whether the device is XXHDPI or not
    @JvmStatic
    val isXXhdpi: Boolean
        get() = Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH

    // whether the device is XXXHDPI or not
    @JvmStatic
    val isXXXhdpi: Boolean
        get() = Resources.getSystem().displayMetrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH
}

/*
 * A VideoView that fits its measured size to the video's aspect ratio within the space it is
 * offered. setVideoSize stores the dimensions and requests a new layout, and onMeasure then
 * shrinks whichever side is too long.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class FullScreenVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0


     override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        val videoAspectRatio = videoWidth.toFloat() / videoHeight

        if (videoWidth > 0 && videoHeight > 0) {
            // For example, 1080x1920 offered for a 1920x1080 video (ratio about 1.78): 1080 is
            // less than 3413, so height becomes about 607. Until both video sizes are positive,
            // the offered size is used unchanged.
            if (width > height * videoAspectRatio) {
                width = (height * videoAspectRatio).toInt()
            } else {
                height = (width / videoAspectRatio).toInt()
            }
        }

        setMeasuredDimension(width, height)
    }

    fun setVideoSize(width: Int, height: Int) {
        this.videoWidth = width
        this.videoHeight = height

        requestLayout()  // Ensures onMeasure is called again
    }
}

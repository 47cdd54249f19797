package com.dranevik.utplayer.core.ui.views

/**
 * A listener notified when the user seeks inside the seek bar.
 */
interface YouTubePlayerSeekBarListener {
    /**
     * Called by the seek bar when the user has changed the seek time.
     *
     * @param time the time to seek to
     */
    fun seekTo(time: Float)
}

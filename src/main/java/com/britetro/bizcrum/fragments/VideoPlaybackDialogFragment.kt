/*
 * Shows a promo's YouTube video in a dialog sized from the screen width, with a thumbnail image
 * and a play button over the player. The factory puts the title and the PromoItem into the
 * arguments, and onCreate reads the PromoItem back. onCreateView wires the views and adds a
 * listener whose onReady cues the extracted video id, keeps the player, registers the fragment
 * itself as a second listener and starts playback. The fragment's own onStateChange records the
 * latest state, and onClick uses it to choose between pause and play. onResume sizes the window
 * and loads the thumbnail, which is shown again when the video ends.
 */
package com.britetro.bizcrum.fragments

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranevik.utplayer.core.player.PlayerConstants.PlaybackQuality
import com.dranevik.utplayer.core.player.PlayerConstants.PlaybackRate
import com.dranevik.utplayer.core.player.PlayerConstants.PlayerError
import com.dranevik.utplayer.core.player.PlayerConstants.PlayerState
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener
import com.dranevik.utplayer.core.player.views.YouTubePlayerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.PromoItem
import com.britetro.bizcrum.models.VideoHelper

class VideoPlaybackDialogFragment : DialogFragment(), YouTubePlayerListener, View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(title: String?, promoInfo: PromoItem?): VideoPlaybackDialogFragment {
            val f = VideoPlaybackDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            // The key is the class's simple name, and onCreate must read the PromoItem back with
            // the same key.
            args.putParcelable(PromoItem::class.java.simpleName, promoInfo)
            f.arguments = args
            return f
        }
    }

    private var url: String? = null
    /**
     * Set only by the fragment's own onStateChange, which is registered in onReady, so it stays
     * null until the first state change after the player is ready.
     */
    private var state: PlayerState? = null

    /**
     * Stores a reference to player after it is initialized,
     * so we can do things like call [YouTubePlayer.pause] or [YouTubePlayer.play]
     * when the play/pause button is clicked.
     */
    private var initializedYouTubePlayer: YouTubePlayer? = null
    private var promoInfo: PromoItem? = null

    private lateinit var youTubePlayerView: YouTubePlayerView
    private lateinit var imageView: ImageView
    private lateinit var progressBar: View
    private lateinit var playButton: ImageView

    /**
     * Does nothing until onReady has stored the player; otherwise it hides the thumbnail and shows
     * the play button so playback can be resumed.
     */
    private fun setPause() {
        if (initializedYouTubePlayer != null) {
            imageView.visibility = View.GONE
            playButton.visibility = View.VISIBLE
            youTubePlayerView.visibility = View.VISIBLE
            initializedYouTubePlayer?.pause()
        }
    }

    /**
     * Same guard as setPause, but the play button is hidden while the video plays.
     */
    private fun setPlay() {
        if (initializedYouTubePlayer != null) {
            imageView.visibility = View.GONE
            playButton.visibility = View.GONE
            youTubePlayerView.visibility = View.VISIBLE
            initializedYouTubePlayer?.play()
        }
    }

    val isFragmentActive: Boolean
        /**
         * Use this method to verify whether to update the UI on this fragment
         *
         * @return :: true to update UI that is bound to this fragment else do not
         */
        get() = activity != null && !requireActivity().isFinishing && !isRemoving && !isDetached && isAdded

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onClick(v: View) {
        if (v.id == R.id.playButton) {
            if (initializedYouTubePlayer != null) {
                // Any state other than PLAYING leads to play, including null before the first
                // callback and ENDED after the video finishes.
                if (state == PlayerState.PLAYING) {
                    setPause()
                } else {
                    setPlay()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            promoInfo = bundle.getParcelable(PromoItem::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewPlayVideo = inflater.inflate(R.layout.fragment_video_playback_dialog_layout, container)
        youTubePlayerView = viewPlayVideo.findViewById(R.id.youtube_player_view)
        imageView = viewPlayVideo.findViewById(R.id.image)
        progressBar = viewPlayVideo.findViewById(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        playButton = viewPlayVideo.findViewById(R.id.playButton)
        playButton.visibility = View.GONE
        // Registers the player view as an observer, so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Player callbacks can arrive after the dialog is dismissed, and this guard keeps
                // them from touching the views then.
                if (!isFragmentActive) {
                    return
                }
                progressBar.visibility = View.GONE
                // If no id can be extracted, nothing is cued, but the player is still stored and
                // setPlay is still called.
                val videoId = VideoHelper.extractYoutubeVideoId(promoInfo?.targetContent)

                videoId?.let {
                    // Cues the video at 0 seconds.
                    youTubePlayer.cueVideo(videoId, 0f)
                }

                initializedYouTubePlayer = youTubePlayer
                // Because the fragment is added only here, its own onReady never handles this
                // event, and its onStateChange sees only the states that follow.
                initializedYouTubePlayer?.addListener(this@VideoPlaybackDialogFragment)
                playButton.visibility = View.VISIBLE
                playButton.setOnClickListener(this@VideoPlaybackDialogFragment)
                // Playback starts right after cueing, so the user does not need to press the
                // button first.
                setPlay()
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, newState: PlayerState) {
                super.onStateChange(youTubePlayer, newState)
                if (!isFragmentActive) {
                    return
                }
                // After the video ends, the thumbnail and play button come back and the player is
                // hidden. The next click sees ENDED and calls setPlay, which hides the thumbnail
                // again.
                if (newState == PlayerState.ENDED) {
                    imageView.visibility = View.VISIBLE
                    playButton.visibility = View.VISIBLE
                    youTubePlayerView.visibility = View.GONE
                }
            }
        })
        return viewPlayVideo
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    override fun onPause() {
        super.onPause()
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}
    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onResume() {
        // The window is sized before super.onResume, each time the fragment resumes.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val size = Point()
                val display = window.windowManager.defaultDisplay
                display.getSize(size)
                val width = size.x
                // Width is 95% of the display width, and height is three quarters of that width.
                // For example, 1080 gives 1026 by 769, because the integer division drops the .5.
                window.setLayout((width * 0.95).toInt(), (width * 0.95).toInt() * 3 / 4)
                window.setGravity(Gravity.CENTER)
            }
        }
        super.onResume()
        // The thumbnail is loaded only for promos with a YouTube URL. The same drawable serves as
        // both the placeholder and the error image.
        if (promoInfo?.hasYoutubeVideoUrl() == true) {
            val url = VideoHelper.getThumbnailUrl(VideoHelper.extractYoutubeVideoId(promoInfo?.targetContent), true)
            Glide.with(requireActivity())
                .load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(imageView)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Only records the state; the UI reaction to ENDED is in the listener added in
        // onCreateView.
        this.state = state
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

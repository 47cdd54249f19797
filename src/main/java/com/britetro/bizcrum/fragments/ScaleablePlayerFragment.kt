/*
 * Shows a video thumbnail with a play button, and swaps it for an embedded YouTube player when the
 * button is tapped. Arguments written by newInstance are read in onCreate, where the video URL is
 * reduced to an 11-character id. onCreateView wires the player view; once the player reports
 * ready, the video is only cued, not started. A tap on the play button hides the image and starts
 * playback, and when playback ends the image and button return and the player view is hidden. The
 * image is loaded in onResume, and the player is paused whenever the fragment stops being
 * menu-visible.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranevik.utplayer.core.player.PlayerConstants
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener
import com.dranevik.utplayer.core.player.views.YouTubePlayerView
import com.britetro.bizcrum.R

class ScaleablePlayerFragment : BaseFragment(), View.OnClickListener, YouTubePlayerListener {
    private lateinit var youTubePlayerView: YouTubePlayerView
    private lateinit var imageView: ImageView
    /**
     * Null until the player's onReady fires; until then the click handler and setMenuVisibility do
     * nothing.
     */
    private var initializedYouTubePlayer: YouTubePlayer? = null
    private lateinit var playButton: ImageView
    private lateinit var progressBar: View
    /**
     * Starts empty but becomes null when the URL is empty or has no matching id; onReady then cues
     * an empty id.
     */
    private var videoId: String? = ""
    private var url: String? = null
    private var position = -1

    fun getVideoId(videoUrl: String?): String? {
        return if (!videoUrl.isNullOrEmpty()) {
            val pattern = "(?:\\/|%3D|v=|vi=)([0-9A-Za-z_-]{11})(?:[%#?&]|\$)"
            val result = pattern.toRegex().find(videoUrl)
            result?.groupValues?.get(1)
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing key gives "", which getVideoId turns into null.
            val videoUrl = args.getString("VIDEO_URL", "")
            try {
                videoId = getVideoId(videoUrl)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
            url = args.getString("IMAGE_URL")
            position = args.getInt("IMAGE_POSITION", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView: ViewGroup = inflater.inflate(R.layout.fragment_player_view, container, false) as ViewGroup
        youTubePlayerView = fragmentView.findViewById(R.id.youtube_player_view)
        imageView = fragmentView.findViewById(R.id.image)
        progressBar = fragmentView.findViewById(R.id.progressBar)
        // The spinner shows until the player reports ready, and the play button stays hidden so it
        // cannot be tapped before a player exists.
        progressBar.visibility = View.VISIBLE

        playButton = fragmentView.findViewById(R.id.playButton)
        playButton.visibility = View.GONE
        // Registers the player view so it follows this fragment's view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            // Skipped when the fragment is no longer active, so a late ready callback neither
            // touches views nor stores the player.
            override fun onReady(youTubePlayer: YouTubePlayer) {
                if (!isFragmentActive) {
                    return
                }
                progressBar.visibility = View.GONE
                // cueVideo loads the video at 0 seconds without playing; playback starts only from
                // onClick.
                youTubePlayer.cueVideo(videoId ?: "", 0f)
                initializedYouTubePlayer = youTubePlayer
                // Registers the fragment's own listener methods in addition to this anonymous
                // listener.
                initializedYouTubePlayer?.addListener(this@ScaleablePlayerFragment)
                playButton.visibility = View.VISIBLE
                playButton.setOnClickListener(this@ScaleablePlayerFragment)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                if (!isFragmentActive) {
                    return
                }
                // On ENDED the screen returns to the thumbnail-and-play-button state, so another
                // tap replays through onClick.
                if (state == PlayerConstants.PlayerState.ENDED) {
                    imageView.visibility = View.VISIBLE
                    playButton.visibility = View.VISIBLE
                    youTubePlayerView.visibility = View.GONE
                }
            }
        })
        return fragmentView
    }

    override fun onError(youTubePlayer: YouTubePlayer, playerError: PlayerConstants.PlayerError) {
    }

    override fun onResume() {
        super.onResume()

        // Loaded on every resume; the same drawable serves as the placeholder while loading and as
        // the fallback on failure.
        Glide.with(requireActivity()).load(url).centerCrop().apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big)).apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(imageView)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Pauses playback when the fragment is marked not menu-visible, and does nothing before
        // the player is ready.
        if (!menuVisible && initializedYouTubePlayer != null) {
            initializedYouTubePlayer?.pause()
        }
    }

    /**
     * Only the play button is handled, and only after onReady has stored the player.
     */
    override fun onClick(v: View) {
        if ((v.id == R.id.playButton) && initializedYouTubePlayer != null) {
            imageView.visibility = View.GONE
            playButton.visibility = View.GONE
            youTubePlayerView.visibility = View.VISIBLE
            initializedYouTubePlayer?.play()
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, playerState: PlayerConstants.PlayerState) {
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, s: String) {
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
    }

    companion object {
        private val TAG = ScaleablePlayerFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(videoUrl: String?, url: String?, position: Int): ScaleablePlayerFragment {
            val bundle = Bundle()
            bundle.putString("VIDEO_URL", videoUrl)
            bundle.putString("IMAGE_URL", url)
            bundle.putInt("IMAGE_POSITION", position)
            val obj = ScaleablePlayerFragment()
            obj.arguments = bundle
            return obj
        }
    }
}

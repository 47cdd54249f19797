/*
 * Plays one video with a thumbnail image over it. A YouTube URL plays in an embedded YouTube
 * player view, and any other URL plays in ExoPlayer. newInstance stores the URLs and position in
 * the arguments, and onCreate turns the video URL into videoId and picks the mode. onCreateView
 * builds the matching player and shows the play button once playback can start. onClick swaps the
 * thumbnail for the player. The ExoPlayer lives from onCreateView to onDestroyView and is paused
 * in onPause and whenever setMenuVisibility(false) is called.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranevik.utplayer.core.player.PlayerConstants
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener
import com.dranevik.utplayer.core.player.views.YouTubePlayerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isYouTubeUrl
import com.britetro.bizcrum.util.showIt

class PlayerFragment : BaseFragment(), View.OnClickListener, YouTubePlayerListener {

    private lateinit var youTubePlayerView: YouTubePlayerView

    private lateinit var imageView: ImageView

    private lateinit var playButton: ImageView

    private lateinit var playerView: PlayerView

    private var player: ExoPlayer? = null

    /**
     * Holds the extracted 11-character id in YouTube mode and the whole URL in ExoPlayer mode. It
     * is null when extraction finds no match, and then neither player is set up and the progress
     * bar stays visible.
     */
    private var videoId: String? = ""

    private var url: String? = null

    private var initializedYouTubePlayer: YouTubePlayer? = null

    /**
     * Stays true when there are no arguments; with videoId "" neither branch in onCreateView runs.
     */
    private var isYoutubeVideoUrl = true

    private var position = -1

    companion object {

        private val TAG: String = PlayerFragment::class.java.simpleName

        /**
         * The keys written here must match the keys read in onCreate. A missing position is later
         * read as -1.
         */
        fun newInstance(videoUrl: String?, url: String?, position: Int): PlayerFragment {
            val bundle = Bundle().apply {
                putString("VIDEO_URL", videoUrl)
                putString("IMAGE_URL", url)
                putInt("IMAGE_POSITION", position)
            }
            val playerFragment = PlayerFragment()
            playerFragment.arguments = bundle
            return playerFragment
        }
    }

    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "" default covers both a missing key and a null value, so videoUrl is never null
            // here.
            val videoUrl = requireArguments().getString("VIDEO_URL", "")
            isYoutubeVideoUrl = videoUrl.isYouTubeUrl()
            if (isYoutubeVideoUrl) {
                try {
                    // getVideoId returns null rather than throwing when nothing matches, so a
                    // malformed YouTube URL leaves videoId null.
                    videoId = getVideoId(videoUrl)
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            } else {
                videoId = videoUrl
            }
            url = requireArguments().getString("IMAGE_URL")
            position = requireArguments().getInt("IMAGE_POSITION", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_player_view, container, false) as ViewGroup
        youTubePlayerView = view.findViewById(R.id.youtube_player_view)
        this.imageView = view.findViewById(R.id.image)
        this.progressBar = view.findViewById(R.id.progressBar)
        this.progressBar.visibility = View.VISIBLE
        this.playButton = view.findViewById(R.id.playButton)
        this.playButton.visibility = View.GONE

        // Registers the view as an observer so it receives this fragment's view lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(youTubePlayerView)
        playerView = view.findViewById(R.id.playerView)

        // ExoPlayer mode needs a non-empty URL; YouTube mode is the else-branch and also needs a
        // non-empty id.
        if (!isYoutubeVideoUrl && !videoId.isNullOrEmpty()) {
            player = ExoPlayer.Builder(requireContext()).build()
            playerView.player = player
            val mediaItem = MediaItem.fromUri(videoId!!)
            player?.apply {
                setMediaItem(mediaItem)
                // prepare() only loads the media without starting it, so the play button can be
                // shown at once rather than after a ready callback.
                prepare()
            }
            this.progressBar.hideIt()
            this.playButton.visibility = View.VISIBLE
            this.playButton.setOnClickListener(this@PlayerFragment)
            return view
        } else if (!videoId.isNullOrEmpty()) {
            youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // onReady arrives asynchronously, so the views are only touched while
                    // isFragmentActive() returns true.
                    if (!isFragmentActive())
                        return
                    progressBar.visibility = View.GONE
                    // cueVideo loads the video at 0 seconds without starting it; playback waits
                    // for the play button.
                    youTubePlayer.cueVideo(videoId ?: "", 0f)
                    // Until this is set, onClick ignores taps in YouTube mode.
                    initializedYouTubePlayer = youTubePlayer
                    initializedYouTubePlayer?.addListener(this@PlayerFragment)
                    playButton.visibility = View.VISIBLE
                    playButton.setOnClickListener(this@PlayerFragment)
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    super.onStateChange(youTubePlayer, state)

                    if (!isFragmentActive())
                        return

                    // When a video ends, the thumbnail and play button return and the player view
                    // hides. Another tap calls play() on the stored player again.
                    if (state == PlayerConstants.PlayerState.ENDED) {
                        imageView.visibility = View.VISIBLE
                        playButton.visibility = View.VISIBLE
                        youTubePlayerView.visibility = View.GONE
                    }
                }

            })
        }
        return view
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    @UnstableApi
    override fun onClick(v: View) {
        // In YouTube mode the thumbnail is hidden and the player view is shown before play(), so
        // the video is never playing behind the image.
        if (v.id == R.id.playButton) {
            if (isYoutubeVideoUrl) {
                if (initializedYouTubePlayer != null) {
                    imageView.visibility = View.GONE
                    playButton.visibility = View.GONE
                    youTubePlayerView.visibility = View.VISIBLE
                    initializedYouTubePlayer?.play()
                }
            } else {
                if (playButton.visibility == View.VISIBLE) {
                    // The thumbnail, button and spinner are hidden so the PlayerView underneath is
                    // visible while ExoPlayer plays.
                    imageView.hideIt()
                    playButton.hideIt()
                    progressBar.hideIt()
                    player?.play()
                    playButton.hideIt()
                } else {
                    player?.stop()
                    playButton.showIt()
                }
            }
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {

    }

    override fun onError(youTubePlayer: YouTubePlayer, playerError: PlayerConstants.PlayerError) {

    }

    override fun onPause() {
        super.onPause()
        // Only the ExoPlayer is paused here; in YouTube mode it does nothing.
        if (!isYoutubeVideoUrl) player?.pause()
    }

    override fun onDestroyView() {
        // The player is detached from the view before release. Setting the field to null turns
        // later pause calls from onPause or setMenuVisibility into no-ops.
        playerView.player = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {

    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {

    }

    override fun onReady(youTubePlayer: YouTubePlayer) {

    }

    override fun onResume() {
        super.onResume()
        // The thumbnail is reloaded on every resume. Because the placeholder and error drawables
        // are the same icon, a null or failing url still shows that icon.
        Glide.with(requireActivity()).load(url)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(this.imageView)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, playerState: PlayerConstants.PlayerState) {

    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, s: String) {

    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

    }

    // Extracts the 11-character YouTube video id from the given URL
    @Throws(Exception::class)
    fun getVideoId(videoUrl: String?): String? {
        if (!videoUrl.isNullOrEmpty()) {
            val pattern = "(?:\\/|%3D|v=|vi=)([0-9A-Za-z_-]{11})(?:[%#?&]|\$)"
            // find returns the first match only, so an earlier qualifying 11-character run would
            // win over a later "v=" value.
            val result = Regex(pattern).find(videoUrl)
            if (result != null) {
                return result.groupValues[1]
            }
        }
        return null
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // When this fragment's menu is hidden, both players are paused. The YouTube player is
        // paused only once onReady has stored it.
        if (!menuVisible) {
            initializedYouTubePlayer?.pause()
        }
        if (!menuVisible && !isYoutubeVideoUrl) {
            player?.pause()
        }
    }

}

/*
 * Shows a single product reel: an embedded YouTube player plus the product's name, prices and
 * action buttons, with a shimmer shown instead while the product is still loading. onCreate reads
 * the product, position and seller type from the arguments that newInstance wrote. updateUi binds
 * the views and registers a player listener whose onReady cues the video, stores the player,
 * attaches this fragment as a second listener and starts playback. Both listeners record the
 * latest player state, and onCurrentSecond records the playback position. onClick uses the stored
 * state to toggle play and pause, and onPause pauses the player and then reports the watched
 * seconds to the server.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dranevik.utplayer.core.player.PlayerConstants
import com.dranevik.utplayer.core.player.PlayerConstants.PlaybackQuality
import com.dranevik.utplayer.core.player.PlayerConstants.PlaybackRate
import com.dranevik.utplayer.core.player.PlayerConstants.PlayerError
import com.dranevik.utplayer.core.player.PlayerConstants.PlayerState
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.api.models.CheckMobileResponse
import com.britetro.bizcrum.api.models.ReelViewedReq
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ProductDetailShareBottomSheet
import com.britetro.bizcrum.databinding.FragmentProductVideoBinding
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.VideoHelper
import com.britetro.bizcrum.models.productDetail.ProductDetailsV2
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.addLocalCurrency
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showStrikeThrough
import com.britetro.bizcrum.util.toastIt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bundle keys written by newInstance and read back in onCreate. Both sides must use the same
 * string, or the value reads back as null or 0.
 */
private const val PRODUCT_VIDEO = "productVideo"
private const val POSITION = "position"
private const val SELLER_TYPE = "seller_type"

class ProductVideoFragment : Fragment(), YouTubePlayerListener, View.OnClickListener {
    private var productVideo: ProductDetailsV2? = null
    /**
     * Position is one-based: onCreate stores the argument plus one, so index 0 becomes 1. It is
     * passed on when opening product details.
     */
    private var position: Int? = null
    private var sellerType: String? = null

    private var _binding: FragmentProductVideoBinding? = null
    /**
     * Non-null view of _binding. It is valid only between onCreateView and onDestroyView and
     * throws NullPointerException outside that window.
     */
    private val binding get() = _binding!!
    var listener: TapListener<ProductDetailsV2>? = null

    /**
     * Last player state reported by either state listener. onClick reads it to choose between
     * pausing and playing.
     */
    private var state: PlayerConstants.PlayerState? = null
    /**
     * Assigned only in onReady. Until then setPlay, setPause and onClick do nothing.
     */
    private var initializedYouTubePlayer: YouTubePlayer? = null
    /**
     * Latest playback second from onCurrentSecond, sent as the watch time when the fragment
     * pauses.
     */
    private var currentSeconds: Float? = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productVideo = it.getParcelable(PRODUCT_VIDEO)
            // A missing key reads as 0, so the position defaults to 1.
            position = it.getInt(POSITION) + 1
            sellerType = it.getString(SELLER_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProductVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUi()
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSeconds = second
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held. Any binding access after this throws.
        _binding = null
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {

    }

    override fun onPause() {
        super.onPause()
        // Playback is paused first, then the last recorded second is reported; for example, if the
        // player last reported 12.5, the request carries watchTime 12.5.
        setPause()
        reelViewedApi()
    }

    // Reports how far the reel was watched
    private fun reelViewedApi() {
        // The report is skipped when there is no connection. The response is ignored, and a
        // failure is only logged.
        if (Methods.isInternetConnected(requireActivity(), true)) {
            ApiClient.getApiInterface()?.reelViewed(
                ReelViewedReq(
                    productId = productVideo?.productId,
                    variantId = productVideo?.id,
                    watchTime = currentSeconds ?: 0f,
                )
            )?.enqueue(object : Callback<CheckMobileResponse> {
                override fun onResponse(
                    call: Call<CheckMobileResponse>,
                    response: Response<CheckMobileResponse>
                ) {
                }

                override fun onFailure(call: Call<CheckMobileResponse>, t: Throwable) {
                    Log.e("TAG", t.toString(), t)
                }
            })
        }
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate
    ) {
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerState
    ) {
        // Receives events because onReady registers this fragment with addListener. It keeps state
        // updated alongside the anonymous listener.
        this@ProductVideoFragment.state = state
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onClick(v: View) {
        if (initializedYouTubePlayer != null) {
            // Any state other than PLAYING, such as PAUSED, ENDED or null before the first change,
            // leads to setPlay.
            if (state == PlayerState.PLAYING) setPause()
            else setPlay()

        }
    }

    private fun setPause() {
        if (initializedYouTubePlayer != null) {
            // The play button is shown over the player, which stays visible.
            binding.playButton.visibility = View.VISIBLE
            binding.youtubePlayerView.visibility = View.VISIBLE
            initializedYouTubePlayer?.pause()
        }
    }

    private fun setPlay() {
        if (initializedYouTubePlayer != null) {
            binding.playButton.visibility = View.GONE
            // The player view is made visible again because the ENDED handler hides it.
            binding.youtubePlayerView.visibility = View.VISIBLE
            initializedYouTubePlayer?.play()
        }
    }

    private fun setupYoutubePlayer() {
        binding.youtubePlayerView.addYouTubePlayerListener(object :
            AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val videoId = VideoHelper.extractYoutubeVideoId(productVideo?.videoUrl)
                // If no id can be extracted, nothing is cued, but the player is still stored and
                // setPlay still runs.
                if (videoId != null) {
                    youTubePlayer.cueVideo(videoId, 0f)
                }
                initializedYouTubePlayer = youTubePlayer
                // This registration routes onCurrentSecond and onStateChange to the fragment,
                // which feeds currentSeconds and state.
                initializedYouTubePlayer?.addListener(this@ProductVideoFragment)
                binding.playButton.visibility = View.VISIBLE
                binding.playButton.setOnClickListener(this@ProductVideoFragment)
                // Playback starts right away, which hides the play button that the line above made
                // visible.
                setPlay()
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                super.onStateChange(youTubePlayer, state)
                this@ProductVideoFragment.state = state
                // Playback starts automatically only while the fragment is visible, so a page that
                // is not shown does not start playing.
                if (state == PlayerState.UNSTARTED && isVisible) {
                    setPlay()
                }
                if (state == PlayerState.ENDED) {
                    // At the end of the video the player view is hidden and the play button is
                    // shown; tapping it calls setPlay, which shows the view again and plays.
                    binding.playButton.visibility = View.VISIBLE
                    binding.youtubePlayerView.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Replaces the product and rebinds the views. It must run while the view exists, because
     * updateUi reads binding.
     */
    fun updateData(productDetailsV2: ProductDetailsV2) {
        productVideo = productDetailsV2
        updateUi()
    }

    fun updateUi() {
        // isLoading true shows only the shimmer. False or a null product shows the data layout.
        if (productVideo?.isLoading == true) {
            binding.shimmer.visibility = View.VISIBLE
            binding.dataUi.visibility = View.GONE
        } else {
            binding.dataUi.visibility = View.VISIBLE
            binding.shimmer.visibility = View.GONE

            // Until onReady stores the player, a tap here does nothing, because onClick checks
            // initializedYouTubePlayer.
            binding.playButton.setOnClickListener(this)
            // Binds the player view to the view lifecycle, not the fragment lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(binding.youtubePlayerView)
            // The button stays hidden until onReady makes it visible.
            binding.playButton.hideIt()
            setupYoutubePlayer()

            binding.prodTitleTv.text = productVideo?.productName
            binding.prodPriceTv.text = productVideo?.mrp.addLocalCurrency()
            binding.prodStrikePriceTv.text =
                productVideo?.displayStrikePrice.addLocalCurrency()
            binding.prodStrikePriceTv.showStrikeThrough(true)
            binding.prodSellPriceTv.text =
                productVideo?.displaySkPrice.addLocalCurrency()

            binding.buyNowBtn.setOnClickListener {
                "Unhandled coz ATT Removed".toastIt(context)
            }

            binding.prodVideoDetailTv.setOnClickListener {
                activity?.let {
                    // Navigation happens only when the host is DynamicHomeActivity. A missing id
                    // or position falls back to 0.
                    if (it is DynamicHomeActivity) {
                        it.navigateToProductDetails(
                            ExtraParams(),
                            productVideo?.id ?: 0,
                            position ?: 0
                        )
                    }
                }
            }

            binding.prodFavIv.setOnClickListener {
            }

            binding.prodShareIv.setOnClickListener {
                val share =
                    ProductDetailShareBottomSheet(
                        productVideo,
                        productVideo?.shareInfo,
                        sellerType,
                        productVideo?.id, productVideo?.productScore
                    )
                share.show(
                    fragmentManager ?: return@setOnClickListener,
                    "SHARE_PROD_DETAIL"
                )
            }
        }
    }

    companion object {
        /**
         * Stores the product, the zero-based position and the seller type in arguments, and
         * onCreate reads them back under the same keys.
         */
        @JvmStatic
        fun newInstance(videoUrl: ProductDetailsV2?, position: Int, sellerType: String?) =
            ProductVideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        PRODUCT_VIDEO,
                        videoUrl
                    )
                    putInt(POSITION, position)
                    putString(SELLER_TYPE, sellerType)
                }
            }
    }
}

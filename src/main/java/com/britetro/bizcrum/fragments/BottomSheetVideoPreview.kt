/*
 * Shows a bottom sheet that plays a YouTube video and an HTML description for a tag, both fetched
 * from the server. newInstance packs a PromoItem, an id and a type into the arguments, and
 * onCreate reads them back. onCreateView binds the title and starts player setup if the item
 * already has a video URL. It then checks connectivity and requests tag info. The response fills
 * in the description and, if no player is ready yet, supplies the video URL. Once the player is
 * ready, the play button toggles play and pause using the last state sent to this fragment's own
 * listener.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranevik.utplayer.core.player.PlayerConstants
import com.dranevik.utplayer.core.player.PlayerConstants.PlaybackQuality
import com.dranevik.utplayer.core.player.PlayerConstants.PlaybackRate
import com.dranevik.utplayer.core.player.PlayerConstants.PlayerError
import com.dranevik.utplayer.core.player.PlayerConstants.PlayerState
import com.dranevik.utplayer.core.player.YouTubePlayer
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.BottomsheetVideoPreviewBinding
import com.britetro.bizcrum.models.PromoItem
import com.britetro.bizcrum.models.TagInfoRequest
import com.britetro.bizcrum.models.TagInfoResponse
import com.britetro.bizcrum.models.VideoHelper
import com.britetro.bizcrum.tools.Methods
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements YouTubePlayerListener so the ready player can report events to it through addListener
 * in onReady; of these callbacks only onStateChange stores anything.
 */
class BottomSheetVideoPreview : BaseBottomSheetDialogFragment(),
        YouTubePlayerListener, View.OnClickListener {

    private lateinit var binding: BottomsheetVideoPreviewBinding
    private var mCallback: BottomSheetCallback? = null
    /**
     * Assigned only inside the readiness callback, so it stays null until the player is ready;
     * setPlay, setPause and onClick do nothing while it is null.
     */
    private var initializedYouTubePlayer: YouTubePlayer? = null
    private var promoInfo: PromoItem? = null
    /**
     * Last state from this fragment's own listener; it stays null until the player reports a
     * change.
     */
    private var state: PlayerState? = null
    private var handler: Handler? = null
    private var tagInfoType: String? = null
    private var tagInfoId: Int?=null
    /**
     * The URL the readiness callback will cue; each setupYoutubePlayer call before onReady
     * replaces it, so the last URL passed wins.
     */
    private var pendingVideoUrl: String? = null
    /**
     * Keeps a second readiness listener from being added to the same player view; it is reset in
     * onCreateView because each new binding brings a new view.
     */
    private var playerListenerAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // The keys read here must match those written in newInstance; getInt yields 0 when "id" is
        // absent.
        if (arguments != null) {
            promoInfo = requireArguments().getParcelable(PromoItem::class.java.simpleName)
            tagInfoId = requireArguments().getInt("id")
            tagInfoType = requireArguments().getString("type")
        }
    }

    private fun checkAndLoad() {
        // The spinner is shown before the connectivity check; with no connection the whole sheet
        // is dismissed instead of left loading.
        showProgress()
        if (Methods.isInternetConnected(requireContext())) {
            load()
        } else {
            dismiss()
        }
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideVideoProgress() {
        binding.videoProgress.visibility = View.GONE
    }

    private fun load() {
        // If getApiInterface returns null, nothing is enqueued and the progress bar stays visible.
        val call = ApiClient.getApiInterface()?.getTagInfo(TagInfoRequest(tagInfoId, tagInfoType))

        call?.enqueue(object : Callback<TagInfoResponse?> {
            override fun onResponse(
                    call: Call<TagInfoResponse?>,
                    response: Response<TagInfoResponse?>
            ) {

                // The reply may arrive after the view is gone; returning early here keeps binding
                // from being touched then.
                if (!isFragmentActive) {
                    return
                }

                hideProgress()
                val tagInfoResponse: TagInfoResponse? = response.body()

                // A null body or a non-success flag only hides the spinner and leaves the rest of
                // the layout as it was.
                if (tagInfoResponse?.isApiSuccess == true) {
                    processTagInfoResponse(tagInfoResponse)
                }
            }

            override fun onFailure(call: Call<TagInfoResponse?>, t: Throwable) {

                if (!isFragmentActive) {
                    return
                }

                hideProgress()
            }
        })
    }

    private fun processTagInfoResponse(tagInfoResponse: TagInfoResponse) {
        val tagInfo: TagInfoResponse.TagInfoData? = tagInfoResponse.data

        if (tagInfo != null) {
            val tagDescHTML: String? = tagInfo.tagDescHTML
            // An empty or null description hides the whole feature container rather than showing
            // blank text.
            if (tagDescHTML != null && tagDescHTML.isNotEmpty()) {
                binding.featureContainer.visibility = View.VISIBLE
                binding.featureDescriptionTv.text = Html.fromHtml(tagDescHTML)
            } else {
                binding.featureContainer.visibility = View.GONE
            }


            // The returned video URL is used only while no player is ready; once one exists, later
            // responses change the description alone.
            if (initializedYouTubePlayer == null) {
                val tagVideoUrl: String? = tagInfo.tagVideoUrl
                if (tagVideoUrl != null && tagVideoUrl.isNotEmpty()) {

                    setPlay()

                    // The server URL is written back into the promo item, so the thumbnail in
                    // onResume and the player both use it.
                    promoInfo?.targetContent = tagVideoUrl
                    showVideoProgress()

                    // The thumbnail placeholder is shown only when the type string equals the
                    // variantId type.
                    if (tagInfoType == TagInfoRequest.TagInfoType.variantId.toString()) {
                        showVideoPlaceHolderIcon(promoInfo?.targetContent)
                    }

                    // If setup already ran from onCreateView, this call only replaces
                    // pendingVideoUrl, which onReady picks up if it has not fired yet.
                    setupYoutubePlayer(promoInfo?.targetContent)
                }
            }
        }
    }

    private fun setPause() {
        if (initializedYouTubePlayer != null) {
            binding.image.visibility = View.GONE
            binding.playButton.visibility = View.VISIBLE
            binding.youtubePlayerView.visibility = View.VISIBLE

            initializedYouTubePlayer?.pause()
        }
    }

    private fun setPlay() {
        if (initializedYouTubePlayer != null) {
            binding.image.visibility = View.GONE
            binding.playButton.visibility = View.GONE
            binding.youtubePlayerView.visibility = View.VISIBLE

            initializedYouTubePlayer?.play()
        }
    }

    /**
     * Opens the sheet collapsed and makes it non-hideable, so it cannot be hidden by dragging.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val sheetLayout: FrameLayout? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

        if (sheetLayout == null) {
            return
        }
        BottomSheetBehavior.from(sheetLayout).state = BottomSheetBehavior.STATE_COLLAPSED
        BottomSheetBehavior.from(sheetLayout).skipCollapsed = false
        BottomSheetBehavior.from(sheetLayout).isHideable = false
    }

    private fun setupYoutubePlayer(videoId: String?) {
        pendingVideoUrl = videoId
        if (playerListenerAdded) {
            return
        }
        playerListenerAdded = true
        binding.youtubePlayerView
                .addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {

                    // Order matters here: the video is cued first, then the player is stored and
                    // this fragment is registered, so the final setPlay finds a non-null player
                    // and starts playback.
                    override fun onReady(youTubePlayer: YouTubePlayer) {

                        if (!isFragmentActive) {
                            return
                        }

                        hideVideoProgress()
                        val videoIdentity: String? = VideoHelper.extractYoutubeVideoId(pendingVideoUrl)
                        // If no id can be extracted, nothing is cued, but the player is still
                        // stored and play is still called.
                        if (videoIdentity != null) {
                            youTubePlayer.cueVideo(videoIdentity, 0f)
                        }

                        initializedYouTubePlayer = youTubePlayer
                        initializedYouTubePlayer?.addListener(this@BottomSheetVideoPreview)

                        binding.playButton.visibility = View.VISIBLE
                        binding.playButton.setOnClickListener(this@BottomSheetVideoPreview)

                        setPlay()
                    }

                    override fun onStateChange(
                            youTubePlayer: YouTubePlayer,
                            state: PlayerConstants.PlayerState
                    ) {
                        super.onStateChange(youTubePlayer, state)
                        if (!isFragmentActive) {
                            return
                        }
                        hideVideoProgress()
                        // When the video ends, the thumbnail and play button come back and the
                        // player is hidden; the next tap goes through setPlay, which shows the
                        // player again.
                        if (state == PlayerState.ENDED) {
                            binding.image.visibility = View.VISIBLE
                            binding.playButton.visibility = View.VISIBLE
                            binding.youtubePlayerView.visibility = View.GONE
                        }
                    }
                })
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun showVideoPlaceHolderIcon(videoUrl: String?) {
        // Glide shows the app icon while the thumbnail loads and again if the load fails,
        // including when no video id was found.
        val videoIdentity: String? = VideoHelper.extractYoutubeVideoId(videoUrl)
        val thumbnailErrorUrl: String? = VideoHelper.getThumbnailUrl(videoIdentity, true)

        Glide.with(requireActivity())
                .load(thumbnailErrorUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(binding.image)
    }

    private fun showVideoProgress() {
        binding.videoProgress.visibility = View.VISIBLE
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {

    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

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

    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without the container; the dialog supplies the parent.
        binding = BottomsheetVideoPreviewBinding.inflate(requireActivity().layoutInflater)
        // A new binding means a new player view with no listener yet, so the guard flag is
        // cleared.
        playerListenerAdded = false
        binding.crossBT.setOnClickListener { dismiss() }
        binding.playButton.setOnClickListener(this)

        this.handler = Handler()
        binding.playButton.visibility = View.GONE
        // The player view observes the fragment lifecycle, so it follows the fragment's lifecycle
        // events.
        lifecycle.addObserver(binding.youtubePlayerView)

        binding.titleTv.text = promoInfo?.subTitle

        val targetContent = promoInfo?.targetContent

        // When the item already carries a URL, player setup starts at once and does not wait for
        // the network reply.
        if (targetContent != null && targetContent.isNotEmpty()) {
            showVideoProgress()
            setupYoutubePlayer(promoInfo?.targetContent)
        }

        checkAndLoad()

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; any other dialog type would
        // throw here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The behavior is set up only once the dialog is shown, because the sheet view is searched
        // for inside the dialog at that point.
        dialog.setOnShowListener { dialogInterface ->
            setupRatio(dialog)
            val behavior = dialog.behavior
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
            })
        }
        return dialog
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Called through addListener in onReady; onClick reads this to choose between pause and
        // play.
        this.state = state
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {

    }

    override fun onClick(v: View) {
        if (v.id == R.id.playButton) {
            initializedYouTubePlayer?.run {
                // Only PLAYING leads to pause; any other state, including null before the first
                // report, leads to play.
                if (state == PlayerState.PLAYING) {
                    setPause()
                } else {
                    setPlay()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        promoInfo?.run {
            // The thumbnail is reloaded on every resume, using targetContent, which may by now
            // hold the server URL.
            if (hasYoutubeVideoUrl()) {
                showVideoPlaceHolderIcon(targetContent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e(TAG, ">>>>>>On Pause called")
    }

    override fun onStop() {
        Log.e(TAG, ">>>>>>On Stop called")
        // Leaving the foreground dismisses the sheet; the state-loss variant avoids an exception
        // when instance state has already been saved.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
    }

    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetCallback?) {
        mCallback = bottomSheetCallback
    }

    interface BottomSheetCallback

    companion object {
        private val TAG = BottomSheetVideoPreview::class.java.simpleName

        @JvmStatic
        fun newInstance(promoInfo: PromoItem?, tagInfoId: Int, tagInfoType: String?): BottomSheetVideoPreview {
            val fragment = BottomSheetVideoPreview()
            val args = Bundle()
            args.putInt("id", tagInfoId)
            args.putString("type", tagInfoType)
            args.putParcelable(PromoItem::class.java.simpleName, promoInfo)
            fragment.arguments = args
            return fragment
        }
    }

}

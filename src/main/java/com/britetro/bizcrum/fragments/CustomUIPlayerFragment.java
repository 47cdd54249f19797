/*
 * Shows a thumbnail with a play button over a YouTube player and starts playback when the button
 * is tapped. onCreate reads the video URL, image URL and position that newInstance stores in the
 * arguments, and turns the URL into a video id. onCreateView configures the player controls, ties
 * the player to the view lifecycle and, in an anonymous ready listener, cues the video, keeps the
 * player and reveals the play button. onResume loads the thumbnail with Glide, a tap hides the
 * thumbnail and plays, and hiding the menu pauses playback. The fragment's own
 * YouTubePlayerListener methods have empty bodies.
 */
package com.britetro.bizcrum.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranevik.utplayer.core.player.PlayerConstants;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.dranevik.utplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener;
import com.dranevik.utplayer.core.player.views.YouTubePlayerView;
import com.dranevik.utplayer.core.ui.PlayerUiController;
import com.britetro.bizcrum.R;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomUIPlayerFragment extends BaseFragment implements View.OnClickListener, YouTubePlayerListener {

    private static final String TAG = CustomUIPlayerFragment.class.getSimpleName();
    private String videoId = "";
    private int position = -1;
    public String imageUrl;
    public YouTubePlayerView playerView;
    private ImageView imageView;
    public ImageView playButton;
    /**
     * Null until the player's ready callback runs, which is why onClick and setMenuVisibility
     * check it first.
     */
    private YouTubePlayer initializedYouTubePlayer;
    private View progressBar;


    public String getVideoId(String videoUrl) throws Exception {
        if (videoUrl == null) {
            return null;
        }

        String pattern = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(videoUrl);

        if (matcher.matches()) {
            String[] result = null;
            if (videoUrl.indexOf("youtu") != -1) {

                if (videoUrl.indexOf("http://youtu.be/") != -1) {
                    result = videoUrl.split(".be/");
                    return result[1];
                } else {
                    URL url = new URL(videoUrl);
                    String query = url.getQuery();
                    result = query.split("=");
                    if (result[1].indexOf("&") != -1) {
                        String[] result2 = result[1].split("&");
                        return result2[0];
                    } else {
                        return result[1];
                    }
                }
            } else
                return null;
        } else
            return null;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string, which fails the URL pattern, so getVideoId
            // returns null.
            String videoUrl = bundle.getString("VIDEO_URL", "");
            try {
                // If extraction throws, the assignment is skipped and videoId keeps its initial
                // value.
                videoId = getVideoId(videoUrl);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

            imageUrl = bundle.getString("IMAGE_URL");
            // -1 when the argument is absent.
            position = bundle.getInt("IMAGE_POSITION", -1);
        }
    }

    public static CustomUIPlayerFragment newInstance(String videoUrl, String imageUrl, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        bundle.putString("IMAGE_URL", imageUrl);
        bundle.putInt("IMAGE_POSITION", position);

        CustomUIPlayerFragment fragment = new CustomUIPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup constraintLayout = (ViewGroup) inflater.inflate(R.layout.fragment_player_view, container, false);

        playerView = constraintLayout.findViewById(R.id.youtube_player_view);

        PlayerUiController playerUiController = playerView.getPlayerUiController();
        // Controls are configured only when the player view provides a UI controller; otherwise
        // the defaults remain.
        if (playerUiController != null) {

            playerUiController.showCustomAction1(false);
            playerUiController.showCustomAction2(false);
            playerUiController.setVideoTitle("");
            playerUiController.showVideoTitle(false);
            playerUiController.showYouTubeButton(false);

            playerUiController.showPlayPauseButton(true);
            playerUiController.showMenuButton(false);
        }

        imageView = constraintLayout.findViewById(R.id.image);
        playButton = constraintLayout.findViewById(R.id.playButton);
        progressBar = constraintLayout.findViewById(R.id.progressBar);
        // The spinner stays visible and the play button hidden until the player reports ready, so
        // a tap cannot reach a missing player.
        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);

        // Observing the view lifecycle rather than the fragment's means the player follows each
        // recreation of this view.
        getViewLifecycleOwner().getLifecycle().addObserver(playerView);

        // Player Custom UI
        View playerCustomUi = playerView.inflateCustomPlayerUi(R.layout.player_custom_ui);

        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                progressBar.setVisibility(View.GONE);
                // The video is only cued, so it loads without playing until the play button is
                // tapped.
                if (videoId != null)
                    youTubePlayer.cueVideo(videoId, 0f);
                initializedYouTubePlayer = youTubePlayer;
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(CustomUIPlayerFragment.this);
            }


        });

        return constraintLayout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the thumbnail is reloaded each time; the same drawable serves as
        // placeholder and error image.
        if (imageView != null)
            Glide.with(getActivity()).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big)).apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(imageView);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Playback pauses when the fragment's menu is hidden, and only once a player exists.
        if (!menuVisible && initializedYouTubePlayer != null)
            initializedYouTubePlayer.pause();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.playButton && initializedYouTubePlayer != null) {

            // The thumbnail and button are hidden and the player shown before play is called, so
            // the video is visible as it starts.
            imageView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            initializedYouTubePlayer.play();
        }
    }

    @Override
    public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {

    }

    @Override
    public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError playerError) {

    }

    @Override
    public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {

    }

    @Override
    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState playerState) {

    }

    @Override
    public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float v) {

    }

    @Override
    public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String s) {

    }

    @Override
    public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float v) {

    }

    public class CustomUiController {

        private boolean isPlaying;

    }

}

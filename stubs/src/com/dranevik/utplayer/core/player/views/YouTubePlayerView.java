// Stand-in for the dranevik YouTube player library (com.dranevik.utplayer): no video service is reached; the view shows the cued video's id and a Play/Pause control, and reports ready and state changes to its listeners as a player would.
package com.dranevik.utplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dranevik.utplayer.core.player.PlayerConstants;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener;
import com.dranevik.utplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {

    private final StandInPlayer player = new StandInPlayer();
    private final TextView titleView;
    private final TextView playPauseView;
    private final UiController uiController = new UiController();
    private boolean ready;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playPauseView = new TextView(context);
        playPauseView.setTextColor(Color.BLACK);
        playPauseView.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        playPauseView.setPadding(2 * pad, pad, 2 * pad, pad);
        playPauseView.setText("Play");
        playPauseView.setOnClickListener(v -> {
            if (player.state == PlayerConstants.PlayerState.PLAYING) {
                player.pause();
            } else {
                player.play();
            }
        });
        addView(playPauseView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        boolean added = player.addListener(listener);
        if (added && ready) {
            post(() -> listener.onReady(player));
        }
        return added;
    }

    public boolean removeYouTubePlayerListener(YouTubePlayerListener listener) {
        return player.removeListener(listener);
    }

    public PlayerUiController getPlayerUiController() {
        return uiController;
    }

    /**
     * Replaces the built-in controls with the given layout, which is returned.
     */
    public View inflateCustomPlayerUi(int layoutId) {
        removeView(titleView);
        removeView(playPauseView);
        return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ready) {
            ready = true;
            post(() -> {
                for (YouTubePlayerListener listener : new ArrayList<>(player.listeners)) {
                    listener.onReady(player);
                }
            });
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        player.pause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        player.listeners.clear();
    }

    private class StandInPlayer implements YouTubePlayer {
        final List<YouTubePlayerListener> listeners = new ArrayList<>();
        PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
        String videoId;

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            cueVideo(videoId, startSeconds);
            play();
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            titleView.setText(videoId == null ? "" : "Video " + videoId);
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onVideoId(this, videoId);
                listener.onCurrentSecond(this, startSeconds);
            }
            setState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            if (videoId != null) {
                setState(PlayerConstants.PlayerState.PLAYING);
            }
        }

        @Override
        public void pause() {
            if (state == PlayerConstants.PlayerState.PLAYING) {
                setState(PlayerConstants.PlayerState.PAUSED);
            }
        }

        @Override
        public void setVolume(int volumePercent) {
            // No sound is played.
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }

        private void setState(PlayerConstants.PlayerState newState) {
            state = newState;
            playPauseView.setText(newState == PlayerConstants.PlayerState.PLAYING ? "Pause" : "Play");
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onStateChange(this, newState);
            }
        }
    }

    /** The built-in controls are a title and a Play/Pause button; the other controls don't exist here. */
    private class UiController implements PlayerUiController {
        @Override
        public PlayerUiController showVideoTitle(boolean show) {
            titleView.setVisibility(show ? VISIBLE : INVISIBLE);
            return this;
        }

        @Override
        public PlayerUiController setVideoTitle(String title) {
            titleView.setText(title);
            return this;
        }

        @Override
        public PlayerUiController showPlayPauseButton(boolean show) {
            playPauseView.setVisibility(show ? VISIBLE : GONE);
            return this;
        }

        @Override
        public PlayerUiController showMenuButton(boolean show) {
            return this;
        }

        @Override
        public PlayerUiController showYouTubeButton(boolean show) {
            return this;
        }

        @Override
        public PlayerUiController showCustomAction1(boolean show) {
            return this;
        }

        @Override
        public PlayerUiController showCustomAction2(boolean show) {
            return this;
        }
    }
}

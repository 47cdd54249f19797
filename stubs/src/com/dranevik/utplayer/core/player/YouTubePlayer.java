// Stand-in for the dranevik YouTube player library (com.dranevik.utplayer): the player a view hands to its listeners.
package com.dranevik.utplayer.core.player;

import com.dranevik.utplayer.core.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void setVolume(int volumePercent);

    boolean addListener(YouTubePlayerListener listener);

    boolean removeListener(YouTubePlayerListener listener);
}

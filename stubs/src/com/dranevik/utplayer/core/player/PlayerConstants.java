// Stand-in for the dranevik YouTube player library (com.dranevik.utplayer): the player's states and report types.
package com.dranevik.utplayer.core.player;

public final class PlayerConstants {

    private PlayerConstants() {
    }

    public enum PlayerState { UNSTARTED, VIDEO_CUED, PLAYING, PAUSED, ENDED }

    public enum PlaybackQuality { DEFAULT }

    public enum PlaybackRate { RATE_1 }

    public enum PlayerError { VIDEO_NOT_PLAYABLE }
}

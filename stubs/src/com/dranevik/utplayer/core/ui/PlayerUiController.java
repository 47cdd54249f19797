// Stand-in for the dranevik YouTube player library (com.dranevik.utplayer): the controls shown over the player.
package com.dranevik.utplayer.core.ui;

public interface PlayerUiController {

    PlayerUiController showVideoTitle(boolean show);

    PlayerUiController setVideoTitle(String title);

    PlayerUiController showPlayPauseButton(boolean show);

    PlayerUiController showMenuButton(boolean show);

    PlayerUiController showYouTubeButton(boolean show);

    PlayerUiController showCustomAction1(boolean show);

    PlayerUiController showCustomAction2(boolean show);
}

/*
 * Callback pair; each method receives the LikeButton on a like or an unlike.
 */
package com.britetro.bizcrum.customwidgets.likebutton;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);

}

/*
 * Single-method callback that receives the LikeButton instance when its animation ends.
 */
package com.britetro.bizcrum.customwidgets.likebutton;

public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}

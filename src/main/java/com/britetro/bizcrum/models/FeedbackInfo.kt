/*
 * Groups a title with optional like and dislike entries.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FeedbackInfo{
    var title: String? = null
    var likeInfo: FeedbackItem? = null
    var dislikeInfo: FeedbackItem? = null
    /**
     * Any set entry counts, even one whose list is empty.
     */
    fun hasAnyFeedbackInfo() = (likeInfo!=null || dislikeInfo != null)
}

/*
 * Pairs a video thumbnail with its link; both are nullable but must be passed.
 */
package com.britetro.bizcrum.api.models.qualities.v2

data class QualityVideoInfo(
    var thumbnail: String?,
    var videoLink: String?
)

/*
 * Gson maps one feedback entry tied to a sample id, with a comment, like, dislike and seen counts,
 * a hot flag and string dates.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

/**
 * Keys are snake_case except isHot; absent numbers stay 0 and isHot stays false.
 */
data class SampleFeedback(

	@field:SerializedName("updated_on")
	var updatedOn: String? = null,

	@field:SerializedName("feedback_id")
	var feedbackId: String? = null,

	@field:SerializedName("comment")
	var comment: String? = null,

	@field:SerializedName("like_count")
	var likeCount: Int = 0,

	@field:SerializedName("created_on")
	var createdOn: String? = null,

	@field:SerializedName("sample_id")
	var sampleId: Int = 0,

	@field:SerializedName("dislike_count")
	var dislikeCount: Int = 0,

	@field:SerializedName("seen_count")
	var seenCount: Int = 0,

	@field:SerializedName("isHot")
	val isHot:Boolean = false
)

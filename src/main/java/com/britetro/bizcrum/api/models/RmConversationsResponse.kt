/*
 * Carries a nullable list of Conversation objects in data, with no default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.chat.model.data.Conversation

data class RmConversationsResponse(val data: List<Conversation>?) : BaseApiResponse()

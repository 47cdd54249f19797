/*
 * Carries one nullable Conversation in data on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.chat.model.data.Conversation

data class RmConversationResponse(val data: Conversation?) : BaseApiResponse()

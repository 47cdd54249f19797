/*
 * Carries a nullable list of chat Message objects in data, null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.chat.model.data.Message

data class RmChatResponse(val data: List<Message>? = null) : BaseApiResponse()

/*
 * Draws one message payload in a padded column. A thumbnail carousel comes first when there are
 * any thumbnails. The body then follows the payload's messageType: "text" and "canned-response"
 * show the display text, and "canned" shows selectable options. Any other type shows only the
 * carousel, if there is one.
 */
package com.britetro.bizcrum.chat.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.britetro.bizcrum.chat.model.data.Message
import com.britetro.bizcrum.chat.model.data.MessagePayload

@Composable
internal fun MessageItemContent(
    payload: MessagePayload,
    onOptionSelected: (String) -> Unit,
    message: Message,
    onMessageSelected: (Message) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!payload.content.thumbnails.isNullOrEmpty()) ImageCarouselMessageBody(payload = payload)
        // An unmatched messageType draws no body here.
        when (payload.messageType) {
            "text", "canned-response" -> TextMessageBody(payload.content.displayText)

            "canned" -> {
                // Reports the whole message once a canned option has been picked
                val onCannedSelected = remember(message, onMessageSelected) { { _: String -> onMessageSelected(message) } }
                SingleSelectWithoutSubmit2(payload, onOptionSelected, onCannedSelected)
            }
        }
    }
}

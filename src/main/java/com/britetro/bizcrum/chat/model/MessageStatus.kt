/*
 * Named states for message sending, delivery, display and receipt.
 */
package com.britetro.bizcrum.chat.model

enum class MessageStatus {
    ShouldSend,
    Sending,
    Sent,
    Received,
    SentFailed,
    SentDelivered,
    SentDisplayed,
    ReceivedDisplayed
}

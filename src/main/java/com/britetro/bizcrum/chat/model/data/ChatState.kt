package com.britetro.bizcrum.chat.model.data

/**
 * A peer's chat state (XEP-0085); Idle is the local default before any state is known.
 */
enum class ChatState {
    Active,
    Inactive,
    Idle,
    Composing,
    Paused,
    Gone
}

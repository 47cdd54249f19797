/*
 * Converts chat states between the XMPP library's enum and the app's own enum, with one extension
 * function for each direction. Both `when` expressions name every constant and have no else
 * branch, so a constant added to either enum needs a branch here before the code compiles.
 */
package com.britetro.bizcrum.chat.xmpp.model

/**
 * Maps inbound states one to one, so this direction never yields Idle.
 */
fun org.jivesoftware.smackx.chatstates.ChatState.asExternalEnum(): com.britetro.bizcrum.chat.model.data.ChatState {
    return when (this) {
        org.jivesoftware.smackx.chatstates.ChatState.active -> com.britetro.bizcrum.chat.model.data.ChatState.Active
        org.jivesoftware.smackx.chatstates.ChatState.inactive -> com.britetro.bizcrum.chat.model.data.ChatState.Inactive
        org.jivesoftware.smackx.chatstates.ChatState.composing -> com.britetro.bizcrum.chat.model.data.ChatState.Composing
        org.jivesoftware.smackx.chatstates.ChatState.paused -> com.britetro.bizcrum.chat.model.data.ChatState.Paused
        org.jivesoftware.smackx.chatstates.ChatState.gone -> com.britetro.bizcrum.chat.model.data.ChatState.Gone
    }
}

fun com.britetro.bizcrum.chat.model.data.ChatState.asSmackEnum(): org.jivesoftware.smackx.chatstates.ChatState {
    return when (this) {
        com.britetro.bizcrum.chat.model.data.ChatState.Active -> org.jivesoftware.smackx.chatstates.ChatState.active
        com.britetro.bizcrum.chat.model.data.ChatState.Inactive -> org.jivesoftware.smackx.chatstates.ChatState.inactive
        // Idle has no XMPP counterpart and is sent as inactive. A round trip is therefore lossy:
        // Idle becomes inactive, which comes back as Inactive.
        com.britetro.bizcrum.chat.model.data.ChatState.Idle -> org.jivesoftware.smackx.chatstates.ChatState.inactive
        com.britetro.bizcrum.chat.model.data.ChatState.Composing -> org.jivesoftware.smackx.chatstates.ChatState.composing
        com.britetro.bizcrum.chat.model.data.ChatState.Paused -> org.jivesoftware.smackx.chatstates.ChatState.paused
        com.britetro.bizcrum.chat.model.data.ChatState.Gone -> org.jivesoftware.smackx.chatstates.ChatState.gone
    }
}

/*
 * Channel id shared by the channel registration and every notification built for that channel.
 */
package com.britetro.bizcrum.chat.xmpp.notification

const val CHANNEL_ID = "xmpp_service_channel_id"

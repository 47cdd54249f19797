/*
 * Contract for building a chat notification and posting it under a numeric id.
 */
package com.britetro.bizcrum.chat.xmpp.notification

import android.app.Notification

interface NotificationManager {
    fun getNotification(title: String, text: String): Notification
    fun sendNotification(id: Int, notification: Notification)
}

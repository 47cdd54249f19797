/*
 * Builds quiet, low-priority chat notifications and posts them through the platform notification
 * service. getNotification registers the channel on API 26 and later before each build, so callers
 * need no separate setup step. sendNotification then posts the result, or does nothing when
 * notification permission is missing. Both the channel and the builder are silenced, because from
 * API 26 the channel's settings govern and on older releases the builder's settings do.
 */
package com.britetro.bizcrum.chat.xmpp.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R
import javax.inject.Inject

class NotificationManagerImpl @Inject constructor(
    private val context: Context
) : NotificationManager {

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val name = context.getString(R.string.chat_channel_name)
        val descriptionText = context.getString(R.string.chat_channel_description)
        // Low importance lets the notification appear without making a sound.
        val importance = android.app.NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
            setSound(null, null)
            enableVibration(false)
            enableLights(false)
            setShowBadge(false) // no notification dot on the launcher icon
        }
        val notificationManager: android.app.NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun getNotification(title: String, text: String): Notification {
        // Registered on every build from API 26; repeat registration with the same id does not add a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSound(null)
            .setVibrate(null)
            .setDefaults(0)
            .setAutoCancel(true)
            .build()
    }

    override fun sendNotification(id: Int, notification: Notification) {
        with(NotificationManagerCompat.from(context)) {
            // Without the permission, the notification is dropped silently, and the caller is not
            // told.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
               return
            }
            // Posting again with the same id replaces the shown notification instead of adding a
            // second one.
            notify(id, notification)
        }
    }
}

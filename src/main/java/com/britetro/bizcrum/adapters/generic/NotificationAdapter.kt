/*
 * Shows push notifications as rows that mark read or unread state, pick an icon by push type and
 * pass taps to a listener. onCreateViewHolder builds a notification row only for view type 103 and
 * leaves other types to the parent class. onBindViewHolder stores each notification in its row's
 * tag, and onClick reads it back, marks it seen and reports its index.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.LocalNotificationLayoutBinding
import com.britetro.bizcrum.persistence.PushNotification

class NotificationAdapter(private val mContext: Context, list: List<PushNotification>?) : SuperAdapter<PushNotification>() {

    init {
        items = list
    }

    /**
     * While this is null, onClick does nothing and the tapped notification is not marked seen.
     */
    var listener: NotificationInteractionListener? = null


    interface NotificationInteractionListener {
        fun onClickNotification(index: Int, notification: PushNotification?)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        items?.let { list ->
            if (holder is NotificationViewHolder) {
                val data: PushNotification? = list[position]

                holder.binding.apply {
                    titleTV.text = data?.title
                    messageTV.text = data?.description
                    dateTimeTV.text = data?.formattedCreatedAtDateTime

                    // Only an explicit true counts as seen; false or a null item gives the unread
                    // background, a visible dot and a bold title.
                    if (data?.isSeen == true) {
                        containerLayout.setBackgroundResource(R.color.notificationReadBgColor)
                        unreadDotIcon.visibility = View.GONE
                        titleTV.setTypeface(titleTV.typeface, Typeface.NORMAL)
                    } else {
                        containerLayout.setBackgroundResource(R.color.notificationUnreadBgColor)
                        unreadDotIcon.visibility = View.VISIBLE
                        titleTV.setTypeface(titleTV.typeface, Typeface.BOLD)
                    }

                    // The arrow shows when the notification carries either a payload or an action
                    // URL.
                    arrowIcon.visibility = if (data?.payload == null && data?.actionUrl == null) View.GONE else View.VISIBLE


                    // Set icon
                    val notificationType = data?.pushType

                    // Push types 0 and 2 use the orders icon, 1 and 3 the marketing icon; any
                    // other value, including null, also gets the orders icon.
                    val iconResource = when {
                        notificationType == 0 || notificationType == 2 -> R.drawable.push_icon_orders

                        notificationType == 1 || notificationType == 3 -> R.drawable.push_icon_marketing

                        else -> R.drawable.push_icon_orders
                    }

                    iconIV.setImageResource(iconResource)

                    // The adapter itself handles the tap, and the tag lets onClick recover which
                    // notification this row shows.
                    containerLayout.setOnClickListener(this@NotificationAdapter)
                    containerLayout.tag = data
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)

        if (items != null && v.tag != null && v.tag is PushNotification) {
            val notification = v.tag as PushNotification
            if (listener != null) {
                // The index comes from an equality lookup in items, giving -1 when nothing
                // matches. Setting isSeen changes only the object; the row's styling follows on
                // its next bind.
                val pos = items?.indexOf(notification) ?: -1
                notification.isSeen = true
                listener?.onClickNotification(pos, notification)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 103) {
            val binding = LocalNotificationLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationViewHolder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }


    class NotificationViewHolder(val binding: LocalNotificationLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}

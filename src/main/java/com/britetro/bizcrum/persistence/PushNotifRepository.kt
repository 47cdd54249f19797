/*
 * Wraps the push notification Room database so each read and write runs in its own AsyncTask off
 * the main thread, with results handed to callback interfaces from onPostExecute on the main
 * thread. The database comes from PushNotifDB.getDatabase in the constructor, which needs a
 * non-null context. Fetch methods can first queue a purge of old rows; tasks started with
 * execute() run one at a time in submission order, so that purge runs before the fetch queued
 * after it. Inserts also post a NotificationInsertEvent so other components can refresh.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.NotificationInsertEvent

class PushNotifRepository(context: Context?) {
    internal val pushNotifDB: PushNotifDB?

    private fun deleteOlderNotificationOlder() {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                pushNotifDB!!.daoAccess()!!.deleteOlderPushNotification()
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }.execute()
    }

    init {
        // The !! throws at construction when context is null.
        pushNotifDB = PushNotifDB.getDatabase(context!!)
    }

    fun deleteNotification(notification: PushNotification?) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                // A null notification throws inside the background task, not in the caller.
                pushNotifDB!!.daoAccess()!!.deletePushNotification(notification!!)
                return null
            }
        }.execute()
    }

    fun fetchAllNotification(ids: List<Long>?, removeOld: Boolean, callback: FetchCallback?) {
        if (removeOld) {
            // The catch covers only errors raised while starting the task; a failure inside the
            // background delete happens on another thread.
            try {
                deleteOlderNotificationOlder()
            } catch (ex: Exception) {
                Log.d(PushNotifRepository::class.java.simpleName, ex.toString())
            }
        }
        object : AsyncTask<Void, Void, List<PushNotification>?>() {
            override fun doInBackground(vararg voids: Void): List<PushNotification>? {
                return pushNotifDB!!.daoAccess()!!.fetchAllUsersNotifications(ids)
            }

            override fun onPostExecute(notifications: List<PushNotification>?) {
                super.onPostExecute(notifications)
                // The callback receives the DAO's list as it is, which may be null.
                callback?.onFetch(notifications)
            }
        }.execute()
    }

    fun fetchAllNotificationByType(ids: List<Long>?, types: List<Int>?, removeOld: Boolean,
                                   onlyUnread: Boolean, callback: FetchCallback?) {
        if (removeOld) {
            try {
                deleteOlderNotificationOlder()
            } catch (ex: Exception) {
                Log.d(PushNotifRepository::class.java.simpleName, ex.toString())
            }
        }
        object : AsyncTask<Void, Void, List<PushNotification>?>() {
            override fun doInBackground(vararg voids: Void): List<PushNotification>? {
                return pushNotifDB!!.daoAccess()!!.fetchAllUsersNotificationsByType(ids, types)
            }

            override fun onPostExecute(notifications: List<PushNotification>?) {
                super.onPostExecute(notifications)
                callback?.onFetch(notifications)
            }
        }.execute()
    }

    fun fetchUnreadNotificationCount(uIds: List<Long>?, types: List<Int>?, tag: Any?,
                                     countCallback: FetchCountCallback?) {
        // Counting lives in FetchUnreadCountTask, which reads pushNotifDB through this repository.
        val task = FetchUnreadCountTask(types, this, uIds, countCallback, tag)
        task.execute()
    }

    fun insertNotification(notification: PushNotification?) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                pushNotifDB!!.daoAccess()!!.insertPushNotification(notification!!)
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // Posted after the insert has finished, so subscribers that re-query see the new
                // row.
                val eventBus = EventBus.getInstance()
                eventBus?.post(NotificationInsertEvent())
            }
        }.execute()
    }

    fun updateNotification(notification: PushNotification?, callback: UpdateCallback?) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                pushNotifDB!!.daoAccess()!!.updatePushNotification(notification!!)
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // Called on the main thread once the update is written; it carries no result.
                callback?.onNotificationUpdate()
            }
        }.execute()
    }

    interface FetchCallback {
        fun onFetch(notificationList: List<PushNotification>?)
    }

    interface FetchCountCallback {
        /**
         * The tag echoes the value passed to fetchUnreadNotificationCount, so one callback can
         * tell concurrent requests apart.
         */
        fun onFetchCount(tag: Any?, unreadCount: Int)
    }

    interface UpdateCallback {
        fun onNotificationUpdate()
    }

}

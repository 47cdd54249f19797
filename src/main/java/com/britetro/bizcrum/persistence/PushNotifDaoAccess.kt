/*
 * Room DAO for stored push notifications: it fetches one by id and lists or counts unseen ones for
 * a set of user ids, optionally filtered by push type. It also inserts, updates and deletes rows,
 * and trims the table down to the most recent ids.
 */
package com.britetro.bizcrum.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PushNotifDaoAccess {


    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM PushNotification WHERE id =:notifId")
    fun getPushNotification(notifId: Int): PushNotification?

    @Query("SELECT * FROM PushNotification WHERE userId IN(:uIds) ORDER BY id desc")
    fun fetchAllUsersNotifications(uIds: List<Long>?): List<PushNotification>?

    @Query("SELECT * FROM PushNotification WHERE userId IN(:uIds) AND pushType IN(:type) ORDER BY id desc")
    fun fetchAllUsersNotificationsByType(uIds: List<Long>?, type:List<Int>?): List<PushNotification>?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPushNotification(notif: PushNotification): Long?

    @Delete
    fun deletePushNotification(notif: PushNotification)

    /**
     * Matches the row by primary key; if no row matches, nothing changes.
     */
    @Update
    fun updatePushNotification(notif: PushNotification)

    /**
     * Counts rows whose isSeen column is 0 for any of the given user ids.
     */
    @Query("SELECT count(*) FROM PushNotification WHERE isSeen = 0 AND userId IN(:uIds)")
    fun fetchUnreadCount(uIds: List<Long>?): Int

    /**
     * Overload that also filters by push type; a row is counted only if its userId and its
     * pushType each appear in their list.
     */
    @Query("SELECT count(*) FROM PushNotification WHERE isSeen = 0 AND userId IN(:uIds) AND pushType IN(:type)")
    fun fetchUnreadCount(uIds: List<Long>?, type:List<Int>?): Int


    /**
     * Keeps the 50 rows with the highest ids and deletes the rest; with 70 rows, the 20 lowest ids
     * are removed.
     */
    @Query(value = "DELETE  FROM PushNotification WHERE id NOT IN (SELECT id FROM PushNotification ORDER BY id DESC LIMIT 50)")
    fun deleteOlderPushNotification()
}

/*
 * Counts unread push notifications for the given user ids off the main thread and hands the
 * number, with the caller's tag, to the callback on the main thread.
 */
package com.britetro.bizcrum.persistence

import android.os.AsyncTask

class FetchUnreadCountTask internal constructor(private val types: List<Int>?, private val repository: PushNotifRepository, private val uIds: List<Long>?, private val countCallback: PushNotifRepository.FetchCountCallback?, private val tag: Any?) : AsyncTask<Void?, Void?, Int>() {
    override fun doInBackground(vararg p0: Void?): Int {
        // A null or empty types list means no type filter is applied.
        return if (types != null && types.isNotEmpty()) {
            repository.pushNotifDB!!.daoAccess()!!.fetchUnreadCount(uIds, types)
        } else repository.pushNotifDB!!.daoAccess()!!.fetchUnreadCount(uIds)
    }



    override fun onPostExecute(count: Int) {
        super.onPostExecute(count)
        countCallback?.onFetchCount(tag, count)
    }
}

/*
 * Holds the recent-search database and runs each operation in an AsyncTask, passing fetched lists
 * to a SearchQueryListener on the main thread. Fetching by superCategory and brandType can also
 * queue a prune that keeps the five newest rows of that pair. Inserts and deletes go through
 * InsertSearchItemTask and DeleteSearchItemTask, which read recentlySearchedDB from this instance.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import android.os.AsyncTask
import android.util.Log

class RecentSearchRepository(context: Context) {
    /**
     * Set once in init; the task classes reach the DAO through this field.
     */
    internal var recentlySearchedDB: RecentlySearchedDB? = null


    fun deleteOldSearchQuery(superCategory: Long, brandType: String) {
        object : AsyncTask<Void?, Void?, Void?>() {


            override fun doInBackground(vararg p0: Void?): Void? {
                recentlySearchedDB!!.daoAccess()!!.deleteOldFilteredSearchQuery(superCategory, brandType)
                return null
            }


            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
            }
        }.execute()
    }

    fun deleteSearchItem(query: String?) {
        val task = DeleteSearchItemTask(query, this)
        task.execute()
    }

    fun fetchSearchQueries(removeOld: Boolean, listener: SearchQueryListener?, superCategory: Long, brandType: String) {
        object : AsyncTask<Void?, Void?, List<RecentSearchV2?>?>() {
            override fun doInBackground(vararg p0: Void?): List<RecentSearchV2?>? {
                val ls: List<RecentSearchV2?>? = recentlySearchedDB!!.daoAccess()!!.getAllRecentSearch(superCategory, brandType)
                if (removeOld) {
                    if (ls != null) {
                        // Prunes only when more than five rows match; e.g. seven rows queue a
                        // delete of the two lowest ids.
                        if (ls.isNotEmpty() && ls.size > 5) {
                            try {
                                deleteOldSearchQuery(superCategory, brandType)
                            } catch (ex: Exception) {
                                Log.d(RecentSearchRepository::class.java.simpleName, ex.toString())
                            }
                        }
                    }
                }
                // The list was read before the prune, so the listener can still receive more than
                // five rows.
                return ls
            }

            override fun onPostExecute(recentSearchV2s: List<RecentSearchV2?>?) {
                super.onPostExecute(recentSearchV2s)
                listener?.onFetch(recentSearchV2s)
            }
        }.execute()
    }

    fun insertSearchItem(search: RecentSearchV2?) {
        val api = InsertSearchItemTask(search, this)
        api.execute()
    }

    interface SearchQueryListener {
        fun onFetch(recentSearchV2s: List<RecentSearchV2?>?)
    }

    init {
        recentlySearchedDB = RecentlySearchedDB.getDatabase(context)
    }
}

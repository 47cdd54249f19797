/*
 * Writes a recent search row on a background thread through the repository's database and reports
 * nothing back; a null search is skipped.
 */
package com.britetro.bizcrum.persistence

import android.os.AsyncTask

internal class InsertSearchItemTask(private val search: RecentSearchV2?, recentSearchRepository: RecentSearchRepository) : AsyncTask<Void?, Void?, Void?>() {
    private val repository: RecentSearchRepository? = recentSearchRepository


    override fun doInBackground(vararg p0: Void?): Void? {
        if (search != null) {

            // The DAO replaces any row with the same query text, so a repeated search leaves one
            // row.
            repository!!.recentlySearchedDB!!.daoAccess()!!.insertSearchedItem(search)

            repository!!.recentlySearchedDB!!.daoAccess()!!.insertSearchedItem(search)
        }
        return null
    }


    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
    }
}

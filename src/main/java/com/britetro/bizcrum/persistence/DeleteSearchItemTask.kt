/*
 * Removes a stored recent search by its text on a background thread through the repository's
 * database; a null query makes the task do nothing.
 */
package com.britetro.bizcrum.persistence

import android.os.AsyncTask

internal class DeleteSearchItemTask(private val query: String?, recentSearchRepository: RecentSearchRepository) : AsyncTask<Void?, Void?, Void?>() {
    private val repository: RecentSearchRepository? = recentSearchRepository


    override fun doInBackground(vararg p0: Void?): Void? {
        if (query != null) repository!!.recentlySearchedDB!!.daoAccess()!!.deleteSearchQuery(query)
        return null


    }

    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
    }


}

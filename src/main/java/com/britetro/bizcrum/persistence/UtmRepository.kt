/*
 * Runs UtmDB queries on AsyncTask background threads and hands the results to optional callbacks
 * in onPostExecute, which runs on the main thread. fetchAll returns every row. insertOrUpdate
 * inserts when the table is empty; otherwise it replaces the first row only when that row is stale
 * or the new bean has parameters. The constructor opens the database once and requires a non-null
 * context.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import android.os.AsyncTask

class UtmRepository(context: Context?) {
    private val utmDB: UtmDB?

    fun fetchAll(b: FetchCallback?) {
        object : AsyncTask<Void?, Void?, List<UtmBean?>?>() {
            override fun doInBackground(vararg p: Void?): List<UtmBean?>? {
                return utmDB!!.daoAccess()!!.getAll()
            }

            override fun onPostExecute(utms: List<UtmBean?>?) {
                super.onPostExecute(utms)
                b?.onFetch(utms)
            }
        }.execute()
    }

    fun insertOrUpdate(b: UtmBean, c: InsertCallback?) {
        object : AsyncTask<Void?, Void?, Long?>() {
            override fun doInBackground(vararg p: Void?): Long? {
                var id: Long? = null
                var exisingUtm = utmDB!!.daoAccess()!!.getFirst()
                if (exisingUtm != null) {
                    // For example, a 30-day-old row is replaced even by an empty bean. A fresh row
                    // is kept when the bean has no valid values.
                    if (exisingUtm.isStale || b.hasValidParameters()) {
                        utmDB.daoAccess()!!.deleteUtm(exisingUtm)
                        id = utmDB.daoAccess()!!.insertUtmBean(b)
                    }
                } else {
                    id = utmDB.daoAccess()!!.insertUtmBean(b)
                }
                // Null means nothing was written, including the case where the existing row is
                // kept.
                return id
            }

            override fun onPostExecute(uid: Long?) {
                super.onPostExecute(uid)
                c?.onUtmInsert(uid)
            }
        }.execute()
    }

    fun interface FetchCallback {
        fun onFetch(utms: List<UtmBean?>?)
    }

    interface InsertCallback {
        fun onUtmInsert(uid: Long?)
    }

    interface UpdateCallback {
        fun onUtmUpdate()
    }

    init {
        utmDB = UtmDB.getDatabase(context!!)
    }
}

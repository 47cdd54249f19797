/*
 * Lets callers save, delete and look up favourite flags without blocking the calling thread: each
 * operation runs its DAO call inside an AsyncTask. Results come back through the single listener
 * field, which callers set to an object implementing the sub-interface for the operation they care
 * about. Each result is type-checked with is before being delivered, so a listener of another type
 * is skipped silently. Insert outcomes go to InsertActionListener and lookups to
 * FavouriteMatchListener, both in onPostExecute on the main thread, while the delete operations
 * report nothing.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.britetro.bizcrum.api.models.Favourite

class FavouriteRepository(context: Context) {

    companion object{
        /**
         * Largest number of ids sent in one findFavourite query; longer lists are split into
         * several queries of this size.
         */
        private const val MAX_MATCH_CHUCK_SIZE = 500
    }

    /**
     * Common supertype that lets the one listener field hold any of the listener sub-interfaces.
     */
    open interface BaseInteractionListener

    interface InteractionListener : InsertActionListener,DeleteActionListener {
    }

    interface DeleteActionListener : BaseInteractionListener {
        fun onDelete()
    }

    interface FavouriteMatchListener : BaseInteractionListener {

        fun onFindMatch(result: List<FavouriteBean>?, sourceType:Int)

        /**
         * findMatchingFavourites hands the caller's sourceType back unchanged to onFindMatch, so
         * these values let the caller tell which request a result answers.
         */
        companion object Companion{

            const val SOURCE_TYPE_MATCH_ALL = 0

            const val SOURCE_TYPE_MATCH_CHUNK = 1

        }
    }

    interface InsertActionListener : BaseInteractionListener {
        fun onSingleInsert(isInserted: Boolean)
        fun onMultipleInsert(isSuccess: Boolean)
    }

    /**
     * Resolved once at construction. Every task dereferences it with !!, so a null database makes
     * the background work throw.
     */
    val db = FavouriteDB.getDatabase(context)

    /**
     * Read when a task finishes, not when it starts, so replacing the listener while a task runs
     * sends the result to the new one.
     */
    var listener: BaseInteractionListener? = null

    fun insert(favourite: List<Favourite>?) {
        // A null or empty list reports onMultipleInsert(false) straight away on the calling
        // thread, without starting a task.
        if (favourite == null || favourite.isEmpty()) {
            if (listener is InsertActionListener) {
                (listener as InsertActionListener).onMultipleInsert(false)
            }
            return
        }
        val delayInsertTask = object : AsyncTask<Favourite, Void, Boolean>() {

            // The vararg is empty because execute() is called with no arguments. Instead, the
            // captured list is converted to entities and written in one REPLACE insert, returning
            // true when at least one row was sent.
            override fun doInBackground(vararg search: Favourite): Boolean? {
                var listFav : ArrayList<FavouriteBean>? = null
                for (fav in favourite){
                    if (listFav == null){
                        listFav = arrayListOf()
                    }
                    listFav.add(FavouriteBean(fav.variantId, fav.isFavourite))
                }
                var isInserted =false
                if (listFav != null && listFav.isNotEmpty()){
                    isInserted = true
                    db!!.daoAccess()!!.insertFavourites(listFav)
                }
                return isInserted
            }

            override fun onPostExecute(isInserted: Boolean) {
                onInsertResult(isInserted)
            }

            protected fun onInsertResult(isInserted: Boolean) {
                super.onPostExecute(isInserted)
                if (listener != null) {
                    if (listener is InsertActionListener) {
                        (listener as InsertActionListener).onMultipleInsert(isInserted)
                    }
                }
            }
        }.execute()
    }

    fun deleteFavourite(favourite: Favourite?){
        if (favourite == null){
            return
        }
        // The entity is built on the calling thread. Room's @Delete matches by primary key, so
        // only variantId decides which row goes.
        val fav = FavouriteBean(favourite.variantId, favourite.isFavourite)
        val delayDeleteTask = object : AsyncTask<Void, Void, Boolean>() {

            // Returns null, and the task has no onPostExecute, so no listener learns when the
            // delete finishes.
            override fun doInBackground(vararg params: Void?): Boolean? {
                db!!.daoAccess()!!.deleteFavourite(fav)
                return null
            }
        }.execute()
    }

    fun findMatchingFavourites(list: List<Long>?, sourceType:Int){
        // A null or empty list returns without calling the listener at all.
        if (list == null || list.isEmpty()){
            return
        }
        val findTask = object : AsyncTask<Void, Void, List<FavouriteBean>?>() {

            override fun doInBackground(vararg params: Void?): List<FavouriteBean>? {
                try {
                    // Only lists longer than 500 are chunked; exactly 500 ids go in one query.
                    if (list.size > MAX_MATCH_CHUCK_SIZE){
                        // This is the count of full chunks. For 1203 ids it is 2, covering indices
                        // 0–499 and 500–999 and leaving index at 1000.
                        val maxChunkSize = list.size / MAX_MATCH_CHUCK_SIZE
                        var index = 0
                        val result = arrayListOf<FavouriteBean>()
                        for(i in 0 until maxChunkSize){
                            val start = index
                            val end = index+ MAX_MATCH_CHUCK_SIZE
                            val ids = list.subList(start, end)
                            index = end
                            val chunkList = db!!.daoAccess()!!.findFavourite(ids)
                            if (chunkList != null && !chunkList.isEmpty()) {
                                result.addAll(chunkList)
                            }
                        }
                        // Add remaining if any
                        if (index < list.size){
                            // For 1203 ids, this last query covers the remaining 203 ids from
                            // index 1000.
                            val ids = list.subList(index, list.size)
                            val chunkList = db!!.daoAccess()!!.findFavourite(ids)
                            if (chunkList != null && !chunkList.isEmpty()) {
                                result.addAll(chunkList)
                            }
                        }
                        return result
                    }else{
                        return db!!.daoAccess()!!.findFavourite(list)
                    }
                }catch (ex: Exception){
                    // Any exception, including a null database or DAO, is logged, and the lookup
                    // reports null instead of partial results.
                    Log.e(FavouriteRepository::class.java.simpleName, ex.toString())
                }
                return null
            }

            // Runs on the main thread. result is null after a failure and may be empty when
            // nothing matched.
            override fun onPostExecute(result: List<FavouriteBean>?) {
                super.onPostExecute(result)
                if (listener != null) {
                    if (listener is FavouriteMatchListener) {
                        (listener as FavouriteMatchListener).onFindMatch(result, sourceType)
                    }
                }

            }
        }.execute()
    }

    /**
     * Clears the whole table in the background; no listener is notified.
     */
    fun deleteAll(){
        val delayDeleteTask = object : AsyncTask<Void, Void, Boolean>() {

            override fun doInBackground(vararg params: Void?): Boolean? {
                db!!.daoAccess()!!.deleteAll()
                return null
            }
        }.execute()
    }

    fun deleteByVariantId(vid: Long){
        // Non-positive ids are ignored and no task starts.
        if (vid <= 0){
            return
        }
        val delayDeleteTask = object : AsyncTask<Void, Void, Boolean>() {

            override fun doInBackground(vararg params: Void?): Boolean? {
                db!!.daoAccess()!!.deleteFavouriteVariant(vid)
                return null
            }
        }.execute()
    }

}

/*
 * Room DAO for the favourites table: it looks up rows by a list of variant ids, inserts one or
 * many rows, and deletes by entity, by variant id, or all rows.
 */
package com.britetro.bizcrum.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavouriteDaoAccess {

    /**
     * Each id becomes a separate bound parameter, and FavouriteRepository sends at most 500 ids
     * per call.
     */
    @Query("SELECT * FROM FavouriteBean WHERE variantId IN(:vIds)")
    fun findFavourite(vIds: List<Long>?): List<FavouriteBean>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavourite(favourite: FavouriteBean): Long?

    @Delete
    fun deleteFavourite(favouriteBean: FavouriteBean)

    @Query("DELETE FROM FavouriteBean WHERE variantId =:vid")
    fun deleteFavouriteVariant(vid: Long)

    @Query("DELETE FROM FavouriteBean")
    fun deleteAll()

    /**
     * REPLACE overwrites a row with the same variantId, so inserting a list also updates flags
     * already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavourites(favourites: List<FavouriteBean>)

}

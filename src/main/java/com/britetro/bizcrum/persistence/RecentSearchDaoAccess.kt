/*
 * Declares Room queries over the RecentSearchV2 table: reads, pruning that keeps only the highest
 * ids, and single-row writes.
 */
package com.britetro.bizcrum.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecentSearchDaoAccess {
    @Query("SELECT * FROM recentsearchv2")
    fun getAllRecentSearch(): List<RecentSearchV2?>?


    @Query("SELECT * FROM recentsearchv2 WHERE superCategory IS (:superCategory) AND brandType IS (:brandType) ")
    fun getAllRecentSearch(superCategory: Long, brandType: String): List<RecentSearchV2?>?

    @Query("DELETE FROM recentsearchv2 WHERE id NOT IN (SELECT id FROM recentsearchv2 ORDER BY id DESC LIMIT 10)")
    fun deleteOldSearchQuery()

    /**
     * Keeps the five highest ids within one superCategory and brandType pair, comparing with
     * null-safe IS; e.g. matching ids 1 to 7 leave 3 to 7 and delete 1 and 2, while rows of other
     * pairs stay.
     */
    @Query("DELETE FROM recentsearchv2 WHERE superCategory IS (:superCategory) AND brandType IS (:brandType) AND id NOT IN (SELECT id FROM recentsearchv2  WHERE superCategory IS (:superCategory) AND brandType IS (:brandType) ORDER BY id DESC LIMIT 5)")
    fun deleteOldFilteredSearchQuery(superCategory: Long, brandType: String)


    @Query("DELETE FROM RecentSearchV2 WHERE `query` = :query")
    fun deleteSearchQuery(query: String)

    /**
     * With the unique index on query, REPLACE removes an existing row of the same text before
     * inserting, so a repeated search gets a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchedItem(recentSearchV2: RecentSearchV2)

    @Update
    fun updateSearchedItem(recentSearchV2: RecentSearchV2)

    @Delete
    fun deleteSearchedItem(recentSearchV2: RecentSearchV2)
}

/*
 * Room DAO for UtmBean rows. The repository combines getFirst, deleteUtm and insertUtmBean so that
 * it keeps a single current record.
 */
package com.britetro.bizcrum.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UtmDaoAccess {
    /**
     * REPLACE overwrites any row with the same id. The return value is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUtmBean(utmBean: UtmBean): Long?

    @Update
    fun updateUtm(utmBean: UtmBean)

    @Delete
    fun deleteUtm(utmBean: UtmBean)

    @Query("SELECT * FROM UtmBean WHERE id =:id")
    fun getUtmById(id: Int): UtmBean?

    @Query("SELECT * FROM UtmBean LIMIT 1")
    fun getFirst(): UtmBean?

    @Query("SELECT * FROM UtmBean")
    fun getAll(): List<UtmBean?>?
}

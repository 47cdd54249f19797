/*
 * Room entity for one recent search; the unique index on query allows only one row per search
 * text.
 */
package com.britetro.bizcrum.persistence

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.JsonElement
import com.britetro.bizcrum.util.JsonElementConverter

@Entity(tableName = "RecentSearchV2", indices = [Index(value = ["query"], unique = true)])
class RecentSearchV2 {
    /**
     * Left at 0, Room assigns a new id on insert, so a later insert ranks higher in id-ordered
     * pruning.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var query: String? = null
    var foundIn: String? = null
    var brandType: String? = null

    var superCategory: Long? = null

    var target: String? = null
    @TypeConverters(JsonElementConverter::class)
    var targetRequest: JsonElement? = null


    var correctedTextOperator: String? = null
    var time: Long? = null
}

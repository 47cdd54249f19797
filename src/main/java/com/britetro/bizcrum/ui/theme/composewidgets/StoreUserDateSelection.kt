/*
 * Saves a user's chosen from and to date strings in a Preferences DataStore and exposes each as a
 * Flow that emits again after every save or clear.
 */
package com.britetro.bizcrum.ui.theme.composewidgets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreUserDateSelection(private val context: Context) {
    companion object {
        /**
         * Declared once in the companion so every instance shares one store for this file name,
         * since DataStore permits only one active instance per file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "USER_SELECTION")
        val dateFrom = stringPreferencesKey("FROM")
        val dateTo = stringPreferencesKey("TO")
    }

    suspend fun saveFrom(from: String) {
        context.dataStore.edit { preferences -> preferences[dateFrom] = from }
    }

    suspend fun saveTo(to: String) {
        context.dataStore.edit { preferences -> preferences[dateTo] = to }
    }

    // Here you are mapping from preferences
    // to the value that you are interested in
    val getDateFrom: Flow<String> = context.dataStore.data.map {
        // A missing key maps to an empty string, so an unset date looks the same as a saved empty
        // one.
        it[dateFrom] ?: ""
    }
    val getDateTo: Flow<String> = context.dataStore.data.map {
        it[dateTo] ?: ""
    }

    suspend fun clearDateSelections(){
        // Removes every key in this store, not just the two dates.
        context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}

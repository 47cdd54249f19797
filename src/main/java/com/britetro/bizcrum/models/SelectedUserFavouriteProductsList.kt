/*
 * Stores the user's favourite product ids as a JSON array of longs in the app's SharedPreferences
 * under "USER_FAV"; getFavList reads the array back and saveFavList overwrites or removes it.
 */
package com.britetro.bizcrum.models

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

@StabilityInferred(parameters = 0)
class SelectedUserFavouriteProductsList :Serializable {
    private val PREF_KEY = "USER_FAV"
    /**
     * Looked up once when the object is built. If it is null, reads return an empty list and saves
     * do nothing.
     */
    private val sharedPreferences = Methods.getSharedPreferences(
            BriteTroApplication.appContext,
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
    private val gson = Gson()
        fun getFavList(): ArrayList<Long> {
            val json = sharedPreferences?.getString(PREF_KEY, null)
            return if (json != null) {
                // The TypeToken keeps the generic element type, so Gson builds an ArrayList<Long>.
                val type = object : TypeToken<ArrayList<Long>>() {}.type
                gson.fromJson(json, type)
            } else {
                // Handle the case when the data doesn't exist in SharedPreferences
                ArrayList()
            }
        }

        fun saveFavList(list: ArrayList<Long>) {
            // An empty list clears any previously stored list.
            if (list.isEmpty()) { sharedPreferences?.edit()?.remove(PREF_KEY)?.apply(); return }

            val editor = sharedPreferences?.edit()
            val json = gson.toJson(list)
            editor?.putString(PREF_KEY, json)
            // apply() writes in the background and returns no success result.
            editor?.apply()
        }
}

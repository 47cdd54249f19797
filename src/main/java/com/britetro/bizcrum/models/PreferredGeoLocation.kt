/*
 * Keeps one lazily created, process-wide preferred location (zip code, city, state, tTL) saved as
 * Gson JSON in the app's private SharedPreferences under a single key. getInstance builds the
 * object once and fills it from storage. updateInstance checks the fields, saves, reloads and then
 * notifies registered listeners. resetInstance clears city, state and zip and saves without
 * notifying. Save, reload and notify run inside synchronized blocks on the instance.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable
import java.util.ArrayList

class PreferredGeoLocation private constructor() : Serializable {
    var zipCode: String? = null

    var city: String? = null

    var state: String? = null

    var tTL: String? = null

    /**
     * Transient, so both Gson's JSON and Java serialization leave listeners out; the list is
     * created on the first add.
     */
    @Transient
    private var mListeners: MutableList<GeoLocationUpdateListener?>? = null

    interface GeoLocationUpdateListener {
        fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?)
    }

    /**
     * Copies the four fields from the stored JSON onto this object and returns it; with no stored
     * key or no parsed object the current values stay. Failures are logged and sent to
     * Crashlytics, not thrown.
     */
    @Synchronized
    private fun loadSavedInstance(): PreferredGeoLocation {
        try {
            val sharedPreferences = Methods.getSharedPreferences(
                BriteTroApplication.getAppContext(),
                BriteTroApplication.getAppContext()?.packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null && sharedPreferences.contains(KEY_PREFERRED_GEO_LOCATION)) {
                val gson = Gson()
                val objLocation = gson.fromJson(
                    sharedPreferences.getString(KEY_PREFERRED_GEO_LOCATION, null),
                    PreferredGeoLocation::class.java
                )
                if (objLocation != null) {
                    this.zipCode = objLocation.zipCode
                    this.city = objLocation.city
                    this.state = objLocation.state
                    this.tTL = objLocation.tTL
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.localizedMessage, ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        return this
    }

    /**
     * Writes this object's fields as JSON with a synchronous commit and returns its result;
     * returns false when preferences are unavailable or an exception is caught.
     */
    @Synchronized
    private fun saveInstance(): Boolean {
        var success = false
        try {
            val sharedPreferences = Methods.getSharedPreferences(
                BriteTroApplication.getAppContext(),
                BriteTroApplication.getAppContext()?.packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )
            if (sharedPreferences != null) {
                val gson = Gson()
                val json = gson.toJson(this)

                success =
                    sharedPreferences.edit().putString(KEY_PREFERRED_GEO_LOCATION, json).commit()
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.localizedMessage, ex)
        }
        return success
    }

    fun addGeoLocationListener(listener: GeoLocationUpdateListener?) {
        if (listener == null) return
        if (mListeners == null) {
            mListeners = ArrayList()
        }
        mListeners!!.add(listener)
    }

    /**
     * City, or empty when city is null, followed by " - zip" when Methods.valid accepts the zip;
     * for example city "X" and zip "123456" give "X - 123456".
     */
    val completeAddress: String
        get() {
            val stringBuilder =
                StringBuilder()
            stringBuilder!!.append(this.city ?: "")
            if (Methods.valid(zipCode)) {
                stringBuilder
                    .append(" - ")
                    .append(zipCode)
            }
            return stringBuilder.toString()
        }

    /**
     * && short-circuits, so the 6-character length check reads zipCode only after
     * Methods.valid(zipCode) has passed; city and state must also pass.
     */
    val isValidGeoLocation: Boolean
        get() = Methods.valid(zipCode) && zipCode!!.length == 6 && Methods.valid(
            city
        ) && Methods.valid(
            state
        )

    /**
     * Removes the first equal entry; a null listener or a list that was never created is ignored.
     */
    fun removeGeoLocationListener(listener: GeoLocationUpdateListener?) {
        if (listener == null) return
        if (mListeners == null) return
        if (mListeners!!.contains(listener)) {
            mListeners!!.remove(listener)
        }
    }

    /**
     * tTL is left as it is; listeners are not called after a reset.
     */
    fun resetInstance() {
        synchronized(this) {
            this.city = null
            this.state = null
            this.zipCode = null

            val isSaved = saveInstance()
            Log.d(TAG, "Locations Reset saved: $isSaved")
            loadSavedInstance()
        }
    }

    @JvmOverloads
    fun updateInstance(shouldNotify: Boolean = true) {
        // Throws before saving if zip, city or state is null; tTL may be null.
        if (this.zipCode == null || this.city == null || this.state == null) throw NullPointerException(
            "Values can't be null"
        )
        synchronized(this) {
            val isSaved = saveInstance()
            Log.d(TAG, "Locations saved: $isSaved")
            loadSavedInstance()
            if (shouldNotify && mListeners != null) {
                // Runs from last to first, so a listener that removes itself during its callback
                // does not shift the indices of listeners still to be called.
                for (i in mListeners!!.indices.reversed()) {
                    val listener = mListeners!![i]
                    if (listener != null) listener.onPreferredGeoLocationUpdate(this)
                }
            }
        }
    }

    companion object {
        private const val KEY_PREFERRED_GEO_LOCATION = "PreferredGeoLocation"
        private val TAG: String = PreferredGeoLocation::class.java.simpleName
        /**
         * Holds the one shared instance that getInstance creates.
         */
        private var location: PreferredGeoLocation? = null

        @JvmStatic
        fun getInstance(): PreferredGeoLocation? {
            // Only the first call creates the object and loads stored values; later calls return
            // that same object.
            if (location == null) {
                location = PreferredGeoLocation()
                location!!.loadSavedInstance()
            }
            return location
        }
    }
}

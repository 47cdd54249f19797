/*
 * Keeps the chosen super category as one shared object, stored as Gson JSON in the app's
 * SharedPreferences under "selectedCategory". The companion's instance creates it on first use and
 * fills it from storage. Each method that changes state saves the whole object and then reloads
 * it, so the fields end up matching what storage holds. updatePreferredCategory also notifies
 * registered listeners, newest first. The listener list is transient, so neither Java
 * serialization nor Gson stores it.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

@StabilityInferred(parameters = 0)
class SelectedSuperCategory : Serializable {
    private val logTag = "SelectedSuperCategory"
    var reloadRequire: Boolean? = false
    var categoryId: Long? = 0L
    /**
     * -1L is the value resetTempId restores, while resetInstance sets this to null instead.
     */
    var tempCategoryId: Long? = -1L
    var tempSeller:String? = null
    var categoryName: String? = null
    var categoryIconUrl: String? = null

    /**
     * Created lazily on the first addCategoryListener call and never written to storage.
     */
    @Transient
    private var mListeners: MutableList<OnCategoryUpdateListener?>? = null

    /**
     * A null listener is ignored. Adding the same listener twice makes it get notified twice.
     */
    fun addCategoryListener(listener: OnCategoryUpdateListener?) {
        if (listener == null) {
            return
        }
        if (mListeners == null) {
            mListeners = ArrayList()
        }
        mListeners!!.add(listener)
    }

    /**
     * Returns null unless both id and name are set. For example, id 5 and name "Shoes" give a
     * "super category" filter with one tag, key 5 and value "Shoes".
     */
    val superCategoryFilter: GenericFilter?
        get() {
            if (categoryName == null || categoryId == null) {
                return null
            }
            val filterTag = FilterTag()
            filterTag.key = categoryId ?: 0L
            filterTag.value = categoryName
            val tagArrayList:ArrayList<FilterTag?> = ArrayList()
            tagArrayList.add(filterTag)
            return GenericFilter("super category", tagArrayList)
        }

    /**
     * After this reset, updatePreferredCategory and resetReload throw until categoryId and
     * categoryName are set again.
     */
    fun resetInstance() {
        synchronized(this) {
            categoryId = null
            tempCategoryId = null
            tempSeller = null
            categoryName = null
            categoryIconUrl = null
            reloadRequire = false
            // Saving comes before loading. If the save fails, the load reads back the earlier
            // stored JSON and restores the old values in memory.
            val updateState = saveInstance()
            Log.d(logTag, "Category Reset saved: $updateState")
            loadSavedInstance()
        }
    }

    /**
     * Goes through updatePreferredCategory, so it throws when the id or name is null and notifies
     * listeners.
     */
    fun resetReload() {
        reloadRequire = false
        updatePreferredCategory()
    }
    /**
     * Clears only the temporary id and seller and keeps the chosen category.
     */
    fun resetTempId(){
        synchronized(this) {
            tempCategoryId = -1L
            tempSeller = null
            val updateState = saveInstance()
            Log.d(logTag, "Category Reset saved: $updateState")
            loadSavedInstance()
        }
    }
    @JvmOverloads
    fun updatePreferredCategory(notify: Boolean = true) {
        // The check runs before any lock or save, so nothing is written when it fails.
        if (categoryId == null || categoryName == null) {
            throw NullPointerException("Values can't be null")
        }
        synchronized(this) {
            val updateState = saveInstance()
            Log.d(TAG, "Category saved: $updateState")
            loadSavedInstance()
            // Listeners run while the lock on this is still held, so a listener that calls back
            // into this object re-enters the same monitor.
            if (notify && mListeners != null) {
                // Walk backwards so listeners are notified newest first
                for (i in mListeners!!.indices.reversed()) {
                    if (mListeners!![i] != null) {
                        mListeners!![i]!!.onCategoryUpdated(this)
                    }
                }
            }
        }
    }

    @Synchronized
    private fun saveInstance(): Boolean {
        var updateState = false
        try {
            val sharedPreferences = Methods.getSharedPreferences(
                BriteTroApplication.appContext,
                BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
                Context.MODE_PRIVATE
            )
            val gson = Gson()
            // Serializes every non-transient instance field, so listeners are left out of the
            // JSON.
            val json = gson.toJson(this)
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                if (editor != null) {
                    val commitStatus = editor.putString(PREF_KEY, json)
                    if (commitStatus != null) {
                        updateState = commitStatus.commit()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, e.localizedMessage, e)
        }
        return updateState
    }

    @Synchronized
    private fun loadSavedInstance(): SelectedSuperCategory {
        try {
            val sharedPreferences = Methods.getSharedPreferences(
                BriteTroApplication.appContext, BriteTroApplication.appContext?.packageName
                    ?: "com.britetro.bizcrum", Context.MODE_PRIVATE
            )
            if (sharedPreferences != null && sharedPreferences.contains(PREF_KEY)) {
                val gson = Gson()
                val json = sharedPreferences.getString(PREF_KEY, null)
                val savedCategory = gson.fromJson<SelectedSuperCategory>(json, SelectedSuperCategory::class.java)
                if (savedCategory != null) {
                    reloadRequire = savedCategory.reloadRequire
                    categoryId = savedCategory.categoryId
                    tempCategoryId = savedCategory.tempCategoryId
                    tempSeller = savedCategory.tempSeller
                    categoryName = savedCategory.categoryName
                    categoryIconUrl = savedCategory.categoryIconUrl
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, e.localizedMessage, e)
            // Load failures are also sent to Crashlytics, while save failures are only logged.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return this
    }

    interface OnCategoryUpdateListener {
        fun onCategoryUpdated(selectedSuperCategory: SelectedSuperCategory)
    }

    companion object {
        @JvmStatic
        fun SelectedSuperCategory?.toSuperCategoryDataOrDefault(): SuperCategoryData {
            return this?.let {
                SuperCategoryData(
                    title = it.categoryName,
                    id = it.categoryId,
                    iconUrl = it.categoryIconUrl
                )
            } ?: SuperCategoryData(
                title = "Unknown",
                id = 0L
            )
        }

        private val TAG = SelectedSuperCategory::class.java.simpleName
        /**
         * Cached instance; the first read of instance creates it and loads it from storage.
         */
        private var superCategory: SelectedSuperCategory? = null
        @JvmStatic
        fun getInstance(): SelectedSuperCategory? = instance

        @JvmStatic
        val instance: SelectedSuperCategory?
            @JvmName("instanceValue") get() {
                if (superCategory == null) {
                    superCategory = SelectedSuperCategory()
                    superCategory?.loadSavedInstance()
                }
                return superCategory
            }
    }

    private val PREF_KEY = "selectedCategory"
}

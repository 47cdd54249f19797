/*
 * Persists home-page and app-shell state in the app's SharedPreferences: Gson JSON for the
 * selected home entity, the header payload, the bottom bar list and the dark-store info, plus a
 * plain int truck count and a boolean flag. Every method opens the preferences again through
 * Methods.getSharedPreferences with the package name as the file name, so the object caches
 * nothing and each read sees the latest stored value. Header and selected-entity keys end with the
 * seller type, so each seller type keeps its own pair. The update methods read the stored header
 * payload, rewrite its selected flags and save it back through the save methods of this object;
 * this works because the lock that @Synchronized takes on the object is reentrant.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.britetro.bizcrum.api.models.BottomBarElement
import com.britetro.bizcrum.api.models.DarkStoreInfo
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.tools.Methods

object SharedPreferencesUtil {
    private const val LIST_KEY = "bottomBarList"
    private const val DARK_STORE_KEY = "dark-store-data"
    private const val SHOW_INJECTABLE_CONTAINER_KEY = "showInjectableContainerOnHomePage"
    private const val DYNAMIC_HOME_PAGE_HEADERS = "dynamicHomePageHeaders"
    private const val SELECTED_DYNAMIC_HOME_PAGE = "selectedDynamicHomePageHeaders"
    private const val TRUCK_COUNT = "truckCount"

    /**
     * Stores data as JSON under the selected-entity key for sellerType. A null data is written as
     * the JSON text null, which getSelectedEntity reads back as null. With async false the write
     * uses commit, which finishes before returning; the default uses apply, which queues it. A
     * null context does nothing.
     */
    @JvmStatic
    @Synchronized
    fun saveSelectedEntity(context: Context?, sellerType: String, data: HomePageEntity?, async: Boolean = true) {
        context?.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val json = Gson().toJson(data)
            editor?.putString("${SELECTED_DYNAMIC_HOME_PAGE}_$sellerType", json)
            if (!async) {
                editor?.commit()
            } else {
                editor?.apply()
            }
        }
    }


    @JvmStatic
    @Synchronized
    fun saveDynamicHomePageHeaders(context: Context?, sellerType: String?, data: Payload?, async: Boolean = true) {
        // A null payload leaves the earlier stored headers in place. A null sellerType becomes the
        // text null in the key, so those headers can only be read with the seller type string
        // "null".
        if (data == null) return
        context?.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val json = Gson().toJson(data)
            editor?.putString("${DYNAMIC_HOME_PAGE_HEADERS}_$sellerType", json)
            if (!async) {
                editor?.commit()
            } else {
                editor?.apply()
            }
        }
    }

    /**
     * Returns null when the context, the preferences or the stored key is missing; otherwise Gson
     * rebuilds the entity from the saved JSON.
     */
    @JvmStatic
    @Synchronized
    fun getSelectedEntity(context: Context?, sellerType: String): HomePageEntity? {
        return context?.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val json = sharedPreferences?.getString("${SELECTED_DYNAMIC_HOME_PAGE}_$sellerType", null)
            if (json != null) {
                Log.d("fetchBottomBarList", "Fetched JSON: $json")
                val type = object : TypeToken<HomePageEntity>() {}.type
                Gson().fromJson<HomePageEntity>(json, type)
            } else {
                null
            }
        }
    }


    @JvmStatic
    @Synchronized
    fun getDynamicHomePageHeaders(context: Context?, sellerType: String): Payload? {
        return context?.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val json = sharedPreferences?.getString("${DYNAMIC_HOME_PAGE_HEADERS}_$sellerType", null)
            if (json != null) {
                val type = object : TypeToken<Payload>() {}.type
                val payload = Gson().fromJson<Payload>(json, type)
                // type is set to 69 on every read, so callers never see the value of this field
                // that was stored.
                payload.type = 69
                // This return leaves getDynamicHomePageHeaders itself from inside the let block.
                return payload
            } else {
                null
            }
        }
    }

    /**
     * Sets selected to 1 on the entity whose id matches and to 0 on all others, stores each match
     * as the selected entity, then writes the whole payload back. It returns without a write when
     * context or id is null or no headers are stored for sellerType.
     */
    @JvmStatic
    @Synchronized
    fun updateDynamicHOmePageHeadersSelectedEntity(context: Context?, sellerType: String, id: Long?) {
        if (context == null) return
        if (id == null) return
        // toInt keeps only the low 32 bits, so for example 4294967297L becomes 1 and would match
        // an entity with id 1.
        val selectedId = id.toInt()

        val sharedPreferences =
            Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
        val json = sharedPreferences?.getString("${DYNAMIC_HOME_PAGE_HEADERS}_$sellerType", null)
        // Gson returns null for a null json, and the entities check below then ends the method.
        val payload = Gson().fromJson<Payload?>(json, object : TypeToken<Payload>() {}.type)
        val entities = payload?.entities
        // mark only the matching entity as selected and store it as the selected one
        if (entities != null) {
            entities.forEach {
                if (it?.id == selectedId) {
                    it.selected = 1
                    // If several entities share the id, each one is saved in turn and the last
                    // stays stored as selected.
                    saveSelectedEntity(context, sellerType, it)
                } else {
                    it?.selected = 0
                }
            }

            if (payload != null) {
                payload.entities = entities
                saveDynamicHomePageHeaders(context, sellerType, payload)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun saveTruckCount(context: Context?, data: Int?, async: Boolean = true) {
        if (context == null) return
        if (data == null) return
        context.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putInt(TRUCK_COUNT, data)
            if (!async) {
                editor?.commit()
            } else {
                editor?.apply()
            }
        }
    }

    /**
     * Works like the Long overload but only rewrites the selected flags. It does not update the
     * stored selected entity, so getSelectedEntity can still return an earlier choice.
     */
    @JvmStatic
    @Synchronized
    fun updateDynamicHOmePageHeadersSelectedEntity(context: Context?, sellerType: String, id: Int?) {
        if (context == null) return
        if (id == null) return

        val sharedPreferences =
            Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
        val json = sharedPreferences?.getString("${DYNAMIC_HOME_PAGE_HEADERS}_$sellerType", null)
        val payload = Gson().fromJson<Payload>(json, object : TypeToken<Payload>() {}.type)
        val entities = payload?.entities
        //now update the entities such that only one is selected
        if (entities != null) {
            entities.forEachIndexed { _, it ->
                if (it?.id == id) {
                    it.selected = 1
                } else {
                    it?.selected = 0
                }
            }

            // The list was changed in place, so this puts back the same list. The payload is then
            // saved with apply.
            payload.entities = entities
            saveDynamicHomePageHeaders(
                context,
                sellerType,
                payload
            )
        }
    }

    @JvmStatic
    @Synchronized
    fun getTruckCount(context: Context?): Int {
        if (context == null) return 0
        return context.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            sharedPreferences?.getInt(TRUCK_COUNT, 0) ?: 0
        }
    }


    @Synchronized
    fun saveShowInjectableContainerOnHomePage(context: Context?, data: Boolean, async: Boolean = true) {
        if (context == null) return
        context.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putBoolean(SHOW_INJECTABLE_CONTAINER_KEY, data)
            if (!async) {
                editor?.commit()
            } else {
                editor?.apply()
            }
        }
    }


    @Synchronized
    fun saveBottomBarList(context: Context?, data: List<BottomBarElement>?, async: Boolean = true) {
        if (context == null) return
        context.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val json = Gson().toJson(data)
            editor?.putString(LIST_KEY, json)
            if (!async) {
                editor?.commit()
            } else {
                editor?.apply()
            }
        }
    }

    @Synchronized
    fun saveDarkStoreData(context: Context?, data: DarkStoreInfo?, async: Boolean = true) {
        if (context == null) return
        context.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val json = Gson().toJson(data)
            editor?.putString(DARK_STORE_KEY, json)
            if (!async) {
                editor?.commit()
            } else {
                editor?.apply()
            }
        }
    }

    @Synchronized
    fun getBottomBarList(context: Context?): List<BottomBarElement>? {
        return context?.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val json = sharedPreferences?.getString(LIST_KEY, null)
            if (json != null) {
                Log.d("fetchBottomBarList", "Fetched JSON: $json")
                val type = object : TypeToken<List<BottomBarElement>>() {}.type
                val list = Gson().fromJson<List<BottomBarElement>>(json, type)
                // Returns a new list sorted ascending by order; the stored JSON keeps its original
                // order.
                list.sortedBy { entity ->
                    entity.order
                }
            } else {
                null
            }
        }
    }

    @Synchronized
    fun getDarkStoreData(context: Context?): DarkStoreInfo? {
        return context?.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            val json = sharedPreferences?.getString(DARK_STORE_KEY, null)
            if (json != null) {
                Log.d("getDarkStoreData", "Fetched JSON: $json")
                val type = object : TypeToken<DarkStoreInfo>() {}.type
                Gson().fromJson<DarkStoreInfo>(json, type)
            } else {
                null
            }
        }
    }

    /**
     * Returns false when the context or preferences are missing or the flag was never saved.
     */
    @Synchronized
    fun getShowInjectableContainerOnHomePage(context: Context?): Boolean {
        if (context == null) return false
        return context.let {
            val sharedPreferences =
                Methods.getSharedPreferences(it, it.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            sharedPreferences?.getBoolean(SHOW_INJECTABLE_CONTAINER_KEY, false)
        } ?: false
    }
}

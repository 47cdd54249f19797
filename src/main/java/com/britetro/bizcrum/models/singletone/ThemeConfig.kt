/*
 * Keeps one shared object with the theme colour and container settings for the orders, brands,
 * dashboard and factory sections, and stores them as Gson JSON under a single SharedPreferences
 * key. The first read of instance creates the object and fills its fields from the stored JSON.
 * saveInstance updates the fields and writes the JSON, and resetInstance deletes the key and nulls
 * every field. Each section's theme colour is the first entry of that section's toolbarColor list.
 */
package com.britetro.bizcrum.models.singletone

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.HomeTopContainer
import com.britetro.bizcrum.tools.Methods

import java.io.Serializable

/**
 * The private constructor means callers reach the object only through instance.
 */
class ThemeConfig private constructor() : Serializable {
    var orderContainers: HomeTopContainer.TopContainer? = null
    var brandContainers: HomeTopContainer.TopContainer? = null
    var dashboardContainers: HomeTopContainer.TopContainer? = null
    var factoryContainers: HomeTopContainer.TopContainer? = null


    /**
     * These start as empty strings. They become null after a reset, or when a section or its
     * toolbarColor list is missing from the loaded data.
     */
    var orderThemeColor: String? = ""
    var brandThemeColor: String? = ""
    var factoryThemeColor: String? = ""
    var dashboardThemeColor: String? = ""

    @Synchronized
    private fun loadSavedInstance(context: Context?): HomeTopContainer? {
        // The preference file is named after the package name, with a fixed fallback name when the
        // context is null.
        val sharedPreferences: SharedPreferences? = Methods.getSharedPreferences(context, context?.packageName ?: "com.britetro.bizcrum", 0)
        var outState: HomeTopContainer? = null
        try {
            // When the key is absent, getString gives null and Gson returns null for it, so the
            // fields keep their current values.
            outState = Gson().fromJson(sharedPreferences?.getString(THEME_CONFIG_KEY, null), HomeTopContainer::class.java)
            if (outState != null) {
                // An empty toolbarColor list makes get(0) throw. The catch below then wipes the
                // stored config.
                orderThemeColor = outState.orders?.toolbarColor?.get(0)
                brandThemeColor = outState.brands?.toolbarColor?.get(0)
                dashboardThemeColor = outState.dashboard?.toolbarColor?.get(0)
                factoryThemeColor = outState.factory?.toolbarColor?.get(0)
                orderContainers = outState.orders
                brandContainers = outState.brands
                dashboardContainers = outState.dashboard
                factoryContainers = outState.factory
            }
            Log.d(TAG, "instance is loaded")
            return outState
        } catch (e: Exception) {
            Log.d(TAG, "instance is object changed or something went wrong")
            // Clearing malformed or incompatible JSON keeps later loads from failing on the same
            // data.
            resetInstance(context)
            e.printStackTrace()
            return null
        }
    }

    /**
     * Parses the stored config only when the key exists and brandContainers is still null. For
     * example, after saveInstance has set brandContainers, this returns null.
     */
    val themeConfig: HomeTopContainer?
        get() {
            val sharedPreferences = Methods.getSharedPreferences(BriteTroApplication.appContext, BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum", 0)
            var container: HomeTopContainer? = null
            // This is null only when no preferences object was obtained, and then the result stays
            // null.
            val savedInstanceAvailable = sharedPreferences?.contains(THEME_CONFIG_KEY)
            savedInstanceAvailable?.let {
                if (it && brandContainers == null) {
                    container = loadSavedInstance(BriteTroApplication.appContext)
                }
            }
            return container
        }


    companion object {
        private val TAG = ThemeConfig::class.java.simpleName

        @JvmStatic
        val THEME_CONFIG_KEY = "themeConfig"

        /**
         * Cached singleton, separate from the member property that shares its name.
         */
        private var themeConfig: ThemeConfig? = null

        @JvmStatic
        val instance: ThemeConfig?
            get() {
                if (themeConfig == null) {
                    themeConfig = ThemeConfig()
                    // The return value is ignored because loadSavedInstance fills the fields
                    // itself.
                    themeConfig?.loadSavedInstance(BriteTroApplication.appContext)
                }
                return themeConfig
            }
    }

    @Synchronized
    fun resetInstance(context: Context?) {
        val sharedPreferences = Methods.getSharedPreferences(context, context?.packageName ?: "com.britetro.bizcrum", 0)
        val editor = sharedPreferences?.edit()
        editor?.remove(THEME_CONFIG_KEY)
        // The key is removed with apply, and the fields below are cleared straight after without
        // waiting for the write.
        editor?.apply()

        brandThemeColor = null
        orderThemeColor = null
        dashboardThemeColor = null
        brandContainers = null
        orderContainers = null
        dashboardContainers = null
        factoryThemeColor = null
        factoryContainers = null
        Log.d(TAG, "instance is cleared")
    }


    @Synchronized
    fun saveInstance(context: Context, homeTopContainer: HomeTopContainer?) {
        // A null container is ignored and nothing changes.
        homeTopContainer?.let {
            try {
                // The fields are set before anything is written. If the brands list is empty,
                // orderThemeColor is already updated when get(0) throws, and no JSON is saved.
                orderThemeColor = homeTopContainer.orders?.toolbarColor?.get(0)
                brandThemeColor = homeTopContainer.brands?.toolbarColor?.get(0)
                dashboardThemeColor = homeTopContainer.dashboard?.toolbarColor?.get(0)
                factoryThemeColor = homeTopContainer.factory?.toolbarColor?.get(0)
                orderContainers = homeTopContainer.orders
                brandContainers = homeTopContainer.brands
                dashboardContainers = homeTopContainer.dashboard
                factoryContainers = homeTopContainer.factory

                val sharedPreferences = Methods.getSharedPreferences(context, context.packageName ?: "com.britetro.bizcrum", 0)
                val editor = sharedPreferences?.edit()
                // This JSON is what loadSavedInstance later parses back into HomeTopContainer.
                editor?.putString(THEME_CONFIG_KEY, Gson().toJson(homeTopContainer))
                editor?.apply()
            } catch (e: Exception) {
                Log.e(TAG, e.localizedMessage, e)
            }
        }
    }

}

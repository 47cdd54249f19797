/*
 * Loads the app configuration from a JSON copy saved in SharedPreferences or from the remote
 * config endpoint, and reports the result through a ConfFetchListener. init creates or reuses one
 * shared instance, sets the listener and runs execute, which checks the saved copy's age against
 * its own syncInterval and syncUnits. A missing or stale copy starts an asynchronous Retrofit call
 * whose response is stamped, saved and parsed into AppConfig; a fresh copy is parsed directly.
 */
package com.britetro.bizcrum.init

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.britetro.bizcrum.api.models.ConfigResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppConfiguration(context: Context) {
    companion object {

        /**
         * Guards the singleton and the read and fetch steps. Monitors are reentrant, so init can
         * hold it while execute calls readLocalSavedConfig and fetchAndSave. saveConfig and
         * getConfAsString synchronize on the instance, a different monitor.
         */
        private val LOCK: Any = java.lang.Object()
        private val TAG = AppConfiguration::class.java.simpleName

        private const val KEY_CONF: String = "_bijappconf_"
        private const val KEY_LAST_SAVE: String = "_last_saved_timestamp_"
        private const val CONFIG_KEY_SYNC_INTERVAL: String = "syncInterval"
        private const val CONFIG_KEY_SYNC_TIME_UNITS: String = "syncUnits"

        /**
         * Created on the first init call only; later calls reuse it and ignore their context, but
         * still replace the listener and run execute again.
         */
        private var appConfiguration: AppConfiguration? = null

        /**
         * Throws instead of returning null when init has not run, so callers get a non-null value
         * despite the nullable type.
         */
        fun getInstance(): AppConfiguration? {
            synchronized(LOCK) {
                if (appConfiguration == null) {
                    throw NullPointerException("Did you forgot to call initApp method in your application class")
                }
                return appConfiguration
            }
        }

        @Throws(Exception::class)
        fun init(context: Context?, listener: ConfFetchListener?): AppConfiguration? {
            synchronized(LOCK) {
                if (context == null) {
                    throw NullPointerException("Context can't be null")
                }
                if (appConfiguration == null) {
                    appConfiguration = AppConfiguration(context)
                }
                appConfiguration?.setConfFetchListener(listener)
                appConfiguration?.execute()
                return appConfiguration
            }
        }
    }

    private val context: Context
    private var confFetchListener: ConfFetchListener? = null

    /**
     * Success carries a message and the parsed config; failure carries the cause.
     */
    interface ConfFetchListener {
        fun onFetchSuccess(message: String?, appConfig: AppConfig?)
        fun onFetchFailure(t: Throwable?)
    }

    fun setConfFetchListener(confFetchListener: ConfFetchListener?) {
        this.confFetchListener = confFetchListener
    }

    /**
     * Names match ignoring case; a unit matching none of the three makes execute treat the saved
     * copy as never stale.
     */
    private fun isDays(syncUnits: String): Boolean {
        return "days".equals(syncUnits, ignoreCase = true)
    }

    private fun isHours(syncUnits: String): Boolean {
        return "hours".equals(syncUnits, ignoreCase = true)
    }

    private fun isMinutes(syncUnits: String): Boolean {
        return "minutes".equals(syncUnits, ignoreCase = true)
    }

    @Throws(Exception::class)
    private fun execute() {
        Log.d(TAG, "reading local configuration file")
        val sConf: String? = readLocalSavedConfig()
        if (sConf == null) {
            Log.d(TAG, "local file not found")
            fetchAndSave()
        } else {
            val jsonObject = JSONObject(sConf)
            // Both keys must be in the saved JSON; getLong and getInt otherwise throw
            // JSONException, which reaches init's caller. fetchAndSave writes KEY_LAST_SAVE before
            // saving.
            val lastSaveTimestamp: Long = jsonObject.getLong(KEY_LAST_SAVE)
            val syncInterval: Int = jsonObject.getInt(CONFIG_KEY_SYNC_INTERVAL)
            val syncUnit: String = jsonObject.getString(CONFIG_KEY_SYNC_TIME_UNITS)
            // Age of the saved config in seconds; refetch once it exceeds the sync interval
            val delta: Long = (System.currentTimeMillis() - lastSaveTimestamp) / 1000
            // Integer division floors the age and the test is strictly greater: with syncInterval
            // 120 minutes, an age of 7,259 s gives 120 and keeps the copy, while 7,260 s gives 121
            // and refetches.
            if (isMinutes(syncUnit) && delta / 60L > syncInterval) {
                Log.d(TAG, "found minute sync")
                fetchAndSave()
            } else if (isHours(syncUnit) && delta / (60 * 60L) > syncInterval) {
                Log.d(TAG, "found hour sync")
                fetchAndSave()
            } else if (isDays(syncUnit) && delta / (60 * 60 * 24L) > syncInterval) {
                Log.d(TAG, "found days sync")
                fetchAndSave()
            } else {
                if (confFetchListener != null) {
                    try {
                        // Gson ignores the extra timestamp key, so the saved JSON maps straight
                        // onto AppConfig.
                        val config: AppConfig? = Gson().fromJson<AppConfig>(sConf, AppConfig::class.java)
                        if (confFetchListener != null) confFetchListener!!.onFetchSuccess("object build from locally saved data", config)
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                        if (confFetchListener != null) confFetchListener!!.onFetchFailure(e)
                    }
                }
            }
        }
    }

    @Throws(Exception::class)
    private fun fetchAndSave() {
        synchronized(LOCK) {
            Log.d(TAG, "Starting fetch remote config")
            // The call is enqueued while LOCK is held, but the callback runs later, after the lock
            // has been released.
            fetchRemoteConfig(object : Callback<ConfigResponse?> {
                override fun onResponse(call: Call<ConfigResponse?>, response: Response<ConfigResponse?>) {
                    Log.d(TAG, "fetched")
                    val configResponse: ConfigResponse? = response.body()
                    val configurations: JsonElement? = configResponse?.configurations
                    // A missing body, missing configurations or JSON null all end as a failure and
                    // leave the saved copy untouched.
                    if (configurations == null || configurations.isJsonNull) {
                        confFetchListener?.onFetchFailure(IllegalStateException("empty configuration response"))
                        return
                    }
                    // Stamps the fetch time into the object before it is saved, so the next
                    // execute can compute its age; asJsonObject throws if configurations is not a
                    // JSON object.
                    configurations?.asJsonObject?.addProperty(KEY_LAST_SAVE, System.currentTimeMillis())
                    val sConfigurations: String? = configurations.toString()
                    Log.d(TAG, "saving remote config locally")
                    saveConfig(sConfigurations)
                    if (confFetchListener != null) {
                        val cfg: AppConfig? = Gson().fromJson(configurations, AppConfig::class.java)
                        confFetchListener?.onFetchSuccess(configResponse?.message, cfg)
                    }
                }

                override fun onFailure(call: Call<ConfigResponse?>, t: Throwable) {
                    Log.d(TAG, "failed while fetching")
                    if (confFetchListener != null) confFetchListener?.onFetchFailure(t)
                    // The listener is told first, then the error is wrapped with the tag and
                    // location and recorded in Crashlytics.
                    var e: CustomLogException = CustomLogException(t, TAG, "fetchAndSave > onFailure")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            })
        }
    }

    @Throws(Exception::class)
    private fun fetchRemoteConfig(callback: Callback<ConfigResponse?>) {
        synchronized(LOCK) {
            Log.d(TAG, "fetching from remote")
            val apiInterface: ApiInterface? = ApiClient.getApiInterface()
            // If no client or call is available nothing is enqueued, and neither listener method
            // is called.
            val call: Call<ConfigResponse?>? = apiInterface?.config
            call?.enqueue(callback)
        }
    }

    @Synchronized
    private fun saveConfig(sConf: String?): Boolean? {

        Log.d(TAG, "saving config to local")
        if (sConf == null) {
            throw NullPointerException("configuration can't be null")
        }
        var sharedPreferences: SharedPreferences? = null

        if (context == null) {
            sharedPreferences = Methods.getSharedPreferences(
                context, "com.britetro.bizcrum", Activity.MODE_PRIVATE
            )
        } else {
            sharedPreferences = Methods.getSharedPreferences(
                context, context.packageName ?: "com.britetro.bizcrum", Activity.MODE_PRIVATE
            )
        }

        // commit writes synchronously and returns whether it succeeded; the result is null only if
        // no preferences object was obtained.
        return sharedPreferences?.edit()?.putString(KEY_CONF, sConf)?.commit()
    }

    private fun readLocalSavedConfig(): String? {

        synchronized(LOCK) {
            Log.d(TAG, "reading local saved config")
            var sharedPreferences: SharedPreferences? = null

            if (context == null) {
                sharedPreferences = Methods.getSharedPreferences(
                    context, "com.britetro.bizcrum", Activity.MODE_PRIVATE
                )
            } else {
                sharedPreferences = Methods.getSharedPreferences(
                    context, context.packageName ?: "com.britetro.bizcrum", Activity.MODE_PRIVATE
                )
            }

            // Null means nothing has been saved yet, which execute treats as needing a fetch.
            return sharedPreferences?.getString(KEY_CONF, null)
        }
    }

    @Synchronized
    fun getConfAsString(): String? {
        return readLocalSavedConfig()
    }

    init {
        this.context = context
    }
}

/*
 * Holds one process-wide NavigationConfig parsed with Gson from the Remote Config JSON value
 * "navigationConfig". The first read of instance loads local defaults, sets an 1800-second minimum
 * fetch interval, starts a fetch-and-activate, parses whatever value is current at that moment,
 * and caches the result. Both async completions later re-parse through refreshNavigationConfig
 * into that same cached object, so navigationConfig can change after instance returns.
 */
package com.britetro.bizcrum.models

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.britetro.bizcrum.R

class FirebaseConfig private constructor(var navigationConfig: NavigationConfig?) {
    companion object {
        private var firebaseConfig: FirebaseConfig? = null
        private val TAG: String = FirebaseConfig::class.java.simpleName

        /**
         * Built once on first access and cached, so later calls reuse the same instance; its
         * navigationConfig is refreshed once the defaults and fetched values have been applied.
         */
        val instance: FirebaseConfig
            get() {
                if (firebaseConfig == null) {
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    val configSettings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(1800)
                        .build()
                    // Defaults load asynchronously, so the synchronous parse below may run before
                    // they are in place; this listener re-parses once they are.
                    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                        .addOnCompleteListener { refreshNavigationConfig(remoteConfig) }
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    // Fetched values take effect only after activation, and the listener runs on
                    // failure as well, re-reading the defaults or earlier activated values.
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener { refreshNavigationConfig(remoteConfig) }
                    // Stays null if parsing throws, so navigationConfig may be null until a later
                    // refresh succeeds.
                    var config: NavigationConfig? = null
                    try {
                        config = Gson().fromJson<NavigationConfig>(
                            remoteConfig.getValue("navigationConfig").asString(),
                            NavigationConfig::class.java
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString())
                    }
                    firebaseConfig = FirebaseConfig(config)
                }
                return firebaseConfig!!
            }

        /**
         * Does nothing while firebaseConfig is still null; a parse error is logged and leaves the
         * previous navigationConfig in place.
         */
        private fun refreshNavigationConfig(remoteConfig: FirebaseRemoteConfig) {
            try {
                firebaseConfig?.navigationConfig = Gson().fromJson<NavigationConfig>(
                    remoteConfig.getValue("navigationConfig").asString(),
                    NavigationConfig::class.java
                )
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
    }
}

package com.britetro.bizcrum.customwidgets

import android.content.Context
import java.util.Locale

/**
 * Keeps the language the user picked and applies it to a context's resources.
 */
object LocaleHelper {
    private const val PREFS = "locale_helper"
    private const val KEY_LANGUAGE = "selected_language"

    /** The saved language code, or null when none was chosen. */
    @JvmStatic
    fun getLanguagePersistance(context: Context?): String? =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY_LANGUAGE, null)

    /** Saves the language and makes it the locale of the context's resources. */
    @JvmStatic
    fun setLocale(context: Context?, language: String): Context? {
        if (context == null) return null
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }
}

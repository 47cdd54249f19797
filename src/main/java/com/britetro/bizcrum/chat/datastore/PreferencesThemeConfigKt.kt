/*
 * Builds the external ThemeConfig by looking each enum up again by its name. Both sides use the
 * same ThemeBranding and DarkConfig types, so each value maps to itself.
 */
package com.britetro.bizcrum.chat.datastore

import com.britetro.bizcrum.chat.model.data.DarkConfig
import com.britetro.bizcrum.chat.model.data.ThemeBranding
import com.britetro.bizcrum.chat.model.data.ThemeConfig

fun PreferencesThemeConfig.asExternalModel() = ThemeConfig(
    themeBranding = ThemeBranding.valueOf(themeBranding.name),
    darkConfig = DarkConfig.valueOf(darkConfig.name),
)

/*
 * Stored theme settings that pair a branding choice with a dark-mode setting; neither has a
 * default, so both must be given.
 */
package com.britetro.bizcrum.chat.datastore

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.chat.model.data.DarkConfig
import com.britetro.bizcrum.chat.model.data.ThemeBranding

@StabilityInferred(parameters = 0)
data class PreferencesThemeConfig(
    val themeBranding: ThemeBranding,
    val darkConfig: DarkConfig
)

/*
 * Theme settings: the branding to use and the dark configuration.
 */
package com.britetro.bizcrum.chat.model.data

data class ThemeConfig(
    val themeBranding: ThemeBranding,
    val darkConfig: DarkConfig
)

/*
 * The selectable theme brandings. Only Default exists.
 */
package com.britetro.bizcrum.chat.model.data

enum class ThemeBranding {
    Default
}

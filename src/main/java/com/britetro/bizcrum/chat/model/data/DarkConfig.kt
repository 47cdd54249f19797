/*
 * Enumerates three theme modes: System, Light and Dark.
 */
package com.britetro.bizcrum.chat.model.data

enum class DarkConfig {
    System, Light, Dark
}

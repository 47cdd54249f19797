/*
 * Holds one call to action: its title, target and target request.
 */
package com.britetro.bizcrum.chat.model.data

data class CTA (
    val targetRequest: String,
    val target: String,
    val title: String
)

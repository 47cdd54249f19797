/*
 * Holds one selectable answer; isSelected is mutable, and a null value counts as unselected.
 */
package com.britetro.bizcrum.bottomsheet.unlockCategory

data class Option(
    val id: Int,
    val title: String,
    val imageUrl: String?,

    var isSelected: Boolean?
)

/*
 * Holds one step's subtitle, gridCount and options; selectOption replaces it through copy.
 */
package com.britetro.bizcrum.bottomsheet.unlockCategory

data class Question(
    val subtitle: String,
    val gridCount: Int,
    val options: List<Option>
)

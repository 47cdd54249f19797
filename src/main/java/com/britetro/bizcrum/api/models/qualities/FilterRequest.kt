/*
 * Carries an optional, mutable category id that stays null when unset.
 */
package com.britetro.bizcrum.api.models.qualities

data class FilterRequest(
    var categoryId: Int? = null,
)

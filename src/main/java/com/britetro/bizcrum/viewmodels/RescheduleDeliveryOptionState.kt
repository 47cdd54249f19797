/*
 * Holds one delivery option's selected flag, which starts as selected.
 */
package com.britetro.bizcrum.viewmodels

data class RescheduleDeliveryOptionState(
    val isSelected: Boolean = true
)

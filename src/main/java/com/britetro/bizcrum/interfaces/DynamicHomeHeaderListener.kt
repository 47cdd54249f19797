/*
 * Reports a chosen HomePageEntity with its position, and separately a selection of the pin code
 * layout.
 */
package com.britetro.bizcrum.interfaces

import com.britetro.bizcrum.models.home.entities.HomePageEntity

interface DynamicHomeHeaderListener {
    fun onEntitySelected(selectedEntity: HomePageEntity, position: Int)
    fun onPinCodeSelectionLayoutSelected()
}

/*
 * Reacts to a unit selection in UnitSelectionAdapterV2 by writing the chosen unit into a shared
 * Ref.IntRef, or 0 when nothing is selected, and then asking the fragment to recalculate with that
 * value.
 */
package com.britetro.bizcrum.bottomsheet.att

import kotlin.jvm.internal.Ref

class OnViewCreatedUnitItemActionListener(
    private val unitRef: Ref.IntRef,
    private val adapter: UnitSelectionAdapterV2,
    private val fragment: ProductItemSelectionBottomSheetFragment
) : UnitSelectionAdapterV2.UnitItemActionListener {
    override fun onItemSelected() {
        unitRef.element = adapter.getSelectedItem()?.unit ?: 0
        fragment.calculate(unitRef.element)
    }

}

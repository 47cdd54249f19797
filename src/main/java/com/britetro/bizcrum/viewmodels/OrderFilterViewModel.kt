/*
 * Offers fixed option lists for date range, sort order and order status, and keeps one observable
 * option list whose entries carry a selection flag. The flow starts out holding the date options,
 * and since _list is public, a caller can assign _list.value to show another list. selectFilter
 * rewrites the flow so only entries matching the chosen item are flagged, and records that item's
 * label. The plain Compose states let the UI read the label and whether anything has been picked.
 */
package com.britetro.bizcrum.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.britetro.bizcrum.customwidgets.SelectedKV

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderFilterViewModel : ViewModel() {

    /**
     * Custom uses timeGap = -1 (days) to stand apart from the day counts, since Today already takes 0.
     */
    var dateFilterData = listOf(
        SelectedKV("Today", timeGap = 0),
        SelectedKV("Last 7 Days", timeGap = 7),
        SelectedKV("Last 15 Days", timeGap = 15),
        SelectedKV("Last 3 Months", timeGap = 90),
        SelectedKV("Custom", timeGap = -1),
    )

    /**
     * Sort options carry a value rather than a timeGap, so readers of this list must look at
     * value.
     */
    var sortFilterData = listOf(
        SelectedKV("Latest First", value = 1),
        SelectedKV("Oldest First", value = 2),
        SelectedKV("Order Value High to Low", value = 3),
        SelectedKV("Order Value Low to High", value = 4),
    )

    var statusFilterData = listOf(
        SelectedKV(
            "Order Placed",
            value = 1
        ),
        SelectedKV(
            "Seller Confirmed",
            value = 2
        ),
        SelectedKV(
            "Dispatched",
            value = 3
        ),
        SelectedKV(
            "Arrived in City",
            value = 4
        ),
        SelectedKV(
            "Out for Delivery",
            value = 5
        ),
        SelectedKV(
            "Re-attempting Delivery",
            value = 6
        ),
        SelectedKV(
            "Order Cancelled",
            value = 7
        ),
        SelectedKV(
            "Order Lost",
            value = 8
        ),

        )

    /**
     * The date options are the starting list; list is the read-only view that collectors should
     * observe.
     */
    val _list = MutableStateFlow<List<SelectedKV>>(dateFilterData)
    val list: StateFlow<List<SelectedKV>> = _list.asStateFlow()

    /**
     * These hold "" and false until the first selectFilter call, and deselectFilter resets neither
     * of them.
     */
    val selectedFilter = mutableStateOf("")
    val isFilterSelected = mutableStateOf(false)

    fun deselectFilter() {
        // Each entry is copied, so a new list is emitted and collectors get the change even though
        // no keys change.
        _list.value = _list.value.map { it.copy(isSelected = false) }
    }

    fun selectFilter(item: SelectedKV) {
        deselectFilter()
        // Only entries equal to item become selected, so item must match an entry in every field but isSelected.
        _list.value = _list.value.map { it.copy(isSelected = it == item.copy(isSelected = false)) }
        // This stores the key (the option's label), not its value.
        selectedFilter.value = item.key.toString()
        // This stays true after a later deselectFilter, so a caller that clears the list must
        // reset it too.
        isFilterSelected.value = true
    }



}

package com.britetro.bizcrum.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.britetro.bizcrum.customwidgets.SelectedKV

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The filter state replaces list values instead of mutating them. StateFlow only emits when the
 * new list differs by equality, so selecting the already selected item again emits nothing.
 */
class OrderFilterViewModel : ViewModel() {

    /**
     * Custom uses days = -1 to stand apart from the day counts, since Today already takes 0.
     */
    var dateFilterData = listOf(
        SelectedKV("Today", days = 0),
        SelectedKV("Last 7 Days", days = 7),
        SelectedKV("Last 15 Days", days = 15),
        SelectedKV("Last 3 Months", days = 90),
        SelectedKV("Custom", days = -1),
    )

    var sortFilterData = listOf(
        SelectedKV("Latest First", key = 1),
        SelectedKV("Oldest First", key = 2),
        SelectedKV("Order Value High to Low", key = 3),
        SelectedKV("Order Value Low to High", key = 4),
    )

    var statusFilterData = listOf(
        SelectedKV(
            "Order Placed",
            key = 1
        ),
        SelectedKV(
            "Seller Confirmed",
            key = 2
        ),
        SelectedKV(
            "Dispatched",
            key = 3
        ),
        SelectedKV(
            "Arrived in City",
            key = 4
        ),
        SelectedKV(
            "Out for Delivery",
            key = 5
        ),
        SelectedKV(
            "Re-attempting Delivery",
            key = 6
        ),
        SelectedKV(
            "Order Cancelled",
            key = 7
        ),
        SelectedKV(
            "Order Lost",
            key = 8
        ),

        )

    /**
     * The list starts with the date options; the sort and status lists are not placed in it here.
     */
    val _list = MutableStateFlow<List<SelectedKV>>(dateFilterData)
    val list: StateFlow<List<SelectedKV>> = _list.asStateFlow()

    val selectedFilter = mutableStateOf("")
    val isFilterSelected = mutableStateOf(false)

    fun deselectFilter() {
        _list.value = _list.value.map { it.copy(isSelected = false) }
    }

    fun selectFilter(item: SelectedKV) {
        deselectFilter()
        // Only entries equal to item become selected, so item must match an entry field for field.
        _list.value = _list.value.map { it.copy(isSelected = it == item) }
        // This stores the key, not the label.
        selectedFilter.value = item.key.toString()
        isFilterSelected.value = true
    }



}

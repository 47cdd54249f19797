/*
 * Holds popup options taken from an NdrInfo and tracks which date option is selected. setNdrInfo
 * must run first, because it stores the options and picks the date list. The selection methods
 * change isSelected flags in place on those shared objects, and viewModelScope.run launches no
 * coroutine. uiState starts at a default RescheduleDeliveryOptionState.
 */
package com.britetro.bizcrum.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.models.NdrPopupOptions
import com.britetro.bizcrum.models.SelectableKeyValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NdrFeedbackViewModel : ViewModel() {
    private var ndrInfo: NdrInfo? = null
    var popupOptions: List<NdrPopupOptions>? = null
    var dateOptions: List<SelectableKeyValue>? = null
    var dateOptionIndex = -1

    private val _uiState = MutableStateFlow(RescheduleDeliveryOptionState())
    val uiState = _uiState.asStateFlow()


    fun deselectAll() {
        viewModelScope.run {
            dateOptions?.forEach { it.isSelected = false }
        }
    }

    fun resetSelection() {
        viewModelScope.run {
            popupOptions?.forEach { it.isSelected = false }
            deselectAll()
        }
    }

    fun setNdrInfo(ndrInfo: NdrInfo) {
        this.ndrInfo = ndrInfo
        popupOptions = ndrInfo.popupOptions

        // Index of the first popup option that offers date options, or -1
        dateOptionIndex = ndrInfo.popupOptions?.indexOfFirst { option ->
            option.dateOptions?.isNotEmpty() == true
        } ?: -1

        // For example, if only option 2 has dates, the index becomes 2 and its list is used; with
        // no match, getOrNull(-1) leaves dateOptions null.
        this.dateOptions = popupOptions?.getOrNull(dateOptionIndex)?.dateOptions
    }

    fun selectFirst() {
        viewModelScope.run {
            // dateOptions must not be empty, because get(0) throws on an empty list.
            dateOptions?.get(0)?.isSelected = true
        }
    }

    /**
     * selectedIndex must lie within dateOptions; clearing every flag first leaves exactly one
     * option selected.
     */
    fun selectOne(selectedIndex: Int) {
        viewModelScope.run {
            dateOptions?.forEach { it.isSelected = false }
            Log.d("Compose", "" + selectedIndex)
            dateOptions?.get(selectedIndex)?.isSelected = true
        }
    }
}

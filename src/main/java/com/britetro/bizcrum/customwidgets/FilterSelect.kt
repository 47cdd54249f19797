/*
 * Declares the callbacks a filter and sort selection screen uses to report choices.
 */
package com.britetro.bizcrum.customwidgets

interface FilterSelect {
    fun onFilterSelect(filterName: String, from: String, to: String)
    fun onStatusOptionSelected(value: Int, name: String?)
    fun clearAll()
    fun onSortingOptionSelected(value: Int, name: String?)

}

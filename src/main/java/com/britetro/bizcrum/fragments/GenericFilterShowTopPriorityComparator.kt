/*
 * Orders GenericFilter values by showTopPriority, lowest first; a null priority, if the field
 * allows one, sorts before any value.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.models.GenericFilter

import kotlin.comparisons.compareValues

class GenericFilterShowTopPriorityComparator : Comparator<GenericFilter> {
    override fun compare(a: GenericFilter, b: GenericFilter):Int {
        return compareValues(a.showTopPriority, b.showTopPriority)
    }
}

/*
 * Orders GenericFilter values by inlinePriority, lowest first; a null priority, if the field
 * allows one, sorts before any value.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.models.GenericFilter

import kotlin.comparisons.compareValues

class GenericFilterInlinePriorityComparator : Comparator<GenericFilter> {
    override fun compare(a: GenericFilter, b: GenericFilter): Int {
        return compareValues(a.inlinePriority, b.inlinePriority)
    }
}

/*
 * Comparator that sorts filters by show-top priority in ascending order.
 */
package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * Orders filters by their show-top priority.
 */
class ShowTopPriorityComparator implements Comparator<GenericFilter> {
    @Override
    public int compare(GenericFilter o1, GenericFilter o2) {
        // A null priority on the first filter throws.
        return o1.getShowTopPriority().compareTo(o2.getShowTopPriority());
    }
}

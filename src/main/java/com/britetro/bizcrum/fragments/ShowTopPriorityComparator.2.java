package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * sort list of generic filter based on show top priority
 */
class ShowTopPriorityComparator implements Comparator<GenericFilter> {
    @Override
    public int compare(GenericFilter o1, GenericFilter o2) {
        // Sorts by ascending show-top priority; a null priority on o1 throws.
        return o1.getShowTopPriority().compareTo(o2.getShowTopPriority());
    }
}

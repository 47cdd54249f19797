package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * Orders filters by ascending show-top priority; the first filter's priority must not be null.
 */
class ShowTopPriorityComparator implements Comparator<GenericFilter> {

    @Override
    public int compare(GenericFilter o1, GenericFilter o2) {
        return o1.getShowTopPriority().compareTo(o2.getShowTopPriority());
    }
}

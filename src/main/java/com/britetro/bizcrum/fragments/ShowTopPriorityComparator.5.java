package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * Orders filters by ascending showTopPriority, so lower values come first.
 */
class ShowTopPriorityComparator implements Comparator<GenericFilter> {
    @Override
    public int compare(GenericFilter o1, GenericFilter o2) {
        return o1.getShowTopPriority().compareTo(o2.getShowTopPriority());
    }

}

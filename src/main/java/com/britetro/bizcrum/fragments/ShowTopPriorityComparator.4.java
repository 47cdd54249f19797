package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * Orders filters ascending by show-top priority. Both priorities must be non-null.
 */
class ShowTopPriorityComparator implements Comparator<GenericFilter> {

    @Override
    public int compare(GenericFilter firstFilter, GenericFilter secondFilter) {
        return firstFilter.getShowTopPriority().compareTo(secondFilter.getShowTopPriority());
    }

}

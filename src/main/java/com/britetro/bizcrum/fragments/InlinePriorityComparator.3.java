package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * Orders filters ascending by inline priority. Both priorities must be non-null.
 */
class InlinePriorityComparator implements Comparator<GenericFilter> {

    @Override
    public int compare(GenericFilter firstFilter, GenericFilter secondFilter) {
        return firstFilter.getInlinePriority().compareTo(secondFilter.getInlinePriority());
    }

}

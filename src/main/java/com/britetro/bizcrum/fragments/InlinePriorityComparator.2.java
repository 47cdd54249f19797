package com.britetro.bizcrum.fragments;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

/**
 * Orders filters by ascending inline priority; the first filter's priority must not be null.
 */
class InlinePriorityComparator implements Comparator<GenericFilter> {

    @Override
    public int compare(GenericFilter o1, GenericFilter o2) {
        return o1.getInlinePriority().compareTo(o2.getInlinePriority());
    }
}

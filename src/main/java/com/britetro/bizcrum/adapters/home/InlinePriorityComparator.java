/*
 * Orders filters by ascending inline priority, using the priority value's own compareTo; a null
 * priority on the first filter throws NullPointerException.
 */
package com.britetro.bizcrum.adapters.home;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Comparator;

class InlinePriorityComparator implements Comparator<GenericFilter> {
    @Override
    public int compare(GenericFilter o1, GenericFilter o2) {
        return o1.getInlinePriority().compareTo(o2.getInlinePriority());
    }
}

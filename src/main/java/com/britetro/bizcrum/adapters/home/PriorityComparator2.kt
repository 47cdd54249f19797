/*
 * Orders KeyValueItemV3 entries by ascending priority; compareValues places a null item or null
 * priority before any non-null one.
 */
package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.models.KeyValueItemV3

class PriorityComparator2: Comparator<KeyValueItemV3?> {

    override fun compare(o: KeyValueItemV3?, o1: KeyValueItemV3?): Int {
        return compareValues(o?.priority, o1?.priority)
    }
}

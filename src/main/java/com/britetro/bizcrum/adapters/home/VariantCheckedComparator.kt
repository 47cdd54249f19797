package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.models.VariantColorV2

class VariantCheckedComparator: Comparator<VariantColorV2?> {

    override fun compare(o1: VariantColorV2?, o2: VariantColorV2?): Int {

        if((o1?.checked == true) == (o2?.checked == true))
            return 0
        // A checked variant sorts before an unchecked one; a null flag counts as unchecked.
        return if(o1?.checked == true)
            -1
        else
            1

    }
}

package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.models.VariantColorV2

class VariantCheckedComparator: Comparator<VariantColorV2?> {

    override fun compare(o1: VariantColorV2?, o2: VariantColorV2?): Int {

        if(o1?.checked == true && o2?.checked == true)
            return 0
        // Only o1 checked with o2 explicitly false gives -1; every other unequal pair gives 1.
        return if(o1?.checked == true && o2?.checked == false)
            -1
        else
            1

    }
}

/*
 * A callback that receives a chosen home filter item together with a key and its position.
 */
package com.britetro.bizcrum.adapters.home

import com.britetro.bizcrum.models.BaseItem

interface HomeFilterSelected {
    fun onHomeFilterSelected(baseItem: BaseItem,key:Long,position:Int)
}

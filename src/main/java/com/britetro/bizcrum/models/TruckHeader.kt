package com.britetro.bizcrum.models

import com.google.gson.annotations.SerializedName

/**
 * A cart row that heads the items of one dark store; it carries that store.
 */
class TruckHeader : TruckItem() {
    @SerializedName("store") var store: DarkStoreDetail? = null
}

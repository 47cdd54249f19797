/*
 * HomeContainer subtype whose "objectList" JSON array becomes a mutable, nullable list of NDR
 * orders.
 */
package com.britetro.bizcrum.models.ndr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.HomeContainer

class TypeNdrContainer(

    @Expose @SerializedName("objectList")
    var data: MutableList<NdrOrdersData>? = null,

    ) : HomeContainer()

/*
 * A HomeContainer wrapping one optional BUser value, which is null unless one is passed.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.HomeContainer

data class TypeMyAccountContainer(
    var bUser: BUser? = null
) : HomeContainer()

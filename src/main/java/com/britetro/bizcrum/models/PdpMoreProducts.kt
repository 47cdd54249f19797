/*
 * Wraps a list of SkVariant items as one BaseItem entry.
 */
package com.britetro.bizcrum.models

data class PdpMoreProducts(val list: List<SkVariant>) : BaseItem()

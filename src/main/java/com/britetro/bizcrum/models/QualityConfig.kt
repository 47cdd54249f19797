/*
 * Holds a list of QualityTags entries, and the list defaults to null.
 */
package com.britetro.bizcrum.models

import java.util.ArrayList

data class QualityConfig(
    val configList: ArrayList<QualityTags>? = null
)

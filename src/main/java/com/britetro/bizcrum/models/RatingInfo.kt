/*
 * A Serializable rating summary with heading texts and their colours, an overall rating string and
 * RatingItem entries, all defaulting to null.
 */
package com.britetro.bizcrum.models

import java.io.Serializable
import java.util.ArrayList

open class RatingInfo(
    var title: String? = null,
    var subTitle: String? = null,
    var description: String? = null,
    var rating: String? = null,
    var titleColor: String? = null,
    var subTitleColor: String? = null,
    var list: ArrayList<RatingItem>? = null
) : Serializable {

}

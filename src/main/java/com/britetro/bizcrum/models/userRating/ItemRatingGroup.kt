/*
 * Data class of mutable items; its generated equality ignores the inherited base fields.
 */
package com.britetro.bizcrum.models.userRating

import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item

data class ItemRatingGroup(
        var items: MutableList<Item>? = null

) : BaseRatingQuestionGroup()

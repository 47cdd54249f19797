/*
 * Data class whose generated equals and hashCode use only the question list, not the inherited
 * fields.
 */
package com.britetro.bizcrum.models.userRating

import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion

data class GenericRatingGroup(
        var orderRatingQuestions:  List<OrderRatingQuestion>? = null

) : BaseRatingQuestionGroup()

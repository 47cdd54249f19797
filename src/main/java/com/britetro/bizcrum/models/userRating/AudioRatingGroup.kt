/*
 * Rating group that holds order rating questions, plus the city, company and editing flag from the
 * base class.
 */
package com.britetro.bizcrum.models.userRating

import com.britetro.bizcrum.models.userRating.orderItemsToRate.OrderRatingQuestion

class AudioRatingGroup(
        var orderRatingQuestions:  List<OrderRatingQuestion>? = null

) : BaseRatingQuestionGroup()

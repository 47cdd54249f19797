/*
 * Carries one consignment's chosen feedback option, date and comments as a BaseApiRequest
 * subclass.
 */
package com.britetro.bizcrum.api.models

data class NdrFeedbackRequest(
    var consignmentId: Long = 0L,
    var selectedOptionId: Int = 0,
    var selectedOption: String? = null,
    var selectedDate: Long = 0L,
    var selectedDateText: String? = null,
    var comments: String? = null
) : BaseApiRequest()

/*
 * Asks for rating questions on consignment IDs, and the override flag defaults to false.
 */
package com.britetro.bizcrum.api.models

data class GetOrderRatingQuestionsRequest(var consignmentID: List<Long>? = null,
                                          var isBottomSheetOverride:Boolean = false) : BaseRequest()

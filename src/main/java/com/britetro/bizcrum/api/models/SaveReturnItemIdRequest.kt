package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.ReturnReason

/**
 * Saves one item of a consignment for return: how many pairs, why, and the uploaded photos.
 */
class SaveReturnItemIdRequest(
    var odId: Long = 0L,
    var selectedPairs: Int = 0,
    var returnReasons: List<ReturnReason>? = null,
    var returnImages: List<String>? = null
) : ConsignmentIdRequest()

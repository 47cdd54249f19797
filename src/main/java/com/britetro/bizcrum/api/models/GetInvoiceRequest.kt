package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

class GetInvoiceRequest : BaseApiRequest() {
    /**
     * consignmentID keeps its Kotlin name in JSON, while emailId is sent as email_id.
     */
    var consignmentID: Long = 0

    @SerializedName("email_id")
    var emailId: String? = null

    // Without an e-mail address the invoice is downloaded instead of mailed
    val isDownloadRequest: Boolean
        get() = emailId == null
}

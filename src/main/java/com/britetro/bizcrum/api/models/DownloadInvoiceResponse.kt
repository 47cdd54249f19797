/*
 * Response holding an invoice path, which stays null when none is supplied.
 */
package com.britetro.bizcrum.api.models

data class DownloadInvoiceResponse(
    var invoicePath: String? = null
) : BaseApiResponse()

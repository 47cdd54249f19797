/*
 * Holds one page of ledger transactions with paging counters and next/previous links, as a
 * serializable API response.
 */
package com.britetro.bizcrum.models.wallet.transactionDetail

import com.britetro.bizcrum.api.models.BaseApiResponse
import java.io.Serializable

data class LedgerTransactionDetails(

    val next: String? = null,
    var pageCount: Int = 0,
    val previous: String? = null,
    var count: Int = 0,
    var currentPage: Int = 0,
    var results: List<Result>? = null

) : BaseApiResponse(), Serializable

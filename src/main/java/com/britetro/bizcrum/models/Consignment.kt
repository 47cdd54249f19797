/*
 * Mutable record of one consignment's ids, value, carton and pair counts, company, dispatch date,
 * status, return status, remarks and colour; numbers default to 0 and text to null.
 */
package com.britetro.bizcrum.models

class Consignment {
    var consignmentID: Long = 0
    var skConsignmentID: String? = null
    var consignmentValue: String? = null
    var cartonCount = 0
    var companyName: String? = null
    var actDispatchDate: Long = 0
    var status: String? = null
    var dateLabel: String? = null
    var returnStatus = 0
    var totPairs = 0
    var remarks: String? = null
    var color: String? = null
}

/*
 * Carries the details of one consignment as read from an API JSON response, with Gson filling each
 * property from the key named in its SerializedName annotation, and extends BaseApiResponse while
 * also being Java-serializable.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists and any key absent from the
 * JSON leaves its property at 0 or null; several properties differ from their keys, such as
 * cartonCount becoming cartons and payload becoming consignmentVarients, while returnStatus has no
 * annotation and is matched by its own name.
 */
data class MyConsignmentsDetailsResponse(
    @SerializedName("consignmentId")
    var consignmentId: Int= 0,
    @SerializedName("skConsignmentId")
    var skConsignmentId: String? = null,
    @SerializedName("consignmentDate")
    var consignmentDate: String? = null,
    @SerializedName("consignmentTrackingNumber")
    var consignmentTrackingNumber: String? = null,
    @SerializedName("consignmentTrackingUrl")
    var consignmentTrackingUrl: String? = null,
    @SerializedName("cartonCount")
    var cartons: String? = null,
    @SerializedName("totPairs")
    var totalPairs: String? = null,
    @SerializedName("sellerName")
    var sellerName: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("payableAmount")
    var payableAmount: String? = null,
    @SerializedName("consignmentStatus")
    var consignmentStatus: String? = null,
    @SerializedName("color")
    var consignmentStatusColor: String? = null,
    @SerializedName("remarks")
    var consignmentRemarks: String? = null,
    var returnStatus: Int= 0,
    @SerializedName("payload")
    var consignmentVarients: ArrayList<ConsignmentVariant>? = null
) : BaseApiResponse(), Serializable

/*
 * Models a Serializable callback-request response holding a status, a message, optional date
 * details and a time range whose min and max default to 1100 and 1600.
 */
package com.britetro.bizcrum.models

import java.io.Serializable

class RmRequestCallbackResponse(
    var data: Data? = null, var requestTimeRange: RequestTimeRange = RequestTimeRange(),
    var message: String? = null, var status: Int = 0
) : Serializable {

    /**
     * The nested types are Serializable so that the whole response object graph can be serialized.
     */
    data class Data(
        var requestDate: String? = null, var date: Int? = null, var month: String? = null,
        var day: String? = null
    ) : Serializable

    data class RequestTimeRange(
        var min: Int = 1100, var max: Int = 1600
    ) : Serializable

}

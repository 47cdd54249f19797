/*
 * Gson wrapper holding one nullable Payload under the "payload" key.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class BranchData (

    @SerializedName("payload")
    var payload: Payload? = null

)

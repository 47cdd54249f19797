/*
 * Models an API response whose optional data payload is a BrandMall. Gson fills each BrandMall
 * field from the JSON key named in its annotation. The response also carries whatever
 * BaseApiResponse and HomeContainer define.
 */
package com.britetro.bizcrum.models.brandMall

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.models.HomeContainer
import java.io.Serializable

/**
 * data is nullable, so callers must handle a response that has no payload.
 */
data class BrandMallExploreMore(
    val data: BrandMall?
) : BaseApiResponse(), Serializable {


    /**
     * message is typed Any?, so Gson accepts a JSON value of any shape there, or none at all.
     */
    data class BrandMall(
        @SerializedName("aggregatorId")
        val aggregatorId: Long,
        @SerializedName("dynamic")
        val dynamic: Boolean,
        @SerializedName("isGeneric")
        val isGeneric: Boolean,
        @SerializedName("message")
        val message: Any?,
        @SerializedName("status")
        val status: Int
    ) : HomeContainer()
}

/*
 * Image upload request; Gson serializes its two fields under the keys img and isThumb.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class UploadImageRequest(
    @SerializedName("img")
    var base64Image: String? = null,
    @SerializedName("isThumb")
    var isThumbnailRequired: Boolean = false
) : BaseApiRequest()

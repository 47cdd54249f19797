package com.britetro.bizcrum.models.productDetail

// PDP Top Banner Model
data class PDPTopBanner(
    var bannerType: String = "lottie",
    var bannerUrl: String? = null
)

/*
 * Request body for account creation, carrying company details, chosen categories, location and an
 * optional password; Gson writes annotated properties under snake_case keys and the rest under
 * their property names.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CreateAccountRequest (
    @SerializedName("company_name") var companyName: String,
    @SerializedName("company_phone") var companyPhone: String,
    @SerializedName("company_address") var companyAddress: String,
    @SerializedName("selected_categories") private var selectedCategories: List<SuperCategoryData>?,
    var whatsAppConsent: Boolean,
    var pincode: String,
    var country: String = "India",
    @SerializedName("country_code") var companyCode: String = "+91",
    var city: String,
    var state: String,
    var password: String? = null
)

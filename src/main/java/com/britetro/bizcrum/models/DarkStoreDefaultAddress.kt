package com.britetro.bizcrum.models

import android.content.res.Resources
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.CheckoutRequest

/**
 * The pickup address used when neither the cart nor its store headers carry one: the dark store
 * named in the app's resources.
 */
class DarkStoreDefaultAddress(private val resources: Resources) {

    fun getDarkStoreAddress(): AddressDetails {
        val storeName = resources.getString(R.string.dark_store_default_name)
        return AddressDetails(CheckoutRequest.DELIVERY_PICKUP_ADD_ID,
            resources.getString(R.string.dark_store_default_address), null,
            null, null, null, null, null, null, null, null,
            "order now from " + storeName.trim(), null, null, null)
    }
}

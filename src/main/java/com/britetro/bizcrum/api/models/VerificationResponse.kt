/*
 * Models a verification reply whose payload groups GST, document, bank, registered-address and
 * brand details, each of them nullable.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BankDetail
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.VerifyDoc

data class VerificationResponse(var payload: Payload? = null) : BaseApiResponse() {

    /**
     * Inner classes: each Payload, RegAddressInfo and BrandsInfo instance holds a reference to its
     * enclosing instance and cannot be built without one.
     */
    inner class Payload(
        var gst: Gst? = null,
        var verifyDoc: VerifyDoc? = null,
        var bankDetail: BankDetail? = null,
        var regAddressInfo: RegAddressInfo? = null,
        var brandsInfo: BrandsInfo? = null
    ) {

        inner class RegAddressInfo(
            var zipCode: String? = null,
            var isVerified: Boolean = false,
            var message: String? = null
        )

        inner class BrandsInfo(
            var title: String? = null,
            var subtitle: String? = null,
            var list: List<BaseItem>? = null
        )
    }
}

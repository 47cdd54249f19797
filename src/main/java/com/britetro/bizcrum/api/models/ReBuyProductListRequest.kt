/*
 * Carries a seller id and a type as a BaseRequest, makes clone public by delegating it to the
 * superclass, and prints both fields in toString.
 */
package com.britetro.bizcrum.api.models

data class ReBuyProductListRequest(var sellerId: Long, var type: Int) : BaseRequest() {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun toString(): String {
        return "ReBuyProductListRequest{sellerId=$sellerId, type=$type}"
    }
}

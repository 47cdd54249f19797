/*
 * Wraps a credential payload and exposes its key, secret and endpoint, each null when the payload
 * is missing.
 */
package com.britetro.bizcrum.api.models

data class CredResponse(var data: Data? = null) : BaseApiResponse() {

    fun getAwsAccessKey() = data?.awsAccessKey
    fun getAwsSecretKey() = data?.awsSecretKey
    fun getEndpoint() = data?.endpoint
    /**
     * True only when both key and secret are present; the endpoint is not checked.
     */
    fun isValidCred() = data?.awsAccessKey != null && data!!.awsSecretKey != null

    inner class Data(
        var awsAccessKey: String? = null,
        var awsSecretKey: String? = null,
        var endpoint: String? = null,
    )
}

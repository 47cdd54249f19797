package com.britetro.bizcrum.api.models

/**
 * Common Data if fetched from API
 */
abstract class BaseApiResponse constructor(
    var message: String? = null,
    var description: String? = null,
    var errorIconUrl: String? = null,
    var bannerText: String? = null,
    var isGeoPolicyError: Boolean? = false,
    val showAlert: Boolean? = false,
    var status: Int = 0,
    val code: Int? = 0,
    var reload: Boolean? = false,
    var targetPage: String? = null
) {

    /**
     * Status 1 and 200 both read as "Success". Codes not listed, including SERVICE_STATUS_LOADING
     * (51), give "Unknown".
     */
    val apiStatus: String
        get() = when (status) {
            SERVICE_UNDER_MAINTENANCE -> "Under Maintenance"
            SERVICE_FORCE_UPDATE -> "Force Update"
            SERVICE_CAN_SKIP_UPDATE -> "Skippable Update"
            SERVICE_STATUS_ERROR -> "Failure"
            SERVICE_STATUS_UNAUTHORIZED -> "Unauthorised"
            SERVICE_STATUS_FORBIDDEN -> "Forbidden"
            SERVICE_STATUS_SUCCESS, SERVICE_STATUS_200 -> "Success"
            else -> {
                "Unknown"
            }
        }

    /**
     * Renamed for the JVM because this returns a non-null String and would clash with the
     * generated getter of the message property. A null message reads as "".
     */
    @JvmName("getMessage1")
    fun getMessage(): String = message ?: ""

    /**
     * Renamed for the same reason, to avoid clashing with the generated setter of message.
     */
    @JvmName("setMessage1")
    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * The non-null message under the name Kotlin callers read.
     */
    val message1: String
        @JvmName("readMessage1") get() = getMessage()

    fun hasBannerText(): Boolean {
        // A string of only spaces still counts as banner text. Only null or "" does not.
        return !bannerText.isNullOrEmpty()
    }

    /****
     *
     * Unauthorized access for the given auth token
     */
    val isUnAuthorisedAccess: Boolean
        get() {
            return status == SERVICE_STATUS_UNAUTHORIZED
        }

    /****
     *
     * Under Maintenance
     */
    val isUnderMaintenance: Boolean
        get() = status == SERVICE_UNDER_MAINTENANCE

    /****
     *
     * Forced Update
     */
    val isForceUpdate: Boolean
        get() = status == SERVICE_FORCE_UPDATE

    /*****
     *
     * Has Skip Update
     */
    val isSkippableUpdate: Boolean
        get() = status == SERVICE_CAN_SKIP_UPDATE

    /****
     * Service status:
     * Forced Update
     * Skippable Update
     * Server Under Maintenance
     */
    fun isServiceStatus(): Boolean = isForceUpdate || isSkippableUpdate || isUnderMaintenance

    // Property form of isServiceStatus(), for callers that read it as a property.
    val isServiceStatus: Boolean
        @JvmName("isServiceStatusValue") get() = isServiceStatus()

    // Access to the requested resource is forbidden
    val isForbidden: Boolean
        get() {
            return status == SERVICE_STATUS_FORBIDDEN
        }

    /**
     * 0 is also the default for status, so a response whose status was never set reads as an
     * error.
     */
    fun isApiError(): Boolean = status == SERVICE_STATUS_ERROR

    // Property form of isApiError(), for callers that read it as a property.
    val isApiError: Boolean
        @JvmName("isApiErrorValue") get() = isApiError()

    /*****
    * This is to differentiate if the API has been successfull or not
     *
     * API Success
    */
    val isApiSuccess: Boolean
        get() = status == SERVICE_STATUS_SUCCESS || status == SERVICE_STATUS_200

    /***
     *
     * Network loading state
     */
    val isLoading: Boolean
        get() = status == SERVICE_STATUS_LOADING

    override fun toString(): String {
        return "{ status = $status, message = $message }"
    }

    /**
     * Values must stay distinct. Both 1 and 200 mean success, and 99, 100 and 101 are the service
     * states checked by isServiceStatus().
     */
    companion object {
        const val SERVICE_STATUS_UNAUTHORIZED = 401
        const val SERVICE_STATUS_FORBIDDEN = 403
        const val SERVICE_STATUS_ERROR = 0
        const val SERVICE_STATUS_SUCCESS = 1
        const val SERVICE_STATUS_200 = 200
        const val SERVICE_UNDER_MAINTENANCE = 100
        const val SERVICE_FORCE_UPDATE = 99
        const val SERVICE_CAN_SKIP_UPDATE = 101

        const val SERVICE_STATUS_LOADING = 51

    }
}

/*
 * Wraps an outcome as a Status plus optional data, message, response code, retry callback and
 * display flags. The companion factories build each case, fixing the response code and leaving the
 * other fields at their defaults.
 */
package com.britetro.bizcrum.api

import com.britetro.bizcrum.enums.Status
import com.britetro.bizcrum.interfaces.RetryCallback

data class GenericResponse<out T>(
    val status: Status,
    val data: T?,
    val message: String? = "Something went wrong",
    val responseCode: Int?,
    val retryCallback: RetryCallback?,
    val showOverlay: Boolean = true,
    val showAlert: Boolean? = false,
    val description: String? = ""
) {
    companion object {
        /**
         * Always sets response code 200 and no retry callback; the message defaults to an empty
         * string rather than the constructor's default text.
         */
        fun <T> success(data: T?, message: String = ""): GenericResponse<T> {
            return GenericResponse(Status.SUCCESS, data, message, 200, null)
        }

        fun <T> error(data: T?, message: String, responseCode: Int?): GenericResponse<T> {
            return GenericResponse(Status.ERROR, data, message, responseCode, null)
        }

        fun <T> noInternet(msg: String, data: T?, retryCallback: RetryCallback?, showOverlay: Boolean = true): GenericResponse<T> {
            // Response code 0 is used here; this is the one factory that sets retryCallback.
            return GenericResponse(Status.NO_INTERNET, data, msg, 0, retryCallback, showOverlay)
        }

        fun <T> error( status: Status, showAlert: Boolean?, message: String?, description: String?): GenericResponse<T> {
            // Any status may be passed; data stays null and showOverlay is true.
            return GenericResponse(status, null, message, 0, null, true, showAlert, description)
        }

        fun <T> error( status: Status, data: T? = null): GenericResponse<T> {
            // Passes a null message, so the constructor's default text does not apply.
            return GenericResponse(status, data, null, 0, null)
        }
    }
}

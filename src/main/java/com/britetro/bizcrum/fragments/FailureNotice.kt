package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.R

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Picks the notice text and retry action from the exception type. A null view model counts as a
 * non-empty home screen.
 */
internal fun showFailureNotice(throwable: Throwable, fragment: DynamicHomeFragmentV2) {
    // Branches are checked in order, so an exception that matches an earlier type takes that
    // earlier branch: a ConnectException, which is also a SocketException, takes the first.
    when (throwable) {
        is UnknownHostException, is ConnectException -> {
            fragment.showNoInternet(
                fragment.viewModel?.isHomeScreenEmpty(fragment.entityName) == true,
                fragment.getString(R.string.please_check_your_internet_connection),
                ConnectionRetry(fragment)
            )
        }

        is SocketTimeoutException, is SocketException -> {
            fragment.showNoInternet(
                fragment.viewModel?.isHomeScreenEmpty(fragment.entityName) == true,
                fragment.getString(R.string.internet_is_slow_or_server_not_responding),
                SlowConnectionRetry(fragment)
            )
        }

        else -> {
            // Any other error gets no retry callback and never uses the empty-screen layout.
            fragment.showNoInternet(
                false,
                fragment.getString(R.string.some_error_occurred),
                null
            )
        }
    }
}

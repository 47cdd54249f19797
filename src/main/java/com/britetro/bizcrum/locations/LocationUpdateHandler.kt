/*
 * Wraps a Play services LocationCallback: each availability or location result runs the base
 * handler first, then goes to the optional LocationUpdateCallback, and is dropped when none is
 * set.
 */
package com.britetro.bizcrum.locations

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * As a data class, its equality and hashCode follow the wrapped callback.
 */
data class LocationUpdateHandler(private var locationUpdateCallback: LocationUpdateCallback? = null) : LocationCallback() {
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        locationUpdateCallback?.onLocationAvailability(locationAvailability)
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        locationUpdateCallback?.onLocationResult(locationResult)
    }

    /**
     * These nullable parameters accept the non-null values forwarded above.
     */
    interface LocationUpdateCallback {
        fun onLocationResult(locationResult: LocationResult?)
        fun onLocationAvailability(locationAvailability: LocationAvailability?)
    }
}

/*
 * Holds one place result read by Gson, with formatted_address mapped to formattedAddress, and
 * turns its nested coordinates into a map LatLng.
 */
package com.britetro.bizcrum.locations

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class PlaceResult(
    @SerializedName("formatted_address")
    var formattedAddress: String? = null,
    var geometry: Geometry? = null
) {

    inner class Geometry(var location: Location? = null) {

        /**
         * Missing coordinates default to 0.0.
         */
        inner class Location constructor(private var lat: Double = 0.0, private var lng: Double = 0.0) {

            fun toLatLng() = LatLng(lat, lng)
        }
    }
}

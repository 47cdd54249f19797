/*
 * Six fixed states, from success and loading to no internet, unauthorized and no data.
 */
package com.britetro.bizcrum.enums

enum class Status {
    SUCCESS, ERROR, LOADING, NO_INTERNET, UNAUTHORIZED, NO_DATA
}

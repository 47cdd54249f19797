package com.britetro.bizcrum.bottomsheet

/**
 * Log tag, kept to 23 characters, the Android log tag limit.
 */
private const val TAG = "AddressSelectionBottoms"

package com.britetro.bizcrum.bottomsheet.orderplaced

/**
 * Log tag kept to 23 characters, the limit older Android releases enforce.
 */
private val TAG = "DarkStoreOrderArrivingB"

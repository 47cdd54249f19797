package com.britetro.bizcrum.fragments

/**
 * Kept at 23 characters, the log tag length limit on older Android releases.
 */
private const val TAG = "ViewUserCollectionPageF"

package com.britetro.bizcrum.fragments

/**
 * Separate tag so timing logs can be filtered apart from the general TAG logs.
 */
private const val PERF_TAG = "PERFORMANCE_DHFragV2"
private const val TAG = "DynamicHomeFragmentV2"

/*
 * Declares two private string constants, visible only inside this file.
 */
package com.britetro.bizcrum.fragments

private const val EXTRA_PARAMS = "ExtraParams"

private const val TAG = "DarkStoreTruckFragment"

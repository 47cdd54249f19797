/*
 * Declares bundle key strings that are private to this file, with values matching the shimmer
 * fragment's keys.
 */
package com.britetro.bizcrum.fragments

private const val PRODUCT_VIDEO = "productVideo"

private const val POSITION = "position"
private const val SELLER_TYPE = "seller_type"

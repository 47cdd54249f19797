package com.britetro.bizcrum.adapters.generic

/**
 * These three favourites kinds are told apart by value, so each must stay distinct.
 */
const val FAVOURITES_COLLECTIONS: Int = 0
const val FAVOURITES_PRODUCTS: Int = 1
const val FAVOURITES_SELECTION: Int = 2

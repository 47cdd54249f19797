package com.britetro.bizcrum.models

/**
 * A seller's post handed to the product list's view-all and fetch-more taps; no field of it is
 * read yet.
 */
class SellerPostItem

package com.britetro.bizcrum.models

/**
 * A suggested search handed to the product list's suggestion tap; no field of it is read yet.
 */
class SearchQuery

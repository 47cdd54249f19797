package com.britetro.bizcrum.models

/**
 * A group of suggested searches handed to the product list's group tap; no field of it is read
 * yet.
 */
class TopSearchGroup

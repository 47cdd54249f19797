/*
 * Two plain category kinds with no data or behavior of their own.
 */
package com.britetro.bizcrum.fragments

enum class CATEGORY_TYPE {
    REGULAR,
    FASHION
}

/*
 * One-method callback that hands a String to setSimilarProductText on the implementer.
 */
package com.britetro.bizcrum.interfaces

interface FragmentUpdateListner {
    fun setSimilarProductText(test: String)
}

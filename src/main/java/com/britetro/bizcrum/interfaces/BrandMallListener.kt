/*
 * One-method callback that hands an ArrayList of Long brand ids to implementers.
 */
package com.britetro.bizcrum.interfaces

interface BrandMallListener {
    fun addBrandCards(brandIds: ArrayList<Long>)
}

/*
 * Wraps a nullable list of SpecialDiscountInfo entries under one data field.
 */
package com.britetro.bizcrum.models

data class DataItem(
    val data: List<SpecialDiscountInfo>?,
)

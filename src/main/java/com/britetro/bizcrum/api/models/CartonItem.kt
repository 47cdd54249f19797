/*
 * Holds one item's values as plain mutable properties with no logic of its own; since every
 * property has a default, an instance can be built with no arguments and filled in later, and
 * Serializable lets it pass through Java object serialization.
 */
package com.britetro.bizcrum.api.models

import java.io.Serializable

/**
 * As a data class with var properties, equals and hashCode change whenever a field is set, so
 * don't mutate an instance while it sits in a hash set or serves as a map key.
 */
data class CartonItem(
    var variantID: Long = 0,
    var productId: Long = 0,
    var isAvailable: Boolean = false,
    var isActive: Int = 0,
    var defImage: String? = null,
    var styleTag: String? = null,
    var skPrice: Long = 0,
    var orderID: Long = 0,
    var skOrderID: String? = null,
    var colorHex: String? = null,
    var colorName: String? = null,
    var objectId: Long = 0,
    var tax: Float = 0F,
    var setCount: Int = 0,
    var setSize: Int = 0,
    var selSetSize: String? = null,
    var title: String? = null,
    var bulkDiscount: Int = 0,
    var selectedPairs: Int = 0,
    var totalPrice: Long = 0,
    var grossPrice: Long = 0,
    var mainCategory: String? = null,
    var leadTime: List<String>? = null,
    var isItemChanged: Boolean = false,
    var alertMsg: String? = null,
    var orderItemID: Long = 0,
    var sizeID: Long = 0,
    var pairs: Int = 0,
    var subTotal: Long = 0,
    var subCategory: String? = null,
    var style: String? = null,
    var sellerID: String? = null,
    var sellerName: String? = null,
    var mrp: String? = null,
) : Serializable

/*
 * Holds one wallet order entry parsed from JSON, each property reading the key named in its
 * SerializedName annotation. The money fields bizCash, bizCoin, their refunds, advance, balance
 * and orderNetAmount are doubles. netAmount, skOrderID and orderPlacedDate stay nullable strings.
 */
package com.britetro.bizcrum.models.wallet.walletOrders

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Any
 * key missing from the JSON then keeps its field at 0, 0.0 or null.
 */
data class PayloadItem(
		@SerializedName("bizCash")
		val bizCash:Double = 0.0,
		@SerializedName("bizCashRefund")
		val bizCashRefund:Double = 0.0,
		@SerializedName("bizCoin")
		val bizCoin:Double = 0.0,
		@SerializedName("bizCoinRefund")
		val bizCoinRefund:Double = 0.0,
	@SerializedName("consignmentID")
	val consignmentID:Int = 0,
	@SerializedName("netAmount")
	val netAmount:String? = null,
	@SerializedName("orderID")
	val orderID:Int = 0,
	@SerializedName("orderStatus")
	val orderStatus:Int = 0,
		@SerializedName("sellerName")
		val sellerName:String? = null,
		@SerializedName("pairs")
		val pairs:Int = 0,
		@SerializedName("advance")
		val advance:Double = 0.0,
		@SerializedName("skOrderID")
		val skOrderID:String? = null,
		@SerializedName("orderPlacedDate")
		val orderPlacedDate:String? = null,
		@SerializedName("balance")
		val balance:Double = 0.0,
		@SerializedName("items")
		val items:Int = 0,
		@SerializedName("orderNetAmount")
		val orderNetAmount:Double = 0.0,
):BaseApiResponse(), Serializable

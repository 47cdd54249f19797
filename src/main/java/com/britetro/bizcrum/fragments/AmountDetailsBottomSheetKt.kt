/*
 * Bundle keys that AmountDetailsBottomSheet's factories write and its onCreate reads back.
 */
package com.britetro.bizcrum.fragments

const val GRAND_TOTAL = "grandTotal"

const val BASE_PRICE_TOTAL = "baseTotal"

const val GST_TOTAL = "gstTotal"

const val SHIPPING_TOTAL = "shippingTotal"

const val AMOUNT_LIST = "amountList"
const val IS_DARK_STORE = "isDarkStore"

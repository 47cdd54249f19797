/*
 * Gson-mapped wrapper around the itemsToRate list, with a check that it has entries.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(@Expose @SerializedName("itemsToRate")var itemsToRate: ArrayList<ItemsToRate>? = null){

 fun hasValidData(): Boolean {
  // Both a null list and an empty list give false.
  return this?.itemsToRate != null && !this.itemsToRate.isNullOrEmpty()
 }
}

/*
 * Wraps the nullable list of main categories found under the response's data field.
 */
package com.britetro.bizcrum.api.models.sellerInfo.categoryContainer

data class ObjectList(
    val objectList: List<Data>?
)

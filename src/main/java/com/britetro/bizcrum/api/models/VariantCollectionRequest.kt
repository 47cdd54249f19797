/*
 * Data holder pairing a collection id and name with variant ids.
 */
package com.britetro.bizcrum.api.models

data class VariantCollectionRequest(
    var collectionId: String? = null,
    var collectionName: String? = null,
    var variantIds: List<Long>? = null
) {

}

/*
 * Describes one main category and its nested groups; every field is nullable with a null default,
 * so any of them may be absent.
 */
package com.britetro.bizcrum.api.models.sellerInfo.categoryContainer

data class Data(
    val groups: List<Group>? = null,
    val mainCatBgImgUrl: String? = null,
    val mainCatIconUrl: String? = null,
    val mainCatIconWithTextUrl: String? = null,
    val mainCatId: Int? = null,
    val mainCatName: String? = null,
    val mainCatTagText: String? = null,
    val mainCatTagTextBgColor: String? = null
)

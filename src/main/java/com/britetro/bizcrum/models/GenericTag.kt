/*
 * Holds a tag's title, a nullable selected flag defaulting to false, and a type every caller must
 * pass.
 */
package com.britetro.bizcrum.models

class GenericTag {
    var title: String? = null
    var selected: Boolean? = false
    var type: Int

    constructor(
        title: String? = null,
        selected: Boolean? = false,
        type: Int,
    ) {
        this.title = title
        this.selected = selected
        this.type = type
    }
}

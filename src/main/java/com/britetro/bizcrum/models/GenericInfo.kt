/*
 * Holds text, an icon URL and style and type codes; disabled can be read anywhere but set only
 * inside the class.
 */
package com.britetro.bizcrum.models

class GenericInfo {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var style: Int = 0
    var type: Int = 0
    var disabled = false
        private set
}

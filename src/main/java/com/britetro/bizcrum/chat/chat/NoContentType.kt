/*
 * A content-type function that gives null for every item.
 */
package com.britetro.bizcrum.chat.chat

object NoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

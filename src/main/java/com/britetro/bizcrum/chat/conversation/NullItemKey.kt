/*
 * A key function that returns null for any argument it receives.
 */
package com.britetro.bizcrum.chat.conversation

internal object NullItemKey : Function1<Any, Nothing?> {
    override fun invoke(index: Any): Nothing? = null
}

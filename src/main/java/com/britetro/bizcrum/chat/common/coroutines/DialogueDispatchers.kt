/*
 * Names the coroutine dispatchers that can be requested through the Dispatcher qualifier.
 */
package com.britetro.bizcrum.chat.common.coroutines

enum class DialogueDispatchers {
    IO
}

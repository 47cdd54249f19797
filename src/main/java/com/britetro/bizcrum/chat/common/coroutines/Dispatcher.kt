/*
 * Hilt qualifier that picks an injected coroutine dispatcher by its DialogueDispatchers value.
 */
package com.britetro.bizcrum.chat.common.coroutines

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class Dispatcher(val dialogueDispatcher: DialogueDispatchers)

/*
 * Hilt module in the singleton component that supplies Dispatchers.IO wherever a
 * CoroutineDispatcher is injected with the Dispatcher(IO) qualifier.
 */
package com.britetro.bizcrum.chat.common.coroutines.di

import com.britetro.bizcrum.chat.common.coroutines.DialogueDispatchers
import com.britetro.bizcrum.chat.common.coroutines.Dispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    /**
     * The injection site must carry the same qualifier, because an unqualified CoroutineDispatcher
     * request does not match this binding.
     */
    @Dispatcher(DialogueDispatchers.IO)
    @Provides
    fun providesIODispatcher(): CoroutineDispatcher = Dispatchers.IO
}

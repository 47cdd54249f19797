/*
 * Hilt module that supplies MessageTransactionImpl wherever MessageTransaction is injected,
 * sharing one instance across the singleton graph.
 */
package com.britetro.bizcrum.chat.database.di

import com.britetro.bizcrum.chat.database.transaction.MessageTransaction
import com.britetro.bizcrum.chat.database.transaction.MessageTransactionImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface TransactionsModule {

    @Binds
    @Singleton
    fun bindsMessageTransaction(
        messageTransaction: MessageTransactionImpl
    ): MessageTransaction
}

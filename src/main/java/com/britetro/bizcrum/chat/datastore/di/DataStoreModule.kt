/*
 * Hilt module in the singleton component that builds one SharedPrefHelper from the application
 * context, so every injection point shares the same instance.
 */
package com.britetro.bizcrum.chat.datastore.di

import android.content.Context
import com.britetro.bizcrum.chat.datastore.SharedPrefHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    @Provides
    @Singleton
    fun provideSharedPrefHelper(
        @ApplicationContext context: Context
    ): SharedPrefHelper {
        return SharedPrefHelper(context)
    }

}

/*
 * Supplies a SharedPrefHelper via DataStoreModule.INSTANCE.provideSharedPrefHelper rather than the
 * constructor, passing it the Context taken from the provider on each get(). The static method
 * rejects a null return from the module.
 */
package com.britetro.bizcrum.chat.datastore.di;

import android.content.Context;

import com.britetro.bizcrum.chat.datastore.SharedPrefHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Carries the same singleton scope and application-context qualifier as SharedPrefHelper_Factory,
 * so both describe a SharedPrefHelper built from the application Context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStoreModule_ProvideSharedPrefHelperFactory implements Factory<SharedPrefHelper> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideSharedPrefHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefHelper get() {
    return provideSharedPrefHelper(contextProvider.get());
  }

  public static DataStoreModule_ProvideSharedPrefHelperFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideSharedPrefHelperFactory(contextProvider);
  }

  public static SharedPrefHelper provideSharedPrefHelper(Context context) {
    // A null helper from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideSharedPrefHelper(context));
  }
}

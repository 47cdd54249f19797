/*
 * Builds a SharedPrefHelper straight from its constructor, using a Context obtained from the
 * provider on each get(); newInstance also allows construction from a Context already in hand.
 */
package com.britetro.bizcrum.chat.datastore;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApplicationContext qualifier marks which Context binding feeds contextProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPrefHelper_Factory implements Factory<SharedPrefHelper> {
  // Held unresolved until get(), so the Context is not looked up at construction.
  private final Provider<Context> contextProvider;

  public SharedPrefHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefHelper get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefHelper_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefHelper_Factory(contextProvider);
  }

  public static SharedPrefHelper newInstance(Context context) {
    return new SharedPrefHelper(context);
  }
}

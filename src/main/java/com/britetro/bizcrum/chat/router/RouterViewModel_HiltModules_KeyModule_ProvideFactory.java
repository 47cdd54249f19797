/*
 * Supplies the String key for RouterViewModel, marked with the HiltViewModelMap KeySet qualifier.
 * Both get and provide delegate to RouterViewModel_HiltModules.KeyModule.provide, and
 * Preconditions.checkNotNullFromProvides makes a null key fail at once. The create method returns
 * one shared instance held in InstanceHolder.
 */
package com.britetro.bizcrum.chat.router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RouterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RouterViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM initializes INSTANCE thread-safely on the first call to create, with no
  // explicit locking.
  private static final class InstanceHolder {
    private static final RouterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

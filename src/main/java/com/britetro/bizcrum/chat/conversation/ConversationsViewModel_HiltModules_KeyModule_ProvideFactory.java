/*
 * Supplies the String key that enters ConversationsViewModel in the Hilt view-model key set. Both
 * get and provide take it from ConversationsViewModel_HiltModules.KeyModule.provide, and the
 * factory is one lazily created shared instance.
 */
package com.britetro.bizcrum.chat.conversation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConversationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConversationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the module yields null, so a missing key stops
    // resolution here.
    return Preconditions.checkNotNullFromProvides(ConversationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConversationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConversationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

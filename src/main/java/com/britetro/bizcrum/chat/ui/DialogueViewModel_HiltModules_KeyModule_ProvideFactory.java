/*
 * Supplies the String key naming DialogueViewModel, marked with the KeySet qualifier. The get
 * method calls provide, which asks DialogueViewModel_HiltModules.KeyModule.provide for the key and
 * rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.britetro.bizcrum.chat.ui;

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
public final class DialogueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // This never allocates; it hands back the single instance that InstanceHolder builds the first
  // time it is touched.
  public static DialogueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DialogueViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DialogueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DialogueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Builds a DialoguePreferencesDataSource from a SharedPrefHelper: get() resolves the helper
 * through the provider and newInstance passes it to the constructor. create() wraps a provider for
 * the graph, and newInstance serves direct construction.
 */
package com.britetro.bizcrum.chat.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialoguePreferencesDataSource_Factory implements Factory<DialoguePreferencesDataSource> {
  // Resolved at each get(), so this source shares a helper with others only if that provider
  // returns the same one.
  private final Provider<SharedPrefHelper> userPreferencesProvider;

  public DialoguePreferencesDataSource_Factory(
      Provider<SharedPrefHelper> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public DialoguePreferencesDataSource get() {
    return newInstance(userPreferencesProvider.get());
  }

  public static DialoguePreferencesDataSource_Factory create(
      Provider<SharedPrefHelper> userPreferencesProvider) {
    return new DialoguePreferencesDataSource_Factory(userPreferencesProvider);
  }

  public static DialoguePreferencesDataSource newInstance(SharedPrefHelper userPreferences) {
    return new DialoguePreferencesDataSource(userPreferences);
  }
}

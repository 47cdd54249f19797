/*
 * Builds an OfflineFirstPreferencesRepository on top of a DialoguePreferencesDataSource. The data
 * source is resolved from the stored provider each time get is called, and newInstance accepts a
 * data source directly. Whether repositories share one data source depends on that provider, not
 * on this class.
 */
package com.britetro.bizcrum.chat.data.repository;

import com.britetro.bizcrum.chat.datastore.DialoguePreferencesDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineFirstPreferencesRepository_Factory implements Factory<OfflineFirstPreferencesRepository> {
  private final Provider<DialoguePreferencesDataSource> preferencesDataSourceProvider;

  /**
   * Only stores the data source provider, so nothing is resolved when the factory is built.
   */
  public OfflineFirstPreferencesRepository_Factory(
      Provider<DialoguePreferencesDataSource> preferencesDataSourceProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public OfflineFirstPreferencesRepository get() {
    // A new repository is made on each call, wrapping whatever data source the provider returns at
    // that moment.
    return newInstance(preferencesDataSourceProvider.get());
  }

  public static OfflineFirstPreferencesRepository_Factory create(
      Provider<DialoguePreferencesDataSource> preferencesDataSourceProvider) {
    return new OfflineFirstPreferencesRepository_Factory(preferencesDataSourceProvider);
  }

  public static OfflineFirstPreferencesRepository newInstance(
      DialoguePreferencesDataSource preferencesDataSource) {
    return new OfflineFirstPreferencesRepository(preferencesDataSource);
  }
}

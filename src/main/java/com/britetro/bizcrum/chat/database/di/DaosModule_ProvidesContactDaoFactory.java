/*
 * Supplies a ContactDao to the Dagger graph: get() pulls a DialogueDatabase from the injected
 * provider and passes it to DaosModule.INSTANCE.providesContactDao through the static helper,
 * which rejects a null result.
 */
package com.britetro.bizcrum.chat.database.di;

import com.britetro.bizcrum.chat.database.DialogueDatabase;
import com.britetro.bizcrum.chat.database.dao.ContactDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding unscoped, so each get() calls the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaosModule_ProvidesContactDaoFactory implements Factory<ContactDao> {
  private final Provider<DialogueDatabase> databaseProvider;

  public DaosModule_ProvidesContactDaoFactory(Provider<DialogueDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactDao get() {
    return providesContactDao(databaseProvider.get());
  }

  public static DaosModule_ProvidesContactDaoFactory create(
      Provider<DialogueDatabase> databaseProvider) {
    return new DaosModule_ProvidesContactDaoFactory(databaseProvider);
  }

  public static ContactDao providesContactDao(DialogueDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.providesContactDao(database));
  }
}

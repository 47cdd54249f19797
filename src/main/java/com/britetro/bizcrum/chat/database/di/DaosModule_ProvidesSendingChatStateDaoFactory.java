/*
 * Supplies a SendingChatStateDao to the Dagger graph along the same path as the other DAO
 * factories: get() obtains the DialogueDatabase from its provider, then the static
 * providesSendingChatStateDao asks DaosModule.INSTANCE for the DAO and rejects null.
 */
package com.britetro.bizcrum.chat.database.di;

import com.britetro.bizcrum.chat.database.DialogueDatabase;
import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaosModule_ProvidesSendingChatStateDaoFactory implements Factory<SendingChatStateDao> {
  private final Provider<DialogueDatabase> databaseProvider;

  // Stores the provider without resolving it, so the database is not requested until get() is
  // first called.
  public DaosModule_ProvidesSendingChatStateDaoFactory(Provider<DialogueDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SendingChatStateDao get() {
    return providesSendingChatStateDao(databaseProvider.get());
  }

  public static DaosModule_ProvidesSendingChatStateDaoFactory create(
      Provider<DialogueDatabase> databaseProvider) {
    return new DaosModule_ProvidesSendingChatStateDaoFactory(databaseProvider);
  }

  // Callable directly with a database, bypassing the provider.
  public static SendingChatStateDao providesSendingChatStateDao(DialogueDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.providesSendingChatStateDao(database));
  }
}

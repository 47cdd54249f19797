/*
 * Builds an OfflineFirstSendingChatStatesRepository around a SendingChatStateDao. The DAO is taken
 * from its stored provider each time get runs. This factory supplies the sending chat state
 * repository that ChatViewModel's factory asks for.
 */
package com.britetro.bizcrum.chat.data.repository;

import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineFirstSendingChatStatesRepository_Factory implements Factory<OfflineFirstSendingChatStatesRepository> {
  private final Provider<SendingChatStateDao> sendingChatStateDaoProvider;

  /**
   * Holds the DAO provider unresolved until get is called.
   */
  public OfflineFirstSendingChatStatesRepository_Factory(
      Provider<SendingChatStateDao> sendingChatStateDaoProvider) {
    this.sendingChatStateDaoProvider = sendingChatStateDaoProvider;
  }

  @Override
  public OfflineFirstSendingChatStatesRepository get() {
    // Each call queries the DAO provider again and returns a separate repository, with no caching
    // in this factory.
    return newInstance(sendingChatStateDaoProvider.get());
  }

  public static OfflineFirstSendingChatStatesRepository_Factory create(
      Provider<SendingChatStateDao> sendingChatStateDaoProvider) {
    return new OfflineFirstSendingChatStatesRepository_Factory(sendingChatStateDaoProvider);
  }

  public static OfflineFirstSendingChatStatesRepository newInstance(
      SendingChatStateDao sendingChatStateDao) {
    // Lets callers with a DAO in hand build the repository without going through a provider.
    return new OfflineFirstSendingChatStatesRepository(sendingChatStateDao);
  }
}

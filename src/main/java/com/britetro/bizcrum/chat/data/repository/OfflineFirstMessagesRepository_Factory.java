/*
 * Builds an OfflineFirstMessagesRepository from a MessageDao and a MessageTransaction, each drawn
 * from its own provider. get resolves both and constructs a new repository on every call.
 * newInstance skips the providers for callers that already hold both objects.
 */
package com.britetro.bizcrum.chat.data.repository;

import com.britetro.bizcrum.chat.database.dao.MessageDao;
import com.britetro.bizcrum.chat.database.transaction.MessageTransaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineFirstMessagesRepository_Factory implements Factory<OfflineFirstMessagesRepository> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<MessageTransaction> messageTransactionProvider;

  /**
   * Stores both providers unresolved. Neither the DAO nor the transaction is created until get
   * runs.
   */
  public OfflineFirstMessagesRepository_Factory(Provider<MessageDao> messageDaoProvider,
      Provider<MessageTransaction> messageTransactionProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.messageTransactionProvider = messageTransactionProvider;
  }

  @Override
  public OfflineFirstMessagesRepository get() {
    // The DAO provider is called before the transaction provider, and both are queried again on
    // every call. Repeated repositories share those objects only if the providers return the same
    // ones.
    return newInstance(messageDaoProvider.get(), messageTransactionProvider.get());
  }

  public static OfflineFirstMessagesRepository_Factory create(
      Provider<MessageDao> messageDaoProvider,
      Provider<MessageTransaction> messageTransactionProvider) {
    return new OfflineFirstMessagesRepository_Factory(messageDaoProvider, messageTransactionProvider);
  }

  public static OfflineFirstMessagesRepository newInstance(MessageDao messageDao,
      MessageTransaction messageTransaction) {
    // The argument order mirrors the repository constructor: the DAO first, then the transaction.
    return new OfflineFirstMessagesRepository(messageDao, messageTransaction);
  }
}

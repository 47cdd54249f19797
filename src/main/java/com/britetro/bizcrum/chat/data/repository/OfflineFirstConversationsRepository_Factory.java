/*
 * Builds an OfflineFirstConversationsRepository from a ConversationDao taken from its stored
 * provider. get resolves the DAO and constructs a new repository on every call. newInstance does
 * the same from a DAO that already exists. create simply wraps a provider in a new factory.
 */
package com.britetro.bizcrum.chat.data.repository;

import com.britetro.bizcrum.chat.database.dao.ConversationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineFirstConversationsRepository_Factory implements Factory<OfflineFirstConversationsRepository> {
  private final Provider<ConversationDao> conversationDaoProvider;

  public OfflineFirstConversationsRepository_Factory(
      Provider<ConversationDao> conversationDaoProvider) {
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public OfflineFirstConversationsRepository get() {
    // Nothing is cached, so each call yields a separate repository. They share a ConversationDao
    // only when the provider hands back one object.
    return newInstance(conversationDaoProvider.get());
  }

  public static OfflineFirstConversationsRepository_Factory create(
      Provider<ConversationDao> conversationDaoProvider) {
    return new OfflineFirstConversationsRepository_Factory(conversationDaoProvider);
  }

  public static OfflineFirstConversationsRepository newInstance(
      ConversationDao conversationDao) {
    return new OfflineFirstConversationsRepository(conversationDao);
  }
}

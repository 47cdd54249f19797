/*
 * Builds DialogueViewModel instances from three providers: preferences, conversations and sending
 * chat states repositories. The constructor only stores the providers. The get method resolves
 * each provider in that order and passes the results to newInstance, which calls the constructor
 * with the arguments in the same order. The static create method mirrors the constructor, and
 * newInstance can be called directly when the repositories are already at hand.
 */
package com.britetro.bizcrum.chat.ui;

import com.britetro.bizcrum.chat.data.repository.ConversationsRepository;
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;
import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class DialogueViewModel_Factory implements Factory<DialogueViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider;

  public DialogueViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.sendingChatStatesRepositoryProvider = sendingChatStatesRepositoryProvider;
  }

  @Override
  public DialogueViewModel get() {
    // All three providers are asked on every call, left to right. If an earlier one throws, the
    // later ones are not asked and no view model is built.
    return newInstance(preferencesRepositoryProvider.get(), conversationsRepositoryProvider.get(), sendingChatStatesRepositoryProvider.get());
  }

  public static DialogueViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider) {
    return new DialogueViewModel_Factory(preferencesRepositoryProvider, conversationsRepositoryProvider, sendingChatStatesRepositoryProvider);
  }

  public static DialogueViewModel newInstance(PreferencesRepository preferencesRepository,
      ConversationsRepository conversationsRepository,
      SendingChatStatesRepository sendingChatStatesRepository) {
    // Argument order must match the DialogueViewModel constructor. Because the three types differ,
    // a mismatch would fail to compile rather than pass the wrong repository.
    return new DialogueViewModel(preferencesRepository, conversationsRepository, sendingChatStatesRepository);
  }
}

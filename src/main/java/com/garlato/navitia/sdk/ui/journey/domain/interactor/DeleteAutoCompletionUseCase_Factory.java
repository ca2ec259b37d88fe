/*
 * Dagger factory that builds a DeleteAutoCompletionUseCase from a HistoryRepository provider; get
 * asks the provider for a repository and passes it to newInstance.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAutoCompletionUseCase_Factory implements Factory<DeleteAutoCompletionUseCase> {
  /**
   * Held as a Provider and resolved only inside get, so the repository is fetched when a use case
   * is built, not when the factory is.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public DeleteAutoCompletionUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public DeleteAutoCompletionUseCase get() {
    // Makes a new use case on each call; nothing here caches the result.
    return newInstance(historyRepositoryProvider.get());
  }

  public static DeleteAutoCompletionUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new DeleteAutoCompletionUseCase_Factory(historyRepositoryProvider);
  }

  public static DeleteAutoCompletionUseCase newInstance(HistoryRepository historyRepository) {
    return new DeleteAutoCompletionUseCase(historyRepository);
  }
}

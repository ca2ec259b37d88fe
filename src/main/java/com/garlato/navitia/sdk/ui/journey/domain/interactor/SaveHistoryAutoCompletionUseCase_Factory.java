/*
 * Supplies SaveHistoryAutoCompletionUseCase objects backed by a HistoryRepository. A factory built
 * by create or by its constructor holds the provider, and each get() resolves it and constructs a
 * new use case through newInstance.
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
public final class SaveHistoryAutoCompletionUseCase_Factory implements Factory<SaveHistoryAutoCompletionUseCase> {
  /**
   * Stored unresolved, so an exception thrown by the provider surfaces on get() and not when the
   * factory is built.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public SaveHistoryAutoCompletionUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveHistoryAutoCompletionUseCase get() {
    return newInstance(historyRepositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static SaveHistoryAutoCompletionUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SaveHistoryAutoCompletionUseCase_Factory(historyRepositoryProvider);
  }

  public static SaveHistoryAutoCompletionUseCase newInstance(
      HistoryRepository historyRepository) {
    return new SaveHistoryAutoCompletionUseCase(historyRepository);
  }
}

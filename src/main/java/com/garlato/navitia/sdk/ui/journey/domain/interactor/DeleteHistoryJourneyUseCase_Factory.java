/*
 * Dagger factory for DeleteHistoryJourneyUseCase: get obtains a HistoryRepository from the stored
 * provider and constructs the use case via newInstance.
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
public final class DeleteHistoryJourneyUseCase_Factory implements Factory<DeleteHistoryJourneyUseCase> {
  /**
   * Not resolved at construction; get calls it once per use case it builds.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public DeleteHistoryJourneyUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public DeleteHistoryJourneyUseCase get() {
    // Each call allocates a new use case, since newInstance always calls the constructor.
    return newInstance(historyRepositoryProvider.get());
  }

  public static DeleteHistoryJourneyUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new DeleteHistoryJourneyUseCase_Factory(historyRepositoryProvider);
  }

  /**
   * Usable without Dagger when a repository is already at hand.
   */
  public static DeleteHistoryJourneyUseCase newInstance(HistoryRepository historyRepository) {
    return new DeleteHistoryJourneyUseCase(historyRepository);
  }
}

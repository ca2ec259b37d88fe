/*
 * Builds FetchRoadmapUseCase instances on request. The stored JourneyRepository provider is
 * consulted each time get() runs, and the repository it returns goes into newInstance, which calls
 * the use case constructor. The factory holds no use case state of its own.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchRoadmapUseCase_Factory implements Factory<FetchRoadmapUseCase> {
  /**
   * The factory's only state, which cannot change after construction.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRoadmapUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchRoadmapUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call and caches nothing.
   */
  public static FetchRoadmapUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRoadmapUseCase_Factory(journeyRepositoryProvider);
  }

  public static FetchRoadmapUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRoadmapUseCase(journeyRepository);
  }
}

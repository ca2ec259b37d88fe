/*
 * Creates FetchRidesharingJourneysUseCase instances for injection from a JourneyRepository
 * provider. Construction happens only in newInstance, which get() calls after resolving the
 * provider, so each get() returns a new use case rather than a cached one.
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
public final class FetchRidesharingJourneysUseCase_Factory implements Factory<FetchRidesharingJourneysUseCase> {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRidesharingJourneysUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchRidesharingJourneysUseCase get() {
    // The repository is fetched here rather than in the constructor, so building the factory never
    // triggers creation of a repository.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchRidesharingJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRidesharingJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static FetchRidesharingJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRidesharingJourneysUseCase(journeyRepository);
  }
}

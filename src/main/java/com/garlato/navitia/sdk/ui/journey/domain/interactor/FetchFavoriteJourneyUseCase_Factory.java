/*
 * Dagger factory for FetchFavoriteJourneyUseCase, backed by a JourneyRepository provider; get
 * resolves that provider and constructs the use case through newInstance.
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
public final class FetchFavoriteJourneyUseCase_Factory implements Factory<FetchFavoriteJourneyUseCase> {
  /**
   * The only dependency; it is left unresolved until get, so building the factory creates no
   * repository.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchFavoriteJourneyUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchFavoriteJourneyUseCase get() {
    // Creates a new use case on each call; sharing of the repository is up to the provider.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchFavoriteJourneyUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchFavoriteJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, without a provider.
   */
  public static FetchFavoriteJourneyUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchFavoriteJourneyUseCase(journeyRepository);
  }
}

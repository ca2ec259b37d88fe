/*
 * Dagger factory that builds FetchBikeJourneysUseCase from a JourneyRepository provider; get
 * resolves the provider and hands the repository to newInstance.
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
public final class FetchBikeJourneysUseCase_Factory implements Factory<FetchBikeJourneysUseCase> {
  /**
   * Resolved in get, so each use case is built with whatever repository the provider returns at
   * that moment.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchBikeJourneysUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchBikeJourneysUseCase get() {
    // Returns a newly constructed use case on every call.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchBikeJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchBikeJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static FetchBikeJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchBikeJourneysUseCase(journeyRepository);
  }
}

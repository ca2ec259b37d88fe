/*
 * Supplies FetchRidesharingUseCase objects wired to a JourneyRepository. create or the constructor
 * stores a provider, and get() turns one provider lookup into one newly constructed use case
 * through newInstance.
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
public final class FetchRidesharingUseCase_Factory implements Factory<FetchRidesharingUseCase> {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRidesharingUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchRidesharingUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchRidesharingUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRidesharingUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Direct construction path that needs no provider and is shared with get(); the repository
   * argument is not checked for null.
   */
  public static FetchRidesharingUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRidesharingUseCase(journeyRepository);
  }
}

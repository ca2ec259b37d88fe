/*
 * Serves as the injection-time source of FetchNearbyStopPointsUseCase and defers the lookup of its
 * JourneyRepository until get() is called. get() and the static newInstance share a single
 * construction path, so a change to the use case constructor only needs updating in newInstance.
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
public final class FetchNearbyStopPointsUseCase_Factory implements Factory<FetchNearbyStopPointsUseCase> {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchNearbyStopPointsUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchNearbyStopPointsUseCase get() {
    // Calls provider.get() on every invocation, so whether the repository instance is shared
    // depends on how that provider is bound, not on this factory.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchNearbyStopPointsUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchNearbyStopPointsUseCase_Factory(journeyRepositoryProvider);
  }

  public static FetchNearbyStopPointsUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchNearbyStopPointsUseCase(journeyRepository);
  }
}

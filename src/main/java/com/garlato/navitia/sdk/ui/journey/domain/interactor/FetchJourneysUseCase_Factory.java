/*
 * Builds FetchJourneysUseCase instances on demand from a JourneyRepository provider. create wraps
 * the provider in a factory, and every get() resolves the provider again and passes the result
 * through newInstance, so repeated calls yield distinct use case objects.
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
public final class FetchJourneysUseCase_Factory implements Factory<FetchJourneysUseCase> {
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchJourneysUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FetchJourneysUseCase get() {
    // There is no null check here: whatever the provider returns goes straight to the use case
    // constructor.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static FetchJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchJourneysUseCase(journeyRepository);
  }
}

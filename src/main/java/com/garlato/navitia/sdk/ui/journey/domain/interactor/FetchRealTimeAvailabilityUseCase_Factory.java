/*
 * Produces FetchRealTimeAvailabilityUseCase objects backed by a RealTimeRepository. The factory
 * keeps only the provider, and each get() pulls a repository from it and builds a new use case
 * through newInstance.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchRealTimeAvailabilityUseCase_Factory implements Factory<FetchRealTimeAvailabilityUseCase> {
  /**
   * Final and set once in the constructor, so a given factory always reads from the same provider.
   */
  private final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public FetchRealTimeAvailabilityUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public FetchRealTimeAvailabilityUseCase get() {
    return newInstance(realTimeRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the public constructor and returns a new factory on
   * each call.
   */
  public static FetchRealTimeAvailabilityUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new FetchRealTimeAvailabilityUseCase_Factory(realTimeRepositoryProvider);
  }

  public static FetchRealTimeAvailabilityUseCase newInstance(
      RealTimeRepository realTimeRepository) {
    return new FetchRealTimeAvailabilityUseCase(realTimeRepository);
  }
}

/*
 * Dagger factory for FetchDeparturesUseCase, whose one dependency is a RealTimeRepository; get
 * resolves it from the provider and passes it to newInstance.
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
public final class FetchDeparturesUseCase_Factory implements Factory<FetchDeparturesUseCase> {
  /**
   * Stored unresolved and read once per get call, so building the factory creates no repository.
   */
  private final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public FetchDeparturesUseCase_Factory(Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public FetchDeparturesUseCase get() {
    // Nothing is cached, so every call yields a separate use case.
    return newInstance(realTimeRepositoryProvider.get());
  }

  public static FetchDeparturesUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    // Same result as calling the public constructor; the factory holds only this provider.
    return new FetchDeparturesUseCase_Factory(realTimeRepositoryProvider);
  }

  public static FetchDeparturesUseCase newInstance(RealTimeRepository realTimeRepository) {
    return new FetchDeparturesUseCase(realTimeRepository);
  }
}

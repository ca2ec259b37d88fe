/*
 * Produces FetchVehiclePositionsUseCase objects from a RealTimeRepository provider. The repository
 * is resolved only when get() is called, and each use case is built through newInstance, so there
 * is one construction path.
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
public final class FetchVehiclePositionsUseCase_Factory implements Factory<FetchVehiclePositionsUseCase> {
  private final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public FetchVehiclePositionsUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public FetchVehiclePositionsUseCase get() {
    // Each call creates a new use case; any sharing of the repository comes from the provider's
    // binding, not from this factory.
    return newInstance(realTimeRepositoryProvider.get());
  }

  public static FetchVehiclePositionsUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new FetchVehiclePositionsUseCase_Factory(realTimeRepositoryProvider);
  }

  public static FetchVehiclePositionsUseCase newInstance(
      RealTimeRepository realTimeRepository) {
    return new FetchVehiclePositionsUseCase(realTimeRepository);
  }
}

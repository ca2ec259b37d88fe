/*
 * Builds ParkingInteractorImpl objects for dependency injection from five providers: the parking
 * repository, the app repository, the resource provider, the dynamic UI parameter manager and the
 * park facility provider. The constructor only stores the providers. get() asks each one for a
 * value and passes the values, in constructor order, to newInstance, which calls the
 * ParkingInteractorImpl constructor. Nothing is cached, so each get() yields a new interactor.
 */
package group.flowbird.mpp.parking.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.providers.ResourceProvider;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingInteractorImpl_Factory implements Factory<ParkingInteractorImpl> {
  // The provider is stored, not resolved. The repository is fetched only when get() runs, so
  // building the factory never forces the repository to exist.
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<DynamicUiParamsManager> uiParamsManagerProvider;

  private final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  public ParkingInteractorImpl_Factory(Provider<ParkingRepository> parkingRepositoryProvider, Provider<FlowbirdRepository> flowbirdRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<DynamicUiParamsManager> uiParamsManagerProvider, Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.uiParamsManagerProvider = uiParamsManagerProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  @Override
  public ParkingInteractorImpl get() {
    // The five get() calls run left to right, in the order of the ParkingInteractorImpl
    // constructor parameters. If a provider throws, the build stops before the interactor is
    // created.
    return newInstance(parkingRepositoryProvider.get(), flowbirdRepositoryProvider.get(), resourceProviderProvider.get(), uiParamsManagerProvider.get(), parkFacilityProviderProvider.get());
  }

  public static ParkingInteractorImpl_Factory create(Provider<ParkingRepository> parkingRepositoryProvider, Provider<FlowbirdRepository> flowbirdRepositoryProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<DynamicUiParamsManager> uiParamsManagerProvider, Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new ParkingInteractorImpl_Factory(parkingRepositoryProvider, flowbirdRepositoryProvider, resourceProviderProvider, uiParamsManagerProvider, parkFacilityProviderProvider);
  }

  // Static path for a caller that already holds the dependencies; it bypasses the providers
  // entirely.
  public static ParkingInteractorImpl newInstance(ParkingRepository parkingRepository, FlowbirdRepository flowbirdRepository, ResourceProvider resourceProvider, DynamicUiParamsManager uiParamsManager, ParkFacilityProvider parkFacilityProvider) {
    return new ParkingInteractorImpl(parkingRepository, flowbirdRepository, resourceProvider, uiParamsManager, parkFacilityProvider);
  }
}

/*
 * Builds RegistrationViewModel objects from five dependencies. get resolves each provider and
 * passes the values to newInstance, which calls the constructor in a fixed order: flowbird
 * repository, vehicle repository, credentials keeper, country repository, dynamic UI params
 * manager. newInstance can also be called directly with values already in hand, skipping the
 * providers.
 */
package group.flowbird.mpp.fragments.registration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata records no scope, and get keeps no reference to what it builds, so every
 * call to get constructs a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until get runs.
   */
  public RegistrationViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in parameter order
    // on each call. An exception from any provider aborts the call before the constructor runs.
    return newInstance(flowbirdRepositoryProvider.get(), vehicleRepositoryProvider.get(), credentialsKeeperProvider.get(), countryRepositoryProvider.get(), dynamicUiParamsManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same five providers in the same order.
   */
  public static RegistrationViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new RegistrationViewModel_Factory(flowbirdRepositoryProvider, vehicleRepositoryProvider, credentialsKeeperProvider, countryRepositoryProvider, dynamicUiParamsManagerProvider);
  }

  public static RegistrationViewModel newInstance(FlowbirdRepository flowbirdRepository,
      VehicleRepository vehicleRepository, CredentialsKeeper credentialsKeeper,
      CountryRepository countryRepository, DynamicUiParamsManager dynamicUiParamsManager) {
    // No null checks are made here, so whatever the providers returned reaches the
    // RegistrationViewModel constructor unchanged.
    return new RegistrationViewModel(flowbirdRepository, vehicleRepository, credentialsKeeper, countryRepository, dynamicUiParamsManager);
  }
}

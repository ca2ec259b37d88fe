/*
 * Creates AddPickVehicleListViewModel objects: a VehicleRepository provider and a second
 * repository provider are stored at construction and resolved by get() on each request. Both are
 * then passed to newInstance, which calls the view model constructor with the vehicle repository
 * first.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AddPickVehicleListViewModel_Factory implements Factory<AddPickVehicleListViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public AddPickVehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public AddPickVehicleListViewModel get() {
    // Nothing is cached, so every call resolves both providers and returns a new view model; any
    // sharing of the repositories comes from the providers' own bindings.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static AddPickVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new AddPickVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from ready repositories.
   */
  public static AddPickVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new AddPickVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}

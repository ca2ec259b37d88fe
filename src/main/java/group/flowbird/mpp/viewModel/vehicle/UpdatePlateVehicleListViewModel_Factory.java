/*
 * Builds UpdatePlateVehicleListViewModel objects: two stored providers, a vehicle repository and
 * another repository, are resolved by get() on every request and passed by newInstance to the
 * constructor, vehicle repository first.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdatePlateVehicleListViewModel_Factory implements Factory<UpdatePlateVehicleListViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public UpdatePlateVehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public UpdatePlateVehicleListViewModel get() {
    // Java evaluates these arguments left to right, so the vehicle repository provider runs before
    // the other; if either provider throws, no view model is created.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static UpdatePlateVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    // Does no resolution itself, so providers passed here are not called until get().
    return new UpdatePlateVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static UpdatePlateVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new UpdatePlateVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}

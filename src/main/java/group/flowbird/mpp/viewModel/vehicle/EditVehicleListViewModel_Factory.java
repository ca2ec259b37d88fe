/*
 * Supplies EditVehicleListViewModel objects: create turns two providers, for a vehicle repository
 * and another repository, into a factory whose get() resolves both and passes them through
 * newInstance to the constructor.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class EditVehicleListViewModel_Factory implements Factory<EditVehicleListViewModel> {
  /**
   * Kept as providers so each view model gets whatever the provider yields at request time, rather
   * than a value fixed when the factory was made.
   */
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public EditVehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public EditVehicleListViewModel get() {
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static EditVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new EditVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Takes the repositories in the same order as the constructor, vehicle repository first.
   */
  public static EditVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new EditVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}

/*
 * Produces AddVehicleViewModel objects from a vehicle repository provider and another repository
 * provider, resolving both in get() and handing them to newInstance, the only place the
 * constructor is called.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AddVehicleViewModel_Factory implements Factory<AddVehicleViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Only stores the two providers; neither is called until get(), so constructing this factory
   * does no repository work.
   */
  public AddVehicleViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public AddVehicleViewModel get() {
    // On each call the vehicle repository provider is asked first, then the other, and a new view
    // model is returned.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static AddVehicleViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new AddVehicleViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static AddVehicleViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new AddVehicleViewModel(vehicleRepository, flowbirdRepository);
  }
}

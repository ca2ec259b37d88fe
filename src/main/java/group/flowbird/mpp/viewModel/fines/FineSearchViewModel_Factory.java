/*
 * Builds FineSearchViewModel objects for Dagger from three dependencies: a VehicleRepository, a
 * FineRepository and a FlowbirdRepository. Each is held behind a provider, and get() resolves all
 * three in constructor order before passing them through newInstance to the view model
 * constructor. Nothing is cached, so each get() yields a new view model.
 */
package group.flowbird.mpp.viewModel.fines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.FineRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class FineSearchViewModel_Factory implements Factory<FineSearchViewModel> {
  /**
   * Each dependency is kept as a provider, so none is resolved until get() runs and their
   * lifetimes follow the providers' scoping.
   */
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FineRepository> fineRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public FineSearchViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.fineRepositoryProvider = fineRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public FineSearchViewModel get() {
    // Vehicle, fine and general repositories are read in that order, matching newInstance's
    // parameters, and all three must resolve before the view model is built.
    return newInstance(vehicleRepositoryProvider.get(), fineRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static FineSearchViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    // Only stores the three providers without calling them, so creating the factory triggers no
    // repository lookup.
    return new FineSearchViewModel_Factory(vehicleRepositoryProvider, fineRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static FineSearchViewModel newInstance(VehicleRepository vehicleRepository,
      FineRepository fineRepository, FlowbirdRepository flowbirdRepository) {
    // Direct construction for callers holding all three repositories already, bypassing the
    // providers.
    return new FineSearchViewModel(vehicleRepository, fineRepository, flowbirdRepository);
  }
}

/*
 * Creates ParkingMapViewModel instances on demand: two stored Providers supply a repository and UI
 * parameters, get() resolves both and hands them to newInstance, which calls the view model
 * constructor.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingMapViewModel_Factory implements Factory<ParkingMapViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<UiParams> uiParamsProvider;

  public ParkingMapViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<UiParams> uiParamsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiParamsProvider = uiParamsProvider;
  }

  @Override
  public ParkingMapViewModel get() {
    // Each call resolves both providers again, left argument first, so whether two view models
    // share a repository or UiParams depends on how those providers are bound, not on this class.
    return newInstance(repositoryProvider.get(), uiParamsProvider.get());
  }

  public static ParkingMapViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<UiParams> uiParamsProvider) {
    return new ParkingMapViewModel_Factory(repositoryProvider, uiParamsProvider);
  }

  public static ParkingMapViewModel newInstance(FlowbirdRepository repository,
      UiParams uiParams) {
    return new ParkingMapViewModel(repository, uiParams);
  }
}

/*
 * Produces PayForParkingViewModel objects from two Providers, a repository and a
 * DynamicUiParamsManager. The create method stores them in a new factory, get() resolves both each
 * time a view model is requested, and newInstance is the single place that invokes the
 * constructor.
 */
package group.flowbird.mpp.viewModel.payment_summary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class PayForParkingViewModel_Factory implements Factory<PayForParkingViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<DynamicUiParamsManager> managerProvider;

  public PayForParkingViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public PayForParkingViewModel get() {
    // Java evaluates the arguments left to right, so the repository provider is always asked
    // before the manager provider, and both are asked on every call.
    return newInstance(repositoryProvider.get(), managerProvider.get());
  }

  public static PayForParkingViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> managerProvider) {
    return new PayForParkingViewModel_Factory(repositoryProvider, managerProvider);
  }

  /**
   * Argument order must match the view model constructor: repository first, then manager.
   */
  public static PayForParkingViewModel newInstance(FlowbirdRepository repository,
      DynamicUiParamsManager manager) {
    return new PayForParkingViewModel(repository, manager);
  }
}

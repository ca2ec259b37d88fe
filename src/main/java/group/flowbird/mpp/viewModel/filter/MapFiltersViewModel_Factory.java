/*
 * Produces MapFiltersViewModel objects for Dagger by combining a FlowbirdRepository with a
 * UiParamsPresenter. Both come from providers that get() queries on every call and then hands to
 * newInstance, which runs the constructor.
 */
package group.flowbird.mpp.viewModel.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class MapFiltersViewModel_Factory implements Factory<MapFiltersViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  /**
   * The presenter is resolved lazily at get(), so the factory can be built before any
   * UiParamsPresenter exists.
   */
  private final Provider<UiParamsPresenter> presenterProvider;

  public MapFiltersViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<UiParamsPresenter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MapFiltersViewModel get() {
    // Repository is read before presenter, in the order the constructor expects, and a new view
    // model results each time.
    return newInstance(repositoryProvider.get(), presenterProvider.get());
  }

  public static MapFiltersViewModel_Factory create(Provider<FlowbirdRepository> repositoryProvider,
      Provider<UiParamsPresenter> presenterProvider) {
    return new MapFiltersViewModel_Factory(repositoryProvider, presenterProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static MapFiltersViewModel newInstance(FlowbirdRepository repository,
      UiParamsPresenter uiParamsPresenter) {
    return new MapFiltersViewModel(repository, uiParamsPresenter);
  }
}

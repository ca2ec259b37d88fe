/*
 * Produces StatusListViewModel objects from two providers, one yielding the FlowbirdRepository and
 * one yielding the ParkingInteractor. The factory holds the providers unchanged. get() fetches one
 * value from each provider and sends both to newInstance, which is the only code that calls the
 * StatusListViewModel constructor.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatusListViewModel_Factory implements Factory<StatusListViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<ParkingInteractor> interactorProvider;

  public StatusListViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkingInteractor> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Every call constructs a separate view model. The repository value is read before the
   * interactor, matching the constructor's parameter order.
   */
  @Override
  public StatusListViewModel get() {
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static StatusListViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkingInteractor> interactorProvider) {
    return new StatusListViewModel_Factory(repositoryProvider, interactorProvider);
  }

  /**
   * Static entry point that builds the view model from objects already in hand, without any
   * provider.
   */
  public static StatusListViewModel newInstance(FlowbirdRepository repository,
      ParkingInteractor interactor) {
    return new StatusListViewModel(repository, interactor);
  }
}

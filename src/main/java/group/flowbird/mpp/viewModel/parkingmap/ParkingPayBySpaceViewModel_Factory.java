/*
 * Creates ParkingPayBySpaceViewModel instances on request, using a stored provider for the
 * FlowbirdRepository and another for the ParkingInteractor. Storing the providers costs nothing,
 * because neither is called until get(). get() then pulls one value from each provider and
 * forwards them, repository first, to newInstance, which calls the constructor.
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
public final class ParkingPayBySpaceViewModel_Factory implements Factory<ParkingPayBySpaceViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<ParkingInteractor> interactorProvider;

  public ParkingPayBySpaceViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkingInteractor> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * The providers are called in the same order as the constructor's parameters. A failure in
   * either provider propagates from here before any view model exists.
   */
  @Override
  public ParkingPayBySpaceViewModel get() {
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static ParkingPayBySpaceViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkingInteractor> interactorProvider) {
    return new ParkingPayBySpaceViewModel_Factory(repositoryProvider, interactorProvider);
  }

  /**
   * Lets code that already has both dependencies build the view model without going through the
   * providers.
   */
  public static ParkingPayBySpaceViewModel newInstance(FlowbirdRepository repository,
      ParkingInteractor interactor) {
    return new ParkingPayBySpaceViewModel(repository, interactor);
  }
}

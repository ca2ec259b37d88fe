/*
 * Creates VarioflexViewModel instances from a provider for the FlowbirdRepository and a provider
 * for the ParkingInteractor. The providers are stored at construction and stay unused until get().
 * get() reads both providers and passes the results to newInstance, which calls the view model
 * constructor.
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
public final class VarioflexViewModel_Factory implements Factory<VarioflexViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<ParkingInteractor> interactorProvider;

  public VarioflexViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkingInteractor> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * A new VarioflexViewModel is built per call. If a provider throws, the exception leaves this
   * method and no view model is created.
   */
  @Override
  public VarioflexViewModel get() {
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static VarioflexViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkingInteractor> interactorProvider) {
    return new VarioflexViewModel_Factory(repositoryProvider, interactorProvider);
  }

  /**
   * Builds the view model straight from a repository and an interactor, with no lookup through the
   * providers.
   */
  public static VarioflexViewModel newInstance(FlowbirdRepository repository,
      ParkingInteractor interactor) {
    return new VarioflexViewModel(repository, interactor);
  }
}

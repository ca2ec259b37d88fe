/*
 * Builds CircularPaymentViewModel objects for Dagger from two providers, one for a
 * FlowbirdRepository and one for a ParkingInteractor. The constructor and create only store the
 * providers and call neither. Each get() asks both providers for a value and passes the two values
 * to newInstance, which calls the view model constructor.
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
public final class CircularPaymentViewModel_Factory implements Factory<CircularPaymentViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<ParkingInteractor> interactorProvider;

  public CircularPaymentViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkingInteractor> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Both providers are read here on every call, so each call builds a new view model. Whether two
   * view models share the same repository or interactor depends on how those providers are bound.
   */
  @Override
  public CircularPaymentViewModel get() {
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static CircularPaymentViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkingInteractor> interactorProvider) {
    return new CircularPaymentViewModel_Factory(repositoryProvider, interactorProvider);
  }

  /**
   * Calls the constructor directly with objects the caller already holds, with no provider
   * involved.
   */
  public static CircularPaymentViewModel newInstance(FlowbirdRepository repository,
      ParkingInteractor interactor) {
    return new CircularPaymentViewModel(repository, interactor);
  }
}

/*
 * Supplies ProductListViewModel objects by combining a FlowbirdRepository and a ParkingInteractor,
 * each taken from its own provider. The providers are kept in final fields and are only called
 * inside get(). get() hands the two values to newInstance, the single place where the view model
 * constructor is called.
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
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<ParkingInteractor> interactorProvider;

  public ProductListViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkingInteractor> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Builds a new view model on every call. The dependencies it receives are whatever the two
   * providers return at that moment.
   */
  @Override
  public ProductListViewModel get() {
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkingInteractor> interactorProvider) {
    return new ProductListViewModel_Factory(repositoryProvider, interactorProvider);
  }

  /**
   * This static path builds the view model from plain objects, for example in a test that passes
   * its own repository and interactor.
   */
  public static ProductListViewModel newInstance(FlowbirdRepository repository,
      ParkingInteractor interactor) {
    return new ProductListViewModel(repository, interactor);
  }
}

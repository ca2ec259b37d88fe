/*
 * Turns a FlowbirdRepository provider and a ParkingInteractor provider into ProductViewModel
 * instances. create and the constructor just keep the providers. Each get() resolves both
 * dependencies at that point and delegates construction to newInstance, so the provider lookups
 * and the constructor call stay separate.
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
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<ParkingInteractor> interactorProvider;

  public ProductViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkingInteractor> interactorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Dependencies are fetched lazily here rather than when the factory is created, so building the
   * factory never touches the repository or the interactor.
   */
  @Override
  public ProductViewModel get() {
    return newInstance(repositoryProvider.get(), interactorProvider.get());
  }

  public static ProductViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider, Provider<ParkingInteractor> interactorProvider) {
    return new ProductViewModel_Factory(repositoryProvider, interactorProvider);
  }

  /**
   * Calls the constructor directly, skipping the providers.
   */
  public static ProductViewModel newInstance(FlowbirdRepository repository,
      ParkingInteractor interactor) {
    return new ProductViewModel(repository, interactor);
  }
}

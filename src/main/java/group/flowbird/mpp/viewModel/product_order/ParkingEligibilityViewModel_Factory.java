/*
 * Builds ParkingEligibilityViewModel objects from two providers, one for a CartRepository and one
 * for a FlowbirdRepository. Unlike the parking map factories, the cart repository comes first
 * here, and that order is kept in the fields, in create, in get and in newInstance. get() resolves
 * both providers on each call and passes the results to newInstance, which calls the constructor.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParkingEligibilityViewModel_Factory implements Factory<ParkingEligibilityViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public ParkingEligibilityViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  /**
   * Both repositories are taken from their providers at call time, so each call produces a new
   * view model wired to whatever those providers currently return.
   */
  @Override
  public ParkingEligibilityViewModel get() {
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static ParkingEligibilityViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new ParkingEligibilityViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * The parameter order, cart repository then Flowbird repository, must match the view model
   * constructor. Swapping them would not compile, because the types differ.
   */
  public static ParkingEligibilityViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new ParkingEligibilityViewModel(cartRepository, flowbirdRepository);
  }
}

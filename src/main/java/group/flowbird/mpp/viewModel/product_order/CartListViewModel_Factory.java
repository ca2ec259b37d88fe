/*
 * Creates CartListViewModel objects by resolving a CartRepository provider and a second repository
 * provider and passing both, cart repository first, to the constructor through newInstance.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class CartListViewModel_Factory implements Factory<CartListViewModel> {
  /**
   * Providers are kept rather than resolved values, so no repository is fetched until get() runs.
   */
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public CartListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public CartListViewModel get() {
    // Two calls to get() yield two distinct view models, because newInstance always uses new; the
    // repositories inside them may or may not be the same objects.
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static CartListViewModel_Factory create(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new CartListViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static CartListViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new CartListViewModel(cartRepository, flowbirdRepository);
  }
}

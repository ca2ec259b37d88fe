/*
 * Makes UpdateCartArticlesViewModel objects from two Providers, one for the cart repository and
 * one for the other repository; get() resolves them and newInstance invokes the constructor with
 * the cart repository first.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateCartArticlesViewModel_Factory implements Factory<UpdateCartArticlesViewModel> {
  /**
   * Both fields are final and set once in the constructor, so the factory can be called repeatedly
   * without its inputs changing.
   */
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public UpdateCartArticlesViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public UpdateCartArticlesViewModel get() {
    // The cart repository provider is called before the other one, following Java's left-to-right
    // argument evaluation.
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static UpdateCartArticlesViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new UpdateCartArticlesViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static UpdateCartArticlesViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new UpdateCartArticlesViewModel(cartRepository, flowbirdRepository);
  }
}

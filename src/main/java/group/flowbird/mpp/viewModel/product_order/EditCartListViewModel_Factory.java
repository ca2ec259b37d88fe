/*
 * Supplies EditCartListViewModel objects: create wraps a cart repository provider and a second
 * repository provider in a factory, get() resolves both on request, and newInstance passes them in
 * that order to the constructor.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class EditCartListViewModel_Factory implements Factory<EditCartListViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * The constructor only stores the providers without calling them, so any failure inside a
   * provider surfaces on the first get(), not here.
   */
  public EditCartListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public EditCartListViewModel get() {
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static EditCartListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new EditCartListViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Usable without any providers, for example when both repositories are already built.
   */
  public static EditCartListViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new EditCartListViewModel(cartRepository, flowbirdRepository);
  }
}

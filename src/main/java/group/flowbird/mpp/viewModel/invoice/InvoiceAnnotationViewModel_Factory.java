/*
 * Supplies InvoiceAnnotationViewModel objects for Dagger, taking a CustomerRepository from its
 * provider on each get() call and passing it to the view model constructor through newInstance.
 */
package group.flowbird.mpp.viewModel.invoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.repository.CustomerRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class InvoiceAnnotationViewModel_Factory implements Factory<InvoiceAnnotationViewModel> {
  /**
   * The provider is read once per get(), so repository sharing between view models depends on the
   * provider's scope.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public InvoiceAnnotationViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public InvoiceAnnotationViewModel get() {
    // No instance is cached, so each call returns a new view model.
    return newInstance(customerRepositoryProvider.get());
  }

  public static InvoiceAnnotationViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new InvoiceAnnotationViewModel_Factory(customerRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a CustomerRepository.
   */
  public static InvoiceAnnotationViewModel newInstance(CustomerRepository customerRepository) {
    return new InvoiceAnnotationViewModel(customerRepository);
  }
}

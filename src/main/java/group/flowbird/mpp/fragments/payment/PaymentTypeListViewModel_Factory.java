/*
 * Supplies PaymentTypeListViewModel instances to the injector: create wraps a repository provider
 * in a factory, and each get call takes a repository from that provider and passes it to
 * newInstance, which calls the view model constructor.
 */
package group.flowbird.mpp.fragments.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentTypeListViewModel_Factory implements Factory<PaymentTypeListViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public PaymentTypeListViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentTypeListViewModel get() {
    // The provider is asked again on every get, so whether view models share one repository
    // depends on how the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static PaymentTypeListViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new PaymentTypeListViewModel_Factory(repositoryProvider);
  }

  public static PaymentTypeListViewModel newInstance(FlowbirdRepository repository) {
    return new PaymentTypeListViewModel(repository);
  }
}

/*
 * Creates PaymentStepViewModel objects for Dagger: get() takes a FlowbirdRepository from the
 * stored provider and forwards it to newInstance, which calls the constructor.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentStepViewModel_Factory implements Factory<PaymentStepViewModel> {
  /**
   * The provider is queried once per get(), so the repository's lifetime follows that provider's
   * scoping.
   */
  private final Provider<FlowbirdRepository> repositoryProvider;

  public PaymentStepViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentStepViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PaymentStepViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    // Only wraps the given provider and does not call it, so no repository is resolved until get()
    // runs.
    return new PaymentStepViewModel_Factory(repositoryProvider);
  }

  public static PaymentStepViewModel newInstance(FlowbirdRepository repository) {
    return new PaymentStepViewModel(repository);
  }
}

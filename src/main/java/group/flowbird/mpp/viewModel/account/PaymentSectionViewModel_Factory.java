/*
 * Dagger factory for PaymentSectionViewModel. get reads the stored FlowbirdRepository provider
 * each time and builds a new view model around the result. newInstance performs only the
 * construction step, for callers that already hold a repository.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentSectionViewModel_Factory implements Factory<PaymentSectionViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public PaymentSectionViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentSectionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PaymentSectionViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new PaymentSectionViewModel_Factory(repositoryProvider);
  }

  public static PaymentSectionViewModel newInstance(FlowbirdRepository repository) {
    return new PaymentSectionViewModel(repository);
  }
}

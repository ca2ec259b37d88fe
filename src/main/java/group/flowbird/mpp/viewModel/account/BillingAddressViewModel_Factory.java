/*
 * Dagger factory for BillingAddressViewModel. It keeps a FlowbirdRepository provider and, on each
 * get, asks it for a repository and constructs a new view model with it. The static create and
 * newInstance methods serve generated component code.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BillingAddressViewModel_Factory implements Factory<BillingAddressViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public BillingAddressViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BillingAddressViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BillingAddressViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new BillingAddressViewModel_Factory(repositoryProvider);
  }

  public static BillingAddressViewModel newInstance(FlowbirdRepository repository) {
    return new BillingAddressViewModel(repository);
  }
}

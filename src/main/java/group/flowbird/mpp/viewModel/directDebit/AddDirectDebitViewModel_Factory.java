/*
 * Builds AddDirectDebitViewModel objects for Dagger by pulling a FlowbirdRepository from the held
 * provider and passing it to the view model's constructor whenever get() is called.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AddDirectDebitViewModel_Factory implements Factory<AddDirectDebitViewModel> {
  /**
   * The provider is read on every get() call, so whether separate view models share one repository
   * depends on how that provider is scoped.
   */
  private final Provider<FlowbirdRepository> repositoryProvider;

  public AddDirectDebitViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddDirectDebitViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddDirectDebitViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new AddDirectDebitViewModel_Factory(repositoryProvider);
  }

  /**
   * Calls the constructor directly with a ready repository, so callers can build the view model
   * without any provider.
   */
  public static AddDirectDebitViewModel newInstance(FlowbirdRepository repository) {
    return new AddDirectDebitViewModel(repository);
  }
}

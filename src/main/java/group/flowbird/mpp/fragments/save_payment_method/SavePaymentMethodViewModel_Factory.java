/*
 * Builds SavePaymentMethodViewModel instances for injection: create stores a repository provider
 * in a new factory, get fetches a repository from it on each call, and newInstance passes that
 * repository straight to the view model constructor.
 */
package group.flowbird.mpp.fragments.save_payment_method;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class SavePaymentMethodViewModel_Factory implements Factory<SavePaymentMethodViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public SavePaymentMethodViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavePaymentMethodViewModel get() {
    // Every call makes a new view model, and each asks the provider for its repository, so the
    // provider's scoping decides whether they share one.
    return newInstance(repositoryProvider.get());
  }

  public static SavePaymentMethodViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new SavePaymentMethodViewModel_Factory(repositoryProvider);
  }

  public static SavePaymentMethodViewModel newInstance(FlowbirdRepository repository) {
    return new SavePaymentMethodViewModel(repository);
  }
}

/*
 * Supplies DirectDebitAccountViewModel objects for Dagger, resolving a FlowbirdRepository from its
 * provider and handing it to the view model constructor on each get() call.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class DirectDebitAccountViewModel_Factory implements Factory<DirectDebitAccountViewModel> {
  /**
   * The provider is held rather than an instance, so the repository is resolved lazily at each
   * get() and not when the factory is created.
   */
  private final Provider<FlowbirdRepository> repositoryProvider;

  public DirectDebitAccountViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DirectDebitAccountViewModel get() {
    // Each call builds a fresh view model, because nothing is cached in this factory.
    return newInstance(repositoryProvider.get());
  }

  public static DirectDebitAccountViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new DirectDebitAccountViewModel_Factory(repositoryProvider);
  }

  public static DirectDebitAccountViewModel newInstance(FlowbirdRepository repository) {
    return new DirectDebitAccountViewModel(repository);
  }
}

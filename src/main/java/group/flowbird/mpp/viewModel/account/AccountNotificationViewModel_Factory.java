/*
 * Dagger factory that builds AccountNotificationViewModel from a FlowbirdRepository. The provider
 * is stored at construction and read on each get, so each view model receives whatever repository
 * the provider supplies at that moment. newInstance lets callers bypass the provider and pass a
 * repository directly.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountNotificationViewModel_Factory implements Factory<AccountNotificationViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public AccountNotificationViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountNotificationViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AccountNotificationViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new AccountNotificationViewModel_Factory(repositoryProvider);
  }

  public static AccountNotificationViewModel newInstance(FlowbirdRepository repository) {
    return new AccountNotificationViewModel(repository);
  }
}
